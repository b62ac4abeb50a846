/*
 * Lets a seek be rewritten: intercept maps the requested position to the one used.
 */
package tv.danmaku.biliplayerv2.service

interface ISeekInterceptor {
    fun intercept(position: Int): Int
}
