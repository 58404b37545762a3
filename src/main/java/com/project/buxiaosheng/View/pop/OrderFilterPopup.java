/*
 * Offers two single-choice filters, order type and member, and reports the chosen ids through
 * OrderConfirmListener when confirm is tapped. The constructor's orderType and memberId decide
 * which rows start selected. Order types are a fixed list of three, while members are fetched from
 * the server and prefixed with an all row; both lists use -1 for all. Each list's click handler
 * keeps exactly one row selected, and the confirm handler reads the selection back by scanning for
 * the selected row.
 */
package com.project.buxiaosheng.View.pop;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;
import android.widget.TextView;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import com.project.buxiaosheng.R;
import com.project.buxiaosheng.Base.BaseResponse;
import com.project.buxiaosheng.Base.BasePopup;
import com.project.buxiaosheng.Entity.MemberListEntity;
import com.project.buxiaosheng.View.adapter.CommonFilterAdapter;
import com.project.buxiaosheng.observer.BaseObserver;
import com.project.buxiaosheng.request.SignedParamsBuilder;
import com.project.buxiaosheng.model.FilterItem;
import com.project.buxiaosheng.member.MemberApiImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class OrderFilterPopup extends BasePopup {

    private TextView confirmButton;
    private RecyclerView orderTypeRecycler;
    private RecyclerView memberRecycler;

    private List<FilterItem> orderTypes = new ArrayList<>();
    private List<FilterItem> members = new ArrayList<>();

    private CommonFilterAdapter orderTypeAdapter;
    private CommonFilterAdapter memberAdapter;

    /**
     * These are the initial selections passed in by the caller; -1 selects the all row.
     */
    private int orderType = - 1;
    private long memberId = - 1;

    private OrderConfirmListener confirmListener;

    public OrderFilterPopup(Context context, int orderType, long memberId) {
        super(context);
        this.orderType = orderType;
        this.memberId = memberId;
        initPopup();
    }

    @Override
    protected void initViews() {
        setHeight(ViewGroup.LayoutParams.MATCH_PARENT);

        confirmButton = findView(R.id.confirm_filter_button);
        orderTypeRecycler = findView(R.id.order_type_filter_recycler);
        memberRecycler = findView(R.id.member_filter_recycler);

        orderTypeRecycler.setNestedScrollingEnabled(false);
        memberRecycler.setNestedScrollingEnabled(false);
    }

    protected void initPopup() {
        initOrderTypes();
        orderTypeAdapter = new CommonFilterAdapter(R.layout.filter_item, orderTypes);
        orderTypeAdapter.bindToRecyclerView(orderTypeRecycler);
        orderTypeAdapter.setOnItemClickListener((adapter, view, position) -> {
            // Marks only the tapped row as selected and clears every other one, so a later scan
            // finds a single selection.
            for (int i = 0 ; i < orderTypes.size(); i++) {
                orderTypes.get(i).setSelect(i == position);

            }
            orderTypeAdapter.notifyDataSetChanged();;

        });

        memberAdapter = new CommonFilterAdapter(R.layout.filter_item, members);
        memberAdapter.bindToRecyclerView(memberRecycler);
        memberAdapter.setOnItemClickListener((adapter, view, position) -> {
            for (int i = 0 ; i < members.size(); i++) {
                members.get(i).setSelect(i == position);
            }
            memberAdapter.notifyDataSetChanged();;

        });

        // Members arrive asynchronously. Until the response lands, the members list is empty and
        // confirm reports -1 for the member.
        loadMembers();

        // Without a listener, the popup stays open on confirm.
        confirmButton.setOnClickListener(v -> {
            if (confirmListener != null) {
                confirmListener.onConfirm(getSelectedOrderType(), getSelectedMemberId());
                dismiss();
            }
        });
    }

    /**
     * Returns the id of the first selected row, or -1 when no row is selected. For example,
     * passing orderType 1 marks the third row, which yields 1 unless another row is tapped.
     */
    private int getSelectedOrderType() {
        for (int i = 0; i < orderTypes.size() ; i ++) {
            if (orderTypes.get(i).isSelect()) {
                return orderTypes.get(i).getId();
            }
        }
        return -1;
    }

    /**
     * Runs the same scan over members, returning -1 both for the all row and for an empty list.
     */
    private int getSelectedMemberId() {
        for (int i = 0; i < members.size() ; i ++) {
            if (members.get(i).isSelect()) {
                return members.get(i).getId();
            }
        }
        return -1;
    }

    private void initOrderTypes() {
        orderTypes.clear();
        // A row starts selected only when orderType is -1, 0 or 1. Any other value leaves none
        // selected, and confirm then reports -1.
        orderTypes.add(new FilterItem(- 1, "全部", orderType == -1));
        orderTypes.add(new FilterItem(0, "订单生产", orderType == 0));
        orderTypes.add(new FilterItem(1, "备货生产", orderType == 1));
    }

    private void loadMembers() {
        Map<String, Object> params = new HashMap<>();
        // No filter parameters are set, so the request carries only what SignedParamsBuilder adds.
        params = SignedParamsBuilder.getInstance().buildParams(context, new HashMap<>(params));

        new MemberApiImpl().getMemberItemList(params).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new BaseObserver<BaseResponse<List<MemberListEntity.ItemListBean>>>(context) {

            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(BaseResponse<List<MemberListEntity.ItemListBean>> response) {
                super.onNext(response);
                // The list is rebuilt from scratch on each response, with the all row first. A
                // member starts selected when its id equals the memberId passed in.
                members.clear();
                members.add(new FilterItem(-1, "全部", memberId == - 1));
                for (int i = 0 ; i < response.getData().size() ; i ++) {
                    members.add(new FilterItem(response.getData().get(i).getId(), response.getData().get(i).getName(), memberId == response.getData().get(i).getId()));
                }
                memberAdapter.notifyDataSetChanged();;
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                showToast("获取制单人失败");
            }

        });

    }

    @Override
    protected int getLayoutId() {
        return R.layout.order_filter_popup_layout;
    }

    public void setOnComfirmClickListener(OrderConfirmListener listener) {
        this.confirmListener = listener;
    }


    public interface OrderConfirmListener {
        void onConfirm(int orderType, int memberId);
    }

}
