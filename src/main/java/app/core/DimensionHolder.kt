/*
 * Pixel size of px_390, resolved once when the top-level code first loads.
 */
package app.core

import com.galrator.tv.yst.R
import com.vallevan.lib.util.res2Dimension

val px390: Int = res2Dimension(R.dimen.px_390)
