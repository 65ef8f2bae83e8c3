/*
 * Blocking read access to a device: rx and rxTimeout fill a caller buffer and return an int.
 */
package com.valsato.dart2.framework.plugins.interfaces;

import java.io.IOException;

public interface SynchronousDriverDartPlugin extends DriverDartPlugin {

    int rx(Device target, byte[] buffer) throws IOException;

    int rxTimeout(Device target, byte[] buffer, int timeout);
}
