/*
 * Checked exception for diagnosis errors that extends Exception directly, so catching
 * DartPluginException does not catch it.
 */
package com.valsato.dart2.framework.plugins.exceptions;

public class DiagnosisException extends Exception {
    
    private static final long serialVersionUID = 3606090468066548621L;

    public DiagnosisException(String error) {
        super(error);
    }

    public DiagnosisException (Throwable e) {
        super(e);
    }

    public DiagnosisException(String msg, Throwable e) {
        super(msg, e);
    }

}
