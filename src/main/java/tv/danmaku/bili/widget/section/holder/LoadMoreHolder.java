/*
 * Builds a list row for a loading footer: create inflates the loading layout into the parent
 * without attaching it, and the constructor hides the row and looks up its progress bar and text
 * view for callers to drive.
 */
package tv.danmaku.bili.widget.section.holder;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import bl.IdRes;
import bl.LayoutRes;

import tv.danmaku.bili.widget.section.adapter.BaseAdapter;

public class LoadMoreHolder extends BaseViewHolder {

    ProgressBar progressBar;
    TextView textView;

    public LoadMoreHolder(View itemView, BaseAdapter adapter) {
        super(itemView, adapter);
        // The row starts GONE, so it takes no space until something shows it.
        itemView.setVisibility(View.GONE);
        progressBar = itemView.findViewById(IdRes.loading);
        textView = itemView.findViewById(IdRes.text1);
    }

    public static LoadMoreHolder create(ViewGroup parint, BaseAdapter adapter) {
        View itemView = LayoutInflater.from(parint.getContext())
                .inflate(LayoutRes.bili_app_layout_loading_view, parint, false);
        return new LoadMoreHolder(itemView, adapter);
    }

}
