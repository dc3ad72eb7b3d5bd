/*
 * Shows a keyword search screen. On load it asks MiscRequest for a hot list and a recently
 * searched list. The responses come back through handleResponseMessage, keyed by the message's
 * what value, and are turned into clickable text views. Typing and pressing Enter, tapping the
 * search label, or tapping a list item all lead to launchSearchResultListAct, which opens
 * VideoSearchResultActivity with the keyword. The label's text also serves as state: it reads
 * cancel while the field is empty, and a tap then closes the screen.
 */
package com.prilavio.e.main.home;

import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alnelin.common.activities.BaseCommonActivity;
import com.alnelin.common.utils.Response;
import com.alnelin.common.utils.SimpleTextWatcher;
import com.prilavio.e.main.home.bean.SearchHistoryItem;
import com.prilavio.e.misc.MiscRequest;
import com.tr.xwy.R;

import java.util.List;

public class VideoSearchActivity extends BaseCommonActivity implements View.OnClickListener {

    /**
     * Message codes that route the two list responses; 0x100 is 256, and the recent list uses 257.
     */
    private static final int HANDLER_WHAT_GET_HOT_SEARCH_LIST = 0x100;

    private static final int HANDLER_WHAT_GET_RECENTLY_SEARCH_LIST = HANDLER_WHAT_GET_HOT_SEARCH_LIST + 1;

    @BindView(R.id.fl_activity_video_search_hot_list)
    ViewGroup vgHotList;

    @BindView(R.id.fl_activity_video_search_recently_list)
    ViewGroup vgRecentlyList;

    @BindView(R.id.et_activity_video_search_keyword)
    EditText etKeyword;

    @BindView(R.id.tv_activity_video_search_search_hint)
    TextView tvSearchHint;

    @BindView(R.id.tv_activity_video_search_search)
    TextView tvSearch;

    private MiscRequest mMiscRequest;

    @Override
    protected boolean isLightStatusBar() {
        return true;
    }


    @Override
    protected void initViews() {
        ButterKnife.bind(this);

        // Runs on every edit. The hint shows only while the field is empty, and the label switches
        // between search and cancel; onSearchClicked later reads that label back.
        etKeyword.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                tvSearchHint.setVisibility(s.length() > 0 ? View.INVISIBLE : View.VISIBLE);

                if (s.length() > 0) {
                    tvSearch.setText(R.string.search);
                } else {
                    tvSearch.setText(R.string.cancel);
                }
            }
        });

        etKeyword.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only Enter key events are handled. The search runs on key down, and the matching
                // key-up is consumed too by returning true. Actions delivered with a null event
                // return false and get the default handling.
                if (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER) {
                    if (event.getAction() == KeyEvent.ACTION_DOWN) {
                        onSearchClicked(v);
                    }
                    return true;
                }
                return false;
            }
        });
    }

    @Override
    protected void onViewInitialized() {
        // The request posts its results to this activity's handler, so it must exist before
        // shouldLoadData makes the calls.
        mMiscRequest = new MiscRequest(getHandler());
    }

    @Override
    protected void shouldLoadData() {
        super.shouldLoadData();

        mMiscRequest.getHotVideoSearchList(HANDLER_WHAT_GET_HOT_SEARCH_LIST);
        mMiscRequest.getRecentlyVideoSearchList(HANDLER_WHAT_GET_RECENTLY_SEARCH_LIST);
    }

    void launchSearchResultListAct(String keyword) {
        launchActivity(VideoSearchResultActivity.class, VideoSearchResultActivity.EXTRA_KEYWORD, keyword);
    }

    @OnClick(R.id.tv_activity_video_search_search)
    void onSearchClicked(TextView tvSearch) {
        // Decides by the label text, not the field: when the field is empty the label reads
        // cancel, and the screen closes.
        if (tvSearch.getText().equals(getString(R.string.cancel))) {
            finish();
        } else {
            final String keyword = etKeyword.getText().toString().trim();

            // Because of the trim, a field holding only spaces shows search but starts nothing.
            // For example, "  " trims to "" and the click is ignored.
            if (!TextUtils.isEmpty(keyword)) {
                launchSearchResultListAct(keyword);
            }
        }
    }

    @Override
    protected void handleResponseMessage(Message msg, Response response) {
        super.handleResponseMessage(msg, response);

        switch (msg.what) {
            case HANDLER_WHAT_GET_HOT_SEARCH_LIST: {
                if (response.isSuccessful) {
                    // Unchecked cast: this code is taken to carry a list of SearchHistoryItem. A
                    // failed response leaves the list views untouched.
                    final List<SearchHistoryItem> history = (List<SearchHistoryItem>) response.response();
                    fillHistory(vgHotList, history);
                }
            }
            break;

            case HANDLER_WHAT_GET_RECENTLY_SEARCH_LIST: {
                if (response.isSuccessful) {
                    final List<SearchHistoryItem> history = (List<SearchHistoryItem>) response.response();
                    fillHistory(vgRecentlyList, history);
                }
            }
            break;
        }
    }

    /**
     * Inflates one text view per item into the given group, skipping items with an empty name, and
     * adds the views after any existing children. Every view uses this activity as its click
     * listener, so onClick can read the keyword straight from the view's text.
     */
    private void fillHistory(ViewGroup vgHistoryList, List<SearchHistoryItem> historyItems) {
        final LayoutInflater layoutInflater = getLayoutInflater();

        for (SearchHistoryItem historyItem : historyItems) {
            if (TextUtils.isEmpty(historyItem.getVideoName())) {
                continue;
            }

            // Passing the parent with attach set to false gives the view the parent's layout
            // params without adding it, so the addView below adds it only once.
            final TextView hotItem = (TextView) layoutInflater.inflate(R.layout
                    .view_video_flow_item, vgHistoryList, false);
            hotItem.setText(historyItem.getVideoName());
            hotItem.setOnClickListener(this);

            vgHistoryList.addView(hotItem);
        }
    }

    /**
     * Receives taps from every history item; the item's text, trimmed, becomes the keyword.
     */
    @Override
    public void onClick(View v) {
        /*
         * Search
         */
        launchSearchResultListAct(((TextView) v).getText().toString().trim());
    }

    @Override
    public void applyTranslationStatusBarAndNavigationBar(boolean fullscreen, boolean fitSystemWindows, int statusBarColor, int elegantTextHeight, boolean statusBarDarkFont, boolean navigationBarWhiteIcon) {

    }

    @Override
    protected int getContentView() {
        return R.layout.activity_video_search;
    }

    @Override
    public void restoreInstanceOnCreateBefore(@NonNull Bundle savedInstanceState) {

    }

    @Override
    public void restoreInstanceOnCreateAfter(@NonNull Bundle savedInstanceState) {

    }


}
