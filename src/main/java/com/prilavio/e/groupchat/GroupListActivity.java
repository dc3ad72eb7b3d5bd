/*
 * Shows the discussion groups passed in at launch, with a search box in the list header that
 * filters them by name, and opens a chat room when a row is tapped. The groups arrive as a
 * parcelable list in the extras and become the adapter's data in onViewInitialized. A refresh
 * sends a DiscusRequest, and its reply comes back through the handler tagged
 * HANDLER_WHAT_GET_GROUPS, which replaces the list. mGroupList keeps the full list while the
 * adapter may show a filtered copy. Most chat message callbacks, registered from onStart to
 * onStop, redraw the rows on the UI thread so the last-message previews stay current. User changes
 * show the create button only for teachers.
 */
package com.prilavio.e.groupchat;

import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.hyphenate.EMMessageListener;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMMessage;
import com.alnelin.common.activities.BaseCommonActivity;
import com.alnelin.common.activities.refresh.CanRefresh;
import com.alnelin.common.activities.refresh.PLEHelper;
import com.alnelin.common.managements.user.IUser;
import com.alnelin.common.managements.user.UserChangedListener;
import com.alnelin.common.managements.user.UserManager;
import com.alnelin.common.utils.Response;
import com.alnelin.common.utils.SimpleTextWatcher;
import com.alnelin.loginandresgiter.bean.SimpleUser;
import com.prilavio.e.base.PLEActivity;
import com.prilavio.e.chat.ChatRoomActivity;
import com.prilavio.e.discus.request.DiscusRequest;
import com.prilavio.e.util.ItemClickSupport;
import com.tr.xwy.R;
import com.zalsara.roc.misc.consts.ROCCodeTable;

import in.srain.cube.views.ptr.loadmore.RecyclerViewHeaderAndFooter;

import java.util.ArrayList;
import java.util.List;

/**
 * 讨论组列表页面
 */
public class GroupListActivity extends PLEActivity implements CanRefresh, ItemClickSupport.OnItemClickListener, UserChangedListener, EMMessageListener {
    /**
     * Key under which launchMe stores the groups and onInitExtras reads them back.
     */
    private static final String EXTRA_GROUP_LIST = "extra.group.list";

    /**
     * Request code passed to getGroupList and matched in handleResponseMessage to pick out the
     * group-list reply.
     */
    private static final int HANDLER_WHAT_GET_GROUPS = 0x10;

    @BindView(R.id.rvhaf_activity_group_list_list) RecyclerViewHeaderAndFooter rvList;
    @BindView(R.id.ll_activity_group_list_empty_tip_container) ViewGroup vgEmptyTipContainer;

    private View mHeaderView;
    private EditText etSearch;
    private GroupListAdapter mAdapter;

    private DiscusRequest mDiscusRequest;
    /**
     * The full, unfiltered list that the search filters against. It starts as the same object as
     * mGroups and is replaced by each successful refresh.
     */
    private List<Group> mGroupList;
    /**
     * Groups from the launch extras, or null if the extra was absent.
     */
    private ArrayList<Group> mGroups;

    private TextView tvCreate;

    public static void launchMe(BaseCommonActivity activity, List<Group> groups) {
        // Wraps the groups in a new ArrayList so any List can be passed. groups must not be null,
        // because the ArrayList constructor throws on null.
        activity.launchActivity(GroupListActivity.class, EXTRA_GROUP_LIST, new ArrayList<>(groups));
    }

    @Override
    protected void onInitExtras(@NonNull Bundle extras) {
        super.onInitExtras(extras);
        mGroups = extras.getParcelableArrayList(EXTRA_GROUP_LIST);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The message listener is removed in onStop, so this redraw picks up conversation changes
        // made while the screen was not visible. The null check covers a resume before the adapter
        // exists.
        if (mAdapter != null) {
            mAdapter.notifyDataSetChanged();
        }
    }


    @Override
    protected int getContentView() {
        return R.layout.activity_group_list;
    }

    /**
     * Load-more does nothing; each refresh fetches the whole group list in one request.
     */
    @Override
    public void onBeginLoadMore() {

    }

    @Override
    public int getEmptyContentResId() {
        return R.layout.view_activity_group_list_empty_tip;
    }

    @Override
    public void onBeginRefresh() {
        // Passes false so a pull-to-refresh does not switch the screen to the loading state; the
        // retry button passes true.
        loadData(false);
    }

    @Override
    protected ViewGroup getEmptyContainerView() {
        return vgEmptyTipContainer;
    }

    @Override
    protected void initViews() {
        // tvCreate is shown or hidden later by onUserChanged.
        tvCreate=addRightBtn(R.string.create,R.id.tv_activity_group_list_create);
        super.initViews();
        setTitle(R.string.discus_group);
        // Fills rvList and vgEmptyTipContainer and attaches onCreateClicked to the create button.
        ButterKnife.bind(this);
        // Registered here and removed in onDestroy, so the create button follows user changes for
        // the activity's whole life.
        UserManager.getInstance().addUserChangedListener(this);
    }

    @Override
    protected void onViewInitialized() {
        mDiscusRequest = new DiscusRequest(getHandler());
        rvList.setLayoutManager(new LinearLayoutManager(mActivity, LinearLayoutManager.VERTICAL, false));
        mHeaderView = getLayoutInflater().inflate(R.layout.view_activity_group_list_header, rvList, false);
        // The header takes adapter position 0, which onItemClicked subtracts.
        rvList.addHeaderView(mHeaderView);
        etSearch = mHeaderView.findViewById(R.id.et_view_activity_group_list_header_search_content);
        // Both fields point at the same list, so the search runs over the groups shown at first.
        mAdapter = new GroupListAdapter(mGroupList = mGroups, this);
        rvList.setAdapter(mAdapter);
        ItemClickSupport.addTo(rvList).setOnItemClickListener(this);

        etSearch.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Each keystroke cancels the pending search and reschedules it 200 ms later, so
                // typing "abc" quickly filters once instead of three times.
                getHandler().removeCallbacks(mSearchAction);
                getHandler().postDelayed(mSearchAction, 200);
            }
        });
    }

    void loadData(boolean showLoadingState) {
        if (showLoadingState) {
            onContentStatusChanged(PLEHelper.STATUS_LOADING);
        }
        // The result arrives later in handleResponseMessage with what equal to
        // HANDLER_WHAT_GET_GROUPS.
        mDiscusRequest.getGroupList(HANDLER_WHAT_GET_GROUPS);
    }

    @OnClick(R.id.tv_activity_group_list_create)
    void onCreateClicked() {
         launchActivityNeedLogin(GroupCreateActivity.class);
    }

    @Override
    protected void handleResponseMessage(Message msg, Response response) {
        super.handleResponseMessage(msg, response);
        if (msg.what == HANDLER_WHAT_GET_GROUPS) {
            // Called before the success check, so it runs for both outcomes.
            handleRefreshState(response);
            if (response.isSuccessful) {
                // The success payload is expected to be a List<Group>.
                onGroupsObtained((List<Group>) response.response());
                onContentStatusChanged(PLEHelper.STATUS_CONTENT);
            } else {
                // The failure screen shows the description for the response's code, and its retry
                // reloads with the loading state.
                onContentStatusChanged(PLEHelper.STATUS_FAILURE, ROCCodeTable.getInstance().getCodeDescription(response), mRetryListener);
            }
        }
    }

    private void onGroupsObtained(List<Group> list) {
        // Also replaces the full list, so later searches run over the fresh data.
        this.mAdapter.setData(this.mGroupList = list);
    }

    @Override
    public void onItemClicked(RecyclerView parent, int position, View clickedView) {
        // Taps on the search header are ignored.
        if (clickedView == mHeaderView) return;
        // the header view occupies the first position
        position = position - 1;
        // Example: tapping the first group gives position 1, which becomes adapter index 0.
        Group group = mAdapter.getItem(position);
        ChatRoomActivity.launchMe(this, group.getName(), group.getId());
    }

    private View.OnClickListener mRetryListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            loadData(true);
        }
    };

    @Override
    protected void onDestroy() {
        UserManager.getInstance().removeUserChangedListener(this);
        super.onDestroy();
        // Detaches the item click helper added in onViewInitialized.
        ItemClickSupport.removeFrom(rvList);
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Registered only while the screen is visible; the redraw in onResume covers the gap.
        EMClient.getInstance().chatManager().addMessageListener(this);
    }

    @Override
    protected void onStop() {
        super.onStop();
        EMClient.getInstance().chatManager().removeMessageListener(this);
    }

    @Override
    public void onUserChanged(IUser oldUser, IUser newUser) {
        // Any other user, including a null newUser or a non-teacher SimpleUser, hides the button.
        if (newUser instanceof SimpleUser && ((SimpleUser) newUser).isTeacher()){
            tvCreate.setVisibility(View.VISIBLE);
        }else {
            tvCreate.setVisibility(View.GONE);
        }
    }

    @Override
    public void onMessageReceived(List<EMMessage> messages) {
        // The redraw goes through runOnUiThread because adapter changes must happen on the main
        // thread.
        refreshOnUiThread();
    }

    /**
     * Command messages trigger no redraw.
     */
    @Override
    public void onCmdMessageReceived(List<EMMessage> messages) {

    }

    @Override
    public void onMessageRead(List<EMMessage> messages) {
        refreshOnUiThread();
    }

    @Override
    public void onMessageDelivered(List<EMMessage> messages) {
        refreshOnUiThread();
    }

    @Override
    public void onMessageChanged(EMMessage message, Object change) {
        refreshOnUiThread();
    }

    private void refreshOnUiThread() {
        runOnUiThread(mRefreshAction);
    }

    @Override
    public void restoreInstanceOnCreateBefore(@NonNull Bundle inState) {

    }

    @Override
    public void restoreInstanceOnCreateAfter(@NonNull Bundle inState) {

    }

    /**
     * Redraws every row, so each one re-reads its conversation's last message in handleData.
     */
    private final Runnable mRefreshAction = new Runnable() {
        @Override
        public void run() {
            mAdapter.notifyDataSetChanged();
        }
    };

    private final Runnable mSearchAction = new Runnable() {
        @Override
        public void run() {
            // It runs after a delay, so it may run when the views or adapter are missing; in that
            // case it does nothing.
            if (etSearch == null || mAdapter == null) return;
            // Empty text shows the full list again.
            if (etSearch.length() == 0) {
                mAdapter.setData(mGroupList);
            } else {
                List<Group> list = new ArrayList<>();
                if (mGroupList != null) {
                    for (Group group : mGroupList) {
                        // Case-sensitive substring match on the name; groups without a name never
                        // match. Example: "Math" matches "Math 101" but not "math club".
                        if (group.getName() != null && group.getName().contains(etSearch.getText())) {
                            list.add(group);
                        }
                    }
                }
                mAdapter.setData(list);
            }
        }
    };
}
