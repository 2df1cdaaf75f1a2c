/*
 * Base class for popups shown over the activity's decor view. A subclass builds the PopupWindow in
 * createPopup, which is called once and then cached, and fills it in prepareContent on every
 * showAt. bindClick maps view ids to ClickTargets. onClick looks up the clicked view, closes the
 * popup if that target asks for it, and reports popupId and the target's id to the
 * PopupActionListener.
 */
package com.lanveria.common;

import android.view.View;
import android.widget.PopupWindow;

import java.util.HashMap;

public abstract class BasePopup implements View.OnClickListener {

    public static final int MODE_CLOSE_ON_CLICK = 1;
	public static final int MODE_NORMAL = 0;

	/**
	 * Keyed by the bound view's getId(), so binding a second view with the same id replaces the
	 * first entry.
	 */
	HashMap clickTargets;

    public PopupWindow.OnDismissListener dismissListener;
	private PopupActionListener callback;
	protected int popupId;
	protected PopupWindow popupWindow;
	LanveriaActivity activity;

	public BasePopup(LanveriaActivity activity2, PopupActionListener callBack) {
        clickTargets = new HashMap();
        dismissListener = new PopupDismissListener(this);
		activity = activity2;
		callback = callBack;
		popupWindow = null;
	}

	public abstract PopupWindow createPopup();

	public abstract void prepareContent();
	
	/**
	 * If createPopup returns null, nothing is shown. If the popup is already showing, only
	 * prepareContent runs. Otherwise the popup is shown unfocusable, then set to autoFocus, and
	 * update() applies that change.
	 */
	public void showAt(int gravity, int x, int y , boolean autoFocus){
		if (activity.isFinishing()) return ;

		if (popupWindow == null) {
			popupWindow = createPopup();
		}
		if (popupWindow != null) {
			prepareContent();
		}
		if (popupWindow != null && !popupWindow.isShowing()) {
			popupWindow.setOnDismissListener(dismissListener);
			popupWindow.setFocusable(false);
			popupWindow.showAtLocation(activity.getWindow().getDecorView(), gravity, x,
					y);
			popupWindow.setFocusable(autoFocus);
			popupWindow.update();
		}
	}
	
	public void bindClick(View anchor, boolean closeOnClick, int id){
	    anchor.setOnClickListener(this);
	    ClickTarget clickTarget = new ClickTarget(this);
	    clickTarget.id =  id;
	    clickTarget.closeOnClick = closeOnClick;
	    clickTargets.put(anchor.getId(), clickTarget);
	}

	public LanveriaActivity getActivity() {
		return activity;
	}

	public PopupWindow getPopupWindow() {
		return popupWindow;
	}

	public void close() {
		if (popupWindow != null && popupWindow.isShowing()) {
			popupWindow.dismiss();
		}
	}

	@Override
	public void onClick(View v) {
	    if (ClickFilter.isMultipleClick()) return;
	    if ( !clickTargets.containsKey(v.getId())) return;
	    
	    ClickTarget clicktarget = (ClickTarget)clickTargets.get(v.getId());
	    if (clicktarget.closeOnClick)
            close();

        if (callback!=null){
            callback.onAction(popupId,clicktarget.id);
	    }
	}
	/**
	 * popupId is what onAction receives and what the dismiss listener passes to removePanel. It
	 * stays 0 unless set here.
	 */
	public void setId(int popid){
	    this.popupId = popid;
	}
}
