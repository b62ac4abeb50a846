/*
 * Links the app to remote diagnostic tasks pushed over two stream watches. init gives LaserManager
 * a config that supplies the app key, request decoration and parameter signing, and laserWithMoss
 * and commandWithMoss open the log-upload and command watches. Each handler skips empty replies
 * and builds a LaserBody from the task id and the current account. It then hands that body on: log
 * tasks go to TVLaserClient and commands go to LaserManager.
 */
package com.galrator.tv.yst.helper.laser

import android.app.Application
import app.core.AppHost
import app.core.DurationUtils
import app.core.FileLoader
import app.core.FileStore
import com.fenrafen.bilibili.broadcast.v1.LaserLogUploadResp
import com.fenrafen.bilibili.broadcast.v1.LaserMoss
import com.fenrafen.bilibili.broadcast.v2.LaserEventResp
import com.bilibili.api.BiliConfig
import com.bilibili.base.BiliContext
import com.bilibili.lib.account.BiliAccount
import com.bilibili.lib.moss.api.MossException
import com.bilibili.lib.moss.api.MossResponseHandler
import com.bilibili.nativelibrary.LibBili
import com.bilibili.okretro.interceptor.DefaultRequestInterceptor
import com.common.bili.laser.api.LaserManager
import com.common.bili.laser.model.LaserBody
import com.galrator.tv.yst.memory.IKoomService
import com.galrator.tv.yst.util.TVLaserClient
import com.vallevan.lib.util.ProtobufCatchUtil
import okhttp3.Request
import tv.danmaku.android.log.BLog
import java.io.File

object LaserHelper {
    /**
     * Tag for both handlers' logs; init logs under a different literal.
     */
    private const val TAG = "moss.brdcst.laser"

    fun init(app: Application) {
        BLog.i("LaserHelper", "Register broadcast receiver with moss stream.")
        LaserManager.init(app, LaserRequestConfig())
    }

    /**
     * Callbacks LaserManager uses for request details; it offers no account loader and an empty
     * service map.
     */
    private class LaserRequestConfig : AppHost.Delegate {
        override fun getAppKey(): String {
            return BiliConfig.getAppKey()
        }

        override fun getAccount(): FileLoader? {
            return null
        }

        override fun getServices(): Map<String, Class<out FileStore>> {
            return mapOf()
        }

        /**
         * A new DefaultRequestInterceptor is built for each request.
         */
        override fun decorateRequest(request: Request?): Request {
            return DefaultRequestInterceptor().intercept(request)
        }

        override fun signParams(params: MutableMap<String, String>): String {
            return LibBili.signQuery(params).toString()
        }

        override fun getTimeOffset(): Long = DurationUtils.getDefaultDuration(this)
    }

    fun laserWithMoss() {
        val laserLogUploadReq = ProtobufCatchUtil.safeGetEmpty()
        LaserMoss().watchLogUploadEvent(laserLogUploadReq, LaserLogUploadHandler())
    }
    fun commandWithMoss() {
        // Unlike laserWithMoss, this watch is opened inside ProtobufCatchUtil.catchMossException.
        ProtobufCatchUtil.catchMossException {
            val req = ProtobufCatchUtil.safeGetEmpty()
            com.fenrafen.bilibili.broadcast.v2.LaserMoss().watchEvent(req,LaserCommandHandler())
        }
    }
    private class LaserCommandHandler: MossResponseHandler<LaserEventResp> {
        override fun onNext(resp: LaserEventResp?) {
            // Logged before the null check, so an empty reply prints null fields.
            BLog.ifmt(TAG,"command OnNext with taskId=%d, action=%s.",resp?.taskid,resp?.action)

            // A null reply or task id 0 is dropped and never reaches LaserManager.
            if (resp == null || resp.taskid == 0L) {
                return
            }
            val laserBody = LaserBody()
            laserBody.taskid = resp.taskid.toString()
            // Account fields are read per reply, so they follow whoever is signed in when the task
            // arrives.
            laserBody.mid = BiliAccount.get(BiliContext.application()).mid()
            laserBody.accessKey = BiliAccount.get(BiliContext.application()).getAccessKey()
            laserBody.actionName = resp.action
            laserBody.actionParams = resp.params

            LaserManager.onReceiveAction(laserBody)
            // MemoryAction also dumps the Java heap after LaserManager gets it; with no
            // IKoomService instance the dump is skipped.
            if (resp.action == "MemoryAction"){
                IKoomService.instance?.dumpJavaHeap()
            }
        }

        override fun onError(e: MossException?) {
            if(e != null){
                BLog.efmt(TAG,"command $e")
            }
        }

        override fun onCompleted() {
            BLog.efmt(TAG,"command onCompleted")
        }

    }
    private class LaserLogUploadHandler : MossResponseHandler<LaserLogUploadResp> {
        override fun onNext(resp: LaserLogUploadResp?) {
            BLog.ifmt(TAG, "laser OnNext with taskId=%d, date=%s.", resp?.taskid, resp?.date)

            // Same guard as commands: a null reply or task id 0 uploads nothing.
            if (resp == null || resp.taskid == 0L) {
                return
            }

            val laserBody = LaserBody()
            laserBody.date = resp.date
            laserBody.taskid = resp.taskid.toString()
            laserBody.mid = BiliAccount.get(BiliContext.application()).mid()
            laserBody.accessKey = BiliAccount.get(BiliContext.application()).getAccessKey()
            // The trace file is attached only if it exists and is readable; otherwise the list is
            // null, not empty.
            val traceFile = File("/data/anr/traces.txt")
            val uploadFileList: ArrayList<File>? = if (traceFile.exists() && traceFile.canRead()) {
                ArrayList(listOf(traceFile))
            } else {
                null
            }

            // Body and optional file list go to TVLaserClient; the last argument is always null
            // here.
            TVLaserClient.onReceiveLaserBody(laserBody, 1, uploadFileList, null)
        }

        override fun onError(e: MossException?) {
            if(e != null){
                BLog.efmt(TAG,"laser $e")
            }
        }

        override fun onCompleted() {
            BLog.efmt(TAG,"laser onCompleted")
        }
    }

}
