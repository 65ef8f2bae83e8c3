/*
 * Runs each environment check directly, without the plugin manager, and compares its answer with
 * what the JVM itself reports on this host: environment variables, system properties, file roots
 * and the working folder. Most checks answer a map, which the map helper casts; the CPU load and
 * process checks answer a string. The OS-specific checks are expected to answer a fixed
 * not-supported text on Linux. FilesCheck's macOS branch is called on its own so its listing of
 * files under DART2_HOME can be inspected.
 */
package com.valsato.dart2.framework.plugin.environment.snapshot.check;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.valsato.dart2.framework.plugins.interfaces.EnvironmentCheckDartPlugin;

import java.io.File;
import java.nio.file.Paths;
import java.util.Map;

import javax.measure.Measure;

import org.junit.jupiter.api.Test;

/**
 * The checks as they answer on this machine; surefire sets DART2_HOME to src/test.
 */
class ChecksTest {

    /**
     * Casts the result of a single execute call; a check whose result is not a Map fails here with
     * ClassCastException.
     */
    private static Map<?, ?> map(EnvironmentCheckDartPlugin check) {
        return (Map<?, ?>) check.execute().getResult();
    }

    @Test
    void hostChecksAnswerWithThisMachinesValues() {
        assertTrue(((String) new CpuWorkloadCheck().execute().getResult()).matches("Load average - last 1/5/15 minutes \\(\\d+\\.\\d\\d/\\d+\\.\\d\\d/\\d+\\.\\d\\d\\)"));
        Map<?, ?> disks = map(new DiskStorageCheck());
        // The disk check is expected to give two entries per file system root; a Linux host has
        // the single root /, so that is two entries, and one of them is the total space key read
        // next.
        assertEquals(2 * File.listRoots().length, disks.size());
        assertTrue(disks.get("/ total space: ") instanceof Measure);
        assertEquals(System.getenv("PATH"), map(new EnvironmentVariableCheck()).get("PATH"));
        Map<?, ?> folders = map(new FolderPathCheck());
        assertEquals(System.getenv("DART2_HOME"), folders.get("DART2_HOME path"));
        // The install folder is expected to be the JVM's working directory, which is what
        // Paths.get("") resolves to.
        assertEquals(Paths.get("").toAbsolutePath().toString(), folders.get("Install folder path"));
        // Comparing keySet().toString() compares key order as well, so this assertion depends on
        // the check's map yielding its keys in this order.
        assertEquals("[Operating System, CPU frequency, CPU cores, Total memory, Uptime]", map(new GeneralHostInformationCheck()).keySet().toString());
        Map<?, ?> java = map(new JavaCheck());
        assertEquals(new File(System.getProperty("java.home")).getAbsolutePath(), java.get("JAVA_HOME"));
        assertTrue(((String) java.get("Java version")).contains("version"));
        assertEquals("no proxy", map(new JavaProxyCheck()).get("DIRECT"));
        assertEquals("[Total Memory, Available Memory, Total Swap, Used Swap]", map(new MemoryCheck()).keySet().toString());
        assertTrue(((String) new ProcessCheck().execute().getResult()).contains("java"));
    }

    @Test
    void osSpecificChecksAreNotSupportedOnLinux() {
        for (OsSpecificCheck check : new OsSpecificCheck[] { new ApplicationCheck(), new DriverCheck(), new EnergyOptionsCheck(),
                new NetworkConnectionsCheck(), new ServiceCheck(), new FilesCheck() }) {
            assertEquals("Specific check not supported for Linux", check.execute().getResult());
        }
    }

    @Test
    void filesCheckListsTheFilesUnderDart2Home() {
        // osxCheck is called directly because on a Linux host execute answers the not-supported
        // text instead of a listing.
        Map<?, ?> files = (Map<?, ?>) new FilesCheck().osxCheck().getResult();
        String listing = (String) files.get(System.getenv("DART2_HOME"));
        // This source file lies under DART2_HOME, so its absolute path and its byte size must show
        // up in the listing.
        File self = new File(System.getenv("DART2_HOME"), "java/com/valsato/dart2/framework/plugin/environment/snapshot/check/ChecksTest.java");
        assertTrue(listing.contains("Path=" + self.getAbsolutePath() + ", CRC32="), listing);
        assertTrue(listing.contains("size=" + self.length() + " byte"), listing);
        assertTrue(listing.contains("Permission=["), listing);
        assertTrue(files.containsKey(Paths.get("").toAbsolutePath().toString()));
    }
}
