/*
 * A grid adapter for ExpressionPopupWindow that shows one image per expression resource id. The
 * set comes from the tab named by the static ExpressionPopupWindow.selectedTab: 0 gives the q set,
 * 1 the m set, 2 the b set, and any other value the q set. Tab 1 and tab 2 images get a grayscale
 * filter unless the owner's state is one of the values that tab allows.
 */
package com.solratro;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.lanveria.common.GraphicsCache;

/**
 * 图片适配器
 * 
 */
public class ExpressionPopupWindow$ImageAdapter extends BaseAdapter {
	final ExpressionPopupWindow owner;
	private Context mContext;

	public ExpressionPopupWindow$ImageAdapter(ExpressionPopupWindow pwindow, Context context) {
		owner = pwindow;
		mContext = context;
	}

	@Override
	public int getCount() {
		int count = 0;
		// Tab 3 and any other value fall to the q set, both here and in getView, so the count and
		// the rows stay in step.
		switch (ExpressionPopupWindow.selectedTab) {
			case 0:
				count = owner.qExpressionIds.length;
				break;
			case 1:
				count = owner.mExpressionIds.length;
				break;
			case 2:
				count = owner.bExpressionIds.length;
				break;
			default:
				count = owner.qExpressionIds.length;
				break;
		}
		return count;
	}

	@Override
	public Object getItem(int position) {
		// Both the item and its id are just the position.
		return position;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ImageView imageView = null;
		// A new ImageView is set up only when there is no recycled view to reuse.
		if (convertView == null) {
			imageView = new ImageView(mContext);
			imageView.setAdjustViewBounds(true);
			imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
			imageView.setPadding(1, 1, 1, 1);
		} else {
			imageView = (ImageView) convertView;
		}
		switch (ExpressionPopupWindow.selectedTab) {
			case 0:
				imageView.setImageResource(owner.qExpressionIds[position]);
				break;
			case 1: {
				// Tab 1 stays in full color only for state 1 or 3, the states where mvip is
				// positive. States 0 and 2 get grayscale.
				if (((owner.state != 1) && (owner.state != 3))) {
					imageView.setColorFilter(GraphicsCache.getGrayscaleFilter());
				}
				imageView.setImageResource(owner.mExpressionIds[position]);
				break;
			}
			case 2: {
				// Tab 2 stays in full color only for state 2 or 3, the states where mpamount is
				// positive. States 0 and 1 get grayscale.
				if (((owner.state != 3) && (owner.state != 2))) {
					imageView.setColorFilter(GraphicsCache.getGrayscaleFilter());
				}
				imageView.setImageResource(owner.bExpressionIds[position]);
				break;
			}
			default:
				imageView.setImageResource(owner.qExpressionIds[position]);
				break;
		}
		return imageView;
	}
}
