/*
 * Lists every process OSHI can see, sorted by name, one text line per process built from
 * ProcessElement.toString. All lines are joined with the platform line separator and returned as a
 * single text result. The process list is fetched fresh on each execute call.
 */
package com.valsato.dart2.framework.plugin.environment.snapshot.check;

import com.valsato.dart2.framework.plugin.PluginImpl;
import com.valsato.dart2.framework.plugin.environment.snapshot.check.dataobjects.ProcessElement;
import com.valsato.dart2.framework.plugin.environment.snapshot.result.SingleCheckResultImpl;
import com.valsato.dart2.framework.plugins.interfaces.EnvironmentCheckDartPlugin;
import com.valsato.dart2.framework.plugins.interfaces.EnvironmentSnapshotDartPlugin;

import oshi.SystemInfo;
import oshi.software.os.OSProcess;
import oshi.software.os.OperatingSystem;

public class ProcessCheck extends PluginImpl implements EnvironmentCheckDartPlugin {
    private final SystemInfo systemInfo = new SystemInfo();

    public ProcessCheck() {
    }

    @Override
    public EnvironmentSnapshotDartPlugin.CheckResult execute() {
        StringBuilder builder = new StringBuilder();

        OperatingSystem operatingSystem = systemInfo.getOperatingSystem();

        // A limit of 0 asks OSHI for all processes rather than a top-N slice.
        final OSProcess[] processes = operatingSystem.getProcesses(0, OperatingSystem.ProcessSort.NAME);
        for (OSProcess process : processes) {
            // A separator is appended after every line, including the last, so a non-empty list
            // ends with one trailing separator and an empty list gives an empty string.
            builder.append(new ProcessElement(process).toString()).append(System.getProperty("line.separator"));
        }

        return new SingleCheckResultImpl<String>(this, builder.toString());
    }
}
