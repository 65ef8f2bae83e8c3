package com.valsato.dart2.bosch.updateserver;

/**
 * Provides keys for extra values in result bundles.
 */
public class ConnectionConstants {

    /**
     * Key for the saved file of a successful download.
     */
    public static final String DOWNLOAD_SUCCESS_SAVE_FILE = "download_success_save_file";

    /**
     * Key for the reply string of a successful download.
     */
    public static final String DOWNLOAD_SUCCESS_REPLY_STRING = "download_success_reply_string";

    /**
     * Key for a failed connection.
     */
    public static final String CONNECTION_FAIL = "connection_fail";
}
