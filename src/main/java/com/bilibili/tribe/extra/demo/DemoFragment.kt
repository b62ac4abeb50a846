package com.bilibili.tribe.extra.demo

import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import androidx.fragment.app.Fragment
import app.core.RouteFragmentDelegate
import com.galrator.tv.yst.R

/**
 * The page of "bilibili://module/missing": the router sends a request here when the target's
 * module lives in a bundle that is not installed. It installs the bundle, showing the download
 * progress or the error, then routes the original request (in its container when nested,
 * otherwise as its own page); RouteFragmentDelegate does the work.
 */
class DemoFragment : Fragment(), RouteFragmentDelegate.BundleViewInterface {
    private val delegate = RouteFragmentDelegate(this, this)
    private var statusView: TextView? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        delegate.restoreState(savedInstanceState)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val root = FrameLayout(inflater.context)
        root.addView(FrameLayout(inflater.context).apply { id = R.id.container })
        statusView = TextView(inflater.context).also {
            root.addView(it, FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER))
        }
        return root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        if (!delegate.tryRouteDynamic()) {
            delegate.installBundle()
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        delegate.saveState(outState)
    }

    override fun onDestroy() {
        super.onDestroy()
        delegate.removeCallback()
    }

    override fun getContainerId(): Int = R.id.container

    override fun showFragment(nestedFragment: Boolean) {
        statusView?.visibility = View.GONE
    }

    override fun onProgress(totalBytes: Long, downloadedBytes: Long, progress: Int, bytesPerSecond: Long) {
        statusView?.text = "$progress%"
    }

    override fun onError2(t: Throwable) {
        statusView?.text = t.message ?: t.toString()
    }
}
