/*
 * Shared base for snapshot check results. It holds the check that a result came from, so
 * subclasses supply only getResult, and getCheck returns the instance given to the constructor.
 */
package com.valsato.dart2.framework.plugin.environment.snapshot.result;

import com.valsato.dart2.framework.plugins.interfaces.EnvironmentCheckDartPlugin;
import com.valsato.dart2.framework.plugins.interfaces.EnvironmentSnapshotDartPlugin;

abstract class CheckResultBaseImpl implements EnvironmentSnapshotDartPlugin.CheckResult {
    private final EnvironmentCheckDartPlugin check;

    public CheckResultBaseImpl(EnvironmentCheckDartPlugin check) {
        this.check = check;
    }

    @Override
    public EnvironmentCheckDartPlugin getCheck() {
        return check;
    }
}
