/*
 * Reports the JVM's home directory and the output that executeShellCommand returns for running
 * java -version, as two key/value pairs in one result.
 */
package com.valsato.dart2.framework.plugin.environment.snapshot.check;

import com.valsato.dart2.framework.plugin.environment.snapshot.result.KeyValueListCheckResultImpl;
import com.valsato.dart2.framework.plugins.interfaces.EnvironmentSnapshotDartPlugin;

import java.io.File;

import org.apache.commons.lang3.SystemUtils;

public class JavaCheck extends Check
{
    private static final String[] JAVA_VERSION_PROCESS_COMMANDS = {"java", "-version"};
    private final File javaHome = SystemUtils.getJavaHome();

    public JavaCheck()
    {
    }

    @Override
    public EnvironmentSnapshotDartPlugin.CheckResult execute()
    {
        KeyValueListCheckResultImpl<String, String> result = new KeyValueListCheckResultImpl<String, String>(this);

        result.addKeyValue("JAVA_HOME", javaHome.getAbsolutePath());

        result.addKeyValue("Java version", executeShellCommand(JAVA_VERSION_PROCESS_COMMANDS));

        return result;
    }
}
