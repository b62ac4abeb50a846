/*
 * Boolean callback that ignores its argument, for callers needing a no-op.
 */
package com.galrator.tv.yst.ui.pay.payV2

internal val NoOpBooleanAction: (Boolean) -> Unit = {
    //do nothing
}
