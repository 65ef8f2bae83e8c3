/*
 * Checks how the connection service reads installation and running state from files the build
 * prepares: registry values in a properties file, a lock file under APPDATA and a task list
 * program under windir. The helpers rewrite those files before each check, and starting and run
 * detection are observed through shell scripts the tests write.
 */
package com.valsato.dart2.bosch.bdp.interaction.impl;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.valsato.bosch.utils.WinRegistry;
import com.valsato.dart2.bosch.bdp.interaction.api.BdpConnectionService;
import com.valsato.dart2.bosch.bdp.interaction.api.BdpInteractionException;

import java.io.OutputStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Properties;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * Surefire sets APPDATA and windir under target/ and names the registry file of the WinRegistry
 * stand-in; the test writes the registry values, the lock file and a task list program there.
 */
class BdpConnectionServiceTest {

    /**
     * Uninstall key of the installer; each registry value is stored under this key, a backslash
     * and the value name.
     */
    private static final String UNINSTALL_KEY =
            "SOFTWARE\\Wow6432Node\\Microsoft\\Windows\\CurrentVersion\\Uninstall\\{612EBC09-2A0C-46E6-A405-F0961A2B7275}_is1";

    private final BdpConnectionService service = BdpConnectionServiceFactory.getInstance();

    /**
     * Replaces the whole registry file with the given values; a null argument leaves that value
     * out, which models a partial installation.
     */
    private static void registry(String installLocation, String iconGroup) throws Exception {
        Properties values = new Properties();
        if (installLocation != null) {
            values.setProperty(UNINSTALL_KEY + "\\InstallLocation", installLocation);
        }
        if (iconGroup != null) {
            values.setProperty(UNINSTALL_KEY + "\\Inno Setup: Icon Group", iconGroup);
        }
        try (OutputStream out = Files.newOutputStream(Path.of(System.getProperty(WinRegistry.REGISTRY_FILE_PROPERTY)))) {
            values.store(out, null);
        }
    }

    /**
     * Writes an executable shell script under the given name, so a path ending in .exe still runs
     * on the build host.
     */
    private static Path script(Path file, String body) throws Exception {
        Files.createDirectories(file.getParent());
        Files.writeString(file, "#!/bin/sh\n" + body + "\n");
        file.toFile().setExecutable(true);
        return file;
    }

    @Test
    void installedWhenBothRegistryValuesAreSetAndStartRunsTheExecutable(@TempDir Path install) throws Exception {
        Path started = install.resolve("started");
        // The script only touches a marker file, whose appearance shows that startBdp ran the
        // program found at InstallLocation.
        script(install.resolve("BDP.exe"), "touch '" + started + "'");
        registry(install + "/", "BDP");
        assertTrue(service.isBdpInstalled());
        service.startBdp();
        // Starting is asynchronous, so the marker is polled for about 5 s.
        for (int i = 0; i < 100 && !Files.exists(started); i++) {
            Thread.sleep(50);
        }
        assertTrue(Files.exists(started));

        // Without the icon group value the installation counts as missing, and starting fails with
        // an exception.
        registry(install + "/", null);
        assertFalse(service.isBdpInstalled());
        assertThrows(BdpInteractionException.class, service::startBdp);
        registry(null, "BDP");
        assertFalse(service.isBdpInstalled());
    }

    @Test
    void runningWhenTheLockFilesPidIsAJavawTask() throws Exception {
        Path lock = Path.of(System.getenv("APPDATA"), "Bosch/BDP/logs/.lock");
        // No lock file means not running, checked before any task list exists.
        Files.deleteIfExists(lock);
        assertFalse(service.isBdpRunning());
        // Runtime.exec runs "<windir>\system32\tasklist.exe": here one file of that name.
        script(Path.of(System.getenv("windir") + "\\system32\\tasklist.exe"),
                "echo 'System Idle Process      4242 Services  0  8 K'\necho 'javaw.exe               5150 Console   1  200,000 K'");
        Files.createDirectories(lock.getParent());
        // The lock file is read as properties: its pid must appear in the task list on a javaw.exe
        // line, so 5150 counts and 4242, on the System Idle Process line, does not.
        Files.writeString(lock, "pid=5150\n");
        assertTrue(service.isBdpRunning());
        Files.writeString(lock, "pid=4242\n");
        assertFalse(service.isBdpRunning());
        // A lock file without a pid key also means not running.
        Files.writeString(lock, "other=1\n");
        assertFalse(service.isBdpRunning());
    }

    @Test
    void deviceEventsNeedTheWindowsUsbDriver() {
        BdpConnectionService.BdpDeviceConnectionListener listener = connected -> { };
        // Without the Windows USB driver both registering and unregistering fail, registering with
        // this exact message.
        BdpInteractionException e = assertThrows(BdpInteractionException.class, () -> service.registerForBdpDeviceConnectionEvents(listener));
        assertEquals("Windows USB library driver not operative!", e.getMessage());
        assertThrows(BdpInteractionException.class, () -> service.unregisterForBdpDeviceConnectionEvents(listener));
    }
}
