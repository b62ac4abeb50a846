/*
 * Gson model of a stub module, with its name, entrance class, attribute list, and stub routes,
 * which may be null.
 */
package com.bilibili.lib.blrouter.model

import app.core.AttributeBean
import app.core.StubRoutes
import com.google.gson.annotations.SerializedName

data class StubModuleMeta(
    @SerializedName("name")
    val name: String,
    @SerializedName("entranceClass")
    val entranceClass: String,
    @SerializedName("stubRoutes")
    val routes: List<StubRoutes>?,
    @SerializedName("attributes")
    val attributes: List<AttributeBean>
)
