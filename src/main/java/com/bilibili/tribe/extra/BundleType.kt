/*
 * Three kinds of local bundle that the update and install decisions tell apart.
 */
package com.bilibili.tribe.extra

enum class BundleType {
    DYNAMIC,
    BUILTIN,
    STUB
}
