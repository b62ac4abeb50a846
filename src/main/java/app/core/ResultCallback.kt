/*
 * ValueCallback whose single method takes a possibly null value.
 */
package app.core

import android.webkit.ValueCallback

interface ResultCallback<T> : ValueCallback<T> {
    override fun onReceiveValue(value: T?)
}
