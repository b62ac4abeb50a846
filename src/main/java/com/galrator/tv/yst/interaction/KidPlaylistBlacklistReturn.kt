/*
 * Holds the id and account of the latest playlist launch. A matching successful result turns into
 * a pending refresh, which consume hands out at most once. start clears the flag, onResult sets
 * it, and consume reads and clears it.
 */
package com.galrator.tv.yst.interaction

/**
 * Tracks a playlist launch and whether its blacklist result leaves a refresh pending.
 */
class KidPlaylistBlacklistReturn(
    launchId: String? = null,
    accountId: Long = 0L,
    pending: Boolean = false,
) {
    var launchId: String? = launchId
        private set
    var accountId: Long = accountId
        private set
    var pending: Boolean = pending
        private set

    fun start(launchId: String, accountId: Long) {
        this.launchId = launchId
        this.accountId = accountId
        pending = false
    }

    fun onResult(
        success: Boolean,
        resultLaunchId: String?,
        responseAccountId: Long,
        resultAccountId: Long,
        columnAccessEnabled: Boolean,
    ) {
        if (!success) {
            // A failed result with no id, or with the current id, ends the launch. A failure for
            // another launch is ignored.
            if (resultLaunchId == null || resultLaunchId == launchId) {
                this.launchId = null
            }
            return
        }
        if (resultLaunchId.isNullOrEmpty() || resultLaunchId != launchId) return

        this.launchId = null
        // Pending requires both account ids to equal the launch account and to be positive. For
        // example, account 42 with response 42, result 42 and access enabled gives true, while
        // account 0 never does.
        pending = responseAccountId > 0L && responseAccountId == accountId &&
            resultAccountId == accountId &&
            columnAccessEnabled
    }

    fun consume(
        ready: Boolean,
        responseAccountId: Long,
        refreshed: Boolean,
    ): Boolean {
        if (!pending) return false
        // A different account, or no refresh, drops the flag for good. When only ready is false,
        // the flag is kept for a later call.
        if (responseAccountId != accountId || !refreshed) {
            pending = false
            return false
        }
        if (!ready) return false

        pending = false
        return true
    }

    companion object {
        const val STATE_PENDING = "kid_playlist_blacklist_refresh_pending"
        const val EXTRA_LAUNCH_ID = "kid_playlist_launch_id"
        const val EXTRA_ACCOUNT_ID = "kid_playlist_account_id"
    }
}
