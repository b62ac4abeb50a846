/*
 * Implements te2 for Char, returning the decoder's h() result unchanged.
 */
package app.core

object gx : te2<Char> {
    override val descriptor: u25 = dx.c_3

    override fun b(decoder: ho0): Char {
        return decoder.h()
    }
}
