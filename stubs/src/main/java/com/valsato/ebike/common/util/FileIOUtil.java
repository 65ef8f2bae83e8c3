package com.valsato.ebike.common.util;

import java.io.File;

/**
 * Stand-in for the application's file helpers (outside library).
 */
public final class FileIOUtil {

    /**
     * Prefix of the temp files that downloads create.
     */
    public static final String TMP_FILE_PREFIX = "Ebike_tmp";

    private FileIOUtil() {
    }

    /**
     * Marks the temp files that earlier downloads left in the temp folder for deletion when the
     * JVM exits.
     */
    public static void markTmpFilesForDeletion() {
        final File[] files = new File(System.getProperty("java.io.tmpdir")).listFiles((dir, name) -> name.startsWith(TMP_FILE_PREFIX));
        if (files != null) {
            for (File file : files) {
                file.deleteOnExit();
            }
        }
    }
}
