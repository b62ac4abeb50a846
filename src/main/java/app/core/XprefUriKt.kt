/*
 * Builds the content URI of the xpref provider for the running package and caches it for later
 * calls.
 */
package app.core

import android.content.Context
import android.net.Uri
import androidx.annotation.RestrictTo
import com.bilibili.xpref.XprefProvider

/**
 * This is set on the first call, and later calls return it without taking the lock.
 */
private var cachedUri: Uri? = null

@RestrictTo(RestrictTo.Scope.LIBRARY)
fun getXprefUri(context: Context): Uri {
    if (cachedUri == null) {
        synchronized(XprefProvider::class) {
            val packageName = context.packageName
            val builder = StringBuilder(packageName.length + 26)
                .append("content://")
                .append(packageName)
                .append(".provider.xpref")
            cachedUri = Uri.parse(builder.toString())
        }
    }
    return cachedUri!!
}
