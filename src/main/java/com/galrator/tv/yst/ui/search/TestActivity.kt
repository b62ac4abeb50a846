/*
 * Activity whose whole content is one empty white FrameLayout filling the screen, built in code
 * with no layout resource.
 */
package com.galrator.tv.yst.ui.search

import android.os.Bundle
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat

class TestActivity : AppCompatActivity() {
    companion object {}

    /**
     * Assigned in onCreate, so reading it before onCreate runs throws
     * UninitializedPropertyAccessException.
     */
    lateinit var frameLayout: FrameLayout

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        frameLayout = FrameLayout(this)
        frameLayout.setBackgroundColor(ContextCompat.getColor(this,android.R.color.white))
        setContentView(frameLayout, ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
    }

}
