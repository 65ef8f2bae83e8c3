/*
 * Abstract base of the plugin exceptions, so callers can catch one type; each subclass chooses
 * which message and cause constructors it offers.
 */
package com.valsato.dart2.framework.plugins.exceptions;

public abstract class DartPluginException extends Exception {

    private static final long serialVersionUID = -3086619089972820082L;

    public DartPluginException(String description) {
        super(description);
    }

    public DartPluginException(Throwable e) {
        super(e);
    }

    public DartPluginException(String msg, Throwable e) {
        super(msg, e);
    }
}
