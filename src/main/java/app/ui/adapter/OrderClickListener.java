/*
 * Forwards an order's details tap to the adapter's callback, cast to OrderClickHandler, with the
 * position and order captured at bind time.
 */
package app.ui.adapter;

import android.view.View;

import app.admin.catalog.OrderClickHandler;

import com.torvitec.user.Model.Orders.Orders;

public class OrderClickListener implements View.OnClickListener {
    public final OrderAdapter adapter;
    public final int position;
    public final Orders order;

    public OrderClickListener(OrderAdapter adapter, int position, Orders order) {
        this.adapter = adapter;
        this.position = position;
        this.order = order;
    }

    /**
     * Throws ClassCastException if the callback is not an OrderClickHandler.
     */
    @Override
    public void onClick(View v) {
        ((OrderClickHandler) adapter.clickCallback).onOrderClick(position, order);
    }
}
