package com.valsato.dart2.bosch.updateserver;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.concurrent.ThreadLocalRandom;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Connection to the update server: availability, connections and synchronous downloads.
 */
public class UpdateServerConnection {

    private static final Logger LOGGER = LoggerFactory.getLogger(UpdateServerConnection.class);

    private static final int CONNECT_TIMEOUT = 2000; // Millisecond
    private static final int READ_TIMEOUT = 10000; // Millisecond

    /**
     * @return true if the update server answers at its base URL, false on any error
     */
    public boolean isServerAvailable() {
        try {
            final HttpURLConnection connection = getConnection(UPDATE_SERVER_URL.getBaseUrl().toString());
            connection.setConnectTimeout(CONNECT_TIMEOUT);
            connection.setReadTimeout(CONNECT_TIMEOUT);
            try {
                return connection.getResponseCode() > 0;
            } finally {
                connection.disconnect();
            }
        } catch (IOException | RuntimeException e) {
            LOGGER.warn("Update server not available", e);
            return false;
        }
    }

    /**
     * @param url the URL to connect to
     * @return a new, not yet connected HttpURLConnection
     * @throws UncheckedIOException if the URL is malformed or no connection can be made
     */
    public HttpURLConnection getConnection(String url) {
        try {
            return (HttpURLConnection) new URL(url).openConnection();
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    /**
     * Appends a random query parameter, so no cache between here and the server answers instead
     * of the server.
     */
    public String appendRandomNumberToPath(String url) {
        return url + (url.contains("?") ? "&" : "?") + "rnd=" + ThreadLocalRandom.current().nextInt(Integer.MAX_VALUE);
    }

    /**
     * Downloads the URL to a temp file.
     *
     * @return the path of the downloaded file, "" on failure
     */
    public String downloadFileSync(String url) {
        final FileDownload download = new FileDownload(this, READ_TIMEOUT);
        try {
            download.downloadFileFromURLSync(url);
        } catch (UncheckedIOException e) {
            LOGGER.error("Error downloading {}", url, e);
            return "";
        }
        return download.getDownloadedPath();
    }
}
