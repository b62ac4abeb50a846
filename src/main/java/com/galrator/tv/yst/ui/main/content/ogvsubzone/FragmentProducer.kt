/*
 * Wraps an existing fragment as a producer that returns that same instance on each call.
 */
package com.galrator.tv.yst.ui.main.content.ogvsubzone

import androidx.fragment.app.Fragment

class FragmentProducer<T: Fragment>(val fragment: T): () -> T {
    override fun invoke() = fragment
}
