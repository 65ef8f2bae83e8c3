package com.valsato.dart2.bosch.updateserver.settings;

import com.valsato.beds.settings.download.CloudSettingsDownloaderFacade;
import com.valsato.beds.settings.download.DownloadFailedException;
import com.valsato.dart2.bosch.updateserver.UPDATE_SERVER_URL;
import com.valsato.dart2.bosch.updateserver.UpdateServerConnection;

import java.io.File;

import org.apache.commons.lang3.StringUtils;

/**
 * Handles the download of cloud settings/files.
 * Two different files are downloaded, one for the settings
 * and one for the version.txt.
 *
 */
public class CloudSettingsDownloader implements CloudSettingsDownloaderFacade {

    private static final String CLOUD_SETTINGS_FILE_NAME = "settings.properties";
    private static final String VERSION_FILE_NAME = "version.txt";
	private UpdateServerConnection serverConnection = new UpdateServerConnection();

    public boolean isServerAvailable() {
        return this.serverConnection.isServerAvailable();
    }

    /**
     * Downloads the version file which contains the version of the cloud settings file online.
     *
     * @return The name/path of the version file.
     * @throws DownloadFailedException
     */
    public String downloadVersionFile() throws DownloadFailedException {
        return downloadFile(VERSION_FILE_NAME);
    }

    /**
     * Downloads the cloud settings file online.
     *
     * @return The path to the downloaded cloud settings file.
     * @throws DownloadFailedException
     */
    public String downloadCloudSettings() throws DownloadFailedException {
        return downloadFile(CLOUD_SETTINGS_FILE_NAME);
    }

    /**
     * Downloads the specified file.
     *
     * @param fileName
     * @return Path to the downloaded file.
     * @throws DownloadFailedException
     */
    private String downloadFile(String fileName) throws DownloadFailedException {
        // The file name is appended directly to the base URL with no separator added, so the base
        // value has to supply its own.
        String url = UPDATE_SERVER_URL.get(UPDATE_SERVER_URL.CLOUD_SETTINGS_DOWNLOAD) + fileName;
        // Blocks the calling thread until the download finishes.
        String filePath = serverConnection.downloadFileSync(url);

        if (wasDownloadSuccessful(filePath)) {
            return filePath;
        } else {
            // Failure is thrown rather than returned, so callers never receive a blank or dangling
            // path.
            throw new DownloadFailedException("Download of file '" + fileName + "' from server failed.");
        }
    }

    boolean wasDownloadSuccessful(String filePath) {
        // A download only counts as successful if the returned path is non-blank and the file
        // exists on disk. A null, empty or whitespace path, or a missing file, is treated as
        // failure.
        return StringUtils.isNotBlank(filePath) && new File(filePath).exists();
    }
}
