/*
 * Checks the base URL, and that concatAction drops one leading slash before appending, so "/a" and
 * "a" both give base + "a", while inner double slashes stay.
 */
package com.zalsara.roc.misc.consts;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class URLConstTest {

    @Test
    public void concatActionJoinsWithExactlyOneSlash() {
        URLConst urls = new URLConst();
        String base = "http://edu-api.example:80/foreignlanguages/";
        assertEquals(base, urls.getBaseURL());
        assertEquals(base + "user/login", urls.concatAction("/user/login"));
        assertEquals(base + "dis/disReport", urls.concatAction("dis/disReport"));
        assertEquals(base + "inv//insertShareIntegral", urls.concatAction("/inv//insertShareIntegral"));
    }
}
