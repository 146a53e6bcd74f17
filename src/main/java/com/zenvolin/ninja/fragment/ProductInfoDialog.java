/*
 * Shows one product's image, name, tag, description and benefits in a full-width dialog with a
 * cancel button. getInstance stores the five strings as arguments. onViewCreated finds the views,
 * reads the arguments into fields and then pushes them into the views. That order is required,
 * because setProductData uses both the views and the fields. The dialog only displays data and
 * returns nothing to its host.
 */
package com.zenvolin.ninja.fragment;

import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.zenvolin.R;
import com.zenvolin.util.ImageLoaderUtils;

public class ProductInfoDialog extends DialogFragment implements View.OnClickListener{

    private ImageView ivProduct;
    private TextView tvProductName;
    private TextView tvProductTag;
    private TextView tvProductDescription;
    private TextView tvProductBenefits;
    private String image;
    private String name;
    private String description;
    private String benefits;
    private String productTag;

    /**
     * Argument keys shared by getInstance and getDataFromBundle.
     */
    private static final String IMAGE="image";
    private static final String NAME="name";
    private static final String DESCRIPTION="description";
    private static final String BENEFITS="benefits";
    private static final String TAG="tag";


    /**
     * Any of the strings may be null. The Bundle keeps the null, and the matching text view then
     * shows no text.
     */
    public static ProductInfoDialog getInstance(String image,String name,String description,String benefits,String tag){
        ProductInfoDialog productInfoDialog=new ProductInfoDialog();
        Bundle bundle=new Bundle();
        bundle.putString(IMAGE,image);
        bundle.putString(NAME,name);
        bundle.putString(DESCRIPTION,description);
        bundle.putString(BENEFITS,benefits);
        bundle.putString(TAG,tag);
        productInfoDialog.setArguments(bundle);
        return productInfoDialog;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        View rootView=inflater.inflate(R.layout.dialog_product_info,container,false);
        return rootView;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // initUI must run first, initListener then calls getDataFromBundle, and setProductData
        // needs both the views and the fields.
        initUI(view);
        initListener(view);
        setProductData();
    }

    private void initUI(View view) {
        ivProduct=view.findViewById(R.id.item_image);
        tvProductName=view.findViewById(R.id.tv_item_name);
        tvProductTag=view.findViewById(R.id.tv_product_tag);
        tvProductDescription=view.findViewById(R.id.tv_item_description);
        tvProductBenefits=view.findViewById(R.id.tv_item_benefits);
    }

    /**
     * Only calls super. The arguments are read later, in getDataFromBundle.
     */
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    private void initListener(View view) {
        view.findViewById(R.id.tv_cancel_dialog).setOnClickListener(this);
        getDataFromBundle();
    }

    private void getDataFromBundle(){
        Bundle bundle=getArguments();
        image=bundle.getString(IMAGE);
        name=bundle.getString(NAME);
        description=bundle.getString(DESCRIPTION);
        benefits=bundle.getString(BENEFITS);
        productTag=bundle.getString(TAG);

    }

    private void setProductData(){

        // The image string is passed to the app's image loader, which fills ivProduct.
        ImageLoaderUtils.loadRectImage(image,ivProduct);
        tvProductName.setText(name);
        tvProductDescription.setText(description);
        tvProductBenefits.setText(benefits);
        tvProductTag.setText(productTag);

    }

    @Override
    public void onStart() {
        super.onStart();

        // Sizing happens in onStart, when the dialog window exists: full width, with height
        // wrapping the content.
        Dialog dialog = getDialog();
        if (dialog != null) {
            int width = ViewGroup.LayoutParams.MATCH_PARENT;
            int height = ViewGroup.LayoutParams.WRAP_CONTENT;
            dialog.getWindow().setLayout(width, height);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.tv_cancel_dialog:
                // Closes without calling back to the host.
                getDialog().dismiss();
                break;

        }
    }
}
