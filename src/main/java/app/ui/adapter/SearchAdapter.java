/*
 * Binds search results: each search Products item shows its name, description, price and an image
 * loaded with the row's loader view. Tapping the card runs a SearchClickListener holding this
 * adapter, the position and the item. That listener casts clickCallback to
 * SearchActivity.SearchClickHandler and forwards the tap to it.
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
import com.torvitec.user.Model.SearchModels.Products;
import com.torvitec.user.R;

import java.util.ArrayList;

public class SearchAdapter extends RecyclerView.Adapter<SearchAdapter.SearchViewHolder> {
    /**
     * Must be a SearchActivity.SearchClickHandler at tap time, or SearchClickListener's cast
     * throws.
     */
    public SearchClickCallback clickCallback;
    public ArrayList<Products> items;
    public Context context;
    public SearchAdapter(ArrayList<Products> items, Context context, SearchClickCallback clickCallback) {
        this.items = items;
        this.context = context;
        this.clickCallback = clickCallback;
    }

    @NonNull
    @Override
    public SearchAdapter.SearchViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.single_search, parent, false);
        SearchAdapter.SearchViewHolder viewHolder = new SearchAdapter.SearchViewHolder(v);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull SearchAdapter.SearchViewHolder holder, int position) {

        // Binding has no catch here, so an exception from the item or AppUtils propagates to
        // RecyclerView.
        Products item = items.get(position);
        AppUtils.setText(item.getName(), holder.name);
        AppUtils.setText(item.getDescription(), holder.description);
        // The price follows a fixed label, e.g. 250 shows as Price: 250.
        AppUtils.setText("Price: " + item.getPrice(), holder.price);
        AppUtils.loadImage(item.getImage(), holder.image, this.context, holder.loader);
        // The listener keeps the position and item of this binding; rebinding the holder replaces
        // it.
        holder.card.setOnClickListener(new SearchClickListener(this, position, item));
    }

    @Override
    public int getItemCount() {
        return this.items.size();
    }
    /**
     * Marker interface with no methods. SearchClickListener casts it to
     * SearchActivity.SearchClickHandler.
     */
    public interface SearchClickCallback {
    }

    public class SearchViewHolder extends RecyclerView.ViewHolder {
        /**
         * The row reads the same view ids as the product card (productName, productdetail,
         * productPrice, productimage, parentView, loaderproduct), with no order button or second
         * image.
         */
        public TextView name,  description, price ;
        public RelativeLayout card;
        public SpinKitView loader;
        public ImageView image;

        public SearchViewHolder(@NonNull View itemView) {
            super(itemView);
            this.name = itemView.findViewById(R.id.productName);
            this.loader = itemView.findViewById(R.id.loaderproduct);
            this.description = itemView.findViewById(R.id.productdetail);
            this.card = itemView.findViewById(R.id.parentView);
            this.image = itemView.findViewById(R.id.productimage);
            this.price = itemView.findViewById(R.id.productPrice);

        }
    }
}
