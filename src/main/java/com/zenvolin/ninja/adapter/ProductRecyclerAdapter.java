/*
 * Shows products as list rows, each with a spinner of unit variants and controls for changing how
 * many units of the chosen variant are in the cart. onBindViewHolder fills a row from the
 * ProductModel at its position and attaches a spinner listener; each selection copies that
 * variant's price, ids, count and limits onto the model. ViewHolder.onClick reads those copied
 * fields to add or remove units. It writes the new count to both the model and its selected
 * variant, stores a clone in CartUtils.cartHashMap under the variant id, adjusts the shared
 * CartUtils.cartCounter and reports the counter through the listener. The constructor keeps the
 * caller's list reference, and its models are changed in place.
 */
package com.zenvolin.ninja.adapter;

import android.content.Context;
import android.graphics.Paint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.zenvolin.R;
import com.zenvolin.ninja.fragment.ProductInfoDialog;
import com.zenvolin.ninja.interfaces.CartCounterChangeListener;
import com.zenvolin.ninja.models.ProductModel;
import com.zenvolin.ninja.models.ProductVariantModel;
import com.zenvolin.ninja.utils.CartUtils;
import com.zenvolin.util.ImageLoaderUtils;

import java.util.ArrayList;
import java.util.List;

public class ProductRecyclerAdapter extends RecyclerView.Adapter<ProductRecyclerAdapter.ViewHolder> {

    /**
     * Used for inflation, resources and toasts. It is also cast to AppCompatActivity when the info
     * dialog is opened, so that click needs an AppCompatActivity here.
     */
    private Context context;
    /**
     * Called with CartUtils.cartCounter after add and remove clicks. It is called without a null
     * check, so it must not be null.
     */
    private CartCounterChangeListener cartCounterChangeListener;
    /**
     * The spinner listener and the click handler change its ProductModel items in place, so the
     * caller's list reflects selections and counts.
     */
    private List<ProductModel> productList;

    public ProductRecyclerAdapter(Context context, CartCounterChangeListener cartCounterChangeListener, List<ProductModel> productList) {
        this.context = context;
        this.cartCounterChangeListener = cartCounterChangeListener;
        this.productList = productList;
    }

    /**
     * Click listeners are attached once in the ViewHolder constructor, so binding only sets
     * content and the spinner listener.
     */
    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // Inflate the product row layout
        View view = LayoutInflater.from(context).inflate(R.layout.row_ptoduct, parent, false);
        // Return a new holder instance
        return new ProductRecyclerAdapter.ViewHolder(view);
    }

    /**
     * Sets the static fields of the row, then attaches the spinner listener and restores the
     * stored variant. The price, count and add/counter views are filled only inside that listener,
     * once the spinner reports a selection.
     */
    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {

        // Index 0 is kept when the product has no variants, where the spinner holds only the "NA"
        // entry.
        int spinnerSelectedPosition = 0;
        // Tells RecyclerView not to reuse this holder's views for another position while it is
        // held.
        holder.setIsRecyclable(false);

        // set product image
        ImageLoaderUtils.loadRectImage(productList.get(position).getImage(), holder.productImage);

        // set product name
        holder.tvProductName.setText(productList.get(position).getProductName());

        // set product tag
        holder.tvTag.setText(productList.get(position).getProductTag());

        // set product is veg
        if (productList.get(position).getIsVeg().equals("1")) {
            // Only the exact string "1" counts as veg; any other value shows the non-veg icon.
            holder.productVegType.setImageDrawable(context.getResources().getDrawable(R.drawable.svg_veg));
        } else {
            holder.productVegType.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_non_veg));
        }

        // set product spinner quantity
        final ArrayList<ProductVariantModel> variantList = productList.get(position).getVariantModels();

        // Labels are added in variant order, so spinner index i always refers to variantList index
        // i, which the listener depends on.
        final List<String> spinnerArray = new ArrayList<>();
        if (variantList.size() > 0) {
            for (int i = 0; i < variantList.size(); i++) {
                spinnerArray.add(variantList.get(i).getUnitName());
            }
            holder.ivOutOfStock.setVisibility(View.GONE);
            // Restores the variant the listener stored on the model earlier, so a rebound row
            // keeps the user's choice.
            spinnerSelectedPosition = productList.get(position).getSelectedVariantPosition();
        } else {
            // With no variants the spinner gets a single "NA" label and the out-of-stock image is
            // shown.
            spinnerArray.add("NA");
            holder.ivOutOfStock.setVisibility(View.VISIBLE);
        }

        ArrayAdapter<String> spinnerArrayAdapter = new ArrayAdapter<String>(context, R.layout.simple_spinner_item1, spinnerArray);
        spinnerArrayAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item); // The drop down view
        holder.itemQuantitySpinner.setAdapter(spinnerArrayAdapter);

        // The listener captures the bind-time position and variantList, and reads and writes the
        // model at that position.
        holder.itemQuantitySpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            public void onItemSelected(AdapterView<?> parent,
                                       View view, int selectedItemPosition, long id) {
                try {
                    // Copies the chosen variant onto the model's flat fields, which the click
                    // handler reads. For example, picking index 1 takes variant 1's selling price,
                    // MRP, ids, unit name, count, stock and per-order limit.
                    if (variantList.size() > 0) {
                        productList.get(position).setSelectedVariantPosition(selectedItemPosition);
                        productList.get(position).setProductSellingPrice(variantList.get(selectedItemPosition).getSellingPrice());
                        productList.get(position).setProductMRP(variantList.get(selectedItemPosition).getMRP());
                        productList.get(position).setVariantId(variantList.get(selectedItemPosition).getVariantId());
                        productList.get(position).setUnitId(variantList.get(selectedItemPosition).getUnitId());
                        productList.get(position).setUnitName(variantList.get(selectedItemPosition).getUnitName());
                        productList.get(position).setCount(variantList.get(selectedItemPosition).getVariantCount());
                        productList.get(position).setStockQuantity(variantList.get(selectedItemPosition).getStockQuantity());
                        productList.get(position).setPerOrderQuantity(variantList.get(selectedItemPosition).getPerOrderQuantity());
                        holder.tvOldMRP.setText("" + productList.get(position).getProductMRP());
                        holder.tvSellingMRP.setText("OUR PRICE " + productList.get(position).getProductSellingPrice());
                        // The count comes from the variant, so each variant keeps its own cart
                        // count. Switching from a variant with count 2 to one with 0 swaps the
                        // counter for the green Add button.
                        holder.tvCountItem.setText("" + variantList.get(selectedItemPosition).getVariantCount());
                        if (variantList.get(selectedItemPosition).getVariantCount() > 0) {
                            holder.llCounter.setVisibility(View.VISIBLE);
                            holder.tvAddItem.setVisibility(View.GONE);
                        } else {
                            holder.llCounter.setVisibility(View.GONE);
                            holder.tvAddItem.setVisibility(View.VISIBLE);
                            holder.tvAddItem.setBackground(context.getResources().getDrawable(R.drawable.rounded_green));
                            holder.tvAddItem.setEnabled(true);
                            holder.itemQuantitySpinner.setEnabled(true);
                        }
                    } else {
                        // A product without variants gets a grey, disabled Add button, a disabled
                        // spinner and "NA" prices.
                        holder.llCounter.setVisibility(View.GONE);
                        holder.tvAddItem.setVisibility(View.VISIBLE);
                        holder.tvAddItem.setBackground(context.getResources().getDrawable(R.drawable.rounded_grey));
                        holder.tvOldMRP.setText("NA");
                        holder.tvSellingMRP.setText("OUR PRICE NA");
                        holder.tvAddItem.setEnabled(false);
                        holder.itemQuantitySpinner.setEnabled(false);
                    }
                } catch (Exception e) {
                    // Any exception is only logged, and the row keeps whatever was set before it.
                    e.printStackTrace();
                }
            }

            public void onNothingSelected(AdapterView<?> parent) {
            }
        });

        // Called after the listener is attached, so the listener handles the restored selection
        // and fills prices and the counter.
        holder.itemQuantitySpinner.setSelection(spinnerSelectedPosition);

    }

    @Override
    public int getItemCount() {
        return productList.size();
    }

    // inner class to hold a reference to each item of RecyclerView
    public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        TextView tvProductName, tvDescription, tvBenefits, tvOldMRP, tvSellingMRP, tvTag;
        Spinner itemQuantitySpinner;
        TextView tvAddItem, tvCountItem;
        ImageView ivAddItem, ivRemoveItem;
        LinearLayout llCounter;
        ImageView productImage, productVegType, ivOutOfStock;

        public ViewHolder(View itemView) {

            super(itemView);
            tvProductName = itemView.findViewById(R.id.tv_item_name);
            tvDescription = itemView.findViewById(R.id.tv_item_description);
            tvBenefits = itemView.findViewById(R.id.tv_benefits);
            tvOldMRP = itemView.findViewById(R.id.old_mrp_text);
            tvSellingMRP = itemView.findViewById(R.id.tv_selling_mrp);
            itemQuantitySpinner = itemView.findViewById(R.id.item_quantity_spinner);
            tvAddItem = itemView.findViewById(R.id.tv_add_item);
            ivAddItem = itemView.findViewById(R.id.iv_add_item);
            ivRemoveItem = itemView.findViewById(R.id.iv_remove_item);
            tvCountItem = itemView.findViewById(R.id.tv_count_item);
            llCounter = itemView.findViewById(R.id.ll_counter);
            productImage = itemView.findViewById(R.id.item_image);
            productVegType = itemView.findViewById(R.id.product_veg_type);
            tvTag = itemView.findViewById(R.id.tv_item_tag);
            ivOutOfStock = itemView.findViewById(R.id.iv_out_of_stock);

            // The old MRP is always shown struck through, as set up once per holder.
            strikeThroughText(tvOldMRP);
            tvDescription.setOnClickListener(this);
            tvBenefits.setOnClickListener(this);
            ivRemoveItem.setOnClickListener(this);
            ivAddItem.setOnClickListener(this);
            tvAddItem.setOnClickListener(this);
            // The info icon is looked up only here and is not kept as a field.
            itemView.findViewById(R.id.iv_item_info).setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            // Each case looks up the model by getAdapterPosition() at click time, not by the
            // position used when binding.
            switch (v.getId()) {
                case R.id.iv_add_item:
                    // Adding is allowed only if CartUtils.OrdersUtils.isWithinCommonSlot accepts
                    // this product; otherwise a toast explains the delivery slot conflict.
                    if (CartUtils.OrdersUtils.isWithinCommonSlot(productList.get(getAdapterPosition()))) {
                        int count = productList.get(getAdapterPosition()).getCount();
                        int newCount = count + 1;

                        // Enforces the per-order limit of the selected variant. With a limit of 3
                        // and a count of 3, newCount 4 is refused with a toast, and nothing
                        // changes.
                        if (newCount > productList.get(getAdapterPosition()).getPerOrderQuantity()) {
                            String toastText = "You can add only " + productList.get(getAdapterPosition()).getPerOrderQuantity() + " units " +
                                    "of this product in a single order.";
                            Toast.makeText(context, toastText, Toast.LENGTH_SHORT).show();
                            return;
                        }
                        // Going from 0 to 1 means the product enters the cart. cartCounter is
                        // raised only then, so it counts cart entries, not units.
                        if (count < 1) {
                            llCounter.setVisibility(View.VISIBLE);
                            tvAddItem.setVisibility(View.GONE);
                            CartUtils.cartCounter++;
                        }
                        productList.get(getAdapterPosition()).setCount(newCount);
                        // Writes the count back into the selected variant too, so switching the
                        // spinner away and back shows the same count.
                        productList.get(getAdapterPosition()).getVariantModels().get(productList.get(getAdapterPosition()).getSelectedVariantPosition()).setVariantCount(newCount);
                        try {
                            // The cart entry is keyed by the variant id copied in from the spinner
                            // selection.
                            CartUtils.cartHashMap.put(productList.get(getAdapterPosition()).getVariantId(), productList.get(getAdapterPosition()).clone());
                            tvCountItem.setText("" + newCount);
                            cartCounterChangeListener.onCartItemTextChanged(CartUtils.cartCounter);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    } else {
                        Toast.makeText(context, "This product is not available in the same Delivery time slot " +
                                "which you have added in cart already.", Toast.LENGTH_SHORT).show();
                    }
                    break;
                // Same steps as the iv_add_item case, reached from the Add button, which is
                // visible while the variant's count is 0.
                case R.id.tv_add_item:
                    if (CartUtils.OrdersUtils.isWithinCommonSlot(productList.get(getAdapterPosition()))) {
                        int count = productList.get(getAdapterPosition()).getCount();
                        int newCount = count + 1;

                        if (newCount > productList.get(getAdapterPosition()).getPerOrderQuantity()) {
                            String toastText = "You can add only " + productList.get(getAdapterPosition()).getPerOrderQuantity() + " units " +
                                    "of this product in a single order.";
                            Toast.makeText(context, toastText, Toast.LENGTH_SHORT).show();
                            return;
                        }
                        if (count < 1) {
                            llCounter.setVisibility(View.VISIBLE);
                            tvAddItem.setVisibility(View.GONE);
                            CartUtils.cartCounter++;
                        }
                        try {
                            productList.get(getAdapterPosition()).setCount(newCount);
                            productList.get(getAdapterPosition()).getVariantModels().get(productList.get(getAdapterPosition()).getSelectedVariantPosition()).setVariantCount(newCount);
                            CartUtils.cartHashMap.put(productList.get(getAdapterPosition()).getVariantId(), productList.get(getAdapterPosition()).clone());
                            tvCountItem.setText("" + newCount);
                            cartCounterChangeListener.onCartItemTextChanged(CartUtils.cartCounter);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    } else {
                        Toast.makeText(context, "This product is not available in the same Delivery time slot " +
                                "which you have added in cart already.", Toast.LENGTH_SHORT).show();
                    }
                    break;
                // Removing has no slot or lower-bound check here; it is reached from the counter,
                // which is shown while the count is above 0.
                case R.id.iv_remove_item:
                    int count = productList.get(getAdapterPosition()).getCount();
                    count = count - 1;
                    try {
                        productList.get(getAdapterPosition()).setCount(count);
                        productList.get(getAdapterPosition()).getVariantModels().get(productList.get(getAdapterPosition()).getSelectedVariantPosition()).setVariantCount(count);
                        // The cart entry is written before the zero check, so at count 0 the entry
                        // put here is removed again just below.
                        CartUtils.cartHashMap.put(productList.get(getAdapterPosition()).getVariantId(), productList.get(getAdapterPosition()).clone());
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    tvCountItem.setText("" + count);
                    // Leaving the cart happens at count 0 (from 1 to 0). The entry is removed, the
                    // Add button returns, cartCounter drops by one, and the model is passed to
                    // OrdersUtils.removeProductModel.
                    if (count < 1) {
                        CartUtils.cartHashMap.remove(productList.get(getAdapterPosition()).getVariantId());
                        llCounter.setVisibility(View.GONE);
                        tvAddItem.setVisibility(View.VISIBLE);
                        CartUtils.cartCounter = CartUtils.cartCounter - 1;
                        CartUtils.OrdersUtils.removeProductModel(productList.get(getAdapterPosition()));
                    }
                    // Unlike the add cases, the listener is notified on every remove click,
                    // outside the try block.
                    cartCounterChangeListener.onCartItemTextChanged(CartUtils.cartCounter);
                    break;
                // Opens ProductInfoDialog with the model's image, name, description, benefits and
                // tag through the activity's fragment manager.
                case R.id.iv_item_info:
                    ProductModel productModel = productList.get(getAdapterPosition());
                    ProductInfoDialog.getInstance(productModel.getImage(), productModel.getProductName(),
                            productModel.getProductDescription(), productModel.getProductBenefits(), productModel.getProductTag())
                            .show(((AppCompatActivity) context).getSupportFragmentManager(), "Product Details");
                    break;
            }
        }
    }

    // Strike Through TextView
    private void strikeThroughText(TextView strikeThroughText) {
        // ORs the flag into the existing paint flags, so flags already set on the TextView are
        // kept.
        strikeThroughText.setPaintFlags(strikeThroughText.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
    }
}
