package com.valsato.dart2.framework.plugins.interfaces;

import java.util.UUID;

/**
 * Inheriting from this interface, a class can be loaded by the {@link ClassLoaderService},
 * it can export a Microservice through the {@link LadAgentService} and will be treated 
 * with regard to its specific characteristics by the {@link RuntimeContainerService}.
 */
public interface DartPlugin {
    /**
     * Returns the plugin's version.
     * @return version of the plugin.
     */
    String getVersion();
    /**
     * Returns the plugin's name.
     * @return name of the plugin.
     */
    String getName();

    /**
     * Returns the DART bundle the plugin is originating from.
     * @return bundle the plugin is originating from.
     */
    String getBundle();
    
    /**
     * Returns a universally unique identifier for this DART plugin. Each {@link DartPlugin} needs to provide
     * a unique UUID in order to provide uniqueness. This UUID is necessary for persisting plugin configuration 
     * data as well as service names.
     * @return this DART plugin's UUID
     */
    UUID getUuid();
    
    /**
     * If the plugin offers a microservice this provides the URI to the container's web root.
     * @return Microservice
     */
    Microservice getWebContainer();
    
    /**
     * To be implemented by plugins that only exist as a single instance. A plugin that 
     * is flagged singleton shall not be instantiated more than once by the DART
     * framework, even if its configuration is present more than once.
     * @return true if the plugin is singleton, false if there may be multiple instances
     */
    boolean isSingleton();
}
