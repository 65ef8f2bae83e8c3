/*
 * One environment check whose execute returns a CheckResult that links back through getCheck.
 */
package com.valsato.dart2.framework.plugins.interfaces;

public interface EnvironmentCheckDartPlugin extends DartPlugin {

    EnvironmentSnapshotDartPlugin.CheckResult execute();
}
