/*
 * Lets the user tick any number of a product's colors, with a select-all box, and returns the
 * ticked ones as a JSON list. The constructor stores a JSON list of previously chosen colors, and
 * initPopup starts the color request before creating the adapter over the shared colors list. When
 * the response arrives, colors whose ids appear in that JSON are pre-ticked, and the select-all
 * box is checked if every color ended up ticked. Confirm serializes the ticked entries and hands
 * the string to the listener.
 */
package com.project.buxiaosheng.View.pop;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import io.reactivex.android.schedulers.AndroidSchedulers;

import com.project.buxiaosheng.Base.BasePopup;
import com.project.buxiaosheng.Base.BaseResponse;
import com.project.buxiaosheng.Entity.MultipleColorEntity;
import com.project.buxiaosheng.Entity.UserEntity;
import com.project.buxiaosheng.R;
import com.project.buxiaosheng.View.adapter.MultipleColorAdapter;
import com.project.buxiaosheng.network.price.ProductApiImpl;
import com.project.buxiaosheng.observer.BaseObserver;
import com.project.buxiaosheng.request.SignedParamsBuilder;
import com.project.buxiaosheng.session.UserManager;
import com.project.buxiaosheng.util.JsonUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MultiColorSelectPopup extends BasePopup implements View.OnClickListener {

    private CheckBox selectAllBox;
    private RecyclerView recyclerView;
    private TextView confirmView;

    private MultipleColorAdapter adapter;

    private List<MultipleColorEntity> colors = new ArrayList<>();
    private long productId;
    /**
     * JSON array of previously chosen colors; only their ids are compared with the loaded colors,
     * and null or empty means nothing is pre-ticked.
     */
    private String selectedColorsJson;

    private OnColorsSelectListener listener;

    public interface OnColorsSelectListener {
        void onColorsSelected(String json);
    }

    public MultiColorSelectPopup(Context context, long productId, String selectedColorsJson) {
        super(context);
        this.productId = productId;
        this.selectedColorsJson = selectedColorsJson;
        initPopup();
    }

    private void loadColors() {
        Map<String, Object> params = new HashMap<>();
        params.put("companyId",
                UserManager.getInstance().getUserInfo(context).getData().getCompanyId());
        params.put("productId", productId);
        params.put("businessId", UserManager.getInstance().getBusinessId(context));
        // The map is copied before signing, and the builder's result becomes the request
        // parameters.
        params = SignedParamsBuilder.getInstance().buildParams(context, new HashMap<>(params));
        new ProductApiImpl().getMultipleColorList(params)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseResponse<List<MultipleColorEntity>>>(context) {

                    @Override
                    public void onNext(BaseResponse<List<MultipleColorEntity>> listBaseResponse) {
                        super.onNext(listBaseResponse);
                        if (listBaseResponse != null) {
                            if (listBaseResponse.getCode() == 200) {
                                // Clearing before adding makes each successful response replace
                                // the list rather than grow it.
                                colors.clear();
                                colors.addAll(listBaseResponse.getData());
                                if (!TextUtils.isEmpty(selectedColorsJson)) {
                                    List<MultipleColorEntity> select =
                                            JsonUtils.fromJsonList(selectedColorsJson, MultipleColorEntity.class);
                                    // Nested loop compares by id, so a stored color missing from
                                    // the new list is ignored, and duplicates in either list
                                    // simply tick the same entries again.
                                    for (int i = 0; i < select.size(); i++) {
                                        for (int j = 0; j < colors.size(); j++) {
                                            if (colors.get(j).getId() == select.get(i).getId()) {
                                                colors.get(j).setSelect(true);
                                            }
                                        }
                                    }
                                    // All-checked is decided only once every loaded color has
                                    // been matched by id.
                                    boolean allSelected = true;
                                    for (int j = 0; j < colors.size(); j++) {
                                        if (!colors.get(j).isSelect()) {
                                            allSelected = false;
                                        }
                                    }
                                    // An empty colors list leaves allSelected true, so a non-empty
                                    // saved JSON with zero loaded colors still checks the box.
                                    if (allSelected) {
                                        // setChecked fires the select-all listener, which sets
                                        // every color selected again and refreshes the adapter.
                                        selectAllBox.setChecked(true);
                                    }
                                }
                                adapter.notifyDataSetChanged();
                            } else {
                                // A non-200 code only shows the message and keeps the popup open,
                                // whereas a stream error below also closes it.
                                showToast(listBaseResponse.getMessage());
                            }

                        } else {
                            showToast("获取数据异常");
                        }
                    }

                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                        showToast("获取数据异常");
                        dismiss();
                    }

                    @Override
                    public void onSubscribe(io.reactivex.disposables.Disposable d) {

                    }
                });
    }

    @Override
    protected void initViews() {
        setAnimationStyle(R.style.popup_anim_in_out);
        selectAllBox = findView(R.id.multiSelect_all);
        recyclerView = findView(R.id.rv_list);
        confirmView = findView(R.id.tv_confirm);
        confirmView.setOnClickListener(this);
        // Checking the box ticks every color and unchecking it clears every color, so unchecking
        // also removes individual picks.
        selectAllBox.setOnCheckedChangeListener((buttonView, isChecked) -> {
            // Skips the loop while the adapter is not yet created in initPopup.
            if (adapter != null) {
                for (int i = 0; i < colors.size(); i++) {
                    colors.get(i).setSelect(isChecked);
                }
                adapter.notifyDataSetChanged();
            }
        });
    }

    protected void initPopup() {
        // The request is subscribed before the adapter exists; its results are delivered through
        // the main thread, and notifyDataSetChanged in the response handler needs the adapter.
        loadColors();
        adapter = new MultipleColorAdapter(R.layout.item_size_select, colors);
        // Needs recyclerView from initViews to be assigned already.
        adapter.bindToRecyclerView(recyclerView);
    }

    public void setOnSelectColorListener(OnColorsSelectListener listener) {
        this.listener = listener;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.pop_mutli_select;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_confirm:
                if (listener != null) {
                    // Without a listener the confirm tap neither reports nor closes.
                    listener.onColorsSelected(getSelectedColorsJson());
                    dismiss();
                }
                break;
        }
    }

    /**
     * Keeps list order and writes the whole entity objects, so an empty selection yields an empty
     * JSON array rather than null.
     */
    private String getSelectedColorsJson() {
        List<MultipleColorEntity> select = new ArrayList<>();
        for (int i = 0; i < colors.size(); i++) {
            if (colors.get(i).isSelect()) {
                select.add(colors.get(i));
            }
        }
        return JsonUtils.toJson(select);
    }
}
