/*
 * Lets the user pick a place on an AMap map and returns it as a LocationWrapper under
 * EXTRA_LOCATION. The activity is the map's location source, so enabling the my-location layer
 * leads the map to call activate, which starts a high-accuracy location client; the first
 * successful fix can fill the selection and center the camera. Every finished camera move runs two
 * reverse geocodes: AMap's fills the POI list, while BaiDuGeoCoder's fills the district and
 * address texts and normally replaces the selection. Tapping a POI edits the current selection and
 * sets mPoiPicked so the next camera result keeps it, and the select button returns whatever is
 * selected.
 */
package com.prilavio.e.base;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.maps2d.AMap;
import com.amap.api.maps2d.CameraUpdateFactory;
import com.amap.api.maps2d.LocationSource;
import com.amap.api.maps2d.MapView;
import com.amap.api.maps2d.model.CameraPosition;
import com.amap.api.maps2d.model.LatLng;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;
import com.amap.api.services.geocoder.GeocodeResult;
import com.amap.api.services.geocoder.GeocodeSearch;
import com.amap.api.services.geocoder.RegeocodeAddress;
import com.amap.api.services.geocoder.RegeocodeQuery;
import com.amap.api.services.geocoder.RegeocodeResult;
import com.alnelin.common.activities.CommonActivity;
import com.alnelin.common.beans.LocationWrapper;
import com.alnelin.common.utils.ALog;
import com.alnelin.common.utils.LatLngTransformUtils;
import com.prilavio.e.base.adapter.POIListAdapter;
import com.prilavio.roc.base.TitleActivity;
import com.tr.xwy.R;
import com.zalsara.utils.BaiDuGeoCoder;

import java.util.List;

/**
 * 地图选择器
 */
public class MapActivity extends TitleActivity implements LocationSource, AMapLocationListener, AdapterView.OnItemClickListener {

    /**
     * Null until init fetches it from the MapView; init sets it up only once.
     */
    private AMap aMap;
    @BindView(R.id.mv_activity_map)
    MapView mapView;
    @BindView(R.id.ll_activity_map_content_container)
    LinearLayout contentContainer;
    @BindView(R.id.tv_activity_map_select_there)
    TextView tvSelect;
    /**
     * Callback the map hands in through activate and deactivate clears; location fixes are ignored
     * while it is null.
     */
    private OnLocationChangedListener mListener;
    private AMapLocationClient mlocationClient;
    private AMapLocationClientOption mLocationOption;
    private GeocodeSearch geocoderSearch;
    /**
     * The place returned to the caller; null until a location fix or a reverse geocode sets it,
     * and POI taps edit it in place.
     */
    private LocationWrapper mSelectedAddress;
    /**
     * Set when a POI tap moves the camera, so the reverse geocode of that move keeps the POI as
     * the selection.
     */
    private boolean mPoiPicked;
    @BindView(R.id.tv_activity_map_district)
    TextView tvDistrict;
    @BindView(R.id.tv_activity_map_address_details)
    TextView tvAddressDetails;
    @BindView(R.id.lv_activity_map_pois)
    ListView lvPois;

    /**
     * Optional input: a LocationWrapper to center on, where a latitude or longitude of -1 marks it
     * as unusable.
     */
    public static final String EXTRA_DEFAULT_LOCATION = "extra.default.location";
    /**
     * Result key under which the selected LocationWrapper is returned with RESULT_OK.
     */
    public static final String EXTRA_LOCATION = "extra.location";
    private LocationWrapper mDefaultLocation;
    private POIListAdapter mPoiAdapter;
    /**
     * Request code whose RESULT_OK result recenters the map on the location returned under
     * extra.selected.location.
     */
    private static final int REQUEST_CODE_SEARCH_LOCATION = 0x39;
    /**
     * Created in initViews; BaiDuGeoCoder results are posted through it so views are touched on
     * the thread that created it.
     */
    private Handler mHandler;
    private static final String TAG = "MapActivity";


    @Override
    protected void onInitExtras(@NonNull Bundle extras) {
        super.onInitExtras(extras);
        // A missing extra leaves mDefaultLocation null, which setUpMap and onLocationChanged treat
        // as no default.
        mDefaultLocation = extras.getParcelable(EXTRA_DEFAULT_LOCATION);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The saved state lets the MapView restore its own map state.
        mapView.onCreate(savedInstanceState);// 此方法必须重写
        // The adapter starts with no data and is filled by the POIs of each AMap reverse geocode;
        // this activity handles item taps.
        mPoiAdapter = new POIListAdapter(null, this);
        lvPois.setAdapter(mPoiAdapter);
        lvPois.setOnItemClickListener(this);
        init();
    }

    @Override
    protected void initViews() {
        setTitle(R.string.location_choice);
        ButterKnife.bind(this);
        mHandler = new Handler();
        // Runs once, after the first layout, when the container's height is known: it removes
        // itself and sets the bottom margin to half that height, so a 400 px container gets a 200
        // px margin. The cast requires the container's parent to use FrameLayout.LayoutParams.
        contentContainer.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // removeOnGlobalLayoutListener exists only from API 16; older versions need the
                // deprecated name.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                    contentContainer.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                } else {
                    contentContainer.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                }
                int height = contentContainer.getHeight();
                FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) contentContainer.getLayoutParams();
                layoutParams.bottomMargin = height / 2;
                contentContainer.setLayoutParams(layoutParams);
            }
        });
    }


    /**
     * 初始化AMap对象
     */
    private void init() {
        // Guarded so repeated calls do not reattach the location source and listeners.
        if (aMap == null) {
            aMap = mapView.getMap();
            setUpMap();
        }
    }

    /**
     * 设置一些amap的属性
     */
    private void setUpMap() {
        // The map then calls activate and deactivate on this activity, and onLocationChanged
        // forwards each good fix to the map's location dot.
        aMap.setLocationSource(this);// 设置定位监听
        aMap.getUiSettings().setMyLocationButtonEnabled(true);// 设置默认定位按钮是否显示
        aMap.setMyLocationEnabled(true);// 设置为true表示显示定位层并可触发定位，false表示隐藏定位层并不可触发定位，默认是false
        geocoderSearch = new GeocodeSearch(this);
        aMap.setOnCameraChangeListener(new AMap.OnCameraChangeListener() {
            @Override
            public void onCameraChange(CameraPosition cameraPosition) {

            }

            @Override
            public void onCameraChangeFinish(CameraPosition cameraPosition) {
                // The target after the move is the point under the screen center, which both
                // lookups below resolve.
                LatLng latLng = cameraPosition.target;
                LatLonPoint latLng2 = new LatLonPoint(latLng.latitude, latLng.longitude);
                // Refreshes the POI list for the new center, independently of the address lookup
                // below.
                reGeoQuery(latLng2);
                // The flag is read and cleared before the asynchronous lookup starts, so it
                // applies only to the move that a POI tap began.
                final boolean poiPicked = mPoiPicked;
                mPoiPicked = false;

                // The address lookup gets the center after gcj_To_84 conversion, and its result is
                // converted back with LatLng84_To_Gcj02 below.
                BaiDuGeoCoder.reGeo(LatLngTransformUtils.gcj_To_84(latLng.latitude, latLng.longitude), new BaiDuGeoCoder.CallBack() {
                    @Override
                    public void onResult(final LocationWrapper locationWrapper, final Exception e) {
                        mHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                // On failure the texts show the not-found messages and the
                                // selection stays as it was.
                                if (e != null || locationWrapper == null) {
                                    tvDistrict.setText(R.string.can_not_find_you);
                                    tvAddressDetails.setText(R.string.can_not_find_your_location);
                                    return;
                                }
                                // The stored object is the same one converted to GCJ-02 on the
                                // next lines, so the returned address always carries GCJ-02
                                // coordinates. A picked POI stays the selection.
                                if (!poiPicked) mSelectedAddress = locationWrapper;
                                com.alnelin.common.beans.LatLng latLng = LatLngTransformUtils.LatLng84_To_Gcj02(locationWrapper.getLatitude(),locationWrapper.getLongitude());
                                locationWrapper.setLatitude(latLng.lat);
                                locationWrapper.setLongitude(latLng.lng);
                                // Label fallback is district, else city, else province, else the
                                // not-found text; an empty district with city C shows C.
                                String district = locationWrapper.getDistrict();
                                String city = locationWrapper.getCity();
                                String province = locationWrapper.getProvince();
                                if (TextUtils.isEmpty(district)) {
                                    if (TextUtils.isEmpty(city)) {
                                        district = province;
                                    } else {
                                        district = city;
                                    }
                                }
                                if (TextUtils.isEmpty(district)) {
                                    district = getString(R.string.can_not_find_you);
                                }
                                // The guard on tvAddressDetails also covers tvDistrict, since the
                                // view binding sets and clears both together.
                                if (tvAddressDetails != null) {
                                    tvDistrict.setText(district);
                                    // With a POI picked, these texts still show the geocoded
                                    // address, while the selection keeps the POI name.
                                    tvAddressDetails.setText(TextUtils.isEmpty(locationWrapper.getQualifiedName()) ? getString(R.string.can_not_find_your_location) : locationWrapper.getQualifiedName());
                                }
                            }
                        });
                    }
                });

            }
        });
        // Starts at the map's maximum zoom; a usable default location then moves the camera there
        // at that zoom, without animation.
        aMap.moveCamera(CameraUpdateFactory.zoomTo(aMap.getMaxZoomLevel()));
        if (mDefaultLocation != null && mDefaultLocation.getLongitude() != -1 && mDefaultLocation.getLatitude() != -1) {
            aMap.moveCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(mDefaultLocation.getLatitude(), mDefaultLocation.getLongitude()), aMap.getMaxZoomLevel()));
        }
    }

    /**
     * 方法必须重写
     */
    @Override
    protected void onResume() {
        super.onResume();
        mapView.onResume();
    }

    /**
     * 方法必须重写
     */
    @Override
    protected void onPause() {
        super.onPause();
        mapView.onPause();
        // Location updates stop on every pause; deactivate nulls the client, so a later activate
        // builds a new one.
        deactivate();
    }

    /**
     * 方法必须重写
     */
    @Override
    protected void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        mapView.onSaveInstanceState(outState);
    }

    /**
     * 方法必须重写
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        mapView.onDestroy();
    }

    /**
     * 定位回调
     */
    @Override
    public void onLocationChanged(AMapLocation amapLocation) {
        // Fixes that arrive after deactivate, when mListener is null, are dropped.
        if (mListener != null && amapLocation != null) {
            // Error code 0 marks a successful fix; any other code is only logged.
            if (amapLocation.getErrorCode() == 0) {
                mListener.onLocationChanged(amapLocation);
                // Only the first successful fix fills the selection, and only when no address is
                // selected yet and no usable default was given. After that, camera moves drive the
                // selection.
                if (mSelectedAddress == null && (mDefaultLocation == null || mDefaultLocation.getLongitude() == -1 || mDefaultLocation.getLatitude() == -1)) {
                    mSelectedAddress = new LocationWrapper();
                    mSelectedAddress.setDistrict(amapLocation.getDistrict());
                    mSelectedAddress.setCity(amapLocation.getCity());
                    mSelectedAddress.setProvince(amapLocation.getProvince());
                    mSelectedAddress.setQualifiedName(amapLocation.getAddress());
                    mSelectedAddress.setLatitude(amapLocation.getLatitude());
                    mSelectedAddress.setLongitude(amapLocation.getLongitude());
                    String district = amapLocation.getDistrict();
                    String city = amapLocation.getCity();
                    String province = amapLocation.getProvince();
                    if (TextUtils.isEmpty(district)) {
                        if (TextUtils.isEmpty(city)) {
                            district = province;
                        } else {
                            district = city;
                        }
                    }
                    if (TextUtils.isEmpty(district)) {
                        district = getString(R.string.can_not_find_you);
                    }
                    ALog.e(TAG, amapLocation.getAddress());
                    if (tvAddressDetails != null) {
                        tvDistrict.setText(district);
                        tvAddressDetails.setText(TextUtils.isEmpty(amapLocation.getAddress()) ? getString(R.string.can_not_find_your_location) : amapLocation.getAddress());
                    }
                    // Changes only the target, keeping the current zoom, tilt and bearing; when
                    // the move finishes, the camera listener runs and its reverse geocode replaces
                    // this selection.
                    aMap.animateCamera(CameraUpdateFactory.newCameraPosition(CameraPosition.builder().zoom(aMap.getCameraPosition().zoom).tilt(aMap.getCameraPosition().tilt).bearing(aMap.getCameraPosition().bearing).target(new LatLng(amapLocation.getLatitude(), amapLocation.getLongitude())).build()));

                }
            } else {
                String errText = "定位失败," + amapLocation.getErrorCode() + ": " + amapLocation.getErrorInfo();
                ALog.e("AmapErr",errText);
            }
        }
    }

    /**
     * 激活定位
     */
    @Override
    public void activate(OnLocationChangedListener listener) {
        mListener = listener;
        // The client is built once per activation, and a repeat call only swaps the listener. The
        // listener is set before startLocation so the first fix reaches onLocationChanged.
        if (mlocationClient == null) {
            mlocationClient = new AMapLocationClient(this);
            mLocationOption = new AMapLocationClientOption();
            mlocationClient.setLocationListener(this);
            mLocationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
            mlocationClient.setLocationOption(mLocationOption);
            mlocationClient.startLocation();
        }
    }

    /**
     * 逆地理位置编码
     */
    private void reGeoQuery(LatLonPoint latLng2) {
        // Query around the given point with radius 0, in AMap coordinates.
        RegeocodeQuery latLonPoint = new RegeocodeQuery(latLng2, 0.0F, GeocodeSearch.AMAP);
        // The shared GeocodeSearch holds one listener, which each call replaces; every one of them
        // loads the returned POIs into the adapter.
        geocoderSearch.setOnGeocodeSearchListener(new GeocodeSearch.OnGeocodeSearchListener() {
            @Override
            public void onRegeocodeSearched(RegeocodeResult regeocodeResult, int i) {
                RegeocodeAddress address = regeocodeResult.getRegeocodeAddress();
                if (address != null) {
                    List<PoiItem> pois = address.getPois();
                    // Replaces the list's items, so the list shows the POIs of the most recent
                    // answer.
                    mPoiAdapter.setData(pois);
                }
            }

            @Override
            public void onGeocodeSearched(GeocodeResult geocodeResult, int i) {

            }
        });
        geocoderSearch.getFromLocationAsyn(latLonPoint);
    }

    /**
     * 停止定位
     */
    @Override
    public void deactivate() {
        // The listener is cleared first, so any late fix becomes a no-op.
        mListener = null;
        if (mlocationClient != null) {
            mlocationClient.stopLocation();
            mlocationClient.onDestroy();
        }
        mlocationClient = null;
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
    protected int getContentView() {
        return R.layout.activity_map;
    }


    @OnClick({R.id.tv_activity_map_select_there})
    public void onSelectClicked() {
        // With nothing selected, confirming the dialog ends the picker with RESULT_CANCELED, while
        // Cancel only closes the dialog.
        if (mSelectedAddress == null) {
            new AlertDialog.Builder(this)
                    .setTitle(R.string.alert)
                    .setMessage(R.string.you_do_not_select_any_location)
                    .setPositiveButton(R.string.confirm, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            setResult(RESULT_CANCELED);
                            finish();
                        }
                    }).setNegativeButton(R.string.cancel, null).show();
        } else {
            Intent data = new Intent();
            // The selection goes back as a parcelable, the same form onInitExtras reads the
            // default location in.
            data.putExtra(EXTRA_LOCATION, mSelectedAddress);
            setResult(RESULT_OK, data);
            finish();
        }
    }

    @Override
    public CommonActivity.Tint getTint() {
        CommonActivity.Tint tint = super.getTint();
        // Hides the navigation bar tint and colors the status bar with the accent color.
        tint.mShowNavigationBar = false;
        tint.mStatusBarColor = getColor(R.color.colorAccent, true);
        return tint;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // POI taps need an existing selection because they edit it in place, keeping its district,
        // city and province.
        if (mSelectedAddress == null) return;
        PoiItem poiItem = mPoiAdapter.getItem(position);
        LatLonPoint latLonPoint = poiItem.getLatLonPoint();
        // Province P, city C and POI title T give the qualified name PCT.
        mSelectedAddress.setQualifiedName(String.format("%s%s%s", mSelectedAddress.getProvince(), mSelectedAddress.getCity(), poiItem.getTitle()));
        mSelectedAddress.setLatitude(latLonPoint.getLatitude());
        mSelectedAddress.setLongitude(latLonPoint.getLongitude());
        // This camera move also triggers a reverse geocode, which keeps the POI set above.
        mPoiPicked = true;
        // Moves to the POI at the current zoom.
        aMap.animateCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(latLonPoint.getLatitude(), latLonPoint.getLongitude()), aMap.getCameraPosition().zoom));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // data is read without a null check, so a RESULT_OK result with this code must carry an
        // intent. The camera move then runs the camera listener, which updates the texts, the POI
        // list and the selection.
        if (resultCode == RESULT_OK && requestCode == REQUEST_CODE_SEARCH_LOCATION) {
            LocationWrapper location = data.getParcelableExtra("extra.selected.location");
            if (aMap != null) {
                aMap.animateCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(location.getLatitude(), location.getLongitude()), aMap.getCameraPosition().zoom));
            }
        }
    }

}
