/*
 * Binds the product lines of one order: each Products item shows its name, description, price,
 * quantity and a line total of quantity times price. The rows take no click listeners, and a
 * failure while binding shows the error_String message instead of throwing.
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

import com.torvitec.user.Model.Orders.Products;
import com.torvitec.user.R;

import java.util.ArrayList;

public class OrderDetailsAdapter extends RecyclerView.Adapter<OrderDetailsAdapter.OrderDetailsViewHolder> {
    public ArrayList<Products> items;
    public Context context;

    /**
     * Only the list and context are kept for binding.
     */
    public OrderDetailsAdapter(ArrayList<Products> items, Context context, OrderDetailsCallback orderDetailsCallback) {
        this.items = items;
        this.context = context;

    }

    @NonNull
    @Override
    public OrderDetailsViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.single_order_details, parent, false);
        OrderDetailsViewHolder viewHolder = new OrderDetailsViewHolder(v);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull OrderDetailsViewHolder holder, int position) {
        try {
            Products product = items.get(position);
            AppUtils.setText(product.getName(), holder.name);
            AppUtils.setText(product.getDescription(), holder.description);
            // Price and quantity are appended to fixed labels, e.g. price 150 shows as Price Of
            // Order 150.
            AppUtils.setText("Price Of Order " + product.getPrice(), holder.price);
            AppUtils.setText("Quantity Of Order " + product.getQuantity(), holder.quantity);
            // Line total is quantity times price; quantity 2 and price 150 give Total Of Order Rs.
            // 300.
            AppUtils.setText("Total Of Order Rs. " + (product.getQuantity() * product.getPrice()), holder.total);

        } catch (Exception e) {
            // Any exception during binding shows the error_String message; views set before the
            // failure keep their new values.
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
    public interface OrderDetailsCallback {
    }

    public class OrderDetailsViewHolder extends RecyclerView.ViewHolder {
        public TextView name, quantity, price, description, total;

        public OrderDetailsViewHolder(@NonNull View itemView) {
            super(itemView);
            this.name = itemView.findViewById(R.id.orderitemName);
            this.price = itemView.findViewById(R.id.price);
            this.description = itemView.findViewById(R.id.orderitemDes);
            this.quantity = itemView.findViewById(R.id.Quantity);
            this.total = itemView.findViewById(R.id.totalAmount);

        }
    }
}
