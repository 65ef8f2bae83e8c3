package com.valsato.beds.settings.download;

/**
 * Stand-in for the settings library's download interface (outside library): what a cloud
 * settings downloader offers.
 */
public interface CloudSettingsDownloaderFacade {

    boolean isServerAvailable();

    /**
     * @return path of the downloaded version file
     */
    String downloadVersionFile() throws DownloadFailedException;

    /**
     * @return path of the downloaded cloud settings file
     */
    String downloadCloudSettings() throws DownloadFailedException;
}
