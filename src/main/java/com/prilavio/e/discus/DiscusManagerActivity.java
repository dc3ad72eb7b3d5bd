/*
 * Class management screen: it receives a class id and the current "students may not post" flag,
 * and opens student management, homework unlocking and homework progress for that class. It also
 * toggles the posting flag on the server. No target value is sent with the toggle; the server
 * answers with the new state, which updates the switch and becomes this activity's result. The
 * caller reads that result through isDisallowState.
 */
package com.prilavio.e.discus;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.SwitchCompat;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alnelin.common.activities.CommonActivity;
import com.alnelin.common.utils.IntentUtils;
import com.alnelin.common.utils.Response;
import com.prilavio.e.discus.request.DiscusRequest;
import com.prilavio.e.learning.BookListActivity;
import com.prilavio.roc.base.TitleActivity;
import com.tr.xwy.R;
import com.zalsara.roc.misc.consts.ROCCodeTable;

/**
 * 班级管理页面
 */
public class DiscusManagerActivity extends TitleActivity {
    /**
     * Set from the launch flag in initViews and from each successful server answer after that.
     */
    @BindView(R.id.sc_activity_discus_manage_disallow_student_publish)
    SwitchCompat scIsDisallow;

    private static final String EXTRA_CLASS_ID = "extra.class.id";
    private static final String EXTRA_IS_DISALLOWED = "extra.class.is.disallowed";

    /**
     * 切换禁止学生发布动态状态请求句柄
     */
    private static final int HANDLER_WHAT_SWITCH_DISALLOW_STATUS = 0x01;

    /**
     * Result key; it is set only after a successful toggle, so if nothing changed, this activity
     * does not set RESULT_OK.
     */
    private static final String RESULT_IS_DISALLOW = "result.is.disallow";

    private String mClassId;
    private boolean mIsDisallowed;


    public static void launchMeForResult(CommonActivity activity, String id, boolean isDisallowed, int requestCode) {
        Intent intent = new Intent(activity, DiscusManagerActivity.class);
        intent.putExtra(EXTRA_CLASS_ID, id);
        intent.putExtra(EXTRA_IS_DISALLOWED, isDisallowed);
        activity.startActivityForResult(intent, requestCode);
    }

    public static boolean isDisallowState(Intent data) {
        // Returns false when the extra is missing.
        return data.getBooleanExtra(RESULT_IS_DISALLOW, false);
    }

    @Override
    protected void onInitExtras(@NonNull Bundle bundle) {
        super.onInitExtras(bundle);
        this.mClassId = bundle.getString(EXTRA_CLASS_ID);
        this.mIsDisallowed = bundle.getBoolean(EXTRA_IS_DISALLOWED);
    }

    @Override
    protected void initViews() {
        setTitle(R.string.discuses_manage);
        ButterKnife.bind(this);
        // setChecked comes after ButterKnife.bind because scIsDisallow is assigned only by the
        // binding.
        scIsDisallow.setChecked(mIsDisallowed);
    }

    @Override
    protected void onViewInitialized() {
        // Created with this screen's handler, so the toggle answer reaches handleResponseMessage.
        mDiscusRequest = new DiscusRequest(getHandler());
    }

    /**
     * 学生管理点击事件
     */
    @OnClick(R.id.tv_activity_discus_manage_student_manage)
    void onStudentManageClicked() {
        StudentManageActivity.launchMe(this, mClassId);
    }

    private DiscusRequest mDiscusRequest;

    /**
     * 禁止学生发布动态点击事件
     */
    @OnClick(R.id.tv_activity_discus_manage_disallow_student_publish)
    void onDisallowClicked() {
        showDelayProgressCircle();
        // Only the class id is sent, with no target state; the new state comes back in the
        // response's addtional value.
        mDiscusRequest.switchForbiddenStudentPublishDynamicStatus(mClassId, HANDLER_WHAT_SWITCH_DISALLOW_STATUS);
    }

    /**
     * 解锁作业点击事件
     */
    @OnClick(R.id.tv_activity_discus_manage_unlock_homework)
    void onUnlockHomeWork() {
        BookListActivity.launchMe(this, mClassId, true);
    }

    /**
     * 作业完成进度点击事件
     */
    @OnClick(R.id.tv_activity_discus_manage_homework_complete_progress)
    void onHomeCompleteProgressClicked() {
        HomeworkCompleteProgressActivity.launchMe(this, mClassId);
    }


    @Override
    protected void handleResponseMessage(Message message, Response response) {
        super.handleResponseMessage(message, response);
        switch (message.what) {
            // 切换是否禁止发布动态
            case HANDLER_WHAT_SWITCH_DISALLOW_STATUS:
                dismissProgressCircle();
                if (response.isSuccessful) {
                    // An addtional of 1 means posting is disallowed; any other value is treated as
                    // allowed.
                    onDisallowStateChanged(response.addtional == 1);
                } else {
                    showToast(ROCCodeTable.getInstance().getCodeDescription(response));
                }
                break;
        }
    }

    /**
     * 禁止状态已经改变
     */
    private void onDisallowStateChanged(boolean isDisallow) {
        scIsDisallow.setChecked(isDisallow);
        // Each successful toggle replaces the result, so the caller receives the last state when
        // this screen finishes.
        setResult(Activity.RESULT_OK, IntentUtils.makeIntent(RESULT_IS_DISALLOW, isDisallow));
    }

    @Override
    protected int getContentView() {
        return R.layout.activity_discus_manage;
    }

    @Override
    public void restoreInstanceOnCreateAfter(@NonNull Bundle savedInstanceState) {
        
    }

    @Override
    public void restoreInstanceOnCreateBefore(@NonNull Bundle savedInstanceState) {
        
    }
}
