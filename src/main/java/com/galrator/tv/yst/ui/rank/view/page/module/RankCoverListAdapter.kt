package com.galrator.tv.yst.ui.rank.view.page.module

import android.view.View
import app.core.CardModule
import app.core.CoverItemViewData
import com.drakeet.multitype.MultiTypeAdapter

class RankCoverListAdapter : MultiTypeAdapter(){

    var focusListener: ((View?, Boolean,Int, Int, CoverItemViewData?) -> Unit)? = null  // 第一个参数是 view，第二个参数是 hasFocus，第三个参数是 holder 项本身的 position，第四个是 MultiAdapter 项的 position，第五个是 data 数据
    var scrollListener: ((View?, Int, CoverItemViewData?, Int) -> Unit)? = null         // 第一个参数是 view，第二个参数是 drawPosition（绘制item的时候的 position），第三个是 data 数据，第四个是 holder 项本身的 position
    /**
     * Arguments are view, inner cover position, data, outer row position. This order differs from
     * focusListener.
     */
    var clickListener: ((View?, Int, CoverItemViewData?, Int) -> Unit)? = null

    init {
        // Every CardModule in this list is shown with NormalCoverListItemDelegate.
        register(CardModule::class.java, NormalCoverListItemDelegate())
    }

}
