/*
 * Maps this module's two data-binding layouts to their generated binding classes. layoutIndexes
 * turns a layout resource ID into local index 1 or 2. getDataBinder checks the view's tag against
 * the one expected tag for that index and constructs the binding. getLayoutId does the reverse
 * lookup from tag to resource ID. collectDependencies lists the base-adapters mapper as the only
 * dependency.
 */
package com.vallevan.lib;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.core.LayoutRes3;

import com.vallevan.lib.databinding.LayoutContentFilterBtnBindingImpl;
import com.vallevan.lib.databinding.LayoutContentNewFilterBtnBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Indexes start at 1 because SparseIntArray.get returns 0 for absent keys, so 0 means the layout
   * is not one of this module's.
   */
  private static final SparseIntArray layoutIndexes = new SparseIntArray(2);

  static {
    layoutIndexes.put(LayoutRes3.layout_content_filter_btn, 1);
    layoutIndexes.put(LayoutRes3.layout_content_new_filter_btn, 2);
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // For example, an unrelated layout ID yields 0, skips the block and returns null instead of
    // throwing.
    int localizedLayoutId = layoutIndexes.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  1: {
          // Any other tag for a known layout throws IllegalArgumentException rather than returning
          // null.
          if ("layout/layout_content_filter_btn_0".equals(tag)) {
            return new LayoutContentFilterBtnBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_content_filter_btn is invalid. Received: " + tag);
        }
        case  2: {
          if ("layout/layout_content_new_filter_btn_0".equals(tag)) {
            return new LayoutContentNewFilterBtnBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_content_new_filter_btn is invalid. Received: " + tag);
        }
      }
    }
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    // A null tag gives 0, the same result as an unknown tag.
    if (tag == null) {
      return 0;
    }
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // In every case this returns null; it throws only when a known layout's first view has no tag.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = layoutIndexes.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // Returns null for any ID other than 0.
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  private static class InnerBrLookup {
    static final SparseArray<String> sKeys = new SparseArray<String>(1);

    static {
      sKeys.put(0, "_all");
    }
  }

  private static class InnerLayoutIdLookup {
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(2);

    static {
      sKeys.put("layout/layout_content_filter_btn_0", LayoutRes3.layout_content_filter_btn);
      sKeys.put("layout/layout_content_new_filter_btn_0", LayoutRes3.layout_content_new_filter_btn);
    }
  }
}
