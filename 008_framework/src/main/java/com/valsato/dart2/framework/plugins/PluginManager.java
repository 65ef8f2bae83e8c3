package com.valsato.dart2.framework.plugins;

import com.valsato.dart2.framework.plugins.exceptions.PluginNotFoundException;
import com.valsato.dart2.framework.plugins.interfaces.DartPlugin;

import java.util.LinkedList;
import java.util.List;
import java.util.ServiceLoader;

/**
 * Registry of the DART plugins. Each jar lists its plugins in
 * META-INF/services/com.valsato.dart2.framework.plugins.interfaces.DartPlugin; every plugin found
 * there is created once, on first use of the registry.
 */
public final class PluginManager {

    private static PluginManager instance;

    private final List<DartPlugin> plugins = new LinkedList<>();

    private PluginManager() {
        for (DartPlugin plugin : ServiceLoader.load(DartPlugin.class)) {
            plugins.add(plugin);
        }
    }

    public static synchronized PluginManager getInstance() {
        if (instance == null) {
            instance = new PluginManager();
        }
        return instance;
    }

    /**
     * Returns all registered plugins of the given type, in the order they were found; an empty list
     * if there are none.
     */
    public <T extends DartPlugin> List<T> getPlugins(Class<T> type) {
        final List<T> result = new LinkedList<>();
        for (DartPlugin plugin : plugins) {
            if (type.isInstance(plugin)) {
                result.add(type.cast(plugin));
            }
        }
        return result;
    }

    /**
     * Returns the first registered plugin of the given type.
     * @throws PluginNotFoundException if no plugin of this type is registered
     */
    public <T extends DartPlugin> T getSinglePlugin(Class<T> type) throws PluginNotFoundException {
        final List<T> found = getPlugins(type);
        if (found.isEmpty()) {
            throw new PluginNotFoundException("No plugin registered for " + type.getName());
        }
        return found.get(0);
    }
}
