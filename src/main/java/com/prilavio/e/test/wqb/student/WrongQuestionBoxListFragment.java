/*
 * Shows one type of wrong question as a list. newInstance stores the WrongQuestionBoxType in the
 * arguments, initArgumentsBeforeOnCreateView reads it back into mType, and loadData asks
 * SubjectRequest for that type's list. The reply arrives as a handler message whose what is
 * HANDLER_WHAT_GET_WRONG_QUESTION_BOX_LIST, and handleResponseMessage turns it into empty, failure
 * or content states and feeds the adapter. Tapping an item opens WrongQuestionBoxWebActivity for a
 * result, and any return with that request code reloads the list. The fragment registers for
 * activity results in initViews and unregisters in onDestroy.
 */
package com.prilavio.e.test.wqb.student;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alnelin.common.activities.CommonActivity;
import com.alnelin.common.activities.refresh.CanRefresh;
import com.alnelin.common.activities.refresh.PLEHelper;
import com.alnelin.common.adapter.RecyclerListAdapter;
import com.alnelin.common.utils.Response;
import com.alnelin.common.utils.ViewUtils;
import com.prilavio.e.base.PLEFragment;
import com.prilavio.e.main.home.request.SubjectRequest;
import com.prilavio.e.test.bean.WrongQuestion;
import com.prilavio.e.test.wqb.student.adapter.WrongBoxListAdapter;
import com.prilavio.e.util.hybrid.WebFragment;
import com.tr.xwy.R;
import com.zalsara.roc.misc.WebActivity;
import com.zalsara.roc.misc.consts.ROCCodeTable;
import com.zalsara.roc.misc.widgets.LinearSpacesItemDecoration;

import in.srain.cube.views.ptr.loadmore.RecyclerViewHeaderAndFooter;

import java.util.List;

public class WrongQuestionBoxListFragment extends PLEFragment implements CanRefresh, RecyclerListAdapter.OnItemClickedListener<WrongQuestion>, CommonActivity.ActivityResultListener {

    @BindView(R.id.rvhaf_fragment_wrong_question_box_list_list)
    RecyclerViewHeaderAndFooter rvhafList;

    @BindView(R.id.fl_fragment_wrong_question_box_list_empty_tip_container)
    ViewGroup vgContainer;

    /**
     * Arguments key for the serialized box type; newInstance writes it and
     * initArgumentsBeforeOnCreateView reads it.
     */
    public static final String EXTRA_TYPE = "extra.type";
    public static final int HANDLER_WHAT_GET_WRONG_QUESTION_BOX_LIST = 1;
    private static final int REQUEST_CODE_LAUNCH_WEB = 0x102;
    /**
     * Stays null when the fragment has no arguments, and is then passed as null to the request.
     */
    protected WrongQuestionBoxActivity.WrongQuestionBoxType mType;
    protected SubjectRequest mRequest;
    protected WrongBoxListAdapter mWrongBoxListAdapter;

    public static WrongQuestionBoxListFragment newInstance(WrongQuestionBoxActivity.WrongQuestionBoxType type) {
        Bundle bundle = new Bundle();
        bundle.putSerializable(EXTRA_TYPE, type);
        WrongQuestionBoxListFragment fragment = new WrongQuestionBoxListFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected void initArgumentsBeforeOnCreateView(Bundle bundle) {
        if (bundle != null) {
            mType = (WrongQuestionBoxActivity.WrongQuestionBoxType) bundle.getSerializable(EXTRA_TYPE);
        }
    }

    @Override
    public void onBeginLoadMore() {

    }

    @Override
    public void onBeginRefresh() {
        // Pull to refresh passes false, so the content status is not switched to loading over the
        // current list.
        loadData(false);
    }

    @Override
    protected ViewGroup getEmptyContainerView() {
        return vgContainer;
    }

    @Override
    protected void initViews() {
        super.initViews();
        // Pairs with removeActivityResultListener in onDestroy; moving one without the other
        // leaves the registration unbalanced.
        mActivity.addActivityResultListener(this);
        ButterKnife.bind(this, mRootView);
        rvhafList.addItemDecoration(new LinearSpacesItemDecoration(ViewUtils.dp2pxF(10)));
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        mActivity.removeActivityResultListener(this);
    }

    @Override
    protected void onViewInitialized() {
        // The request is given this fragment's handler so its replies come back as messages
        // handled below.
        mRequest = new SubjectRequest(getHandler());
        // The adapter starts with no data; rows appear only after a successful, non-empty reply
        // calls setData.
        rvhafList.setAdapter(mWrongBoxListAdapter = new WrongBoxListAdapter(null, mActivity));
        mWrongBoxListAdapter.setOnItemClickedListener(this);
    }

    @Override
    protected void shouldLoadData() {
        super.shouldLoadData();
        loadData(true);
    }

    protected void loadData(boolean showLoading) {
        if (showLoading) {
            // loading state
            onContentStatusChanged(PLEHelper.STATUS_LOADING);
        }
        mRequest.getWrongQuestionBox(this.mType, HANDLER_WHAT_GET_WRONG_QUESTION_BOX_LIST);
    }

    @Override
    protected void handleResponseMessage(Message msg, Response response) {
        super.handleResponseMessage(msg, response);
        switch (msg.what) {
            case HANDLER_WHAT_GET_WRONG_QUESTION_BOX_LIST: {
                // Runs for both success and failure, before the reply is inspected.
                handleRefreshState(response, mWrongBoxListAdapter);
                if (response.isSuccessful) {
                    List<WrongQuestion> questionBoxList = (List<WrongQuestion>) response.response();
                    // A successful reply with a null or empty list is shown as a failure page with
                    // the empty-data code and the retry listener, not as an empty list, and the
                    // adapter keeps whatever rows it had.
                    if (questionBoxList == null || questionBoxList.isEmpty()) {
                        // empty state with retry
                        onContentStatusChanged(PLEHelper.STATUS_FAILURE, ROCCodeTable.getInstance().getEmptyDataCode(), mRetryListener);
                    } else {
                        // content state
                        onContentStatusChanged(PLEHelper.STATUS_CONTENT);
                        onWrongQuestionBixListObtained(questionBoxList);
                    }
                } else {
                    // Any unsuccessful reply shows the description for its response code, with the
                    // same retry listener.
                    onContentStatusChanged(PLEHelper.STATUS_FAILURE, ROCCodeTable.getInstance().getCodeDescription(response), mRetryListener);
                }
                break;
            }
        }
    }

    private void onWrongQuestionBixListObtained(List<WrongQuestion> questionBoxList) {
        mWrongBoxListAdapter.setData(questionBoxList);
    }

    @Override
    public void onClicked(int position, WrongQuestion data) {
        String errorBoxId = data.getSourceID();
        Class<WrongQuestionBoxWebActivity> activityClass = WrongQuestionBoxWebActivity.class;
        // Both branches open the same short URL in WrongQuestionBoxWebActivity with WebFragment
        // and the same request code; only the first box type adds the item's type after the
        // errorBoxId pair.
        if (mType == WrongQuestionBoxActivity.WrongQuestionBoxType.BaiZhanCi) {
            WebActivity.launchMeWithShortUrlForResult(mActivity, "/wrongtbox.html", true, activityClass, WebFragment.class, REQUEST_CODE_LAUNCH_WEB, "errorBoxId", errorBoxId, "type", data.getType());
        } else {
            WebActivity.launchMeWithShortUrlForResult(mActivity, "/wrongtbox.html", true, activityClass, WebFragment.class, REQUEST_CODE_LAUNCH_WEB, "errorBoxId", errorBoxId);
        }
    }

    @Override
    protected int getContentView() {
        return R.layout.fragment_wrong_question_box_list;
    }

    @Override
    public void restoreInstanceOnCreateAfter(@NonNull Bundle savedInstanceState) {

    }

    @Override
    public void restoreInstanceOnCreateBefore(@NonNull Bundle savedInstanceState) {

    }

    /**
     * Retry shows the loading status again, unlike pull to refresh.
     */
    private View.OnClickListener mRetryListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            loadData(true);
        }
    };

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Reloads for every result code, including a cancelled return, with the loading status
        // shown.
        if (requestCode == REQUEST_CODE_LAUNCH_WEB) {
            loadData(true);
        }
    }
}
