package com.valsato.dart2.framework.plugin.environment.snapshot;

import com.valsato.dart2.framework.plugin.PluginImpl;
import com.valsato.dart2.framework.plugins.PluginManager;
import com.valsato.dart2.framework.plugins.interfaces.EnvironmentCheckDartPlugin;
import com.valsato.dart2.framework.plugins.interfaces.EnvironmentSnapshotDartPlugin;

import java.util.List;

/**
 * Plugin for creating reports about the local host system where DART 2 is executed.
 * <p>
 * This plugin executes all <code>EnvironmentCheckDartPlugin</code>s to collect information and formats this data
 * into a <code>Snapshot</code>.
 *
 *
 * @see EnvironmentCheckDartPlugin
 */
public class EnvironmentSnapshotPluginImpl extends PluginImpl implements EnvironmentSnapshotDartPlugin
{

    /**
     * Executes all <code>EnvironmentCheckDartPlugin</code>s and aggregates them into a snapshot representing the state
     * of the host system on which DART2 is run.
     *
     * @see EnvironmentCheckDartPlugin
     * @return Snapshot aggregating the execution results of all EnvironmentCheckDartPlugins.
     */
    @Override
    public Snapshot createSnapshot() {
        // The checks are looked up on every call, so checks registered after this plugin was
        // created are included.
        final List<EnvironmentCheckDartPlugin> environmentChecks = PluginManager.getInstance().getPlugins(EnvironmentCheckDartPlugin.class);
        return createSnapshot(environmentChecks);
    }

    /**
     * Package-private overload that takes the checks directly, so they can be supplied without
     * going through the PluginManager.
     */
    Snapshot createSnapshot(List<EnvironmentCheckDartPlugin> environmentChecks) {
        // An empty list yields a snapshot with no results.
        return getResults(environmentChecks.toArray(new EnvironmentCheckDartPlugin[environmentChecks.size()]));
    }

    /**
     * Get all results from the specified environment checks.
     */
    @Override
    public Snapshot getResults(EnvironmentCheckDartPlugin... environmentChecks) {
        // One result per check, in the order given. An exception from any check propagates, and no
        // snapshot is returned.
        final SnapshotImpl result = new SnapshotImpl();
        for (EnvironmentCheckDartPlugin envCheck : environmentChecks) {
            // Whatever execute returns is added as is, including null.
            result.addResult(envCheck.execute());
        }

        return result;
    }
}
