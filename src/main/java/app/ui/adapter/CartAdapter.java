/*
 * Binds cart rows: each Products item shows its name, description, unit price, selected quantity,
 * line total and image, and gets delete, increment and decrement click listeners. Each listener
 * holds this adapter and the bound position and casts the matching callback field to a concrete
 * listener class. The quantity listeners then edit the fragment's cartProducts row, refresh it and
 * call updateTotals, while delete asks for confirmation first.
 */
package app.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.util.AppUtils;

import com.github.ybq.android.spinkit.SpinKitView;
import com.torvitec.user.Model.ProductsModel.Products;
import com.torvitec.user.R;

import java.util.ArrayList;

public class CartAdapter extends RecyclerView.Adapter<CartAdapter.CartViewHolder> {
    /**
     * These callbacks are typed by method-less marker interfaces; the three cart listeners cast
     * them to CartDeleteListener, CartIncrementListener and CartDecrementListener, so the objects
     * passed in must be those classes.
     */
    public DeleteCallback deleteCallback;
    public IncrementCallback incrementCallback;
    public DecrementCallback decrementCallback;
    public ArrayList<Products> items;
    public Context context;

    public CartAdapter(ArrayList<Products> items, Context context, DeleteCallback deleteCallback, IncrementCallback incrementCallback, DecrementCallback decrementCallback) {
        this.items = items;
        this.context = context;
        this.deleteCallback=deleteCallback;
        this.incrementCallback=incrementCallback;
        this.decrementCallback=decrementCallback;
    }

    @NonNull
    @Override
    public CartViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.single_cart, parent, false);
        CartViewHolder viewHolder = new CartViewHolder(v);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull CartViewHolder holder, int position) {
        try {
            Products item = items.get(position);

            AppUtils.setText(item.getName(), holder.name);
            AppUtils.setText(item.getDescription(), holder.description);
            // The line total is unit price times selected quantity, e.g. price 120 and quantity 3
            // show Rs. 360, while the next line shows Rs. 120.
            AppUtils.setText("Rs. " + String.valueOf(item.getPrice() * item.getSelectedqantity()), holder.totalPrice);
            AppUtils.setText("Rs. " + item.getPrice(), holder.unitPrice);
            AppUtils.setText("" + item.getSelectedqantity(), holder.quantity);
            AppUtils.loadImage(item.getImage(), holder.image, this.context, holder.loader);
            // Only the delete listener receives the item, for the confirmation dialog; the
            // quantity listeners look the row up again by position in the fragment's list.
            holder.deleteButton.setOnClickListener(new DeleteCartItemListener(this, position, item));
            holder.incrementButton.setOnClickListener(new IncrementQuantityListener(this, position));
            holder.decrementButton.setOnClickListener(new DecrementQuantityListener(this, position));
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
     * Marker interfaces with no methods; they only type the constructor arguments.
     */
    public interface DeleteCallback {
    }

    public interface IncrementCallback {
    }

    public interface DecrementCallback {
    }

    public class CartViewHolder extends RecyclerView.ViewHolder {
        public TextView name, quantity, unitPrice, description, totalPrice, deleteButton;
        public ImageView image, incrementButton, decrementButton;
        public SpinKitView loader;

        public CartViewHolder(@NonNull View itemView) {
            super(itemView);
            this.name = itemView.findViewById(R.id.subCategoryName);
            this.quantity = itemView.findViewById(R.id.quantity);
            this.unitPrice = itemView.findViewById(R.id.unitPrice);
            this.description = itemView.findViewById(R.id.descrition);
            this.totalPrice = itemView.findViewById(R.id.totalAmount);
            this.incrementButton = itemView.findViewById(R.id.increment);
            this.decrementButton = itemView.findViewById(R.id.decrement);
            this.loader = itemView.findViewById(R.id.loadercart);
            this.image = itemView.findViewById(R.id.cartIMage);
            this.deleteButton = itemView.findViewById(R.id.deletefrfomCart);

        }
    }
}
