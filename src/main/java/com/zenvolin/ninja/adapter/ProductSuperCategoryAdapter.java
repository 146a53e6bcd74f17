/*
 * Shows product super categories as rows with a name, an image, an optional badge, the category's
 * tags and an item count. The badge is shown for new ("1") or inactive ("0") categories, and
 * inactive ones get the coming soon background. Tapping a row reports the category's name, id and
 * type through OnSuperProductSelected, but only for active categories and only when a listener was
 * given. The info icon shows the category description in an alert with a single "Ok" button.
 */
package com.zenvolin.ninja.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.zenvolin.R;
import com.zenvolin.ninja.models.ProductCategoryModel;
import com.zenvolin.util.DialogUtils;
import com.zenvolin.util.ImageLoaderUtils;

import java.util.ArrayList;

public class ProductSuperCategoryAdapter extends RecyclerView.Adapter<ProductSuperCategoryAdapter.ProductSuperCategoryViewHolder> {

    private Context context;
    private ArrayList<ProductCategoryModel> productList;
    /**
     * May be null; row taps are then ignored.
     */
    private OnSuperProductSelected listener;

    public ProductSuperCategoryAdapter(Context context, ArrayList<ProductCategoryModel> productList, OnSuperProductSelected listener){
        this.context = context;
        this.productList = productList;
        this.listener = listener;
    }

    @NonNull
    @Override
    public ProductSuperCategoryViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.row_product_super_category, parent, false);
        return new ProductSuperCategoryViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ProductSuperCategoryViewHolder holder, int position) {
        // set super category name
        holder.tvProductName.setText(productList.get(position).getName());

        // set super category image
        ImageLoaderUtils.loadCategoryImage(productList.get(position).getImage(), holder.ivProductCategory);

        // set the product 'new','coming soon' label
        if (productList.get(position).getIsNew().equals("1") || productList.get(position).getIsActive().equals("0")) {
            // Inactive takes precedence: a category with isNew "1" and isActive "0" shows the
            // coming soon background, not the new tag.
            holder.frameLayoutNew.setVisibility(View.VISIBLE);
            if (productList.get(position).getIsActive().equals("0"))
                holder.frameLayoutNew.setBackground(context.getResources().getDrawable(R.drawable.coming_soon));
            else
                holder.frameLayoutNew.setBackground(context.getResources().getDrawable(R.drawable.new_tag));
        } else {
            holder.frameLayoutNew.setVisibility(View.GONE);
        }

        // Joins the tags with " | " between them, for example ["Veg", "Organic"] gives "Veg |
        // Organic". An empty list gives an empty string.
        StringBuilder categoryType = new StringBuilder();
        ArrayList<String> tagList = productList.get(position).getTagList();
        if(tagList.size() >0 ) {
            for (int i = 0; i < tagList.size(); i++) {
                if (i == 0) {
                    categoryType.append(tagList.get(i));
                } else {
                    categoryType.append(" | ");
                    categoryType.append(tagList.get(i));

                }
            }
        }

        // set the category type, tags joined by " | "
        holder.tvCategoryType.setText(categoryType.toString());

        // set number of items in category
        holder.tvTotalItem.setText(productList.get(position).getItemCount() + " Items");

    }

    @Override
    public int getItemCount() {
        return productList.size();
    }

    class ProductSuperCategoryViewHolder extends RecyclerView.ViewHolder {

        private FrameLayout frameLayoutNew;
        private TextView tvProductName, tvCategoryType, tvTotalItem;
        private ImageView ivProductCategory, ivProductInfo;

        public ProductSuperCategoryViewHolder(@NonNull View itemView) {
            super(itemView);

            frameLayoutNew = itemView.findViewById(R.id.frame_layout_new);
            tvProductName = itemView.findViewById(R.id.tv_product_category_name);
            ivProductCategory = itemView.findViewById(R.id.iv_product_category);
            ivProductInfo = itemView.findViewById(R.id.iv_product_info);
            tvCategoryType = itemView.findViewById(R.id.tv_category_type);
            tvTotalItem = itemView.findViewById(R.id.tv_total_item);

            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Inactive categories, which carry the coming soon badge, never reach the
                    // listener.
                    if (listener!=null && !productList.get(getAdapterPosition()).getIsActive().equals("0")) {
                        listener.onSelected(productList.get(getAdapterPosition()).getName(), productList.get(getAdapterPosition()).getId(),
                                productList.get(getAdapterPosition()).getType());
                    }
                }
            });

            ivProductInfo.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The alert is built with a null fourth argument to
                    // DialogUtils.showAlertNoCancel.
                    DialogUtils.showAlertNoCancel(context, productList.get(getAdapterPosition()).getName(),
                            productList.get(getAdapterPosition()).getDescription(), "Ok", null);
                }
            });
        }
    }

    public interface OnSuperProductSelected {
        /**
         * The third argument receives the category's type, as passed from the row click handler.
         */
        void onSelected(String superCategoryName, String superCategoryId, String from);
    }
}
