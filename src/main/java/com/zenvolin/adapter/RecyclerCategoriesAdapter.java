/*
 * Shows a grid of categories, each cell with an image, a name and a selection marker, and lets the
 * user toggle cells by tapping. A tap flips the model's selected flag and adds or removes that
 * category's id in a list that getSelectedCategoriesList exposes. On bind, the flag decides
 * whether the marker shows. The id list starts empty and changes only through taps, so models
 * already flagged as selected when passed in are not in it.
 */
package com.zenvolin.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.zenvolin.R;
import com.zenvolin.model.CategoryModel;
import com.zenvolin.util.ImageLoaderUtils;

import java.util.ArrayList;

public class RecyclerCategoriesAdapter extends RecyclerView.Adapter<RecyclerCategoriesAdapter.CategoryViewHolder> {
    private Context context;
    private ArrayList<CategoryModel> arrayList;
    /**
     * Category ids in tap order; remove(Object) takes out the first equal string, so a deselect
     * undoes the matching select.
     */
    private ArrayList<String> selectedCategoriesList;

    public RecyclerCategoriesAdapter(Context context, ArrayList<CategoryModel> arrayList) {
        this.context = context;
        this.arrayList = arrayList;
        selectedCategoriesList = new ArrayList<>();
    }

    @NonNull
    @Override
    public CategoryViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.single_grid_category_item, parent, false);
        return new CategoryViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull CategoryViewHolder holder, int position) {

        // Any exception while binding is printed and swallowed, so the row keeps whatever its
        // recycled views last showed.
        try {
            holder.categoryName.setText(arrayList.get(position).getCategory());
            ImageLoaderUtils.loadCategoryImage(arrayList.get(position).getImage(), holder.imageView);


            // Both branches are needed because holders are reused, and a marker left visible by an
            // earlier row would otherwise carry over.
            if (arrayList.get(position).isSelected())
                holder.selectedImage.setVisibility(View.VISIBLE);
            else holder.selectedImage.setVisibility(View.GONE);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    public int getItemCount() {
        return arrayList.size();
    }


    class CategoryViewHolder extends RecyclerView.ViewHolder {
        ImageView imageView;
        TextView categoryName;
        ImageView selectedImage;

        public CategoryViewHolder(@NonNull View itemView) {
            super(itemView);
            imageView = itemView.findViewById(R.id.image_view_single_category_grid);
            selectedImage = itemView.findViewById(R.id.selected_image);
            categoryName = itemView.findViewById(R.id.tv_category_name);

            // Toggles the selection of the tapped category and keeps the selected id list in sync
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A tap that lands while the item is being removed or laid out has no
                    // position, and indexing the list with -1 would throw.
                    if (getAdapterPosition() == RecyclerView.NO_POSITION) return;
                    if (arrayList.get(getAdapterPosition()).isSelected()) {
                        arrayList.get(getAdapterPosition()).setSelected(false);
                        selectedCategoriesList.remove(arrayList.get(getAdapterPosition()).getCategoryId());
                        // Rebinds every row so the marker follows the flag just changed; only one
                        // row differs, but all are refreshed.
                        notifyDataSetChanged();
                    } else {
                        arrayList.get(getAdapterPosition()).setSelected(true);
                        selectedCategoriesList.add(arrayList.get(getAdapterPosition()).getCategoryId());
                        notifyDataSetChanged();
                    }

                }
            });
        }
    }

    /**
     * Returns the adapter's own list instance, so later taps also change what a caller already
     * holds.
     */
    public ArrayList<String> getSelectedCategoriesList() {
        return selectedCategoriesList;
    }
}
