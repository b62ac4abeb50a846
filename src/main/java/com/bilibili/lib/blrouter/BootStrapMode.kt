/*
 * Two bootstrap choices: start on demand or at initialization.
 */
package com.bilibili.lib.blrouter

enum class BootStrapMode {
    ON_DEMAND, ON_INIT,
    ;
}
