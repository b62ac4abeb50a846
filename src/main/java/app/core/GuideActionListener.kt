package app.core

import android.view.KeyEvent
import android.view.View

/**
 * Runs one guide presenter plus any guides it adds while showing. Key events go to every guide,
 * and dismiss closes them all.
 */
open class GuideActionListener {

    private var presenter: BaseGuidePresenter? = null
    private val added = mutableListOf<BaseGuidePresenter>()
    private var viewGetter: (() -> View?)? = null

    fun setPresenter(presenter: BaseGuidePresenter) {
        this.presenter = presenter
    }

    fun showOn(viewGetter: () -> View?) {
        this.viewGetter = viewGetter
        presenter?.show(viewGetter(), this)
    }

    /** Shows a follow-up guide on the same anchor as the main one. */
    fun addGuide(guide: BaseGuidePresenter) {
        added.add(guide)
        guide.show(viewGetter?.invoke(), this)
    }

    private fun all(): List<BaseGuidePresenter> = listOfNotNull(presenter) + added

    fun onKeyEvent(event: KeyEvent?): Boolean {
        var consumed = false
        all().forEach { if (it.onKeyEvent(event)) consumed = true }
        return consumed
    }

    fun isShowing(): Boolean = all().any { it.isShowing() }

    fun dismiss() {
        all().forEach { it.dismiss() }
    }

    /** Like dismiss, and a guide that was showing is recorded as done. */
    fun dismissAndRecord() {
        all().forEach {
            it.markRefreshed(it.isShowing())
            it.dismiss()
        }
    }
}
