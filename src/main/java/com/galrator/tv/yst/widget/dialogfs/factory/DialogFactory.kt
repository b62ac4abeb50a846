/*
 * Builds a CommonDialog of the requested type by reflection, going through the class name and its
 * no-argument constructor.
 */
package com.galrator.tv.yst.widget.dialogfs.factory

import com.galrator.tv.yst.widget.dialogfs.CommonDialog

class DialogFactory : AbstractDialogFactory() {
    @Throws(ClassNotFoundException::class, IllegalAccessException::class, InstantiationException::class)
    override fun <T : CommonDialog> createDialog(tClass: Class<T>?): T? {
        // A null tClass fails at the !! check. Class.forName reloads the class by its name.
        // newInstance needs an accessible no-argument constructor, and cast returns the result
        // typed as T.
        return tClass!!.cast(Class.forName(tClass.name).newInstance() as CommonDialog)
    }
}
