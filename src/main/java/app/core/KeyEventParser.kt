/*
 * Turns key-event expressions such as "@keyup.ctrl.alt.down" into a KeyEventBinding. The first
 * dot-separated segment picks the up or down action. Each later segment maps through a fixed table
 * to one or more Android key codes. An unknown action or key is reported to the DynamicContext as
 * a KeyEventParseException. An unknown key is dropped while the remaining keys still bind.
 * parseExpression is the entry point and calls the two private helpers in turn.
 */
package app.core

import android.view.KeyEvent
import com.bilibili.dynamicview2.DynamicContext

object KeyEventParser {

    /**
     * Lookup is exact and case-sensitive. Modifier names map to both left and right codes, so
     * "ctrl" alone adds two codes.
     */
    private val keyCodeMap: Map<String, List<Int>> = mapOf(
        // 数字键方向键映射
        "37" to listOf(KeyEvent.KEYCODE_DPAD_LEFT),    // left
        "38" to listOf(KeyEvent.KEYCODE_DPAD_UP),      // up
        "39" to listOf(KeyEvent.KEYCODE_DPAD_RIGHT),   // right
        "40" to listOf(KeyEvent.KEYCODE_DPAD_DOWN),    // down

        // 方向键映射
        "left" to listOf(KeyEvent.KEYCODE_DPAD_LEFT),
        "up" to listOf(KeyEvent.KEYCODE_DPAD_UP),
        "right" to listOf(KeyEvent.KEYCODE_DPAD_RIGHT),
        "down" to listOf(KeyEvent.KEYCODE_DPAD_DOWN),

        // 组合键映射
        "ctrl" to listOf(KeyEvent.KEYCODE_CTRL_LEFT, KeyEvent.KEYCODE_CTRL_RIGHT),
        "alt" to listOf(KeyEvent.KEYCODE_ALT_LEFT, KeyEvent.KEYCODE_ALT_RIGHT),
        "shift" to listOf(KeyEvent.KEYCODE_SHIFT_LEFT, KeyEvent.KEYCODE_SHIFT_RIGHT),
        "meta" to listOf(KeyEvent.KEYCODE_META_LEFT, KeyEvent.KEYCODE_META_RIGHT),

        // 功能键映射
        "enter" to listOf(KeyEvent.KEYCODE_ENTER),
        "esc" to listOf(KeyEvent.KEYCODE_ESCAPE),
        "space" to listOf(KeyEvent.KEYCODE_SPACE),
        "delete" to listOf(KeyEvent.KEYCODE_DEL),
        "tab" to listOf(KeyEvent.KEYCODE_TAB),
    )

    private fun parseAction(action: String, dynamicContext: DynamicContext): Int? {
        return when (action) {
            "keyup" -> KeyEvent.ACTION_UP
            "keydown" -> KeyEvent.ACTION_DOWN
            else -> {
                dynamicContext.reportError("KeyEventParseException", "Unsupported action:$action")
                null
            }
        }
    }


    private fun parseKeyCodes(key: String, dynamicContext: DynamicContext): List<Int>? {
        val keyCodes = keyCodeMap[key]
        if (keyCodes.isNullOrEmpty()) {
            dynamicContext.reportError("KeyEventParseException", "Unsupported key code:$key")
            return null
        }
        return keyCodes
    }

    // @keyup.ctrl.alt.down
    fun parseExpression(dynamicContext: DynamicContext, expression: String): KeyEventBinding? {
        // Text with neither prefix returns null without any error report.
        if (!expression.startsWith("@keyup") && !expression.startsWith("@keydown")) {
            return null
        }

        val segments = expression.split('.')
        // A bare "@keyup" splits into one segment and is reported as invalid.
        if (segments.size < 2) {
            dynamicContext.reportError("KeyEventParseException", "Invalid expression:$expression")
            return null
        }

        val action = segments[0].removePrefix("@")
        val keys = segments.subList(1, segments.size)
        val actionCode = parseAction(action, dynamicContext) ?: return null
        // Unknown keys are reported and skipped: "@keydown.ctrl.foo" reports foo yet still binds
        // both ctrl codes.
        val keyCodeLists = keys.mapNotNull { parseKeyCodes(it, dynamicContext) }
        val flatKeyCodes = keyCodeLists.flatten()
        // Null only when every key was unknown; each failure was already reported by
        // parseKeyCodes.
        if (flatKeyCodes.isEmpty()) {
            return null
        }
        // The raw action text and key names are kept alongside the resolved codes.
        return KeyEventBinding(actionCode, keyCodes = flatKeyCodes, action, keys)
    }
}
