/*
 * Shows the user's friends in an indexable list with a search header, and opens a one-to-one chat
 * when a friend is tapped. The first load comes from shouldLoadData through loadData(true) with a
 * progress circle. Each change to the search text reschedules mAction for 500 ms later, which
 * reloads quietly with the current keyword. Every reply goes to handleResponseMessage, which fills
 * the adapter, or empties it and shows a toast on failure.
 */
package com.prilavio.e.friend;

import android.os.Bundle;
import android.os.Message;
import android.text.Editable;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alnelin.common.activities.BaseCommonActivity;
import com.alnelin.common.utils.Response;
import com.alnelin.common.utils.SimpleTextWatcher;
import com.alnelin.library.chat.BaseChatActivity;
import com.prilavio.e.base.PLEActivity;
import com.prilavio.e.chat.SingleChatActivity;
import com.prilavio.e.friend.adapter.FriendListAdapter;
import com.prilavio.e.friend.adapter.SearchHeaderAdapter;
import com.prilavio.e.friend.bean.Friend;
import com.tr.xwy.R;
import com.zalsara.roc.account.request.AccountRequest;
import com.zalsara.roc.misc.consts.ROCCodeTable;

import java.util.Collections;
import java.util.List;

import me.yokeyword.indexablerv.IndexableAdapter;
import me.yokeyword.indexablerv.IndexableLayout;

public class FriendListActivity extends PLEActivity {
    private static final int HANDLER_WHAT_GET_FRIEND_LIST = 0x1;
    @BindView(R.id.il_activity_friend_list_indexable_layout)
    IndexableLayout ilIndexableLayout;

    private FriendListAdapter mAdapter;
    private AccountRequest mAccountRequest;
    /**
     * Pause in milliseconds after the last keystroke before a search request is sent.
     */
    private long keywordSearchDelay = 500;

    @Override
    public void restoreInstanceOnCreateAfter(@NonNull Bundle savedInstanceState) {

    }

    @Override
    public void restoreInstanceOnCreateBefore(@NonNull Bundle savedInstanceState) {

    }

    @Override
    protected ViewGroup getEmptyContainerView() {
        return (ViewGroup) findViewById(R.id.fl_activity_friend_list_empty_container);
    }

    @Override
    protected void initViews() {
        super.initViews();
        setTitle(R.string.friends_list);
        ButterKnife.bind(this);
    }

    @Override
    protected void onViewInitialized() {
        mAccountRequest = new AccountRequest(getHandler());
        ilIndexableLayout.setLayoutManager(new LinearLayoutManager(this));
        mAdapter = new FriendListAdapter();
        ilIndexableLayout.setAdapter(mAdapter);
        ilIndexableLayout.setOverlayStyle_MaterialDesign(getColor(R.color.black_transparent, true));
        ilIndexableLayout.setCompareMode(0);
        ilIndexableLayout.addHeaderAdapter(new SearchHeaderAdapter(new SimpleTextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                // Removing the pending action before posting restarts the 500 ms wait, so quickly
                // typing "abc" sends one request with "abc" rather than three.
                mKeyword = s;
                ilIndexableLayout.removeCallbacks(mAction);
                ilIndexableLayout.postDelayed(mAction, keywordSearchDelay);
            }
        }));

        mAdapter.setOnItemContentClickListener(new IndexableAdapter.OnItemContentClickListener<Friend>() {
            @Override
            public void onItemClick(View v, int originalPosition, int currentPosition, Friend entity) {
                // The friend's numeric id is packed into the chat user name that
                // SingleChatActivity expects.
                String easeName = BaseChatActivity.packEaseName(String.valueOf(entity.getFid()));
                SingleChatActivity.launchMe((BaseCommonActivity) mActivity, easeName);
            }
        });
    }

    /**
     * Stays null until the user first types, and in that case a null keyword is sent.
     */
    private Editable mKeyword;

    @Override
    protected void shouldLoadData() {
        super.shouldLoadData();
        loadData(true);
    }

    private void loadData(boolean showLoading) {
        if (showLoading) {
            showDelayProgressCircle();
        }
        // The keyword is trimmed, so "  ab " is sent as "ab".
        mAccountRequest.getFriendList(mKeyword == null ? null : mKeyword.toString().trim(), HANDLER_WHAT_GET_FRIEND_LIST);
    }

    /**
     * Posted through the layout view, so it runs on the main thread, and it skips the progress
     * circle so typing is not interrupted.
     */
    private Runnable mAction = new Runnable() {
        @Override
        public void run() {
            loadData(false);
        }
    };


    @Override
    protected void handleResponseMessage(Message msg, Response response) {
        super.handleResponseMessage(msg, response);
        if (msg.what == HANDLER_WHAT_GET_FRIEND_LIST) {
            // Called even when the search reload showed no circle, so both load paths end the same
            // way.
            dismissProgressCircle();
            handleRefreshState(response);
            if (response.isSuccessful) {
                onFriendListObtained((List<Friend>) response.response());
            } else {
                // On failure the list is cleared, so results for an earlier keyword do not stay on
                // screen next to the error toast.
                onFriendListObtained(Collections.<Friend>emptyList());
                showToast(ROCCodeTable.getInstance().getCodeDescription(response));
            }
        }
    }

    private void onFriendListObtained(List<Friend> friends) {
        mAdapter.setDatas(friends);
    }

    /**
     * Left empty, so load-more and refresh gestures start no request here.
     */
    @Override
    public void onBeginLoadMore() {

    }

    @Override
    public void onBeginRefresh() {

    }


    @Override
    protected int getContentView() {
        return R.layout.activity_friend_list;
    }
}
