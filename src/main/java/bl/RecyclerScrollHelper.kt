package bl

import android.view.View
import com.galrator.tv.yst.util.shake.ViewShakable

/** Edge feedback of a list: shakes the focused item when a key would leave the list. */
object RecyclerScrollHelper {
    @JvmStatic
    fun shake(view: View?, amplitude: Float, duration: Long) {
        ViewShakable.get().shake(view, false, amplitude, duration)
    }
}
