package com.prilavio.e.course.cover;

import android.os.Bundle;

/**
 * 接收器事件监听
 */
public interface OnReceiverEventListener {

    /**
     * 接收器的事件回调
     *
     * @param eventCode  事件code
     * @param bundle     bundle携带的数据可能为空
     */
    void onReceiverEvent(int eventCode, Bundle bundle);

}
