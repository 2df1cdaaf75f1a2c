/*
 * Pops up a list of recent order records. The constructor loads them from a new GameDataStore into
 * orders, the list that OrderListAdapter reads. createPopup then inflates orderpopupwindow, sizes
 * it by its messagebg child, attaches the adapter to the order_list view and binds no buttons. No
 * action listener is passed to the base popup.
 */
package com.solratro;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.lanveria.common.BasePopup;
import com.lanveria.common.LanveriaActivity;
import com.lanveria.db.GameDataStore;
import com.lanveria.fbid.R;

import java.util.ArrayList;
import java.util.List;

public class OrderListPopupWindow extends BasePopup {

    public OrderListPopupWindow(LanveriaActivity activity) {
        super(activity, null);
        // The initial empty ArrayList is replaced here, so orders holds whatever
        // getRecentOrderRecords returns.
        orders = new GameDataStore().getRecentOrderRecords();
    }

    private ListView orderList;
    List orders = new ArrayList();
    public boolean isDismissable = false;
	@Override
    public PopupWindow createPopup() {
        PopupWindow pw = buildWindow();
        bindContent();
        bindButtons();
        return pw;
    }

    @Override
    public void prepareContent() {

    }

    public PopupWindow buildWindow() {
        LayoutInflater inflater = (LayoutInflater) getActivity()
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View contentView = inflater.inflate(R.layout.orderpopupwindow, null,
                false);
        contentView.setFocusableInTouchMode(true);
        View child = contentView.findViewById(R.id.messagebg);
        int win_height = child.getLayoutParams().height;
        int win_width = child.getLayoutParams().width;
        PopupWindow pw = new PopupWindow(contentView, win_width, win_height,
                false);
        orderList = (ListView) contentView.findViewById(R.id.order_list);
        pw.setBackgroundDrawable(new BitmapDrawable());
        return pw;
    }

    public void bindContent() {

        // bindContent needs buildWindow to have set orderList first. The adapter is given this
        // popup so it reads orders live.
        orderList.setAdapter(new OrderListAdapter(
                OrderListPopupWindow.this,
                getActivity()));

    }

    public void bindButtons() {

    }

}
