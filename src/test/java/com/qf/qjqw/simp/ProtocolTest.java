/*
 * Checks the wire format the app's request layer produces, and the account, list-paging and
 * page-token rules of the server at server.url(). recorded() points Config.URL_SERVER at a local
 * HttpServer, which stores the request path, content type and body in instance fields and answers
 * ANSWER, so a test can inspect what send() produced. Afterwards it restores the URL and rebuilds
 * RetrofitUtil. decrypt() undoes the AES/ECB encryption of the para field. The remaining tests
 * talk to the server directly through ask().
 */
package com.qf.qjqw.simp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.qf.qjqw.simp.model.Config;
import com.qf.qjqw.simp.network.BaseMap;
import com.qf.qjqw.simp.network.RetrofitUtil;
import com.qf.qjqw.simp.utils.LFormat;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.net.HttpURLConnection;
import java.net.InetSocketAddress;
import java.net.URL;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.Base64;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import org.json.JSONObject;
import org.junit.Test;

/** The request protocol (encrypted para, answer text) and the rules of the backend stand-in. */
public class ProtocolTest extends AppTest {

    /**
     * The answer holds commas and colons, so comparing it with send()'s return proves the body
     * text comes back unchanged.
     */
    private static final String ANSWER = "{\"result\":1,\"msg\":\"saved, 2 items: ok\"}";

    /**
     * Written by the recorder's handler thread and read by the test once send() has returned.
     */
    private String path, type;
    private byte[] body;

    /** An encrypted request to the stand-in built from action and key/value pairs. */
    private static JSONObject ask(String action, String... kv) throws Exception {
        JSONObject p = new JSONObject().put("action", action);
        // Reads the arguments as name/value pairs; an odd count runs past the end of the array.
        for (int k = 0; k < kv.length; k += 2) {
            p.put(kv[k], kv[k + 1]);
        }
        return new JSONObject(send(p));
    }

    private static String decrypt(String para) throws Exception {
        Cipher c = Cipher.getInstance("AES/ECB/PKCS5Padding");
        // copyOf cuts the key bytes to 16, or pads them with zeros, giving an AES-128 key.
        byte[] key = Arrays.copyOf(Config.Aes_Key.getBytes(StandardCharsets.UTF_8), 16);
        c.init(Cipher.DECRYPT_MODE, new SecretKeySpec(key, "AES"));
        return new String(c.doFinal(Base64.getDecoder().decode(para)), StandardCharsets.UTF_8);
    }

    /** Runs the sends against a local recorder that answers ANSWER, then points the app back at the stand-in. */
    private void recorded(Checked sends) throws Exception {
        // Port 0 lets the system choose a free port, which is then read back from getAddress().
        HttpServer rec = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        rec.createContext("/", ex -> {
            path = ex.getRequestURI().getPath();
            type = ex.getRequestHeaders().getFirst("Content-Type");
            body = ex.getRequestBody().readAllBytes();
            byte[] out = ANSWER.getBytes(StandardCharsets.UTF_8);
            ex.sendResponseHeaders(200, out.length);
            ex.getResponseBody().write(out);
            // Closing the exchange ends the response so the client's read completes.
            ex.close();
        });
        rec.start();
        try {
            // RetrofitUtil keeps the base URL it was built with; init() rebuilds it on the current one
            Config.URL_SERVER = "http://127.0.0.1:" + rec.getAddress().getPort();
            RetrofitUtil.getInstance().init();
            sends.run();
        } finally {
            rec.stop(0);
            Config.URL_SERVER = server.url();
            RetrofitUtil.getInstance().init();
        }
    }

    private interface Checked {
        void run() throws Exception;
    }

    @Test
    public void jsonRequestIsOneEncryptedFormFieldAndAnswerTextPassesThrough() throws Exception {
        recorded(() -> {
            JSONObject sent = new JSONObject().put("action", "app/api/user/userInfo")
                    .put("user_id", "1").put("note", "张三, a: b");
            assertEquals(ANSWER, send(sent));
            assertEquals("/appRoute/route", path);
            assertTrue(type, type.startsWith("application/x-www-form-urlencoded"));
            String form = new String(body, StandardCharsets.UTF_8);
            // The whole request must be a single para field.
            assertTrue(form, form.startsWith("para=") && !form.contains("&"));
            // substring(5) skips the para= prefix before URL-decoding and decrypting.
            assertEquals(sent.toString(), decrypt(URLDecoder.decode(form.substring(5), "UTF-8")));
        });
    }

    @Test
    public void baseMapRequestCarriesEncryptedParaAndTheFile() throws Exception {
        File file = File.createTempFile("part", ".bin");
        byte[] bytes = {(byte) 0xFF, (byte) 0xD8, 0, 1, 2, 'x', (byte) 0x80};
        Files.write(file.toPath(), bytes);
        BaseMap map = new BaseMap();
        map.put("action", "app/api/upload/img");
        map.put("num", 3);
        map.put("img", file);
        recorded(() -> {
            assertEquals(ANSWER, send(map));
            assertEquals("/appRoute/route", path);
            assertTrue(type, type.startsWith("multipart/form-data"));
            // ISO-8859-1 maps each byte to one char, so the binary file bytes can be searched as
            // text.
            String raw = new String(body, StandardCharsets.ISO_8859_1);
            // Skips the part's header lines up to the blank line and captures the one-line value
            // of para.
            Matcher m = Pattern.compile("name=\"para\"\r\n(?:[^\r\n]+\r\n)*\r\n([^\r\n]+)\r\n").matcher(raw);
            assertTrue(raw, m.find());
            JSONObject para = new JSONObject(decrypt(m.group(1)));
            assertEquals("app/api/upload/img", para.getString("action"));
            // The number put into BaseMap stays an integer after encryption, not a string.
            assertEquals(3, para.get("num"));
            assertTrue(raw, raw.contains("name=\"img\"; filename=\"" + file.getName() + "\""));
            assertTrue(raw.contains(new String(bytes, StandardCharsets.ISO_8859_1)));
        });
    }

    @Test
    public void loginPhoneCheckAndRegisterFollowTheAccountRules() throws Exception {
        JSONObject r = ask("app/api/appPhoneLogin", "phoneNum", SEED_PHONE, "password", "654321");
        assertEquals(0, r.getInt("result"));
        assertEquals("密码错误", r.getString("msg"));
        r = ask("app/api/appPhoneLogin", "phoneNum", SEED_PHONE, "password", SEED_PASSWORD);
        assertEquals(1, r.getInt("result"));
        assertEquals(SEED_USER, r.getJSONObject("user").getLong("id"));

        assertEquals("1", ask("app/api/checkPhoneNum", "phoneNum", SEED_PHONE).getString("isEmploy"));
        // A 137 number from the nanosecond clock, expected to be unregistered.
        String free = "137" + String.format("%08d", System.nanoTime() % 100000000);
        assertEquals("0", ask("app/api/checkPhoneNum", "phoneNum", free).getString("isEmploy"));
        r = ask("app/api/appPhoneRegister", "phoneNum", SEED_PHONE, "password", "111111");
        assertEquals(0, r.getInt("result"));
        assertEquals("该手机号已使用", r.getString("msg"));
    }

    @Test
    public void famousHallPagesEndWithAnEmptyList() throws Exception {
        // Page 2 of the famous list at 20 per page holds 5 entries, so page 3 is empty rather than
        // an error.
        JSONObject p2 = ask("app/api/cemetery/cemeteryList", "cemetery_is_specia", "1", "user_id", "1", "pageSize", "20", "page", "2");
        assertEquals(1, p2.getInt("result"));
        assertEquals(5, p2.getJSONArray("list").length());
        JSONObject p3 = ask("app/api/cemetery/cemeteryList", "cemetery_is_specia", "1", "user_id", "1", "pageSize", "20", "page", "3");
        assertEquals(0, p3.getJSONArray("list").length());
    }

    @Test
    public void memorialPageNeedsTheAppsToken() throws Exception {
        long now = System.currentTimeMillis();
        // The token is the MD5 of the user id, the timestamp and MYKEY joined together. Hashing
        // now+1 instead gives a token that doesn't match the page's now, which the server answers
        // with 403.
        String token = LFormat.string2MD5(SEED_USER + "" + now + Config.MYKEY);
        String page = server.url() + "/web/cemetery/cemeteryInfo?user_id=" + SEED_USER + "&cemetery_id=29&now=" + now + "&token=";
        assertEquals(200, ((HttpURLConnection) new URL(page + token).openConnection()).getResponseCode());
        String bad = LFormat.string2MD5(SEED_USER + "" + (now + 1) + Config.MYKEY);
        assertEquals(403, ((HttpURLConnection) new URL(page + bad).openConnection()).getResponseCode());
    }
}
