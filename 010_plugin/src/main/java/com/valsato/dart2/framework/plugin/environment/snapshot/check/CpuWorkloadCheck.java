/*
 * Reports the system load average for the last 1, 5 and 15 minutes, read through OSHI. The three
 * values are each rounded to two decimals and put into one formatted line as a single result.
 */
package com.valsato.dart2.framework.plugin.environment.snapshot.check;

import com.valsato.dart2.framework.plugin.PluginImpl;
import com.valsato.dart2.framework.plugin.environment.snapshot.result.SingleCheckResultImpl;
import com.valsato.dart2.framework.plugins.interfaces.EnvironmentCheckDartPlugin;
import com.valsato.dart2.framework.plugins.interfaces.EnvironmentSnapshotDartPlugin;

import java.util.Locale;

import oshi.SystemInfo;

/**
 * Collects and formats the current CPU workload information.
 *
 */
public class CpuWorkloadCheck extends PluginImpl implements EnvironmentCheckDartPlugin
{
    private static final int SYSTEM_LOAD_ELEMENTS = 3;
    private static final String LOAD_AVERAGE_OUTPUT = "Load average - last 1/5/15 minutes (%s/%s/%s)";
    private final SystemInfo systemInfo = new SystemInfo();

    @Override
    public EnvironmentSnapshotDartPlugin.CheckResult execute() {
        // Asking for 3 elements makes indexes 0 to 2 below valid; they hold the 1, 5 and 15 minute
        // averages.
        final double[] systemLoadAverage = this.systemInfo.getHardware().getProcessor().getSystemLoadAverage(SYSTEM_LOAD_ELEMENTS);
        return new SingleCheckResultImpl<>(this,
         String.format(LOAD_AVERAGE_OUTPUT,
         formatDoubleValue(systemLoadAverage[0]),
         formatDoubleValue(systemLoadAverage[1]),
         formatDoubleValue(systemLoadAverage[2])));
    }

    private static String formatDoubleValue(double loadAverageValue) {
        // Locale.US keeps the dot as decimal separator whatever the default locale. For example,
        // 0.5 becomes "0.50" and not "0,50", and a negative value such as -1.0 becomes "-1.00".
        return String.format(Locale.US, "%.2f", loadAverageValue);
    }
}
