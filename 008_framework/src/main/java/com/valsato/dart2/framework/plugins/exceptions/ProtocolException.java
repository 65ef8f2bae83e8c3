/*
 * Checked protocol error outside DartPluginException; its cause constructor takes an Exception, so
 * an Error cannot be wrapped.
 */
package com.valsato.dart2.framework.plugins.exceptions;

public class ProtocolException extends Exception {

    private static final long serialVersionUID = -2291729751900299657L;

    public ProtocolException(String error) {
        super(error);
    }

    public ProtocolException(String string, Exception e) {
        super(string, e);
    }

}
