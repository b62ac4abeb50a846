package bl

import android.content.Context
import android.graphics.Typeface
import androidx.core.content.ContextCompat
import com.bilibili.lib.account.model.VipUserInfo
import com.galrator.tv.yst.R

/**
 * How a member's name is shown in lists of users (the charge rank): in the brand's pink, bold.
 */
object VipHelper {
    /** Whether info is a membership in force. */
    @JvmStatic
    fun isVip(info: VipUserInfo?): Boolean = info != null && info.isEffectiveVip

    @JvmStatic
    fun getVipTypeface(): Typeface = Typeface.DEFAULT_BOLD

    @JvmStatic
    fun getVipNameColor(context: Context): Int = ContextCompat.getColor(context, R.color.Brand_pink)
}
