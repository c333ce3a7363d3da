/*
 * Nothing is cached: each call builds a new Cipher. ECB uses no IV, so the same text and key
 * always give the same output.
 */
package com.qf.qjqw.simp.utils.aes;

import android.util.Base64;

import com.qf.qjqw.simp.model.Config;

import java.nio.charset.StandardCharsets;
import java.util.Arrays;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/**
 * 请求参数加密：AES/ECB/PKCS5Padding，密钥为 Config.Aes_Key 的 UTF-8 字节补 0 或截断到 16 字节，输出 Base64
 */
public class AES {

    public static String encrypt(String content) throws Exception {
        // Arrays.copyOf pads with zero bytes or cuts: a 20-byte key keeps its first 16, a 10-byte
        // key gets 6 zeros.
        byte[] key = Arrays.copyOf(Config.Aes_Key.getBytes(StandardCharsets.UTF_8), 16);
        Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
        cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(key, "AES"));
        return Base64.encodeToString(cipher.doFinal(content.getBytes(StandardCharsets.UTF_8)), Base64.NO_WRAP);
    }
}
