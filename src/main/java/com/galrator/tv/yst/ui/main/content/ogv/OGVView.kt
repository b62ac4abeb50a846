/*
 * Declares the view side of the same contract. A presenter uses it to show load state, list
 * updates, cards, loading, retry, empty and error states. It also uses it to ask whether the tab
 * or a given item is visible.
 */
package com.galrator.tv.yst.ui.main.content.ogv

import androidx.recyclerview.widget.RecyclerView
import com.galrator.tv.yst.api.AutoPlayCard
import com.galrator.tv.yst.ui.base.mvp.BaseView

interface OGVView : BaseView {

    fun onLoadFailed(code: Int, message: Throwable?)

    fun showState(state: OgvContentPresenter.TabLoadState)

    fun showList(type: OgvContentPresenter.ListUpdateType, oldSize: Int, newSize: Int, isHideLoading: Boolean)

    fun showCard(item: AutoPlayCard?, scrollToTop: Boolean, smoothTransition: Boolean)

    fun showRetry()

    fun onDetach2()

    fun showCurrentCard(item: AutoPlayCard?)

    fun showLoading(isShow: Boolean)

    fun hideLoading()

    fun handleKey(view: RecyclerView?, keyCode: Int): Boolean

    fun showError(e: Throwable)

    fun showEmpty(visible: Boolean)

    /**
     * Unlike showError, this ties the failure to a list position and accepts a null throwable.
     */
    fun showErrorAt(position: Int, e: Throwable?)

    fun isTabVisible(): Boolean

    fun isItemVisible(position: Int, isRightItem: Boolean): Boolean
}
