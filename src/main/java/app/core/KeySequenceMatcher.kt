/*
 * Turns D-pad presses into letters, buffers them, and returns the first registered sequence that
 * the buffer ends with. Any other key clears the buffer and returns null.
 */
package app.core

import android.view.KeyEvent

/**
 * 按键序列匹配器
 * 匹配上下左右键序列，如 "ABCD" 匹配按顺序上、下、左、右
 */
class KeySequenceMatcher {
    companion object {
        private val KEY_LABELS = mapOf(
            KeyEvent.KEYCODE_DPAD_UP to "A",
            KeyEvent.KEYCODE_DPAD_DOWN to "B",
            KeyEvent.KEYCODE_DPAD_LEFT to "C",
            KeyEvent.KEYCODE_DPAD_RIGHT to "D"
        )
    }

    private val sequences = ArrayList<String>()
    private val buffer = StringBuilder()
    private var lastKeyTime = 0L

    fun addKey(key: String) {
        // Duplicates are ignored, and sequences are checked in insertion order. If "AB" was added
        // before "CAB", the input "CAB" returns "AB".
        if (key !in sequences) {
            sequences.add(key)
        }
    }

    fun match(event: KeyEvent): String? {
        val label = KEY_LABELS[event.keyCode] ?: run {
            buffer.clear()
            return null
        }

        // Reset buffer if too much time has passed since last key
        val now = System.currentTimeMillis()
        if (lastKeyTime != 0L && now - lastKeyTime > 300) {
            buffer.clear()
            buffer.append(label)
        } else {
            buffer.append(label)
        }
        lastKeyTime = now

        val input = buffer.toString()
        for (seq in sequences) {
            if (input.endsWith(seq)) {
                return seq
            }
        }
        return null
    }
}
