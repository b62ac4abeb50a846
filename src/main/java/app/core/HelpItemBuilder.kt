/*
 * Turns help page data into a list of question items, then adds a contact-service item when the
 * raw data asks for it.
 */
package app.core

import com.galrator.tv.yst.ui.setting.feedback.view.page.HelpPageViewData
import com.vallevan.lib.util.orFalse

class HelpItemBuilder {

    fun buildItems(data: HelpPageViewData?): List<ValueHolder4> {
        val helpInfo = data?.raw
        val rawList = helpInfo?.list
        val qaItems = rawList?.mapNotNull { qa ->
            val questionTitle = qa?.title?.takeIf { it.isNotBlank() } ?: return@mapNotNull null
            QAItemViewData(
                question = questionTitle,
                answer = qa.solution,
                raw = qa,
            )
        }
        // The contact item always comes after every question.
        return buildList {
            addAll(qaItems.orEmpty())
            if (helpInfo?.showContactService.orFalse()) {
                add(
                    ContactServiceItemViewData(
                        text = "联系客服",
                    )
                )
            }
        }
    }
}
