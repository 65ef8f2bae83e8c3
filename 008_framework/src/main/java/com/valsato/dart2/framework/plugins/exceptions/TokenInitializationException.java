/*
 * Plugin exception for token setup failures, built from a message, a cause or both, and catchable
 * as DartPluginException.
 */
package com.valsato.dart2.framework.plugins.exceptions;

public class TokenInitializationException extends DartPluginException {
    
    private static final long serialVersionUID = 2962542162909536591L;
    
    public TokenInitializationException(String message) {
        super(message);
    }

    public TokenInitializationException(Throwable ex) {
        super(ex);
    }
    
    public TokenInitializationException(String message, Throwable ex) {
        super(message, ex);
    }
}
