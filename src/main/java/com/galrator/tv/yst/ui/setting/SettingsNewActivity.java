/*
 * A player settings screen with two horizontal rows, aspect ratio and decoder, each backed by a
 * MenuItem list and a SimpleRecyclerAdapter. initAspectItems and initDecodeItems read the saved
 * values from PlayerSettings and mark one item selected before the adapters are created. Each
 * onBind renders an item, remembers the view of the selected item and tags the item view with 1 or
 * 2 for its row. Both adapters send clicks to onItemClick, which picks the row from that tag,
 * moves the selection in the list and on screen, and saves the chosen item's value.
 */
package com.galrator.tv.yst.ui.setting;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import bl.ConstructorMarker;
import bl.PlayerSettings;
import bl.RecyclerAdapter;
import bl.RuntimeChecks;
import bl.SettingsItemDecoration;
import bl.SimpleRecyclerAdapter;
import bl.SimpleViewHolder;

import com.galrator.tv.yst.R;
import com.galrator.tv.yst.player.feature.menu.PlayerMenuSecondView2;
import com.galrator.tv.yst.ui.base.BaseActivity;

import java.util.ArrayList;
import java.util.List;

public final class SettingsNewActivity extends BaseActivity implements RecyclerAdapter.OnItemClickListener {
    public static final Launcher Companion = new Launcher(null);
    /**
     * Aspect options; each value is the code passed to PlayerSettings.setAspectRatio.
     */
    private List<MenuItem> aspectItems;
    /**
     * The aspect item view shown as selected, set by onBind and by clicks, so the next click can
     * deselect it.
     */
    private PlayerMenuSecondView2 aspectView;
    private RecyclerView aspectRecycler;
    /**
     * Decoder options; each value is the code passed to PlayerSettings.setDecoder.
     */
    private List<MenuItem> decodeItems;
    private PlayerMenuSecondView2 decodeView;
    /**
     * Unlike the aspect row, the decoder row's selected view gets no focus request in onBind.
     */
    private RecyclerView decodeRecycler;

    /**
     * One decoration instance shared by both rows.
     */
    private SettingsItemDecoration itemDecoration;

    @Override
    public int getLayoutId() {
        return R.layout.activity_settings_new;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        // The selection is set before the adapters receive the lists, so the first bind already
        // shows the saved choice.
        initAspectItems();
        initDecodeItems();
        this.itemDecoration = new SettingsItemDecoration();
        final View.OnFocusChangeListener focusListener = (View.OnFocusChangeListener) SettingsFocusListener.instance;
        this.aspectRecycler = ((RecyclerView) findCachedViewById(R.id.setting_rv_1));
        Context context = this;
        SimpleRecyclerAdapter<MenuItem> aspectAdapter = new SimpleRecyclerAdapter<MenuItem>(context, R.layout.player_text_menu_item_sencond_2) {
            @Override
            public void onBind(SimpleViewHolder holder, int position, SettingsNewActivity.MenuItem data) {
                RuntimeChecks.checkParameterIsNotNull(holder, "holder");
                RuntimeChecks.checkParameterIsNotNull(data, "data");
                View itemView = holder.itemView;
                RuntimeChecks.checkExpressionValueIsNotNull(itemView, "holder.itemView");
                itemView.setOnFocusChangeListener(focusListener);
                PlayerMenuSecondView2 secondView = bindItem(holder, data);
                // Only the aspect row requests focus for its selected item, so the screen opens
                // with the current aspect ratio focused.
                if (data.isSelected()) {
                    SettingsNewActivity.this.aspectView = secondView;
                    PlayerMenuSecondView2 playerMenuSecondView2 = SettingsNewActivity.this.aspectView;
                    if (playerMenuSecondView2 != null) {
                        playerMenuSecondView2.requestFocus();
                    }
                }
                // 1 marks an item of the aspect ratio row
                holder.itemView.setTag(R.id.setting_type, Integer.valueOf(1));
            }
        };
        RecyclerView aspectRecycler = this.aspectRecycler;
        if (aspectRecycler != null) {
            // Orientation 0 is horizontal, and false means not reversed.
            aspectRecycler.setLayoutManager(new LinearLayoutManager(context, 0, false));
        }
        aspectRecycler = this.aspectRecycler;
        if (aspectRecycler != null) {
            aspectRecycler.addItemDecoration(this.itemDecoration);
        }
        aspectAdapter.setData(this.aspectItems);
        aspectRecycler = this.aspectRecycler;
        if (aspectRecycler != null) {
            aspectRecycler.setAdapter(aspectAdapter);
        }
        // The activity handles clicks from both adapters; the setting_type tag tells them apart,
        // not the adapter that fired.
        aspectAdapter.setOnItemClickListener((RecyclerAdapter.OnItemClickListener) this);
        this.decodeRecycler = ((RecyclerView) findCachedViewById(R.id.setting_rv_2));
        // Same item layout and binding as the aspect row, but no focus request and tag 2.
        SimpleRecyclerAdapter<MenuItem> deconderAdapter = new SimpleRecyclerAdapter<MenuItem>(context, R.layout.player_text_menu_item_sencond_2) {
            @Override
            public void onBind(SimpleViewHolder holder, int position, SettingsNewActivity.MenuItem data) {
                RuntimeChecks.checkParameterIsNotNull(holder, "holder");
                RuntimeChecks.checkParameterIsNotNull(data, "data");
                View itemView = holder.itemView;
                RuntimeChecks.checkExpressionValueIsNotNull(itemView, "holder.itemView");
                itemView.setOnFocusChangeListener(focusListener);
                PlayerMenuSecondView2 secondView = bindItem(holder, data);
                if (data.isSelected()) {
                    SettingsNewActivity.this.decodeView = secondView;
                }
                // 2 marks an item of the decoder row
                holder.itemView.setTag(R.id.setting_type, Integer.valueOf(2));
            }
        };
        RecyclerView decodeRecycler = this.decodeRecycler;
        if (decodeRecycler != null) {
            decodeRecycler.setLayoutManager(new LinearLayoutManager(context, 0, false));
        }
        decodeRecycler = this.decodeRecycler;
        if (decodeRecycler != null) {
            decodeRecycler.addItemDecoration(this.itemDecoration);
        }
        deconderAdapter.setData(this.decodeItems);
        decodeRecycler = this.decodeRecycler;
        if (decodeRecycler != null) {
            decodeRecycler.setAdapter(deconderAdapter);
        }
        deconderAdapter.setOnItemClickListener((RecyclerAdapter.OnItemClickListener) this);
    }

    /**
     * Finds the item's PlayerMenuSecondView2, writes the title into its text child, always uses
     * the small plain dot, and mirrors the model's selected flag so only the chosen item shows its
     * dot. The view is returned so onBind can keep it as the row's selected view.
     */
    private final PlayerMenuSecondView2 bindItem(SimpleViewHolder holder, MenuItem data) {
        View view = holder.findView(R.id.player_menu_second);
        PlayerMenuSecondView2 secondView = (PlayerMenuSecondView2) view;
        TextView tv = (TextView) secondView.findViewById(R.id.text);
        RuntimeChecks.checkExpressionValueIsNotNull(tv, "tv");
        tv.setText(data.getTitle());
        secondView.setDotBg(false);
        secondView = (PlayerMenuSecondView2) view;
        RuntimeChecks.checkExpressionValueIsNotNull(secondView, "secondView");
        secondView.setSelected(data.isSelected());
        return (PlayerMenuSecondView2) view;
    }

    /**
     * For example, clicking position 3 in the aspect row marks only the "16：9" item selected,
     * deselects the previous aspectView, selects the clicked view and saves 3 as the aspect ratio.
     */
    @Override
    public void onItemClick(ViewGroup parent, View view, int position) {
        RuntimeChecks.checkParameterIsNotNull(parent, "parent");
        RuntimeChecks.checkParameterIsNotNull(view, "view");
        Object type = view.getTag(R.id.setting_type);
        if (type instanceof Integer) {
            if (RuntimeChecks.areEqual(type, Integer.valueOf(1))) {
                // The list is updated before the instanceof check, so the model changes even when
                // the clicked view is of another type.
                updateSelection(this.aspectItems, position);
                if (view instanceof PlayerMenuSecondView2) {
                    PlayerMenuSecondView2 it;
                    if (this.aspectView != null) {
                        PlayerMenuSecondView2 playerMenuSecondView2 = this.aspectView;
                        if (playerMenuSecondView2 == null) {
                            RuntimeChecks.throwNpe();
                        }
                        playerMenuSecondView2.setSelected(false);
                    }
                    it = (PlayerMenuSecondView2) view;
                    it.setSelected(true);
                    this.aspectView = it;
                    PlayerSettings.Companion settings = PlayerSettings.Companion;
                    Context context = this;
                    List<MenuItem> items = this.aspectItems;
                    if (items == null) {
                        RuntimeChecks.throwNpe();
                    }
                    // Saves the item's value, not its position, although for this list the two
                    // match, from 0 to 3.
                    settings.setAspectRatio(context, items.get(position).getValue());
                }
            } else if (RuntimeChecks.areEqual(type, Integer.valueOf(2))) {
                updateSelection(this.decodeItems, position);
                if (view instanceof PlayerMenuSecondView2) {
                    PlayerMenuSecondView2 it;
                    if (this.decodeView != null) {
                        PlayerMenuSecondView2 playerMenuSecondView3 = this.decodeView;
                        if (playerMenuSecondView3 == null) {
                            RuntimeChecks.throwNpe();
                        }
                        playerMenuSecondView3.setSelected(false);
                    }
                    it = (PlayerMenuSecondView2) view;
                    it.setSelected(true);
                    this.decodeView = it;
                    PlayerSettings.Companion settings = PlayerSettings.Companion;
                    Context context = this;
                    List<MenuItem> items = this.decodeItems;
                    if (items == null) {
                        RuntimeChecks.throwNpe();
                    }
                    // For decoders the value is the position plus one: position 0 saves 1 and
                    // position 2 saves 3.
                    settings.setDecoder(context, items.get(position).getValue());
                }
            }
        }
    }

    /**
     * The values 0 to 3 equal the list positions, so the saved aspect ratio is used directly as
     * the index.
     */
    private final void initAspectItems() {
        ArrayList list = new ArrayList();
        list.add(new MenuItem("原始比例", false, 0));
        list.add(new MenuItem("适应屏幕", false, 1));
        list.add(new MenuItem("4：3", false, 2));
        list.add(new MenuItem("16：9", false, 3));
        this.aspectItems = (List) list;
        int index = PlayerSettings.Companion.getAspectRatio((Context) this);
        // Values above 3 fall back to the first item; a negative value matches no index, so no
        // item is selected.
        if (index > 3) {
            index = 0;
        }
        updateSelection(this.aspectItems, index);
    }

    /**
     * Turns the saved decoder code into a position: 2 gives 1, 3 gives 2, and 1 or any other code
     * gives 0, the first item.
     */
    private final void initDecodeItems() {
        ArrayList list = new ArrayList();
        list.add(new MenuItem("系统解码", false, 1));
        list.add(new MenuItem("IJK硬解", false, 2));
        list.add(new MenuItem("IJK软解", false, 3));
        this.decodeItems = (List) list;
        int index = 0;
        switch (PlayerSettings.Companion.getDecoder((Context) this)) {
            case 2:
                index = 1;
                break;
            case 3:
                index = 2;
                break;
        }
        updateSelection(this.decodeItems, index);
    }

    /**
     * Marks only the item at index as selected and clears all the others. An index outside 0 to
     * size-1 leaves every item unselected, and a null or empty list is left alone.
     */
    private final void updateSelection(List<MenuItem> items, int index) {
        if (items != null) {
            int size = items.size();
            if (size > 0) {
                int i = 0;
                while (i < size) {
                    MenuItem menuItem = (MenuItem) items.get(i);
                    if (menuItem == null) {
                        RuntimeChecks.throwNpe();
                    }
                    menuItem.setSelected(i == index);
                    i++;
                }
            }
        }
    }

    /**
     * Opens this activity from a context, and does nothing when the context is null.
     */
    public static final class Launcher {
        private Launcher() {
        }

        public Launcher(ConstructorMarker marker) {
            this();
        }

        public final void start(Context context) {
            Intent intent = new Intent(context, SettingsNewActivity.class);
            if (context != null) {
                context.startActivity(intent);
            }
        }
    }

    /**
     * One option in a row: the title shown in the label, the selected flag managed by
     * updateSelection, and the value saved to PlayerSettings.
     */
    public static final class MenuItem {
        private String title;
        private boolean selected;
        private int value;

        public final String getTitle() {
            return this.title;
        }

        public final void setSelected(boolean z) {
            this.selected = z;
        }

        public final boolean isSelected() {
            return this.selected;
        }

        public final int getValue() {
            return this.value;
        }

        public MenuItem(String title, boolean selected, int value) {
            RuntimeChecks.checkParameterIsNotNull(title, "title");
            this.title = title;
            this.selected = selected;
            this.value = value;
        }
    }
}
