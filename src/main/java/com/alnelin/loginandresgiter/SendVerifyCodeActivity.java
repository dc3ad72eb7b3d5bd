/*
 * Base activity that disables a send-code view and shows a per-second countdown after a
 * verification code is sent. Subclasses call sendVerifyCode or sendVerifyCodeFailure with a
 * CountDownDesc; both edit the shared sequenceList and then call startCountDownTimerIfNeeded. That
 * method drops finished entries and runs one CountDownTimer as long as the longest remaining
 * entry, whose ticks lower every entry by a second and repaint it through the overridable
 * updateCountDownDisplay. Pending entries go into the instance state bundle and come back before
 * onCreate.
 */
package com.alnelin.loginandresgiter;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.alnelin.common.activities.TitleActivity;
import com.alnelin.common.utils.ALog;
import com.alnelin.common.utils.CountDownTimer;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

/**
 * 发送验证码 ,如果使用本基类
 * <p>
 * 本Activity  基类用于实现 发送验证码几秒后可以继续发送
 * <p>
 * Usage:<br/>
 * default:<br/>
 * {@link #sendVerifyCode} 通知子类需要准备发送的时候调用本方法<br/>
 * {@link #sendVerifyCodeFailure(CountDownDesc)} 发送验证码失败调用本方法<br/>
 */

public abstract class SendVerifyCodeActivity extends TitleActivity {
    private static final String TAG = "SendVerifyCodeActivity";
    /**
     * 赛选出需要销毁倒计时的时间单位(1s既是1秒)
     */
    private static final long MIN_TIME_INTERVAL_UNIT = 1000;
    public static final long DEFAULT_COUNT_DOWN_TIME = 1 * 60 * 1000; //1分钟

    /**
     * 各个计数器的时间
     */
    private List<CountDownDesc> sequenceList;

    /**
     * 表示Timer,剩余的需要倒计时的view.这个对象为空是,表示不需要更新 {@link #updateCountDownDisplay(CountDownDesc)}
     */
    private CountDownTimer mCountDownTimer;

    /**
     * Bundle key under which onSaveInstanceState stores the pending entries and
     * restoreInstanceOnCreateBefore reads them back.
     */
    private static final String KEY_SEQUENCE = "key.sequence.list";


    public SendVerifyCodeActivity() {
        sequenceList = Collections.synchronizedList(new ArrayList<CountDownDesc>());
    }

    /**
     * 当尝试发送验证码的时候你应该调用本方法.如果发送失败,请调用 {@link #sendVerifyCodeFailure(CountDownDesc)}.
     * 如果你尝试发送一个已经在发送中的资源,他会更新发送的剩余时间
     *
     * @param countDownDesc 发送验证码 session ,如果是发送开始后者是需要更新 时间 countDownRemainTime 定义的时间
     */
    public void sendVerifyCode(CountDownDesc countDownDesc) {
        //先查找目标是否已经运行.如果已经运行将先移除.然后再添加
        if (sequenceList.contains(countDownDesc)) {
            // CountDownDesc equality is by sequenceNumber alone, so this drops any older entry
            // with the same number, and the add below puts the caller's object, with its own
            // remaining time, at the end.
            sequenceList.remove(countDownDesc);
        }
        sequenceList.add(countDownDesc);
        startCountDownTimerIfNeeded();
    }

    /**
     * 请求/发送验证码失败
     */
    public void sendVerifyCodeFailure(CountDownDesc countDownDesc) {

        //设置发送不成功的时候的倒计时时间
        int indexOf = sequenceList.indexOf(countDownDesc);
        // Zeroing the remaining time makes the next pass treat the entry as expired, so it
        // repaints the view as sendable and removes it; an entry at 37000 ms drops to 0 and its
        // button is re-enabled at once.
        if (indexOf >= 0) {
            CountDownDesc localCountDownDesc = sequenceList.get(indexOf);
            localCountDownDesc.countDownRemainTime = 0;
        } else {
            // An unknown entry is still added with 0 so the restart below repaints its view as
            // sendable once.
            countDownDesc.countDownRemainTime = 0;
            sequenceList.add(countDownDesc);
        }

        startCountDownTimerIfNeeded();
    }

    /**
     * 如果需要开始计时
     */
    protected void startCountDownTimerIfNeeded() {

        //如果已经被启动.先停止
        if (mCountDownTimer != null) {
            // The old timer is cancelled so the same entries are not decremented by two timers.
            mCountDownTimer.cancel();
            mCountDownTimer = null;
        }


        final int size = sequenceList.size();
        List<Integer> waitRemoveList = new ArrayList<>();
        long maxRemainTime = 0;
        CountDownDesc countDownDesc = null;
        for (int i = 0; i < size; i++) {
            countDownDesc = sequenceList.get(i);

            if (countDownDesc == null) {
                waitRemoveList.add(i);
                continue;
            }
            if (countDownDesc.countDownRemainTime <= 0) {
                waitRemoveList.add(i);
                // Expired entries get a final repaint before removal so their view returns to the
                // send text.
                updateCountDownDisplay(countDownDesc);
                continue;
            }

            maxRemainTime = Math.max(countDownDesc.countDownRemainTime, maxRemainTime);


        }

        // 从后往前按下标移除,避免前面的移除使后面的下标错位
        for (int i = waitRemoveList.size() - 1; i >= 0; i--) {
            // The int cast selects remove(int index) instead of remove(Object), which would look
            // for an equal Integer and remove nothing.
            sequenceList.remove((int) waitRemoveList.get(i));
        }

        if (maxRemainTime > 0) {
            // Timer length is the longest remaining time: entries at 60000 and 20000 ms give a
            // 60000 ms timer ticking every 1000 ms.
            mCountDownTimer = new CountDownTimer(maxRemainTime, MIN_TIME_INTERVAL_UNIT) {
                @Override
                public void onTick(long millisUntilFinished) {
                    for (Iterator<CountDownDesc> itr = sequenceList.iterator(); itr.hasNext(); ) {
                        CountDownDesc desc = itr.next();
                        // Each tick subtracts a fixed 1000 ms from every entry instead of using
                        // millisUntilFinished, so entries shorter than the timer reach zero on
                        // their own.
                        desc.countDownRemainTime -= MIN_TIME_INTERVAL_UNIT;
                        if (desc.countDownRemainTime <= 0) {
                            desc.countDownRemainTime = 0;
                            itr.remove();
                        }
                        updateCountDownDisplay(desc);
                    }
                }

                @Override
                public void onFinish() {
                    // onFinish runs one more decrement pass, so an entry still at 1000 ms when the
                    // timer ends reaches 0, is removed and is shown as sendable.
                    onTick(MIN_TIME_INTERVAL_UNIT);
                    ALog.d(TAG, "onFinish -> " + sequenceList.toString());
                }
            };
            mCountDownTimer.start();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
            mCountDownTimer = null;
        }
    }

    /**
     * 子类可以override 这个方法.<br/>
     * 更新界面显示的时候.会全部显示状态(是否已经可以发送了)
     *
     * @param countDownDesc 需要被更新展示(当前数值)的描述对象 {@link CountDownDesc}
     */
    protected void updateCountDownDisplay(CountDownDesc countDownDesc) {
        ALog.d(TAG, "UpdateCountDownDisplay caller -> " + SendVerifyCodeActivity.this);
        View targetView = findViewById(countDownDesc.viewId);
        if (targetView == null) {
            ALog.d(TAG, "尝试更新显示器，但是根据你指定的视图ID " + countDownDesc.viewId + " 没有找到任何匹配的视图");
            return;
        }
        if (targetView instanceof TextView) {
            ALog.d(TAG, "Update display object " + countDownDesc);
            // At 1000 ms or more the view is disabled and shows whole seconds left, e.g. 42500 ms
            // shows 42 through the count_down format; below that it is enabled and shows the send
            // text.
            if (countDownDesc.countDownRemainTime >= MIN_TIME_INTERVAL_UNIT) {
                if (targetView.isEnabled()) {
                    //首先禁用点击功能
                    targetView.setEnabled(false);
                }
                //显示倒计时
                ((TextView) targetView).setText(String.format(getString(R.string.count_down), countDownDesc.countDownRemainTime / MIN_TIME_INTERVAL_UNIT));
            } else {
                if (!targetView.isEnabled()) {
                    //启用点击功能
                    targetView.setEnabled(true);
                }
                ((TextView) targetView).setText(R.string.send_verify_code);
            }
        } else {
            ALog.d(TAG, "尝试更新显示器，但是默认的处理方法不支持你指定的View" + targetView.getClass().getSimpleName());
        }
    }


    @Override
    protected void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        // Entries are copied into an ArrayList because putParcelableArrayList takes one; each
        // entry is written through its writeToParcel.
        ArrayList<CountDownDesc> list = new ArrayList<>();
        for (CountDownDesc desc : sequenceList) {
            list.add(desc);
        }
        outState.putParcelableArrayList(KEY_SEQUENCE, list);
    }

    @Override
    public void restoreInstanceOnCreateBefore(@NonNull Bundle savedInstanceState) {
        // Restored entries keep their saved remaining times and the timer restarts from them; any
        // saved at 0 are removed by the restart pass after one repaint.
        List<CountDownDesc> list = savedInstanceState.getParcelableArrayList(KEY_SEQUENCE);
        if (list != null) {
            sequenceList.addAll(list);
            startCountDownTimerIfNeeded();
        }
    }

    /**
     * Countdown state for one view: viewId is the view to repaint, countDownCountTime the full
     * length in ms, countDownRemainTime the ms still left, and sequenceNumber its identity in the
     * list.
     */
    public static class CountDownDesc implements Parcelable {
        /**
         * 控件显示findViewById(viewId)
         */
        int viewId;
        /**
         * 倒计时时间
         */
        long countDownCountTime;
        /**
         * 序号.相当于是唯一标识符
         */
        int sequenceNumber;
        /**
         * 剩余时间
         */
        long countDownRemainTime;

        public CountDownDesc() {
        }

        public CountDownDesc(int idRes, long countDownCountTime, int sequenceNumber) {
            this.viewId = idRes;
            this.countDownCountTime = countDownCountTime;
            this.sequenceNumber = sequenceNumber;
            this.countDownRemainTime = countDownCountTime;
        }

        /**
         * Field read order must match writeToParcel: viewId, countDownCountTime, sequenceNumber,
         * countDownRemainTime.
         */
        protected CountDownDesc(Parcel in) {
            viewId = in.readInt();
            countDownCountTime = in.readLong();
            sequenceNumber = in.readInt();
            countDownRemainTime = in.readLong();
        }

        public static final Creator<CountDownDesc> CREATOR = new Creator<CountDownDesc>() {
            @Override
            public CountDownDesc createFromParcel(Parcel in) {
                return new CountDownDesc(in);
            }

            @Override
            public CountDownDesc[] newArray(int size) {
                return new CountDownDesc[size];
            }
        };

        /**
         * Equality and hashCode use sequenceNumber alone, which lets contains, indexOf and remove
         * find an entry by number even through a different object with other times.
         */
        @Override
        public boolean equals(Object o) {
            if (this == o) return true;
            if (o == null || getClass() != o.getClass()) return false;

            CountDownDesc desc = (CountDownDesc) o;

            return sequenceNumber == desc.sequenceNumber;

        }

        @Override
        public int hashCode() {
            return sequenceNumber;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeInt(viewId);
            dest.writeLong(countDownCountTime);
            dest.writeInt(sequenceNumber);
            dest.writeLong(countDownRemainTime);
        }

        /**
         * Returns this after restoring the full time, so a caller can pass desc.reset() straight
         * to sendVerifyCode to start the countdown again.
         */
        public CountDownDesc reset() {
            this.countDownRemainTime = countDownCountTime;
            return this;
        }

        @Override
        public String toString() {
            return "CountDownDesc{" +
                    "viewId=" + viewId +
                    ", countDownCountTime=" + countDownCountTime +
                    ", sequenceNumber=" + sequenceNumber +
                    ", countDownRemainTime=" + countDownRemainTime +
                    '}';
        }
    }
}
