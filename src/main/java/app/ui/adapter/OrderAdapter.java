/*
 * Binds order rows: each Orders item shows its order number, status, creation date and a total of
 * grand total plus delivery charges. Its details control gets an OrderClickListener holding this
 * adapter, the position and the item. That listener casts clickCallback to OrderClickHandler on
 * tap.
 */
package app.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.util.AppUtils;

import com.torvitec.user.Model.Orders.Orders;
import com.torvitec.user.R;

import java.util.ArrayList;

public class OrderAdapter extends RecyclerView.Adapter<OrderAdapter.OrderViewHolder> {
    /**
     * Typed by a marker interface with no methods; OrderClickListener casts it to
     * OrderClickHandler, so the object passed in must be one.
     */
    public OrderClickCallback clickCallback;
    public ArrayList<Orders> items;
    public Context context;

    public OrderAdapter(ArrayList<Orders> items, Context context, OrderClickCallback clickCallback) {
        this.items = items;
        this.context = context;
        this.clickCallback = clickCallback;
    }

    @NonNull
    @Override
    public OrderViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.single_order, parent, false);
        OrderViewHolder viewHolder = new OrderViewHolder(v);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull OrderViewHolder holder, int position) {
        try {
            Orders item = items.get(position);

            // The order number is wrapped in parentheses after the label, e.g. 1042 shows as Order
            // Id  (1042).
            AppUtils.setText("Order Id  (" + item.getOrder_number() + ")", holder.orderId);
            AppUtils.setText(item.getStatus(), holder.status);
            AppUtils.setDate(holder.date, item.getCreated_at());
            // The inner parentheses make the two amounts combine before the prefix is joined; if
            // both are numbers, 500 and 50 give Rs. 550, not Rs. 50050.
            AppUtils.setText("Rs. " + (item.getGrand_total() + item.getDelivery_charges()), holder.total);
            // Captures the position and item of this binding for the details tap.
            holder.detailsButton.setOnClickListener(new OrderClickListener(this, position, item));

        } catch (Exception e) {
            // Any exception during binding shows the error_String message; fields set earlier in
            // the row keep their values.
            AppUtils.showMessage(this.context.getResources().getString(R.string.error_String), this.context);
        }
    }

    @Override
    public int getItemCount() {
        return this.items.size();
    }

    /**
     * Marker interface with no methods.
     */
    public interface OrderClickCallback {
    }

    public class OrderViewHolder extends RecyclerView.ViewHolder {
        public TextView date, orderId, status, total, detailsButton;

        public OrderViewHolder(@NonNull View itemView) {
            super(itemView);
            this.date = itemView.findViewById(R.id.orderDate);
            this.status = itemView.findViewById(R.id.status);
            this.orderId = itemView.findViewById(R.id.orderid);
            this.total = itemView.findViewById(R.id.totalAmount);
            this.detailsButton = itemView.findViewById(R.id.detailsTxt);

        }
    }
}
