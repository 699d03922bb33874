package com.sysalio.util;

import android.content.Context;
import android.util.Base64;

import com.sysalio.mobclient.BuildConfig;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.util.Arrays;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * The cipher and signature of the backend envelope (its native library is missing, so this is Java):
 * AES/CBC/PKCS5 with the MD5 of BuildConfig.private_key as key, a random IV before the cipher text, all in
 * Base64; the signature is the upper-case hex MD5 of the text followed by the same key.
 */
public class JNIUtil {

    public static String encrypt(Context context, String text) {
        try {
            byte[] iv = new byte[16];
            new SecureRandom().nextBytes(iv);
            byte[] data = cipher(Cipher.ENCRYPT_MODE, iv).doFinal(text.getBytes(StandardCharsets.UTF_8));
            byte[] out = Arrays.copyOf(iv, 16 + data.length);
            System.arraycopy(data, 0, out, 16, data.length);
            return Base64.encodeToString(out, Base64.NO_WRAP);
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /** Returns "" for text that is not this cipher's. */
    public static String decrypt(Context context, String text) {
        try {
            byte[] in = Base64.decode(text, Base64.NO_WRAP);
            byte[] data = cipher(Cipher.DECRYPT_MODE, Arrays.copyOf(in, 16)).doFinal(in, 16, in.length - 16);
            return new String(data, StandardCharsets.UTF_8);
        } catch (Exception e) {
            return "";
        }
    }

    public static String genSignature(Context context, String text) {
        StringBuilder hex = new StringBuilder();
        for (byte b : md5(text + BuildConfig.private_key)) {
            hex.append(String.format("%02X", b));
        }
        return hex.toString();
    }

    private static Cipher cipher(int mode, byte[] iv) throws Exception {
        Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
        cipher.init(mode, new SecretKeySpec(md5(BuildConfig.private_key), "AES"), new IvParameterSpec(iv));
        return cipher;
    }

    private static byte[] md5(String text) {
        try {
            return MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }
}
