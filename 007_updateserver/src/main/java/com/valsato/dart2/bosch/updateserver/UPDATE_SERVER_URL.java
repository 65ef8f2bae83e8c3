package com.valsato.dart2.bosch.updateserver;

import com.valsato.beds.settings.SettingsProxy;
import com.valsato.dart2.framework.plugins.exceptions.ConfigurationNotFoundException;

import java.net.MalformedURLException;
import java.net.URI;
import java.net.URISyntaxException;
import java.net.URL;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Path types of the update server.
 */
public enum UPDATE_SERVER_URL {

    /** URL-Path for PC tool update. */
    PC_TOOL_UPDATE,

    /** URL-Path for BUI27x map download. */
    MAP_BUI27X_DOWNLOAD,

    /** URL-Path for BUI350 map download. */
    MAP_BUI350_DOWNLOAD,

    /** URL-Path for ABS data mining. */
    ABS_DATA_MINING,

    /** URL-Path for container download */
    CONTAINER_DOWNLOAD,

    /** URL-Path for a new "blacklist" */
    BLACKLIST_DOWNLOAD,

    /** URL-Path for a new data structure for the BCT warranty tool */
    BCT_WARRANTY_DOWNLOAD,

    /** URL-Path for cloud settings */
    CLOUD_SETTINGS_DOWNLOAD;

    private static final Logger LOGGER = LoggerFactory.getLogger(UPDATE_SERVER_URL.class);

    private static final String BASE_ESLOS_URL_DEFAULT = "https://download-host.example";

    static final String PC_TOOL_UPDATE_PATH = "/data/DiagnosisSoftware/Update/";

    static final String DOWNLOAD_MAP_BUI27X_BASE_PATH = "/data/DiagnosisSoftware/Map/";

    static final String DOWNLOAD_MAP_BUI350_BASE_PATH = "/data/DiagnosisSoftware/Map_BUI350/";

    static final String DOWNLOAD_CFF2_CONTAINER_PATH = "/cff2";

    /**
     * Same path as DOWNLOAD_CFF2_CONTAINER_PATH, so ABS_DATA_MINING and CONTAINER_DOWNLOAD resolve
     * to the same URI.
     */
    static final String ABS_DATA_MINING_PATH = "/cff2";

    static final String BLACKLIST_DOWNLOAD_PATH = "/data/DiagnosisSoftware/Blacklist/";

    static final String BCT_WARRANTY_DOWNLOAD_PATH = "/data/DiagnosisSoftware/BCT/";

    static final String CLOUD_SETTINGS_DOWNLOAD_PATH = "/data/DiagnosisSoftware/settings/";

    /**
     * Returns update server url depending on configured global setting. If an {@link ConfigurationNotFoundException},
     * {@link MalformedURLException} or {@link URISyntaxException} occurs, it returns {@value #BASE_ESLOS_URL_DEFAULT}
     *
     * @return URI
     */
    public static URI getBaseUrl() {
        try {
            String eslosUrl = SettingsProxy.getInstance().getGlobalSettings()
                .getProperty("eslos_url");
            URL eslosURL = new URL(eslosUrl);
            return new URL(eslosURL.getProtocol(), eslosURL.getHost(), eslosURL.getPort(), "").toURI();
        } catch (ConfigurationNotFoundException | MalformedURLException e) {
            // Every failure falls through to the fixed default host, so this method always returns
            // a URI.
            LOGGER.error("Error loading eslos URL, using default: {}", BASE_ESLOS_URL_DEFAULT, e);
        } catch (URISyntaxException ex) {
            LOGGER.error("Update Server URL not valid", ex);
        }
        return URI.create(BASE_ESLOS_URL_DEFAULT);
    }

    /**
     * @return default update server base uri {@value #BASE_ESLOS_URL_DEFAULT}
     */
    public static URI getDefaultBaseUrl() {
        // Returns the fallback host without reading settings.
        return URI.create(BASE_ESLOS_URL_DEFAULT);
    }

    /**
     * Returns the full path to the update server folder.
     *
     * @param pathType path type which is used to get the corresponding path
     * @return path of the update server folder requested
     */
    public static URI get(final UPDATE_SERVER_URL pathType) {
        String path;
        // A null pathType throws NullPointerException at this switch.
        switch (pathType) {
            case BLACKLIST_DOWNLOAD:
                path = BLACKLIST_DOWNLOAD_PATH;
                break;
            case PC_TOOL_UPDATE:
                path = PC_TOOL_UPDATE_PATH;
                break;
            case MAP_BUI27X_DOWNLOAD:
                path = DOWNLOAD_MAP_BUI27X_BASE_PATH;
                break;
            case MAP_BUI350_DOWNLOAD:
                path = DOWNLOAD_MAP_BUI350_BASE_PATH;
                break;
            case ABS_DATA_MINING:
                path = ABS_DATA_MINING_PATH;
                break;
            case CONTAINER_DOWNLOAD:
                path = DOWNLOAD_CFF2_CONTAINER_PATH;
                break;
            case BCT_WARRANTY_DOWNLOAD:
                path = BCT_WARRANTY_DOWNLOAD_PATH;
                break;
            case CLOUD_SETTINGS_DOWNLOAD:
                path = CLOUD_SETTINGS_DOWNLOAD_PATH;
                break;
            // Reached only by a constant without a case above. The result is then the bare base
            // URI.
            default:
                LOGGER.error("No path defined for path type");
                path = "";
                break;
        }

        return URI.create(getBaseUrl().toString() + path);
    }
}
