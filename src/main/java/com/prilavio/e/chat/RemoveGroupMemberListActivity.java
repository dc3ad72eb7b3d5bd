/*
 * Lists a group's members as checkable rows and returns the checked ones to the caller. The caller
 * starts it with launchMeForResult and a group id. The screen loads the group info through
 * AccountRequest, fills RemoveClassMemberListAdapter with its members, and toggles a row's check
 * on each tap. Pressing the remove button turns the checked keys back into GroupMember objects,
 * puts them in the result intent and finishes, and the caller reads them with getMembers. No
 * removal request is sent from this screen.
 */
package com.prilavio.e.chat;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alnelin.common.activities.CommonActivity;
import com.alnelin.common.activities.refresh.PLEHelper;
import com.alnelin.common.utils.Response;
import com.prilavio.e.base.PLEActivity;
import com.prilavio.e.chat.adapter.RemoveClassMemberListAdapter;
import com.prilavio.e.chat.bean.GroupInfo;
import com.prilavio.e.chat.bean.GroupMember;
import com.prilavio.e.util.ItemClickSupport;
import com.tr.xwy.R;
import com.zalsara.roc.account.request.AccountRequest;
import com.zalsara.roc.misc.consts.ROCCodeTable;

import java.util.ArrayList;
import java.util.List;

public class RemoveGroupMemberListActivity extends PLEActivity implements ItemClickSupport.OnItemClickListener {

    /**
     * Extra key that carries the group id given to launchMeForResult.
     */
    private static final String EXTRA_CLASS_ID = "extra.class.id";


    /**
     * Result key for the chosen members; getMembers reads the same key.
     */
    private static final String RESULT_EXTRA_MEMBERS = "result.extra.members";

    private static final int HANDLER_WHAT_GET_GROUP_INFO = 0x100;

    public static void launchMeForResult(CommonActivity target, String gid, int requestCode) {
        Intent data = new Intent(target, RemoveGroupMemberListActivity.class);
        data.putExtra(EXTRA_CLASS_ID, gid);
        target.startActivityForResult(data, requestCode);
    }

    @BindView(R.id.rv_activity_remove_group_member_list_list) RecyclerView rvList;
    @BindView(R.id.fl_activity_remove_group_member_list_empty_tip_container) FrameLayout llEmptyTipContainer;

    private RemoveClassMemberListAdapter mAdapter;
    private AccountRequest mAccountRequest;

    private String mGid;

    @Override
    protected void onInitExtras(@NonNull Bundle extras) {
        super.onInitExtras(extras);
        mGid = extras.getString(EXTRA_CLASS_ID);
        // The screen cannot load without a group id, so a missing id fails this assertion.
        Assert(mGid != null);
    }

    @Override
    public void restoreInstanceOnCreateBefore(@NonNull Bundle extras) {

    }

    @Override
    public void restoreInstanceOnCreateAfter(@NonNull Bundle extras) {

    }

    @Override
    protected ViewGroup getEmptyContainerView() {
        return llEmptyTipContainer;
    }

    @Override
    protected void initViews() {
        setTitle(R.string.remove_group_member);
        // The right button gets the id that onRemoveClicked is bound to, and it is added before
        // ButterKnife.bind, which requires that id to be present.
        addRightBtn(R.string.remove, R.id.tv_activity_remove_group_member_list_remove);
        super.initViews();
        ButterKnife.bind(this);
    }

    @Override
    protected void onViewInitialized() {
        mAccountRequest = new AccountRequest(getHandler());

        mAdapter = new RemoveClassMemberListAdapter(null, this);
        rvList.setAdapter(mAdapter);

        // ItemClickSupport routes row taps to onItemClicked.
        ItemClickSupport.addTo(rvList).setOnItemClickListener(this);
    }

    @Override
    protected void shouldLoadData() {
        super.shouldLoadData();
        loadData(true);
    }

    private void loadData(boolean showCircle) {
        // The loading state is shown on the first load and on retry, since both pass true.
        if (showCircle) onContentStatusChanged(PLEHelper.STATUS_LOADING);
        mAccountRequest.getGroupInfoByEGid(mGid, HANDLER_WHAT_GET_GROUP_INFO);
    }

    @Override
    public void onBeginRefresh() {

    }

    @Override
    public void onBeginLoadMore() {

    }

    @Override
    public void onItemClicked(RecyclerView parent, int pos, View v) {
        // Check keys are row positions as strings; for example, tapping row 3 flips key "3".
        // onRemoveClicked parses them back to positions, so the list order must not change between
        // checking and removing.
        String checkKey = String.valueOf(pos);
        mAdapter.check(checkKey, !mAdapter.isChecked(checkKey));
        mAdapter.notifyItemChanged(pos);
    }

    /**
     * Retry from the error view reloads with the loading state shown.
     */
    private View.OnClickListener mRetryListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            loadData(true);
        }
    };

    @Override
    protected void handleResponseMessage(Message msg, Response response) {
        super.handleResponseMessage(msg, response);
        if (msg.what == HANDLER_WHAT_GET_GROUP_INFO) {
            if (response.isSuccessful) {
                onContentStatusChanged(PLEHelper.STATUS_CONTENT);
                onStudentsObtained((GroupInfo) response.response());
            } else {
                // A failure shows the error text for the response code, with a retry listener that
                // reloads.
                onContentStatusChanged(
                        4,
                        ROCCodeTable.getInstance().getCodeDescription(response),
                        mRetryListener
                );
            }
        }
    }

    private void onStudentsObtained(GroupInfo info) {
        List<GroupMember> list = info.getUser();
        mAdapter.setData(list);
    }

    public static ArrayList<GroupMember> getMembers(Intent data) {
        // Returns null when the child screen returned no intent.
        if (data == null) return null;
        return data.getParcelableArrayListExtra(RESULT_EXTRA_MEMBERS);
    }

    @OnClick(R.id.tv_activity_remove_group_member_list_remove)
    public void onRemoveClicked() {
        // Each checked key is a position string, so keys "0" and "2" give the first and third
        // members. With nothing checked, an empty list is still returned with RESULT_OK.
        List<String> ids = mAdapter.getCheckItems();
        ArrayList<GroupMember> members = new ArrayList<>();
        for (String id : ids) {
            members.add(mAdapter.getItem(Integer.parseInt(id)));
        }
        Intent data = new Intent();
        data.putParcelableArrayListExtra(RESULT_EXTRA_MEMBERS, members);
        setResult(RESULT_OK, data);
        finish();
    }

    @Override
    protected int getContentView() {
        return R.layout.activity_remove_group_member_list;
    }

}
