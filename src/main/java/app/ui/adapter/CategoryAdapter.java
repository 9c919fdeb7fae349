/*
 * Binds category tiles: each Categories item shows its name and an image loaded with the tile's
 * loader view. Tapping the card runs a CategoryClickListener built with this adapter, the bound
 * position and the item. That listener casts clickCallback to CategoryClickHandler, so the
 * callback passed to the constructor must be one.
 */
package app.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import app.util.AppUtils;

import com.github.ybq.android.spinkit.SpinKitView;
import com.torvitec.user.Model.Category.Categories;
import com.torvitec.user.R;

import java.util.ArrayList;

public class CategoryAdapter extends RecyclerView.Adapter<CategoryAdapter.CategoryViewHolder> {
    /**
     * Typed by a marker interface with no methods; CategoryClickListener casts it to
     * CategoryClickHandler on each tap.
     */
    public CategoryClickCallback clickCallback;
    public ArrayList<Categories> items;
    public Context context;

    public CategoryAdapter(ArrayList<Categories> items, Context context, CategoryClickCallback clickCallback) {
        this.items = items;
        this.context = context;
        this.clickCallback = clickCallback;
    }

    @NonNull
    @Override
    public CategoryViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.single_category, parent, false);
        CategoryViewHolder viewHolder = new CategoryViewHolder(v);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull CategoryViewHolder holder, int position) {
        // Binding has no catch here, so an exception from the item or AppUtils propagates to
        // RecyclerView.
        Categories item = items.get(position);

        AppUtils.setText(item.getName(), holder.name);
        AppUtils.loadImage(item.getImage(), holder.image, this.context, holder.loader);
        // The position and item are fixed when the row is bound; a new listener replaces the old
        // one each time a holder is rebound.
        holder.card.setOnClickListener(new CategoryClickListener(this, position, item));

    }

    @Override
    public int getItemCount() {
        return this.items.size();
    }

    public interface CategoryClickCallback {
    }

    public class CategoryViewHolder extends RecyclerView.ViewHolder {
        public TextView name;
        public ImageView image;
        public SpinKitView loader;
        public CardView card;

        public CategoryViewHolder(@NonNull View itemView) {
            super(itemView);
            this.name = itemView.findViewById(R.id.categoryName);
            this.image = itemView.findViewById(R.id.categoryImage);
            this.loader = itemView.findViewById(R.id.loadercategory);
            // The card is the view with id parent in single_category.
            this.card = itemView.findViewById(R.id.parent);

        }
    }
}
