/*
 * Connects AddProductActivity to its inflated layout through Butter Knife. The constructor looks
 * up each view by resource id under the given source view and stores it in the activity's field.
 * It also gives each clickable view a debouncing click listener that forwards to the activity's
 * single onViewClicked method. The sixteen private View fields keep those clickable views so that
 * unbind can detach their listeners. unbind reverses the constructor and may be called once; after
 * it, the activity's view fields are null and no view's listener refers back to the activity.
 */
package com.project.buxiaosheng.View.activity.setting;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.project.buxiaosheng.R;

public class AddProductActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and non-null until the first unbind, which sets it to null and uses
   * that null to detect a second call.
   */
  private AddProductActivity target;

  /**
   * Each view* field holds a view that was given a click listener. It is kept so that unbind can
   * clear that listener.
   */
  private View viewIvBack;

  private View viewTvComfirm;

  private View viewLlSelectGroup;

  private View viewLlSelectStorage;

  private View viewLlSelectUnit;

  private View viewRbMi;

  private View viewRbMa;

  private View viewLlAddColor;

  private View viewLlSelectStatus;

  private View viewLlExpend;

  private View viewIvVideoCover;

  private View viewIvAppletsCover;

  /**
   * Holds the ll_type view. This view is bound for clicks only, so this field is the only
   * reference the binding keeps to it.
   */
  private View viewLlSelectTypes;

  /**
   * Holds the ll_set_alias view, which is bound for clicks only.
   */
  private View viewLlSelectMearsure;

  /**
   * Holds the ll_customer view; viewLlChoiceImgs2 below holds ll_factory. Both are click-only.
   */
  private View viewLlChoiceImgs;

  private View viewLlChoiceImgs2;

  /**
   * Must run on the main thread, because it reads views and sets listeners. If an id is missing
   * under source, findRequiredView throws IllegalStateException with the field or method from the
   * description string in its message. A layout that drops one of these ids therefore fails here
   * rather than later with a null field.
   */
  @UiThread
  public AddProductActivity_ViewBinding(final AddProductActivity target, View source) {
    this.target = target;

    // Reused for every lookup that also needs a listener. The same object goes into the activity
    // field, the matching view* field and the listener setup.
    View view;
    // findRequiredView followed by castView is used instead of findRequiredViewAsType when the
    // view also needs a listener, because the uncast View is what gets stored for unbind. castView
    // throws IllegalStateException if the view is not an ImageView.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    viewIvBack = view;
    // DebouncingOnClickListener drops repeated taps that arrive in quick succession and calls
    // doClick for the rest. Every clickable view here forwards to the same onViewClicked, so that
    // method has to tell the views apart by v.getId().
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Display-only views use findRequiredViewAsType, which does the lookup and the cast in one
    // call and attaches no listener.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_comfirm, "field 'tvComfirm' and method 'onViewClicked'");
    target.tvComfirm = Utils.castView(view, R.id.tv_comfirm, "field 'tvComfirm'", TextView.class);
    viewTvComfirm = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.etName = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'etName'", EditText.class);
    target.tvGroup = Utils.findRequiredViewAsType(source, R.id.tv_group, "field 'tvGroup'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_select_group, "field 'llSelectGroup' and method 'onViewClicked'");
    target.llSelectGroup = Utils.castView(view, R.id.ll_select_group, "field 'llSelectGroup'", LinearLayout.class);
    viewLlSelectGroup = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvStorage = Utils.findRequiredViewAsType(source, R.id.tv_storage, "field 'tvStorage'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_select_storage, "field 'llSelectStorage' and method 'onViewClicked'");
    target.llSelectStorage = Utils.castView(view, R.id.ll_select_storage, "field 'llSelectStorage'", LinearLayout.class);
    viewLlSelectStorage = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvUnit = Utils.findRequiredViewAsType(source, R.id.tv_unit, "field 'tvUnit'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_select_unit, "field 'llSelectUnit' and method 'onViewClicked'");
    target.llSelectUnit = Utils.castView(view, R.id.ll_select_unit, "field 'llSelectUnit'", LinearLayout.class);
    viewLlSelectUnit = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // rbMi and rbMa report through a click listener rather than a checked-change listener. So
    // onViewClicked is called on every tap, including a tap on a button that is already checked.
    view = Utils.findRequiredView(source, R.id.rb_mi, "field 'rbMi' and method 'onViewClicked'");
    target.rbMi = Utils.castView(view, R.id.rb_mi, "field 'rbMi'", RadioButton.class);
    viewRbMi = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rb_ma, "field 'rbMa' and method 'onViewClicked'");
    target.rbMa = Utils.castView(view, R.id.rb_ma, "field 'rbMa'", RadioButton.class);
    viewRbMa = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // rgGroup is bound for reading only. Any selection logic arrives through the rbMi and rbMa
    // clicks above.
    target.rgGroup = Utils.findRequiredViewAsType(source, R.id.rg_group, "field 'rgGroup'", RadioGroup.class);
    target.etUnit = Utils.findRequiredViewAsType(source, R.id.et_unit, "field 'etUnit'", EditText.class);
    target.tvOtherName = Utils.findRequiredViewAsType(source, R.id.tv_other_name, "field 'tvOtherName'", TextView.class);
    target.etLargePrice = Utils.findRequiredViewAsType(source, R.id.et_large_price, "field 'etLargePrice'", EditText.class);
    target.etScatterPrice = Utils.findRequiredViewAsType(source, R.id.et_scatter_price, "field 'etScatterPrice'", EditText.class);
    view = Utils.findRequiredView(source, R.id.ll_add_color, "field 'llAddColor' and method 'onViewClicked'");
    target.llAddColor = Utils.castView(view, R.id.ll_add_color, "field 'llAddColor'", LinearLayout.class);
    viewLlAddColor = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvStatus = Utils.findRequiredViewAsType(source, R.id.tv_status, "field 'tvStatus'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_select_status, "field 'llSelectStatus' and method 'onViewClicked'");
    target.llSelectStatus = Utils.castView(view, R.id.ll_select_status, "field 'llSelectStatus'", LinearLayout.class);
    viewLlSelectStatus = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // These three are assigned the plain View from findRequiredView with no cast, so any view
    // class under these ids is accepted.
    target.mRootView = Utils.findRequiredView(source, R.id.rootView, "field 'mRootView'");
    target.mLianghua = Utils.findRequiredView(source, R.id.llLianghua, "field 'mLianghua'");
    target.mLlColor = Utils.findRequiredView(source, R.id.ll_color, "field 'mLlColor'");
    target.etWidth = Utils.findRequiredViewAsType(source, R.id.et_width, "field 'etWidth'", EditText.class);
    target.etIngredinent = Utils.findRequiredViewAsType(source, R.id.et_ingredinent, "field 'etIngredinent'", EditText.class);
    target.etWeight = Utils.findRequiredViewAsType(source, R.id.et_weight, "field 'etWeight'", EditText.class);
    target.etRemark = Utils.findRequiredViewAsType(source, R.id.et_remark, "field 'etRemark'", EditText.class);
    target.rvImgs = Utils.findRequiredViewAsType(source, R.id.rv_imgs, "field 'rvImgs'", RecyclerView.class);
    target.etRemark2 = Utils.findRequiredViewAsType(source, R.id.et_remark2, "field 'etRemark2'", EditText.class);
    target.llRemark2 = Utils.findRequiredViewAsType(source, R.id.ll_remark2, "field 'llRemark2'", LinearLayout.class);
    target.llImgTwo = Utils.findRequiredViewAsType(source, R.id.ll_img_two, "field 'llImgTwo'", LinearLayout.class);
    target.rvImgsTwo = Utils.findRequiredViewAsType(source, R.id.rv_imgs_two, "field 'rvImgsTwo'", RecyclerView.class);
    // llViewExpend is bound as a plain View with no listener. It is separate from llExpend, the
    // clickable view bound just below.
    target.llViewExpend = Utils.findRequiredView(source, R.id.ll_view_expend, "field 'llViewExpend'");
    view = Utils.findRequiredView(source, R.id.ll_expend, "field 'llExpend' and method 'onViewClicked'");
    // Assigned the uncast view, so the activity's field is typed View. The same object is kept in
    // viewLlExpend for unbind.
    target.llExpend = view;
    viewLlExpend = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvExpend = Utils.findRequiredViewAsType(source, R.id.tv_expend, "field 'tvExpend'", TextView.class);
    target.ivExpend = Utils.findRequiredViewAsType(source, R.id.iv_expend, "field 'ivExpend'", ImageView.class);
    target.llAlias = Utils.findRequiredView(source, R.id.ll_alias, "field 'llAlias'");
    target.tvTypes = Utils.findRequiredViewAsType(source, R.id.tv_types, "field 'tvTypes'", TextView.class);
    target.tvColorSize = Utils.findRequiredViewAsType(source, R.id.tv_color_size, "field 'tvColorSize'", TextView.class);
    target.tvLookColor = Utils.findRequiredViewAsType(source, R.id.tv_look_color, "field 'tvLookColor'", TextView.class);
    target.tvSupplyNum = Utils.findRequiredViewAsType(source, R.id.tv_supply_num, "field 'tvSupplyNum'", TextView.class);
    target.tvCustomerNum = Utils.findRequiredViewAsType(source, R.id.tv_customer_num, "field 'tvCustomerNum'", TextView.class);
    target.llItemCustomer = Utils.findRequiredView(source, R.id.ll_item_customer, "field 'llItemCustomer'");
    target.llItemFactory = Utils.findRequiredView(source, R.id.ll_item_factory, "field 'llItemFactory'");
    // The video and applets cover images are clickable, so they take the castView path and keep a
    // view* reference for unbind.
    view = Utils.findRequiredView(source, R.id.iv_video_cover, "field 'ivVideoCover' and method 'onViewClicked'");
    target.ivVideoCover = Utils.castView(view, R.id.iv_video_cover, "field 'ivVideoCover'", ImageView.class);
    viewIvVideoCover = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_applets_cover, "field 'ivAppletsCover' and method 'onViewClicked'");
    target.ivAppletsCover = Utils.castView(view, R.id.iv_applets_cover, "field 'ivAppletsCover'", ImageView.class);
    viewIvAppletsCover = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.llVideoCover = Utils.findRequiredView(source, R.id.ll_video_cover, "field 'llVideoCover'");
    target.tvRemark2 = Utils.findRequiredViewAsType(source, R.id.tv_remark2, "field 'tvRemark2'", TextView.class);
    // From here on the views are bound for clicks only. The description names just the method, and
    // the activity receives these views only through the v argument of onViewClicked.
    view = Utils.findRequiredView(source, R.id.ll_type, "method 'onViewClicked'");
    viewLlSelectTypes = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_set_alias, "method 'onViewClicked'");
    viewLlSelectMearsure = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_customer, "method 'onViewClicked'");
    viewLlChoiceImgs = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_factory, "method 'onViewClicked'");
    viewLlChoiceImgs2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    AddProductActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the activity's fields lets it release its views. Any code in the activity that reads
    // these fields after unbind gets null.
    target.ivBack = null;
    target.tvTitle = null;
    target.tvComfirm = null;
    target.etName = null;
    target.tvGroup = null;
    target.llSelectGroup = null;
    target.tvStorage = null;
    target.llSelectStorage = null;
    target.tvUnit = null;
    target.llSelectUnit = null;
    target.rbMi = null;
    target.rbMa = null;
    target.rgGroup = null;
    target.etUnit = null;
    target.tvOtherName = null;
    target.etLargePrice = null;
    target.etScatterPrice = null;
    target.llAddColor = null;
    target.tvStatus = null;
    target.llSelectStatus = null;
    target.mRootView = null;
    target.mLianghua = null;
    target.mLlColor = null;
    target.etWidth = null;
    target.etIngredinent = null;
    target.etWeight = null;
    target.etRemark = null;
    target.rvImgs = null;
    target.etRemark2 = null;
    target.llRemark2 = null;
    target.llImgTwo = null;
    target.rvImgsTwo = null;
    target.llViewExpend = null;
    target.llExpend = null;
    target.tvExpend = null;
    target.ivExpend = null;
    target.llAlias = null;
    target.tvTypes = null;
    target.tvColorSize = null;
    target.tvLookColor = null;
    target.tvSupplyNum = null;
    target.tvCustomerNum = null;
    target.llItemCustomer = null;
    target.llItemFactory = null;
    target.ivVideoCover = null;
    target.ivAppletsCover = null;
    target.llVideoCover = null;
    target.tvRemark2 = null;

    // Listeners are removed because each anonymous listener captures target. If they stayed
    // attached, the views would keep the activity reachable and a late click could still call
    // onViewClicked. This block dereferences every view* field, so it relies on the constructor
    // having completed.
    viewIvBack.setOnClickListener(null);
    viewIvBack = null;
    viewTvComfirm.setOnClickListener(null);
    viewTvComfirm = null;
    viewLlSelectGroup.setOnClickListener(null);
    viewLlSelectGroup = null;
    viewLlSelectStorage.setOnClickListener(null);
    viewLlSelectStorage = null;
    viewLlSelectUnit.setOnClickListener(null);
    viewLlSelectUnit = null;
    viewRbMi.setOnClickListener(null);
    viewRbMi = null;
    viewRbMa.setOnClickListener(null);
    viewRbMa = null;
    viewLlAddColor.setOnClickListener(null);
    viewLlAddColor = null;
    viewLlSelectStatus.setOnClickListener(null);
    viewLlSelectStatus = null;
    viewLlExpend.setOnClickListener(null);
    viewLlExpend = null;
    viewIvVideoCover.setOnClickListener(null);
    viewIvVideoCover = null;
    viewIvAppletsCover.setOnClickListener(null);
    viewIvAppletsCover = null;
    viewLlSelectTypes.setOnClickListener(null);
    viewLlSelectTypes = null;
    viewLlSelectMearsure.setOnClickListener(null);
    viewLlSelectMearsure = null;
    viewLlChoiceImgs.setOnClickListener(null);
    viewLlChoiceImgs = null;
    viewLlChoiceImgs2.setOnClickListener(null);
    viewLlChoiceImgs2 = null;
  }
}
