/*
 * Drives the PHP client against LocalServer. Each test sets the server's reply and sends through
 * PhpRequest, StoreController, PictureUploader or PhpResponseHandler. It then checks the recorded
 * request (method, path, query, content type, body) and what reached the caller: events appended
 * to outcome by the ConnectCallback, or values left in SelfInfo and ServerAddress. setUp starts a
 * fresh server and seeds LoginSession with mid 5, mtkey k and vkey v, which the signature and
 * header assertions depend on. tearDown stops the server, which also clears the host property.
 */
package com.lanveria.php;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.dorraro.socket.ServerAddress;
import com.lanveria.ConnectCallback;
import com.lanveria.StoreController;
import com.lanveria.encry.Joins;
import com.lanveria.encry.Md5;
import com.lanveria.encry.MyJson;
import com.lanveria.message.LoginSession;
import com.lanveria.message.SelfInfo;
import com.lanveria.protobuf.LoadInit;

import java.io.File;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.URLDecoder;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Base64;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.TreeMap;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The PHP client against a tiny local server: each form reaches it and its reply reaches the caller. */
@RunWith(RobolectricTestRunner.class)
public class PhpRequestTest {
    /**
     * Bytes served to requests that carry no Content-Type, which in these tests means the avatar
     * download.
     */
    static final byte[] PNG = Base64.getDecoder().decode(
            "iVBORw0KGgoAAAANSUhEUgAAAAIAAAACCAIAAAD91JpzAAAAEElEQVR4nGP4z8AARAwQCgAf7gP9i18U1AAAAABJRU5ErkJggg==");
    LocalServer server;
    /**
     * Callback events in arrival order; tests compare its toString with the whole expected
     * sequence.
     */
    final List<String> outcome = new ArrayList<>();
    final ConnectCallback callback = new ConnectCallback() {
        public void onConnected() { outcome.add("connected"); }
        public void onFail() { outcome.add("fail"); }
        public void onErrorMessage(int code, String text) { outcome.add("message " + code + " " + text); }
        public void onConnectFailed(String type) { outcome.add("connectFailed"); }
        public void onLoginFailed(String text) { outcome.add("loginFailed"); }
        public void onLogout(String reason) { outcome.add("logout"); }
    };

    @Before
    public void setUp() throws Exception {
        server = new LocalServer();
        // Both singletons are cleared before parsing, so values left by another test cannot leak
        // into the session or SelfInfo.
        LoginSession.getInstance().clear();
        SelfInfo.getInstance().resetInstance();
        LoginSession.getInstance().parseLoginResponse(new JSONObject("{\"mid\":5,\"mtkey\":\"k\",\"vkey\":\"v\"}"));
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /**
     * Skips a four-character prefix before the URL-encoded JSON in the form body, then decodes the
     * rest as UTF-8.
     */
    static JSONObject api(LocalServer.Req r) throws Exception {
        return new JSONObject(URLDecoder.decode(r.text().substring(4), "UTF-8"));
    }

    @Test
    public void jsonMethodRepliesReachTheCallback() throws Exception {
        server.reply = r -> "{\"ret\":{\"result\":1,\"info\":{\"tid\":7,\"svip\":\"127.0.0.1\",\"svport\":9001}}}".getBytes();
        TreeMap p = new TreeMap();
        p.put("tid", 7);
        PhpResponse r = new PhpResponse();
        new PhpRequest().send(r, "Tables.getServersInfoByTid", p, 5000);
        PhpResponseHandler.handleServerInfo(r);
        r.notifyCallback(callback);
        LocalServer.Req q = server.requests.get(0);
        // The JSON API goes out as a form-encoded POST to the yinni path.
        assertEquals("POST /yinni/api/api.php application/x-www-form-urlencoded", q.method + " " + q.path + " " + q.type);
        assertEquals("Tables.getServersInfoByTid", api(q).getString("method"));
        assertEquals(7, api(q).getJSONObject("param").getInt("tid"));
        assertEquals("127.0.0.1:9001", ServerAddress.getServerHost() + ":" + ServerAddress.getServerPort());
        // the server's own message (status 1), a reply that is no JSON (-2), a missing field (-2)
        String[] replies = {"{\"ret\":{\"result\":-100,\"desc\":\"Table closed\"}}", "oops", "{\"ret\":{\"result\":1}}"};
        // Each pass reuses p with a fresh PhpResponse, so only the reply differs and each pass
        // adds exactly one event to outcome.
        for (String reply : replies) {
            server.reply = x -> reply.getBytes();
            PhpResponse e = new PhpResponse();
            new PhpRequest().send(e, "Tables.getServersInfoByTid", p, 5000);
            PhpResponseHandler.handleServerInfo(e);
            e.notifyCallback(callback);
        }
        // The first event is from the successful request above. The -100 result arrives as message
        // code 1 with the server's desc, while an unparsable body and a reply without info both
        // end in connectFailed.
        assertEquals("[connected, message 1 Table closed, connectFailed, connectFailed]", outcome.toString());
    }

    @Test
    public void feedbackMethodsGoToTheFeedbackServer() throws Exception {
        server.reply = r -> "{\"ret\":[]}".getBytes();
        PhpRequest request = new PhpRequest();
        // With request id 1001, a Feedback method goes to the /api/api.php path instead of the
        // yinni one.
        request.setRequestId(1001);
        request.send(new PhpResponse(), "Feedback.mGetFaq", new HashMap(), 5000);
        assertEquals("/api/api.php", server.requests.get(0).path);
    }

    @Test
    public void protobufLoadInitFillsSelfInfo() throws Exception {
        LoadInit.loadInitResponse.Builder reply = LoadInit.loadInitResponse.newBuilder();
        // Only the fields that are asserted on SelfInfo afterwards are filled in.
        reply.getRetBuilder().getAUserBuilder().setMnick("Neo").setMmoney(1234).setMvip(1)
                .getMotherBuilder().setWinCount(3).setSngAllLoseCount(2);
        server.reply = r -> reply.build().toByteArray();
        // loadInit returns 0 on success. It puts the method in the query and sends a protobuf body
        // instead of a form.
        assertEquals(0, PhpResponseHandler.loadInit(new PhpRequest(), true));
        LocalServer.Req q = server.requests.get(0);
        assertEquals("method=System.loadInit application/x-protobuf", q.query + " " + q.type);
        LoadInit.loadInitRequest sent = LoadInit.loadInitRequest.parseFrom(q.body);
        // Header api is 32, and vkey is the MD5 of the session vkey v followed by M, the same
        // values as in the signed form block below.
        assertEquals("5 32 " + Md5.hash("vM"), sent.getHeader().getMid() + " " + sent.getHeader().getApi() + " " + sent.getHeader().getVkey());
        SelfInfo self = SelfInfo.getInstance();
        assertEquals("Neo 1234 1 3 2", self.getMnick() + " " + self.getMmoney() + " " + self.getMvip() + " "
                + self.getWinCount() + " " + self.getSngLoseCount());
    }

    @Test
    public void paymentPageGetAnswersUnpaid() throws Exception {
        // RET -1 is expected to end in onFail, recorded as fail.
        server.reply = r -> "{\"RET\":-1,\"STATUS\":7}".getBytes();
        PhpResponse r = new PhpResponse();
        // Product 3 with count 1 goes as a GET whose fields are all in the query string.
        new StoreController(null).submitPayOrder(3, "VIP", 1, "42", r);
        r.notifyCallback(callback);
        LocalServer.Req q = server.requests.get(0);
        assertEquals("GET /pay_order.php", q.method + " " + q.path);
        assertTrue(q.query, q.query.contains("&id=3&count=1&PAMOUNT=1&"));
        assertEquals("[fail]", outcome.toString());
    }

    @Test
    public void avatarDownloadAndPhotoUpload() throws Exception {
        // The avatar download sends no Content-Type and gets the image bytes; the multipart upload
        // gets the JSON reply.
        server.reply = r -> r.type == null ? PNG : "{\"result\":1,\"url\":\"http://x/1.jpg\"}".getBytes();
        SelfInfo.getInstance().setBigImageUrl("http://static.example/cloudfront/images/0s.jpg");
        // The download completes asynchronously. The loop polls up to 300 times, 10 ms apart,
        // idling the main looper so the posted result runs, until photoReady is set.
        for (int i = 0; i < 300 && !SelfInfo.getInstance().photoReady; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(SelfInfo.getInstance().photoReady);
        // Only the path of the image URL is kept, because HostSetting sends the request to the
        // local server.
        assertEquals("/cloudfront/images/0s.jpg", server.requests.get(0).path);

        File photo = File.createTempFile("photo", ".jpg");
        Files.write(photo.toPath(), "JPEGDATA".getBytes());
        TreeMap p = new TreeMap();
        p.put("mid", 5);
        HashMap fields = new HashMap();
        // The api field carries the signed JSON block, which is why the multipart api part below
        // starts with a brace.
        fields.put("api", PhpPost.getInstance().signParams(p, "Upload.PhotoUpload"));
        String reply = PictureUploader.uploadFile("http://upload.example/api/api.php", photo.getPath(), fields);
        assertEquals("{\"result\":1,\"url\":\"http://x/1.jpg\"}", reply);
        LocalServer.Req q = server.requests.get(1);
        assertTrue(q.type, q.type.startsWith("multipart/form-data; boundary="));
        assertTrue(q.text().contains("name=\"api\"\r\n\r\n{"));
        // The file part keeps the temp file's name, is typed image/jpeg, and holds the raw bytes
        // followed by CRLF.
        assertTrue(q.text().contains("name=\"file\"; filename=\"" + photo.getName() + "\"\r\nContent-Type: image/jpeg\r\n\r\nJPEGDATA\r\n"));
    }

    @Test
    public void refusedConnectionEndsInFailure() throws Exception {
        // A socket is bound and then closed, so its port is known to refuse connections. Every
        // client call is pointed at that port through the property.
        ServerSocket s = new ServerSocket(0, 1, InetAddress.getLoopbackAddress());
        System.setProperty(HostSetting.PROPERTY, String.valueOf(s.getLocalPort()));
        s.close();
        PhpResponse r = new PhpResponse();
        // A refused prelogin reaches the callback as loginFailed. The next calls report failure
        // only through return values: status -1, loadInit -3 and a null bitmap.
        new PhpRequest().send(r, "Members.prelogin", new TreeMap(), 2000);
        r.notifyCallback(callback);
        PhpResponse page = new PhpResponse();
        new PhpRequest().requestUrl(page, "http://pay.example/pay_order.php", 2000);
        assertEquals(-1, page.status);
        assertEquals(-3, PhpResponseHandler.loadInit(new PhpRequest(), true));
        assertNull(PhpRequest.downloadBitmap("http://static.example/0s.jpg"));
        assertEquals("[loginFailed]", outcome.toString());
    }

    @Test
    public void signedBlockCarriesSigOverTheSessionFields() throws Exception {
        // The known digest of abc shows that Md5.hash gives lowercase hex.
        assertEquals("900150983cd24fb0d6963f7d28e17f72", Md5.hash("abc"));
        TreeMap inner = new TreeMap();
        inner.put("b", 2);
        TreeMap outer = new TreeMap();
        outer.put("a", "x");
        outer.put("param", inner);
        // The TreeMap sorts keys, each pair is written as k=v&, a nested map's value is its own
        // join (b=2&), and the key comes last: a=x& + param=b=2&& + key.
        assertEquals("a=x&param=b=2&&key", Joins.joins(outer, "key"));
        assertEquals("{\"a\":\"x\",\"param\":{\"b\":2}}", new MyJson(outer).toString());

        // The signature is rebuilt from every key but sig, in block order, with the nested param
        // written as b=2&, and the session mtkey k appended.
        JSONObject block = new JSONObject(PhpPost.getInstance().signParams(inner, "M.x"));
        List<String> keys = new ArrayList<>();
        StringBuilder joined = new StringBuilder();
        for (Iterator<String> it = block.keys(); it.hasNext();) {
            String k = it.next();
            keys.add(k);
            if (!k.equals("sig")) {
                joined.append(k).append('=').append(k.equals("param") ? "b=2&" : block.getString(k)).append('&');
            }
        }
        // The block lists its keys in sorted order, which the rebuilt join above relies on.
        assertEquals("[api, langtype, method, mid, mtkey, param, protocol, sid, sig, time, unid, version, vkey, vmid]", keys.toString());
        assertEquals(Md5.hash(joined + "k"), block.getString("sig"));
        // vmid is the session mid 5, and vkey is the same hashed session vkey as in the protobuf
        // header.
        assertEquals("32 5 " + Md5.hash("vM"), block.getString("api") + " " + block.getString("vmid") + " " + block.getString("vkey"));
    }

    @Test
    public void hostSettingKeepsPathAndQuery() {
        assertEquals("http://127.0.0.1:" + System.getProperty(HostSetting.PROPERTY) + "/a/b.php?x=1&y=2",
                HostSetting.url("https://pay.example:8443/a/b.php?x=1&y=2"));
        assertEquals("127.0.0.1", HostSetting.socketHost("203.0.113.10"));
        // Stopping clears the property, after which URLs and socket hosts pass through unchanged.
        server.stop();
        assertEquals("http://region-id.example/yinni/api/api.php", HostSetting.url("http://region-id.example/yinni/api/api.php"));
        assertEquals("203.0.113.10", HostSetting.socketHost("203.0.113.10"));
    }
}
