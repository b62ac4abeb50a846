/*
 * Supplies this module's data-binding lookup tables, all of which are empty except for the name of
 * binding id 0. With no layout entries, both getDataBinder overloads return null for every layout
 * id, and getLayoutId returns 0 for every tag. collectDependencies names two further mappers, the
 * base adapters mapper and the lib module's mapper.
 */
package com.vallevan.secondary;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Nothing is ever put here, so get returns its default 0 for every layout id, and the tag checks
   * in getDataBinder never throw.
   */
  private static final SparseIntArray tagLayoutIds;

  private static class LayoutIdMap {
    static final HashMap<String, Integer> layoutIds;

    static {
      layoutIds = new HashMap<String, Integer>(0);
    }
  }

  /**
   * Holds one entry, id 0 named "_all"; convertBrIdToString returns null for any other id.
   */
  private static class BrIdMap {
    static final SparseArray<String> brNames;

    static {
      brNames = new SparseArray<String>(1);
      brNames.put(0, "_all");
    }
  }

  static {
    tagLayoutIds = new SparseIntArray(0);
  }

  public DataBinderMapperImpl() {
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // A new list is built on each call, holding the two dependency mappers.
    ArrayList<DataBinderMapper> newList = new ArrayList<DataBinderMapper>(2);
    newList.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    newList.add(new com.vallevan.lib.DataBinderMapperImpl());
    return newList;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    int localizedLayoutId = tagLayoutIds.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    // A null tag and an unknown tag both give 0.
    if (tag == null) {
      return 0;
    }
    Integer tmpVal = LayoutIdMap.layoutIds.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // A null or empty array returns null before views[0] is indexed.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = tagLayoutIds.get(layoutId);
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
    String tmpVal = BrIdMap.brNames.get(localId);
    return tmpVal;
  }
}
