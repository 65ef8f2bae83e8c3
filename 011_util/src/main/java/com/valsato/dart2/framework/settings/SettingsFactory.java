package com.valsato.dart2.framework.settings;

import com.valsato.dart2.framework.plugins.exceptions.ConfigurationNotFoundException;

import org.apache.commons.lang3.StringUtils;

/**
 * Access to the framework's settings, which are given as system properties.
 */
public final class SettingsFactory {

    /**
     * System property naming the folder that holds the lock files.
     */
    public static final String LOCK_FILE_PATH = "dart2.lockFilePath";

    private static final SettingsFactory INSTANCE = new SettingsFactory();

    private SettingsFactory() {
    }

    public static SettingsFactory getInstance() {
        return INSTANCE;
    }

    /**
     * @return the folder for lock files
     * @throws ConfigurationNotFoundException if no folder is set
     */
    public String getLockFilePath() throws ConfigurationNotFoundException {
        final String path = System.getProperty(LOCK_FILE_PATH);
        if (StringUtils.isEmpty(path)) {
            throw new ConfigurationNotFoundException("No lock file path set in " + LOCK_FILE_PATH);
        }
        return path;
    }
}
