/*
 * Binds subcategory tiles: each subcategories Categories item shows its name and an image loaded
 * with the tile's loader view. Tapping the card runs a SubcategoryClickListener holding this
 * adapter, the position and the item. That listener casts clickCallback to
 * SubcategoryClickHandler, and any exception while binding shows the error_String message.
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
import com.torvitec.user.Model.subcategoriesModels.Categories;
import com.torvitec.user.R;

import java.util.ArrayList;

public class SubcategoryAdapter extends RecyclerView.Adapter<SubcategoryAdapter.SubcategoryViewHolder> {
    /**
     * Typed by a marker interface with no methods; SubcategoryClickListener casts it to
     * SubcategoryClickHandler, so the object passed in must be one.
     */
    public SubcategoryClickCallback clickCallback;
    public ArrayList<Categories> items;
    public Context context;
    public SubcategoryAdapter(ArrayList<Categories> items, Context context, SubcategoryClickCallback clickCallback) {
        this.items = items;
        this.context = context;
        this.clickCallback = clickCallback;
    }

    @NonNull
    @Override
    public SubcategoryViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.single_subcategory, parent, false);
        SubcategoryViewHolder viewHolder = new SubcategoryViewHolder(v);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull SubcategoryViewHolder holder, int position) {
        try {
            Categories item = items.get(position);

            AppUtils.setText(item.getName(), holder.name);
            // The listener is set before the image load, so the tile stays tappable even if
            // loadImage throws; if setText throws first, no new listener is set.
            holder.card.setOnClickListener(new SubcategoryClickListener(this, position, item));
            AppUtils.loadImage(item.getImage(), holder.image, this.context, holder.loader);
        } catch (Exception e) {
            // Any exception during binding shows the error_String message instead of propagating.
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
    public interface SubcategoryClickCallback {
    }

    public class SubcategoryViewHolder extends RecyclerView.ViewHolder {
        public TextView name;
        public CardView card;
        public ImageView image;
        public SpinKitView loader;

        public SubcategoryViewHolder(@NonNull View itemView) {
            super(itemView);
            this.name = itemView.findViewById(R.id.categoryName);
            // The card uses parentLayout, and the image and loader use the manufacturer ids of
            // single_subcategory.
            this.card = itemView.findViewById(R.id.parentLayout);
            this.image = itemView.findViewById(R.id.manufacturerImage);
            this.loader = itemView.findViewById(R.id.loadermanufacturer);
        }
    }
}
