/*
 * Shows one StaticData entry's quote as HTML, with favourite, copy and share buttons, and leaves
 * text building, favourite lookup, loading and sharing to a StaticDataDetailPresenter.
 * onCreateView binds the views and reads the selected item and a favourite flag from the
 * arguments. It then wires the buttons and builds the presenter. Finally it either renders the
 * item at once or asks the presenter to load it when the item or its quote is missing. The
 * presenter answers through setQuote and setFavoriteIcon, and the reload menu action repeats the
 * load.
 */
package com.evdenia.sections.staticdata.details;

import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.google.android.data.AppServiceLocator;
import com.google.android.data.BaseActivity;
import com.google.android.data.BaseFragment;
import com.google.android.data.ClipboardUtils;
import com.google.android.data.StaticData;
import com.google.android.data.StaticDataDetailPresenter;
import com.google.android.data.StaticDataDetailView;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.evdenia.daughterday.R;
import com.evdenia.widget.floatingmenu.FloatingActionButton;

public class StaticDataDetailFragment extends BaseFragment implements StaticDataDetailView
{

	/**
	 * Set in onCreateView and used as the context for the store, logger, clipboard, session and
	 * presenter.
	 */
	BaseActivity activity;
	/**
	 * Entry being shown; it is null until the arguments or setQuote supply one, and every click
	 * handler and loadQuote return early while it is null.
	 */
	StaticData item = null;
	private StaticDataDetailPresenter presenter;


	@BindView(R.id.TextView_quote)
	TextView TextView_quote;
	@BindView(R.id.addFavBtn)
	FloatingActionButton addFavBtn;
	@BindView(R.id.copyBtn)
	FloatingActionButton copyBtn;
	@BindView(R.id.shareBtn)
	FloatingActionButton shareBtn;

	/**
	 * Copied from the "BUNDLE_KEY_IS_FAV" argument; when true, the favourite button is wired
	 * whatever the store reports.
	 */
	boolean isFavorite = false;

	public StaticDataDetailFragment()
	{
	}

	/**
	 * onCreateView reads the arguments without a null check, so args must not be null.
	 */
	public static StaticDataDetailFragment newInstance(Bundle args)
	{
		StaticDataDetailFragment fragment = new StaticDataDetailFragment();
		fragment.setArguments(args);
		return fragment;
	}

	/**
	 * Must run after ButterKnife.bind, because it touches the bound buttons. The listeners use
	 * presenter only when clicked, so it is fine that presenter is assigned after this call.
	 */
	private void setupButtons()
	{
		// The favourite button stays usable only when the flag or the store's isFavorite check is
		// true; otherwise GONE removes it from the layout entirely.
		if (isFavorite || AppServiceLocator.get().getStore().isFavorite(activity))
		{
			addFavBtn.setOnClickListener(new View.OnClickListener()
			{
				@Override
				public void onClick(View view)
				{
					if (item == null)
					{
						return;
					}
					AppServiceLocator.get().getUiHelper().trackClick(addFavBtn, 5);
					presenter.toggleFavorite(item);
				}
			});
		}
		else
		{
			addFavBtn.setVisibility(View.GONE);
		}

		copyBtn.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View view)
			{
				if (item == null)
				{
					return;
				}
				AppServiceLocator.get().getUiHelper().trackClick(copyBtn, 5);
				// The presenter builds the copy text, which is logged under "StaticData->copy"
				// before it goes to the clipboard.
				String clipboardText = presenter.getCopyText(item);
				AppServiceLocator.get().getLogger().log(activity, "StaticData->copy", clipboardText);
				ClipboardUtils.copy(activity, clipboardText);
			}
		});
		shareBtn.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View view)
			{
				if (item == null)
				{
					return;
				}
				AppServiceLocator.get().getUiHelper().trackClick(shareBtn, 5);
				// The share text is logged first, then passed to the presenter together with the
				// item, which does the sharing.
				String shareText = presenter.getShareText(item);
				AppServiceLocator.get().getLogger().log(activity, "StaticData->share", shareText);
				presenter.share(item, shareText);
			}
		});
	}

	@Override
	public void setFavoriteIcon(boolean isFavorite)
	{
		// Uses the liked drawable when true and the plain favourite drawable when false.
		addFavBtn.setIcon(
				isFavorite ? R.drawable.ic_action_favorite_liked : R.drawable.ic_action_favorite
				);
	}

	@Override
	public void setQuote(StaticData quote)
	{
		// Presenter callback; the item is replaced even when it carries no quote, but in that case
		// updateQuoteView leaves the text unchanged.
		this.item = quote;
		updateQuoteView();
	}

	private void updateQuoteView()
	{
		if (this.item == null || item.getQuote() == null)
		{
			return;
		}
		String quoteStr = presenter.getQuoteHtml(item);


		// API 24 and up use the two-argument fromHtml with compact mode; older levels fall back to
		// the single-argument form.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N)
		{
			TextView_quote.setText(Html.fromHtml(quoteStr, Html.FROM_HTML_MODE_COMPACT));
		}
		else
		{
			TextView_quote.setText(Html.fromHtml(quoteStr));
		}

		// After each render the icon is taken from the presenter's lookup by item id, so it
		// follows the presenter rather than the isFavorite argument.
		setFavoriteIcon(presenter.isFavorite(this.item.getId()));
	}

	/**
	 * Does nothing without an item, so a fragment opened with no selected item requests nothing
	 * and shows no quote.
	 */
	public void loadQuote()
	{
		if (this.item == null)
		{
			return;
		}
		this.presenter.loadQuote(this.item);
	}

	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		// Without this, onCreateOptionsMenu and onOptionsItemSelected are not called for this
		// fragment.
		setHasOptionsMenu(true);
	}

	@Override
	public void onCreateOptionsMenu(Menu menu, MenuInflater inflater)
	{
		inflater.inflate(R.menu.optionmenu_staticdata_detail_fragment, menu);
		super.onCreateOptionsMenu(menu, inflater);
	}

	@Nullable
	@Override
	public View onCreateView(final LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
	{
		final View view = inflater.inflate(R.layout.fragment_staticdata_details, container, false);
		// Assumes the host activity is a BaseActivity; any other host throws ClassCastException
		// here.
		activity = (BaseActivity) getActivity();

		ButterKnife.bind(this, view);

		final Bundle arguments = getArguments();
		isFavorite = arguments.getBoolean("BUNDLE_KEY_IS_FAV");
		item = arguments.getParcelable("BUNDLE_KEY_SELECTED_ITEM");

		setupButtons();
		// The presenter has to exist before the render or load below, because both use it.
		this.presenter = new StaticDataDetailPresenter(this.activity, this, this.item);

		// An item without a quote is fetched through the presenter; an item that already has one
		// is rendered straight away.
		if (this.item == null || item.getQuote() == null)
		{
			loadQuote();
		}
		else
		{
			updateQuoteView();
		}

		// Background image URL built from the background id held in the store.
		String imageUrl = AppServiceLocator.get().getUiHelper().getImageUrl(activity, AppServiceLocator.get().getStore().getBackgroundId(activity));

		Glide.with(this).load(imageUrl).into(new CustomTarget<Drawable>()
		{
			@Override
			public void onResourceReady(Drawable drawable, @Nullable Transition<? super Drawable> transition)
			{
				// setBackground exists only from API 16, so older devices keep their default
				// background.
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
	public void onDestroyView()
	{

		// Closes the session with the activity and a null argument before the view is torn down.
		AppServiceLocator.get().getSession().close(activity, null);
		super.onDestroyView();
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item)
	{
		if (item.getItemId() == R.id.action_reload)
		{
			// Reload reloads the current item, then still returns the superclass result.
			loadQuote();
		}
		return super.onOptionsItemSelected(item);
	}

	@Override
	public String getTitle()
	{
		// Falls back to the name of the store's default section when no item is set.
		return item != null
				? item.getTitle()
				: AppServiceLocator.get().getStore().getDefaultSection(activity).getName();
	}
}
