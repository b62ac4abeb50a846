/*
 * Fetches the uploader and video status for one autoplay card and hands it to the presenter's
 * view. run() issues the request only while the stored position equals the presenter's listSize. A
 * successful body with data is posted via HandlerThreads and rechecked against the same condition
 * before onStatusChanged, so a response arriving after a setPosition or list-size change is
 * dropped. The presenter is held weakly, and nothing happens once it has been collected.
 * cancelRequest cancels the most recent call.
 */
package app.core

import com.bilibili.base.util.HandlerThreads
import com.bilibili.lib.account.BiliAccount
import com.bilibili.lib.foundation.FoundationAlias
import com.bilibili.okretro.GeneralResponse
import com.bilibili.okretro.ServiceGenerator
import com.bilibili.okretro.call.BiliCall
import com.galrator.tv.yst.api.AutoPlayCard
import com.galrator.tv.yst.api.YstUIApiServices
import com.galrator.tv.yst.ui.individuation.IndividuationPresenter
import com.galrator.tv.yst.ui.individuation.UpAndVideoStatus
import com.galrator.tv.yst.util.AutoPlayUtils
import java.lang.ref.WeakReference
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import tv.danmaku.android.log.BLog

class UpStatusRefresher(presenterRef: WeakReference<IndividuationPresenter>?) : Runnable {

  private val presenterRef = presenterRef
  /**
   * Set through setPosition and compared with listSize both before the request and when its result
   * arrives.
   */
  private var position = 0
  private var upStatusCall: BiliCall<GeneralResponse<UpAndVideoStatus>>? = null

  companion object {
    private fun deliverStatus(
      refresher: UpStatusRefresher,
      status: UpAndVideoStatus,
    ) {
      refresher.postStatus(status)
    }

    private fun updateViewIfCurrent(
      refresher: UpStatusRefresher,
      status: UpAndVideoStatus,
    ) {
      val p = refresher.presenterRef?.get()
      if (p != null && refresher.position == p.listSize) {
        p.view.onStatusChanged(status)
      }
    }
  }

  override fun run() {
    val presenterRef = presenterRef ?: return
    val p = presenterRef.get()
    if (p != null && position == p.listSize) {
      val bean: AutoPlayCard? = p.playList.getOrNull(position)
      if (bean != null) {
        val aid = AutoPlayUtils.getAID(bean)
        // A missing uploader sends upMid 0; pgcId is the card ID only for OGV or PUGV cards and
        // null otherwise.
        var upMid: Long = bean.uploader?.upMid ?: 0L
        var pgcId: Long? = if (AutoPlayUtils.isOGV(bean.cardType) || AutoPlayUtils.isPUGV(bean.cardType)) { bean.cardId } else { null }
        try {
          val svc = ServiceGenerator.createService<YstUIApiServices>(YstUIApiServices::class.java)
          // The call is stored in upStatusCall before enqueueing so that cancelRequest can reach
          // it; each run replaces the previous reference without cancelling it.
          svc.getUpStatus(BiliAccount.get(FoundationAlias.getFapp()).accessKey, aid, upMid, pgcId).also { upStatusCall = it }
              .enqueueSafe(object : Callback<GeneralResponse<UpAndVideoStatus>> {
                override fun onResponse(call: Call<GeneralResponse<UpAndVideoStatus>>, resp: Response<GeneralResponse<UpAndVideoStatus>>) {
                  val res = resp.body()
                  // Responses without a body or without data are ignored, and failures are only
                  // logged.
                  if (res?.data != null) {
                    deliverStatus(this@UpStatusRefresher, res.data)
                  }
                }

                override fun onFailure(call: Call<GeneralResponse<UpAndVideoStatus>>, thr: Throwable) {
                  BLog.w("IndividuationPresenter", "getUpStatus fail: " + thr.toString())
                }
              })
        } catch (e: Exception) {
          BLog.e("IndividuationPresenter", "refresh up e $e")
        }
      }
    }
  }

  private fun postStatus(status: UpAndVideoStatus) {
    val ref = this
    HandlerThreads.post(0) { updateViewIfCurrent(ref, status) }
  }

  fun cancelRequest() {
    upStatusCall?.cancel()
  }

  fun setPosition(newPosition: Int) {
    position = newPosition
  }
}
