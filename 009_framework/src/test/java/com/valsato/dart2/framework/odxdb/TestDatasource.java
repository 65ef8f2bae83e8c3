package com.valsato.dart2.framework.odxdb;

import com.valsato.dart2.framework.plugins.interfaces.DiagnosicDatasourceDartPlugin;
import com.valsato.dart2.framework.plugins.interfaces.Microservice;

import java.net.URL;
import java.util.UUID;

/**
 * The caller's datasource, registered for the PluginManager in the test resources; tests set its
 * files and key.
 */
public class TestDatasource implements DiagnosicDatasourceDartPlugin {

    static URL[] files;
    static String key;

    public URL[] getFiles() { return files; }
    public String getEncryptionKey() { return key; }
    public String getVersion() { return "1"; }
    public String getName() { return "test datasource"; }
    public String getBundle() { return "test"; }
    public UUID getUuid() { return new UUID(1, 1); }
    public Microservice getWebContainer() { return null; }
    public boolean isSingleton() { return true; }
}
