package com.alnelin.common.requests;

import android.os.Handler;

import com.alnelin.common.CommonApplication;

/**
 * A request that hands its results over through a Handler.
 */
public abstract class HandlerRequest {

    /**
     * @return the main thread's Handler
     */
    public static Handler getMainHandler() {
        // Read from CommonApplication, so every request shares the same main-thread Handler.
        return CommonApplication.getMainHandler();
    }
}
