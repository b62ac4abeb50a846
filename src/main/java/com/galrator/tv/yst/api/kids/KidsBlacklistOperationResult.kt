/*
 * Outcome of a blacklist operation: succeeded, failed, or not supported.
 */
package com.galrator.tv.yst.api.kids

enum class KidsBlacklistOperationResult {
    SUCCESS,
    FAIL,
    UNSUPPORT
}
