package com.valsato.beds.settings;

import com.valsato.dart2.framework.plugins.exceptions.ConfigurationNotFoundException;

/**
 * Stand-in for the application's settings access (outside library). The global settings are a
 * plain properties file whose path the system property {@value #SETTINGS_FILE_PROPERTY} names.
 */
public final class SettingsProxy {

    public static final String SETTINGS_FILE_PROPERTY = "beds.settings.file";

    private static final SettingsProxy INSTANCE = new SettingsProxy();

    private SettingsProxy() {
    }

    public static SettingsProxy getInstance() {
        return INSTANCE;
    }

    /**
     * @return the settings read from the file, empty if the file does not exist yet
     * @throws ConfigurationNotFoundException if no file is named or it can't be read
     */
    public Settings getGlobalSettings() throws ConfigurationNotFoundException {
        final String path = System.getProperty(SETTINGS_FILE_PROPERTY);
        if (path == null || path.isEmpty()) {
            throw new ConfigurationNotFoundException("No settings file named in " + SETTINGS_FILE_PROPERTY);
        }
        return new Settings(path);
    }
}
