/*
 * Holds two int jump fields that default to 0 and a nullable message.
 */
package com.galrator.tv.yst.api.main

class ModBottom {
    var jump_type = 0
    var jump_tid = 0
    var msg: String? = null
}
