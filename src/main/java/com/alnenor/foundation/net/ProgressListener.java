package com.alnenor.foundation.net;

/**
 * IO 进度回调
 *
 */
public interface ProgressListener {
    /**
     * 空实现
     */
    public static final ProgressListener NULL = new ProgressListener() {
        // A no-op for callers that need a non-null listener but ignore progress.
        public void progress(int progress, int total) {
        }
    };

    /**
     * 进度回调
     *
     * @param progress
     * @param total
     */
    public void progress(int progress, int total);
}
