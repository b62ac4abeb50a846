/*
 * Hides the buy prompt on the player's top layout after a purchase-related activity returns. The
 * layout is looked up by id through the weakly held activity and used only if it implements
 * IBuyHandleForWidget, so a collected activity or a missing view turns every step into a no-op.
 * Non-OK results change nothing. Super-preview and payment-guide codes and codes 100, 1004 and
 * 1006 also restore default focus when the layout is visible, while 1002 only hides.
 */
package app.core

import android.app.Activity
import android.view.View
import com.galrator.tv.yst.player.utils.HandleVideoBuyService
import com.galrator.tv.yst.player.utils.IBuyHandleForWidget
import com.galrator.tv.yst.support.RequestCodePool
import com.galrator.tv.yst.video.PaymentGuides
import java.lang.ref.WeakReference

class BuyResultHandler : HandleVideoBuyService {

    override fun onActResult(activityWeakReference: WeakReference<Activity>, requestCode: Int, resultCode: Int) {
        val activity = activityWeakReference.get()
        val topLayout = activity?.findViewById<View?>(IdRes9.unite_top_layout) as? IBuyHandleForWidget
        val isRequestCode = RequestCodePool.SuperPreview.isSuperPreviewRequestCode(requestCode)
        if (isRequestCode || PaymentGuides.isPaymentGuideRequestCode(requestCode)) {
            if(resultCode == Activity.RESULT_OK) {
                topLayout?.hideBuy()
                if (topLayout is View && topLayout.visibility == View.VISIBLE) {
                    topLayout?.requestDefaultFocus()
                }
            }
            // The early return stops pooled codes from also being matched against the numeric
            // cases below.
            return
        }
        when (requestCode) {
            100, 1004, 1006 -> {
                if (resultCode == Activity.RESULT_OK) {
                    topLayout?.hideBuy()
                    if (topLayout is View && topLayout.visibility == View.VISIBLE) {
                        topLayout?.requestDefaultFocus()
                    }
                }
            }
            1002 -> {
                if (resultCode == Activity.RESULT_OK) {
                    topLayout?.hideBuy()
                }
            }
        }
    }
}
