/*
 * Declares the contract for creating CommonDialog subclasses from a Class object.
 */
package com.galrator.tv.yst.widget.dialogfs.factory

import com.galrator.tv.yst.widget.dialogfs.CommonDialog

abstract class AbstractDialogFactory {
    @Throws(IllegalAccessException::class, InstantiationException::class)
    abstract fun <T : CommonDialog> createDialog(tClass: Class<T>?): T?
}
