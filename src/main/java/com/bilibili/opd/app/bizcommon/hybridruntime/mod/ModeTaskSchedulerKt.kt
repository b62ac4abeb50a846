/*
 * Turns a JSON string of time windows into AllowTime objects, in a top-level form and a String
 * extension form.
 */
@file:JvmName("ModeTaskSchedulerKt")

package com.bilibili.opd.app.bizcommon.hybridruntime.mod

import com.bilibili.opd.app.bizcommon.hybridruntime.web.AllowTime
import org.json.JSONArray

// Parses a JSON array of {"st": ..., "et": ...} objects; stops at the first malformed entry.
fun str2AllowTime(allowConfig:String):MutableList<AllowTime>{
    val list = mutableListOf<AllowTime>()
    val len = allowConfig.length
    if(len == 0){
        return list
    }
    kotlin.runCatching {
        val jary = JSONArray(allowConfig)
        val alen = jary.length()
        for(i in 0 until alen){
            val jo = jary.getJSONObject(i)
            // A missing "st" doesn't end parsing, but a missing "et" throws.
            val st = jo.optString("st")
            val et = jo.getString("et")
            list.add(AllowTime(st,et))
        }
    }
    return list
}

/**
 * Both functions would compile to the same static method signature in this file class, so the
 * extension needs its own JVM name.
 */
@JvmName("str2AllowTimeOf")
fun String.str2AllowTime(): MutableList<AllowTime> = str2AllowTime(this)
