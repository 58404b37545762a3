/*
 * Right-side sheet listing production procedures. The constructor sizes and animates the popup,
 * binds the adapter to a list it owns and starts a signed request with no extra parameters. On
 * success the list contents are replaced. Tapping a row passes that procedure to the listener and
 * then dismisses.
 */
package com.project.buxiaosheng.View.pop;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.project.buxiaosheng.Base.BasePopup;
import com.project.buxiaosheng.Base.BaseResponse;
import com.project.buxiaosheng.Entity.ProcedureInfoEntity;
import com.project.buxiaosheng.R;
import com.project.buxiaosheng.model.production.ProductionApi;
import com.project.buxiaosheng.observer.BaseObserver;
import com.project.buxiaosheng.request.SignedParamsBuilder;
import com.project.buxiaosheng.util.Toasts;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * 右侧弹出的工序列表，工序从服务器加载，点选一项回调给监听并关闭
 */
public class ProcedureSelectPopup extends BasePopup {
    /**
     * The adapter holds this same list, so filling it in place followed by notifyDataSetChanged is
     * enough to update the rows.
     */
    private final List<ProcedureInfoEntity.ProcedureBean> procedures = new ArrayList<>();
    private ProcedureAdapter adapter;
    private OnProcedureSelectListener listener;

    public ProcedureSelectPopup(Context context) {
        super(context, false);
        // The width is three quarters of the screen width in integer pixels; a 1080 px wide screen
        // gives 810 px.
        setWidth(context.getResources().getDisplayMetrics().widthPixels * 3 / 4);
        setAnimationStyle(R.style.right_dialog);
        // 字段在 super() 之后才初始化，列表要在这里绑定
        RecyclerView listView = findView(R.id.rv_procedure);
        listView.setLayoutManager(new LinearLayoutManager(context));
        // procedures and adapter receive their values only after super returns, so the adapter has
        // to be created in the constructor body.
        adapter = new ProcedureAdapter(procedures);
        adapter.bindToRecyclerView(listView);
        // Tapping a row passes the procedure at that position, then dismisses whether or not a
        // listener is set.
        adapter.setOnItemClickListener((a, view, position) -> {
            if (listener != null) {
                listener.onProcedureSelected(procedures.get(position));
            }
            dismiss();
        });
        // The request starts only after the adapter exists, so onNext always has an adapter to
        // notify.
        loadProcedures();
    }

    @Override
    protected void initViews() {
    }

    private void loadProcedures() {
        // No filter fields are added; the map holds only what the signing builder puts in.
        Map<String, Object> map = SignedParamsBuilder.getInstance().buildParams(context, new HashMap<>());
        new ProductionApi().getProcedureList(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseResponse<List<ProcedureInfoEntity.ProcedureBean>>>(context) {
                    @Override
                    public void onNext(BaseResponse<List<ProcedureInfoEntity.ProcedureBean>> response) {
                        super.onNext(response);
                        // response is dereferenced without a null check. A non-200 code or missing
                        // data leaves the list unchanged and shows the server message.
                        if (response.getCode() == 200 && response.getData() != null) {
                            procedures.clear();
                            procedures.addAll(response.getData());
                            adapter.notifyDataSetChanged();
                        } else {
                            Toasts.showShortToast(context, response.getMessage());
                        }
                    }
                });
    }

    public void setOnProcedureSelectListener(OnProcedureSelectListener listener) {
        this.listener = listener;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.pop_procedure_select;
    }

    public interface OnProcedureSelectListener {
        void onProcedureSelected(ProcedureInfoEntity.ProcedureBean procedure);
    }

    /**
     * Each row shows only the procedure name; click handling is attached from outside in the
     * constructor.
     */
    private static class ProcedureAdapter extends BaseQuickAdapter<ProcedureInfoEntity.ProcedureBean, BaseViewHolder> {
        ProcedureAdapter(List<ProcedureInfoEntity.ProcedureBean> data) {
            super(R.layout.item_shared_text, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, ProcedureInfoEntity.ProcedureBean item) {
            helper.setText(R.id.tv_text, item.getName());
        }
    }
}
