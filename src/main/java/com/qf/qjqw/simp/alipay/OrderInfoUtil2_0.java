/*
 * Builds the parameter map for an Alipay app-payment order, then turns it into the query string
 * and the signature that the payment call needs. buildOrderParamMap nests the order fields as JSON
 * in biz_content. buildOrderParam URL-encodes that map for sending, and getSign signs it without
 * encoding. Both go through join, which sorts the keys, so the signed text and the sent text list
 * the parameters in the same order.
 */
package com.qf.qjqw.simp.alipay;

import android.util.Base64;

import org.json.JSONObject;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.security.KeyFactory;
import java.security.PrivateKey;
import java.security.Signature;
import java.security.spec.PKCS8EncodedKeySpec;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * 支付宝订单参数的拼接与签名
 */
public class OrderInfoUtil2_0 {

    /**
     * 支付宝 app id
     */
    public static final String APP_ID = "YOUR_ALIPAY_APP_ID";

    /**
     * Only imageUrl is URL-encoded; the other strings go in unchanged. The rsa2 flag here must
     * match the one given to getSign, so that sign_type names the algorithm actually used.
     */
    public static Map<String, String> buildOrderParamMap(String orderId, String imageUrl, String shopNames,
                                                         String shopInfos, String prices, boolean rsa2) {
        Map<String, String> biz = new LinkedHashMap<>();
        biz.put("out_trade_no", orderId);
        biz.put("total_amount", prices);
        biz.put("subject", shopNames);
        biz.put("body", shopInfos);
        biz.put("product_code", "QUICK_MSECURITY_PAY");
        //商品图片作为回传参数，需 urlencode
        biz.put("passback_params", encode(imageUrl));

        Map<String, String> map = new HashMap<>();
        map.put("app_id", APP_ID);
        map.put("biz_content", new JSONObject(biz).toString());
        map.put("charset", "utf-8");
        map.put("method", "alipay.trade.app.pay");
        map.put("sign_type", rsa2 ? "RSA2" : "RSA");
        map.put("timestamp", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault()).format(new Date()));
        map.put("version", "1.0");
        return map;
    }

    /**
     * 按 key 排序，value 做 urlencode
     */
    public static String buildOrderParam(Map<String, String> map) {
        return join(map, true);
    }

    /**
     * 对按 key 排序的未编码参数签名，返回 "sign=" + urlencode 后的签名
     */
    public static String getSign(Map<String, String> map, String rsaKey, boolean rsa2) {
        // Example: keys b and a with values 2 and 1 become "a=1&b=2"; the signature covers these
        // raw values, not the encoded ones.
        String content = join(map, false);
        String sign = "";
        try {
            // rsaKey is a Base64 PKCS#8 private key. If decoding or signing throws, the trace is
            // only printed and the result is "sign=" with an empty signature.
            PrivateKey key = KeyFactory.getInstance("RSA")
                    .generatePrivate(new PKCS8EncodedKeySpec(Base64.decode(rsaKey, Base64.DEFAULT)));
            Signature signature = Signature.getInstance(rsa2 ? "SHA256WithRSA" : "SHA1WithRSA");
            signature.initSign(key);
            signature.update(content.getBytes(StandardCharsets.UTF_8));
            sign = Base64.encodeToString(signature.sign(), Base64.NO_WRAP);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "sign=" + encode(sign);
    }

    private static String join(Map<String, String> map, boolean isEncode) {
        List<String> keys = new ArrayList<>(map.keySet());
        // Keys sort by String natural order, which compares UTF-16 code units, so uppercase keys
        // come before lowercase ones.
        Collections.sort(keys);
        StringBuilder sb = new StringBuilder();
        for (String key : keys) {
            if (sb.length() > 0) sb.append("&");
            sb.append(key).append("=").append(isEncode ? encode(map.get(key)) : map.get(key));
        }
        return sb.toString();
    }

    private static String encode(String value) {
        try {
            return URLEncoder.encode(value, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            return value;
        }
    }
}
