/*
 * ViewModel holding a lazily built, insertion-ordered map from string keys to values.
 */
package tv.danmaku.biliplayer.viewmodel

import android.arch.lifecycle.ViewModel

class EventBusModel : ViewModel() {
    private val bus: MutableMap<String, Any> by lazy { LinkedHashMap<String, Any>() }
}
