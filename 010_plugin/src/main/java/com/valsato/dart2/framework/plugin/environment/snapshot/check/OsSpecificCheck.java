/*
 * Dispatches a check to an OS-specific implementation. execute picks osxCheck or windowsCheck from
 * the JNA platform type. On any other platform, or when runtime execution is unavailable, it
 * returns a text result naming the OS instead. Subclasses supply only the two abstract methods and
 * inherit this dispatch.
 */
package com.valsato.dart2.framework.plugin.environment.snapshot.check;

import com.valsato.dart2.framework.plugin.environment.snapshot.result.SingleCheckResultImpl;
import com.valsato.dart2.framework.plugins.interfaces.EnvironmentSnapshotDartPlugin;
import com.sun.jna.Platform;

public abstract class OsSpecificCheck extends Check
{
    private final String osName = System.getProperty("os.name");
    /**
     * The OS facts are captured once at construction and reused by every execute call.
     */
    private final int osType = Platform.getOSType();
    private final boolean hasRuntimeExec = Platform.hasRuntimeExec();

    public OsSpecificCheck()
    {
    }

    @Override
    public EnvironmentSnapshotDartPlugin.CheckResult execute()
    {
        EnvironmentSnapshotDartPlugin.CheckResult result;

        // Runtime execution is checked first, so neither subclass method runs on a platform that
        // cannot start processes.
        if (hasRuntimeExec)
        {
            switch (osType)
            {
                case Platform.MAC:
                    result = osxCheck();
                    break;
                case Platform.WINDOWS:
                    result = windowsCheck();
                    break;
                // Linux falls through to default, so it shares the unsupported-message result with
                // every unlisted OS type.
                case Platform.LINUX:
                    default:
                    result = new SingleCheckResultImpl<String>(this, String.format("Specific check not supported for %s", osName));
                    break;
            }
        }
        else
        {
            result = new SingleCheckResultImpl<String>(this, String.format("No runtime execution avaialble for %s", osName));
        }

        return result;
    }

    protected abstract EnvironmentSnapshotDartPlugin.CheckResult windowsCheck();

    protected abstract EnvironmentSnapshotDartPlugin.CheckResult osxCheck();
}
