/*
 * Checks that GlobalSingleton's lock shuts out other JVM processes, not just other objects. The
 * test takes the lock in this process, then starts fresh JVMs running this class's main, which
 * report whether they could lock the same name. Both sides find the lock folder through the
 * dart2.lockFilePath system property: this JVM sets it directly and the child gets it with -D.
 */
package com.valsato.dart2.framework.util.instance;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.valsato.dart2.framework.settings.SettingsFactory;

import java.io.File;
import java.nio.channels.OverlappingFileLockException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Path;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class GlobalSingletonTest {

    /** Run in a second process: tries the lock and prints whether it got it. */
    public static void main(String[] args) {
        try {
            // Uses the name given as the first argument; only OverlappingFileLockException counts
            // as refused, and any other exception leaves stdout empty, so the test's comparison
            // fails.
            new GlobalSingleton(args[0]).lock();
            System.out.print("locked");
        } catch (OverlappingFileLockException e) {
            System.out.print("refused");
        }
    }

    private static String lockInOtherProcess(Path dir) throws Exception {
        Process process = new ProcessBuilder(new File(System.getProperty("java.home"), "bin/java").getPath(),
                "-cp", System.getProperty("java.class.path"), "-D" + SettingsFactory.LOCK_FILE_PATH + "=" + dir,
                GlobalSingletonTest.class.getName(), "tool").start();
        // Reading stdout to its end before waitFor keeps the child from blocking on a full pipe;
        // stderr is not read.
        String out = new String(process.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
        process.waitFor();
        return out;
    }

    @Test
    void lockInOneProcessRefusesAnotherUntilUnlock(@TempDir Path dir) throws Exception {
        System.setProperty(SettingsFactory.LOCK_FILE_PATH, dir.toString());
        try {
            GlobalSingleton singleton = new GlobalSingleton("tool");
            singleton.lock();
            File lockFile = dir.resolve("tool.lock").toFile();
            assertTrue(lockFile.exists());
            assertEquals("refused", lockInOtherProcess(dir));
            assertTrue(lockFile.exists());
            // A second refused attempt shows that a refused child neither removes nor takes over
            // the lock file.
            assertEquals("refused", lockInOtherProcess(dir));
            singleton.unlock();
            assertFalse(lockFile.exists());
            assertEquals("locked", lockInOtherProcess(dir));
        } finally {
            // The property is global to the JVM, so it is cleared even when an assertion fails.
            System.clearProperty(SettingsFactory.LOCK_FILE_PATH);
        }
    }
}
