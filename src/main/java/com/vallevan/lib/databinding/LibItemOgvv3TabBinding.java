/*
 * Wraps one inflated tab item layout and holds typed references to its title, background, red dot
 * and two line views, so callers reach them without repeated id lookups. Either inflate variant
 * builds the layout from LayoutIds.lib_item_ogvv3_tab and hands its root to bind, which looks up
 * each required child and fails fast when one is absent. The outer ConstraintLayout serves twice,
 * as the root and as clTabItem.
 */
package com.vallevan.lib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import bl.LayoutIds;
import bl.ViewIds;

public final class LibItemOgvv3TabBinding implements ViewBinding {
   @NonNull
   public final ConstraintLayout bgTabTitle;
   @NonNull
   public final ConstraintLayout clTabItem;
   @NonNull
   public final View redDot;
   @NonNull
   public final TextView tabTitle;
   /**
    * Same object as clTabItem; getRoot returns it.
    */
   @NonNull
   private final ConstraintLayout rootView;
   @NonNull
   public final View viewHeaderTabItemLineSelected;
   @NonNull
   public final View viewVerticalLine;

   private LibItemOgvv3TabBinding(@NonNull ConstraintLayout rootView, @NonNull ConstraintLayout bgTabTitle, @NonNull ConstraintLayout clTabItem, @NonNull View redDot, @NonNull TextView tabTitle, @NonNull View viewHeaderTabItemLineSelected, @NonNull View viewVerticalLine) {
      this.rootView = rootView;
      this.bgTabTitle = bgTabTitle;
      this.clTabItem = clTabItem;
      this.redDot = redDot;
      this.tabTitle = tabTitle;
      this.viewHeaderTabItemLineSelected = viewHeaderTabItemLineSelected;
      this.viewVerticalLine = viewVerticalLine;
   }

   @NonNull
   public static LibItemOgvv3TabBinding bind(@NonNull View view) {
      int id = ViewIds.bg_tab_title;
      // findChildViewById searches only the descendants of view, not view itself, and returns null
      // when none carries the id.
      ConstraintLayout bgTabTitle = (ConstraintLayout)ViewBindings.findChildViewById(view, id);
      if (bgTabTitle != null) {
         // clTabItem is the root itself, so it is cast rather than looked up; a root of another
         // class throws ClassCastException here.
         ConstraintLayout clTabItem = (ConstraintLayout)view;
         id = ViewIds.red_dot;
         View redDot = ViewBindings.findChildViewById(view, id);
         if (redDot != null) {
            id = ViewIds.tab_title;
            TextView tabTitle = (TextView)ViewBindings.findChildViewById(view, id);
            if (tabTitle != null) {
               id = ViewIds.view_header_tab_item_line_selected;
               View viewHeaderTabItemLineSelected = ViewBindings.findChildViewById(view, id);
               if (viewHeaderTabItemLineSelected != null) {
                  id = ViewIds.view_vertical_line;
                  View viewVerticalLine = ViewBindings.findChildViewById(view, id);
                  if (viewVerticalLine != null) {
                     return new LibItemOgvv3TabBinding(clTabItem, bgTabTitle, clTabItem, redDot, tabTitle, viewHeaderTabItemLineSelected, viewVerticalLine);
                  }
               }
            }
         }
      }

      // id still holds the last id tried, so the message names the first missing view: if red_dot
      // is absent, id was set to ViewIds.red_dot just before the failed lookup.
      String resourceName = view.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
   }

   @NonNull
   public static LibItemOgvv3TabBinding inflate(@NonNull LayoutInflater inflater) {
      return inflate(inflater, null, false);
   }

   @NonNull
   public static LibItemOgvv3TabBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
      // Passing parent with false lets parent shape the root's layout parameters without attaching
      // it; attaching is done by hand below, so bind always receives the inflated root.
      View view = inflater.inflate(LayoutIds.lib_item_ogvv3_tab, parent, false);
      if (attachToParent) {
         parent.addView(view);
      }

      return bind(view);
   }

   @Override
   @NonNull
   public ConstraintLayout getRoot() {
      return this.rootView;
   }
}
