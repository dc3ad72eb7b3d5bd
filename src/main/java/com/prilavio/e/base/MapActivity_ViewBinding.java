/*
 * Binds a MapActivity to its views: the constructor looks up the map view, content container,
 * district and address texts, POI list and select button by id and stores them in the activity's
 * fields. The select button also gets a debounced click listener that calls onSelectClicked.
 * unbind nulls every field, detaches that listener and throws if it is called twice.
 */
package com.prilavio.e.base;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.amap.api.maps2d.MapView;
import com.tr.xwy.R;

public class MapActivity_ViewBinding implements Unbinder {
  /**
   * Null after unbind, which is how a repeated unbind is detected.
   */
  private MapActivity target;

  /**
   * Held only so unbind can detach the select button's listener.
   */
  private View tvSelectView;

  @UiThread
  public MapActivity_ViewBinding(MapActivity target) {
    // Looks views up under the window's decor view, so the layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MapActivity_ViewBinding(MapActivity target, View source) {
    this.target = target;

    View view;
    target.mapView = Utils.findRequiredViewAsType(source, R.id.mv_activity_map, "field 'mapView'", MapView.class);
    target.contentContainer = Utils.findRequiredViewAsType(source, R.id.ll_activity_map_content_container, "field 'contentContainer'", LinearLayout.class);
    // One lookup serves both the field and the click target; castView then checks that the view is
    // a TextView.
    view = Utils.findRequiredView(source, R.id.tv_activity_map_select_there, "field 'tvSelect' and method 'onSelectClicked'");
    target.tvSelect = Utils.castView(view, R.id.tv_activity_map_select_there, "field 'tvSelect'", TextView.class);
    tvSelectView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSelectClicked();
      }
    });
    target.tvDistrict = Utils.findRequiredViewAsType(source, R.id.tv_activity_map_district, "field 'tvDistrict'", TextView.class);
    target.tvAddressDetails = Utils.findRequiredViewAsType(source, R.id.tv_activity_map_address_details, "field 'tvAddressDetails'", TextView.class);
    target.lvPois = Utils.findRequiredViewAsType(source, R.id.lv_activity_map_pois, "field 'lvPois'", ListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MapActivity target = this.target;
    // The field is nulled on the next line, so a second call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mapView = null;
    target.contentContainer = null;
    target.tvSelect = null;
    target.tvDistrict = null;
    // Once this is null, MapActivity's guard on tvAddressDetails skips its text updates.
    target.tvAddressDetails = null;
    target.lvPois = null;

    // Detaching the listener stops the button from calling onSelectClicked on the cleared
    // activity.
    tvSelectView.setOnClickListener(null);
    tvSelectView = null;
  }
}
