/*
 * Plugin exception declared by the driver and hardware-interface methods, built from a message, a
 * cause or both.
 */
package com.valsato.dart2.framework.plugins.exceptions;

public class HardwareInterfaceException extends DartPluginException {
    
    private static final long serialVersionUID = 2962542162909536592L;
    
    public HardwareInterfaceException(String message) {
        super(message);
    }

    public HardwareInterfaceException(Throwable e) {
        super(e);
    }

    public HardwareInterfaceException(String msg, Throwable e) {
        super(msg, e);
    }
}
