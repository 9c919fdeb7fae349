package app.admin.catalog;

import com.torvitec.user.Model.Orders.Orders;

import app.ui.adapter.OrderAdapter;

/**
 * Receives a tap on an order's details (OrderClickListener casts the adapter's callback to this).
 */
public interface OrderClickHandler extends OrderAdapter.OrderClickCallback {
    void onOrderClick(int position, Orders order);
}
