/*
 * Shows a rules page in a WebView inside a fragment, with the URL taken from the fragment
 * arguments. onViewCreated attaches a loading indicator to the content layout and starts it
 * spinning. It then builds or reuses the WebView, configures it, starts the load and adds it to
 * the container. PageLoadClient ends the indicator when the page finishes, or switches it to an
 * error message when loading fails.
 */
package com.galrator.tv.yst.activity.paypoint

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebChromeClient
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.lifecycle.lifecycleScope
import app.core.LayoutIds
import app.core.StringRes
import app.core.ViewIds
import com.bilibili.lib.ui.BaseFragment
import com.galrator.tv.yst.support.TvUtils
import com.galrator.tv.yst.ui.base.LoadingImageView
import com.vallevan.lib.binding.ViewBindingBinder
import com.vallevan.vip.databinding.FragmentVipSuperPointRuleBinding
import kotlinx.coroutines.launch
import tv.danmaku.android.log.BLog

class PayPointRuleFragment : BaseFragment() {

    companion object

    /**
     * Kept as a field, so it outlives a view recreation and is reused, not rebuilt, when
     * onViewCreated runs again.
     */
    private var webView: WebView? = null
    private var url: String? = null
    private var loadingView: LoadingImageView? = null

    /**
     * The binding is resolved from the content_layout child of the fragment's current view, so it
     * is only usable after onCreateView has returned a view.
     */
    private val bindingDelegate = ViewBindingBinder<FragmentVipSuperPointRuleBinding, PayPointRuleFragment>(FragmentVipSuperPointRuleBinding::class.java) {
        view?.findViewById<View>(ViewIds.content_layout)
    }
    private val binding by bindingDelegate

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(LayoutIds.fragment_vip_super_point_rule, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        loadingView = (binding?.contentLayout as ViewGroup).let { LoadingImageView.attachTo(it) }
        loadingView?.setRefreshing()

        lifecycleScope.launch {
            // A WebView is created only on the first pass; later passes keep the existing instance
            // and its loaded state.
            webView ?: kotlin.run {
                webView = WebView(requireContext())
            }
            webView?.apply {
                layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
                webChromeClient = WebChromeClient()
                settings.domStorageEnabled = true
                settings.databaseEnabled = true
                settings.javaScriptEnabled = true
                webViewClient = PageLoadClient(this@PayPointRuleFragment)
                // The URL is read from the "url" argument. requireArguments throws if the fragment
                // has no arguments. If the key is absent, nothing loads and the indicator keeps
                // spinning.
                this@PayPointRuleFragment.url = requireArguments().getString("url")
                this@PayPointRuleFragment.url?.let {
                    loadUrl(it)
                }
            }
            (webView?.parent as? ViewGroup)?.removeView(webView)
            binding?.llContainer?.addView(webView)
        }
    }

    /**
     * Holds the fragment so the page callbacks can drive its loadingView.
     */
    private class PageLoadClient(private val fragment: PayPointRuleFragment) : WebViewClient() {

        override fun onPageFinished(view: WebView?, url: String?) {
            super.onPageFinished(view, url)
            fragment.loadingView?.setRefreshComplete()
            BLog.d("PayPointRuleFragment", "loadH5 finish")
        }

        /**
         * On newer platform levels this overload reports failures for any resource the page
         * requests, not only the main page, so a failed sub-resource also shows the error state.
         */
        override fun onReceivedError(
            view: WebView?,
            request: WebResourceRequest?,
            error: WebResourceError?
        ) {
            super.onReceivedError(view, request, error)
            fragment.loadingView?.apply {
                setRefreshError(false, TvUtils.getString(StringRes.loading_error))
            }
            BLog.d("PayPointRuleFragment", "loadH5 error")
        }

        /**
         * Older, deprecated overload kept so the same error state appears on platform levels that
         * only call this form.
         */
        override fun onReceivedError(view: WebView?, errorCode: Int, description: String?, failingUrl: String?) {
            super.onReceivedError(view, errorCode, description, failingUrl)
            fragment.loadingView?.apply {
                setRefreshError(false, TvUtils.getString(StringRes.loading_error))
            }
            BLog.d("PayPointRuleFragment", "loadH5 error")
        }
    }

}
