/*
 * Copies a 32- or 64-bit Windows DLL out of the classpath into a temp file and loads it, either
 * through JNA as a mapped interface or through JNI with System.load. Both paths build the DLL name
 * from the JVM's bitness and call extractLibrary, which also records the temp file's base name in
 * the shared basename field. loadLibraryJna uses that field as the JNA library name, and
 * getLibraryName returns it, so it reflects the most recent extraction on this instance.
 */
package com.valsato.dart2.bosch.service.nativeloader;

import com.sun.jna.Native;
import com.sun.jna.NativeLibrary;
import com.sun.jna.Platform;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

import org.apache.commons.io.FilenameUtils;
import org.apache.commons.io.IOUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class NativeLoader {

    private static final Logger LOGGER = LoggerFactory.getLogger(NativeLoader.class);
    private static final String LIB_EXTENSION_32BIT = "x86";
    private static final String LIB_EXTENSION_64BIT = "x64";
    private static final String WIN_LIB_EXTENSION = ".dll";
    /**
     * Base name of the last extracted temp file, including the characters createTempFile added,
     * not the requested name. It is null until a load has run.
     */
    private String basename;

    public String getLibraryName() {
        return this.basename;
    }
    
    public <T> T loadLibraryJna(String dllPackage, String name, Class<T> interfaceClass) {
        String dllName;
        File dll;
        try {
            // For name "foo" on a 64-bit JVM this gives "foox64.dll"; on a 32-bit JVM it gives
            // "foox86.dll".
            dllName = name + (Platform.is64Bit() ? LIB_EXTENSION_64BIT : LIB_EXTENSION_32BIT) + WIN_LIB_EXTENSION;
            dll = extractLibrary(dllPackage, dllName);
            // The JNA search path is registered for the temp base name and points at the temp
            // directory. Native.loadLibrary can then find the file under that name.
            NativeLibrary.addSearchPath(this.basename, dll.getParent());

            return Native.loadLibrary(this.basename, interfaceClass);

        } catch (IOException ex) {
            LOGGER.error("Unable to extract dll", ex);
        }

        // null is returned only when extraction fails with IOException; JNA load errors are not
        // caught here.
        return null;
    }

    public void loadLibraryJni(String dllPackage, String name) {
        String dllName;
        File dll;
        try {
            dllName = name + (Platform.is64Bit() ? LIB_EXTENSION_64BIT : LIB_EXTENSION_32BIT) + WIN_LIB_EXTENSION;
            dll = extractLibrary(dllPackage, dllName);
            // System.load needs an absolute path, hence the canonical path of the temp copy. An
            // IOException is only logged, so callers get no signal of failure.
            System.load(dll.getCanonicalPath());
        } catch (IOException ex) {
            LOGGER.error("Unable to extract dll", ex);
        }
    }

    private File extractLibrary(String libPackage, String libName) throws IOException {
        File dllFile = extractDll(libPackage, libName);
        // This is set before any load, so a later failed load still leaves the new name in place.
        this.basename = FilenameUtils.getBaseName(dllFile.getName());
        LOGGER.info("Loading {} ...", libName);
        return dllFile;
    }

    private File extractDll(String dllPackage, String dllName) throws IOException {
        String packageName = dllPackage.replaceAll("\\.", "/") + "/";
        String path = packageName + dllName;

        String prefix = FilenameUtils.getFullPath(path) + FilenameUtils.getBaseName(path);
        String suffix = "." + FilenameUtils.getExtension(path);

        // Each call writes a new temp copy; the temp name differs from the resource name by the
        // characters createTempFile adds.
        File temp = File.createTempFile(prefix, suffix);
        temp.deleteOnExit();
        if (!temp.exists()) {
            throw new FileNotFoundException("File " + temp.getAbsolutePath() + " does not exist.");
        }

        InputStream is = this.getClass().getClassLoader().getResourceAsStream(path);
        if (is == null) {
            throw new FileNotFoundException("File " + path + " was not found.");
        }
        try (FileOutputStream os = new FileOutputStream(temp)) {
            IOUtils.copy(is, os);
        } finally {
            is.close();
        }
        return temp;
    }
}
