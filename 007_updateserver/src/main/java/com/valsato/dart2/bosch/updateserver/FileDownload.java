package com.valsato.dart2.bosch.updateserver;

import com.valsato.dart2.framework.util.ProgressAwareInputStream;
import com.valsato.ebike.common.util.FileIOUtil;

import java.io.File;
import java.io.IOException;
import java.net.HttpURLConnection;

import org.apache.commons.io.FileUtils;
import org.apache.commons.io.FilenameUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * File downloader implementation able to download files from an URL and provide
 * the progress information via a callback interface.
 *
 * This class also has a method for aborting an ongoing download.
 */
class FileDownload {
    private static final Logger LOGGER = LoggerFactory.getLogger(FileDownload.class);

    private static final int CONNECT_TIMEOUT = 2000; // Millisecond

    private static final int DOWNLOAD_THREAD_SUSPEND_TIME = 100; // Millisecond

    private static final int DOWNLOAD_PROGRESS_STEP_SIZE = 1; // percent

    private static final int PROGRESS_MAX_VALUE = 100;

    /**
     * Progress from the stream is held at 99 until the file is fully written, so 100 is reported
     * only once the copy has returned.
     */
    private static final int PROGRESS_DOWNLOAD_FINISHED_VALUE = PROGRESS_MAX_VALUE - 1;

    private float progress = 0.0f;

    private String pathOfDownloadedFile = "";

    private String downloadUrl = "";

    /**
     * Indicates if file download is aborted
     */
    private volatile boolean abortFileDownload = false;

    private final UpdateServerConnection updateServerConnection;

    private final int readTimeout;

    /**
     * @param con the update server connection
     * @param readTimeoutIn the timeout for the http connection
     */
    FileDownload(final UpdateServerConnection con, final int readTimeoutIn) {
        updateServerConnection = con;
        readTimeout = readTimeoutIn;
    }

    /**
     * Gets new {@link HttpURLConnection} from the update server connection with timeout values set.
     * @param url
     * @return an HttpURLConnection to update server with given url
     */
    private HttpURLConnection getUrlConnection(String url) {
        HttpURLConnection urlConnect = updateServerConnection.getConnection(url);
        urlConnect.setConnectTimeout(CONNECT_TIMEOUT);
        urlConnect.setReadTimeout(readTimeout);
        return urlConnect;
    }

    /**
     * Downloads the file from {@link #downloadUrl}. This method is synchronous and also has a
     * progress callback. It provides the possibility to abort the download by calling
     * the method {@link #abortDownloadFileFromURL()}
     *
     * @param progressListener listener informed about the download progress, may be null
     */
    private void startDownload(final DownloadProgressStateListener progressListener) {
        try {
            FileIOUtil.markTmpFilesForDeletion();
            // Every download starts with a 100 ms pause, even the first one.
            suspendDownload();
            // The request goes to a path built from downloadUrl by the server connection, while
            // the local file name below comes from the unmodified downloadUrl.
            HttpURLConnection httpConnect = getUrlConnection(updateServerConnection.appendRandomNumberToPath(downloadUrl));
            try {
                httpConnect.connect();
                // A missing or zero length is only logged and the download still runs.
                if (httpConnect.getContentLength() < 1) {
                    LOGGER.warn("Content length could not be obtained.");
                }

                String filename = FilenameUtils.getName(downloadUrl);
                // The URL's file name becomes the suffix, so ".../map.zip" gives a temp file like
                // "Ebike_tmp<digits>map.zip" that keeps the extension.
                File tmpFile = File.createTempFile("Ebike_tmp", filename);
                downloadFileProgressAwareStream(tmpFile, httpConnect, progressListener);
                LOGGER.info("Download successful:{}", filename);
            } finally {
                // Runs on success and failure alike, so the connection is never left open by this
                // method.
                httpConnect.disconnect();
            }

        } catch (IOException ex) {
            LOGGER.error("Error downloading file", ex);
            // On failure, progress is -1 and pathOfDownloadedFile stays empty, so
            // getDownloadedPath returns "".
            progress = -1;
        }
    }

    /**
     * Suspend the download thread e.g. every time a new file is downloaded.
     */
    private void suspendDownload() {
        try {
            Thread.sleep(DOWNLOAD_THREAD_SUSPEND_TIME);
        } catch (InterruptedException ex) {
            LOGGER.error("Error suspending download thread", ex);
            // Restores the interrupt flag cleared by the caught exception. The download still goes
            // ahead after this.
            Thread.currentThread().interrupt();
        }
    }

    /**
     * Downloads a file from given connection using the progress aware input
     * stream. On every progress step the listener is informed and, if the abort
     * flag is set, the connection is disconnected.
     *
     * @param localFile the file object to save the download result to
     * @param con the connection to download from
     * @param progressListener listener informed about the download progress, may be null
     * @throws IOException if the download fails
     */
    private void downloadFileProgressAwareStream(final File localFile, final HttpURLConnection con,
                                                 final DownloadProgressStateListener progressListener) throws IOException {
        try (ProgressAwareInputStream progStream = new ProgressAwareInputStream(con.getInputStream(),
                    con.getContentLength(), DOWNLOAD_PROGRESS_STEP_SIZE, con)) {
            progStream.setOnProgressListener((percentage, data) -> {
                // Called once per percent step. Values of 100 or more are clamped to 99 here, and
                // only the code after the copy reports 100.
                progress = percentage < PROGRESS_MAX_VALUE
                        ? percentage
                        : PROGRESS_DOWNLOAD_FINISHED_VALUE;
                LOGGER.debug("Download progress: {}", progress);

                if (progressListener != null) {
                    progressListener.onDownloadProgressStateChanged((int)progress);
                }

                // An abort only takes effect inside this callback, that is at the next progress
                // step. Data is the connection handed to the stream constructor.
                if (abortFileDownload && data != null) {
                    ((HttpURLConnection) data).disconnect();
                }
            });
            FileUtils.copyInputStreamToFile(progStream, localFile);

            // Set only after the copy returns, so any exception leaves the path empty.
            pathOfDownloadedFile = localFile.getAbsolutePath();
            progress = PROGRESS_MAX_VALUE;            
            long bytes = new File(pathOfDownloadedFile).length();
            LOGGER.info("Download of file {} (size: {} bytes) finished successfully with progress {}%",
                    localFile.getName(),
                    bytes,
                    progress);
            if (progressListener != null) {
                progressListener.onDownloadProgressStateChanged((int)progress);
            }
        }
    }

    /**
     * @return path of file downloaded from url. Path is empty in case of failure.
     */
    String getDownloadedPath() {
        return pathOfDownloadedFile;
    }

    /**
     * Downloads a file from a given url to a temporary file on disk.
     *
     * @param fileURL URL of the file to download.
     */
    void downloadFileFromURLSync(String fileURL) {
        downloadFileFromURLSync(fileURL, null);
    }

    void downloadFileFromURLSync(String fileURL, final DownloadProgressStateListener progressListener) {
        // Each call clears all state, including an abort requested before the call. An abort must
        // therefore be requested while the download runs.
        abortFileDownload = false;
        progress = 0.0f;
        pathOfDownloadedFile = "";
        downloadUrl = fileURL;
        startDownload(progressListener);
    }

    /**
     * Abort the currently downloading file. The connection is disconnected on the next
     * progress step, so the local downloaded file may be incomplete and should not be used.
     */
    void abortDownloadFileFromURL() {
        abortFileDownload = true;
    }

    /**
     * @return true if the download was requested to be aborted
     */
    boolean getAbortFileDownload() {
        return abortFileDownload;
    }
}
