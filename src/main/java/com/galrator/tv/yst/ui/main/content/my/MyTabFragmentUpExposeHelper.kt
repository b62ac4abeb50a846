/*
 * A factory that creates a new RecyclerViewItemExposeHelper on each call.
 */
package com.galrator.tv.yst.ui.main.content.my

import com.galrator.tv.yst.util.RecyclerViewItemExposeHelper

val MyTabFragmentUpExposeHelper: () -> RecyclerViewItemExposeHelper = { RecyclerViewItemExposeHelper() }
