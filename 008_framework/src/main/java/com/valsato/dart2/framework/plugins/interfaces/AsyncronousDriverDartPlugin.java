/*
 * Driver plugin that pushes events rather than being read on demand: the handler passed to
 * setHandler receives incoming bytes and connection changes, each tagged with its device.
 */
package com.valsato.dart2.framework.plugins.interfaces;

public interface AsyncronousDriverDartPlugin<DT extends DriverDartPlugin.Device> extends DriverDartPlugin<DT> {

    void setHandler(AsynchronousDataHandler<DT> handler);

    public static interface AsynchronousDataHandler<DT extends DriverDartPlugin.Device> {

        void onData(DT device, byte[] data);

        void onConnectionStateChanged(DT device, boolean connected);
    }
}
