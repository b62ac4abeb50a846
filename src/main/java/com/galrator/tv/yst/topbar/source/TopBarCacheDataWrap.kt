/*
 * Wraps a nullable top bar response, kept from shrinking, null by default.
 */
package com.galrator.tv.yst.topbar.source

import androidx.annotation.Keep

import com.galrator.tv.yst.api.topbar.TopBarResponse

@Keep
class TopBarCacheDataWrap @JvmOverloads constructor(var data: TopBarResponse? = null)
