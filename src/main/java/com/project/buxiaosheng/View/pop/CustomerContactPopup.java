/*
 * Lists a customer's contacts in a full-height popup, reports the tapped contact and copies a
 * contact's name on long press. The constructor stores the customer id and then runs initPopup.
 * That method binds the adapter to the RecyclerView that initViews looks up, wires both click
 * handlers and sends the one request for contacts. The response is appended to the contacts list
 * the adapter reads, and the load-more state is set from whether any rows came back.
 */
package com.project.buxiaosheng.View.pop;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import io.reactivex.android.schedulers.AndroidSchedulers;

import com.project.buxiaosheng.Base.BasePopup;
import com.project.buxiaosheng.Base.BaseResponse;
import com.project.buxiaosheng.Entity.ContactEntity;
import com.project.buxiaosheng.Entity.UserEntity;
import com.project.buxiaosheng.R;
import com.project.buxiaosheng.View.adapter.SelectContactAdapter;
import com.project.buxiaosheng.model.customer.CustomerApi;
import com.project.buxiaosheng.observer.BaseObserver;
import com.project.buxiaosheng.request.SignedParamsBuilder;
import com.project.buxiaosheng.session.UserManager;
import com.project.buxiaosheng.util.FileUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CustomerContactPopup extends BasePopup {
    private RecyclerView recyclerView;
    private List<ContactEntity> contacts = new ArrayList<>();
    private SelectContactAdapter adapter;
    /**
     * Sent as customerId in the request; the constructor always overwrites the 0 default.
     */
    private long customerId = 0;
    private OnContactSelectListener listener;

    public CustomerContactPopup(Context context, long customerId) {
        super(context);
        this.customerId = customerId;
        initPopup();
    }

    /**
     * Appends to contacts without clearing. It is called once from initPopup, so the list starts
     * empty.
     */
    private void loadContacts() {
        Map<String, Object> params = new HashMap<>();
        params.put("companyId",
                UserManager.getInstance().getUserInfo(context).getData().getCompanyId());
        params.put("customerId", customerId);
        params = SignedParamsBuilder.getInstance().buildParams(context, params);
        new CustomerApi().getContactList(params)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseResponse<List<ContactEntity>>>(context) {

                    @Override
                    public void onNext(BaseResponse<List<ContactEntity>> listBaseResponse) {
                        super.onNext(listBaseResponse);
                        if (listBaseResponse != null) {
                            if (listBaseResponse.getCode() == 200) {
                                contacts.addAll(listBaseResponse.getData());
                                adapter.notifyDataSetChanged();
                                // An empty page marks loading as ended and a non-empty one as
                                // complete, using the adapter library's load-more state.
                                if (listBaseResponse.getData().size() > 0) {
                                    adapter.loadMoreComplete();
                                } else {
                                    adapter.loadMoreEnd();
                                }

                            } else {
                                // A non-200 code only shows the server message; the popup stays
                                // open with whatever rows it already has.
                                showToast(listBaseResponse.getMessage());
                            }

                        } else {
                            showToast("获取数据失败");
                        }
                    }

                    @Override
                    public void onSubscribe(io.reactivex.disposables.Disposable d) {

                    }
                });
    }

    @Override
    protected void initViews() {
        setAnimationStyle(R.style.popup_anim_in_out);
        // The height is the full screen height in pixels, taken from FileUtils instead of
        // MATCH_PARENT.
        setHeight(FileUtils.getScreenHeight(context));
        recyclerView = findView(R.id.rv_list);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.pop_customer_contact;
    }

    protected void initPopup() {
        adapter = new SelectContactAdapter(R.layout.item_contact, contacts);
        // Binding here needs recyclerView, which is assigned in initViews, so that lookup must
        // already have run before initPopup.
        adapter.bindToRecyclerView(recyclerView);
        adapter.setOnItemClickListener((adapter, view, position) -> {
            // Without a listener a tap does nothing and the popup stays open; with one it reports
            // the contact and closes.
            if (listener != null) {
                listener.onContactSelected(contacts.get(position));
                dismiss();
            }
        });
        adapter.setOnItemLongClickListener((adapter, view, position) -> {
            ClipboardManager cmb = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
            // Only the contact name goes to the clipboard, labelled as a customer contact.
            ClipData clipData = ClipData.newPlainText("客户联系人", contacts.get(position).getContactName());
            if (cmb != null) {
                cmb.setPrimaryClip(clipData);
                showToast("已复制联系人");
            }
            // Returning true consumes the long press, so the click listener does not also fire and
            // the popup stays open.
            return true;
        });
        loadContacts();
    }

    public interface OnContactSelectListener {
        void onContactSelected(ContactEntity contactEntity);
    }

    public void setOnContactSelectListener(OnContactSelectListener listener) {
        this.listener = listener;
    }
}
