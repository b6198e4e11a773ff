/*
 * Shows StaticData rows as a title and a description in the store's typeface and forwards row
 * clicks to a single OnItemClickListener. The backing list may be null until the first addItems,
 * and getItemCount treats null as empty. addItems and clearItems change the list and send range
 * notifications so RecyclerView can update only the rows that changed.
 */
package com.evdenia.sections.staticdata.list;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.data.AppServiceLocator;
import com.google.android.data.BaseActivity;
import com.google.android.data.StaticData;
import com.evdenia.daughterday.R;

import java.util.ArrayList;
import java.util.List;

public class StaticDataListAdapter extends RecyclerView.Adapter<StaticDataListAdapter.ViewHolder>
{
	List<StaticData> items = new ArrayList<StaticData>();
	OnItemClickListener listener;
	BaseActivity activity;

	public StaticDataListAdapter(BaseActivity activity, List<StaticData> items)
	{
		// Replaces the default list with the caller's reference, which may be null.
		this.items = items;
		this.activity = activity;


	}

	public void addItems(List<StaticData> items)
	{
		// Null or empty input is ignored and no notification is sent.
		if (items == null || items.isEmpty())
		{
			return;
		}
		if (this.items == null)
		{
			this.items = new ArrayList<>();
		}
		// For example, with 3 rows and 2 new items, this notifies an insert at position 3 with a
		// count of 2.
		int previousSize = this.items.size();
		this.items.addAll(items);
		notifyItemRangeInserted(previousSize, items.size());
	}

	public void clearItems()
	{
		if (this.items == null || this.items.isEmpty())
		{
			return;
		}
		if (this.items == null)
		{
			this.items = new ArrayList<>();
		}
		// The removal is reported as the range starting at 0 that covers the old size.
		int previousSize = this.items.size();
		this.items.clear();
		notifyItemRangeRemoved(0, previousSize);
	}

	public StaticData getItem(int position)
	{
		// Throws if position is out of range.
		return this.items.get(position);
	}

	@Override
	public int getItemCount()
	{
		return this.items != null
				? this.items.size()
				: 0;
	}

	@Override
	public void onBindViewHolder(final ViewHolder holder, int position)
	{
		final StaticData item = getItem(position);
		holder.TextView_title.setText(item.getTitle());
		// The typeface is requested from the store again on every bind.
		holder.TextView_title.setTypeface(AppServiceLocator.get().getStore().getTypeface(activity));
		holder.TextView_description.setText(item.getDescription());
		holder.TextView_description.setTypeface(AppServiceLocator.get().getStore().getTypeface(activity));

		// The listener is read at click time, so one set after binding still gets the event; the
		// item is captured at bind time.
		holder.itemView.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View view)
			{
				if (listener != null)
				{
					// Passes the whole row view, not the child view that was tapped.
					listener.onItemClick(holder.itemView, item);
				}
			}
		});
	}

	public void setOnItemClickListener(OnItemClickListener listener)
	{
		this.listener = listener;
	}

	@Override
	public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType)
	{
		View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.staticdata_list_item, parent, false);
		return new ViewHolder(view);
	}

	public static class ViewHolder extends RecyclerView.ViewHolder
	{


		@BindView(R.id.TextView_title)
		TextView TextView_title;
		@BindView(R.id.TextView_description)
		TextView TextView_description;

		public ViewHolder(View itemView)
		{
			super(itemView);
			// Fills the two TextView fields from the row view.
			ButterKnife.bind(this, itemView);
		}
	}

	public interface OnItemClickListener
	{
		public void onItemClick(View view, StaticData item);
	}

}
