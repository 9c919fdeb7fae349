/*
 * Binds product cards: each Products item shows its name, description, price and an image loaded
 * into two image views. Both the card and the order button get listeners holding this adapter, the
 * position, the item and the holder. Each listener casts clickCallback to ProductActivityHolder
 * and opens the add-to-cart dialog with the holder's copyImage.
 */
package app.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.util.AppUtils;

import com.github.ybq.android.spinkit.SpinKitView;
import com.torvitec.user.Model.ProductsModel.Products;
import com.torvitec.user.R;

import java.util.ArrayList;

public class ProductAdapter extends RecyclerView.Adapter<ProductAdapter.ProductViewHolder> {
    /**
     * Typed by a marker interface with no methods; both product listeners cast it to
     * ProductActivityHolder to reach its activity.
     */
    public ProductClickCallback clickCallback;
    public ArrayList<Products> items;
    public Context context;

    public ProductAdapter(ArrayList<Products> items, Context context, ProductClickCallback clickCallback) {
        this.items = items;
        this.context = context;
        this.clickCallback = clickCallback;
    }

    @NonNull
    @Override
    public ProductViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.single_product, parent, false);
        ProductViewHolder viewHolder = new ProductViewHolder(v);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull ProductViewHolder holder, int position) {

        // Binding has no catch here, so any exception propagates to RecyclerView.
        Products item = items.get(position);
        AppUtils.setText(item.getName(), holder.name);
        AppUtils.setText(item.getDescription(), holder.description);
        // The price follows a fixed label, e.g. 250 shows as Price: 250.
        AppUtils.setText("Price: " + item.getPrice(), holder.price);
        AppUtils.loadImage(item.getImage(), holder.image, this.context, holder.loader);
        // The same image is loaded into copyImage, with the same loader view as the call above;
        // the listeners pass copyImage to the dialog.
        AppUtils.loadImage(item.getImage(), holder.copyImage, this.context, holder.loader);
        // The holder is passed so the listener can read copyImage when tapped, not only when
        // bound.
        holder.card.setOnClickListener(new ProductCardClickListener(this, position, item, holder));
        // The order button leads to the same add-to-cart dialog as the card tap.
        holder.orderButton.setOnClickListener(new ProductOrderClickListener(this, position, item, holder));
    }

    @Override
    public int getItemCount() {
        return this.items.size();
    }

    /**
     * Marker interface with no methods.
     */
    public interface ProductClickCallback {
    }

    public class ProductViewHolder extends RecyclerView.ViewHolder {
        public TextView name, description, price, orderButton;
        public RelativeLayout card;
        public SpinKitView loader;
        public ImageView image, copyImage;
        public ProductViewHolder(@NonNull View itemView) {
            super(itemView);
            this.name = itemView.findViewById(R.id.productName);
            this.loader = itemView.findViewById(R.id.loaderproduct);
            this.description = itemView.findViewById(R.id.productdetail);
            this.card = itemView.findViewById(R.id.parentView);
            // copyImage and image are separate views in single_product that both show the product
            // image.
            this.copyImage = itemView.findViewById(R.id.copyproductimage);
            this.image = itemView.findViewById(R.id.productimage);
            this.price = itemView.findViewById(R.id.productPrice);
            this.orderButton = itemView.findViewById(R.id.order);

        }
    }
}
