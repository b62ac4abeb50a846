/*
 * Serves as an endpoint for call() only. The "onEvent" method, matched without regard to case,
 * takes a parcelable event from the extras and hands it to UmengEventHandler with this provider's
 * context. The query, insert, update and delete methods return null or zero.
 */
package com.bilibili.umeng;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;

public class BiliUmengProvider extends ContentProvider {

    @Nullable
    @Override
    public Bundle call(String method, String arg, Bundle extras) {
        if ("onEvent".equalsIgnoreCase(method)) {
            // Setting the class loader lets the Bundle unparcel UmengEvent, whose class the
            // default loader may not resolve.
            extras.setClassLoader(UmengEvent.class.getClassLoader());
            UmengEventHandler.handle(getContext(), (UmengEvent)extras.getParcelable("event"));
        }
        // Returned for every method name, including unknown ones.
        return Bundle.EMPTY;
    }

    @Override
    public boolean onCreate() {
        return true;
    }

    @Nullable
    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        return null;
    }

    @Nullable
    @Override
    public String getType(Uri uri) {
        return null;
    }

    @Nullable
    @Override
    public Uri insert(Uri uri, ContentValues values) {
        return null;
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        return 0;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        return 0;
    }
}
