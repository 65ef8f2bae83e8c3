/*
 * Checked exception built from a message, a cause or both; it extends Exception directly, so a
 * DartPluginException handler misses it.
 */
package com.valsato.dart2.framework.plugins.exceptions;

public class NegativeResponseException extends Exception {

    private static final long serialVersionUID = -826399246309057753L;

    public NegativeResponseException(String error) {
        super(error);
    }

    public NegativeResponseException (Throwable e) {
        super(e);
    }

    public NegativeResponseException(String msg, Throwable e) {
        super(msg, e);
    }

}
