/*
 * Binds cart products to RecyclerView rows and lets the user change each row's quantity in place.
 * The adapter holds a reference to the caller's list, so removing a row here also removes it from
 * that list. Each change is also written to the shared CartUtils.cartHashMap, keyed by variant id.
 * After every add or remove tap that passes the position check, the listener receives
 * CartUtils.cartCounter so a toolbar badge can refresh. When callerType is 2, rows become
 * read-only: the add and remove controls are hidden and a quantity label is shown instead.
 */
package com.zenvolin.ninja.adapter;

import android.content.Context;
import android.graphics.Paint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import com.zenvolin.R;
import com.zenvolin.ninja.interfaces.CartCounterChangeListener;
import com.zenvolin.ninja.models.ProductModel;
import com.zenvolin.ninja.models.ProductVariantModel;
import com.zenvolin.ninja.utils.CartUtils;
import com.zenvolin.util.ImageLoaderUtils;

import java.util.List;

public class ShoppingBagAdapter extends RecyclerView.Adapter<ShoppingBagAdapter.ViewHolder> {

    private Context context;
    private CartCounterChangeListener listener;
    private List<ProductModel> cartList;
    /**
     * Only the value 2 is ever tested. The ViewHolder constructor and onBindViewHolder both read
     * it, and rows for any other value keep their editable controls.
     */
    private int callerType;

    public ShoppingBagAdapter(Context context, List<ProductModel> cartList, CartCounterChangeListener listener, int callerType) {
        this.context = context;
        this.cartList = cartList;
        this.listener = listener;
        this.callerType = callerType;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // Inflating with attachToRoot false lets the parent supply layout params without attaching
        // the row, because RecyclerView attaches rows itself.
        View rowView = LayoutInflater.from(context).inflate(R.layout.row_shopping, parent, false);
        ViewHolder viewHolder = new ViewHolder(rowView);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {

        ImageLoaderUtils.loadRectImage(cartList.get(position).getImage(), holder.itemImage);

        holder.tvItemName.setText(cartList.get(position).getProductName());
        holder.tvProductTag.setText(cartList.get(position).getProductTag());
        holder.tvOldMRP.setText(" " + cartList.get(position).getProductMRP());
        holder.tvSellingMRP.setText("OUR PRICE " + cartList.get(position).getProductSellingPrice());
        // Prefixing "" turns the int into a CharSequence. setText with a bare int would look it up
        // as a string resource id instead.
        holder.tvCountItem.setText("" + cartList.get(position).getCount());

        // Only the exact string "1" marks a product as veg. Any other value shows the non-veg
        // icon.
        if (cartList.get(position).getIsVeg().equals("1")){
            holder.productVegType.setImageDrawable(context.getResources().getDrawable(R.drawable.svg_veg));
        } else {
            holder.productVegType.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_non_veg));
        }

        // Show name of the product variant
        holder.tvVariantName.setText(cartList.get(position).getUnitName());

        // The quantity label is filled only in the one mode where the ViewHolder constructor made
        // it visible.
        if(callerType == 2) {
            holder.tvQuantity.setText("Qty. "+ cartList.get(position).getCount());
        }
    }

    @Override
    public int getItemCount() {

        return cartList.size();
    }

    /**
     * This is a non-static inner class, so click handling reads the adapter's cartList, context,
     * listener and callerType directly.
     */
    public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {


        ImageView itemImage, productVegType, ivAddItem, ivRemoveItem;
        TextView tvItemName, tvProductTag, tvCountItem, tvOldMRP, tvSellingMRP, tvVariantName, tvQuantity;

        public ViewHolder(View v) {
            super(v);
            tvItemName = v.findViewById(R.id.tv_item_name);
            tvOldMRP = v.findViewById(R.id.old_mrp_text);
            tvProductTag = v.findViewById(R.id.tv_product_tag);
            tvSellingMRP = v.findViewById(R.id.tv_selling_mrp);
            ivAddItem = v.findViewById(R.id.iv_add_item);
            ivRemoveItem = v.findViewById(R.id.iv_remove_item);
            tvCountItem = v.findViewById(R.id.tv_count_item);
            itemImage = v.findViewById(R.id.item_image);
            productVegType = v.findViewById(R.id.product_veg_type);
            tvVariantName = v.findViewById(R.id.tv_variant_name);
            tvQuantity = v.findViewById(R.id.tv_variant_quantity);

            // The strike-through flag stays on the view across rebinds, so it is set once when the
            // holder is created.
            strikeThroughText(tvOldMRP);

            ivRemoveItem.setOnClickListener(this);
            ivAddItem.setOnClickListener(this);

            // Because callerType is fixed for the adapter, hiding the add/remove layout here
            // applies to every row it creates.
            if(callerType == 2) {
                v.findViewById(R.id.add_remove_layout).setVisibility(View.GONE);
                tvQuantity.setVisibility(View.VISIBLE);
            }
        }

        @Override
        public void onClick(View view) {
            switch (view.getId()) {
                case R.id.iv_add_item:
                    // getAdapterPosition returns NO_POSITION while the holder is detached or its
                    // position is pending after a data change. Indexing cartList with it would
                    // fail, so the tap is ignored.
                    if (getAdapterPosition() == RecyclerView.NO_POSITION) {
                        break;
                    }

                    int count = cartList.get(getAdapterPosition()).getCount() + 1;

                    // With a per-order limit of 3 and a current count of 3, count becomes 4. Since
                    // 4 > 3, only the toast is shown and nothing is stored.
                    if (count > cartList.get(getAdapterPosition()).getPerOrderQuantity()) {

                        String message = "You can add only " + cartList.get(getAdapterPosition()).getPerOrderQuantity()
                                + " units of this product in a single order.";
                        Toast.makeText(context, message, Toast.LENGTH_SHORT).show();

                    } else {
                        try {
                            // The product count and its selected variant's count are kept equal.
                            // The map receives the result of clone() on the product rather than
                            // the list entry itself.
                            cartList.get(getAdapterPosition()).setCount(count);
                            cartList.get(getAdapterPosition()).getVariantModels().get(cartList.get(getAdapterPosition()).getSelectedVariantPosition()).setVariantCount(count);
                            CartUtils.cartHashMap.put(cartList.get(getAdapterPosition()).getVariantId(), (ProductModel) cartList.get(getAdapterPosition()).clone());

                            tvCountItem.setText("" + count);

                            // Update cart counter in home toolbar
                            if (listener != null) {
                                listener.onCartItemTextChanged(CartUtils.cartCounter);
                            }

                        } catch (Exception e) {
                            // Any exception during these updates empties the whole cart through
                            // CartUtils.clearCart.
                            e.printStackTrace();
                            CartUtils.clearCart(context);
                        }
                    }
                    break;

                case R.id.iv_remove_item:
                    if (getAdapterPosition() == RecyclerView.NO_POSITION) {
                        break;
                    }
                    try {
                        // The map entry is written before the zero check and removed again if the
                        // count fell below 1. For example, count 1 gives 0, so the product leaves
                        // both the map and the list, and cartCounter drops by one.
                        int countRemove = cartList.get(getAdapterPosition()).getCount() - 1;// Minus from last count
                        cartList.get(getAdapterPosition()).setCount(countRemove);
                        cartList.get(getAdapterPosition()).getVariantModels().get(cartList.get(getAdapterPosition()).getSelectedVariantPosition()).setVariantCount(countRemove);

                        // Update item quantity if greater than 0 otherwise remove the product
                        CartUtils.cartHashMap.put(cartList.get(getAdapterPosition()).getVariantId(), cartList.get(getAdapterPosition()));
                        tvCountItem.setText("" + countRemove);

                        if (countRemove < 1) {
                            CartUtils.cartHashMap.remove(cartList.get(getAdapterPosition()).getVariantId());
                            cartList.remove(getAdapterPosition());
                            // cartCounter changes only when a whole line is removed, so a plain
                            // quantity change passes it on unchanged.
                            CartUtils.cartCounter -= 1;
                            // Removing an item shifts the positions of later rows, so every row is
                            // rebound.
                            notifyDataSetChanged();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        CartUtils.clearCart(context);
                    }
                    // Update cart counter in home toolbar
                    if (listener != null) {
                        listener.onCartItemTextChanged(CartUtils.cartCounter);
                    }
                    break;
            }
        }
    }

    private void strikeThroughText(TextView price) {
        // OR-ing the flag keeps the TextView's existing paint flags.
        price.setPaintFlags(price.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
    }
}
