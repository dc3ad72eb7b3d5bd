/*
 * Shows one chat group's profile, fetched by its group id, and lets the group's leader rename it,
 * edit its notice, and add or remove members. Requests go through AccountRequest and
 * DiscusRequest, both built on the activity's handler. Each reply comes back to
 * handleResponseMessage tagged with one of the HANDLER_WHAT codes. The group info held in
 * mGroupInfo is the shared state: the leader check, the edit actions, the QR code screen and the
 * result handling all read it, and the click actions check for it before the first load succeeds.
 * Member changes are made in child screens whose results return in onActivityResult, which sends
 * the change and then reloads the group.
 */
package com.prilavio.e.chat;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alnelin.common.utils.Response;
import com.prilavio.e.chat.bean.GroupInfo;
import com.prilavio.e.chat.bean.GroupMember;
import com.prilavio.e.discus.request.DiscusRequest;
import com.prilavio.e.member.GroupQrCodeActivity;
import com.prilavio.e.widget.InputDialog;
import com.prilavio.roc.base.TitleActivity;
import com.tr.xwy.R;
import com.zalsara.roc.account.request.AccountRequest;
import com.zalsara.roc.misc.consts.ROCCodeTable;

import java.util.List;
import java.util.Locale;

public class GroupProfileActivity extends TitleActivity implements AdapterView.OnItemClickListener {

    /**
     * Handler what codes tag each request so handleResponseMessage can tell the replies apart;
     * they must stay distinct from each other.
     */
    private static final int HANDLER_WHAT_GET_GROUP_INFO = 0x1;
    private static final int HANDLER_WHAT_MODIFY_GROUP_NAME = 0x2;
    private static final int HANDLER_WHAT_MODIFY_GROUP_NOTICE = 0x3;
    private static final int HANDLER_WHAT_INVITE_USER = 0x4;
    private static final int HANDLER_WHAT_REMOVE_GROUP_MEMBER = 0x5;

    /**
     * Request codes for the child screens, matched in onActivityResult; each must stay unique
     * within this activity.
     */
    private static final int REQUEST_CODE_EDIT_GROUP_NOTICE = 256;
    private static final int REQUEST_CODE_CHOICE_MEMBERS = 257;
    private static final int REQUEST_CODE_REMOVE_MEMBERS = 258;

    /**
     * Intent extra key under which the caller passes the group id that onInitExtras reads.
     */
    public static final String EXTRA_E_GROUP_ID = "extra.e.group.id";

    @BindView(R.id.ehgv_activity_group_profile_group_members) GridView gvMembers;
    @BindView(R.id.tv_activity_group_profile_notice) TextView tvNotice;
    @BindView(R.id.tv_activity_group_profile_name) TextView tvGroupName;
    @BindView(R.id.tv_activity_group_profile_view_all_group_member) TextView tvViewAllMember;
    @BindView(R.id.tv_activity_group_profile_total_member_count) TextView tvTotallyGroupMemberCount;

    /**
     * 是否是群主
     */
    private boolean isGroupLeader() {
        // Leader status comes from the loaded group info, where an isMaster value of 1 marks the
        // current user as leader; before the first load this returns false.
        return mGroupInfo != null && mGroupInfo.getIsMaster() == 1;
    }

    /**
     * E群ID
     */
    private String meGid;

    /**
     * Last group info from the server; it is null until the first successful load, and the click
     * handlers test for that.
     */
    private GroupInfo mGroupInfo;

    @SuppressWarnings("all")
    @Override
    protected void initViews() {
        setTitle(R.string.group_profile);
        // Fills the @BindView fields and click bindings; those fields stay null until this runs.
        ButterKnife.bind(this);
    }


    @Override
    protected void onInitExtras(@NonNull Bundle extras) {
        super.onInitExtras(extras);
        // This group id is used for every group info load and is passed to the report, member
        // list, QR code and remove screens.
        meGid = extras.getString(EXTRA_E_GROUP_ID);
    }

    @Override
    public void restoreInstanceOnCreateBefore(@NonNull Bundle extras) {
    }

    @Override
    public void restoreInstanceOnCreateAfter(@NonNull Bundle extras) {
    }

    private AccountRequest mAccountRequest;
    private DiscusRequest mDiscusRequest;

    @Override
    protected void onViewInitialized() {
        // Both request helpers post their replies to this activity's handler, which routes them to
        // handleResponseMessage.
        mAccountRequest = new AccountRequest(getHandler());
        mDiscusRequest = new DiscusRequest(getHandler());
        // The grid starts empty and gets its members when the group info arrives.
        adapter = new GroupMemberGridAdapter(null, this);
        gvMembers.setAdapter(adapter);
        gvMembers.setOnItemClickListener(this);
    }

    @Override
    protected void shouldLoadData() {
        super.shouldLoadData();
        // Each time the base class asks for data, the group info is fetched with the progress
        // circle shown.
        loadData(true);
    }

    private void loadData(boolean showCircle) {
        // Reloads after an invite or a removal pass false, because the circle shown for that
        // change is still up; the group info reply dismisses it.
        if (showCircle) showDelayProgressCircle();
        mAccountRequest.getGroupInfoByEGid(meGid, HANDLER_WHAT_GET_GROUP_INFO);
    }

    @Override
    protected void handleResponseMessage(Message msg, Response response) {
        super.handleResponseMessage(msg, response);
        switch (msg.what) {
            // Every branch except invite and remove dismisses the circle first, and each failure
            // shows the error text for the response code.
            case HANDLER_WHAT_GET_GROUP_INFO:
                dismissProgressCircle();
                if (response.isSuccessful) {
                    onGroupInfoObtained((GroupInfo) response.response());
                } else {
                    showToast(ROCCodeTable.getInstance().getCodeDescription(response));
                }
                break;
            case HANDLER_WHAT_MODIFY_GROUP_NAME:
                dismissProgressCircle();
                if (response.isSuccessful) {
                    // The shown name is read back from the request's own parameters, not from the
                    // server reply, and mGroupInfo takes it for the next notice edit.
                    String name = (String) response.getParameterByKey("name");
                    tvGroupName.setText(name);
                    mGroupInfo.setName(name);
                } else {
                    showToast(ROCCodeTable.getInstance().getCodeDescription(response));
                }
                break;
            case HANDLER_WHAT_MODIFY_GROUP_NOTICE:
                dismissProgressCircle();
                if (response.isSuccessful) {
                    // The notice text is likewise read back from the request's own parameters.
                    String notice = (String) response.getParameterByKey("notice");
                    tvNotice.setText(notice);
                } else {
                    showToast(ROCCodeTable.getInstance().getCodeDescription(response));
                }
                break;
            case HANDLER_WHAT_INVITE_USER:
            // Invite and remove share one path: on success the whole group is reloaded so the
            // count, title and grid reflect the change, and the circle stays up until that reload
            // answers.
            case HANDLER_WHAT_REMOVE_GROUP_MEMBER:
                if (response.isSuccessful) {
                    loadData(false);
                } else {
                    dismissProgressCircle();
                    showToast(ROCCodeTable.getInstance().getCodeDescription(response));
                }
                break;
        }
    }

    @OnClick({R.id.ll_activity_group_profile_report})
    protected void OnReportClicked() {
        ReportActivity.launchMe(this, 2, meGid);
    }

    @OnClick({R.id.tv_activity_group_profile_view_all_group_member, R.id.ll_activity_group_profile_total_group_members})
    protected void onViewAllMember() {
        GroupMemberListActivity.launchMe(this, meGid);
    }


    private void onGroupInfoObtained(GroupInfo groupInfo) {
        mGroupInfo = groupInfo;
        // The count comes from the full member list, taken before the grid's cut to eight.
        tvTotallyGroupMemberCount.setText(String.format(getString(R.string.format_totally_group_member_count), groupInfo.getUser().size()));
        tvGroupName.setText(groupInfo.getName());
        // A literal "null" string in the description is treated like an empty one, so the
        // no-notice text is shown.
        if (!TextUtils.isEmpty(groupInfo.getDescription()) && !"null".equals(groupInfo.getDescription())) {
            tvNotice.setText(groupInfo.getDescription());
        } else {
            tvNotice.setText(R.string.no_public_notice);
        }
        List<GroupMember> members = groupInfo.getUser();
        // The grid shows at most eight members. For example, 12 members become the first 8, while
        // the count and the title still say 12.
        if (members.size() > 8) members = members.subList(0, 8);
        tvViewAllMember.setVisibility(View.GONE);
        // Locale.US keeps the number formatting in the title fixed, whatever the device locale.
        setTitle(String.format(Locale.US, getString(R.string.format_group_title), groupInfo.getName(), groupInfo.getUser().size()));
        adapter.setData(members);
        // For the leader an add tile is appended, then a remove tile only if the list then holds
        // more than one entry. With no members only the add tile appears; with one member both
        // appear.
        if (isGroupLeader()) {
            members.add(GroupMemberGridAdapter.ADD_MEMBER);
            if (members.size() > 1) members.add(GroupMemberGridAdapter.REMOVE_MEMBER);
        }
    }

    @OnClick({R.id.tv_activity_group_profile_name})
    public void onGroupNameClicked() {
        // A name edit needs the loaded info for the current name and the group id, and only the
        // leader may make it.
        if (mGroupInfo == null) {
            showToast(R.string.group_info_not_got);
            return;
        }
        if (!isGroupLeader()) {
            showAlertDialog(R.string.only_group_leader_can_do_modify_group_name_operation);
            return;
        }
        // The dialog starts with the current name and caps the input with setInputMaxWords(12).
        new InputDialog.Builder(this)
                .setTitle(getString(R.string.modify_group_name))
                .setInputDefaultText(mGroupInfo.getName())
                .setInputMaxWords(12)
                .setInputHint(getString(R.string.please_eneter_new_group_name))
                .setNegativeButton(R.string.cancel, null)
                .setPositiveButton(R.string.modify, new InputDialog.ButtonActionListener() {
                    @Override
                    public void onClick(CharSequence newName) {
                        // The new name is trimmed, and a blank result is refused locally and never
                        // sent.
                        String name = newName.toString().trim();
                        if (TextUtils.isEmpty(name)) {
                            showToast(R.string.group_name_cant_be_null);
                            return;
                        }
                        showDelayProgressCircle();
                        // The rename identifies the group by the numeric id from the info, not by
                        // meGid.
                        mAccountRequest.modifyGroupName(String.valueOf(mGroupInfo.getId()), name, HANDLER_WHAT_MODIFY_GROUP_NAME);
                    }
                }).show();
    }


    @OnClick({R.id.tv_activity_group_profile_notice})
    public void onGroupNoticeClicked() {
        if (mGroupInfo == null) {
            showToast(R.string.group_info_not_got);
            return;
        }
        if (!isGroupLeader()) {
            showAlertDialog(R.string.only_group_leader_can_do_modify_group_notice_operation);
            return;
        }
        // The notice is edited in a separate screen, and its text comes back in onActivityResult.
        SimpleEditActivity.launchMeForResult(this, REQUEST_CODE_EDIT_GROUP_NOTICE, getString(R.string.group_notice), REQUEST_CODE_EDIT_GROUP_NOTICE);
    }

    @OnClick({R.id.ll_activity_group_profile_qr_code})
    public void onViewGroupQrCodeClicked() {
        if (mGroupInfo == null) {
            showToast(R.string.group_info_not_got);
            return;
        }
        // The QR screen gets both the group id and the loaded info, so it waits for the first
        // load.
        GroupQrCodeActivity.launchMe(this, meGid, mGroupInfo);
    }

    private GroupMemberGridAdapter adapter;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK results act, so a cancelled child screen changes nothing. The notice
        // update resends the current group name along with the new notice.
        if (resultCode == RESULT_OK && REQUEST_CODE_EDIT_GROUP_NOTICE == requestCode) {
            String notice = data.getStringExtra("extra.result.content");
            showDelayProgressCircle();
            mAccountRequest.modifyGroupNotice(
                    String.valueOf(mGroupInfo.getId()),
                    mGroupInfo.getName(),
                    notice,
                    HANDLER_WHAT_MODIFY_GROUP_NOTICE);
        } else if (resultCode == RESULT_OK && REQUEST_CODE_CHOICE_MEMBERS == requestCode) {
            showDelayProgressCircle();
            // Invites the members chosen in the class member screen, using the group's numeric id.
            mDiscusRequest.invitationClassMemberToGroup(
                    mGroupInfo.getId(),
                    ClassMemberListActivity.getStudents(data),
                    HANDLER_WHAT_INVITE_USER
            );
        } else if (resultCode == RESULT_OK && requestCode == REQUEST_CODE_REMOVE_MEMBERS) {
            showDelayProgressCircle();
            // Removes the members returned through RemoveGroupMemberListActivity.getMembers.
            mDiscusRequest.removeGroupMember(
                    mGroupInfo.getId(),
                    RemoveGroupMemberListActivity.getMembers(data),
                    HANDLER_WHAT_REMOVE_GROUP_MEMBER
            );
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Only the two action tiles react to taps, and taps on member tiles do nothing here. Tiles
        // are compared by reference against the adapter's marker objects.
        GroupMember member = adapter.getItem(position);
        if (member == GroupMemberGridAdapter.ADD_MEMBER) {
            // Members are picked from the group's class, found by its class id.
            ClassMemberListActivity.launchMeForResult(this, mGroupInfo.getClassId(), REQUEST_CODE_CHOICE_MEMBERS);
        } else if (member == GroupMemberGridAdapter.REMOVE_MEMBER) {
            RemoveGroupMemberListActivity.launchMeForResult(this, meGid, REQUEST_CODE_REMOVE_MEMBERS);
        }
    }

    @Override
    protected int getContentView() {
        return R.layout.activity_group_profile;
    }

}
