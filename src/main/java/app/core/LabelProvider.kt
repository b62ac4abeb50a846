/*
 * Abstract source of label text together with an integer limit.
 */
package app.core

abstract class LabelProvider {
    abstract fun getText(): CharSequence?

    abstract fun getLimit(): Int
}
