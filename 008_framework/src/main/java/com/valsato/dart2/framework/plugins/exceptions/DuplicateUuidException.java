/*
 * Plugin exception built from a message only, catchable as DartPluginException.
 */
package com.valsato.dart2.framework.plugins.exceptions;

public class DuplicateUuidException extends DartPluginException {

    private static final long serialVersionUID = -5883704397479397132L;

    public DuplicateUuidException(String description) {
        super(description);
    }
}
