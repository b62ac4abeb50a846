/*
 * Shows a timed popup guide that prompts the user to refresh a category region, and reports its
 * exposure and clicks. show builds a RefreshPopupManager only when the category's ab value is 1,
 * the guide switch is on and CacheManager.goBackisNotRemindedForMemberShip returns false. It picks
 * the text, side and offset from the category's position. onKeyEvent dismisses the popup on D-pad
 * release and reports a click before dismissing on enter or center release.
 */
package app.core

import android.view.KeyEvent
import android.view.View
import com.galrator.tv.yst.R
import com.galrator.tv.yst.api.category.CategoryMeta
import com.galrator.tv.yst.prompt.PopupShownCallback
import com.galrator.tv.yst.report.NeuronReportHelper
import com.galrator.tv.yst.ui.individuation.beginner.HotShowPopupGuideModel
import com.galrator.tv.yst.widget.refresh.CacheManager
import com.galrator.tv.yst.widget.refresh.RefreshPopupManager
import com.galrator.tv.yst.widget.refresh.RefreshPopupType
import com.vallevan.lib.util.orFalse
import com.vallevan.lib.util.res2Dimension
import com.vallevan.lib.view.IRequestRectangleOnScreen

class RefreshPopupDelegate(
    private val mCategoryMeta: CategoryMeta?,
    private val mGuideModel: HotShowPopupGuideModel?
) : BaseGuidePresenter() {
    private var mPopupManager: RefreshPopupManager? = null

    private fun computePopupType(): RefreshPopupType {
        val totalSize = mCategoryMeta?.totalSize ?: 0
        val position = mCategoryMeta?.position
        // Position 0 is checked first, so a single-item category (totalSize 1, position 0) is
        // LEFT, not RIGHT. With totalSize 5, position 4 gives RIGHT. A null category has a null
        // position and gives NORMAL.
        return when (position) {
            0 -> RefreshPopupType.LEFT
            totalSize - 1 -> RefreshPopupType.RIGHT
            else -> RefreshPopupType.NORMAL
        }
    }

    private fun shouldShowGuide(): Boolean {
        val isUseful = mCategoryMeta?.abValue == 1
        return isUseful && mGuideModel?.switch == true && !CacheManager.goBackisNotRemindedForMemberShip()
    }

    private fun requestScreenRectangle(view: View?) {
        (view as? IRequestRectangleOnScreen)?.let { iRectangle ->
            iRectangle.setRequestRectangleOnScreen(true)
        }
    }

    override fun onKeyEvent(event: KeyEvent?): Boolean {
        val e = event ?: return false
        // Only key-up events act here, but every event, acted on or not, is still passed to the
        // superclass.
        if (e.action == KeyEvent.ACTION_UP) {
            if (e.keyCode == KeyEvent.KEYCODE_DPAD_DOWN ||
                e.keyCode == KeyEvent.KEYCODE_DPAD_UP ||
                e.keyCode == KeyEvent.KEYCODE_DPAD_LEFT ||
                e.keyCode == KeyEvent.KEYCODE_DPAD_RIGHT) {
                if (isShowing()) {
                    dismiss()
                }
            }

            if (e.keyCode == KeyEvent.KEYCODE_ENTER || e.keyCode == KeyEvent.KEYCODE_DPAD_CENTER) {
                // Enter and D-pad keys are disjoint, so at most one of the two branches runs for a
                // given event.
                if (isShowing()) {
                    val regionId = mCategoryMeta?.realId?.toString() ?: ""
                    val regionName = mCategoryMeta?.name ?: ""
                    NeuronReportHelper.reportClick(
                        "ott-platform.ott-region.refresh.guide.click",
                        mapOf("region_id" to regionId, "region_name" to regionName)
                    )
                    dismiss()
                }
            }
        }
        return super.onKeyEvent(event)
    }

    override fun show(view: View?, listener: GuideActionListener?) {
        if (!shouldShowGuide()) {
            return
        }

        val manager = RefreshPopupManager(view)
        manager.apply {
            setDismissDelayTime(3000)
            val textSize = mGuideModel?.texts?.size ?: 0
            // Custom texts need at least two entries; with fewer, both default strings are used
            // instead.
            if (textSize >= 2) {
                setText(mGuideModel?.texts?.getOrNull(0), mGuideModel?.texts?.getOrNull(1))
            } else {
                setText("按", "换换内容")
            }
        }

        val popupType = computePopupType()
        manager.setPopupType(popupType)

        val regionId = mCategoryMeta?.realId?.toString() ?: ""
        val regionName = mCategoryMeta?.name ?: ""
        val map = mapOf(
            "region_id" to regionId,
            "region_name" to regionName
        )

        manager.focusable = false
        // Only LEFT popups shift left by px_36, while every popup shifts up by px_10.
        val xOffset = if (popupType == RefreshPopupType.LEFT) {
            -res2Dimension(R.dimen.px_36)
        } else {
            0
        }
        // onPrepareShow turns off rectangle-on-screen requests on the anchor view while the popup
        // appears; the dismiss listener below turns them back on.
        manager.show(xOffset, -res2Dimension(R.dimen.px_10), object : PopupShownCallback {
            override fun onShown() {
                // The guide is marked in the cache at the moment it is displayed, not when it is
                // dismissed.
                markRefreshed()
                NeuronReportHelper.reportExposure(
                    "ott-platform.ott-region.refresh.guide.show",
                    map
                )
                NeuronReportHelper.reportExposure(
                    "ott-platform.ott-recommend.refresh-guide.0.show"
                )
            }

            override fun onPrepareShow() {
                (view as? IRequestRectangleOnScreen)?.setRequestRectangleOnScreen(false)
            }
        })
        manager.window?.setOnDismissListener {
            requestScreenRectangle(view)
        }
        // Kept so that dismiss and isShowing can reach the current popup.
        mPopupManager = manager
    }

    override fun dismiss() {
        mPopupManager?.dismissPopup()
    }

    override fun isShowing(): Boolean {
        // Before any popup has been built, this returns false.
        return mPopupManager?.window?.isShowing.orFalse()
    }

    override fun markRefreshed(refreshed: Boolean) {
        // The refreshed argument is not read; the same cache write happens for any value.
        CacheManager.putGoBackRefreshedForMemberShip()
    }
}
