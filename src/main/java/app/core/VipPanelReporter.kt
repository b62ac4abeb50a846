/*
 * Turns the focused entry of a VIP panel content list into a flat map of report fields, adds the
 * neighbouring entry in the direction of the last key press, and passes the map to a callback
 * supplied by the caller. buildPanelParams returns an empty map for a null or empty list or for an
 * out-of-range position, and dispatchPanelReport then skips the callback.
 */
package app.core

import com.galrator.tv.yst.api.vip.VipPanel

class VipPanelReporter {

    private fun buildPanelParams(currentPosition: Int, lastPress: Boolean?, contentList: List<VipPanel.Content>?): Map<String, String> {
        val params = mutableMapOf<String, String>()
        if (contentList.isNullOrEmpty() || currentPosition !in contentList.indices) return params
        val currentContent = contentList[currentPosition]
        val benefitPack = currentContent.benefitPack
        params["pid"] = "${currentContent.pid}"
        params["id"] = "${currentContent.id}"
        params["product_id"] = currentContent.productId.toString()
        // The position is 1-based: index 0 is reported as "1".
        params["position"] = "${currentPosition + 1}"
        params["is_sku_interest"] = "0"
        if (benefitPack != null) {
            // A zero pack id is left out, but is_sku_interest is still set to "1".
            if (benefitPack.benefitPackId != 0L) params["benefit_pack_id"] = "${benefitPack.benefitPackId}"
            params["is_sku_interest"] = "1"
        }
        // true looks at the next entry (down), false at the previous entry (up), and null adds no
        // neighbour fields.
        if (lastPress == null) {
            return params
        } else if (lastPress && currentPosition == contentList.size - 1) {
            params["down_pid"] = ""
            params["down_id"] = ""
            params["down_product_id"] = ""
            return params
        } else if (!lastPress && currentPosition == 0) {
            params["up_pid"] = ""
            params["up_id"] = ""
            params["up_product_id"] = ""
            return params
        }

        // The index is in range here, because both edge cases returned above.
        val targetContent = contentList[if (lastPress) currentPosition + 1 else currentPosition - 1]
        if (lastPress) {
            params["down_pid"] = "${targetContent.pid}"
            params["down_id"] = "${targetContent.id}"
            params["down_product_id"] = targetContent.productId.toString()
        } else {
            params["up_pid"] = "${targetContent.pid}"
            params["up_id"] = "${targetContent.id}"
            params["up_product_id"] = targetContent.productId.toString()
        }
        return params

    }

    fun dispatchPanelReport(currentPosition: Int, lastPress: Boolean?, contentList: List<VipPanel.Content>?, reportCallBack: (Map<String, String>) -> Unit) {
        val panelInfo = buildPanelParams(currentPosition, lastPress, contentList)
        if (panelInfo.isEmpty()) return
        reportCallBack(panelInfo)
    }


}
