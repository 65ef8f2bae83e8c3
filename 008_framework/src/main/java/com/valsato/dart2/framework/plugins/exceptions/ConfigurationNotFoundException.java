/*
 * Checked exception for a configuration that cannot be found, built from a message, a cause or
 * both; it sits outside DartPluginException.
 */
package com.valsato.dart2.framework.plugins.exceptions;

public class ConfigurationNotFoundException extends Exception {
    
    private static final long serialVersionUID = -6414315138174462017L;

    public ConfigurationNotFoundException(String error) {
        super(error);
    }

    public ConfigurationNotFoundException (Throwable e) {
        super(e);
    }

    public ConfigurationNotFoundException(String msg, Throwable e) {
        super(msg, e);
    }
}
