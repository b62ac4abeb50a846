/*
 * Renders category title rows in a settings list. A title layout is inflated for each view holder,
 * then bound with the item's title and subtitle.
 */
package app.core

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import com.drakeet.multitype.ItemViewDelegate
import com.galrator.tv.yst.widget.BaseViewHolder
import com.vallevan.lib.util.nullOr
import com.vallevan.secondary.databinding.YstuiSettingsCategoryManagementTitleBinding

class SettingsCategoryTitleDelegate : ItemViewDelegate<CategoryTitleData, BaseViewHolder<YstuiSettingsCategoryManagementTitleBinding>>() {
    override fun onCreateViewHolder(
        context: Context,
        parent: ViewGroup
    ): BaseViewHolder<YstuiSettingsCategoryManagementTitleBinding> {
        // Inflated with a null root, so the root's layout_ attributes do not get parent layout
        // params here; the local name shadows the parent parameter.
        val parent = LayoutInflater.from(context)
            .inflate(R.layout.ystui_settings_category_management_title, null)
        return BaseViewHolder(
            parent,
            YstuiSettingsCategoryManagementTitleBinding::class.java
        )
    }

    override fun onBindViewHolder(
        holder: BaseViewHolder<YstuiSettingsCategoryManagementTitleBinding>,
        item: CategoryTitleData
    ) {
        // When binding is null, the row is left unbound.
        holder.binding?.let {
            it.tvTitle.text = item.title.nullOr()
            it.tvSubtitle.text = item.subtitle.nullOr()
        }
    }
}
