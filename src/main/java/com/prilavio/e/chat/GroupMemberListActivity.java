/*
 * Fetches a group's information by its group id and shows the group's members in a grid.
 * onInitExtras reads the id, onViewInitialized creates the request object and an empty
 * GroupMemberGridAdapter, and shouldLoadData shows a delayed progress circle and sends the request
 * tagged with a message code. handleResponseMessage matches that code, hides the progress, and
 * either passes the members to the adapter or shows the error as a toast. Tapping a member only
 * logs its position.
 */
package com.prilavio.e.chat;

import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;

import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alnelin.common.activities.BaseCommonActivity;
import com.alnelin.common.utils.ALog;
import com.alnelin.common.utils.Response;
import com.prilavio.e.chat.bean.GroupInfo;
import com.prilavio.e.chat.bean.GroupMember;
import com.prilavio.roc.base.TitleActivity;
import com.tr.xwy.R;
import com.zalsara.roc.account.request.AccountRequest;
import com.zalsara.roc.misc.consts.ROCCodeTable;

import in.srain.cube.views.ptr.loadmore.GridViewWithHeaderAndFooter;

import java.util.ArrayList;
import java.util.List;

/**
 * Description:群组成员列表界面<br>
 *
 */
public class GroupMemberListActivity extends TitleActivity implements AdapterView.OnItemClickListener {

    @BindView(R.id.gv_activity_group_member_list_members)
    GridViewWithHeaderAndFooter gvMembers;

    private EditText etSearchBar;
    private AccountRequest mAccountRequest;
    private GroupMemberGridAdapter adapter;

    /**
     * Tags the group-info request so its reply can be matched in handleResponseMessage.
     */
    private static final int HANDLER_WHAT_GET_GROUP_INFO = 0x01;

    /**
     * The same key string is used as a literal by the chat screens that open GroupProfileActivity.
     */
    public static final String EXTRA_E_GROUP_ID = "extra.e.group.id";

    private String meGid;

    private final List<GroupMember> mGroupMembers = new ArrayList<>();


    @Override
    protected int getContentView() {
        return R.layout.activity_group_member_list;
    }

    @Override
    protected void initViews() {
        setTitle(R.string.group_members);
        ButterKnife.bind(this);

        View headerView = getLayoutInflater().inflate(R.layout.view_group_member_list_search_header, gvMembers, false);
    }


    /**
     * Nothing is restored from saved state; the list is rebuilt by loading it again.
     */
    @Override
    public void restoreInstanceOnCreateBefore(@NonNull Bundle savedInstanceState) {
        // On Nothing
    }

    @Override
    public void restoreInstanceOnCreateAfter(@NonNull Bundle savedInstanceState) {
        // On Nothing
    }


    @Override
    protected void onInitExtras(@NonNull Bundle extras) {
        super.onInitExtras(extras);
        meGid = extras.getString(EXTRA_E_GROUP_ID);
    }

    @Override
    protected void onViewInitialized() {
        mAccountRequest = new AccountRequest(getHandler());
        adapter = new GroupMemberGridAdapter(null, this);
        gvMembers.setAdapter(adapter);
        gvMembers.setOnItemClickListener(this);
    }

    @Override
    protected void shouldLoadData() {
        super.shouldLoadData();
        // The progress circle is shown before the request so it can be dismissed when the reply
        // arrives.
        showDelayProgressCircle();
        mAccountRequest.getGroupInfoByEGid(meGid, HANDLER_WHAT_GET_GROUP_INFO);
    }

    @Override
    protected void handleResponseMessage(Message msg, Response response) {
        super.handleResponseMessage(msg, response);
        if (msg.what == HANDLER_WHAT_GET_GROUP_INFO) {
            // Progress is dismissed before checking the outcome, so it goes away on both success
            // and failure.
            dismissProgressCircle();
            if (response.isSuccessful) {
                onGroupInfoObtained((GroupInfo) response.response());
            } else {
                showToast(ROCCodeTable.getInstance().getCodeDescription(response));
            }
        }
    }

    private void onGroupInfoObtained(GroupInfo info) {
        List<GroupMember> members = info.getUser();
        if (members != null) {
            mGroupMembers.clear();
        }
        // The adapter gets the member list from the response directly, even when it is null.
        adapter.setData(members);
    }

    public static void launchMe(BaseCommonActivity context, String groupId) {
        // Unlike the chat launchers, this one starts the screen without the login-requiring path.
        context.launchActivity(GroupMemberListActivity.class, EXTRA_E_GROUP_ID, groupId);
    }


    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // A tap only logs the position; no member action follows.
        ALog.i(TAG, "Clicked position " + position);
    }
}
