package com.bilibili.xpref;

import android.content.Context;
import android.content.SharedPreferences;

import androidx.annotation.NonNull;

/**
 * Preference files by name, for every process of the app. In the process that owns the files
 * they are the plain Android preference files of that name.
 */
public final class Xpref {
    private Xpref() {
    }

    @NonNull
    public static SharedPreferences getSharedPreferences(@NonNull Context context, @NonNull String name) {
        Context app = context.getApplicationContext();
        return (app != null ? app : context).getSharedPreferences(name, Context.MODE_PRIVATE);
    }

    /** The app's default preference file ("<package>_preferences"). */
    @NonNull
    public static SharedPreferences getDefaultSharedPreferences(@NonNull Context context) {
        return getSharedPreferences(context, context.getPackageName() + "_preferences");
    }
}
