/*
 * TextWithCode built from message2 and code2, with message as its text, empty when null.
 */
package app.core

class ExpandableItem(val message: CharSequence?, val type: SceneState, private val code: Int, message2: String?, code2: Int) :
    TextWithCode(message2, code2, message?.toString() ?: "")
