package com.allenliu.versionchecklib.v2.callback;

import com.allenliu.versionchecklib.v2.builder.UIData;

/**
 * Replacement for CheckVersionLib: gets the answer of the version request, on the main thread.
 */
public interface RequestVersionListener {
    /**
     * @param result the body of the answer
     * @return what the update dialog shows, or null for no dialog
     */
    UIData onRequestVersionSuccess(String result);

    void onRequestVersionFailure(String message);
}
