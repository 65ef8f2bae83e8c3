/*
 * Builds a new string map that describes a connecting client. The caller supplies the id, user
 * level and application version. The running JVM supplies the OS name, OS architecture, Java
 * version, data model and the current Swing look-and-feel name. The public constants are the map
 * keys, and getClientProperties fills only the first group of them, not the client-config keys.
 */
package com.valsato.dart2.bosch.remote.common.dto;

import java.util.HashMap;
import java.util.Map;

import javax.swing.UIManager;

public final class ClientPropertiesFactory {

    public static final String FIELD_CLIENT_ID = "clientID";

    private ClientPropertiesFactory() {

    }

    public static final String FIELD_USER_LEVEL = "userLevel";
    public static final String FIELD_APPLICATIONVERSION = "application.version";
    public static final String FIELD_SUNARCHDATAMODEL = "sun.arch.data.model";
    public static final String FIELD_JAVAVERSION = "java.version";
    public static final String FIELD_LOOKANDFEEL = "lookandfeel";
    public static final String FIELD_OSARCHITECTURE = "os.architecture";
    public static final String FIELD_OSNAME = "os.name";
    public static final String FIELD_CLIENT_CONFIG = "client.config";
    public static final String FIELD_CLIENT_CONFIG_IMAGE_COMPRESSION = "imgCompression";
    public static final String FIELD_CLIENT_CONFIG_FULL_IMAGE_INTERVAL = "fullImgInterval";
    public static final String FIELD_CLIENT_CONFIG_PART_IMAGE_INTERVAL = "partialImgInterval";

    /**
     * Returns a fresh HashMap on every call, so each caller owns its copy. A system property that
     * is absent goes in as a null value, which HashMap accepts.
     */
    public static Map<String, String> getClientProperties(final String clientId, final String tokenId, final String userLevel, final String appVersion) {
        Map<String, String> result = new HashMap<>();
        result.put(FIELD_CLIENT_ID, clientId);
        result.put(FIELD_USER_LEVEL, userLevel);

        result.put(FIELD_OSNAME, System.getProperty("os.name"));
        // The key here is os.architecture, while the value is read from the os.arch system
        // property, so the two names differ.
        result.put(FIELD_OSARCHITECTURE, System.getProperty("os.arch"));
        result.put(FIELD_LOOKANDFEEL, UIManager.getLookAndFeel().getName());
        result.put(FIELD_JAVAVERSION, System.getProperty("java.version"));
        result.put(FIELD_SUNARCHDATAMODEL, System.getProperty("sun.arch.data.model"));
        result.put(FIELD_APPLICATIONVERSION, appVersion);

        return result;
    }
    public static final String FIELD_CLIENT_CONFIG_SCALE_MODE = "scaleMode";
}
