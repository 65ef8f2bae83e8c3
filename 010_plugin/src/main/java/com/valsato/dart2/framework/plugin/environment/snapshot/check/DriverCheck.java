package com.valsato.dart2.framework.plugin.environment.snapshot.check;

import com.valsato.dart2.framework.plugin.environment.snapshot.result.SingleCheckResultImpl;
import com.valsato.dart2.framework.plugins.interfaces.EnvironmentSnapshotDartPlugin;

/**
 * Lists all drivers on the local system.
 * This class executes different shell processes depending on the OS it's run on.
 * For Windows this executes <code>DriverQuery /v</code> and for OS X <code>kextstat</code>.
 *
 */
public class DriverCheck extends OsSpecificCheck
{
    /**
     * Each element is passed as a separate argument. /v asks DriverQuery for its verbose listing.
     */
    private static final String[] WINDOWS_PROCESS_COMMANDS = { "DriverQuery", "/v"};
    private static final String[] OSX_PROCESS_COMMANDS = { "kextstat"};

    @Override
    protected EnvironmentSnapshotDartPlugin.CheckResult windowsCheck() {
        // A null output, meaning the command could not be run, is stored as the result value.
        return new SingleCheckResultImpl<>(this,executeShellCommand(WINDOWS_PROCESS_COMMANDS));
    }

    @Override
    protected EnvironmentSnapshotDartPlugin.CheckResult osxCheck() {
        return new SingleCheckResultImpl<>(this, executeShellCommand(OSX_PROCESS_COMMANDS));
    }
}
