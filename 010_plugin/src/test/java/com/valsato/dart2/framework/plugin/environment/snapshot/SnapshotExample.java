/*
 * Small runnable program that looks up the single snapshot plugin, creates one snapshot and prints
 * one line per check result: the check's simple class name, then its result.
 */
package com.valsato.dart2.framework.plugin.environment.snapshot;

import com.valsato.dart2.framework.plugins.PluginManager;
import com.valsato.dart2.framework.plugins.interfaces.EnvironmentSnapshotDartPlugin;
import com.valsato.dart2.framework.plugins.interfaces.EnvironmentSnapshotDartPlugin.CheckResult;

/**
 * The README's example: takes the environment snapshot through the PluginManager and prints each
 * check's result.
 */
public class SnapshotExample {

    public static void main(String[] args) throws Exception {
        EnvironmentSnapshotDartPlugin plugin = PluginManager.getInstance().getSinglePlugin(EnvironmentSnapshotDartPlugin.class);
        // The result is joined by string concatenation, so a map-valued result prints in the map's
        // own toString format and a null result prints as "null".
        for (CheckResult result : plugin.createSnapshot().getResults()) {
            System.out.println(result.getCheck().getClass().getSimpleName() + ": " + result.getResult());
        }
    }
}
