/*
 * Supplies HelpGallerysActivity's pages, one item per layout id in layoutIds, and inflates a page
 * when no recycled view is given. layoutIds must be set before the adapter is queried, so onCreate
 * calls initLayoutIds before setAdapter.
 */
package com.lanveria.entity.help;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

class HelpGalleryAdapter extends BaseAdapter {
	final HelpGallerysActivity activity;
	private LayoutInflater inflater;
	public HelpGalleryAdapter(HelpGallerysActivity helpGallerysActivity,Context context) {
		activity = helpGallerysActivity;
		inflater = LayoutInflater.from(context);
	}

	@Override
	public int getCount() {
		return activity.layoutIds.length;
	}

	@Override
	public Object getItem(int position) {
		return activity.layoutIds[position];
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View view = convertView;
		if(view == null)
			view = inflater.inflate(activity.layoutIds[position], null);
		return view;
	}
}
