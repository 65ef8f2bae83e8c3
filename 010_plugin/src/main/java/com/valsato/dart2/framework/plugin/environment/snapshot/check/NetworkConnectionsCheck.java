/*
 * Captures the network adapter listing from an OS tool, wmic NIC on Windows and system_profiler
 * SPNetworkDataType on macOS. The tool's full text output is returned as a single result.
 * OsSpecificCheck.execute decides which of the two methods runs.
 */
package com.valsato.dart2.framework.plugin.environment.snapshot.check;

import com.valsato.dart2.framework.plugin.environment.snapshot.result.SingleCheckResultImpl;
import com.valsato.dart2.framework.plugins.interfaces.EnvironmentSnapshotDartPlugin;

public class NetworkConnectionsCheck extends OsSpecificCheck
{
    /**
     * Each array is the program name followed by its arguments, passed unchanged to
     * executeShellCommand.
     */
    private static final String[] WINDOWS_PROCESS_COMMANDS = {"wmic", "NIC"};
    private static final String[] OSX_PROCESS_COMMANDS = {"system_profiler", "SPNetworkDataType"};

    public NetworkConnectionsCheck()
    {
        super();
    }

    @Override
    protected EnvironmentSnapshotDartPlugin.CheckResult windowsCheck()
    {
        return new SingleCheckResultImpl<String>(this, this.executeShellCommand(WINDOWS_PROCESS_COMMANDS));
    }

    @Override
    protected EnvironmentSnapshotDartPlugin.CheckResult osxCheck()
    {
        return new SingleCheckResultImpl<String>(this, this.executeShellCommand(OSX_PROCESS_COMMANDS));
    }
}
