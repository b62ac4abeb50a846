/*
 * Declares five From constants, with UNKNOWN set apart from the other four.
 */
package com.bilibili.lib.blrouter

enum class From {
    NATIVE, WEB, PUSH, EXTERNAL,
    UNKNOWN
}
