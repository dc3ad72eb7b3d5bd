/*
 * Declares the playback requests a cover can send, most carrying an injectValues Bundle, plus two
 * argument-less calls to notify or stop a timer.
 */
package com.prilavio.e.course.cover;

import android.os.Bundle;

public interface ICoverHandle {

    void requestPlayDataSource(Bundle injectValues);

    void requestRetry(Bundle injectValues);

    void requestResume(Bundle injectValues);

    void requestStop(Bundle injectValues);

    void requestReset(Bundle injectValues);

    void requestPause(Bundle injectValues);

    void requestSeek(Bundle injectValues);

    void requestReplay(Bundle injectValues);

    void requestNotifyTimer();

    void requestStopTimer();
}
