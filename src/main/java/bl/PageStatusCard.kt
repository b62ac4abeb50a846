package bl

import com.galrator.tv.yst.widget.itembinder.bean.ICardInfo

/** A status row of a card list (loading, failed, no more): its text, and what accessibility services read out. */
class PageStatusCard(
    val text: CharSequence?,
    val contentDescription: CharSequence? = text,
) : ICardInfo
