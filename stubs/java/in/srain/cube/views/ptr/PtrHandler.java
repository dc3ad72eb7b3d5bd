package in.srain.cube.views.ptr;

import android.view.View;

/**
 * Replacement for ultra-ptr's PtrHandler: decides whether a pull may start and runs the refresh.
 */
public interface PtrHandler {

    /**
     * @return whether the content may be pulled down now, usually when it is scrolled to its top
     */
    boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header);

    /**
     * Starts loading; the frame stays refreshing until {@link PtrFrameLayout#refreshComplete()}.
     */
    void onRefreshBegin(PtrFrameLayout frame);
}
