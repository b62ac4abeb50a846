package app.core

import tv.danmaku.android.log.BLog

/** The patch listener used when the caller gives none: it only logs the patch's progress. */
class DefaultPatchListener : DownloadTaskListener2 {
    override fun onNetworkChanged(type: Int) {
        BLog.i(TAG, "retry over the network, patchType = $type")
    }

    override fun onMessage(msg: String) {
        BLog.i(TAG, msg)
    }

    override fun onPatchEnd(patchType: Int, code: Int, rawErrorCode: Int?, patchMd5: String?, error: Throwable?) {
        BLog.i(TAG, "patch end, patchType = $patchType, code = $code, rawErrorCode = $rawErrorCode, patchMd5 = $patchMd5, error = $error")
    }

    private companion object {
        const val TAG = "BiliPatch"
    }
}
