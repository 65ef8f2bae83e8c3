package com.valsato.beds.settings.download;

/**
 * Stand-in for the settings library's exception (outside library): a download did not succeed.
 */
public class DownloadFailedException extends Exception {

    private static final long serialVersionUID = 1L;

    public DownloadFailedException(String message) {
        super(message);
    }
}
