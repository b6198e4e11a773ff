/*
 * Starts the app by adding the favourites list, opened on the store's default section, to the
 * window's content area.
 */
package com.evdenia.daughterday;

import android.os.Bundle;

import com.evdenia.sections.staticdata.list.FavStaticDataListFragment;
import com.google.android.data.AppServiceLocator;
import com.google.android.data.BaseActivity;

/**
 * The launcher: shows the favourites of the store's default section.
 */
public class MainActivity extends BaseActivity
{
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		// Only on a first creation: after a recreation the fragment manager restores the list it
		// already holds, and adding it again would stack a second copy.
		if (savedInstanceState == null)
		{
			Bundle args = new Bundle();
			// The same key name carries the chosen item on to the detail screen in
			// FavStaticDataListPresenter.openDetail.
			args.putParcelable("BUNDLE_KEY_SELECTED_ITEM", AppServiceLocator.get().getStore().getDefaultSection(this));
			getSupportFragmentManager().beginTransaction()
					.add(android.R.id.content, FavStaticDataListFragment.newInstance(args))
					.commit();
		}
	}
}
