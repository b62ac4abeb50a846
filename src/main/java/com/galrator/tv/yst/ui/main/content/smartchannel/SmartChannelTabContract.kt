/*
 * Pairs a view and a presenter for a channel tab. The presenter takes a page id through setInData,
 * loads that page in loadChannel and answers through refreshList or showError.
 */
package com.galrator.tv.yst.ui.main.content.smartchannel

import com.galrator.tv.yst.api.main.MainRecommendV3
import com.galrator.tv.yst.ui.base.mvp.BasePresenter
import com.galrator.tv.yst.ui.base.mvp.BaseView

interface SmartChannelTabContract {

    /**
     * tab需要的Data
     *
     * @property pageId 频道Id
     */
    data class InData(val pageId: Int)

    interface View : BaseView {

        fun refreshList(data: List<MainRecommendV3>)

        /**
         * Both arguments are null when the request fails before any response arrives.
         */
        fun showError(code: Int? = null, message: String? = null)
    }

    interface Presenter : BasePresenter<View> {

        /**
         * tab打开频道时, 需要调用的方法
         *
         */
        fun loadChannel()

        /**
         * 接收业务DATA
         *
         * @param inData 业务参数
         */
        fun setInData(inData: InData?)

    }
}
