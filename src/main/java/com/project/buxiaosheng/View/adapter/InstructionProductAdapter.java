/*
 * Binds one material's warehouse rows to list items and lets the user switch the shown unit
 * between 米, 码 and 公斤. Each row shows stock, house name, a total box and an editable quantity.
 * Picking a unit in the dialog rewrites every row at once: numberBefore, the quantity in the
 * original unit, is multiplied by conversionRatio into number, and the rows are flagged as
 * converted. Typing in a quantity box works the other way, dividing the typed value by the ratio
 * to refresh numberBefore. conversionRatio is shared by the dialog and every row's watcher, and
 * each change is announced over EventBus with the tag update_instruction_product_status.
 */
package com.project.buxiaosheng.View.adapter;

import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.project.buxiaosheng.Entity.AppointInitEntity;
import com.project.buxiaosheng.R;
import com.project.buxiaosheng.View.pop.ChoiceListDialog;
import com.project.buxiaosheng.Widget.SwipeEditeLayout;
import com.project.buxiaosheng.model.OptionItem;
import com.project.buxiaosheng.observer.DecimalInputWatcher;
import com.project.buxiaosheng.util.NumberUtils;
import com.project.buxiaosheng.util.Toasts;

import java.util.ArrayList;
import java.util.List;

import org.simple.eventbus.EventBus;

public class InstructionProductAdapter extends BaseQuickAdapter<AppointInitEntity.ProJsonBean.MaterielJsonBean.HouseJsonBean, BaseViewHolder> {

  /**
   * Layout position of the row whose swipe menu was last opened or tapped, or -1 before any, so
   * that only one row stays open at a time.
   */
  private int swipedPosition = -1;

  /**
   * Receives the position of the row whose delete button was pressed; while it is null, delete
   * does nothing.
   */
  private ItemClickListener clickListener;
  /**
   * Only these three values produce unit options; for 米 under type 2, or 码 under type 1, the
   * dialog list comes out empty.
   */
  private int                unitType; //0米码互转，1米与公斤，2码与公斤
  private String             ratioText;
  private int                editable;// 0时总数可编辑
  /**
   * Unit the stored quantities were originally in, compared with the chosen unit to pick the
   * factor; it must be non-null because equals is called on it.
   */
  private String             originUnit;
  /**
   * Factor from the original unit to the shown unit, overwritten by the unit dialog and by each
   * row's text watcher, so it holds whatever the last action on any row set.
   */
  private double             conversionRatio = 1;//转化率,默认为1

  /**
   * unitType, ratioText, editable and originUnit are set once here and no method changes them
   * later.
   */
  public InstructionProductAdapter(int layoutResId, @Nullable List<AppointInitEntity.ProJsonBean.MaterielJsonBean.HouseJsonBean> data, int unitType,
      String ratioText, int editable, String originUnit) {
    super(layoutResId, data);
    this.unitType = unitType;
    this.ratioText = ratioText;
    this.editable = editable;
    this.originUnit = originUnit;
  }

  public void setClickListener(ItemClickListener clickListener) {
    this.clickListener = clickListener;
  }

  @Override
  protected void convert(BaseViewHolder helper, AppointInitEntity.ProJsonBean.MaterielJsonBean.HouseJsonBean item) {
    TextView              unitName      = helper.getView(R.id.item_instruction_product_unit);
    SwipeEditeLayout      swipeLayout   = helper.getView(R.id.item_order_product_sl);
    TextView              delete        = helper.getView(R.id.item_instruction_product_delete);
    helper.setText(R.id.item_instruction_product_stock, item.getStock());
    EditText              totalEditText = helper.getView(R.id.item_instruction_product_total);
    EditText              numberText    = helper.getView(R.id.item_instruction_product_number);
    unitName.setText(item.getUnitName());
    // Delete only reports the position; removing the item is left to the listener.
    delete.setOnClickListener(v -> {
      if (clickListener != null) {
        clickListener.onItemClick(helper.getLayoutPosition());
      }
    });
    // Offers the other unit allowed by unitType for the unit currently shown; for example, showing
    // 米 with unitType 0 offers only 码, and with unitType 1 only 公斤.
    unitName.setOnClickListener(v -> {
      List<OptionItem> itemList = new ArrayList<>();
      if (unitName.getText().toString().equals("米")) {
        if (unitType == 0) {
          itemList.add(new OptionItem("码", 0));
        } else if (unitType == 1) {
          itemList.add(new OptionItem("公斤", 5));
        }
      } else if (unitName.getText().toString().equals("码")) {
        if (unitType == 0) {
          itemList.add(new OptionItem("米", 1));
        } else if (unitType == 2) {
          itemList.add(new OptionItem("公斤", 4));
        }
      } else if (unitName.getText().toString().equals("公斤")) {
        if (unitType == 1) {
          itemList.add(new OptionItem("米", 2));
        } else if (unitType == 2) {
          itemList.add(new OptionItem("码", 3));
        } else {
          Toasts.showShortToast(mContext, "当前产品并没有设置量化值");
          return;
        }
      } else {
        // Any other text on the unit label opens no dialog.
        return;
      }
      ChoiceListDialog dialog = new ChoiceListDialog(mContext, itemList);
      dialog.showList();
      // The chosen unit applies to every row in mData, not only the tapped one.
      dialog.setOnChoiceListSelectListener(option -> {
        switch (option.getText()) {
          case "米":
            unitName.setText("米");
            // The two later branches overwrite this value, so 0.9144 stays only for origin 码; for
            // example, numberBefore 10 becomes number 9.144.
            conversionRatio = 0.9144;
            if (unitType == 0 && originUnit.equals("码")) {
              for (int i = 0; i < mData.size(); i++) {
                mData.get(i).setConversion(true);
                mData.get(i).setUnitName("米");
                mData.get(i).setValueNum(conversionRatio);
                mData.get(i).setNumber(NumberUtils.multiply(mData.get(i).getNumberBefore(), String.valueOf(conversionRatio)));
                // Cleared so the next watcher pass keeps the computed number instead of
                // overwriting it with the box text; the watcher sets it back to true.
                mData.get(i).setCanUpdateData(false);
              }
            } else if (unitType == 1 && originUnit.equals("公斤")) {
              if (!TextUtils.isEmpty(ratioText)) {
                // For example, ratioText 2.5 and numberBefore 4 give number 10 in 米.
                conversionRatio = NumberUtils.toDouble(ratioText);
              } else {
                conversionRatio = 1;
              }
              for (int i = 0; i < mData.size(); i++) {
                mData.get(i).setConversion(true);
                mData.get(i).setUnitName("米");
                mData.get(i).setValueNum(conversionRatio);
                mData.get(i).setNumber(NumberUtils.multiply(mData.get(i).getNumberBefore(), String.valueOf(conversionRatio)));
                mData.get(i).setCanUpdateData(false);
              }
            } else {
              // When the original unit is chosen, or no factor applies, numberBefore is restored
              // unconverted and the rows accept typed input again.
              conversionRatio = 1;
              for (int i = 0; i < mData.size(); i++) {
                mData.get(i).setConversion(false);
                mData.get(i).setUnitName("米");
                mData.get(i).setValueNum(conversionRatio);
                mData.get(i).setNumber(mData.get(i).getNumberBefore());
                mData.get(i).setCanUpdateData(true);
              }
            }
            break;
          case "码":
            unitName.setText("码");
            //米转码 公斤转码
            if (unitType == 0 && originUnit.equals("米")) {
              // For example, numberBefore 10 米 gives number 10.936 码.
              conversionRatio = 1.0936;
              for (int i = 0; i < mData.size(); i++) {
                mData.get(i).setConversion(true);
                mData.get(i).setUnitName("码");
                mData.get(i).setValueNum(conversionRatio);
                mData.get(i).setNumber(NumberUtils.multiply(mData.get(i).getNumberBefore(), String.valueOf(conversionRatio)));
                mData.get(i).setCanUpdateData(false);
              }
            } else if (unitType == 2 && originUnit.equals("公斤")) {
              if (!TextUtils.isEmpty(ratioText)) {
                conversionRatio = NumberUtils.toDouble(ratioText);
              } else {
                conversionRatio = 1;
              }
              for (int i = 0; i < mData.size(); i++) {
                mData.get(i).setConversion(true);
                mData.get(i).setUnitName("码");
                mData.get(i).setValueNum(conversionRatio);
                mData.get(i).setNumber(NumberUtils.multiply(mData.get(i).getNumberBefore(), String.valueOf(conversionRatio)));
                mData.get(i).setCanUpdateData(false);
              }
            } else {
              conversionRatio = 1;
              for (int i = 0; i < mData.size(); i++) {
                mData.get(i).setConversion(false);
                mData.get(i).setUnitName("码");
                mData.get(i).setValueNum(conversionRatio);
                mData.get(i).setNumber(mData.get(i).getNumberBefore());
                mData.get(i).setCanUpdateData(true);
              }
            }
            break;
          // Only unit types 1 and 2 have a 公斤 side. Over a 米 or 码 original with a ratio, the
          // original quantity is divided by the ratio; otherwise 公斤 shows it unconverted.
          case "公斤":
            unitName.setText("公斤");
            if ((unitType == 1 || unitType == 2) && (originUnit.equals("米") || originUnit.equals("码")) && !TextUtils.isEmpty(ratioText)) {
              // For example, ratioText 2.5 gives a factor of 0.4, so 10 米 becomes 4 公斤.
              conversionRatio = 1 / NumberUtils.toDouble(ratioText);
              for (int i = 0; i < mData.size(); i++) {
                mData.get(i).setConversion(true);
                mData.get(i).setUnitName("公斤");
                mData.get(i).setValueNum(conversionRatio);
                mData.get(i).setNumber(NumberUtils.multiply(mData.get(i).getNumberBefore(), String.valueOf(conversionRatio)));
                mData.get(i).setCanUpdateData(false);
              }
            } else if (unitType == 1 || unitType == 2) {
              conversionRatio = 1;
              for (int i = 0; i < mData.size(); i++) {
                mData.get(i).setConversion(false);
                mData.get(i).setUnitName("公斤");
                mData.get(i).setNumber(mData.get(i).getNumberBefore());
                mData.get(i).setCanUpdateData(true);
              }
            }
            break;
        }
        // Rebinds every row so the new unit and numbers show, then posts an empty-payload event on
        // the tag so that subscribers can re-read the data.
        notifyDataSetChanged();
        EventBus.getDefault().post("", "update_instruction_product_status");
      });
    });

    // Keeps one swipe menu open: opening a row first closes the row recorded in swipedPosition.
    swipeLayout.setOnSlide(new SwipeEditeLayout.OnSlideListener() {
      @Override
      public void onSlideChanged(boolean open) {
        if (open) {
          if (swipedPosition != -1) {
            // findViewByPosition returns null when that row is off screen, hence the null check;
            // the cast assumes the row's root view is a SwipeEditeLayout.
            SwipeEditeLayout swipeLayout = (SwipeEditeLayout) getRecyclerView().getLayoutManager().findViewByPosition(swipedPosition);
            if (swipeLayout != null) {
              swipeLayout.close();
            }
          }
          swipedPosition = helper.getLayoutPosition();
        }
      }

      @Override
      public void onTap() {
        // A tap also closes the open row and records the tapped row as the new swiped position.
        if (swipedPosition != -1) {
          SwipeEditeLayout swipeLayout = (SwipeEditeLayout) getRecyclerView().getLayoutManager().findViewByPosition(swipedPosition);
          if (swipeLayout != null) {
            swipeLayout.close();
          }
        }
        swipedPosition = helper.getLayoutPosition();
      }
    });

    totalEditText.setText(String.valueOf(item.getTotal()));
    // Only the value 0 lets the total box accept input.
    if (editable == 0) {
      totalEditText.setEnabled(true);
    } else {
      totalEditText.setEnabled(false);
    }
    helper.setText(R.id.item_order_product_house_name, item.getHouseName());

    numberText.setText(NumberUtils.formatDecimal(4, item.getNumber()));
    // The watcher stores the typed input and recomputes numberBefore, the original-unit quantity,
    // from it.
    RowWatchers.replace(numberText, new DecimalInputWatcher() {
      @Override
      public void afterTextChanged(Editable editable) {
        super.afterTextChanged(editable);
        // While the flag is false, the box text is ignored and the number set by the unit dialog
        // is kept; empty input is stored as 0.
        if (mData.get(helper.getLayoutPosition()).isCanUpdateData()) {
          mData.get(helper.getLayoutPosition()).setNumber(editable.length() > 0 ? editable.toString() : "0");
        }
        // For converted rows, the original quantity is recovered by dividing by the same factor
        // the dialog used; for example, 9.144 shown in 米 over origin 码 gives numberBefore 10.
        if (mData.get(helper.getLayoutPosition()).isConversion()) {
          String unit = mData.get(helper.getLayoutPosition()).getUnitName();
          switch (unit) {
            case "米":
              if (originUnit.equals("码")) {
                conversionRatio = 0.9144;
              } else if (originUnit.equals("公斤")) {
                if (!TextUtils.isEmpty(ratioText)) {
                  conversionRatio = NumberUtils.toDouble(ratioText);
                } else {
                  conversionRatio = 1;
                }
              } else {
                conversionRatio = 1;
              }
              // The local variable unit is reused to hold the divided result.
              unit = NumberUtils.divide(mData.get(helper.getLayoutPosition()).getNumber(), String.valueOf(conversionRatio));
              break;
            case "码":
              if (originUnit.equals("米")) {
                conversionRatio = 1.0936;
              } else if (originUnit.equals("公斤")) {
                if (!TextUtils.isEmpty(ratioText)) {
                  conversionRatio = NumberUtils.toDouble(ratioText);
                } else {
                  conversionRatio = 1;
                }
              } else {
                conversionRatio = 1;
              }
              unit = NumberUtils.divide(mData.get(helper.getLayoutPosition()).getNumber(), String.valueOf(conversionRatio));
              break;
            case "公斤":
              if (originUnit.equals("公斤")) {
                conversionRatio = 1;
              } else if (originUnit.equals("米") || originUnit.equals("码")) {
                if (!TextUtils.isEmpty(ratioText)) {
                  conversionRatio = 1 / NumberUtils.toDouble(ratioText);
                } else {
                  conversionRatio = 1;
                }
              } else {
                conversionRatio = 1;
              }
              unit = NumberUtils.divide(mData.get(helper.getLayoutPosition()).getNumber(), String.valueOf(conversionRatio));
              break;
            // Any other unit name keeps the number unchanged.
            default:
              conversionRatio = 1;
              unit = mData.get(helper.getLayoutPosition()).getNumber();
              break;
          }
          mData.get(helper.getLayoutPosition()).setNumberBefore(unit);
        } else {
          // Unconverted rows keep numberBefore equal to number.
          mData.get(helper.getLayoutPosition()).setNumberBefore(mData.get(helper.getLayoutPosition()).getNumber());
        }
        // Reset so that later typing is written back into number again.
        mData.get(helper.getLayoutPosition()).setCanUpdateData(true);
        EventBus.getDefault().post("", "update_instruction_product_status");
      }
    });
  }

  /**
   * Implemented by the owner to act on delete taps, receiving the row's layout position.
   */
  public interface ItemClickListener {
    void onItemClick(int position);
  }
}
