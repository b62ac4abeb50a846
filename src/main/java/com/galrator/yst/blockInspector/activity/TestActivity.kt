/*
 * Queues two messages on the main looper from onCreate: one delayed by 20 ms to a handler whose
 * callback consumes everything, and one immediate message to a plain handler.
 */
package com.galrator.yst.blockInspector.activity

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import androidx.appcompat.app.AppCompatActivity

class TestActivity : AppCompatActivity() {

    val handler = Handler(Handler.Callback {
        return@Callback true
    })


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        handler.sendEmptyMessageDelayed(1, 20)

        test()
    }


    fun test() {

        val looper = Looper.myLooper()
        val handler1 = Handler(looper!!)
        handler1.sendEmptyMessage(23)
    }


}
