/*
 * Gathers host facts through OSHI into one key-value result: the operating system description, CPU
 * frequency, physical core count, total memory and uptime. Numbers are wrapped as measures with
 * units so that their unit travels with the value.
 */
package com.valsato.dart2.framework.plugin.environment.snapshot.check;

import com.valsato.dart2.framework.plugin.PluginImpl;
import com.valsato.dart2.framework.plugin.environment.snapshot.result.KeyValueListCheckResultImpl;
import com.valsato.dart2.framework.plugins.interfaces.EnvironmentCheckDartPlugin;
import com.valsato.dart2.framework.plugins.interfaces.EnvironmentSnapshotDartPlugin;

import javax.measure.Measure;
import javax.measure.unit.NonSI;
import javax.measure.unit.SI;
import javax.measure.unit.Unit;

import oshi.SystemInfo;
import oshi.hardware.CentralProcessor;
import oshi.hardware.GlobalMemory;
import oshi.hardware.HardwareAbstractionLayer;
import oshi.software.os.OperatingSystem;

/**
 * Collects information on the host system.
 * <p>
 * This plugin currently collects basic informations like the OS version,
 * CPU frequency, number of physical CPUs, total physical
 * memory and the current system uptime.
 *
 *
 */
public class GeneralHostInformationCheck extends PluginImpl implements EnvironmentCheckDartPlugin
{
    private final SystemInfo systemInfo = new SystemInfo();

    /**
     * Create the result.
     *
     * @return KeyValueListCheckResult
     */
    @Override
    public EnvironmentSnapshotDartPlugin.CheckResult execute() {
        // Object values let plain strings and Measure objects share one result.
        final KeyValueListCheckResultImpl<String, Object> result = new KeyValueListCheckResultImpl<>(this);
        final OperatingSystem operatingSystem = this.systemInfo.getOperatingSystem();
        final HardwareAbstractionLayer hardwareAbstractionLayer = this.systemInfo.getHardware();

        result.addKeyValue("Operating System", operatingSystem.toString());

        final GlobalMemory memory = hardwareAbstractionLayer.getMemory();
        final CentralProcessor processor = hardwareAbstractionLayer.getProcessor();
        // The vendor frequency is wrapped in hertz. It is not converted to another unit.
        result.addKeyValue("CPU frequency", Measure.valueOf(processor.getVendorFreq(), SI.HERTZ));
        // Unit.ONE marks a plain count with no physical unit, for example 4 physical cores.
        result.addKeyValue("CPU cores", Measure.valueOf(processor.getPhysicalProcessorCount(), Unit.ONE));
        result.addKeyValue("Total memory", Measure.valueOf(memory.getTotal(), NonSI.BYTE));
        // Uptime is wrapped in seconds, so for example 3600 reads as 3600 s, one hour.
        result.addKeyValue("Uptime", Measure.valueOf(processor.getSystemUptime(), SI.SECOND));

        return result;
    }
}
