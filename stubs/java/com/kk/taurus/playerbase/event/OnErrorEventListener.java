package com.kk.taurus.playerbase.event;

import android.os.Bundle;

/**
 * Stand-in for PlayerBase: hears the player's failures.
 */
public interface OnErrorEventListener {
    /**
     * The data source holds nothing to play.
     */
    int ERROR_EVENT_NO_DATA = -88001;

    void onErrorEvent(int eventCode, Bundle bundle);
}
