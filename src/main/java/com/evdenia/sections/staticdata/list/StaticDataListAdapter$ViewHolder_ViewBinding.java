/*
 * Assigns a list row holder's title and description TextViews from the row view and nulls them on
 * unbind.
 */
package com.evdenia.sections.staticdata.list;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;

import butterknife.internal.Utils;
import com.evdenia.daughterday.R;

/**
 * Specific bindings of R.id -> Fields for [StaticDataListAdapter.ViewHolder]
 */
public class StaticDataListAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Instance to operate on
   */
  private StaticDataListAdapter.ViewHolder target;

  public StaticDataListAdapter$ViewHolder_ViewBinding(StaticDataListAdapter.ViewHolder target, View source) {
    this.target = target;

    // Both lookups are required; a missing id or a non-TextView throws with the field name in the
    // message.
    target.TextView_title = Utils.findRequiredViewAsType(source, R.id.TextView_title, "field 'TextView_title'", TextView.class);
    target.TextView_description = Utils.findRequiredViewAsType(source, R.id.TextView_description, "field 'TextView_description'", TextView.class);
  }

  @Override
  public void unbind() {
    StaticDataListAdapter.ViewHolder target = this.target;
    // Unbind works once; after target is nulled, any later call throws IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.TextView_title = null;
    target.TextView_description = null;
  }
}
