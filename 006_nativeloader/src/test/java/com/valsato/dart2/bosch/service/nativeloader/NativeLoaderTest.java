/*
 * Checks NativeLoader, which copies a library resource whose name depends on the JVM's bitness
 * from a classpath package to the temp directory and loads it. Also checks ControlProcess, which
 * runs Windows commands for drives and autoplay. The command test reads back the commands from the
 * file named by CONTROL_LOG, and helper programs that are not present must give false instead of
 * failing.
 */
package com.valsato.dart2.bosch.service.nativeloader;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.sun.jna.Library;
import com.sun.jna.Platform;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.StandardCopyOption;
import java.util.List;

import org.junit.jupiter.api.Test;

class NativeLoaderTest {

    @Test
    void libraryIsExtractedFromTheClasspathAndLoaded() throws Exception {
        // Any shared library loads under the DLL's name here: the JDK's own zip library.
        Path lib = Path.of(System.getProperty("java.home"), "lib", System.mapLibraryName("zip"));
        Path classes = Path.of(NativeLoaderTest.class.getProtectionDomain().getCodeSource().getLocation().toURI());
        // The resource name is the base name plus x64 or x86, depending on the JVM's bitness.
        String dll = "testlib" + (Platform.is64Bit() ? "x64" : "x86") + ".dll";
        Path resource = classes.resolve("com/valsato/test/native/" + dll);
        Files.createDirectories(resource.getParent());
        // Copied into the test classes, so it is found as a classpath resource.
        Files.copy(lib, resource, StandardCopyOption.REPLACE_EXISTING);

        NativeLoader loader = new NativeLoader();
        loader.loadLibraryJni("com.valsato.test.native", "testlib");
        String loaded = loader.getLibraryName();
        // The loaded name starts with the resource's base name and may carry a suffix; the
        // extracted copy sits in java.io.tmpdir.
        assertTrue(loaded.startsWith(dll.replace(".dll", "")), loaded);
        assertTrue(new File(System.getProperty("java.io.tmpdir"), loaded + ".dll").exists());

        // A resource that does not exist gives null from the JNA loader.
        assertNull(loader.loadLibraryJna("com.valsato.test.native", "missing", Library.class));
    }

    @Test
    void windowsHelpersRunTheirCommands() throws Exception {
        Path log = Path.of(System.getenv("CONTROL_LOG"));
        Files.deleteIfExists(log);
        ControlProcess control = new ControlProcess();
        assertTrue(control.formatDrive("E:\\"));
        // A null drive gives false without running anything.
        assertFalse(control.formatDrive(null));
        // Runs the query and then sets DisableAutoplay to 1, as the second and third logged lines
        // show.
        assertEquals("0", control.disableAutoPlay());
        // An empty value deletes DisableAutoplay, while 0 writes it back as 0.
        control.enableAutoPlay("");
        control.enableAutoPlay("0");
        String key = "HKEY_CURRENT_USER\\SOFTWARE\\Microsoft\\Windows\\CurrentVersion\\Explorer\\AutoplayHandlers";
        assertEquals(List.of("format.com E: /FS:FAT /X /Q /Y", "REG QUERY " + key,
                "REG ADD " + key + " /v DisableAutoplay /t REG_DWORD /d 1 /f",
                "REG DELETE " + key + " /v DisableAutoplay /f",
                "REG ADD " + key + " /v DisableAutoplay /t REG_DWORD /d 0 /f"), Files.readAllLines(log));
    }

    @Test
    void missingHelperProgramsGiveFalse() {
        ControlProcess control = new ControlProcess();
        // Without the helper programs, both eject and focus give false.
        assertFalse(control.ejectDrive("E:"));
        assertFalse(control.focusApplication());
        // Windows always sets the OS country, which the blocker's language choice reads.
        String country = System.setProperty("user.country", "DE");
        try {
            control.startFormatDiskPopupBlocker();
        } finally {
            if (country == null) {
                System.clearProperty("user.country");
            } else {
                System.setProperty("user.country", country);
            }
        }
        control.stopFormatDiskPopupBlocker();
    }
}
