package com.umeng.commonsdk;

import android.content.Context;

/**
 * Stand-in for Umeng's common SDK: there is no Umeng service to set up.
 */
public class UMConfigure {

    /**
     * @param deviceType 1 for a phone
     */
    public static void init(Context context, int deviceType, String appKey) {
    }
}
