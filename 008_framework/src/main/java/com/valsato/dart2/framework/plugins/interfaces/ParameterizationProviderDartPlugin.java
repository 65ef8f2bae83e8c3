/*
 * Hardware-interface plugin for raw parameter data: readRaw returns the bytes of a numbered
 * segment, while writeRaw sends bytes addressed by a short transmit id.
 */
package com.valsato.dart2.framework.plugins.interfaces;

import com.valsato.dart2.framework.plugins.exceptions.HardwareInterfaceException;
import com.valsato.dart2.framework.plugins.exceptions.ProtocolException;

public interface ParameterizationProviderDartPlugin extends HardwareInterfaceDartPlugin {

    byte[] readRaw(int segment) throws HardwareInterfaceException, ProtocolException;

    void writeRaw(short txId, byte[] data) throws HardwareInterfaceException, ProtocolException;
}
