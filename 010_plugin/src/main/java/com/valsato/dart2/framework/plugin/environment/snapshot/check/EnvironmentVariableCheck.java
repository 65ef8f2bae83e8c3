/*
 * Copies every environment variable of the running process into one key-value result, using the
 * variable name as key and its value as value.
 */
package com.valsato.dart2.framework.plugin.environment.snapshot.check;

import com.valsato.dart2.framework.plugin.PluginImpl;
import com.valsato.dart2.framework.plugin.environment.snapshot.result.KeyValueListCheckResultImpl;
import com.valsato.dart2.framework.plugins.interfaces.EnvironmentCheckDartPlugin;
import com.valsato.dart2.framework.plugins.interfaces.EnvironmentSnapshotDartPlugin;

import java.util.Map;

/**
 * Collects all available environment variables.
 *
 */
public class EnvironmentVariableCheck extends PluginImpl implements EnvironmentCheckDartPlugin
{
    /**
     * Captured when the check is built. Entries follow the map's iteration order, which
     * System.getenv does not specify.
     */
    private final Map<String, String> environmentVariables = System.getenv();

    @Override
    public EnvironmentSnapshotDartPlugin.CheckResult execute() {
        final KeyValueListCheckResultImpl<String, String> result = new KeyValueListCheckResultImpl<>(this);

        for (Map.Entry<String, String> environmentEntry : this.environmentVariables.entrySet()) {
            result.addKeyValue(environmentEntry.getKey(), environmentEntry.getValue());
        }


        return result;
    }
}
