/*
 * Captures the service listing from an OS tool, sc queryex on Windows and launchctl list on macOS.
 * The output is returned as a single text result. Platform selection is inherited from
 * OsSpecificCheck.
 */
package com.valsato.dart2.framework.plugin.environment.snapshot.check;

import com.valsato.dart2.framework.plugin.environment.snapshot.result.SingleCheckResultImpl;
import com.valsato.dart2.framework.plugins.interfaces.EnvironmentSnapshotDartPlugin;

public class ServiceCheck extends OsSpecificCheck
{
    /**
     * "state=" and "all" are separate elements because sc expects the option name and its value as
     * distinct arguments.
     */
    private static final String[] WINDOWS_PROCESS_COMMANDS = {"sc", "queryex", "state=", "all"};
    private static final String[] OSX_PROCESS_COMMANDS = {"launchctl", "list"};

    public ServiceCheck()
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
