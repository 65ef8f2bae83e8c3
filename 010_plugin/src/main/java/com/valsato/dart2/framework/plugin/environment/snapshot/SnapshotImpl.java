/*
 * Collects check results in the order they are added and stamps the moment the snapshot was
 * created.
 */
package com.valsato.dart2.framework.plugin.environment.snapshot;

import com.valsato.dart2.framework.plugins.interfaces.EnvironmentSnapshotDartPlugin;

import java.util.Date;
import java.util.LinkedList;
import java.util.List;

/**
 * Implementation of a <code>Snapshot</code> aggregating results of all <code>EnvironmentCheckDartPlugin</code>s.
 */
public class SnapshotImpl implements EnvironmentSnapshotDartPlugin.Snapshot
{
    private final List<EnvironmentSnapshotDartPlugin.CheckResult> results = new LinkedList<>();
    /**
     * Set once at construction, so it marks when collection began, not when the last result
     * arrived.
     */
    private final Date timestamp = new Date();

    public void addResult(EnvironmentSnapshotDartPlugin.CheckResult result) {
        this.results.add(result);
    }

    @Override
    public List<EnvironmentSnapshotDartPlugin.CheckResult> getResults() {
        // Returns the internal list itself, so changes made by a caller show up in this snapshot.
        return results;
    }

    @Override
    public Date getTimestamp() {
        return timestamp;
    }
}
