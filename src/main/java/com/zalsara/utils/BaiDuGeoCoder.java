package com.zalsara.utils;

import com.alnelin.common.CommonApplication;
import com.alnelin.common.beans.LatLng;
import com.alnelin.common.beans.LocationWrapper;
import com.amap.api.services.core.AMapException;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.geocoder.GeocodeSearch;
import com.amap.api.services.geocoder.RegeocodeAddress;
import com.amap.api.services.geocoder.RegeocodeQuery;

/**
 * Reverse geocoding: finds the address of a WGS-84 point through the Amap search service.
 */
public class BaiDuGeoCoder {

    /**
     * How far from the point an address may lie, in metres.
     */
    private static final float RADIUS = 200;

    /**
     * Looks the address up on a thread of its own; the callback runs on that thread.
     */
    public static void reGeo(final LatLng latLng, final CallBack callBack) {
        // One new thread per call, since getFromLocation blocks on the network; a callback that
        // touches views must post to the main thread itself.
        new Thread(() -> {
            LocationWrapper location = new LocationWrapper();
            // The point is set before the lookup, so the callback gets the coordinates even when
            // the lookup fails.
            location.setLatitude(latLng.lat);
            location.setLongitude(latLng.lng);
            try {
                // GeocodeSearch.GPS marks the point as WGS-84, so no conversion to GCJ-02 is done
                // here.
                RegeocodeQuery query = new RegeocodeQuery(new LatLonPoint(latLng.lat, latLng.lng), RADIUS, GeocodeSearch.GPS);
                RegeocodeAddress address = new GeocodeSearch(CommonApplication.getInstance()).getFromLocation(query);
                location.setProvince(address.getProvince());
                location.setCity(address.getCity());
                location.setDistrict(address.getDistrict());
                location.setQualifiedName(address.getFormatAddress());
                callBack.onResult(location, null);
            } catch (AMapException e) {
                // Only AMapException is caught; any other exception ends the thread without
                // calling back.
                callBack.onResult(location, e);
            }
        }).start();
    }

    public interface CallBack {
        /**
         * @param locationWrapper the point asked for, with its address when one was found
         * @param e               why no address was found, or null
         */
        void onResult(LocationWrapper locationWrapper, Exception e);
    }
}
