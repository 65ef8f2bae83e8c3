/*
 * Diagnostic-server plugin with start and stop methods. It hands out five provider plugins:
 * flashing, parameterization, fault memory, custom services and generic services. Every getter and
 * start may throw DartPluginException.
 */
package com.valsato.dart2.framework.plugins.interfaces;

import com.valsato.dart2.framework.plugins.exceptions.DartPluginException;

public interface DiagServerDartPlugin extends DartPlugin {

    void start() throws DartPluginException;

    void stop();

    public FlashProviderDartPlugin getFlashProvider() throws DartPluginException;

    public ParameterizationProviderDartPlugin getParameterizationProvider() throws DartPluginException;

    public FaultMemoryProviderDartPlugin getFaultMemoryProvider() throws DartPluginException;

    public CustomServiceProviderDartPlugin getCustomServiceProvider() throws DartPluginException;

    public ServiceProviderDartPlugin getServiceProvider() throws DartPluginException;

}
