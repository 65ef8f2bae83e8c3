/*
 * Lists total and free space in bytes for every file system root. Each root adds two key-value
 * entries, total first, with the root's path inside the key.
 */
package com.valsato.dart2.framework.plugin.environment.snapshot.check;

import com.valsato.dart2.framework.plugin.PluginImpl;
import com.valsato.dart2.framework.plugin.environment.snapshot.result.KeyValueListCheckResultImpl;
import com.valsato.dart2.framework.plugins.interfaces.EnvironmentCheckDartPlugin;
import com.valsato.dart2.framework.plugins.interfaces.EnvironmentSnapshotDartPlugin;

import java.io.File;

import javax.measure.Measurable;
import javax.measure.Measure;
import javax.measure.unit.NonSI;

/**
 * Collects information about available and total disk space on all disk drives.
 *
 */
public class DiskStorageCheck extends PluginImpl implements EnvironmentCheckDartPlugin
{
    private static final String TOTAL_SPACE_KEY ="%s total space: ";
    private static final String FREE_SPACE_KEY ="%s free space: ";
    /**
     * Read once when the class loads, so roots that appear later are not reported.
     */
    private static final File[] ROOT_DEVICES = File.listRoots();

    @Override
    public EnvironmentSnapshotDartPlugin.CheckResult execute() {
        final KeyValueListCheckResultImpl<String, Measurable> result = new KeyValueListCheckResultImpl<>(this);
        for (File disk : ROOT_DEVICES) {
            // The key uses the root's path, for example "C:\ total space: ". A size of 0 means the
            // root does not name a partition, as File.getTotalSpace reports it.
            result.addKeyValue(String.format(TOTAL_SPACE_KEY, disk), Measure.valueOf(disk.getTotalSpace(), NonSI.BYTE));
            result.addKeyValue(String.format(FREE_SPACE_KEY, disk), Measure.valueOf(disk.getFreeSpace(), NonSI.BYTE));
        }

        return result;
    }
}
