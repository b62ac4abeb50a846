package com.selnolix.logincenter.persistence;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

/**
 * SharedPreferences whose keys and values are stored encrypted with EncryptUtil (the device-bound
 * key), so the account data can't be read from the file. A value that can't be decrypted or
 * parsed reads as the default.
 */
public class SecuritySharedPreference {
    private final SharedPreferences mPreferences;
    private final EncryptUtil mEncrypt;

    public SecuritySharedPreference(Context context, String name, int mode) {
        mPreferences = context.getSharedPreferences(name, mode);
        mEncrypt = EncryptUtil.getInstance(context);
    }

    private String read(String key) {
        String stored = mPreferences.getString(mEncrypt.encrypt(key), null);
        if (stored == null) {
            return null;
        }
        String value = mEncrypt.decrypt(stored);
        return TextUtils.isEmpty(value) ? null : value;
    }

    public String getString(String key, String defValue) {
        String value = read(key);
        return value != null ? value : defValue;
    }

    public long getLong(String key, long defValue) {
        try {
            String value = read(key);
            return value != null ? Long.parseLong(value) : defValue;
        } catch (NumberFormatException e) {
            return defValue;
        }
    }

    public boolean getBoolean(String key, boolean defValue) {
        String value = read(key);
        return value != null ? Boolean.parseBoolean(value) : defValue;
    }

    public SecurityEditor edit() {
        return new SecurityEditor(mPreferences.edit());
    }

    public class SecurityEditor {
        private final SharedPreferences.Editor mEditor;

        SecurityEditor(SharedPreferences.Editor editor) {
            mEditor = editor;
        }

        /** A null value removes the key. */
        public SecurityEditor putString(String key, String value) {
            if (value == null) {
                mEditor.remove(mEncrypt.encrypt(key));
            } else {
                mEditor.putString(mEncrypt.encrypt(key), mEncrypt.encrypt(value));
            }
            return this;
        }

        public SecurityEditor putLong(String key, long value) {
            return putString(key, String.valueOf(value));
        }

        public SecurityEditor putBoolean(String key, boolean value) {
            return putString(key, String.valueOf(value));
        }

        public SecurityEditor clear() {
            mEditor.clear();
            return this;
        }

        public boolean commit() {
            return mEditor.commit();
        }
    }
}
