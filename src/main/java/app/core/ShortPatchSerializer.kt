/*
 * Singleton te2 for Short whose b returns decoder.f() and whose a defers to the supertype's
 * default.
 */
package app.core

object ShortPatchSerializer : te2<Short> {
    override val descriptor: u25 = n55.c

    override fun b(decoder: ho0): Short = decoder.f()

    override fun a(decoder: ho0, old: Short): Short = super.a(decoder, old)
}
