/*
 * Shows the signed-in user's test statistics in a list header and the test categories below it.
 * loadData sets mCounter to 2 and sends a statistics request and a category-list request through
 * mSubjectRequest. Each reply arrives in handleResponseMessage, and countDown calls
 * refreshComplete once both replies are in. A user-change listener is registered only while the
 * fragment is visible, so it can blank the header on sign-out. Header clicks open the rank list,
 * the wrong-question box or a category's question list.
 */
package com.prilavio.e.test;

import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alnelin.common.activities.refresh.CanRefresh;
import com.alnelin.common.adapter.ListAdapter;
import com.alnelin.common.fragments.PLEFragment;
import com.alnelin.common.managements.user.IUser;
import com.alnelin.common.managements.user.UserChangedListener;
import com.alnelin.common.managements.user.UserManager;
import com.alnelin.common.utils.Response;
import com.prilavio.e.main.home.bean.TestStatisticsInfo;
import com.prilavio.e.main.home.request.SubjectRequest;
import com.prilavio.e.test.adapter.TestClassifyListAdapter;
import com.prilavio.e.test.bean.TestClassify;
import com.prilavio.e.test.wqb.student.WrongQuestionBoxActivity;
import com.tr.xwy.R;

import java.util.List;
import java.util.Locale;

import me.tankery.lib.circularseekbar.CircularSeekBar;

public class TestFragment extends PLEFragment implements ListAdapter.ViewClickedListener, CanRefresh, UserChangedListener {
    /**
     * 统计信息获取完毕
     */
    private static final int HANDLER_WHAT_GET_SUBJECT_STATISTICS_INFO = 1;
    /**
     * 题目列表获取完毕
     */
    private static final int HANDLER_WHAT_GET_SUBJECT_LIST = 2;
    /**
     * Not bound by annotation: initViews looks it up by hand, because the header has to be
     * attached to it before the header's views are bound.
     */
    ListView lvDataList;

    @BindView(R.id.tv_view_fragment_test_header_correct_rate)
    TextView tvCorrectRate;

    @BindView(R.id.tv_view_fragment_test_header_totally_answer_count)
    TextView tvTotallyAnswerCount;

    @BindView(R.id.tv_view_fragment_test_header_wrong_answer_count)
    TextView tvWrongAnswerCount;

    @BindView(R.id.tv_view_fragment_test_header_ranking)
    TextView tvRanking;

    @BindView(R.id.csb_view_fragment_test_header_correct_rate_bar)
    CircularSeekBar correctRateBar;

    private SubjectRequest mSubjectRequest;
    private TestClassifyListAdapter mTestClassifyListAdapter;
    /**
     * Counts the replies still pending from the latest loadData, running from 2 down to 0.
     */
    private int mCounter;

    @Override
    protected void initViews() {
        super.initViews();
        lvDataList = (ListView) findViewById(R.id.lv_fragment_test_list);
        // Passing lvDataList as parent with attachToRoot false gives the header ListView layout
        // params, and addHeaderView does the attaching.
        View view = getLayoutInflater().inflate(R.layout.view_fragment_test_header, lvDataList, false);
        lvDataList.addHeaderView(view);

        // Runs after the header is added, because the bound text views, seek bar and click targets
        // have header ids (view_fragment_test_header_*) rather than ids from fragment_test.
        ButterKnife.bind(this, mRootView);
    }

    @Override
    public void onBeginRefresh() {
        loadData();
    }

    @Override
    public void onBeginLoadMore() {
    }

    @Override
    protected void onViewInitialized() {
        // Replies come back to this fragment's handler and reach handleResponseMessage, keyed by
        // the what code given to each call.
        mSubjectRequest = new SubjectRequest(getHandler());

        // The adapter starts with no data; onTestClassifyObtained fills it when the list reply
        // arrives.
        lvDataList.setAdapter(mTestClassifyListAdapter = new TestClassifyListAdapter(null, mActivity));
        mTestClassifyListAdapter.setOnViewClickedListener(this); //设置item内部view点击事件
    }

    @Override
    public void onUserHintVisibleChanged(boolean visible, boolean fromUser) {
        super.onUserHintVisibleChanged(visible, fromUser);
        if (visible) {
            // Registered only while visible and removed when hidden, so onUserChanged reaches this
            // fragment only while the user can see it.
            UserManager.getInstance().addUserChangedListener(this, true);
        } else {
            UserManager.getInstance().removeUserChangedListener(this);
        }
    }

    @Override
    protected void restoreInstanceOnCreateBefore(Bundle savedInstanceState) {

    }

    @Override
    protected void restoreInstanceOnCreateAfter(Bundle savedInstanceState) {

    }

    @Override
    protected void shouldLoadData() {
        super.shouldLoadData();
        loadData();
    }


    private void loadData() {
        // Set before the two requests go out, so that each reply brings the count one step closer
        // to zero.
        mCounter = 2;
        mSubjectRequest.getTestStatisticsInfo(HANDLER_WHAT_GET_SUBJECT_STATISTICS_INFO);
        mSubjectRequest.getTestToSubjectList(HANDLER_WHAT_GET_SUBJECT_LIST);
    }

    @OnClick(R.id.ll_view_fragment_test_header_rank_list)
    void onRankListClicked() {
        RankListActivity.launchMe(mActivity, RankListActivity.EntryPoint.TEST);
    }

    @OnClick(R.id.ll_view_fragment_test_header_wrong_question_box)
    void onWrongQuestionBoxClicked() {
        mActivity.launchActivity(WrongQuestionBoxActivity.class);
    }

    @Override
    protected void handleResponseMessage(Message msg, Response response) {
        super.handleResponseMessage(msg, response);
        switch (msg.what) {
            // Both cases count down before checking the result, so a failed reply still counts
            // toward ending the refresh.
            case HANDLER_WHAT_GET_SUBJECT_STATISTICS_INFO:
                countDown();
                if (response.isSuccessful) {
                    onTestStatisticsInfoObtained((TestStatisticsInfo) response.obj);
                }
                break;

            case HANDLER_WHAT_GET_SUBJECT_LIST:
                countDown();
                onTestClassifyObtained((List<TestClassify>) response.response());
                break;
        }
    }


    private void onTestClassifyObtained(List<TestClassify> testClassifies) {
        mTestClassifyListAdapter.setData(testClassifies);
    }

    @Override
    protected ViewGroup getEmptyContainerView() {
        return null;
    }

    @Override
    protected int getContentView() {
        return R.layout.fragment_test;
    }

    @OnClick(R.id.acib_fragment_test_back)
    public void onMessageClicked() {
        try {
            // getActivity() returns null once the fragment is detached; any exception is caught,
            // and the click then does nothing.
            getActivity().onBackPressed();
        } catch (Exception e) {
        }
    }

    private void onTestStatisticsInfoObtained(TestStatisticsInfo statisticsInfo) {
        // A rate of 0.8734 shows as "87.34%": it is scaled by 100 and formatted with two decimals.
        // Locale.US keeps a dot as the decimal separator.
        tvCorrectRate.setText(String.format(Locale.US, "%.2f%%", statisticsInfo.getCorrectRate() * 100));
        tvTotallyAnswerCount.setText(String.valueOf(statisticsInfo.getAllCount()));
        tvWrongAnswerCount.setText(String.valueOf(statisticsInfo.getErrorCount()));
        // Math.ceil runs on the percentage, so the bar rounds the rate up to a whole percent.
        correctRateBar.setProgress((float) Math.ceil(statisticsInfo.getCorrectRate() * 100));

        String rankingFormat;
        // The ranking is a string, and "-1" or "0" means there is no rank, so the default text is
        // shown. A ranking of "12" is put into the format_ranking string instead.
        if (!"-1".equals(statisticsInfo.getRanking()) && !"0".equals(statisticsInfo.getRanking())) {
            rankingFormat = String.format(getString(R.string.format_ranking), statisticsInfo.getRanking());
        } else rankingFormat = getString(R.string.default_current_rank);
        tvRanking.setText(rankingFormat);
    }

    @Override
    public void onViewClicked(int position, View view) {
        // Only the "more" view inside an item opens the question list; clicks on any other item
        // view are ignored here.
        if (view.getId() == R.id.tv_view_test_classify_list_item_more) {
            TestClassify testClassify = mTestClassifyListAdapter.getItem(position);

            // The group id, type name and colour go to the next screen as intent extras.
            String groupId = testClassify.getGroupId();
            TestQuestionListActivity.launchMe(mActivity, testClassify.getTypeName(),
                    groupId, testClassify.getColor());
        }
    }

    private void countDown() {
        // When this reaches 0, both replies of the current load have arrived, and the
        // pull-to-refresh indicator is stopped.
        mCounter -= 1;
        if (mCounter == 0) {
            refreshComplete();
        }
    }

    @Override
    public void onUserChanged(IUser oldUser, IUser newUser) {
        // Only a signed-out user triggers the reset to "--"; after a sign-in the header keeps its
        // values until the next load.
        if (!UserManager.getInstance().isSigned()) {
            tvCorrectRate.setText("--");
            tvTotallyAnswerCount.setText("--");
            tvWrongAnswerCount.setText("--");
            tvRanking.setText("--");
        }
    }
}
