package app.core

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.drakeet.multitype.ItemViewBinder
import com.galrator.tv.yst.ui.main.search.SearchDefaultFragment
import com.galrator.tv.yst.ui.search.defaults.TitleHolder

/**
 * Title row of a suggestion section in the search default list: the section's text, with the
 * clear button's space kept (as non-deletable history titles do).
 */
class TitleBinder(fragment: SearchDefaultFragment) : ItemViewBinder<SuggestResultItem, TitleHolder>() {

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): TitleHolder {
        return TitleHolder.create(parent, false)
    }

    override fun onBindViewHolder(holder: TitleHolder, item: SuggestResultItem) {
        holder.titleView.text = item.getText()
        holder.clearHistoryButton.visibility = View.INVISIBLE
        holder.updateTopMargin(holder.bindingAdapterPosition)
    }
}
