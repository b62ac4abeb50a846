/*
 * Describes a request as an optional URI, headers and body, plus an enabled flag.
 */
package app.core

import android.net.Uri

interface RequestDescriptor {
    val url: Uri?

    val headers: Map<String, String>?

    val body: String?

    val isEnabled: Boolean
}
