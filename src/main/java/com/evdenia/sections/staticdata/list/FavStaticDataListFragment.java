/*
 * Lists the favourite StaticData entries of one Section in a SuperRecyclerView, with a search box
 * that reloads the list. onCreateView reads the category from the arguments, builds a
 * FavStaticDataListPresenter and sets up the adapter, which starts the first load. The presenter
 * returns results through onQuotesLoaded, which appends them to the adapter. Closing, submitting
 * or changing the search clears the adapter and reloads with the current query, and the
 * swipe-refresh spinner runs while a load is in progress.
 */
package com.evdenia.sections.staticdata.list;

import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.SearchView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.google.android.data.AppServiceLocator;
import com.google.android.data.BaseActivity;
import com.google.android.data.BaseFragment;
import com.google.android.data.FavStaticDataListPresenter;
import com.google.android.data.FavStaticDataListView;
import com.google.android.data.LoadCallback;
import com.google.android.data.Section;
import com.google.android.data.StaticData;
import com.google.android.data.StaticDataResult;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.malinskiy.superrecyclerview.SuperRecyclerView;
import com.evdenia.daughterday.R;

public class FavStaticDataListFragment extends BaseFragment implements FavStaticDataListView
{
	BaseActivity activity;
	@BindView(R.id.RecyclerView_quotes)
	SuperRecyclerView recyclerView;
	/**
	 * Assigned in onCreateOptionsMenu, so it is null until the menu has been created.
	 */
	SearchView searchView;

	/**
	 * Current search text, handed to every load; it is reset to empty on close and before the
	 * first load.
	 */
	String searchQuery = "";
	/**
	 * Read from the arguments; used in every load and in getTitle.
	 */
	Section category = null;
	private FavStaticDataListPresenter presenter = null;
	private StaticDataListAdapter adapter = null;

	public static Fragment newInstance(Bundle args)
	{
		Fragment fragment = new FavStaticDataListFragment();
		fragment.setArguments(args);
		return fragment;
	}

	private void setupList()
	{
		LinearLayoutManager layoutManager = new LinearLayoutManager(activity);
		recyclerView.setLayoutManager(layoutManager);

		// The adapter starts with a null list, which getItemCount reports as 0.
		adapter = new StaticDataListAdapter(activity, null);
		recyclerView.setAdapter(adapter);
		adapter.setOnItemClickListener(new StaticDataListAdapter.OnItemClickListener()
		{
			@Override
			public void onItemClick(View view, StaticData item)
			{
				AppServiceLocator.get().getUiHelper().trackClick(view, 5);
				// Hands the clicked entry to the presenter to open its detail.
				presenter.openDetail(item, true);
			}
		});

		// Always true here because the adapter was just created with no items, so this issues the
		// first, unfiltered load.
		if (adapter.getItemCount() == 0)
		{
			searchQuery = "";
			loadQuotes(searchQuery, adapter.getItemCount());
		}
	}

	public void loadQuotes(final String searchQuery, final int lastIndex)
	{

		// The callback only drives the spinner: on at start, off at finish whatever the success
		// flag says.
		presenter.loadQuotes(category, searchQuery, new LoadCallback()
		{
			@Override
			public void onLoadStart()
			{
				recyclerView.getSwipeToRefresh().setRefreshing(true);
			}

			@Override
			public void onLoadFinish(boolean success, String... info)
			{
				recyclerView.getSwipeToRefresh().setRefreshing(false);
			}
		});
	}

	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setHasOptionsMenu(true);
	}

	@Override
	public void onCreateOptionsMenu(Menu menu, MenuInflater inflater)
	{
		inflater.inflate(R.menu.optionmenu_quotes_list_fragment, menu);
		final MenuItem item = menu.findItem(R.id.action_search);
		// The search action is forced visible and starts collapsed to its icon.
		item.setVisible(true);
		searchView = (SearchView) item.getActionView();
		searchView.setIconifiedByDefault(true);

		searchView.setOnCloseListener(new SearchView.OnCloseListener()
		{
			@Override
			public boolean onClose()
			{
				// Closing the search resets the query and reloads the full list; returning false
				// lets SearchView still collapse as usual.
				searchQuery = "";
				adapter.clearItems();
				loadQuotes(searchQuery, adapter.getItemCount());
				return false;
			}
		});
		searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener()
		{
			@Override
			public boolean onQueryTextSubmit(String query)
			{
				// Removes focus from the search field after a submit.
				searchView.clearFocus();
				searchQuery = query;
				adapter.clearItems();
				loadQuotes(searchQuery, adapter.getItemCount());
				return true;
			}

			@Override
			public boolean onQueryTextChange(String query)
			{
				// Runs on each text change, so typing "abc" and submitting triggers four
				// clear-and-reload cycles.
				searchQuery = query;
				adapter.clearItems();
				loadQuotes(searchQuery, adapter.getItemCount());
				return true;
			}
		});

		super.onCreateOptionsMenu(menu, inflater);
	}

	@Nullable
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
	{
		View view = inflater.inflate(R.layout.fragment_quotes_list, container, false);
		activity = (BaseActivity) getActivity();

		ButterKnife.bind(this, view);

		// Category for this list, taken from the parcelable argument.
		category = getArguments().getParcelable("BUNDLE_KEY_SELECTED_ITEM");
		// Created before setupList, whose initial load calls the presenter.
		presenter = new FavStaticDataListPresenter(activity, this);

		setupList();

		// Uses the list background id from the store, not the detail one.
		String imageUrl = AppServiceLocator.get().getUiHelper().getImageUrl(activity, AppServiceLocator.get().getStore().getListBackgroundId(activity));

		Glide.with(this).load(imageUrl).into(new CustomTarget<Drawable>()
		{
			@Override
			public void onResourceReady(Drawable drawable, @Nullable Transition<? super Drawable> transition)
			{
				if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN)
				{
					view.setBackground(drawable);
				}
			}

			@Override
			public void onLoadCleared(@Nullable Drawable placeholder)
			{
			}
		});
		return view;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item)
	{
		if (R.id.action_myfavorites == item.getItemId())
		{
			// This action only shows a toast and consumes the event.
			Toast.makeText(activity, "show my favourites page", Toast.LENGTH_SHORT).show();
			return true;
		}
		return super.onOptionsItemSelected(item);
	}

	@Override
	public void onQuotesLoaded(StaticDataResult result)
	{
		// A null result only stops the spinner. Items are appended after any existing ones, so
		// each search relies on the clearItems call made before its load.
		if (result != null)
		{
			result.close();
			if (result.getItems() != null && result.getItems().size() > 0)
			{
				adapter.addItems(result.getItems());
				adapter.notifyDataSetChanged();
			}
		}
		recyclerView.getSwipeToRefresh().setRefreshing(false);
	}

	@Override
	public String getTitle()
	{
		// Assumes category is non-null and prefixes its name with "Favourites ".
		return "Favourites " + category.getName();
	}
}
