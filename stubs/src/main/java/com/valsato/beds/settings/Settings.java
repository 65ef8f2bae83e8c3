package com.valsato.beds.settings;

import com.valsato.dart2.framework.plugins.exceptions.ConfigurationNotFoundException;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.file.Files;
import java.util.Properties;

/**
 * Stand-in for the application's settings (outside library): a properties file that is saved on
 * every change.
 */
public class Settings {

    private final File file;

    private final Properties properties = new Properties();

    Settings(String path) throws ConfigurationNotFoundException {
        this.file = new File(path);
        if (file.exists()) {
            try (InputStream in = Files.newInputStream(file.toPath())) {
                properties.load(in);
            } catch (IOException e) {
                throw new ConfigurationNotFoundException("Settings can't be read: " + file, e);
            }
        }
    }

    /**
     * @return the value, or null if the key is not set
     */
    public String getProperty(String key) {
        return properties.getProperty(key);
    }

    /**
     * Sets the value and saves the settings.
     * @throws ConfigurationNotFoundException if the settings can't be saved
     */
    public void setProperty(String key, String value) throws ConfigurationNotFoundException {
        properties.setProperty(key, value);
        try (OutputStream out = Files.newOutputStream(file.toPath())) {
            properties.store(out, null);
        } catch (IOException e) {
            throw new ConfigurationNotFoundException("Settings can't be saved: " + file, e);
        }
    }
}
