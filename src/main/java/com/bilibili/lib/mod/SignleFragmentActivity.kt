/*
 * Hosts one Fragment, named by class in the launching Intent, inside the activity's content view.
 * createIntent stores the fragment's class name and argument bundle as extras. onCreate either
 * reuses the fragment already attached to the content container or instantiates one from those
 * extras. Back presses go to that fragment first when it can handle them.
 */
package com.bilibili.lib.mod

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import app.core.BackPressHandler2
import com.bilibili.lib.tribe.core.internal.Hooks
import tv.danmaku.android.log.BLog

class SignleFragmentActivity : AppCompatActivity() {
    private var fragment: Fragment? = null
    private val fragmentArgs by lazy {
        intent.extras?.getBundle(KEY_FRAGMENT_ARGS)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Looking up the existing fragment first stops a recreated activity, which restores its
        // fragments itself, from adding a second copy.
        var fragment = supportFragmentManager.findFragmentById(android.R.id.content)
        if (fragment == null) {
            val fragmentClassName = intent.getStringExtra(KEY_FRAGMENT)
            if (TextUtils.isEmpty(fragmentClassName)) {
                BLog.i("The specified Fragment class name is empty!")
                // Leaves the field null, so back presses fall through to the default behaviour.
                return
            }
            fragment = Fragment.instantiate(this, fragmentClassName!!, fragmentArgs)
            supportFragmentManager.beginTransaction()
                .add(android.R.id.content, fragment).commit()
        }
        this.fragment = fragment
    }


    override fun onBackPressed() {
        fragment?.run {
            // The fragment consumes the press only if it is a BackPressHandler2 and its
            // onBackPressed returns true; otherwise the activity's default handling runs.
            if (!(this is BackPressHandler2 && onBackPressed())) {
                super.onBackPressed()
            }
        } ?: super.onBackPressed()
    }


    override fun onDestroy() {
        fragment = null
        super.onDestroy()
    }


    override fun attachBaseContext(newBase: Context) {
        super.attachBaseContext(Hooks.hookAttachContext(this, newBase))
    }


    companion object launcher {

        fun createIntent(context: Context, frag: Class<out Fragment>, bundle: Bundle?): Intent {
            val result = Intent(context, SignleFragmentActivity::class.java)
            // Only the class name travels in the Intent; Fragment.instantiate rebuilds it
            // reflectively, so the class needs a public no-argument constructor.
            result.putExtra(KEY_FRAGMENT, frag.name)
            result.putExtra(KEY_FRAGMENT_ARGS, bundle)
            return result
        }


        private const val KEY_FRAGMENT = "fragment"

        private const val KEY_FRAGMENT_ARGS = "fragment_args"
    }
}
