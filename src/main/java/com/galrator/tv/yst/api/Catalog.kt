/*
 * Describes one catalog entry that fastjson maps from catalog_id, catalog_name, catalog_pid and
 * catalog_pname, and is marked Parcelable so it can pass between Android components.
 */
package com.galrator.tv.yst.api

import android.os.Parcelable

import androidx.annotation.Keep

import com.alibaba.fastjson.annotation.JSONField

import kotlinx.android.parcel.Parcelize

/**
 * 目录ID ==> Catalog
 */
@Keep
@Parcelize
class Catalog : Parcelable {
    @JSONField(name = "catalog_id")
    var catalogId: Int = 0
    @JSONField(name = "catalog_name")
    var catalogName: String? = null
    @JSONField(name = "catalog_pid")
    var catalogPid: Long = 0
    @JSONField(name = "catalog_pname")
    var catalogPname: String? = null

    override fun describeContents(): Int = 0
}
