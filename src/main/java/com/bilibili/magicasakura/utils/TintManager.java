package com.bilibili.magicasakura.utils;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;

import androidx.annotation.ColorRes;
import androidx.annotation.DrawableRes;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import java.lang.ref.WeakReference;
import java.util.WeakHashMap;

/**
 * Loads the drawables and colour lists that tint helpers apply, from the resources and theme of
 * one context (one manager per context).
 */
public class TintManager {

    private static final WeakHashMap<Context, WeakReference<TintManager>> MANAGERS = new WeakHashMap<>();

    private final Context context;

    private TintManager(Context context) {
        this.context = context;
    }

    public static TintManager get(Context context) {
        synchronized (MANAGERS) {
            WeakReference<TintManager> ref = MANAGERS.get(context);
            TintManager manager = ref == null ? null : ref.get();
            if (manager == null) {
                manager = new TintManager(context);
                MANAGERS.put(context, new WeakReference<>(manager));
            }
            return manager;
        }
    }

    @Nullable
    public Drawable getDrawable(@DrawableRes int resId) {
        return resId == 0 ? null : ContextCompat.getDrawable(context, resId);
    }

    @Nullable
    public ColorStateList getColorStateList(@ColorRes int resId) {
        return resId == 0 ? null : ContextCompat.getColorStateList(context, resId);
    }
}
