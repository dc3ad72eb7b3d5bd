package in.srain.cube.views.ptr;

import in.srain.cube.views.ptr.indicator.PtrIndicator;

/**
 * Replacement for ultra-ptr's PtrUIHandler: told about every step of a pull, so a header can
 * show it.
 */
public interface PtrUIHandler {

    /**
     * The header is back at rest and the frame is ready for the next pull.
     */
    void onUIReset(PtrFrameLayout frame);

    /**
     * The header has just come into sight.
     */
    void onUIRefreshPrepare(PtrFrameLayout frame);

    void onUIRefreshBegin(PtrFrameLayout frame);

    void onUIRefreshComplete(PtrFrameLayout frame);

    /**
     * @param status one of the PTR_STATUS_ constants of {@link PtrFrameLayout}
     */
    void onUIPositionChange(PtrFrameLayout frame, boolean isUnderTouch, byte status, PtrIndicator indicator);
}
