package com.valsato.dart2.framework.plugin.environment.snapshot.check;

import com.valsato.dart2.framework.plugin.environment.snapshot.result.SingleCheckResultImpl;
import com.valsato.dart2.framework.plugins.interfaces.EnvironmentSnapshotDartPlugin;

/**
 * Collects information about the currently used power management settings.
 * <p>
 * For Windows it executes <code>powercfg -q</code> while on OS X <code>pmset -g</code>.
 *
 */
public class EnergyOptionsCheck extends OsSpecificCheck
{

    private static final String[] WINDOWS_PROCESS_COMMANDS = {"powercfg", "-q"};
    /**
     * Each element is a separate argument. The output text is stored unparsed, or null if the
     * command could not be run.
     */
    private static final String[] OSX_PROCESS_COMMANDS = {"pmset", "-g"};

    @Override
    protected EnvironmentSnapshotDartPlugin.CheckResult windowsCheck() {
        return new SingleCheckResultImpl<>(this, executeShellCommand(WINDOWS_PROCESS_COMMANDS));
    }

    @Override
    protected EnvironmentSnapshotDartPlugin.CheckResult osxCheck() {
        return new SingleCheckResultImpl<>(this, executeShellCommand(OSX_PROCESS_COMMANDS));
    }

}
