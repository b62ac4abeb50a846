package com.galrator.tv.yst.databinding

import android.view.ContextThemeWrapper
import android.view.LayoutInflater
import org.robolectric.RuntimeEnvironment
import com.galrator.tv.yst.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class) // MainApplication is still below the marker
class ActivityMainBindingTest {

    @Test
    fun homeLayoutInflatesThroughItsBindingWithThePinnedIds() {
        val context = ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme)
        val binding = ActivityMainBinding.inflate(LayoutInflater.from(context))
        assertSame(binding.flSplash, binding.root.findViewById(host.R.id.fl_splash))
        assertSame(binding.controllerView, binding.root.findViewById(host.R.id.controller_view))
        assertEquals(0x7f090367, R.id.fl_splash)
    }
}
