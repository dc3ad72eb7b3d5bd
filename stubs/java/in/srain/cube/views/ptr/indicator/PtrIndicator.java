package in.srain.cube.views.ptr.indicator;

/**
 * Replacement for ultra-ptr's PtrIndicator: tracks the finger and the header's pull distance
 * for PtrFrameLayout. Positions are in pixels below the resting position (0).
 */
public class PtrIndicator {

    public static final int POS_START = 0;

    private float mLastMoveY;
    private int mOffsetY;
    private int mCurrentPos;
    private int mLastPos;
    private int mPressedPos;
    private int mHeaderHeight;
    private boolean mIsUnderTouch;
    private float mResistance = 1.7f;
    private float mRatioOfHeaderHeightToRefresh = 1.2f;

    /**
     * x is dropped here; ultra-ptr keeps it, so PtrFrameLayout can leave mostly horizontal moves
     * to the content.
     */
    public void onPressDown(float x, float y) {
        mIsUnderTouch = true;
        mPressedPos = mCurrentPos;
        mLastMoveY = y;
    }

    /**
     * Works out the header's move for a finger now at y, damped by the resistance. The part lost
     * to rounding stays in the last position, so slow moves add up.
     *
     * @param x horizontal position, not used: the header only moves vertically
     */
    public void onMove(float x, float y) {
        mOffsetY = (int) ((y - mLastMoveY) / mResistance);
        mLastMoveY += mOffsetY * mResistance;
    }

    /**
     * Ends a gesture; the next one measures its moves from 0 again.
     */
    public void onRelease() {
        mIsUnderTouch = false;
        mLastMoveY = 0;
    }

    public boolean isUnderTouch() {
        return mIsUnderTouch;
    }

    /**
     * @return the header's move worked out by the last {@link #onMove(float, float)}
     */
    public int getOffsetY() {
        return mOffsetY;
    }

    public void setResistance(float resistance) {
        mResistance = resistance;
    }

    public void setRatioOfHeaderHeightToRefresh(float ratio) {
        mRatioOfHeaderHeightToRefresh = ratio;
    }

    public void setHeaderHeight(int height) {
        mHeaderHeight = height;
    }

    public int getHeaderHeight() {
        return mHeaderHeight;
    }

    /**
     * @return the pull distance past which a release starts a refresh
     */
    public int getOffsetToRefresh() {
        return (int) (mHeaderHeight * mRatioOfHeaderHeightToRefresh);
    }

    public void setCurrentPos(int pos) {
        mLastPos = mCurrentPos;
        mCurrentPos = pos;
    }

    public int getCurrentPosY() {
        return mCurrentPos;
    }

    public int getLastPosY() {
        return mLastPos;
    }

    public boolean isInStartPosition() {
        return mCurrentPos == POS_START;
    }

    public boolean hasLeftStartPosition() {
        return mCurrentPos > POS_START;
    }

    public boolean hasJustLeftStartPosition() {
        return mLastPos == POS_START && hasLeftStartPosition();
    }

    public boolean hasJustBackToStartPosition() {
        return mLastPos != POS_START && isInStartPosition();
    }

    public boolean isOverOffsetToRefresh() {
        return mCurrentPos >= getOffsetToRefresh();
    }

    public boolean hasMovedAfterPressedDown() {
        return mCurrentPos != mPressedPos;
    }
}
