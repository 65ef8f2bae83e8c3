/*
 * Reads physical memory and swap figures through OSHI and reports four labelled values, each
 * wrapped as a JScience Measure in bytes so consumers receive the unit along with the number. Each
 * execute call asks the shared SystemInfo for the hardware layer again, so the figures reflect the
 * moment of the call.
 */
package com.valsato.dart2.framework.plugin.environment.snapshot.check;

import com.valsato.dart2.framework.plugin.PluginImpl;
import com.valsato.dart2.framework.plugin.environment.snapshot.result.KeyValueListCheckResultImpl;
import com.valsato.dart2.framework.plugins.interfaces.EnvironmentCheckDartPlugin;
import com.valsato.dart2.framework.plugins.interfaces.EnvironmentSnapshotDartPlugin;

import javax.measure.Measurable;
import javax.measure.Measure;
import javax.measure.unit.NonSI;

import oshi.SystemInfo;
import oshi.hardware.GlobalMemory;
import oshi.hardware.HardwareAbstractionLayer;

public class MemoryCheck extends PluginImpl implements EnvironmentCheckDartPlugin {
    /**
     * Created once per check and reused by every execute call.
     */
    private final SystemInfo systemInfo = new SystemInfo();

    @Override
    public EnvironmentSnapshotDartPlugin.CheckResult execute() {
        KeyValueListCheckResultImpl<String, Measurable> result = new KeyValueListCheckResultImpl<String, Measurable>(this);

        final HardwareAbstractionLayer hardwareAbstractionLayer = systemInfo.getHardware();
        final GlobalMemory memory = hardwareAbstractionLayer.getMemory();

        // Raw byte counts are kept unscaled, e.g. 16 GiB is reported as 17179869184 bytes.
        result.addKeyValue("Total Memory", Measure.valueOf(memory.getTotal(), NonSI.BYTE));
        result.addKeyValue("Available Memory", Measure.valueOf(memory.getAvailable(), NonSI.BYTE));
        result.addKeyValue("Total Swap", Measure.valueOf(memory.getSwapTotal(), NonSI.BYTE));
        // Swap is reported as used, while physical memory is reported as available, so the two
        // pairs are not directly comparable.
        result.addKeyValue("Used Swap", Measure.valueOf(memory.getSwapUsed(), NonSI.BYTE));

        return result;
    }
}
