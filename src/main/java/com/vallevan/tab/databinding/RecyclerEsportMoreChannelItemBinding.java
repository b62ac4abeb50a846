/*
 * Binds the views of one list-item layout into typed fields. inflate builds the view tree from
 * LayoutIds.recycler_esport_more_channel_item and hands it to bind. bind looks up two
 * SimpleDraweeView children and one TextView by ID and wraps them with the root. A holder is only
 * built once every child is found; otherwise bind throws, naming the first absent ID.
 */
package com.vallevan.tab.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.facebook.drawee.view.SimpleDraweeView;
import com.vallevan.tab.LayoutIds;
import com.vallevan.tab.ViewIds;

public final class RecyclerEsportMoreChannelItemBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final SimpleDraweeView channelSvBg;

  @NonNull
  public final SimpleDraweeView channelSvImg;

  @NonNull
  public final TextView channelSvTitle;

  private RecyclerEsportMoreChannelItemBinding(@NonNull FrameLayout rootView,
      @NonNull SimpleDraweeView channelSvBg, @NonNull SimpleDraweeView channelSvImg,
      @NonNull TextView channelSvTitle) {
    this.rootView = rootView;
    this.channelSvBg = channelSvBg;
    this.channelSvImg = channelSvImg;
    this.channelSvTitle = channelSvTitle;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RecyclerEsportMoreChannelItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RecyclerEsportMoreChannelItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets a non-null parent supply layout parameters while
    // keeping attachment here. The view is added to parent afterwards, and only when asked.
    View root = inflater.inflate(LayoutIds.recycler_esport_more_channel_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RecyclerEsportMoreChannelItemBinding bind(@NonNull View rootView) {
    int id;
    // A failed lookup breaks out of this labeled block with id still holding the failed ID, so the
    // code after the block can name it in the exception.
    missingId: {
      id = ViewIds.channel_sv_bg;
      SimpleDraweeView channelSvBg = (SimpleDraweeView) rootView.findViewById(id);
      if (channelSvBg == null) {
        break missingId;
      }

      id = ViewIds.channel_sv_img;
      SimpleDraweeView channelSvImg = (SimpleDraweeView) rootView.findViewById(id);
      if (channelSvImg == null) {
        break missingId;
      }

      id = ViewIds.channel_sv_title;
      TextView channelSvTitle = (TextView) rootView.findViewById(id);
      if (channelSvTitle == null) {
        break missingId;
      }

      // The root is cast to FrameLayout, so a root of any other view type fails here with a
      // ClassCastException.
      return new RecyclerEsportMoreChannelItemBinding((FrameLayout) rootView, channelSvBg,
          channelSvImg, channelSvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
