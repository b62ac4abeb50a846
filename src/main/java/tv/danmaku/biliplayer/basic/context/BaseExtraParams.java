/*
 * Stores extra values under string keys in a synchronized map. get returns a stored value only
 * when its type fits the caller's default. Parcelable and Serializable values are added through
 * two set overloads, and the whole map is written to and read from a Parcel in one piece.
 */
package tv.danmaku.biliplayer.basic.context;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import java.io.Serializable;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import tv.danmaku.android.log.BLog;

public class BaseExtraParams implements ResolveResourceParams.ExtraParams, Serializable {
    @Override
    public final <T> T get(String key, T defaultValue) {
        if (mExtraData != null && !TextUtils.isEmpty(key)) {
            Object raw = mExtraData.get(key);
            if (raw == null) {
                return defaultValue;
            }
            // With a null default there is no class to check against, so the stored object is
            // returned unchecked. A wrong type then surfaces as a ClassCastException where the
            // caller uses the result.
            if (defaultValue == null) {
                // no other way to cast non-null to template class
                //noinspection unchecked
                return (T) raw;
            }
            // The check uses the default's exact runtime class. A stored subclass instance passes,
            // but a default whose class is narrower than the stored value's rejects that value.
            Class<T> clazz = (Class<T>) defaultValue.getClass();
            if (clazz.isInstance(raw)) {
                return clazz.cast(raw);
            }
        }

        return defaultValue;
    }

    /**
     * Empty keys and null values are silently ignored. A value type that is both Parcelable and
     * Serializable matches both overloads and fails to compile as ambiguous unless it is cast to
     * one of them.
     */
    public final <T extends Parcelable> void set(String key, T value) {
        if (mExtraData != null && !TextUtils.isEmpty(key) && value != null) {
            mExtraData.put(key, value);
        }
    }

    public final <T extends Serializable> void set(String key, T value) {
        if (!TextUtils.isEmpty(key) && value != null) {
            mExtraData.put(key, value);
        }
    }

    private static final String TAG = "BaseExtraParams";
    private Map<String, Object> mExtraData = Collections.synchronizedMap(new HashMap<String, Object>());

    public BaseExtraParams() {
    }

    /**
     * If reading the map fails (including a null map), the error is logged and mExtraData keeps
     * the empty synchronized map from its field initializer.
     */
    private BaseExtraParams(Parcel in) {
        try {
            mExtraData = Collections.synchronizedMap(in.readHashMap(getClass().getClassLoader()));
        } catch (Exception e) {
            BLog.e(TAG, "Error when read extra params from parcel:" + e);
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // noinspection unchecked
        dest.writeMap(mExtraData);
    }

    public static final Parcelable.Creator<BaseExtraParams> CREATOR = new Parcelable.Creator<BaseExtraParams>() {
        @Override
        public BaseExtraParams createFromParcel(Parcel source) {
            return new BaseExtraParams(source);
        }

        @Override
        public BaseExtraParams[] newArray(int size) {
            return new BaseExtraParams[size];
        }
    };
}
