package com.valsato.dart2.bosch.updateserver;

import java.net.HttpURLConnection;

/**
 * Helper class to keep track of the state of a download.
 * Counts the downloaded bytes and calculates the progress in percent
 * of the total download size.
 * <p>
 * As the state is static, only one download can be tracked at the same time.
 */
public class DownloadStreamProgress {

    protected static long mTotalDownloadSize = 0;
    protected static long mDownloadedBytes = 0;

    /**
     * @return returns total download size in bytes
     */
    private static long getTotalDownloadSize() {
        return mTotalDownloadSize;
    }

    /**
     * Sets the total download size in bytes from the "content-length" header of the
     * given {@link HttpURLConnection}, or -1 if the header is missing.
     * <p>
     * This size is used to calculate the progress of the current download in percent
     * of the whole file.<br>
     * <code>downloadProgress% = <downloadedBytes> * 100 / <totalDownloadSize></code>
     * <p>
     * The number of downloaded bytes is reset to 0.
     * @param httpConnection the connection to read the content length from
     */
    public static void setTotalDownloadSize(HttpURLConnection httpConnection) {

        String contentLength = httpConnection.getHeaderField("content-length");
        if (contentLength != null) {
            // The header must hold a decimal number, or Long.valueOf throws NumberFormatException
            // to the caller.
            mTotalDownloadSize = Long.valueOf(contentLength);
        } else {
            // Marks the size as unknown, which makes getDownloadProgress return -1.
            mTotalDownloadSize = -1L;
        }
        // The counters are static and shared, so the count from an earlier download must be
        // cleared before the new one starts.
        setDownloadedBytes(0);
    }

    /**
     * @return returns the number of bytes downloaded
     */
    private static long getDownloadedBytes() {
        return mDownloadedBytes;
    }

    /**
     * Setter method for the amount of bytes downloaded.
     * <p>
     * Use {@link #addDownloadedBytes(int)} to add the size of recently downloaded data.
     * @param downloadedSize the current amount of downloaded bytes
     * @see #addDownloadedBytes(int)
     */
    private static void setDownloadedBytes(long downloadedSize) {
        mDownloadedBytes = downloadedSize;
    }

    /**
     * Add the given amount of bytes to the already downloaded bytes.
     * @param addDownloadedSize number of bytes to add
     */
    public static void addDownloadedBytes(int addDownloadedSize) {
        setDownloadedBytes(getDownloadedBytes() + addDownloadedSize);
    }

    /**
     * @return the download progress in percent, or -1 if the total download size is unknown
     */
    public static int getDownloadProgress() {

        int downloadProgress = 0;
        float downloadedBytes = getDownloadedBytes();
        long totalByte = getTotalDownloadSize();

        // Both 0 and -1 yield -1, so the division below never sees a zero total.
        if (totalByte > 0) {

            if (downloadedBytes > 0) {
                // Float division with rounding: 512 of 2048 bytes gives 25, and 1 of 300 bytes
                // gives 0.33, which rounds to 0.
                downloadProgress = Math.round(downloadedBytes * 100 / totalByte);
            }

        } else {
            downloadProgress = -1;
        }

        return downloadProgress;
    }
}
