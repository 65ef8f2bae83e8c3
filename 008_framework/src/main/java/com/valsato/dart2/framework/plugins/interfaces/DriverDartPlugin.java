/*
 * Driver plugin typed by its device class: initialize, uninitialize and isInitialized form its
 * lifecycle, and getDevices lists Device objects that accept bytes, with or without a one-byte id.
 */
package com.valsato.dart2.framework.plugins.interfaces;

import com.valsato.dart2.framework.plugins.exceptions.HardwareInterfaceException;

import java.util.List;

public interface DriverDartPlugin<DT extends DriverDartPlugin.Device> extends DartPlugin {

    void initialize() throws HardwareInterfaceException;

    void uninitialize();

    boolean isInitialized();

    List<DT> getDevices();

    public interface Device {

        boolean isConnected();

        void tx(byte[] data) throws HardwareInterfaceException;

        void tx(byte id, byte[] data) throws HardwareInterfaceException;

        Object getId();

        Object getType();

        void invalidate();
    }
}
