/*
 * Checked plugin exception for authentication failures, built from a message, a cause or both, and
 * catchable as DartPluginException.
 */
package com.valsato.dart2.framework.plugins.exceptions;

public class AuthenticationException extends DartPluginException {

    private static final long serialVersionUID = 7103552095214085177L;

    public AuthenticationException(String description) {
        super(description);
    }

    public AuthenticationException(Throwable e) {
        super(e);
    }

    public AuthenticationException(String msg, Throwable e) {
        super(msg, e);
    }
}
