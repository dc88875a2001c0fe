package org.bukkit;

/** Stand-in for the Bukkit API's chat colours: each gives its chat colour code. */
public enum ChatColor {
    AQUA('b'), WHITE('f'), RED('c'), GREEN('a');

    private final char code;

    ChatColor(char code) {
        this.code = code;
    }

    @Override
    public String toString() {
        return "\u00a7" + code;
    }

    /** The text without its colour codes, as a console shows it. */
    public static String stripColor(String text) {
        return text.replaceAll("\u00a7.", "");
    }
}
