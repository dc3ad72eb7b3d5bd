/*
 * Checks JSON binding in both directions. JSON text is parsed into JSONArray or JSONObject and
 * bound onto beans whose getter names differ from the JSON keys. Values are also read back from a
 * parsed object by type. Parameter maps holding strings, a list, a number and a bean are written
 * with toString and parsed again, so each value must survive a full round trip.
 */
package com.alnelin.jsonparser.model;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.prilavio.e.member.bean.PointSource;
import com.prilavio.e.test.bean.RankDetail;

import org.junit.Test;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class JSONBindingTest {

    @Test
    public void beansBindFromAnnotatedKeys() {
        // /integral/selectAllPage: data[] → PointSource{type, integralVal, createTime}
        List<PointSource> sources = new JSONArray("[{\"type\":\"签到\",\"integralVal\":\"5\",\"createTime\":1600000000123},"
                + "{\"type\":\"分享\",\"integralVal\":10,\"createTime\":\"1600000000456\"}]").createObjects(PointSource.class);
        // The two elements mix value kinds on purpose: integralVal is a string in one and a number
        // in the other, and createTime is the reverse, so binding must convert both ways, e.g. 10
        // becomes "10" and "1600000000456" becomes the long 1600000000456L.
        assertEquals(2, sources.size());
        assertEquals("签到", sources.get(0).getSourceType());
        assertEquals("5", sources.get(0).getPoints());
        assertEquals(1600000000123L, sources.get(0).getDateTime());
        assertEquals("10", sources.get(1).getPoints());
        assertEquals(1600000000456L, sources.get(1).getDateTime());

        // /sign/getSignRankings: a nested list under the key "datas" with renamed keys inside
        RankDetail rank = new JSONObject("{\"pm\":3,\"correctRate\":0.75,\"datas\":[{\"allcount\":\"12\","
                + "\"correctRate\":\"80%\",\"headImgAddress\":\"http://img/1.png\",\"pm\":1,\"realName\":\"张三\",\"user_id\":\"u1\"}]}")
                .createObject(RankDetail.class);
        assertEquals(3, rank.getPm());
        // A delta of 0 demands an exact float, which holds because 0.75 is exactly representable.
        assertEquals(0.75f, rank.getCorrectRate(), 0f);
        RankDetail.RankEntity entity = rank.getRank().get(0);
        // allcount arrives as the string "12" but is read back as the int 12.
        assertEquals(12, entity.getAllcount());
        assertEquals("80%", entity.getCorrectRate());
        assertEquals("http://img/1.png", entity.getHead_img_address());
        assertEquals("张三", entity.getReal_name());
        assertEquals("u1", entity.getUser_id());
    }

    @Test
    public void readsEnvelopeAndWritesParameterMaps() {
        // 1234567890123 is above the int maximum of 2147483647, so getLong must read it without
        // truncating.
        JSONObject envelope = new JSONObject("{\"code\":200,\"msg\":null,\"data\":{\"integralcount\":1234567890123,\"user\":{}}}");
        assertEquals(200, envelope.getInt("code"));
        // A JSON null comes back as Java null, and the missing key below also yields null rather
        // than an exception.
        assertNull(envelope.getString("msg"));
        assertNull(envelope.getJSONObject("missing"));
        assertEquals(1234567890123L, envelope.getJSONObject("data").getLong("integralcount"));
        assertEquals(0, envelope.getJSONObject("data").getJSONObject("user").size());

        Map<String, Object> map = new HashMap<>();
        map.put("content", "第一行\n\"引号\"");
        map.put("imgAddress", Arrays.asList("a.png", "b.png"));
        map.put("isprivate", 1);
        // The content value holds a newline and double quotes, which toString must escape and the
        // parser must restore for the equality below.
        JSONObject json = new JSONObject(new JSONObject(map).toString());
        assertEquals("第一行\n\"引号\"", json.getString("content"));
        // The list is written as a JSON array and read back element by element as strings, in
        // order.
        assertEquals(Arrays.asList("a.png", "b.png"), json.getJSONArray("imgAddress").createObjects(String.class));
        assertEquals(1, json.getInt("isprivate"));
    }

    /** A bean in a parameter map is written with the fields it inherits, also when it declares none. */
    @Test
    public void beansInMapsKeepInheritedFields() {
        Map<String, Object> map = new HashMap<>();
        map.put("user", new Student());
        // The bean is written inside the map, parsed back, and its name is read from the nested
        // object under "user".
        assertEquals("张三", new JSONObject(new JSONObject(map).toString()).getJSONObject("user").getString("name"));
    }

    /**
     * Named holds the only field, package-private and given a default value, so Student carries it
     * solely by inheritance.
     */
    static class Named {
        String name = "张三";
    }

    static class Student extends Named {
    }
}
