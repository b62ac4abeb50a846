/*
 * Uses a content provider's onCreate, which Android runs while the process starts, to attach the
 * application to InfraContext and then run AppContextInitializer. The provider serves no data:
 * every data operation throws, and getType returns null.
 */
package com.bilibili.infra.base.provider

import android.app.Application
import android.content.ContentProvider
import android.content.ContentValues
import android.database.Cursor
import android.net.Uri
import android.util.Log
import app.core.AppContextInitializer
import app.core.ProcessNameUtils
import com.bilibili.infra.base.droid.InfraContext

class InfraInitProvider : ContentProvider() {
    override fun onCreate(): Boolean {
        Log.d("InfraInitProvider", "Init in ${ProcessNameUtils.getProcessName(context!!)}")
        // A NoClassDefFoundError here is rethrown as an IllegalStateException that keeps the
        // original cause and names the main-dex requirement.
        try {
            InfraContext.attach(context!!.applicationContext as Application)
        } catch (e: NoClassDefFoundError) {
            throw IllegalStateException("Error: please keep InfraContext in main-dex", e)
        }
        AppContextInitializer.init(context!!)
        // Returning true reports that the provider loaded successfully.
        return true
    }

    override fun query(
        uri: Uri,
        projection: Array<String?>?,
        selection: String?,
        selectionArgs: Array<String?>?,
        sortOrder: String?
    ): Cursor? {
        throw UnsupportedOperationException("not implement")
    }

    override fun getType(uri: Uri): String? {
        return null
    }

    override fun insert(uri: Uri, values: ContentValues?): Uri? {
        throw UnsupportedOperationException("not implement")
    }

    override fun delete(uri: Uri, selection: String?, selectionArgs: Array<String?>?): Int {
        throw UnsupportedOperationException("not implement")
    }

    override fun update(
        uri: Uri,
        values: ContentValues?,
        selection: String?,
        selectionArgs: Array<String?>?
    ): Int {
        throw UnsupportedOperationException("not implement")
    }
}
