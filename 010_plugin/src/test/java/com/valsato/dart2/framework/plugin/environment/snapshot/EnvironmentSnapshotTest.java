/*
 * Checks that the snapshot plugin found through PluginManager runs every registered environment
 * check once. The snapshot's results follow the order of PluginManager's list of check plugins.
 * Each result carries its check and a non-null result, and the snapshot's timestamp is not earlier
 * than the start of the test. getResults with chosen checks is expected to answer only those
 * checks, in argument order, and an empty list when given none.
 */
package com.valsato.dart2.framework.plugin.environment.snapshot;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.valsato.dart2.framework.plugins.PluginManager;
import com.valsato.dart2.framework.plugins.interfaces.EnvironmentCheckDartPlugin;
import com.valsato.dart2.framework.plugins.interfaces.EnvironmentSnapshotDartPlugin;
import com.valsato.dart2.framework.plugins.interfaces.EnvironmentSnapshotDartPlugin.CheckResult;
import com.valsato.dart2.framework.plugins.interfaces.EnvironmentSnapshotDartPlugin.Snapshot;

import java.util.Date;
import java.util.List;

import org.junit.jupiter.api.Test;

class EnvironmentSnapshotTest {

    @Test
    void snapshotHoldsOneResultPerRegisteredCheck() throws Exception {
        // Taken before the snapshot so the timestamp assertion at the end has a lower bound; that
        // assertion also accepts an equal time.
        Date before = new Date();
        EnvironmentSnapshotDartPlugin plugin = PluginManager.getInstance().getSinglePlugin(EnvironmentSnapshotDartPlugin.class);
        Snapshot snapshot = plugin.createSnapshot();
        List<EnvironmentCheckDartPlugin> checks = PluginManager.getInstance().getPlugins(EnvironmentCheckDartPlugin.class);
        assertEquals(15, checks.size());
        // The index-by-index pairing below relies on getPlugins handing back the same instances,
        // in the same order, on each call.
        assertSame(checks.get(0), PluginManager.getInstance().getPlugins(EnvironmentCheckDartPlugin.class).get(0));
        assertEquals(15, snapshot.getResults().size());
        for (int i = 0; i < checks.size(); i++) {
            CheckResult result = snapshot.getResults().get(i);
            assertSame(checks.get(i), result.getCheck());
            assertTrue(result.getResult() != null, checks.get(i).getClass().getSimpleName());
        }
        assertFalse(snapshot.getTimestamp().before(before));

        assertEquals(2, plugin.getResults(checks.get(1), checks.get(3)).getResults().size());
        assertSame(checks.get(3), plugin.getResults(checks.get(1), checks.get(3)).getResults().get(1).getCheck());
        assertTrue(plugin.getResults().getResults().isEmpty());
    }
}
