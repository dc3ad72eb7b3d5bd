/*
 * Gives okdownload a listener whose start, retry, connect, progress and end callbacks all do
 * nothing, so a task can run without anyone handling its events.
 */
package com.prilavio.e.base.cache.video;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.liulishuo.okdownload.DownloadTask;
import com.liulishuo.okdownload.core.cause.EndCause;
import com.liulishuo.okdownload.core.cause.ResumeFailedCause;
import com.liulishuo.okdownload.core.listener.DownloadListener1;
import com.liulishuo.okdownload.core.listener.assist.Listener1Assist;

/**
 * A download listener that ignores every event, for downloads nobody watches (covers).
 */
public class NoOpListener extends DownloadListener1 {

    @Override
    public void taskStart(@NonNull DownloadTask task, @NonNull Listener1Assist.Listener1Model model) {
    }

    @Override
    public void retry(@NonNull DownloadTask task, @NonNull ResumeFailedCause cause) {
    }

    @Override
    public void connected(@NonNull DownloadTask task, int blockCount, long currentOffset, long totalLength) {
    }

    @Override
    public void progress(@NonNull DownloadTask task, long currentOffset, long totalLength) {
    }

    /**
     * A failed or cancelled end is dropped here too, so the caller gets no sign that the download
     * did not finish.
     */
    @Override
    public void taskEnd(@NonNull DownloadTask task, @NonNull EndCause cause, @Nullable Exception realCause, @NonNull Listener1Assist.Listener1Model model) {
    }
}
