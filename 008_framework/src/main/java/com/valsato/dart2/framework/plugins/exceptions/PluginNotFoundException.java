/*
 * Plugin exception built from a message only, declared by the ODX database lookups.
 */
package com.valsato.dart2.framework.plugins.exceptions;

public class PluginNotFoundException extends DartPluginException {
    
    private static final long serialVersionUID = 4086316706892655141L;
    
    public PluginNotFoundException(String message) {
        super(message);
    }
}
