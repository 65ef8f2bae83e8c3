/*
 * Hardware-interface plugin that runs one ODX Service against one ECU and returns a Response, or
 * fails with a hardware or protocol exception.
 */
package com.valsato.dart2.framework.plugins.interfaces;

import com.valsato.dart2.framework.plugins.exceptions.HardwareInterfaceException;
import com.valsato.dart2.framework.plugins.exceptions.ProtocolException;

public interface ServiceProviderDartPlugin extends HardwareInterfaceDartPlugin {
    
    OdxDatabaseDartPlugin.Response execute(OdxDatabaseDartPlugin.Ecu ecu, OdxDatabaseDartPlugin.Service service) throws HardwareInterfaceException, ProtocolException;
}
