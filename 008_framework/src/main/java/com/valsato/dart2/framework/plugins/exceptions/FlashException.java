/*
 * Checked exception thrown by FlashProviderDartPlugin.flash; it extends Exception directly, not
 * DartPluginException.
 */
package com.valsato.dart2.framework.plugins.exceptions;

public class FlashException extends Exception {
    
    private static final long serialVersionUID = 3606090468066548621L;

    public FlashException(String error) {
        super(error);
    }

    public FlashException (Throwable e) {
        super(e);
    }

    public FlashException(String msg, Throwable e) {
        super(msg, e);
    }
}
