package com.valsato.bosch.utils;

import com.sun.jna.Platform;
import com.sun.jna.platform.win32.Advapi32Util;
import com.sun.jna.platform.win32.WinReg;

import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.InvocationTargetException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Properties;

/**
 * Stand-in for the registry helper (outside library). On Windows it reads the registry through
 * jna-platform; elsewhere the registry is a properties file named by the system property
 * {@value #REGISTRY_FILE_PROPERTY}, one entry "&lt;key&gt;\&lt;value name&gt;" per value.
 */
public final class WinRegistry {

    public static final long HKEY_LOCAL_MACHINE = 0x80000002L;

    public static final String REGISTRY_FILE_PROPERTY = "winregistry.file";

    private WinRegistry() {
    }

    /**
     * @param hkey the root key, e.g. {@link #HKEY_LOCAL_MACHINE}
     * @return the string value, or null if the key or value is absent
     * @throws InvocationTargetException if the registry can't be read
     * @throws IllegalAccessException if the registry may not be read
     */
    public static String readString(long hkey, String key, String valueName) throws InvocationTargetException, IllegalAccessException {
        if (Platform.isWindows()) {
            final WinReg.HKEY root = new WinReg.HKEY((int) hkey);
            try {
                return Advapi32Util.registryValueExists(root, key, valueName) ? Advapi32Util.registryGetStringValue(root, key, valueName) : null;
            } catch (RuntimeException e) {
                throw new InvocationTargetException(e);
            }
        }
        final String file = System.getProperty(REGISTRY_FILE_PROPERTY);
        if (file == null || !Files.exists(Path.of(file))) {
            return null;
        }
        final Properties values = new Properties();
        try (InputStream in = Files.newInputStream(Path.of(file))) {
            values.load(in);
        } catch (IOException e) {
            throw new InvocationTargetException(e);
        }
        return values.getProperty(key + "\\" + valueName);
    }
}
