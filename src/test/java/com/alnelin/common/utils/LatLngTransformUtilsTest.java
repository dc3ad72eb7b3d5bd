/*
 * Checks the WGS-84 to GCJ-02 shift and its inverse. A Beijing point moves by a bounded amount and
 * comes back to within 1e-5 degrees, about a metre. A point outside China is returned exactly as
 * given.
 */
package com.alnelin.common.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.alnelin.common.beans.LatLng;

import org.junit.Test;

public class LatLngTransformUtilsTest {

    @Test
    public void gcjOffsetInChinaComesBackWithinAMetre() {
        LatLng gcj = LatLngTransformUtils.LatLng84_To_Gcj02(39.90734, 116.39089);
        // In Beijing the GCJ-02 point lies a few hundred metres north-east of the GPS point.
        assertTrue(gcj.lat - 39.90734 > 0.001 && gcj.lat - 39.90734 < 0.002);
        assertTrue(gcj.lng - 116.39089 > 0.005 && gcj.lng - 116.39089 < 0.007);

        LatLng wgs = LatLngTransformUtils.gcj_To_84(gcj.lat, gcj.lng);
        assertEquals(39.90734, wgs.lat, 1e-5);
        assertEquals(116.39089, wgs.lng, 1e-5);
    }

    @Test
    public void pointsOutsideChinaStayAsTheyAre() {
        LatLng paris = LatLngTransformUtils.LatLng84_To_Gcj02(48.8566, 2.3522);
        // A delta of 0 demands the exact input back, not merely a close value.
        assertEquals(48.8566, paris.lat, 0);
        assertEquals(2.3522, paris.lng, 0);
    }
}
