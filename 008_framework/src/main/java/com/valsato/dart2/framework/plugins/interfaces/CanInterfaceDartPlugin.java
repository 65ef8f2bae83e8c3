/*
 * Hardware-interface plugin for CAN traffic. The two-argument send only transmits data on one id.
 * The four-argument send uses a transmit id, a receive id and a timeout, and returns bytes.
 */
package com.valsato.dart2.framework.plugins.interfaces;

import com.valsato.dart2.framework.plugins.exceptions.HardwareInterfaceException;
import com.valsato.dart2.framework.plugins.exceptions.ProtocolException;

public interface CanInterfaceDartPlugin extends HardwareInterfaceDartPlugin {
    void send(short canId, byte[] data) throws HardwareInterfaceException, ProtocolException;

    byte[] send(short txId, short rxId, byte[] data, int timeout) throws HardwareInterfaceException, ProtocolException;
}
