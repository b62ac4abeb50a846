/*
 * Declares four ModuleStatus constants, whose ordinals run from INITIALIZED (0) to POST_CREATED
 * (3).
 */
package com.bilibili.lib.blrouter

enum class ModuleStatus {
    INITIALIZED, RESOLVED, CREATED, POST_CREATED
}
