/*
 * Resolves and caches the device buvid, plus an imei, for the process. getBuvidOpt checks a
 * volatile cache, then, under a lock on BuvidHelper's class, tries the locally stored ids, then
 * the remote observer's value, then a search over BuvidGenerator candidates, and puts the winner
 * in the cache and in Buvid. A report for the chosen source runs ten seconds later, outside the
 * lock, and reaches the TrackerCallback given to setObserver. resetAll and saveBuvid clear the
 * cache under the same lock, so the next call resolves again.
 */
package com.bilibili.lib.biliid.internal.buvid.refactor

import android.Manifest
import android.app.Application
import android.content.Context
import android.content.pm.PackageManager
import android.telephony.TelephonyManager
import android.text.TextUtils
import android.util.Log
import androidx.core.content.ContextCompat
import app.core.BuvidChangeListener
import app.core.RemoteBuvidObserver
import app.core.TrackerCallback
import com.bilibili.api.Buvid
import com.bilibili.base.BiliContext
import com.bilibili.base.util.HandlerThreads
import com.bilibili.lib.biliid.api.BuvidHelper
import com.bilibili.lib.biliid.api.EnvironmentManager
import com.bilibili.lib.biliid.utils.device.HwIdHelper
import com.bilibili.lib.biliid.utils.device.PhoneIdHelper
import com.bilibili.lib.biliid.utils.validate
import com.bilibili.lib.foundation.FoundationAlias
import java.util.Locale

private const val PREFIX_LENGTH = 2
private const val SHORT_LENGTH =12
private const val LONG_LENGTH =22

/**
 * getInstance hands out one holder-built instance with a default BuvidGenerator, while the public
 * constructor takes a caller's generator.
 */
class CustomizedBuvidHelper(private val localbuvidCreator: BuvidGenerator) {

    private object InstanceHolder {
        private val helper = CustomizedBuvidHelper()
        fun getHelper(): CustomizedBuvidHelper = helper
    }

    companion object {
        private val TAG = "biliid.buvidhelper"

        fun getInstance() = InstanceHolder.getHelper()

        /**
         * Runs after a cached local id won: a differing remote value goes to the observer as a
         * conflict, then the local id is written to the remote store.
         */
        private fun reportCachedBuvid(
            remoteBuvid: String?,
            localBuvid: String,
            helper: CustomizedBuvidHelper,
            context: Application
        ) {
            Log.i("getBuvid", "report cached buvid")
            if (remoteBuvid != null && remoteBuvid != localBuvid) {
                helper.reportBuvidConcurrent(localBuvid, remoteBuvid)
            }
            RemoteBuvidObserver.saveBuvid(context,localBuvid)
        }

        private fun reportRemoteBuvid(
            context: Application,
            remoteBuvid: String,
            helper: CustomizedBuvidHelper
        ) {
            Log.i("getBuvid", "report remote buvid")
            RemoteBuvidObserver.saveBuvid(context,remoteBuvid)
            helper.reportUseRemoteBuvid(remoteBuvid)
        }

        private fun reportRandomBuvid(
            context: Application,
            localBuvid: String,
            helper: CustomizedBuvidHelper
        ) {
            Log.i("getBuvid", "report random buvid")
            RemoteBuvidObserver.saveBuvid(context,localBuvid)
            // Only ids carrying the "XW" prefix that BuvidUtils gives random ids are reported as
            // random; ids found by the generator search are only saved.
            if (localBuvid.startsWith("XW")) {
                helper.reportUseRandomBuvid(localBuvid)
            }
        }
    }

    private constructor() : this(BuvidGenerator())

    /**
     * Empty means not resolved yet; volatile so the unlocked first read in getBuvidOpt sees values
     * written by other threads.
     */
    @Volatile
    private var cachedBuvid: String? = ""
    private var cachedImei: String? = ""
    private var observer:TrackerCallback? = null

    /**
     * Priority is stored buvid, then stored buvid2, then a generator search. When no generator is
     * left, the search returns the guid candidate that generateFrom gives, so it always has a value.
     */
    private fun resolveBuvid(oldBuvid: String?): String {
        Log.i("getBuvid", "start")
        // 优先使用已存储的 buvid
        storedBuvid.validate()?.takeIf { !TextUtils.isEmpty(it) }?.let {
            return it
        }

        Log.e("getBuvid", "start1")
        // 其次使用已存储的 buvid2
        storedBuvid2.validate()?.takeIf { !TextUtils.isEmpty(it) }?.let {
            return it
        }

        Log.e("getBuvid", "start2")
        // 搜索符合校验的 buvid
        val buvid= searchLocalBuvid(oldBuvid)
        Log.e("getBuvid", "start4")
        return buvid!!
    }

    //搜索符合校验的 buvid 返回
    private fun searchLocalBuvid(oldBuvid: String?): String? {
        // The ++ below starts the search at the index after oldBuvid's, so a start of 2 tries
        // candidate 3 first.
        var startIdx = localbuvidCreator.indexOfPrefix(oldBuvid)
        var buvid: String? = null
        while (++startIdx != -1) {
            val pair = localbuvidCreator.generateFrom(startIdx)
            // A next index of -1 marks the last candidate, which is taken uppercased without
            // validation, so the search does not end empty.
            if (pair.second == -1) {
                buvid = pair.first.uppercase(Locale.getDefault())
                break
            }

            pair.first.uppercase(Locale.getDefault()).let {
                it.validate()?.let {buvidConn->
                    buvid=buvidConn
                    return buvid
                }
            }
            // Resume from the returned index; the loop's ++ moves past it, so a failing pair (x,
            // 5) leads to trying 6.
            startIdx = pair.second
        }
        return buvid
    }

    // 获取本地缓存的buvid
    private fun getLocalCachedBuvid(): String? {
        // Order is the in-memory Buvid value, then stored buvid, then stored buvid2; only the last
        // is returned without the non-empty check.
        Buvid.get().validate().takeIf { !TextUtils.isEmpty(it) }?.let {
            return it
        }

        storedBuvid.validate().takeIf { !TextUtils.isEmpty(it) }?.let {
            return it
        }

        return storedBuvid2.validate()
    }

    // 获取远程buvid
    private fun getRemoteBuvid(context: Context): String? {
        RemoteBuvidObserver.queryBuvid(context)?.value?.let { buvid ->
            val validBuvid = buvid.validate()
            Log.i("getRemoteBuvid", "get from remote")
            if (!TextUtils.isEmpty(validBuvid)) {
                return validBuvid
            }
        }

        return null
    }


    fun getAllBuvids(): String {
        // Starts with the current buvid, which may be freshly random, and appends comma-separated
        // validated candidates from the indices after its prefix.
        val baseBuvid = BuvidUtils.getBuvid()
        val stringBuilder = StringBuilder(baseBuvid)
        var startIdx = localbuvidCreator.indexOfPrefix(baseBuvid)
        while (!localbuvidCreator.isOutOfRange(++startIdx)) {
            val pair = localbuvidCreator.generateFrom(startIdx)
            // Unlike searchLocalBuvid, the final candidate marked by -1 is not appended.
            if (pair.second == -1) {
                break
            }
            pair.first.uppercase(Locale.getDefault()).let {
                    it.validate()?.let {
                        stringBuilder.append(",")
                        stringBuilder.append(it)
                }
            }
            startIdx = pair.second
        }

        return stringBuilder.toString()
    }

    //缓存机制
    fun getBuvidOpt(oldBuvid: String? = null):String?{
        var value = cachedBuvid
        if (TextUtils.isEmpty(value)) {
            var asyncTask: Runnable? = null
            // Same lock as resetAll and saveBuvid so a reset cannot interleave with resolution;
            // the inner check stops a waiting thread from resolving a second time.
            synchronized(BuvidHelper::class.java) {
                if (TextUtils.isEmpty(cachedBuvid)) {
                    val context = BiliContext.application()!!
                    val buvid = getLocalCachedBuvid()
                    // The remote value is queried even when a local one exists, so the delayed
                    // report can compare the two.
                    val remoteBuvid = getRemoteBuvid(context)
                    if (buvid != null) {
                        Log.i("getBuvid", "use cached buvid")
                        cachedBuvid = buvid
                        asyncTask =
                            Runnable { reportCachedBuvid(remoteBuvid, buvid, this@CustomizedBuvidHelper,context) }
                    } else if (remoteBuvid != null) {
                        Log.i("getBuvid", "use remote buvid")
                        cachedBuvid = remoteBuvid
                        EnvironmentManager.getInstance().setBuvid2(remoteBuvid)
                        asyncTask =
                            Runnable { reportRemoteBuvid(context, remoteBuvid, this@CustomizedBuvidHelper) }
                    } else {
                        val localBuvid = resolveBuvid(oldBuvid)
                        Log.i("getBuvid", "get local buvid")
                        cachedBuvid = localBuvid
                        EnvironmentManager.getInstance().setBuvid2(localBuvid)
                        asyncTask =
                            Runnable { reportRandomBuvid(context, localBuvid, this@CustomizedBuvidHelper) }
                    }
                }

                value = cachedBuvid
                // Buvid is set on every slow-path call, including when another thread filled the
                // cache first.
                setBuvidInternal(value)
                Log.i("getBuvid", "start5")
            }
            // Reports run after the lock is released and ten seconds later, so observer callbacks
            // and remote writes stay off the resolving call.
            asyncTask?.let {
                // 上报放在后面吧
                HandlerThreads.postDelayed(
                    2,
                    it,
                    10000L
                )
            }
        }

        return value
    }

    /**
     * Uses the cached imei, else the stored one as is, else the telephony device id when
     * READ_PHONE_STATE is granted; a fresh id passing PhoneIdHelper gets HwIdHelper's did appended
     * and is stored, anything else becomes empty, which leaves the cache empty so the next call
     * retries.
     */
    fun getImei(context: Context): String{
        if(TextUtils.isEmpty(cachedImei)){
            var imei = EnvironmentManager.getInstance().getImei()
            if (TextUtils.isEmpty(imei)) {
                if (ContextCompat.checkSelfPermission(context, Manifest.permission.READ_PHONE_STATE) == PackageManager.PERMISSION_GRANTED) {
                    val tm = context.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager?
                    if (tm != null) {
                        imei = tm.getDeviceId()
                    }
                }
                Log.i(TAG, "getImei api imei :$imei")
                if (!TextUtils.isEmpty(imei) && PhoneIdHelper.isValid(imei)) {
                    imei += HwIdHelper.getDid(FoundationAlias.getFapp()) ?: ""
                    EnvironmentManager.getInstance().setImei(imei)
                } else {
                    imei = ""
                }
            }
            Log.i(TAG, "getImei result imei :$imei")
            cachedImei = imei
        }
        return cachedImei!!
    }

    /**
     * Only the buvid cache is cleared under the lock; the imei cache, Buvid and the stored ids are
     * cleared after it.
     */
    fun resetAll() {
        synchronized(BuvidHelper::class.java) {
            cachedBuvid = ""
        }
        cachedImei = ""
        setBuvidInternal("")
        EnvironmentManager.getInstance().setImei("")
        EnvironmentManager.getInstance().resetBuvid()
        EnvironmentManager.getInstance().setBuvid2("")
    }

    /**
     * Clears both caches and the stored ids, keeps the given value as buvid2 and in Buvid, then
     * mirrors it to the remote store outside the lock.
     */
    fun saveBuvid(buvid: String){
        synchronized(BuvidHelper::class.java){
            cachedBuvid=""
            cachedImei=""
            EnvironmentManager.getInstance().setImei("")
            EnvironmentManager.getInstance().resetBuvid()
            EnvironmentManager.getInstance().setBuvid2(buvid)
            setBuvidInternal(buvid)
        }
        RemoteBuvidObserver.saveBuvid(FoundationAlias.getFapp(),buvid)
    }

    private val storedBuvid: String?
        get() = EnvironmentManager.getInstance().getBuvid()

    private val storedBuvid2: String?
        get() = EnvironmentManager.getInstance().getBuvid2()

    private fun setBuvidInternal(buvid: String?) {
        Buvid.set(buvid)
    }

    fun getBuvid(oldBuvid: String? = null): String? {
        return getBuvidOpt(oldBuvid)
    }


    /**
     * Passing the same reference does nothing; a non-null observer registers changeListener, and
     * null passes null to observeBuvid.
     */
    fun setObserver(observerCall: TrackerCallback?){
        if(observer == observerCall)
            return
        observer = observerCall
        if(observerCall != null){
            RemoteBuvidObserver.observeBuvid(FoundationAlias.getFapp(),changeListener)
        } else {
            RemoteBuvidObserver.observeBuvid(FoundationAlias.getFapp(),null)
        }
    }

    /**
     * On a remote change, recomputes the local id through resolveBuvid, bypassing the cache, and
     * calls the observer only when the remote value differs.
     */
    private val changeListener=object : BuvidChangeListener{
        override fun onChanged() {
            val currentBuvid = resolveBuvid(null)
            val remoteBuvid=RemoteBuvidObserver.queryBuvid(FoundationAlias.getFapp())?.value
            if(remoteBuvid!=null && currentBuvid!=remoteBuvid)
                observer?.onChange(currentBuvid,remoteBuvid)
        }

    }

    /**
     * Conflicts go to onChange, an adopted remote id to onExit and a random id to onEnter; each is
     * dropped when no observer is set.
     */
    private fun reportBuvidConcurrent(currentBuvid:String,remoteBuvid: String) {
        observer?.onChange(currentBuvid,remoteBuvid)
    }

    private fun reportUseRemoteBuvid(remoteBuvid: String){
        observer?.onExit(remoteBuvid)
    }
    fun reportUseRandomBuvid(randomBuvid:String){
        observer?.onEnter(randomBuvid)
    }
}
