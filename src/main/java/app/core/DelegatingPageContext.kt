/*
 * Forwards each presenter operation it overrides to a replaceable delegate, so code holding this
 * object keeps one reference while the page context behind it can change. The context passed to
 * the constructor goes only to the superclass, and every override shown here reads from or calls
 * the delegate instead.
 */
package app.core

import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.appcompat.app.AppCompatActivity
import com.alibaba.fastjson.JSONObject

class DelegatingPageContext(context: Context?, private var delegate: BaseActivityPresenter) : BaseActivityPresenter(context) {
    override fun startIntent(intent: Intent?, requestCode: Int) {
        delegate.startIntent(intent, requestCode)
    }

    override fun onResult(requestCode: Int, data: Intent?) {
        delegate.onResult(requestCode, data)
    }

    override fun addCallbacks(callbacks: ActivityCallbacks?) {
        delegate.addCallbacks(callbacks)
    }

    override fun removeCallbacks(callbacks: ActivityCallbacks?) {
        delegate.removeCallbacks(callbacks)
    }

    /**
     * Returns whatever the delegate returns, which need not be this wrapper.
     */
    override fun attach(pageContext: BaseActivityPresenter?): BaseActivityPresenter {
        return delegate.attach(pageContext)
    }

    override fun openUri(uri: Uri?, shouldStart: Boolean) {
        delegate.openUri(uri, shouldStart)
    }

    override fun getUri(): Uri {
        return delegate.uri
    }

    override fun getReporter(): JsBridgeCallHandlerAbility.KeyEventThrower {
        return delegate.reporter
    }

    override fun getPageName(): String {
        return delegate.pageName
    }

    override fun isActive(): Boolean {
        return delegate.isActive
    }

    override fun getSession(): Any? {
        return delegate.session
    }

    override fun getHostActivity(): AppCompatActivity {
        return delegate.hostActivity
    }

    override fun toJson(): JSONObject? {
        return delegate.toJson()
    }

    /**
     * Later calls go to the new delegate, but callbacks or state already handed to the old one are
     * not moved over. Returns this so calls can be chained.
     */
    fun replaceDelegate(newContext: BaseActivityPresenter): DelegatingPageContext {
        this.delegate = newContext
        return this
    }

    fun getDelegate(): BaseActivityPresenter {
        return this.delegate
    }
}
