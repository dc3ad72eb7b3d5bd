/*
 * Shows the members of one class, picked by the id passed to launchMe, as a list where students
 * can be selected and deleted. Loading starts in shouldLoadData, which asks DiscusRequest for the
 * member list. The reply comes back through the handler into handleResponseMessage, which sets the
 * empty, content or failure status. The edit button switches the adapter between check mode 0 and
 * 2. In mode 2, item clicks toggle a selection, and pressing the button with a selection confirms
 * and sends a delete request; its reply removes the deleted rows from the list.
 */
package com.prilavio.e.discus;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alnelin.common.activities.CommonActivity;
import com.alnelin.common.activities.refresh.PLEHelper;
import com.alnelin.common.utils.Response;
import com.prilavio.e.base.PLEActivity;
import com.prilavio.e.discus.adapter.StudentManageListAdapter;
import com.prilavio.e.discus.bean.Student;
import com.prilavio.e.discus.request.DiscusRequest;
import com.prilavio.e.util.ItemClickSupport;
import com.tr.xwy.R;
import com.zalsara.roc.misc.consts.ROCCodeTable;

import java.util.Iterator;
import java.util.List;

public class StudentManageActivity extends PLEActivity implements ItemClickSupport.OnItemClickListener {

    /**
     * Key under which launchMe stores the class id and onInitExtras reads it back.
     */
    private static final String EXTRA_CLASS_ID = "extra.class.id";

    /**
     * Request codes handed to DiscusRequest; they return as msg.what so handleResponseMessage can
     * tell the two replies apart.
     */
    private static final int HANDLER_WHAT_GET_MEMBER_LIST = 0x01;
    private static final int HANDLER_WHAT_DEL_STUDENTS = 0x02;

    @BindView(R.id.rv_activity_student_manage_list)
    RecyclerView rvList;
    private StudentManageListAdapter mStudentManageListAdapter;
    private DiscusRequest mDiscusRequest;

    private TextView tvEdit;

    private String mClassId;

    /**
     * Given to the failure status view; a tap reloads the member list with the loading indicator
     * shown again.
     */
    private final View.OnClickListener mRetryListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            loadData(true);
        }
    };

    public static void launchMe(CommonActivity activity, String classId) {
        Intent i = new Intent(activity, StudentManageActivity.class);
        i.putExtra(EXTRA_CLASS_ID, classId);
        activity.startActivity(i);
    }

    @Override
    protected void onInitExtras(@NonNull Bundle bundle) {
        super.onInitExtras(bundle);
        // Null if the screen was started without this extra; the value is passed as is to
        // getClassMemberList.
        mClassId = bundle.getString(EXTRA_CLASS_ID);
    }

    @Override
    protected ViewGroup getEmptyContainerView() {
        return findViewById(R.id.ll_activity_student_manage_empty_tip_container);
    }

    @Override
    protected void initViews() {
        setTitle(R.string.student_manage);
        super.initViews();
        // The button must exist before binding, because the binding looks up
        // tv_activity_student_manage_edit as a required view to attach onEditClicked and would
        // throw if it were not yet in the layout.
        tvEdit = addRightBtn(R.string.edit, R.id.tv_activity_student_manage_edit);
        ButterKnife.bind(this);

    }

    @Override
    protected void onViewInitialized() {
        // The request posts its replies to this activity's handler, which hands them to
        // handleResponseMessage.
        mDiscusRequest = new DiscusRequest(getHandler());
        rvList.setLayoutManager(new LinearLayoutManager(this));
        ItemClickSupport.addTo(rvList).setOnItemClickListener(this);
        mStudentManageListAdapter = new StudentManageListAdapter(null, this);
        rvList.setAdapter(mStudentManageListAdapter);
    }

    /**
     * With showProgress true the page first switches to the loading status; the request is sent
     * either way.
     */
    private void loadData(boolean showProgress) {
        if (showProgress) {
            onContentStatusChanged(PLEHelper.STATUS_LOADING);
        }

        mDiscusRequest.getClassMemberList(mClassId, HANDLER_WHAT_GET_MEMBER_LIST);
    }

    @Override
    protected void shouldLoadData() {
        super.shouldLoadData();
        loadData(true);
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Detaches the click support attached in onViewInitialized so the list no longer calls
        // back into this activity.
        ItemClickSupport.removeFrom(rvList);
    }

    @Override
    protected int getContentView() {
        return R.layout.activity_student_manage;
    }

    @Override
    public void onBeginRefresh() {

    }

    @Override
    public void onBeginLoadMore() {

    }

    @Override
    public void restoreInstanceOnCreateAfter(@NonNull Bundle bundle) {

    }

    @Override
    public void restoreInstanceOnCreateBefore(@NonNull Bundle bundle) {

    }

    /**
     * Clicks only matter in multi-select mode (check mode 2) and are ignored otherwise. Tapping
     * the same row twice toggles its id into and back out of the selection, and the button label
     * is refreshed each time.
     */
    @Override
    public void onItemClicked(RecyclerView recyclerView, int position, View v) {
        // 2 = 多选模式
        if (mStudentManageListAdapter.getCheckMode() == 2) {
            // The selection is keyed by the student id as a string, not by list position.
            final String userId = String.valueOf(mStudentManageListAdapter.getItem(position).getId());
            mStudentManageListAdapter.check(userId, !mStudentManageListAdapter.isChecked(userId));
            mStudentManageListAdapter.notifyItemChanged(position);
            updateEditButtonState();
        }
    }

    /**
     * The first tap enters edit mode. A later tap with a selection asks for confirmation and
     * deletes the checked students, and a tap with nothing selected just leaves edit mode.
     */
    @OnClick(R.id.tv_activity_student_manage_edit)
    void onEditClicked() {
        // 判断是否处于编辑模式
        if (!mStudentManageListAdapter.isEditMode()) {
            enterEditMode();
            updateEditButtonState();
        } else {
            // 处于编辑模式, 那么查看是否已经选择了用户, 如果选择了, 那么弹出确认窗口, 并且删除指定的用户
            if (hasAnySelected()) {
                // Captured here so the dialog callback deletes exactly the ids that were checked
                // when the button was pressed.
                final List<String> items = mStudentManageListAdapter.getCheckItems();

                if (items.isEmpty()) {
                    showToast(R.string.please_choice_least_one_student_to_delete);
                    return;
                }

                showConfirmDialog(R.string.are_you_sure_you_want_to_remove_thes_students, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // The progress circle is dismissed in handleResponseMessage when the
                        // delete reply arrives.
                        showDelayProgressCircle();
                        mDiscusRequest.delStudentFromDiscus(items, HANDLER_WHAT_DEL_STUDENTS);
                    }
                });
            } else {
                // 未选择用户, 那么退出编辑模式
                exitEditMode();
            }
        }
    }

    @Override
    public void onBackPressed() {
        // In edit mode, back only leaves edit mode and keeps the screen open.
        if (mStudentManageListAdapter.isEditMode()) {
            exitEditMode();
        } else {
            super.onBackPressed();
        }
    }

    /**
     * 进入编辑模式
     */
    private void enterEditMode() {
        // Mode 2 is multi-select; notifyDataSetChanged redraws every row so the check state
        // becomes visible.
        mStudentManageListAdapter.setCheckMode(2);
        mStudentManageListAdapter.notifyDataSetChanged();
        tvEdit.setText(R.string.delete);
        tvEdit.setTextColor(getColor(R.color.blue_0694F8, true));
    }

    /**
     * 退出编辑模式
     */
    private void exitEditMode() {
        // Mode 0 leaves multi-select; all rows are redrawn and the button goes back to Edit in its
        // normal colour.
        mStudentManageListAdapter.setCheckMode(0);
        mStudentManageListAdapter.notifyDataSetChanged();
        tvEdit.setText(R.string.edit);
        tvEdit.setTextColor(getColor(R.color.black_333, true));
    }

    /**
     * 更新编辑按钮的状态
     */
    private void updateEditButtonState() {
        // Outside edit mode the label is left alone. In edit mode it reads Delete with at least
        // one id selected and Cancel with none, which matches what onEditClicked does on the next
        // tap.
        if (mStudentManageListAdapter.isEditMode()) {
            if (hasAnySelected()) {
                tvEdit.setText(R.string.delete);
            } else {
                tvEdit.setText(R.string.cancel);
            }
        }
    }

    /**
     * 是否有选择的用户
     *
     * @return 是否有选择的用户
     */
    private boolean hasAnySelected() {
        return !mStudentManageListAdapter.getCheckItems().isEmpty();
    }

    @Override
    protected void handleResponseMessage(Message msg, Response response) {
        super.handleResponseMessage(msg, response);

        // Any other code gets no handling here beyond what the base class has already done.
        switch (msg.what) {
            case HANDLER_WHAT_GET_MEMBER_LIST: {
                if (response.isSuccessful) {
                    List<Student> students = response.response();
                    // A null list is treated like an empty one and shows the tip container from
                    // getEmptyContainerView.
                    if (students == null || students.isEmpty()) {
                        onContentStatusChanged(PLEHelper.STATUS_EMPTY);
                    } else {
                        onContentStatusChanged(PLEHelper.STATUS_CONTENT);
                        onStudentsObtained(students);
                    }
                } else {
                    // The failure view shows the description looked up for this response and
                    // offers mRetryListener for a retry.
                    onContentStatusChanged(PLEHelper.STATUS_FAILURE, ROCCodeTable.getInstance().getCodeDescription(response), mRetryListener);
                }
            }
            break;

            case HANDLER_WHAT_DEL_STUDENTS: {
                dismissProgressCircle();
                if (response.isSuccessful) {
                    // The deleted ids are read from the response's "sId" parameter and cast to a
                    // list of strings.
                    onStudentsDeleted((List<String>) response.getParameterByKey("sId"));
                } else {
                    showToast(ROCCodeTable.getInstance().getCodeDescription(response));
                }
            }
            break;
        }
    }

    /**
     * 当学生被删除
     *
     * @param checkItems 已经选择的用户
     */
    private void onStudentsDeleted(List<String> checkItems) {
        // Iterator.remove drops rows while the adapter's list is being walked without a
        // ConcurrentModificationException. For rows A, B, C with "sId" holding B's id, only A and
        // C remain.
        Iterator<Student> studentIterator = mStudentManageListAdapter.getDatas().iterator();
        while (studentIterator.hasNext()) {
            final String studentId = studentIterator.next().getId();
            if (checkItems.contains(studentId)) {
                checkItems.remove(studentId);
                studentIterator.remove();
            }
        }
        // Refreshes the button label for the current selection, then redraws all rows because
        // several positions may have disappeared.
        updateEditButtonState();
        mStudentManageListAdapter.notifyDataSetChanged();
    }

    /**
     * 当成员信息获取之后
     *
     * @param students 成员
     */
    private void onStudentsObtained(List<Student> students) {
        // Replaces the adapter's data; the caller has already switched the page to the content
        // status.
        mStudentManageListAdapter.setData(students);
    }
}
