/*
 * A shared blank uri that RouterKt uses when no uri was set.
 */
package com.bilibili.lib.router

import android.net.Uri

val BLANK: Uri = Uri.parse("about:blank")
