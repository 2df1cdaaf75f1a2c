/*
 * Caches the five TextViews of one order row, so OrderListAdapter.getView can refill a recycled
 * row without calling findViewById again.
 */
package com.solratro;

import android.widget.TextView;

public final class OrderItemHolder {
    
    final OrderListAdapter adapter;
    
    public OrderItemHolder(OrderListAdapter adapter) {
        super();
        this.adapter = adapter;
    }
    
    TextView idText;
    TextView priceText;
    TextView timeText;
    TextView amountText;
    TextView statusText;
}
