/*
 * Fills the top bar of a video view for one content category from the current video's
 * AutoPlayCard. show() binds the subtitle, the UGC stub, an icon row, labels and buttons when the
 * author has a name, and otherwise hides the stub and subtitle. hide() restores either a text
 * title or a title cover image. The icon row is built in a coroutine that loads the qualifying
 * label icons in parallel, each capped at three seconds. The title is then indented by the row's
 * measured width, and both views stay invisible until that indent is applied.
 */
package com.galrator.tv.yst.video.unite

import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.LeadingMarginSpan
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.view.ViewCompat
import app.core.ContentType3
import app.core.DimenRes
import com.bilibili.lib.image2.view.BiliImageView
import com.galrator.tv.yst.api.AutoPlayCard
import com.galrator.tv.yst.video.ui.unite.DynamicTopGroupWidget
import com.galrator.tv.yst.widget.itembinder.utils.loadUrlWithHeight
import com.galrator.tv.yst.widget.itembinder.utils.setHolderImageUrl
import com.vallevan.lib.util.ViewUtil
import com.vallevan.lib.util.res2Dimension
import kotlin.coroutines.resume
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withTimeoutOrNull

/**
 * The category and widget are also handed to the base presenter; this class reads the widget's
 * views and state through them.
 */
class UniteTopGroupPresenter(private val category: ContentType3, private val topGroup: DynamicTopGroupWidget) :
        DynamicTopMenuPresenter(category, topGroup) {

    /**
     * The subtitle and stub are made visible first and hidden again only when the author name is
     * null or empty; the card bindings run only if the current video's extra is an AutoPlayCard.
     */
    override fun show() {
        with(topGroup) {
            mSubTitle?.visibility = View.VISIBLE
            mUgcStub?.visibility = View.VISIBLE
            val authorName = viewModel?.getAuthorInfo()?.name
            if (!authorName.isNullOrEmpty()) {
                val card = mPlayerContainer?.videoPlayDirectorService?.currentVideo?.extra
                // The viewModel was non-null when the author name was read, since a non-empty name
                // can only come through it.
                mUgcStub?.let { it.bind(mPlayerContainer, viewModel!!, mActionCallback, card as? AutoPlayCard) }
                if (card is AutoPlayCard) {
                    mSubTitle?.let { it.setNewStyleData(card.labels, true) }
                    bindTopIcons(llVideoTopIconContainer, card, mVideoTitle)
                    bindPeopleSumLabels(card, listOf(llVideoSubtitleContainer, llVideoSubtitleUpdateTimeContainer))
                    bindBackMainButton(card, 2, this@UniteTopGroupPresenter::reportButtonClick)
                    bindCard(card, category)
                    bindHomeButton(category)
                    // The dynamic widget's category bind also renders its button row, as the UGC binder does.
                    this@UniteTopGroupPresenter.refreshTopButtons()
                    bindSearchClick(category)
                    setVipMark(card.operationExt?.topBar)
                }
            } else {
                mUgcStub?.visibility = View.GONE
                mSubTitle?.visibility = View.GONE
            }
        }
    }

    /**
     * A null or empty title cover falls back to the text title, and the cover image and text title
     * are never both made visible here.
     */
    override fun hide() {
        with(topGroup) {
            val card = mPlayerContainer?.videoPlayDirectorService?.currentVideo?.extra as? AutoPlayCard
            val titleCover = card?.pgcExt?.titleCover
            if (titleCover.isNullOrEmpty()) {
                mVideoTitle?.visibility = View.VISIBLE
                val title =
                        mTvPlayableParams?.run {
                            // Only fromPage 16 takes the title without split; every other value
                            // uses the normal title.
                            when (fromPage) {
                                16 -> presenterSpec.getTitleWithoutSplit(this)
                                else -> presenterSpec.getTitle(this)
                            }
                        }
                mVideoTitle?.text = title
            } else {
                videoImageTitle?.visibility = View.VISIBLE
                videoImageTitle?.setHolderImageUrl(titleCover)
                mVideoTitle?.visibility = View.GONE
            }
        }
    }

    /**
     * Shows a row of link icons before the title, built from labels with labelType 2, style 2 and
     * a non-empty link. For example, three labels with one match give a one-icon row. If no label
     * qualifies, or there are no labels, the row is set gone and the title is left untouched.
     */
    private fun bindTopIcons(ll: LinearLayout?, playCard: AutoPlayCard, titleTextView: TextView?) {
        if (ll == null) return
        if (playCard.labels.isNullOrEmpty()) {
            ViewUtil.letGone(ll)
            return
        }
        if (ll.context == null) {
            return
        }
        val iLabels = playCard.labels?.filter { it.labelType == 2 && it.style == 2 && !it.link.isNullOrEmpty() }?.toMutableList()
        if (iLabels.isNullOrEmpty()) {
            ViewUtil.letGone(ll)
            return
        }
        // The row and the title are made invisible, not gone, so they keep their space until the
        // indent is set.
        ViewUtil.letInVisible(ll)
        ll.removeAllViews()
        titleTextView?.let { ViewUtil.letInVisible(it) }
        // The async children inherit the Main dispatcher, so views are created and added on the
        // main thread, and awaitAll holds the indent step until every icon has loaded, failed or
        // timed out.
        GlobalScope.launch(Dispatchers.Main) {
            iLabels
                    .map {
                        async {
                            loadLinkIcon(ll, it.link)
                        }
                    }
                    .awaitAll()

            // Indent the title's first line by the width of the icon row
            if (!ll.isLayoutRequested && ViewCompat.isLaidOut(ll)) {
                val spanny = SpannableStringBuilder(titleTextView?.text)
                spanny.setSpan(
                        LeadingMarginSpan.Standard(ll.measuredWidth, 0),
                        0,
                        titleTextView?.text?.length ?: 0,
                        Spannable.SPAN_INCLUSIVE_EXCLUSIVE
                )
                titleTextView?.text = spanny
                ViewUtil.letVisible(ll)
                titleTextView?.let { ViewUtil.letVisible(it) }
            } else {
                // When a layout is still pending, the indent waits for the row's next layout
                // change.
                ll.addOnLayoutChangeListener(object : View.OnLayoutChangeListener {
                    override fun onLayoutChange(
                            view: View,
                            left: Int, top: Int,
                            right: Int, bottom: Int,
                            oldLeft: Int, oldTop: Int,
                            oldRight: Int, oldBottom: Int
                    ) {
                        // Removing the listener first makes it fire once, so later layout changes
                        // do not re-wrap the title again.
                        view.removeOnLayoutChangeListener(this)
                        val spanny = SpannableStringBuilder(titleTextView?.text)
                        spanny.setSpan(
                                LeadingMarginSpan.Standard(ll.measuredWidth, 0),
                                0,
                                titleTextView?.text?.length ?: 0,
                                Spannable.SPAN_INCLUSIVE_EXCLUSIVE
                        )
                        titleTextView?.text = spanny
                        ViewUtil.letVisible(ll)
                        titleTextView?.let { ViewUtil.letVisible(it) }
                    }
                })
            }
        }
    }

    /**
     * Returns null if neither load callback arrives within 3000 ms, so one slow image cannot stall
     * the icon row.
     */
    private suspend fun loadLinkIcon(container: LinearLayout?, link: String?) =
        withTimeoutOrNull(3000) {
            suspendCancellableCoroutine<Unit> { cont ->
                val context = container?.context
                if (context != null && !link.isNullOrEmpty()) {
                    val imageView = BiliImageView(context)
                    // The icon's height is fixed from a dimension resource while its width wraps
                    // the loaded image.
                    val defaultIconWidth = res2Dimension(DimenRes.px_40)
                    imageView.layoutParams =
                            LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, defaultIconWidth).apply {
                                rightMargin = res2Dimension(DimenRes.px_16)
                            }
                    imageView.loadUrlWithHeight(
                            link,
                            defaultIconWidth,
                            {
                                // Success and failure both resume, because the caller only needs
                                // to know the load has ended.
                                cont.resume(Unit)
                            },
                            {
                                cont.resume(Unit)
                            }
                    )
                    // The view is added before its image arrives, so it stays in the row even if
                    // loading times out.
                    container?.addView(imageView)
                } else {
                    // Without a context or link there is nothing to load, so the coroutine resumes
                    // at once and does not hold up awaitAll.
                    cont.resume(Unit)
                }
            }
        }
}
