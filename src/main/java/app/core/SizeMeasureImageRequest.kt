/*
 * Defers an image request until the target view's size is known, then hands that size to the
 * target presenter in a Bundle. onRestore records this request's identityId under the view's hash
 * in KeyedStringStore, then either reports 0x0 at once or starts a ViewMeasurer. onSizeReady
 * proceeds only while the request is active and is still the one recorded for that view. onStop2
 * marks the request inactive, drops its store entry and releases the measurer, view and target, so
 * a size arriving afterwards is logged and ignored.
 */
package app.core

import android.os.Bundle
import android.util.Log
import android.view.View
import com.bilibili.lib.image2.BiliImageLoader
import com.bilibili.lib.image2.ImageLogger

class SizeMeasureImageRequest(
    private var requestOptions: ViewRequestState,
    private var target: Presenter?,
    private val identityId: String
) : Presenter(), SizeReadyRequest {

    /**
     * Set once the request is released, either through the handle given to the target or when a
     * late size is rejected. After that, dropIfDestroyed skips its cleanup.
     */
    private var recycled = false
    private var measureRequest: ViewMeasurer? = null
    private var active = true
    private val viewId: Int = SizeUtils.identityHash(requestOptions.view)

    private fun dropIfDestroyed() {
        if (!recycled) {
            // Removes the entry only while it still names this request, so a newer request for the
            // same view keeps its entry.
            if (KeyedStringStore.matches(viewId,identityId)) {
                ImageLogger
                    .error(
                        logTag,
                        "{$identityId} request has been dropped because lifecycle is destroy (view:${viewId}, isActive:$active)"
                    )
                KeyedStringStore.remove(viewId)
            }
        }
    }

    private fun putSize(width: Int, height: Int, bundle: Bundle) {
        var fixWidth = width
        var fixHeight = height
        // When measuring is in use, a wrap_content placeholder view forces 0x0. For example, a
        // measured 300x200 becomes 0x0; otherwise 300x200 is passed on.
        if (!requestOptions.isEnabled) {
            if (checkWrapContent(requestOptions.view, true)) {
                fixWidth = 0
                fixHeight = 0
            }
            ImageLogger
                .info(logTag, "{$identityId} onSizeReady called (width:$fixWidth, height:$fixHeight)")
        } else {
            ImageLogger
                .debug(logTag, "{$identityId} onSizeReady called (skipped)")
        }
        bundle.putInt("width", fixWidth)
        bundle.putInt("height", fixHeight)
    }

    override fun onSizeReady(width: Int, height: Int) {
        if (active && KeyedStringStore.matches(viewId,identityId)) {
            // Consuming the entry means a second size callback for this request fails the check
            // and goes to the else branch.
            KeyedStringStore.remove(viewId)
            val bundle = Bundle().apply {
               putSize(width, height, this)
            }
            // The target detaches through this handle, which marks this request recycled and
            // passes the detach on to its own presenter.
            target?.presenter = object : DetachHandle {
                override fun detach() {
                    recycled = true
                    presenter?.detach()
                }
            }
            target?.onRestore(bundle)
        } else {
            ImageLogger
                .error(
                    logTag,
                    "{$identityId} request has been recycled (view:${viewId}, isActive:$active)"
                )
            this.recycled = true
            presenter?.detach()
        }
    }

    override fun onStop2() {
        // Cleared first so that a size callback still in flight is rejected in onSizeReady.
        active = false
        dropIfDestroyed()
        measureRequest?.cancel()
        requestOptions.clearView()
        target?.onStop2()
        target = null
        presenter = null
    }

    override fun onStart2() {
        target?.onStart2()
    }


    fun checkWrapContent(view: View?, isLog: Boolean = false): Boolean {
        return view?.let {
            if (BiliImageLoader.isEnableWrapContentUrlCompat()) {
                if (it.isWrapContentPlaceholder(isLog)) {
                    // The exception is thrown and caught only to capture a stack trace for
                    // reportCompatWarning.
                    try {
                        throw IllegalAccessException("manual exception")
                    } catch (e: Throwable) {
                        if (isLog) {
                            reportCompatWarning(identityId, Log.getStackTraceString(e))
                        }
                    }
                    if (isLog) {
                        ImageLogger.warn(
                            logTag,
                            "{$identityId} please don't use warp_content without aspect ratio !!!"
                        )
                    }
                    return true
                }
            }
            false
        } ?: false
    }

    override fun onRestore(bundle: Bundle?) {
        requestOptions.attach(this)
        // With isEnabled true, no measuring is done: the request registers itself and reports 0x0
        // straight away.
        if (requestOptions.isEnabled) {
            ImageLogger
                .debug(logTag, "{$identityId} no need measure (view:${viewId})")
            KeyedStringStore.put(viewId,identityId)
            onSizeReady(0, 0)
        } else {
            val ref = requestOptions.view
            if (ref != null) {
                KeyedStringStore.put(viewId,identityId)
                ImageLogger.debug(
                    logTag,
                    "{$identityId} submit image measure request (view:${viewId})"
                )
                this.measureRequest = ViewMeasurer(ref,false,identityId).apply {
                    start(this@SizeMeasureImageRequest)
                }
            } else {
                ImageLogger.error(
                    logTag,
                    "{$identityId} when the override width and height is invalid or the image view is still null, so give up to measure (view:${viewId})"
                )
            }
        }
    }

    val logTag: String
        get() = "SizeMeasureImageRequest"

}
