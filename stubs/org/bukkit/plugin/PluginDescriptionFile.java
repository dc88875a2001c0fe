package org.bukkit.plugin;

import java.io.Reader;
import java.util.Map;

import org.yaml.snakeyaml.Yaml;

/**
 * Stand-in for the Bukkit API's PluginDescriptionFile: a plug-in's name, version, main class and
 * commands, read from its plugin.yml.
 */
public class PluginDescriptionFile {
    private final Map<String, Object> map;

    public PluginDescriptionFile(Reader reader) {
        map = new Yaml().load(reader);
    }

    public String getName() {
        return (String) map.get("name");
    }

    public String getVersion() {
        return String.valueOf(map.get("version"));
    }

    public String getMain() {
        return (String) map.get("main");
    }

    @SuppressWarnings("unchecked")
    public Map<String, Object> getCommands() {
        return (Map<String, Object>) map.getOrDefault("commands", Map.of());
    }
}
