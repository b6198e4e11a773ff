/*
 * Binds FavStaticDataListFragment's recyclerView from the layout and sets it back to null on
 * unbind.
 */
package com.evdenia.sections.staticdata.list;

import android.view.View;

import butterknife.Unbinder;

import butterknife.internal.Utils;
import com.malinskiy.superrecyclerview.SuperRecyclerView;
import com.evdenia.daughterday.R;

/**
 * Specific bindings of R.id -> Fields for [FavStaticDataListFragment]
 */
public class FavStaticDataListFragment_ViewBinding implements Unbinder {
  /**
   * Instance to operate on
   */
  private FavStaticDataListFragment target;

  public FavStaticDataListFragment_ViewBinding(FavStaticDataListFragment target, View source) {
    this.target = target;

    // Throws, naming the field, if the id is absent or is not a SuperRecyclerView.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.RecyclerView_quotes, "field 'recyclerView'", SuperRecyclerView.class);
  }

  @Override
  public void unbind() {
    FavStaticDataListFragment target = this.target;
    // A second unbind throws, because target is cleared on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
  }
}
