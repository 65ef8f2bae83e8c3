/*
 * Plugin exception for database failures, built from a cause, a message or both, and catchable as
 * DartPluginException.
 */
package com.valsato.dart2.framework.plugins.exceptions;

public class DatabaseException extends DartPluginException {

    private static final long serialVersionUID = 1L;

    public DatabaseException(Throwable e) {
        super(e);
    }

    public DatabaseException(String string) {
        super(string);

    }

    public DatabaseException(String string, Throwable e) {
        super(string, e);
    }

}
