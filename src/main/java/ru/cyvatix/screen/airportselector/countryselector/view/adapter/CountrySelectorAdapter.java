/*
 * Feeds a RecyclerView from a list of CountryItem by passing view-type lookup, holder creation and
 * binding to a delegate manager that holds one header delegate and one item delegate. The adapter
 * only supplies the current list and its size; each delegate decides which items it handles and
 * how they are drawn.
 */
package ru.cyvatix.screen.airportselector.countryselector.view.adapter;

import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.hannesdorfmann.adapterdelegates4.AdapterDelegatesManager;

import java.util.ArrayList;
import java.util.List;

import ru.cyvatix.screen.airportselector.countryselector.model.CountryItem;

public class CountrySelectorAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

	public List<CountryItem> items = new ArrayList<>();
	public AdapterDelegatesManager<List<CountryItem>> delegatesManager;

	public CountrySelectorAdapter() {
		delegatesManager = new AdapterDelegatesManager<>();
		// The manager asks delegates in the order they were added and uses the first that claims
		// an item, so the header delegate is tried first.
		delegatesManager.addDelegate(new HeaderCountryDelegate());
		delegatesManager.addDelegate(new CityItemDelegate());
	}

	public void setAdapterItems(List<CountryItem> items) {
		// Keeps the caller's list itself, so later edits to that list are what the adapter reads.
		this.items = items;
	}

	@Override
	public int getItemViewType(int position) {
		return delegatesManager.getItemViewType(items, position);
	}

	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		return delegatesManager.onCreateViewHolder(parent, viewType);
	}

	@Override
	public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
		delegatesManager.onBindViewHolder(items, position, holder);
	}

	@Override
	public int getItemCount() {
		return items.size();
	}
}
