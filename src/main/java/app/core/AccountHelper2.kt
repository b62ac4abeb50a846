/*
 * Reads the signed-in account's cached info and pushes a snapshot of it to a callback whenever
 * sign-in, account-info update or sign-out is published. Each AccountListener subscribes as soon
 * as it is built and unsubscribes in release, which also drops the callback. Every getter reads
 * the cache afresh, so it reflects the moment of the call, not the moment of the event.
 */
package app.core

import com.bilibili.base.BiliContext
import com.bilibili.lib.account.BiliAccount
import com.bilibili.lib.account.model.AccountInfo
import com.bilibili.lib.account.subscribe.PassportObserver
import com.bilibili.lib.account.subscribe.Topic
import java.util.zip.CRC32

object AccountHelper2 {

    private fun fetchAccountInfo(): AccountInfo? {
        return currentAccount().getAccountInfoFromCache()
    }

    private fun currentAccount(): BiliAccount {
        return BiliAccount.get(BiliContext.application())
    }

    class AccountListener {
        /**
         * Arguments are passed in order mid, userName, avatar, level, then the value of
         * getUserHash as userId. Until setListener is called, events arrive but are dropped
         * because this is null.
         */
        private var mOnAccountChanged: ((mid: String?, userName: String?, avatar: String?, level: Int?, userId: String?) -> Unit)? = null
        private val observer = PassportObserver {
            notifyChanged(it)
        }

        init {
            // The observer starts receiving events here, before any callback is set. The topics
            // must match the ones in release for the unsubscribe to undo this.
            currentAccount().subscribe(observer, Topic.SIGN_IN, Topic.ACCOUNT_INFO_UPDATE, Topic.SIGN_OUT)
        }

        fun getMid(): String? {
            return fetchAccountInfo()?.mid?.toString()
        }

        fun getUserHash(): String? {
            // Returns null when no account is cached; otherwise it returns the CRC32 of the mid's
            // UTF-8 bytes as lowercase hex with no zero padding, so a checksum of 0x0000abcd gives
            // "abcd".
            val accountID = getMid() ?: return null
            return StringBuilder().run {
                val byteArray = accountID.toByteArray(Charsets.UTF_8)
                val crc32 = CRC32()
                crc32.update(byteArray)
                val crc32Id = java.lang.Long.toHexString(crc32.value)
                append(crc32Id)
                toString()
            }
        }

        fun getAvatar(): String? {
            return fetchAccountInfo()?.avatar
        }

        fun getLevel(): Int? {
            return fetchAccountInfo()?.level
        }

        fun getUserName(): String? {
            return fetchAccountInfo()?.userName
        }

        fun setListener(mOnAccountChanged: ((mid: String?, userName: String?, avatar: String?, level: Int?, userId: String?) -> Unit)?) {
            this.mOnAccountChanged = mOnAccountChanged
        }

        fun release() {
            currentAccount().unsubscribe(observer, Topic.SIGN_IN, Topic.ACCOUNT_INFO_UPDATE, Topic.SIGN_OUT)
            this.mOnAccountChanged = null
        }

        private fun notifyChanged(topic: Topic) {
            // The topic is ignored, so all three events produce the same call built from fresh
            // cache reads.
            mOnAccountChanged?.invoke(getMid(), getUserName(), getAvatar(), getLevel(), getUserHash())
        }
    }
}
