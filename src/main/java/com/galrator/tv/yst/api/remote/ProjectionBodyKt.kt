/*
 * Shared constants: a play string and content codes numbered one to six.
 */
package com.galrator.tv.yst.api.remote

const val Play = "play"
const val ContentUgc = 1
const val ContentPgc = 2
const val ContentPugv = 3
const val ContentLive = 4
const val ContentList = 5
const val ContentGoods = 6
