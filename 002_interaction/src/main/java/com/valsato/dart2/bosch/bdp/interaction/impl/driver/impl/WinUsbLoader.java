package com.valsato.dart2.bosch.bdp.interaction.impl.driver.impl;

import com.valsato.dart2.bosch.bdp.interaction.impl.driver.impl.jna.WinUsbJna;
import com.sun.jna.Native;
import com.sun.jna.NativeLibrary;
import com.sun.jna.Platform;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import org.apache.commons.io.FilenameUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Loads and unloads the native WinUSB DLL shipped inside the jar.
 */
class WinUsbLoader {
    private static final Logger LOGGER = LoggerFactory.getLogger(WinUsbLoader.class);
    /**
     * Set by loadLibrary. unloadLibrary looks the library up by this name, so it only matches
     * after a load.
     */
    private String basename = "";


    WinUsbLoader() {
    }

    /**
     * Load native WinUSB library into memory.
     * @return the loaded WinUSBLibrary object
     * @throws IOException when the library file could not be extracted from the jar
     */
    WinUsbJna loadLibrary() throws IOException {
        final String dllJarPath = getDllJarPath();
        LOGGER.info("Loading WinUSB DLL: '{}'", dllJarPath);

        // The DLL is copied out of the jar because it cannot be loaded from inside it.
        // deleteOnExit removes the copy when the JVM exits.
        File file = extractLibraryFromJar(dllJarPath);
        file.deleteOnExit();

        // createTempFile inserts random characters, e.g. "BdWinUsb6412345.dll" becomes basename
        // "BdWinUsb6412345".
        basename = FilenameUtils.getBaseName(file.getName());
        LOGGER.debug("WinUSB DLL basename: '{}'", basename);
        // Registers the temp folder as the search path for exactly this name, so
        // Native.loadLibrary finds the extracted copy.
        NativeLibrary.addSearchPath(basename, file.getParent());
        return Native.loadLibrary(basename, WinUsbJna.class);
    }

    /**
     * Create path to dll file inside jar file which has to be loaded.
     * <br>
     * (Supports only Windows OS at the moment)
     * @return file name
     */
    private String getDllJarPath() {
        StringBuilder result = new StringBuilder();

        // A 64-bit Windows JVM yields "BdWinUsb64.dll" and a 32-bit one yields "BdWinUsb32.dll".
        if (Platform.isWindows()) {
            result.append("BdWinUsb");

            if (Platform.is64Bit()) {
                result.append("64");
            } else {
                result.append("32");
            }

            result.append(".dll");
        } else {
            throw new UnsatisfiedLinkError("OS platform " + System.getProperty("os.name") + " not supported!!!");
        }

        return result.toString();
    }

    /**
     * Unload native WinUSB library from memory.
     */
    void unloadLibrary() {
        // Uses the same name and class loader as the load, so the same library instance is
        // disposed.
        NativeLibrary instance = NativeLibrary.getInstance(basename, WinUsbJna.class.getClassLoader());
        if (instance != null) {
            instance.dispose();
        }
    }

    /**
     * Copies the dll binary from inside jar to temp folder,
     * so it can be loaded into java process temporary.
     *
     * @param filename dll file name inside jar
     * @return copied file
     * @throws IOException when file can't be copied for some reason
     */
    private File extractLibraryFromJar(final String filename) throws IOException {
        String prefix = "";
        String suffix = null;

        if (filename != null) {
            // split into temp file prefix and extension
            final String[] parts = filename.split("\\.", 2);
            prefix = parts[0];
            suffix = parts.length > 1 ? "." + parts[parts.length - 1] : null;
        }

        // File.createTempFile rejects prefixes shorter than 3 characters. The check is done up
        // front to give a clearer message.
        if (filename == null || prefix.length() < 3) {
            throw new IllegalArgumentException("The filename has to be at least 3 characters long.");
        }

        File tempFile = File.createTempFile(prefix, suffix);
        if (!tempFile.exists()) {
            throw new FileNotFoundException("File " + tempFile.getAbsolutePath() + " does not exist.");
        }
        byte[] buffer = new byte[1024];
        int readBytes;

        // Without a leading slash, the name is resolved relative to this class's package inside
        // the jar.
        try (InputStream is = getClass().getResourceAsStream(filename)) {
            if (is == null) {
                throw new FileNotFoundException("File '" + filename + "' was not found inside JAR.");
            }

            try (OutputStream os = new FileOutputStream(tempFile)) {
                while ((readBytes = is.read(buffer)) != -1) {
                    os.write(buffer, 0, readBytes);
                }
            }
            return tempFile;
        }
    }

}
