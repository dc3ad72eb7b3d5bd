/*
 * Tests the request layer against a JDK HttpServer on a loopback port chosen by the system. The
 * server records each request's path, Cookie header and body, then answers with the preset status,
 * optional Set-Cookie header and the envelope encrypted by NativeAESCryptor. setUp points
 * BaseURLConst at that port and installs ROCCodeTable, and tearDown stops the server. Requests
 * post their outcome to a main-looper handler that keeps a copy of each message, and awaitMessage
 * pumps the looper until a new one arrives. The answer and record fields are volatile because the
 * server handles exchanges on its own thread while the test thread reads them.
 */
package com.zalsara.utils.request;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.alnelin.common.CommonApplication;
import com.alnelin.common.managements.user.TokenManager;
import com.alnelin.common.requests.BaseCodeTable;
import com.alnelin.common.requests.BaseURLConst;
import com.alnelin.common.requests.impl.HandlerRequestImpl;
import com.alnelin.common.utils.Response;
import com.alnelin.jsonparser.model.JSONObject;
import com.prilavio.e.main.home.request.SignRequest;
import com.prilavio.e.test.bean.RankDetail;
import com.sun.net.httpserver.HttpServer;
import com.zalsara.roc.misc.consts.ROCCodeTable;
import com.zalsara.utils.NativeAESCryptor;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

/**
 * The request layer against a small server on a loopback port that answers AES hex envelopes.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = CommonApplication.class)
public class BaseRequestTest {

    private HttpServer server;
    /**
     * Copies of every message the handler received, in arrival order; awaitMessage reads from this
     * list.
     */
    private final List<Message> messages = new ArrayList<>();
    private final Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            // A copy is kept because the Looper recycles the original message once handleMessage
            // returns.
            messages.add(Message.obtain(msg));
        }
    };
    /** The next answer: HTTP status, envelope JSON, Set-Cookie value (or null). */
    private volatile int status = 200;
    private volatile String envelope;
    private volatile String setCookie;
    /** What the server last received. */
    private volatile String sentBody;
    private volatile String sentCookie;
    private volatile String sentPath;

    @Before
    public void setUp() throws Exception {
        // Port 0 lets the system pick a free port, and backlog 0 uses the system default.
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        // A single context at "/" catches every path, including the absolute /other/place address.
        server.createContext("/", exchange -> {
            sentPath = exchange.getRequestURI().getPath();
            sentCookie = exchange.getRequestHeaders().getFirst("Cookie");
            sentBody = read(exchange.getRequestBody());
            if (setCookie != null) exchange.getResponseHeaders().add("Set-Cookie", setCookie);
            // The body is always the encrypted envelope, even for an error status with an empty
            // envelope.
            byte[] body = NativeAESCryptor.encryptToAESHexString(envelope);
            // HttpExchange needs the status and fixed body length sent before anything is written
            // to the body stream.
            exchange.sendResponseHeaders(status, body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        });
        server.start();
        // The chosen port is known only after the server is bound, so it is read here and captured
        // by the BaseURLConst below.
        final int port = server.getAddress().getPort();
        // Relative actions are resolved against this domain, port and application name, which is
        // why the rank request arrives at /foreignlanguages/sign/getSignRankings.
        BaseURLConst.init(new BaseURLConst() {
            public String getDomain() { return "127.0.0.1"; }
            public int getPort() { return port; }
            public String getApplicationName() { return "foreignlanguages"; }
            public String getImageUploadUrl() { return null; }
            public String getAudioUploadUrl() { return null; }
        });
        // The code table is installed so a response code can be turned into a description later.
        BaseCodeTable.init(new ROCCodeTable(CommonApplication.getInstance()));
    }

    @After
    public void tearDown() {
        server.stop(0);
    }

    @Test
    public void answerReachesHandlerAndTokenTravelsBothWays() throws Exception {
        // The stored token tok-1 is expected to travel twice, as the JSESSIONID cookie and as
        // "token" in the JSON body. The Set-Cookie answer carrying tok-2 must then replace it.
        TokenManager.getInstance().setTokenValue("tok-1");
        envelope = "{\"code\":200,\"msg\":\"\",\"data\":{\"pm\":2,\"correctRate\":0.5,"
                + "\"datas\":[{\"realName\":\"李四\",\"pm\":2,\"allcount\":8}]}}";
        setCookie = "JSESSIONID=tok-2; Path=/";

        // The 7 passed here comes back as the message's what, which is how the caller tells
        // answers apart.
        new SignRequest(handler).getRankList(7);
        Message msg = awaitMessage();

        assertEquals("/foreignlanguages/sign/getSignRankings", sentPath);
        assertEquals("JSESSIONID=tok-1", sentCookie);
        assertEquals("tok-1", new JSONObject(sentBody).getString("token"));
        assertEquals(7, msg.what);
        Response response = (Response) msg.obj;
        assertTrue(response.isSuccessful);
        assertEquals(ROCCodeTable.CODE_SUCCESS, response.errorCode);
        // The data object is parsed into a RankDetail: the "datas" list becomes getRank() and each
        // realName becomes getReal_name().
        RankDetail rank = response.response();
        assertEquals("李四", rank.getRank().get(0).getReal_name());
        assertEquals("tok-2", TokenManager.getInstance().getTokeValue());
    }

    @Test
    public void httpErrorsBecomeCodes() throws Exception {
        // With the token cleared, no Cookie header is sent and the body carries the placeholder
        // token.
        TokenManager.getInstance().clear();

        // an absolute URL is used as it is; without a token the placeholder is sent
        status = 404;
        envelope = "";
        String url = "http://127.0.0.1:" + server.getAddress().getPort() + "/other/place";
        // Parameters are alternating key and value arguments, here the one pair k = v; 9 is the
        // message's what.
        new BaseRequest(handler).processWithJSON(new HandlerRequestImpl.EmptyProcessResult(), url, 9, "k", "v");
        Response response = (Response) awaitMessage().obj;
        assertEquals("/other/place", sentPath);
        assertNull(sentCookie);
        JSONObject sent = new JSONObject(sentBody);
        assertEquals("v", sent.getString("k"));
        assertEquals("YOUR_DEFAULT_TOKEN", sent.getString("token"));
        assertFalse(response.isSuccessful);
        // The response keeps the request parameters, so the first entry is the key "k".
        assertEquals("k", response.parameters[0]);
        // The code table turns the failed 404 response into its description.
        assertEquals("请求的页面不存在", BaseCodeTable.getInstance().getCodeDescription(response));
    }

    @Test
    public void oddParameterCountIsRejected() {
        try {
            // Three arguments leave a key without a value, so the call must throw; fail() is
            // reached only if it returns.
            BaseRequest.wrapParameterToJSON("phone", "13800000000", "code");
            fail();
        } catch (IllegalArgumentException expected) {
            assertEquals("Parameter incorrect !", expected.getMessage());
        }
    }

    private Message awaitMessage() throws InterruptedException {
        int before = messages.size();
        // At most 1000 rounds of idling the main looper and sleeping 10 ms, so about 10 seconds,
        // stopping as soon as the list grows.
        for (int i = 0; i < 1000 && messages.size() == before; i++) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(10);
        }
        // Exactly one new message is expected, and the one at the old size is returned.
        assertEquals(before + 1, messages.size());
        return messages.get(before);
    }

    private static String read(InputStream in) throws java.io.IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        // read returns -1 at end of stream, which ends the loop; every chunk read before that is
        // appended in order.
        for (int n; (n = in.read(buffer)) > 0; ) out.write(buffer, 0, n);
        return new String(out.toByteArray(), StandardCharsets.UTF_8);
    }
}
