/*
 * Hardware-interface plugin that writes a flash image read from an InputStream over a numbered
 * connection, taking untyped extra options as varargs.
 */
package com.valsato.dart2.framework.plugins.interfaces;

import com.valsato.dart2.framework.plugins.exceptions.FlashException;
import com.valsato.dart2.framework.plugins.exceptions.HardwareInterfaceException;

import java.io.InputStream;

public interface FlashProviderDartPlugin extends HardwareInterfaceDartPlugin {

    void flash(int connection, InputStream flash, Object... options) throws HardwareInterfaceException, FlashException;
}
