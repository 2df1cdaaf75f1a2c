/*
 * A popup listener that opens the given URL in a viewing activity when the first option is picked.
 */
package com.lanveria.entity.huodong;

import android.content.Intent;
import android.net.Uri;

import com.lanveria.common.PopupActionListener;

class DownloadDialogCallback implements PopupActionListener {
	private final String url;
	final ItemClickListener parent;

	DownloadDialogCallback(ItemClickListener parent, String url) {
		this.parent = parent;
		this.url = url;
	}

	@Override
	public void onAction(int type, int index) {
		// type is ignored. Index 0 is the only choice acted on, and a null or empty url does
		// nothing.
		if (index == 0 && url != null && !url.equals("")) {
			Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
			try {
				// If the launch fails, for example because no app can view the URL, the exception
				// is dropped without any message.
				parent.adapter.activity.startActivity(i);
			} catch (Exception e) {
			}
		}
	}
}
