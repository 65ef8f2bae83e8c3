/*
 * Wraps one value, fixed at construction, as a check result. getResult returns it typed as Object,
 * so callers must cast it back to T.
 */
package com.valsato.dart2.framework.plugin.environment.snapshot.result;

import com.valsato.dart2.framework.plugins.interfaces.EnvironmentCheckDartPlugin;
import com.valsato.dart2.framework.plugins.interfaces.EnvironmentSnapshotDartPlugin;

public class SingleCheckResultImpl<T> extends CheckResultBaseImpl implements EnvironmentSnapshotDartPlugin.CheckResult {

    private final T result;

    public SingleCheckResultImpl(EnvironmentCheckDartPlugin check, T result) {
        super(check);
        this.result = result;
    }

    @Override
    public Object getResult() {
        return result;
    }
}
