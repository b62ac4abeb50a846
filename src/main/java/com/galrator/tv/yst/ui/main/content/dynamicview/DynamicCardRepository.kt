/*
 * Registers six card template descriptors with a template fetcher once, when the object is first
 * used, and attaches a DynamicModel to each DynamicCard. bindTemplates matches six known card
 * types to the fetcher's template of the corresponding style. When no template matches, it falls
 * back to the fetcher's new-style template for that card type. refreshTemplates hands the same
 * descriptor list to YstDynamicManager on a main-thread coroutine.
 */
package com.galrator.tv.yst.ui.main.content.dynamicview

import android.content.Context
import androidx.lifecycle.MutableLiveData
import app.core.CardTemplateDescriptors
import app.core.DynamicCard
import com.bilibili.base.BiliContext
import com.bilibili.dynamicview2.DynamicModel
import com.bilibili.dynamicview2.template.DynamicTemplate
import com.galrator.tv.ystdynamicview.YstDynamicManager
import com.galrator.tv.ystdynamicview.bridge.JsEnvUtil
import com.galrator.tv.ystdynamicview.pm.DynamicTemplateFetcher
import com.galrator.tv.ystdynamicview.pm.TemplateDescriptor
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch

object DynamicCardRepository {
    private var appContext: Context? = BiliContext.application()
    private val templateFetcher: DynamicTemplateFetcher
    private val templateDescriptors: MutableList<TemplateDescriptor>
    private val templatesLiveData: MutableLiveData<List<DynamicCard>>

    /**
     * Reads the JS environment afresh on every call and passes the card's data as a string
     * together with its key.
     */
    private fun createModel(card: DynamicCard, dynamicTemplate: DynamicTemplate): DynamicModel {
        return DynamicModel(dynamicTemplate, card.cardData().toString(), card.cardKey(), JsEnvUtil.getInjectEnvToJS())
    }

    /**
     * Returns the live mutable list, so any entries callers add are also sent by refreshTemplates.
     */
    @JvmStatic
    fun getTemplateDescriptors(): MutableList<TemplateDescriptor> {
        return templateDescriptors
    }

    /**
     * Returns at once, while the update runs later in a new main-dispatcher scope created by each
     * call.
     */
    fun refreshTemplates() {
        MainScope().launch {
            YstDynamicManager.updateModResource(getTemplateDescriptors())
        }
    }

    init {
        templateFetcher = DynamicTemplateFetcher()
        templateDescriptors = mutableListOf()

        val dynamicDir = CardTemplateDescriptors
        templateDescriptors.add(dynamicDir.twoPictureCard())
        templateDescriptors.add(dynamicDir.secondListCard())
        templateDescriptors.add(dynamicDir.fourPictureCard())
        templateDescriptors.add(dynamicDir.ogvIndexCard())
        templateDescriptors.add(dynamicDir.rankCard())
        templateDescriptors.add(dynamicDir.calendarCard())

        // Needs templateFetcher assigned first, so it cannot move above the fetcher's creation.
        templateFetcher.addTemplates(templateDescriptors)
        templatesLiveData = MutableLiveData()
    }

    /**
     * Yields null when the fetcher has no new-style template for this card type.
     */
    private fun createNewStyleModel(card: DynamicCard): DynamicModel? {
        return templateFetcher.getNewStyleTemplate(card.cardType())?.let {
            createModel(card, it)
        }
    }

    /**
     * The style strings must equal the registered descriptors' styles, because a missing style
     * makes firstOrNull return null. For example, type 35 with no "four_picture_card" template
     * falls through to createNewStyleModel. The returned list is a new list holding the same, now
     * modified, cards.
     */
    suspend fun bindTemplates(list: List<DynamicCard>): List<DynamicCard> {
        val mutableList = list.toMutableList()
        val templateList = templateFetcher.getTemplateList()
        val dynamicTemplate = templateList.firstOrNull() { it.style == "two_picture_card" }
        val dynamicTemplate2 = templateList.firstOrNull() { it.style == "second_list_card" }
        val dynamicTemplate3 = templateList.firstOrNull() { it.style == "four_picture_card" }
        val dynamicTemplate4 = templateList.firstOrNull() { it.style == "ogv_index_card" }
        val dynamicTemplate5 = templateList.firstOrNull() { it.style == "rank_card" }
        val dynamicTemplate6 = templateList.firstOrNull() { it.style == "calendar_card" }
        // Known card types use their style's template; anything else falls back to the new-style template
        mutableList.forEach { card ->
            val cardType = card.cardType()
            val model = when (cardType) {
                33 -> {
                    dynamicTemplate?.let { template -> createModel(card, template) }
                }

                34 -> {
                    dynamicTemplate2?.let { template -> createModel(card, template) }
                }

                35 -> {
                    dynamicTemplate3?.let { template -> createModel(card, template) }
                }

                27 -> {
                    dynamicTemplate4?.let { template -> createModel(card, template) }
                }

                39 -> {
                    dynamicTemplate5?.let { template -> createModel(card, template) }
                }

                41 -> {
                    dynamicTemplate6?.let { template -> createModel(card, template) }
                }

                else -> {
                    null
                }
            } ?: run {
                createNewStyleModel(card)
            }
            // Overwrites any earlier model, setting null when both lookups fail.
            card.setDynamicModel(model)
        }
        return mutableList
    }
}
