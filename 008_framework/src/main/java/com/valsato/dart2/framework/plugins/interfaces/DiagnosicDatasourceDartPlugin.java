package com.valsato.dart2.framework.plugins.interfaces;

import java.net.URL;

public interface DiagnosicDatasourceDartPlugin extends DartPlugin {

    /**
     * Retrieves the descriptions of all databases provided by a DART plugin
     * such as an ODX database.
     * @return all Database Descriptions Files - PDX or ODX
     */
    URL[] getFiles();

    /**
     * Returned as a String alongside getFiles; the interface fixes no format for it.
     */
    String getEncryptionKey();
}
