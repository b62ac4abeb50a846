/*
 * Base activity that reports its lifecycle to ActivityTimeTraceHelper. Each stamp is placed before
 * the matching super call, so it comes before that stage's framework work.
 */
package com.galrator.yst.blockInspector.hook

import android.os.Bundle

import androidx.appcompat.app.AppCompatActivity

open class AppCompatActivityHook : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        // simpleName comes from the runtime class, so a subclass logs under its own name.
        ActivityTimeTraceHelper.onCreate(this.javaClass.simpleName)
        super.onCreate(savedInstanceState)
    }

    override fun onStart() {
        ActivityTimeTraceHelper.onStart()
        super.onStart()
    }

    override fun onResume() {
        ActivityTimeTraceHelper.onResume()
        super.onResume()
    }

    override fun onWindowFocusChanged(hasFocus: Boolean) {
        ActivityTimeTraceHelper.onWindowFocusChangeEnter()
        super.onWindowFocusChanged(hasFocus)
        // This runs after super, so page load includes the framework's focus handling, while the
        // onResume cost ends at the enter stamp.
        ActivityTimeTraceHelper.onWindowFocusChangeExist()
    }
}
