/*
 * Tab title data: a type, where the adapter draws 1 as text and other values as an image, plus its
 * category metadata.
 */
package com.galrator.tv.yst.ui.main

import androidx.annotation.Keep

import com.galrator.tv.yst.api.category.CategoryMeta

@Keep
class MainTitle(var type: Int, var categoryMeta: CategoryMeta)
