/*
 * Screen with no views of its own. It fetches the user's groups and forwards to the right place.
 * shouldLoadData sends getGroupList tagged with what 16. A failure shows a toast and closes the
 * screen once the toast is dismissed. On success, a teacher goes to GroupListActivity with all
 * groups, and any other SimpleUser goes to the chat room of the first group, or gets a toast and a
 * close if there are none. Without an initialized SimpleUser, the login screen is launched.
 */
package com.prilavio.e.groupchat;

import android.os.Bundle;
import android.os.Message;

import androidx.annotation.NonNull;

import com.alnelin.common.CommonApplication;
import com.alnelin.common.activities.BaseCommonActivity;
import com.alnelin.common.managements.user.UserManager;
import com.alnelin.common.utils.Response;
import com.alnelin.loginandresgiter.bean.SimpleUser;
import com.prilavio.e.chat.ChatRoomActivity;
import com.prilavio.e.discus.request.DiscusRequest;
import com.tr.xwy.R;
import com.zalsara.roc.misc.consts.ROCCodeTable;

import java.util.List;

public class GroupDispatcherActivity extends BaseCommonActivity {
    /**
     * 获取群组列表
     */
    private static final int HANDLER_WHAT_GET_GROUPS = 16;

    /**
     * Created in onViewInitialized with this activity's handler; shouldLoadData uses it.
     */
    private DiscusRequest mDiscusRequest;


    @Override
    protected void initViews() {

    }

    @Override
    protected void onViewInitialized() {
        mDiscusRequest = new DiscusRequest(getHandler());
    }

    @Override
    protected void shouldLoadData() {
        super.shouldLoadData();
        showDelayProgressCircle();
        // The reply arrives in handleResponseMessage; the progress circle is dismissed there on
        // both outcomes.
        mDiscusRequest.getGroupList(HANDLER_WHAT_GET_GROUPS);
    }

    @Override
    public void applyTranslationStatusBarAndNavigationBar(boolean translucentStatusBar, boolean translucentNavigationBar, int statusBarTintColor, int navigationBarTintColor, boolean statusBarTintEnable, boolean navigationBarTintEnable) {
        // do nothing
    }

    @Override
    public void restoreInstanceOnCreateBefore(@NonNull Bundle refactor) {

    }

    @Override
    public void restoreInstanceOnCreateAfter(@NonNull Bundle refactor) {

    }

    @Override
    protected int getContentView() {
        return R.layout.activity_group_dispatcher;
    }


    @Override
    protected void handleResponseMessage(Message msg, Response response) {
        super.handleResponseMessage(msg, response);
        switch (msg.what) {
            case HANDLER_WHAT_GET_GROUPS:
                dismissProgressCircle();
                if (response.isSuccessful) {
                    onGroupInfoObtained(response.response());
                } else {
                    // The activity closes only after the error toast is dismissed, leaving nothing
                    // to show behind it.
                    showToast(ROCCodeTable.getInstance().getCodeDescription(response)).onDismiss(new CommonApplication.Toaster.DismissListener() {
                        @Override
                        public void onDismiss() {
                            GroupDispatcherActivity.this.finish();
                        }
                    });
                }
                break;
        }
    }

    private void onGroupInfoObtained(List<Group> groups) {

        // 分发到某些地方去
        UserManager userManager = UserManager.getInstance();
        // Both checks guard the casts below. An uninitialized manager or any other user type goes
        // to login.
        if (userManager.isInitialized() && userManager.getCurrentUser() instanceof SimpleUser) {
            if (((SimpleUser) userManager.getCurrentUser()).isTeacher()) {
                // 老师身份进入群组列表
                GroupListActivity.launchMe(this, groups);
            } else {
                if (groups.isEmpty()) {
                    // 未加入任何群,
                    showToast(R.string.not_join_any_group).onDismiss(new CommonApplication.Toaster.DismissListener() {
                        @Override
                        public void onDismiss() {
                            GroupDispatcherActivity.this.finish();
                        }
                    });
                    // Returning skips the finish at the end, so the activity stays open until the
                    // toast's dismiss listener closes it.
                    return;
                }
                // 如果有群组直接进入群聊
                Group group = groups.get(0);
                // Only the first group is opened. With three groups, the chat room for
                // groups.get(0) is launched.
                ChatRoomActivity.launchMe(this, group.getName(), group.getId());
            }

        } else {
            launchLoginActivity(true);
        }

        // Reached after launching the teacher list, a chat room or login, so this screen is not
        // left on the back stack.
        finish();
    }
}
