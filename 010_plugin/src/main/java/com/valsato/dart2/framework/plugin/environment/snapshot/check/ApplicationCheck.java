package com.valsato.dart2.framework.plugin.environment.snapshot.check;

import com.valsato.dart2.framework.plugin.environment.snapshot.result.SingleCheckResultImpl;
import com.valsato.dart2.framework.plugins.interfaces.EnvironmentSnapshotDartPlugin;

/**
 * Returns a list of installed applications on the local system.
 * <p>
 * For Windows this class uses the WMIC.exe while on OS X it just lists the entries
 * under <code>/Applications</code>.
 *
 */
public class ApplicationCheck extends OsSpecificCheck
{
    /**
     * Each element is passed as a separate argument.
     */
    private static final String[] WINDOWS_PROCESS_COMMANDS = { "wmic", "product", "get", "name" };
    /**
     * Lists the folder entries in long format, so the output also carries permissions and sizes.
     */
    private static final String[] OSX_PROCESS_COMMANDS = { "ls", "-l", "/Applications/"};


    @Override
    protected EnvironmentSnapshotDartPlugin.CheckResult windowsCheck() {
        // If the command cannot be run, executeShellCommand returns null, and that null becomes
        // the result value.
        return new SingleCheckResultImpl<>(this,
         executeShellCommand(WINDOWS_PROCESS_COMMANDS));
    }

    @Override
    protected EnvironmentSnapshotDartPlugin.CheckResult osxCheck() {
        return new SingleCheckResultImpl<>(this,
         executeShellCommand(OSX_PROCESS_COMMANDS));
    }

}
