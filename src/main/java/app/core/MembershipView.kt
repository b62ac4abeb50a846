/*
 * View contract for a membership screen that toggles its empty, loading, content and error
 * displays through separate calls.
 */
package app.core

import com.galrator.tv.yst.ui.base.mvp.BaseView

interface MembershipView : BaseView {
    fun showEmpty()

    fun setLoading(isLoading: Boolean)

    fun setContentVisible(isVisible: Boolean)

    fun setError(isError: Boolean)
}
