/*
 * Lists the questions of one test group and opens the chosen one in a web page. launchMe puts the
 * type name, group id and colour into the intent, onInitExtras reads them back, and the group id
 * drives the single request. The reply moves the screen between loading, empty, failure and
 * content states. The empty and failure states offer a retry that reloads.
 */
package com.prilavio.e.test;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alnelin.common.activities.CommonActivity;
import com.alnelin.common.activities.refresh.PLEHelper;
import com.alnelin.common.utils.Response;
import com.alnelin.common.utils.ViewUtils;
import com.prilavio.e.base.PLEActivity;
import com.prilavio.e.main.home.request.SubjectRequest;
import com.prilavio.e.test.adapter.TestItemListAdapter;
import com.prilavio.e.test.adapter.TestQuestionListAdapter;
import com.prilavio.e.test.bean.TestClassify;
import com.prilavio.e.util.ItemClickSupport;
import com.tr.xwy.R;
import com.zalsara.roc.misc.WebActivity;
import com.zalsara.roc.misc.consts.ROCCodeTable;
import com.zalsara.roc.misc.widgets.LinearSpacesItemDecoration;

import in.srain.cube.views.ptr.loadmore.RecyclerViewHeaderAndFooter;

import java.util.List;

/**
 * 分类下问题列表页面
 */
public class TestQuestionListActivity extends PLEActivity implements ItemClickSupport.OnItemClickListener {
    /**
     * These keys are shared by launchMe and onInitExtras, and a value is read back only if the two
     * keys match.
     */
    public static final String EXTRA_TEST_GROUP_ID = "extra.test.group.id";//问题组ID
    public static final String EXTRA_TEST_TYPE_NAME = "extra.test.type.name";
    private static final int HANDLER_WHAT_GET_QUESTION_CLASSIFY_LIST = 1;//获取问题列表
    @BindView(R.id.rvhaf_activity_test_question_list_list)
    RecyclerViewHeaderAndFooter rvhafList;

    /**
     * 问题组颜色值
     */
    private static final String EXTRA_TEST_GROUP_COLOR = "extra.test.group.color";

    private SubjectRequest mRequest;
    private TestItemListAdapter mListAdapter;

    private String mTypeName;
    private String mGroupId;
    private String mColor;

    @BindView(R.id.ll_activity_wrong_question_box_empty_tip_container)
    ViewGroup vgContainer;

    /**
     * The retry goes through loadData(true), so the loading state is shown again before the
     * request is sent.
     */
    private View.OnClickListener mRetryListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            loadData(true);
        }
    };

    /**
     * The colour is handed on to TestQuestionListAdapter; this activity does not use it in any
     * other way.
     */
    public static void launchMe(CommonActivity activity, String typeName,  String groupId, String color) {
        Intent intent = new Intent(activity, TestQuestionListActivity.class);
        intent.putExtra(EXTRA_TEST_TYPE_NAME, typeName);
        intent.putExtra(EXTRA_TEST_GROUP_ID, groupId);
        intent.putExtra(EXTRA_TEST_GROUP_COLOR, color);
        activity.startActivity(intent);
    }

    @Override
    protected void onInitExtras(@NonNull Bundle extras) {
        super.onInitExtras(extras);
        mTypeName = extras.getString(EXTRA_TEST_TYPE_NAME);
        mGroupId = extras.getString(EXTRA_TEST_GROUP_ID);
        mColor = extras.getString(EXTRA_TEST_GROUP_COLOR);
    }

    @Override
    protected ViewGroup getEmptyContainerView() {
        return vgContainer;
    }

    @Override
    protected void initViews() {
        // mTypeName comes from the intent extras read in onInitExtras.
        setTitle(mTypeName);
        super.initViews();
        ButterKnife.bind(this);

        // Adds 10dp of spacing between the list items, converted to pixels.
        rvhafList.addItemDecoration(new LinearSpacesItemDecoration(ViewUtils.dp2pxF(10f)));
    }

    @Override
    protected void onViewInitialized() {
        mRequest = new SubjectRequest(getHandler());
        mListAdapter = new TestQuestionListAdapter(null, mColor, this);
        // The item-click helper attached here is removed again in onDestroy.
        ItemClickSupport.addTo(rvhafList).setOnItemClickListener(this);
        rvhafList.setAdapter(mListAdapter);
    }

    @Override
    protected void shouldLoadData() {
        super.shouldLoadData();
        loadData(true);
    }

    private void loadData(boolean show) {
        // Only show == true switches to the loading state; either way the request is sent for
        // mGroupId.
        if (show) onContentStatusChanged(PLEHelper.STATUS_LOADING);
        mRequest.getTestQuestionList(mGroupId, HANDLER_WHAT_GET_QUESTION_CLASSIFY_LIST);
    }

    @Override
    protected void handleResponseMessage(Message msg, Response response) {
        super.handleResponseMessage(msg, response);
        switch (msg.what) {
            case HANDLER_WHAT_GET_QUESTION_CLASSIFY_LIST:
                // A successful reply with a null or empty list shows the empty state with a retry.
                // Otherwise the list is loaded into the adapter and the content state is shown.
                if (response.isSuccessful) {
                    List<TestClassify.TestSubject> testSubjects = (List<TestClassify.TestSubject>) response.response();
                    if (testSubjects == null || testSubjects.isEmpty()) {
                        onContentStatusChanged(PLEHelper.STATUS_EMPTY,
                                ROCCodeTable.getInstance().getEmptyDataCode(), mRetryListener);
                    } else {
                        onTestQuestionListObtained(testSubjects);
                        onContentStatusChanged(PLEHelper.STATUS_CONTENT);
                    }
                } else {
                    // On failure, ROCCodeTable turns the response into a description for the
                    // failure state, which also offers a retry.
                    onContentStatusChanged(PLEHelper.STATUS_FAILURE,
                            ROCCodeTable.getInstance().getCodeDescription(response), mRetryListener);
                }
                break;
        }
    }

    private void onTestQuestionListObtained(List<TestClassify.TestSubject> testSubjects) {
        mListAdapter.setData(testSubjects);
    }

    /**
     * Opens /wordList3.html as a short URL and passes the item's warehouse group id under the key
     * "warehouseIdGoup".
     */
    @Override
    public void onItemClicked(RecyclerView recyclerView, int position, View v) {
        // 跳转至H5页面进行答题
        WebActivity.launchMeWithShortUrl(this,
                "/wordList3.html", true,
                new Object[]{"warehouseIdGoup", mListAdapter.getItem(position).getTestWarehouseIdGoup()});
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Detaches the item-click helper from the list when the activity is destroyed.
        ItemClickSupport.removeFrom(rvhafList);
    }

    @Override
    protected int getContentView() {
        return R.layout.activity_test_question_list;
    }

    @Override
    public void onBeginLoadMore() {

    }

    @Override
    public void onBeginRefresh() {

    }

    @Override
    public void restoreInstanceOnCreateBefore(@NonNull Bundle savedInstanceState) {

    }

    @Override
    public void restoreInstanceOnCreateAfter(@NonNull Bundle savedInstanceState) {

    }
}
