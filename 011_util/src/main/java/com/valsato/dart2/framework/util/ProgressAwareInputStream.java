package com.valsato.dart2.framework.util;

import java.io.FilterInputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * InputStream that tells a listener how much of a known total has been read, at each step of the
 * given size in percent.
 */
public class ProgressAwareInputStream extends FilterInputStream {

    /**
     * Told the percentage read, together with the data object given to the stream.
     */
    public interface OnProgressListener {
        void onProgress(int percentage, Object data);
    }

    private final long totalLength;
    private final int stepPercent;
    private final Object data;
    private long bytesRead;
    private int lastReported;
    private OnProgressListener listener;

    /**
     * @param in the stream to read
     * @param totalLength number of bytes expected; below 1 no progress is told
     * @param stepPercent step in percent between two calls of the listener
     * @param data handed to the listener on each call
     */
    public ProgressAwareInputStream(InputStream in, long totalLength, int stepPercent, Object data) {
        super(in);
        this.totalLength = totalLength;
        this.stepPercent = stepPercent;
        this.data = data;
    }

    public void setOnProgressListener(OnProgressListener listener) {
        this.listener = listener;
    }

    @Override
    public int read() throws IOException {
        final int b = super.read();
        if (b >= 0) {
            progress(1);
        }
        return b;
    }

    @Override
    public int read(byte[] b, int off, int len) throws IOException {
        final int count = super.read(b, off, len);
        if (count > 0) {
            progress(count);
        }
        return count;
    }

    private void progress(int count) {
        bytesRead += count;
        if (listener == null || totalLength < 1) {
            return;
        }
        final int percentage = (int) (bytesRead * 100 / totalLength);
        if (percentage >= lastReported + stepPercent) {
            lastReported = percentage;
            listener.onProgress(percentage, data);
        }
    }
}
