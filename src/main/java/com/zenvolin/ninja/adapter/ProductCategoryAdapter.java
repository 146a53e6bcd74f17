/*
 * Shows product categories as rows with an image, a name and an info icon, plus a badge for new or
 * inactive categories. Tapping an active row passes the category's name and id to the listener
 * given by the creator, while tapping the info icon shows the category description in a dialog.
 * Inactive categories, those whose isActive is "0", get the coming-soon badge and ignore row taps,
 * but their info icon still works.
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

/**
 * Adapter Class for handle product categories
 *
 */
public class ProductCategoryAdapter extends RecyclerView.Adapter<ProductCategoryAdapter.ViewHolder> {

    private Context context;
    private ArrayList<ProductCategoryModel> productList;
    /**
     * May be null, in which case row taps do nothing.
     */
    private OnProductSelected productSelectedListener;

    public ProductCategoryAdapter(Context context, ArrayList<ProductCategoryModel> productList, OnProductSelected productSelectedListener) {
        this.context = context;
        this.productList = productList;
        this.productSelectedListener = productSelectedListener;
    }

    // on Product selected Listener
    public interface OnProductSelected {
        /**
         * Receives the tapped category's name and id, in that order.
         */
        void onSelected(String productName,String productId);
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.row_rv_category, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        holder.tvProductName.setText(productList.get(position).getName());
        ImageLoaderUtils.loadCategoryImage(productList.get(position).getImage(), holder.ivProductCategory);

        // The inactive badge wins over the new tag. For example, isNew "1" with isActive "0" shows
        // coming_soon, isNew "1" with isActive "1" shows new_tag, and isNew "0" with isActive "1"
        // hides the badge.
        if(productList.get(position).getIsNew().equals("1") || productList.get(position).getIsActive().equals("0")){
            holder.frameLayoutNew.setVisibility(View.VISIBLE);
            if(productList.get(position).getIsActive().equals("0")){
                holder.frameLayoutNew.setBackground(context.getResources().getDrawable(R.drawable.coming_soon));
            }else {
                holder.frameLayoutNew.setBackground(context.getResources().getDrawable(R.drawable.new_tag));
            }
        }else {
            // Hidden explicitly so a recycled holder does not keep a badge from an earlier row.
            holder.frameLayoutNew.setVisibility(View.GONE);
        }
    }

    @Override
    public int getItemCount() {
        return productList.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        private TextView tvProductName;
        private ImageView ivProductCategory,ivProductInfo;
        private FrameLayout frameLayoutNew;
        private TextView tvTag;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            frameLayoutNew = itemView.findViewById(R.id.frame_layout_new);
            tvProductName = itemView.findViewById(R.id.tv_product_category_name);
            ivProductCategory = itemView.findViewById(R.id.iv_product_category);
            ivProductInfo = itemView.findViewById(R.id.iv_product_info);

            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // onClick of category item
                    // call interface method
                    if(productSelectedListener!=null && !productList.get(getAdapterPosition()).getIsActive().equals("0")) {
                        productSelectedListener.onSelected(productList.get(getAdapterPosition()).getName(),productList.get(getAdapterPosition()).getId());
                    }
                }
            });

            // The icon has its own click listener, so a tap on it shows the description dialog and
            // does not reach the row listener.
            ivProductInfo.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // onClick of info icon
                    // show alert diolog with the description message
                    //of that category
                    DialogUtils.showAlertNoCancel(context,
                            productList.get(getAdapterPosition()).getName(),
                            productList.get(getAdapterPosition()).getDescription(),"Ok",null);
                }
            });
        }
    }
}
