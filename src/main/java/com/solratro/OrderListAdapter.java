/*
 * Feeds the order-history ListView. Each row shows one DialogInfo from the owning popup's orders
 * list: title goes to the id column, subtitle to price, body (a millisecond timestamp) to the
 * formatted time, footer to amount, and count to a status string. Rows are recycled through an
 * OrderItemHolder kept in the view's tag.
 */
package com.solratro;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.lanveria.common.LanveriaApp;
import com.lanveria.db.DialogInfo;
import com.lanveria.fbid.R;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;

class OrderListAdapter extends BaseAdapter {
    
    
    
    final OrderListPopupWindow owner;



    private LayoutInflater inflater;

    private DateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

    private Date date = new Date();

    public OrderListAdapter(OrderListPopupWindow owner,
            Context context) {
        super();
        this.owner = owner;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        // The size is read from owner.orders on every call, so it follows whatever list the popup
        // currently holds.
        return owner.orders.size();
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

	@Override
    public View getView(int position, View convertView, ViewGroup parent) {
        OrderItemHolder holder;
        // A new row inflates order_list, sets its background once and caches its views in a
        // holder. A recycled row already carries both, so only the texts below are rewritten.
        if (convertView == null) {
            holder = new OrderItemHolder(OrderListAdapter.this);
            convertView = inflater.inflate(R.layout.order_list, null);
            convertView.setBackgroundResource(R.drawable.dtht_1);
            holder.idText = (TextView) convertView.findViewById(R.id.hall_t1);
            holder.priceText = (TextView) convertView
                    .findViewById(R.id.hall_t2);
            holder.timeText = (TextView) convertView.findViewById(R.id.hall_t3);
            holder.amountText = (TextView) convertView
                    .findViewById(R.id.hall_t4);
            holder.statusText = (TextView) convertView
                    .findViewById(R.id.hall_t5);

            convertView.setTag(holder);
        } else {
            holder = (OrderItemHolder) convertView.getTag();
        }

        holder.idText.setText(String
                .valueOf(((DialogInfo) owner.orders.get(position))
                        .getTitle()));
        holder.priceText.setText(String
                .valueOf(((DialogInfo) owner.orders.get(position))
                        .getSubtitle()));

        // getBody must hold a decimal count of milliseconds since the epoch; anything else makes
        // Long.parseLong throw NumberFormatException and the row fails to draw. The single Date
        // field is reset for each row instead of allocating a new one.
        date.setTime(Long.parseLong(((DialogInfo) owner.orders.get(position))
                        .getBody()));
        holder.timeText.setText(dateFormat.format(date));

        holder.amountText.setText(String
                .valueOf(((DialogInfo) owner.orders.get(position))
                        .getFooter()));

        String text;
        // Status codes map as follows: 5 or 6 to need_confirm, -1 to out_time_failed, 7 to
        // lanveria_cach_less, and every other value to pay_failed. For example, a count of 3 shows
        // pay_failed.
        switch (((DialogInfo) owner.orders.get(position))
                .getCount()) {
        case 5:
        case 6:
            text = LanveriaApp.getInstance().getApplicationContext()
                    .getString(R.string.need_confirm);
            break;
        case -1:
            text = LanveriaApp.getInstance().getApplicationContext()
                    .getString(R.string.out_time_failed);
            break;
        case 7:
            text = LanveriaApp.getInstance().getApplicationContext()
                    .getString(R.string.lanveria_cach_less);
            break;
        default:
            text = LanveriaApp.getInstance().getApplicationContext()
                    .getString(R.string.pay_failed);
            break;
        }

        holder.statusText.setText(text);
        return convertView;
    }
}
