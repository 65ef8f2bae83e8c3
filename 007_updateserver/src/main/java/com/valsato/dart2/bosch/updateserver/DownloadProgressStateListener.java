package com.valsato.dart2.bosch.updateserver;

/**
 * Inform clients about download progress.
 */
public interface DownloadProgressStateListener {
    /**
     * Inform clients about download progress.
     * @param progress Progress state [0, 100].
     */
    void onDownloadProgressStateChanged(int progress);
}
