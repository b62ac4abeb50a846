/*
 * Reads the current account's access key from BiliAccount, returning an empty string when it is
 * null.
 */
package app.core

import com.bilibili.lib.account.BiliAccount
import com.bilibili.lib.config.IAccessKey
import com.bilibili.lib.foundation.FoundationAlias

class AccessKeyProvider : IAccessKey {
    override val accessKey: String get() {
        return BiliAccount.get(FoundationAlias.getFapp()).accessKey ?: ""
    }
}
