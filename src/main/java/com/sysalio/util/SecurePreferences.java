/*
 * Writes string values into a private SharedPreferences file, encrypted with AES and stored as
 * Base64 text. The key is the first 16 bytes of the SHA-256 of "package/name", so the same package
 * and file name always give the same key. Values go through Editor.putString, which encrypts them
 * before passing them to the platform editor, and commit writes them out.
 */
package com.sysalio.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Base64;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/**
 * A preferences file whose values are stored AES-encrypted (Base64 text), the key derived from
 * the package and file names, so the values can't be read from the file as they are.
 */
public class SecurePreferences {
    private final SharedPreferences mPrefs;
    private final SecretKeySpec mKey;

    public SecurePreferences(Context context, String name) {
        mPrefs = context.getSharedPreferences(name, Context.MODE_PRIVATE);
        try {
            byte[] hash = MessageDigest.getInstance("SHA-256")
                    .digest((context.getPackageName() + "/" + name).getBytes(StandardCharsets.UTF_8));
            // Only 16 of the 32 hash bytes are used, which makes an AES-128 key.
            mKey = new SecretKeySpec(hash, 0, 16, "AES");
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    public Editor edit() {
        return new Editor(mPrefs.edit());
    }

    public class Editor {
        private final SharedPreferences.Editor mEditor;

        Editor(SharedPreferences.Editor editor) {
            mEditor = editor;
        }

        public Editor putString(String key, String value) {
            // A null value is passed on unencrypted, which the platform editor treats as removing
            // the key.
            mEditor.putString(key, value == null ? null : encrypt(value));
            return this;
        }

        public boolean commit() {
            return mEditor.commit();
        }
    }

    private String encrypt(String value) {
        try {
            Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
            cipher.init(Cipher.ENCRYPT_MODE, mKey);
            // NO_WRAP keeps the stored text on one line.
            return Base64.encodeToString(cipher.doFinal(value.getBytes(StandardCharsets.UTF_8)), Base64.NO_WRAP);
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }
}
