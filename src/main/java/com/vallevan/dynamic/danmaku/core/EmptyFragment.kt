/*
 * A Fragment subclass with no members, relying only on Fragment's default behavior.
 */
package com.vallevan.dynamic.danmaku.core

import androidx.fragment.app.Fragment

class EmptyFragment : Fragment()
