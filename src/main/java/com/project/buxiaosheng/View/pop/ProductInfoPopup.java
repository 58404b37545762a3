/*
 * Displays a product's name, group and shelf count in a small popup, and opens PhotoActivity with
 * the product's image URLs when the images button is tapped. initPopup fills the views found in
 * initViews from the product passed to the constructor.
 */
package com.project.buxiaosheng.View.pop;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.ViewGroup;
import android.widget.TextView;

import com.project.buxiaosheng.R;
import com.project.buxiaosheng.Base.BasePopup;
import com.project.buxiaosheng.Entity.HouseProductListEntity;
import com.project.buxiaosheng.View.activity.PhotoActivity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Locale;

public class ProductInfoPopup extends BasePopup {

    private HouseProductListEntity product;

    private TextView productNameText;
    private TextView groupNameText;
    private TextView countText;
    private TextView imagesButton;

    public ProductInfoPopup(Context context, HouseProductListEntity product) {
        super(context);
        this.product = product;
        initPopup();
    }

    @Override
    protected void initViews() {
        // Both dimensions wrap the content, unlike the full-height popups in this package.
        setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);

        productNameText = findView(R.id.name_text);
        groupNameText = findView(R.id.group_name_text);
        countText = findView(R.id.count_text);
        imagesButton = findView(R.id.see_imgs_button);
    }

    protected void initPopup() {
        productNameText.setText(product.getProductName());
        groupNameText.setText(product.getGroupName());
        // A null or empty shelves value prints as an empty string. For example, shelvesNum 3 with
        // shelves A1 yields 共3个 （A1).
        countText.setText(String.format(Locale.getDefault(), "共%d个 （%s)", product.getShelvesNum(), TextUtils.isEmpty(product.getShelves()) ? "" : product.getShelves()));

        imagesButton.setOnClickListener(v -> {
            // With no images, the tap does nothing. Otherwise the comma-separated string is split,
            // so a,b becomes the two-entry list [a, b], which is passed under the urls extra.
            if (! TextUtils.isEmpty(product.getImgs())) {
                ArrayList<String> urls = new ArrayList<>();
                urls.addAll(Arrays.asList(product.getImgs().split(",")));

                Intent intent = new Intent(context, PhotoActivity.class);
                intent.putStringArrayListExtra("urls", urls);
                context.startActivity(intent);
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.product_info_popup_layout;
    }

}
