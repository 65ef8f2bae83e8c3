/*
 * Answers whether BDP is installed or running, starts it, and passes device-connection listener
 * registration on to the USB driver wrapper. Installation is found by reading two values from one
 * uninstall registry key and joining them into an executable path, which startBdp also uses to
 * launch the program. Running state takes two steps: a pid is read from a properties lock file
 * under APPDATA, then tasklist output is scanned for a matching process line. The listener methods
 * need the driver wrapper and throw BdpInteractionException when it is null, which happens when
 * the factory could not load the Windows USB driver.
 */
package com.valsato.dart2.bosch.bdp.interaction.impl;

import com.valsato.bosch.utils.WinRegistry;
import com.valsato.dart2.bosch.bdp.interaction.api.BdpConnectionService;
import com.valsato.dart2.bosch.bdp.interaction.api.BdpInteractionException;

import java.io.BufferedReader;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.lang.reflect.InvocationTargetException;
import java.nio.file.Paths;
import java.util.Properties;

import org.apache.commons.lang3.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Package-private, so instances come from the factory, which supplies the driver wrapper.
 */
class BdpConnectionServiceImpl implements BdpConnectionService {

    private static final Logger LOGGER = LoggerFactory.getLogger(BdpConnectionServiceImpl.class);

    private static final String BDP_PROCESS_NAME = "javaw.exe";
    // used to identify if a BDP instance is running and used to get BDPs PID
    private static final String BDP_PROPERTY_FILE_NAME = ".lock";
    /**
     * Resolved once when the class loads, so later changes to APPDATA are not seen.
     */
    private static final String BDP_PROPERTY_FILE_NAME_PATH =
            System.getenv("APPDATA") + "/Bosch/BDP/logs/";
    // used to identify if a BDP instance is running and used to get BDPs PID
    private static final String BDP_PID_PROPERTY_KEY = "pid";

    private static final String REGISTRY_PATH_BDP =
            "SOFTWARE\\Wow6432Node\\Microsoft\\Windows\\CurrentVersion\\Uninstall\\{612EBC09-2A0C-46E6-A405-F0961A2B7275}_is1";
    private static final String REGISTRY_KEY_INSTALLATION_PATH = "InstallLocation";
    private static final String REGISTRY_KEY_EXECUTABLE_NAME = "Inno Setup: Icon Group";

    /**
     * May be null when the Windows USB driver failed to load; only the two listener methods depend
     * on it.
     */
    private WinUsbDriverWrapper driverWrapper;

    /**
     * Default constructor - prevent non-authorized instantiating.
     *
     * @param driverWrapper should be provided from inside
     */
    BdpConnectionServiceImpl(WinUsbDriverWrapper driverWrapper) {
        this.driverWrapper = driverWrapper;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public boolean isBdpInstalled() throws BdpInteractionException {
        // A registry read failure surfaces as an exception rather than as false.
        return getBdpExecutablePath() != null;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public boolean isBdpRunning() throws BdpInteractionException {
        // get the pid of bdp
        String propertyFilePath = BDP_PROPERTY_FILE_NAME_PATH + BDP_PROPERTY_FILE_NAME;
        // A missing lock file means not running, without spawning tasklist.
        if (Paths.get(propertyFilePath).toFile().exists()) {
            return isBdpRunning(propertyFilePath);
        }
        return false;
    }

    private boolean isBdpRunning(final String existingPropertyFilePath) throws BdpInteractionException {
        LOGGER.trace("BDP property file does exist");
        try (InputStream inputStream = new FileInputStream(existingPropertyFilePath)) {
            Properties prop = new Properties();
            prop.load(inputStream);
            String bdpPid = prop.getProperty(BDP_PID_PROPERTY_KEY);
            LOGGER.debug("BDP PID is='{}'", bdpPid);
            // A blank or absent pid short-circuits to false, so tasklist is only started when a
            // pid exists.
            return StringUtils.isNotBlank(bdpPid) && isBdpProcessActive(bdpPid);
        } catch (IOException ex) {
            throw new BdpInteractionException("Failed streaming '" + existingPropertyFilePath + "'.", ex);
        }
    }

    private boolean isBdpProcessActive(final String pid) throws BdpInteractionException {
        // Reading task list
        Process taskList = getTaskListProcessReference();
        // Iterate task list and find BDP process
        boolean isBdpProcessActive = isBdpProcessActive(pid, taskList);
        LOGGER.debug("isBdpProcessActive='{}'", isBdpProcessActive);
        return isBdpProcessActive;
    }

    private boolean isBdpProcessActive(final String pid, Process taskList) throws BdpInteractionException {
        // anyMatch stops at the first match; for example the line "javaw.exe   4242 Console 1
        // 120,000 K" splits on whitespace so that index 1 is "4242", matching pid "4242".
        try (BufferedReader input = new BufferedReader(new InputStreamReader(taskList.getInputStream()))) {
            // Each tasklist line starts with the image name, followed by the pid column, which
            // must equal the pid.
            return input.lines().anyMatch(process -> process.startsWith(BDP_PROCESS_NAME) && pid.equals(StringUtils.split(process)[1]));
        } catch (IOException ex) {
            throw new BdpInteractionException("Iterating task list failed!", ex);
        }
    }

    private Process getTaskListProcessReference() throws BdpInteractionException {
        try {
            // The process is not waited for here; the caller reads its output until the stream
            // ends.
            return Runtime.getRuntime().exec(System.getenv("windir") + "\\system32\\tasklist.exe");
        } catch (IOException ex) {
            throw new BdpInteractionException("Accessing task list application failed!", ex);
        }
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void startBdp() throws BdpInteractionException {
        String path = getBdpExecutablePath();
        LOGGER.debug("BDP is installed @ '{}'", path);
        if (StringUtils.isNotBlank(path)) {
            startBdpAction(path);
        } else {
            // A blank path means the registry lacks either value, which is treated as not
            // installed.
            throw new BdpInteractionException("BDP application must be installed before starting!");
        }
    }

    private String getBdpExecutablePath() throws BdpInteractionException {
        try {
            // read path from registry
            String installationPath = getBdpInstallationPath();

            // read executable name from registry
            String executableName = getBdpExecutableName();

            // check: did provide both information (not set in case of BDP not being installed)?
            if (StringUtils.isNotBlank(installationPath) && StringUtils.isNotBlank(executableName)) {
                // No separator is inserted, so for example InstallLocation "C:\Apps\BDP\" and icon
                // group "BDP" give "C:\Apps\BDP\BDP.exe".
                return installationPath + executableName + ".exe";
            }
        } catch (InvocationTargetException | IllegalAccessException ex) {
            throw new BdpInteractionException("Reading the BDP installation path from registry failed!", ex);
        }
        // Null signals not installed; isBdpInstalled compares against null and startBdp treats it
        // as blank.
        return null;
    }

    private String getBdpInstallationPath() throws InvocationTargetException, IllegalAccessException {
        // -2147483646L is HKEY_LOCAL_MACHINE
        return WinRegistry.readString(-2147483646L,
                REGISTRY_PATH_BDP, REGISTRY_KEY_INSTALLATION_PATH);
    }

    private String getBdpExecutableName() throws InvocationTargetException, IllegalAccessException {
        // -2147483646L is HKEY_LOCAL_MACHINE
        return WinRegistry.readString(-2147483646L,
                REGISTRY_PATH_BDP, REGISTRY_KEY_EXECUTABLE_NAME);
    }

    private void startBdpAction(String exePath) throws BdpInteractionException {
        try {
            ProcessBuilder b = new ProcessBuilder(exePath);
            // Stderr is merged into stdout and both are discarded, so no output pipe is left for
            // the child to fill; start returns right after launch without waiting.
            b.redirectErrorStream(true);
            b.redirectOutput(ProcessBuilder.Redirect.DISCARD);
            b.start();
        } catch (IOException ex) {
            throw new BdpInteractionException("Starting BDP failed!", ex);
        }
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void registerForBdpDeviceConnectionEvents(BdpDeviceConnectionListener connectionListener) throws BdpInteractionException {
        // Fails with a checked exception instead of a NullPointerException when the USB driver
        // could not be created.
        if (driverWrapper == null) {
            throw new BdpInteractionException("Windows USB library driver not operative!");
        }
        // The wrapper ignores a listener that is already registered and enables driver callbacks
        // only on the first registration.
        driverWrapper.registerForBdpDeviceConnectionEvents(connectionListener);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void unregisterForBdpDeviceConnectionEvents(BdpDeviceConnectionListener connectionListener) throws BdpInteractionException {
        if (driverWrapper == null) {
            throw new BdpInteractionException("Windows USB library driver not operative!");
        }
        // Only drops the listener; the driver callbacks stay enabled, so later events simply reach
        // fewer listeners.
        driverWrapper.unregisterForBdpDeviceConnectionEvents(connectionListener);
    }
}
