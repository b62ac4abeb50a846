/*
 * Returns the scmid only when the context is a MainActivity that also implements IScmidProvider
 * and gives a non-null value. In every other case, including a null context, it returns an empty
 * string.
 */
package app.core

import android.content.Context
import com.galrator.tv.yst.ui.base.IScmidProvider
import com.galrator.tv.yst.ui.main.IScmidGetter
import com.galrator.tv.yst.ui.main.MainActivity

class MainActivityScmidGetter : IScmidGetter {

    override fun getScmidFromMainActivity(context: Context?): String {
        if (context == null) {
            return ""
        }
        if (context is MainActivity) {
            return (context as? IScmidProvider)?.getScmid() ?: ""
        }
        return ""
    }
}
