package org.bukkit.plugin;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.bukkit.event.Event;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;

/**
 * Stand-in for the Bukkit API's PluginManager: the enabled plug-ins by name, and the event
 * handlers of their listeners.
 */
public class PluginManager {
    private final Map<String, Plugin> plugins = new LinkedHashMap<String, Plugin>();
    private final List<Object[]> handlers = new ArrayList<Object[]>();

    public Plugin getPlugin(String name) {
        return plugins.get(name);
    }

    public Collection<Plugin> getPlugins() {
        return plugins.values();
    }

    public void enablePlugin(Plugin plugin) {
        plugins.put(plugin.getDescription().getName(), plugin);
        plugin.onEnable();
    }

    public void disablePlugins() {
        for (Plugin plugin : plugins.values()) {
            plugin.onDisable();
        }
    }

    /** Registers each @EventHandler method of the listener. */
    public void registerEvents(Listener listener, Plugin plugin) {
        for (Method method : listener.getClass().getMethods()) {
            if (method.isAnnotationPresent(EventHandler.class)) {
                handlers.add(new Object[] { listener, method });
            }
        }
    }

    /** Runs every registered handler whose parameter takes the event. */
    public void callEvent(Event event) {
        for (Object[] handler : handlers) {
            Method method = (Method) handler[1];
            if (method.getParameterTypes()[0].isInstance(event)) {
                try {
                    method.invoke(handler[0], event);
                } catch (ReflectiveOperationException e) {
                    throw new IllegalStateException(e);
                }
            }
        }
    }
}
