/*
 * Reports two folder paths, both fixed when the check is built. The first is the value of the
 * DART2_HOME environment variable, added only when that variable exists. The second is the
 * absolute working directory, which is always added.
 */
package com.valsato.dart2.framework.plugin.environment.snapshot.check;

import com.valsato.dart2.framework.plugin.PluginImpl;
import com.valsato.dart2.framework.plugin.environment.snapshot.result.KeyValueListCheckResultImpl;
import com.valsato.dart2.framework.plugins.interfaces.EnvironmentCheckDartPlugin;
import com.valsato.dart2.framework.plugins.interfaces.EnvironmentSnapshotDartPlugin;

import java.nio.file.Paths;

/**
 *
 * This plugin collects the <code>DART2_HOME</code> folder path and the installation
 * folder path.
 *
 */
public class FolderPathCheck extends PluginImpl implements EnvironmentCheckDartPlugin
{
    private final String dart2path;
    private final String installFolder;

    public FolderPathCheck() {
        this.dart2path = System.getenv("DART2_HOME");
        // Resolving the empty path gives the absolute working directory, for example /opt/dart2
        // when started there.
        this.installFolder = Paths.get("").toAbsolutePath().toString();
    }

    @Override
    public EnvironmentSnapshotDartPlugin.CheckResult execute() {
        final KeyValueListCheckResultImpl<String, String> result = new KeyValueListCheckResultImpl<>(this);

        // An unset variable is left out, but a variable set to the empty string is still added.
        if (this.dart2path != null) {
            result.addKeyValue("DART2_HOME path", this.dart2path);
        }

        result.addKeyValue("Install folder path", this.installFolder);

        return result;
    }
}
