package bl

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/** Day stamps ("yyyy-MM-dd", local time) for per-day records. */
object DateFormatUtils {
    @JvmStatic
    fun formatDate(timeMillis: Long): String = SimpleDateFormat("yyyy-MM-dd", Locale.US).format(Date(timeMillis))
}
