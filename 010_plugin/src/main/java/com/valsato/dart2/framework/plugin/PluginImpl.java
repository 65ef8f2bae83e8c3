/*
 * Gives every plugin and check here its default identity. Version and bundle come from the package
 * of the runtime subclass, while name and UUID are constants shared by each subclass that does not
 * override them.
 */
package com.valsato.dart2.framework.plugin;

import com.valsato.dart2.framework.plugins.interfaces.DartPlugin;
import com.valsato.dart2.framework.plugins.interfaces.Microservice;

import java.util.UUID;

/**
 * Base class for all plugins.
 */
public abstract class PluginImpl implements DartPlugin
{

    /**
     * {@inheritDoc}
     */
    @Override
    public String getVersion()
    {
        // Reads the Implementation-Version from the manifest of the subclass's package, so it is
        // null when that entry is missing.
        return this.getClass().getPackage().getImplementationVersion();
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public String getName()
    {
        return "Environment Snapshot Plugin";
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public String getBundle()
    {
        return this.getClass().getPackage().getName();
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public UUID getUuid()
    {
        return UUID.fromString("d0478afc-1d9b-4251-a7ab-99c0d2f5195e");
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public Microservice getWebContainer()
    {
        // No web container is offered; callers get null.
        return null;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public boolean isSingleton()
    {
        return false;
    }
}
