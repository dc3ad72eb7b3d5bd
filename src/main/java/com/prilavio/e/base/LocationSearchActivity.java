/*
 * Screen for picking a place from a point-of-interest list. It reads the current location from the
 * launch extras, wires the search box and list in initViews, and shows rows through a
 * POIListAdapter. The title's OK button, or Enter or Search on a key event, runs onSearchClicked.
 * That method ignores empty text and otherwise shows the loading state and clears queued search
 * messages. Replies tagged HANDLER_SEARCH_LOCATIONS fill the list or show a failure. Choosing a
 * row returns its coordinates as a LocationWrapper under EXTRA_SELECTED_LOCATION with RESULT_OK.
 */
package com.prilavio.e.base;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.amap.api.services.core.PoiItem;
import com.amap.api.services.poisearch.PoiResult;
import com.alnelin.common.beans.LocationWrapper;
import com.alnelin.common.utils.Response;
import com.prilavio.e.base.adapter.POIListAdapter;
import com.tr.xwy.R;

/**
 * 描述:位置搜索列表界面
 */
public class LocationSearchActivity extends ExactEmptyContentTipActivity implements AdapterView.OnItemClickListener {


    /** 需要传入当前的位置 */
    public static final String EXTRA_CURRENT_LOCATION = "extra.current.location";
    /** 返回所选择的位置 */
    public static final String EXTRA_SELECTED_LOCATION = "extra.selected.location";
    /**
     * Message 'what' code for search replies; onSearchClicked also uses it to drop queued ones.
     */
    private static final int HANDLER_SEARCH_LOCATIONS = 3;

    @BindView(R.id.edit_view_location_search_title_box)
    EditText editTextSearch;
    @BindView(R.id.lv_activity_login_search)
    ListView mListView;

    private LocationWrapper mLocation;
    private POIListAdapter mPOIListAdapter;

    @Override
    protected void onInitExtras(@NonNull Bundle extras) {
        super.onInitExtras(extras);
        // getParcelable returns null when the caller put no location under EXTRA_CURRENT_LOCATION,
        // so mLocation may be null.
        mLocation = extras.getParcelable(EXTRA_CURRENT_LOCATION);
    }

    @Override
    protected void initViews() {
        ButterKnife.bind(this);
        // Enter and Search key presses take the same path as the OK button.
        editTextSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only key-down fires, so one press does not search twice; editor actions that
                // arrive without a KeyEvent (event == null) return false and get the default
                // handling.
                if (event != null
                        && (event.getKeyCode() == KeyEvent.KEYCODE_ENTER || event.getKeyCode() == KeyEvent.KEYCODE_SEARCH)
                        && event.getAction() == KeyEvent.ACTION_DOWN) {
                    onSearchClicked();
                    return true;
                } else {
                    return false;
                }
            }
        });

        // The list starts empty; rows appear only after a successful search reply.
        mPOIListAdapter = new POIListAdapter(null, this);
        mListView.setAdapter(mPOIListAdapter);
        mListView.setOnItemClickListener(this);
    }

    @Override
    protected void addTitleHeader(ViewGroup titleRootContainer) {
        // Inflates the search bar into the title container in place of the base header; because
        // super is not called, the title styling from the parent class is not applied here.
        getLayoutInflater().inflate(R.layout.view_location_search_title, titleRootContainer, true);
    }

    @Override
    protected int getContentView() {
        return R.layout.activity_location_search;
    }

    @Override
    public void restoreInstanceOnCreateBefore(@NonNull Bundle savedInstanceState) {

    }

    @Override
    public void restoreInstanceOnCreateAfter(@NonNull Bundle savedInstanceState) {

    }

    @Override
    protected void onViewInitialized() {

    }

    @Override
    protected ViewGroup getEmptyContainerView() {
        // The container is looked up again on every call rather than cached.
        return (ViewGroup) findViewById(R.id.fl_activity_location_search_tip_container);
    }

    @Override
    @OnClick(R.id.iv_activity_base_back)
    public void onBackPressed() {
        super.onBackPressed();
    }

    @OnClick(R.id.tv_view_location_search_title_ok)
    public void onSearchClicked() {
        // TextUtils.isEmpty checks only for zero length, so whitespace-only text still counts as
        // input.
        if (!TextUtils.isEmpty(editTextSearch.getText().toString())) {
            handleLoadingContent();
            getHandler().removeMessages(HANDLER_SEARCH_LOCATIONS);
        }
    }

    @Override
    protected void handleResponseMessage(Message msg, Response response) {
        // Shared reply cases go to the base class first.
        super.handleResponseMessage(msg, response);
        if (msg.what == HANDLER_SEARCH_LOCATIONS) {
            if (response.isSuccessful) {
                handleLoadSuccessful();
                onLocationsSearched((PoiResult) response.obj);
            } else {
                handleLoadFailure(response.errorCode);
            }
        }
    }

    private void onLocationsSearched(PoiResult result) {
        // A null result or a null POI list leaves the previous rows in place, even though the
        // loading state has already ended.
        if (result != null && result.getPois() != null) {
            mPOIListAdapter.setData(result.getPois());
        }
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        // position indexes the adapter's current list, so that list must still be the one the user
        // tapped.
        PoiItem item = mPOIListAdapter.getItem(position);

        LocationWrapper locationWrapper = new LocationWrapper();
        // Only latitude and longitude are copied into the returned wrapper; no other POI fields
        // are passed back.
        locationWrapper.setLatitude(item.getLatLonPoint().getLatitude());
        locationWrapper.setLongitude(item.getLatLonPoint().getLongitude());

        Intent data = new Intent();
        data.putExtra(EXTRA_SELECTED_LOCATION, locationWrapper);
        // The caller reads the wrapper from EXTRA_SELECTED_LOCATION when the result is RESULT_OK.
        setResult(RESULT_OK, data);
        finish();
    }

}
