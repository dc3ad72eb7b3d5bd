/*
 * Loads the members of one class and shows them in a checkable list, then returns the checked
 * students to the caller. onInitExtras reads the class id, and onViewInitialized creates the
 * request object and the adapter. After that, shouldLoadData sends the member request tagged with
 * a message code. handleResponseMessage matches that code and either fills the adapter or shows a
 * failure state whose retry reloads. Taps toggle a check keyed by row position. The invitation
 * button turns those keys back into Student objects, puts them in the result intent and finishes.
 * The caller reads them with getStudents.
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
import com.alnelin.common.adapter.RecyclerListAdapter;
import com.alnelin.common.utils.Response;
import com.prilavio.e.base.PLEActivity;
import com.prilavio.e.chat.adapter.ClassMemberListAdapter;
import com.prilavio.e.discus.bean.Student;
import com.prilavio.e.discus.request.DiscusRequest;
import com.tr.xwy.R;
import com.zalsara.roc.misc.consts.ROCCodeTable;

import java.util.ArrayList;
import java.util.List;

public class ClassMemberListActivity extends PLEActivity implements RecyclerListAdapter.OnItemClickedListener<Student> {

    private static final String EXTRA_CLASS_ID = "extra.class.id";

    private static final String RESULT_EXTRA_STUDENTS = "result.extra.students";

    /**
     * Tags the member-list request so its reply can be picked out in handleResponseMessage.
     */
    private static final int HANDLER_WHAT_GET_MEMBER_LIST = 0x100;
    @BindView(R.id.rv_activity_class_member_list_list)
    RecyclerView rvList;
    @BindView(R.id.ll_activity_class_member_list_empty_tip_container)
    FrameLayout llEmptyTipContainer;
    private ClassMemberListAdapter mAdapter;
    private String mClassId;
    private DiscusRequest mDiscusRequest;

    public static void launchMe(CommonActivity context, String classId) {
        Intent intent = new Intent(context, ClassMemberListActivity.class);
        intent.putExtra(EXTRA_CLASS_ID, classId);
        context.startActivity(intent);
    }

    public static void launchMeForResult(CommonActivity context, String classId, int requestCode) {
        Intent intent = new Intent(context, ClassMemberListActivity.class);
        intent.putExtra(EXTRA_CLASS_ID, classId);
        context.startActivityForResult(intent, requestCode);
    }

    @Override
    protected int getContentView() {
        return R.layout.activity_class_member_list;
    }

    @Override
    protected void onInitExtras(@NonNull Bundle extras) {
        super.onInitExtras(extras);
        mClassId = extras.getString(EXTRA_CLASS_ID);
        // A launch without a class id fails here instead of sending a request with a null id.
        Assert(mClassId != null);
    }

    @Override
    protected ViewGroup getEmptyContainerView() {
        return llEmptyTipContainer;
    }

    @Override
    protected void initViews() {
        setTitle(R.string.invite_member);
        // The invitation button is added before ButterKnife.bind, because the binding needs a view
        // with this id and wires onInvitationClicked to it.
        addRightBtn(R.string.invitation, R.id.tv_activity_class_member_list_invitation);
        super.initViews();
        ButterKnife.bind(this);

    }

    @Override
    protected void onViewInitialized() {
        mDiscusRequest = new DiscusRequest(getHandler());

        mAdapter = new ClassMemberListAdapter(null, this);
        rvList.setAdapter(mAdapter);
        mAdapter.setOnItemClickedListener(this);
    }

    /**
     * Refresh and load-more callbacks do nothing; loading happens only through shouldLoadData and
     * the retry listener.
     */
    @Override
    public void onBeginLoadMore() {

    }

    @Override
    public void onBeginRefresh() {

    }

    @Override
    protected void shouldLoadData() {
        super.shouldLoadData();
        loadData(true);
    }

    private void loadData(boolean showProgress) {
        // Every current caller passes true, so each load first switches the screen to the loading
        // state.
        if (showProgress) {
            onContentStatusChanged(PLEHelper.STATUS_LOADING);
        }

        mDiscusRequest.getClassMemberList(mClassId, HANDLER_WHAT_GET_MEMBER_LIST);
    }

    @Override
    protected void handleResponseMessage(Message msg, Response response) {
        super.handleResponseMessage(msg, response);
        if (msg.what == HANDLER_WHAT_GET_MEMBER_LIST) {
            // On success the content state is shown before the list is filled. On failure the
            // error description is shown with a retry that runs the same load again.
            if (response.isSuccessful) {
                onContentStatusChanged(PLEHelper.STATUS_CONTENT);
                onStudentsObtained((List<Student>) response.response());
            } else {
                onContentStatusChanged(PLEHelper.STATUS_FAILURE, ROCCodeTable.getInstance().getCodeDescription(response), mRetryListener);
            }
        }
    }

    /**
     * Retry reloads with the loading state shown.
     */
    private View.OnClickListener mRetryListener = new View.OnClickListener() {

        @Override
        public void onClick(View view) {
            loadData(true);
        }
    };

    private void onStudentsObtained(List<Student> students) {
        // Replaces the whole list with the response's students.
        mAdapter.setData(students);
    }

    @OnClick(R.id.tv_activity_class_member_list_invitation)
    public void onInvitationClicked() {
        // Keys are row positions stored as strings by onClicked. Example: tapping row 2 stores
        // "2", which is parsed back here to read getItem(2).
        List<String> checkedKeys = mAdapter.getCheckItems();
        ArrayList<Student> checked = new ArrayList<>();
        for (String checkedKey : checkedKeys) {
            Student student = mAdapter.getItem(Integer.parseInt(checkedKey));
            checked.add(student);
        }
        Intent data = new Intent();
        data.putParcelableArrayListExtra(RESULT_EXTRA_STUDENTS, checked);
        // The result is RESULT_OK with the checked students, possibly an empty list, and the
        // screen closes at once.
        setResult(RESULT_OK, data);
        finish();
    }


    /**
     * 获取学生实体类
     */
    public static List<Student> getStudents(Intent data) {
        // A null intent, for example from a cancelled launch, gives null instead of an empty list.
        if (data == null) {
            return null;
        }
        return data.getParcelableArrayListExtra(RESULT_EXTRA_STUDENTS);
    }


    @Override
    public void onClicked(int position, Student item) {
        String key = String.valueOf(position);
        // Each tap flips the row's checked state. Only that row is redrawn, to show the new state.
        mAdapter.check(key, !mAdapter.isChecked(key));
        mAdapter.notifyItemChanged(position);
    }
}
