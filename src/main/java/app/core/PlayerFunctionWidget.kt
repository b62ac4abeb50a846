/*
 * Declares an empty FunctionWidget subclass that adds no behavior of its own.
 */
package app.core

import tv.danmaku.biliplayerimpl.functionwidget.FunctionWidget

class PlayerFunctionWidget : FunctionWidget() {

}
