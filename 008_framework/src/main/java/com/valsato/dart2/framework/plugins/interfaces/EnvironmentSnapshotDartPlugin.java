/*
 * Gathers CheckResults into timestamped Snapshots, either through createSnapshot or for the checks
 * passed as varargs to getResults.
 */
package com.valsato.dart2.framework.plugins.interfaces;

import java.util.Date;
import java.util.List;

public interface EnvironmentSnapshotDartPlugin extends DartPlugin {

    Snapshot createSnapshot();

    Snapshot getResults(EnvironmentCheckDartPlugin... checks);

    public interface Snapshot {

        List<CheckResult> getResults();

        Date getTimestamp();
    }

    public interface CheckResult {

        EnvironmentCheckDartPlugin getCheck();

        Object getResult();
    }
}
