/*
 * Builds a check result from key-value pairs added one at a time after construction. getResult
 * returns the live map itself, so pairs added later show up through a result already handed out.
 */
package com.valsato.dart2.framework.plugin.environment.snapshot.result;

import com.valsato.dart2.framework.plugins.interfaces.EnvironmentCheckDartPlugin;
import com.valsato.dart2.framework.plugins.interfaces.EnvironmentSnapshotDartPlugin;

import java.util.LinkedHashMap;
import java.util.Map;

public final class KeyValueListCheckResultImpl<K, V> extends CheckResultBaseImpl implements EnvironmentSnapshotDartPlugin.CheckResult {
    private final Map<K, V> resultMap = new LinkedHashMap<>();

    public KeyValueListCheckResultImpl(EnvironmentCheckDartPlugin check) {
        super(check);
    }

    @Override
    public Object getResult() {
        return resultMap;
    }

    public void addKeyValue(K key, V value) {
        // A repeated key replaces its value but keeps its first position, so adding keys a, b, a
        // gives the order a, b.
        resultMap.put(key, value);
    }
}
