/*
 * Shows a nullable list of SubMenuItem entries as submenu rows. createHolder inflates one row
 * layout per holder, and bindHolder looks up the item at the holder's adapter position and writes
 * its title and selected flag into the row's TextView. getItemCount follows the items field, so
 * the rows shown depend on what that list holds.
 */
package tv.danmaku.bili.widget.dropdownmenu;

import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import bl.IdRes;
import bl.LayoutRes;

import java.util.ArrayList;

import tv.danmaku.bili.widget.section.holder.BaseViewHolder;

public class DefaultSubMenuAdapter extends BaseSubMenuAdapter<SubMenuItem> {
    /**
     * Null means no rows; getItemCount reports 0 in that case.
     */
    @Nullable
    public ArrayList<SubMenuItem> items;

    @Override
    public void bindHolder(BaseViewHolder baseViewHolder, int i, View view) {
        if (baseViewHolder instanceof SubMenuItemHolder) {
            // A null list or a position outside the list throws here; the exception is printed and
            // the row is left unbound instead of crashing.
            try {
                // Uses the holder's adapter position rather than the passed index i.
                SubMenuItem item = items.get(baseViewHolder.getAdapterPosition());
                ((SubMenuItemHolder) baseViewHolder).bindItem(item);
            }catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public BaseViewHolder createHolder(ViewGroup viewGroup, int i) {
        return SubMenuItemHolder.create(viewGroup, this);
    }

    @Override
    public int getItemCount() {
        return items == null ? 0 : items.size();
    }

    static class SubMenuItemHolder extends BaseViewHolder {

        private TextView textView;

        public SubMenuItemHolder(View itemView, DefaultSubMenuAdapter adapter) {
            super(itemView, adapter);
            textView = (TextView) itemView.findViewById(IdRes.item);
        }

        public static SubMenuItemHolder create(ViewGroup parent, DefaultSubMenuAdapter adapter) {
            View root = LayoutInflater.from(parent.getContext())
                    .inflate(LayoutRes.bili_app_layout_drop_down_submenu_item, parent, false);
            return new SubMenuItemHolder(root, adapter);
        }

        private void bindItem(SubMenuItem item) {
            textView.setText(item.title);
            // The selected flag drives the view's selected state, which state-list colors or
            // drawables on the row can react to.
            textView.setSelected(item.selected);
        }
    }
}
