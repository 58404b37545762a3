/*
 * Drives the stock, quality-inspection, refund and direct-storage screens as other screens open
 * them, each built with the extras or action its caller supplies. Each test gives `backend` canned
 * replies, works the screen through clicks, popups, dialogs and faked activity results, and then
 * inspects the fields of the requests that were sent. popup and the base-class helpers read the
 * latest popup window or dialog, so each step relies on the previous one having opened it. The
 * direct-storage tests share the `page` field: fillReceipt sets it, and confirm and confirmReceipt
 * count shelf checks cumulatively across a test.
 */
package com.project.buxiaosheng.warehouse;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.Gson;
import com.project.buxiaosheng.Entity.FormulaItemEntity;
import com.project.buxiaosheng.R;
import com.project.buxiaosheng.View.activity.qualityinspection.AddQualityInspectionActivity;
import com.project.buxiaosheng.View.activity.qualityinspection.CodeInspectionActivity;
import com.project.buxiaosheng.View.activity.qualityinspection.QualityInspectionActivity;
import com.project.buxiaosheng.View.activity.qualityinspection.QualityInspectionCodeDetailActivity;
import com.project.buxiaosheng.View.activity.qualityinspection.QualityInspectionDetailActivity;
import com.project.buxiaosheng.View.activity.warehouse.AllStockActivity;
import com.project.buxiaosheng.View.activity.warehouse.DirectStorageActivity;
import com.project.buxiaosheng.View.activity.warehouse.FactoryChargeBackActivity;
import com.project.buxiaosheng.View.activity.warehouse.MatchActivity;
import com.project.buxiaosheng.View.activity.warehouse.ModifyShelfActivity;
import com.project.buxiaosheng.util.FileUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.awt.image.BufferedImage;
import java.io.File;
import java.nio.file.Files;
import java.util.Random;

import javax.imageio.ImageIO;

import standin.BackendStandIn;

/**
 * Stock, quality and refund screens reached from other screens, each with the extras its caller gives.
 */
@RunWith(RobolectricTestRunner.class)
public class WarehouseStockActionsTest extends WarehouseTestBase {

    /**
     * Returns the content view of the most recently shown popup window. Call it only after a popup
     * has appeared, since it reads the latest one without checking for none.
     */
    private static View popup() {
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
    }

    @Test
    public void allStockRowOpensItsStocksAndTheMatchScreenMergesAnotherRollIntoIt() throws Exception {
        // One product row in warehouse 2, plus its single roll 88 of 40. The row's click and the
        // match screen both start from these.
        backend.put("house/search_stock.do", "{\"code\":200,\"data\":[{\"id\":3,\"houseId\":2,\"productName\":\"雪纺\",\"total\":\"5\","
                + "\"totalNumber\":\"100\",\"unitName\":\"米\",\"houseName\":\"一号仓\"}]}");
        backend.put("house/product_stock_list.do", "{\"code\":200,\"data\":[{\"stockId\":88,\"productId\":3,\"productColorId\":4,\"productName\":\"雪纺\","
                + "\"productColorName\":\"红\",\"batchNumber\":\"B1\",\"total\":1,\"number\":\"40\",\"unitName\":\"米\",\"createTime\":1700000000000}]}");
        AllStockActivity all = Robolectric.buildActivity(AllStockActivity.class, new Intent().putExtra("showPrice", 0)).setup().get();
        RecyclerView stock = all.findViewById(R.id.rv_stock);
        assertTrue(waitFor(() -> stock.getAdapter().getItemCount() >= 1 && stock.getAdapter().getItemViewType(0) == 0));
        View first = row(stock, 0);
        assertEquals("一号仓", ((TextView) first.findViewById(2131232306)).getText().toString());
        // The shelf reply is set only now, just before the long click that asks for it.
        backend.put("house/product_shelves.do", "{\"code\":200,\"data\":{\"shelvesNum\":2,\"shelves\":\"A1,A2\"}}");
        // A long click asks for the product's shelves using the row's id 3 as productId, and shows
        // them in a popup.
        first.performLongClick();
        assertEquals("3", sent("house/product_shelves.do").field("productId"));
        assertTrue(waitFor(() -> shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow() != null
                && popup().findViewById(R.id.count_text) != null));
        // The popup text joins shelvesNum and the shelves string: 2 and "A1,A2" become "共2个
        // （A1,A2)".
        assertEquals("共2个 （A1,A2)", ((TextView) popup().findViewById(R.id.count_text)).getText().toString());
        click(first);
        // A plain click lists the rolls of that product in that warehouse, taking houseId 2 and
        // productId 3 from the row.
        BackendStandIn.Request asked = sent("house/product_stock_list.do");
        assertEquals("2", asked.field("houseId"));
        assertEquals("3", asked.field("productId"));
        RecyclerView stocks = popup().findViewById(R.id.rv_stock);
        assertTrue(waitFor(() -> stocks.getAdapter().getItemCount() == 1));
        // The match action on roll 88 starts MatchActivity, and that intent is reused below to
        // build it.
        click(row(stocks, 0).findViewById(R.id.tv_match));
        Intent toMatch = shadowOf(all).getNextStartedActivity();
        assertEquals(MatchActivity.class.getName(), toMatch.getComponent().getClassName());

        MatchActivity match = Robolectric.buildActivity(MatchActivity.class, toMatch).setup().get();
        // Confirming before any roll has been picked is refused with a toast, and no merge is
        // sent.
        click(match.findViewById(R.id.tv_comfirm));
        assertEquals("请选择合匹细码", ShadowToast.getTextOfLatestToast());
        // No warehouse list for merging has been set yet, so the picker reports "该库存无法合匹" instead
        // of opening.
        click(match.findViewById(R.id.ll_select_match));
        assertTrue(waitFor(() -> "该库存无法合匹".equals(ShadowToast.getTextOfLatestToast())));

        // Now one warehouse, id 5, offers batch B2 with roll 99 of 10, and stock_detail returns
        // that roll.
        backend.put("house/match_house_list.do", "{\"code\":200,\"data\":[{\"houseId\":5,\"houseName\":\"二号仓\"}]}");
        backend.put("house/match_house_product_val.do", "{\"code\":200,\"data\":[{\"batcNumber\":\"B2\",\"number\":\"10\",\"total\":1,\"unitName\":\"米\","
                + "\"itemList\":[{\"stockId\":99,\"value\":\"10\",\"total\":1}]}]}");
        backend.put("house/stock_detail.do", "{\"code\":200,\"data\":{\"stockId\":99,\"number\":\"10\",\"total\":1,\"productName\":\"雪纺\",\"createTime\":1700000000000}}");
        click(match.findViewById(R.id.ll_select_match));
        // The picker asks for candidate rolls in the warehouse taken from the list reply, id 5.
        assertEquals("5", sent("house/match_house_product_val.do").field("houseId"));
        assertTrue(waitFor(() -> shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow() != null
                && popup().findViewById(R.id.confirm_tv) != null));
        // The left list picks the batch, and the right list's nested recycler picks the roll
        // inside it. Both must be chosen before confirming.
        click(row(popup().findViewById(R.id.list_left), 0));
        click(row(row(popup().findViewById(R.id.list_right), 0).findViewById(R.id.recycler), 0));
        click(popup().findViewById(R.id.confirm_tv));
        // Confirming fetches the picked roll's details by its stockId.
        assertEquals("99", sent("house/stock_detail.do").field("stockId"));
        RecyclerView rows = match.findViewById(R.id.rv_list);
        // Two rows means the original roll 88 plus the added roll 99.
        assertTrue(waitFor(() -> rows.getAdapter().getItemCount() == 2));
        click(match.findViewById(R.id.tv_comfirm));
        BackendStandIn.Request merged = sent("house/match_stock.do");
        // The merge names the roll from the all-stock screen as stockId and the picked one as
        // matchStockId. The number sent is the picked roll's value, 10.
        assertEquals("88", merged.field("stockId"));
        assertEquals("99", merged.field("matchStockId"));
        assertEquals("10", merged.field("number"));
    }

    @Test
    public void allStockFilterSendsTheChosenSortUnitAndGroup() throws Exception {
        backend.put("product/unit_list.do", "{\"code\":200,\"data\":[{\"id\":5,\"name\":\"米\"}]}");
        backend.put("product/group_list.do", "{\"code\":200,\"data\":[{\"id\":9,\"name\":\"春季\"}]}");
        AllStockActivity all = Robolectric.buildActivity(AllStockActivity.class, new Intent().putExtra("showPrice", 0)).setup().get();
        // The filter popup's lists come from the group and unit replies, so both requests must be
        // made before it opens.
        assertTrue(waitFor(() -> !backend.requests("product/group_list.do").isEmpty() && !backend.requests("product/unit_list.do").isEmpty()));
        // The search icon is clicked again on each poll until a popup window exists, rather than
        // assuming the first click opens it.
        assertTrue(waitFor(() -> {
            click(all.findViewById(R.id.iv_search));
            return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow() != null;
        }));
        View filter = popup();
        // The first entry of each list is picked: sort order, unit id 5, and group id 9.
        click(row(filter.findViewById(R.id.list_sort), 0));
        click(row(filter.findViewById(R.id.list_product_type), 0));
        click(row(filter.findViewById(R.id.list_check_status), 0));
        click(filter.findViewById(R.id.tv_confirm));
        // The first search load carries no unitId, so the request with a unitId is the filtered
        // one.
        BackendStandIn.Request filtered = waitFor(() -> backend.requests("house/search_stock.do").stream().filter(r -> r.field("unitId") != null).findFirst().orElse(null));
        assertEquals("DESC", filtered.field("sort"));
        assertEquals("5", filtered.field("unitId"));
        assertEquals("9", filtered.field("groupId"));
        // Applying a filter restarts paging at page 1.
        assertEquals("1", filtered.field("pageNo"));
    }

    @Test
    public void sharedStockSearchUsesTheSharedEndpointsAndOnlyShowsTheRolls() throws Exception {
        backend.put("house/search_stock_more.do", "{\"code\":200,\"data\":[{\"id\":3,\"houseId\":2,\"productName\":\"雪纺\",\"houseName\":\"外仓\"}]}");
        backend.put("house/shared_product_stock_list.do", "{\"code\":200,\"data\":[{\"stockId\":88,\"productName\":\"雪纺\",\"total\":1,\"number\":\"40\"}]}");
        // isMore switches the screen to the shared endpoints: the "more" unit list,
        // search_stock_more, and shared_product_stock_list.
        AllStockActivity all = Robolectric.buildActivity(AllStockActivity.class, new Intent().putExtra("showPrice", 0).putExtra("isMore", true)).setup().get();
        assertTrue(waitFor(() -> !backend.requests("product/more_unit_list.do").isEmpty()));
        RecyclerView stock = all.findViewById(R.id.rv_stock);
        assertTrue(waitFor(() -> stock.getAdapter().getItemCount() >= 1 && stock.getAdapter().getItemViewType(0) == 0));
        // The shared search sends businessId "0" with this intent.
        assertEquals("0", backend.requests("house/search_stock_more.do").get(0).field("businessId"));
        click(row(stock, 0));
        RecyclerView stocks = popup().findViewById(R.id.rv_stock);
        assertTrue(waitFor(() -> stocks.getAdapter().getItemCount() == 1));
        // Shared rolls are view-only: the action bar in the roll row is hidden.
        assertEquals(View.GONE, row(stocks, 0).findViewById(R.id.ll_action).getVisibility());
    }

    @Test
    public void modifyShelfCreatesAnUnknownShelfAfterConfirmingAndHandsTheNameBack() throws Exception {
        // The caller passes the current shelf, the roll id, and the warehouse id.
        ModifyShelfActivity page = Robolectric.buildActivity(ModifyShelfActivity.class, new Intent()
                .putExtra("shelf", "A1").putExtra("stockId", 88L).putExtra("houseId", 2)).setup().get();
        EditText shelf = page.findViewById(R.id.tv_shelf);
        assertEquals("A1", shelf.getText().toString());
        shelf.setText("B2");
        // Typing into the shelf field searches shelves by the typed name right away.
        assertEquals("B2", sent("shelves/shelves_list.do").field("searchName"));
        click(page.findViewById(R.id.tv_save));
        // Saving runs a second shelf lookup with searchType 1. The test waits for it because the
        // dialog appears only after that lookup.
        assertTrue(waitFor(() -> backend.requests("shelves/shelves_list.do").stream().anyMatch(r -> "1".equals(r.field("searchType")))));
        assertTrue(waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && ShadowDialog.getLatestDialog().findViewById(R.id.tv_confirm) != null));
        // Nothing is updated while the confirm dialog is still open.
        assertTrue(backend.requests("order/update_shelves.do").isEmpty());
        // Confirming in that dialog sends the update.
        click(ShadowDialog.getLatestDialog().findViewById(R.id.tv_confirm));
        BackendStandIn.Request update = sent("order/update_shelves.do");
        // The roll is identified by the stockId extra, sent as "id".
        assertEquals("88", update.field("id"));
        assertEquals("B2", update.field("shelvesNumber"));
        // An unknown shelf is sent by name alone, without a shelvesId.
        assertNull(update.field("shelvesId"));
        assertTrue(waitFor(() -> shadowOf(page).getResultIntent() != null));
        // The new shelf name goes back to the caller as the "shelf" result extra.
        assertEquals("B2", shadowOf(page).getResultIntent().getStringExtra("shelf"));
    }

    @Test
    public void finishedInspectionOpensItsDetailAndARollsFlaws() throws Exception {
        // qualityType 1 marks a finished sheet. Its row click opens the detail screen instead of
        // the add screen.
        backend.put("quality/quality_list.do", "{\"code\":200,\"data\":[{\"id\":9,\"productName\":\"雪纺\",\"houseName\":\"一号仓\","
                + "\"productColorName\":\"红\",\"realName\":\"王五\",\"createdDate\":\"2024-05-01\",\"qualityType\":1}]}");
        backend.put("quality/quality_detail.do", "{\"code\":200,\"data\":{\"qualityTesting\":{\"createdDate\":\"2024-05-01 08:00:00\","
                + "\"lastUpdatedDate\":\"2024-05-03 09:00:00\",\"houseName\":\"一号仓\",\"productName\":\"雪纺\",\"remark\":\"加急\",\"imgs\":\"a.jpg,b.jpg\"},"
                + "\"colorJson\":[{\"productColorName\":\"红\",\"stockNum\":\"2\",\"checkedNum\":\"1\",\"needNum\":\"1\",\"batchJson\":[{\"batchNumber\":\"B1\","
                + "\"stockNum\":\"2\",\"checkedNum\":\"1\",\"needNum\":\"1\",\"valueJson\":[{\"pinNumber\":\"7\",\"labelValue\":\"20\",\"actualValue\":\"19\","
                + "\"flawNum\":\"1\",\"flawJson\":[{\"flawName\":\"破洞\",\"remark\":\"小\",\"flawDetailJson\":[{\"flawNum\":\"1\",\"flawPosition\":\"5\"}]}]}]}]}]}}");
        QualityInspectionActivity list = Robolectric.buildActivity(QualityInspectionActivity.class).setup().get();
        RecyclerView sheets = list.findViewById(R.id.rv_list);
        assertTrue(waitFor(() -> sheets.getAdapter() != null && sheets.getAdapter().getItemCount() >= 1 && sheets.getAdapter().getItemViewType(0) == 0));
        click(row(sheets, 0));
        Intent toDetail = shadowOf(list).getNextStartedActivity();
        assertEquals(QualityInspectionDetailActivity.class.getName(), toDetail.getComponent().getClassName());

        QualityInspectionDetailActivity detail = Robolectric.buildActivity(QualityInspectionDetailActivity.class, toDetail).setup().get();
        // The detail loads asynchronously. Its warehouse name appearing shows the reply has been
        // applied.
        assertTrue(waitFor(() -> "一号仓".equals(text(detail, R.id.tv_quality_house))));
        assertEquals("9", backend.requests("quality/quality_detail.do").get(0).field("id"));
        // Only the date parts of the created and last-updated times are shown, with dots, joined
        // as a range.
        assertEquals("2024.05.01 - 2024.05.03", text(detail, R.id.tv_quality_time));
        // The requirements block is hidden because this reply has no requirement.
        assertEquals(View.GONE, detail.findViewById(R.id.ll_requirements).getVisibility());
        // The comma-separated imgs string splits into two image cells.
        assertEquals(2, ((RecyclerView) detail.findViewById(R.id.rv_imgs)).getAdapter().getItemCount());
        View color = row(detail.findViewById(R.id.rv_detail), 0);
        assertEquals("1", ((TextView) color.findViewById(R.id.checked_num)).getText().toString());
        View batch = row(color.findViewById(2131231456), 0);
        // Clicking a roll inside colour row 0, then batch row 0, opens that roll's code detail.
        click(row(batch.findViewById(R.id.recycler_view), 0).findViewById(R.id.frameLayout));
        Intent toCode = shadowOf(detail).getNextStartedActivity();
        assertEquals(QualityInspectionCodeDetailActivity.class.getName(), toCode.getComponent().getClassName());

        QualityInspectionCodeDetailActivity code = Robolectric.buildActivity(QualityInspectionCodeDetailActivity.class, toCode).setup().get();
        // The code detail shows the roll's actual value, not its label value.
        assertEquals("19", text(code, R.id.tv_actual_value));
        assertEquals("破洞", ((TextView) row(code.findViewById(R.id.rv_list), 0).findViewById(R.id.flaw_name)).getText().toString());
    }

    @Test
    public void newFactoryRefundSendsThePickedRollsOfTheProductForApproval() throws Exception {
        // The vendor, product, colour, warehouse, rolls and approver replies are all needed before
        // the form can be completed.
        backend.put("vendor/fun_vendor_list.do", "{\"code\":200,\"data\":[{\"id\":6,\"name\":\"华丰\",\"mobile\":\"138\"}]}");
        backend.put("product/fun_product_list.do", "{\"code\":200,\"data\":[{\"id\":3,\"name\":\"雪纺\",\"unitName\":\"米\"}]}");
        backend.put("product/fun_color_list.do", "{\"code\":200,\"data\":[{\"id\":4,\"name\":\"红\"}]}");
        backend.put("order/product_house_list.do", "{\"code\":200,\"data\":[{\"houseId\":2,\"houseName\":\"一号仓\"}]}");
        backend.put("order/house_val_list.do", "{\"code\":200,\"data\":[{\"batchNumber\":\"B1\",\"number\":\"12\",\"total\":1,\"unitName\":\"米\","
                + "\"itemList\":[{\"stockId\":88,\"value\":\"12\",\"total\":1}]}]}");
        backend.put("approval/approver_list.do", "{\"code\":200,\"data\":[{\"id\":5,\"memberName\":\"张三\"}]}");
        // The form is opened by its action, so the first check is that the manifest resolves that
        // action to the refund screen.
        Intent open = new Intent("com.buxiaosheng.warehouse.FACTORY_CHARGE_BACK");
        assertEquals(FactoryChargeBackActivity.class.getName(), RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(open, 0).activityInfo.name);
        FactoryChargeBackActivity page = Robolectric.buildActivity(FactoryChargeBackActivity.class, open).setup().get();
        click(page.findViewById(R.id.tv_comfirm));
        // Confirming an empty form stops at the first missing field, the factory name.
        assertEquals("请输入厂商名", ShadowToast.getTextOfLatestToast());

        AutoCompleteTextView factory = page.findViewById(R.id.tv_factory);
        factory.setText("华丰");
        // The factory autocomplete fills from the vendor reply once text is typed.
        assertTrue(waitFor(() -> factory.getAdapter().getCount() == 1));
        // The suggestion is picked by calling the item listener directly at position 0. The form
        // reads the factory from that pick, not from the typed text.
        factory.getOnItemClickListener().onItemClick(null, null, 0, 0);
        RecyclerView rows = page.findViewById(R.id.rv_list);
        click(row(rows, 0).findViewById(R.id.tv_product_name));
        RecyclerView products = popup().findViewById(R.id.filter_list);
        assertTrue(waitFor(() -> products.getAdapter().getItemCount() >= 1 && products.getAdapter().getItemViewType(0) == 0));
        // Choosing the product in the filter popup also sets up the colour picker that follows.
        click(row(products, 0));
        click(row(rows, 0).findViewById(R.id.tv_product_color_name));
        RecyclerView colors = popup().findViewById(R.id.search_recyclerView);
        assertTrue(waitFor(() -> colors.getAdapter().getItemCount() == 1));
        click(row(colors, 0));
        click(row(rows, 0).findViewById(R.id.img_add));
        View stock = popup();
        RecyclerView batches = stock.findViewById(R.id.detail_recycler);
        assertTrue(waitFor(() -> batches.getAdapter() != null && batches.getAdapter().getItemCount() == 1));
        // The roll cell inside the batch's nested list is what gets selected. The popup's confirm
        // button then adds it to the row.
        click(row(row(batches, 0).findViewById(R.id.rv_item_stock_list), 0).findViewById(R.id.items));
        click(stock.findViewById(R.id.confirm_button));
        // The out quantity is the picked roll's value: 12 from roll 88.
        assertEquals("12", ((TextView) row(rows, 0).findViewById(R.id.tv_out_number)).getText().toString());

        // With every field filled, confirming asks for an approver in a dialog instead of posting
        // straight away.
        click(page.findViewById(R.id.tv_comfirm));
        // the approvers' list, not the loading dialog that may show before it
        assertTrue(waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && ShadowDialog.getLatestDialog().findViewById(R.id.list_view) != null));
        // Picking approver 5 is what sends the refund.
        click(row(ShadowDialog.getLatestDialog().findViewById(R.id.list_view), 0));
        BackendStandIn.Request refund = sent("order/add_refund.do");
        assertEquals("6", refund.field("factoryId"));
        assertEquals("5", refund.field("approverId"));
        // productItems is a JSON string. It must carry the product, colour and roll ids chosen
        // above.
        String items = refund.field("productItems");
        assertTrue(items, items.contains("\"productId\":3") && items.contains("\"productColorId\":4") && items.contains("\"stockId\":88"));
    }

    @Test
    public void refundUnderApprovalLoadsTheOrderAndApprovesItsRolls() throws Exception {
        // The detail carries refundyId 70, matching the id extra given to the screen.
        backend.put("order/factory_refund_detail.do", "{\"code\":200,\"data\":{\"factoryId\":3,\"factoryName\":\"华丰\",\"bankId\":2,\"bankName\":\"现金\","
                + "\"netreceiptsPrice\":\"100\",\"receivablePrice\":\"300\",\"arrearsPrice\":\"200\",\"trimPrice\":\"0\",\"refundyId\":70}}");
        backend.put("order/refund_items.do", "{\"code\":200,\"data\":[{\"productId\":3,\"productColorId\":4,\"productName\":\"雪纺\",\"productColorName\":\"红\","
                + "\"unitName\":\"米\",\"price\":\"25\",\"settlementNum\":\"12\",\"outNumber\":\"12\",\"itemList\":[{\"stockId\":88,\"houseId\":2,"
                + "\"batchNumber\":\"B1\",\"value\":\"12\",\"total\":1}]}]}");
        // isApproval together with id and approvalId makes the refund form load an existing order
        // for approval instead of starting empty.
        FactoryChargeBackActivity page = Robolectric.buildActivity(FactoryChargeBackActivity.class, new Intent()
                .putExtra("isApproval", true).putExtra("id", 70L).putExtra("approvalId", 8L)).setup().get();
        RecyclerView items = page.findViewById(R.id.rv_list);
        assertTrue(waitFor(() -> "雪纺".equals(((TextView) row(items, 0).findViewById(R.id.tv_product_name)).getText().toString())));
        // The items request names the order through the id extra, sent as factoryOrderId.
        assertEquals("70", backend.requests("order/refund_items.do").get(0).field("factoryOrderId"));
        assertEquals("华丰", text(page, R.id.tv_factory));

        // In approval mode, one confirm first updates the order and then approves it.
        click(page.findViewById(R.id.tv_comfirm));
        assertEquals("70", sent("order/update_refund.do").field("factoryOrderId"));
        BackendStandIn.Request approve = sent("order/approve_refund.do");
        assertEquals("8", approve.field("approvalId"));
        // The approval repeats the items so the rolls are included, here roll 88.
        assertTrue(approve.field("productItems"), approve.field("productItems").contains("\"stockId\":88"));
    }

    /**
     * The direct-storage activity built by the most recent fillReceipt. Later steps of the same
     * test need it to read started intents and to deliver results.
     */
    private DirectStorageActivity page;

    /**
     * Opens direct storage from its hub action and fills the receipt form of the given tab as a user would: house, product (picker result), colour (shelf A1 comes back),
     * one code (code screen result) and the supplier; returns the form.
     */
    private View fillReceipt(int tab) throws Exception {
        // The vendor, warehouse, colour and shelf replies are shared by both tabs.
        backend.put("vendor/fun_vendor_list.do", "{\"code\":200,\"data\":[{\"id\":6,\"name\":\"华丰\",\"mobile\":\"138\"}]}");
        backend.put("house/house_list.do", "{\"code\":200,\"data\":[{\"id\":2,\"name\":\"一号仓\"}]}");
        backend.put("product/fun_color_list.do", "{\"code\":200,\"data\":[{\"id\":4,\"name\":\"红\"}]}");
        // Choosing a colour asks for that colour's shelf, and the reply "A1" is what fills the
        // row's shelves field.
        backend.put("order/shelves_by_color.do", "{\"code\":200,\"data\":\"A1\"}");
        page = Robolectric.buildActivity(DirectStorageActivity.class, new Intent("com.buxiaosheng.warehouse.DIRECT_STORAGE")).setup().get();
        ((ViewPager) page.findViewById(R.id.vp_pager)).setCurrentItem(tab);
        shadowOf(Looper.getMainLooper()).idle();
        // The form is the root view of the fragment at the same index as the tab.
        View form = page.getSupportFragmentManager().getFragments().get(tab).getView();
        // The test waits for more than tab vendor requests, so the request made by the chosen
        // tab's form has arrived before the form is used.
        assertTrue(waitFor(() -> backend.requests("vendor/fun_vendor_list.do").size() > tab));
        click(form.findViewById(R.id.tvComfirm));
        // Confirming now shows that validation starts with row 1's product name.
        assertEquals("请选择第1条产品品名", ShadowToast.getTextOfLatestToast());

        click(form.findViewById(R.id.llSelectHouse));
        assertTrue(waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(R.id.list_view) != null));
        click(row(ShadowDialog.getLatestDialog().findViewById(R.id.list_view), 0));
        RecyclerView products = form.findViewById(R.id.rvProduct);
        click(row(products, 0).findViewById(R.id.product));
        Intent pick = shadowOf(page).getNextStartedActivity();
        assertEquals("com.project.buxiaosheng.View.activity.setting.SelectProductWithAliasActivity", pick.getComponent().getClassName());
        // The product picker is answered with request code 1 and a FormulaItemEntity for product 3
        // in unit 1.
        shadowOf(page).receiveResult(pick, 1, new Intent().putExtra("entity", new Gson().fromJson(
                "{\"productId\":3,\"productName\":\"雪纺\",\"storageType\":1,\"unitName\":\"米\",\"unitId\":1}", FormulaItemEntity.class)));
        click(row(products, 0).findViewById(R.id.color));
        RecyclerView colors = popup().findViewById(R.id.rv_list);
        assertTrue(waitFor(() -> colors.getAdapter().getItemCount() == 1));
        click(row(colors, 0));
        // Picking the colour fills the row's shelf from the shelves_by_color reply.
        assertTrue(waitFor(() -> "A1".equals(((TextView) row(products, 0).findViewById(R.id.shelves)).getText().toString())));
        click(row(products, 0).findViewById(R.id.add));
        Intent codes = shadowOf(page).getNextStartedActivity();
        // The code screen's result names row index 0 and a JSON list holding one code with value
        // 30.
        shadowOf(page).receiveResult(codes, 1, new Intent().putExtra("index", 0).putExtra("lists", "[{\"value\":\"30\",\"pinNumber\":\"1\"}]"));

        AutoCompleteTextView supplier = form.findViewById(R.id.etFactoryName);
        supplier.setText("华丰");
        assertTrue(waitFor(() -> supplier.getAdapter().getCount() == 1));
        // Picking the suggestion also fills the phone from the vendor reply, 138. The supplier
        // test below relies on this pick being recorded.
        supplier.getOnItemClickListener().onItemClick(null, null, 0, 0);
        assertEquals("138", ((TextView) form.findViewById(R.id.tvPhone)).getText().toString());
        return form;
    }

    /** Confirms the form, then the creation of the unknown shelf A1 (the times-th check of it). */
    private void confirm(View form, int times) throws Exception {
        // The first dialog after confirming is accepted at once, before shelf A1 is checked.
        click(form.findViewById(R.id.tvComfirm));
        click(ShadowDialog.getLatestDialog().findViewById(R.id.tv_confirm));
        // The wait lasts until the shelf lookup with searchType 1 has run exactly `times` times in
        // this test. A dialog about row 1's shelf must also be showing, and confirming it creates
        // shelf A1.
        assertTrue(waitFor(() -> backend.requests("house/search_shelves.do").stream().filter(r -> "1".equals(r.field("searchType"))).count() == times
                && ShadowDialog.getLatestDialog().isShowing()
                && ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.tv_message)).getText().toString().contains("第1个产品的货架号")));
        click(ShadowDialog.getLatestDialog().findViewById(R.id.tv_confirm));
    }

    /** Confirms the filled form and returns what was posted to path. */
    private BackendStandIn.Request confirmReceipt(View form, String path, int times) throws Exception {
        confirm(form, times);
        BackendStandIn.Request receipt = sent(path);
        // Every receipt must carry warehouse 2, supplier 6, product 3, colour 4 and the code value
        // 30 chosen in fillReceipt.
        assertEquals("2", receipt.field("houseId"));
        assertEquals("6", receipt.field("factoryId"));
        String items = receipt.field("productItems");
        assertTrue(items, items.contains("\"productId\":3") && items.contains("\"productColorId\":4") && items.contains("\"value\":\"30\""));
        return receipt;
    }

    @Test
    public void directStoragePostsThePurchaseReceiptOfThePickedProductCodesHouseAndSupplier() throws Exception {
        // The purchase tab needs one shelf check before posting its receipt.
        confirmReceipt(fillReceipt(0), "order/submit_purchase_storage.do", 1);
    }

    @Test
    public void directStorageNameEditedAfterPickingASupplierAsksForASupplierAgain() throws Exception {
        View form = fillReceipt(0);
        ((AutoCompleteTextView) form.findViewById(R.id.etFactoryName)).setText("华丰纺织");
        click(form.findViewById(R.id.tvComfirm));
        assertEquals("请输入选择供货商", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void directStoragePostsTheProcessingReceiptWithTheBaseClothsRolls() throws Exception {
        // The processing tab also needs the base cloth's colour, warehouse and roll replies. Here
        // that is roll 77 of 50 in batch D1.
        backend.put("product/fun_color_list.do", "{\"code\":200,\"data\":[{\"id\":4,\"name\":\"红\"}]}");
        backend.put("order/product_house_list.do", "{\"code\":200,\"data\":[{\"houseId\":2,\"houseName\":\"一号仓\"}]}");
        backend.put("order/house_val_list.do", "{\"code\":200,\"data\":[{\"batchNumber\":\"D1\",\"number\":\"50\",\"total\":1,\"unitName\":\"米\","
                + "\"itemList\":[{\"stockId\":77,\"value\":\"50\",\"total\":1}]}]}");
        View form = fillReceipt(1);
        RecyclerView products = form.findViewById(R.id.rvProduct);
        ((EditText) row(products, 0).findViewById(R.id.price)).setText("5");
        // A processing row needs a price and one base-cloth line, which addprocess adds.
        click(row(products, 0).findViewById(R.id.addprocess));
        click(form.findViewById(R.id.llSelectProcess));
        // The first processing type in the dialog is picked.
        click(row(ShadowDialog.getLatestDialog().findViewById(R.id.list_view), 0));
        // This first confirm passes the shelf check, so it counts as check 1. It then stops
        // because the base-cloth line has no product yet.
        confirm(form, 1);
        assertEquals("请选择第1条品名的第1条底布产品", ShadowToast.getTextOfLatestToast());
        RecyclerView cloths = row(products, 0).findViewById(R.id.processRecycler);
        // The base-cloth product is picked through the same picker as the main product, here
        // product 8.
        click(row(cloths, 0).findViewById(R.id.productName));
        Intent pick = shadowOf(page).getNextStartedActivity();
        assertEquals("com.project.buxiaosheng.View.activity.setting.SelectProductWithAliasActivity", pick.getComponent().getClassName());
        shadowOf(page).receiveResult(pick, 1, new Intent().putExtra("entity", new Gson().fromJson(
                "{\"productId\":8,\"productName\":\"坯布\",\"storageType\":1}", FormulaItemEntity.class)));
        // The nested list is looked up again after every change, so the checks below use the view
        // currently bound for that line.
        cloths = row(products, 0).findViewById(R.id.processRecycler);
        click(row(cloths, 0).findViewById(R.id.colorName));
        RecyclerView colors = waitFor(() -> popup().findViewById(R.id.color_recycler));
        assertEquals(1, colors.getAdapter().getItemCount());
        // The latest colour request must be for the base cloth, product 8, not the main product 3.
        assertEquals("8", backend.requests("product/fun_color_list.do").get(backend.requests("product/fun_color_list.do").size() - 1).field("productId"));
        click(row(colors, 0));
        cloths = row(products, 0).findViewById(R.id.processRecycler);
        click(row(cloths, 0).findViewById(R.id.addPart));
        View stock = popup();
        RecyclerView batches = stock.findViewById(R.id.detail_recycler);
        assertTrue(waitFor(() -> batches.getAdapter() != null && batches.getAdapter().getItemCount() == 1));
        click(row(row(batches, 0).findViewById(R.id.rv_item_stock_list), 0).findViewById(R.id.items));
        click(stock.findViewById(R.id.confirm_button));

        // This posting is the second shelf check of the test, so `times` is 2.
        BackendStandIn.Request receipt = confirmReceipt(form, "order/submit_process_storage.do", 2);
        // A processing receipt is sent with machiningType 1 and includes the base cloth's roll 77.
        assertEquals("1", receipt.field("machiningType"));
        assertTrue(receipt.field("productItems"), receipt.field("productItems").contains("\"stockId\":77"));
    }

    @Test
    public void allStockPageThatFailsOffersARetryThatAsksForTheSamePage() throws Exception {
        String path = "house/search_stock.do";
        // Replies are set per page through the path suffix: page 1 succeeds and page 2 fails with
        // code 500.
        backend.put(path + "/pageNo=1", "{\"code\":200,\"data\":[{\"id\":3,\"houseId\":2,\"productName\":\"雪纺\",\"houseName\":\"一号仓\"}]}");
        backend.put(path + "/pageNo=2", "{\"code\":500,\"message\":\"忙\"}");
        AllStockActivity all = Robolectric.buildActivity(AllStockActivity.class, new Intent().putExtra("showPrice", 0)).setup().get();
        RecyclerView stock = all.findViewById(R.id.rv_stock);
        // the list asks for page 2 by itself when its end shows
        assertTrue(waitFor(() -> stock.getAdapter().getItemCount() == 2 && "加载失败，点击重试".equals(((TextView) row(stock, 1)).getText().toString())));
        backend.put(path + "/pageNo=2", "{\"code\":200,\"data\":[{\"id\":4,\"houseId\":2,\"productName\":\"真丝\",\"houseName\":\"二号仓\"}]}");
        // Counting requests before the click means the next request is the retry itself.
        int asked = backend.requests(path).size();
        click(row(stock, 1));
        BackendStandIn.Request again = waitFor(() -> backend.requests(path).size() > asked ? backend.requests(path).get(asked) : null);
        // The retry asks for page 2 again, not page 3.
        assertEquals("2", again.field("pageNo"));
        // Three items with view type 0 at position 1 means the retried page's row has been added
        // after the first row.
        assertTrue(waitFor(() -> stock.getAdapter().getItemCount() == 3 && stock.getAdapter().getItemViewType(1) == 0));
        assertEquals("二号仓", ((TextView) row(stock, 1).findViewById(2131232306)).getText().toString());
    }

    /** An open sheet continued from the list: one colour, batch B1 and roll 88 with one flaw, and no photos yet. */
    private AddQualityInspectionActivity continueSheet() throws Exception {
        // The sheet carries houseId 2, one colour, batch B1 and roll 88 with one flaw. Its empty
        // imgs leaves the photo list with only its first cell.
        backend.put("quality/quality_info.do", "{\"code\":200,\"data\":{\"qualityTesting\":{\"houseId\":2,\"productId\":3,\"productName\":\"雪纺\","
                + "\"houseName\":\"一号仓\",\"unitName\":\"米\",\"requirement\":\"\",\"results\":\"\",\"imgs\":\"\"},\"colorJson\":[{\"productColorId\":4,"
                + "\"productColorName\":\"红\",\"batchJson\":[{\"batchNumber\":\"B1\",\"stockNum\":1,\"checkedNum\":1,\"labelValue\":\"20\",\"actualValue\":\"19\","
                + "\"valueJson\":[{\"stockId\":88,\"pinNumber\":\"7\",\"labelValue\":\"20\",\"actualValue\":\"19\",\"flawNum\":\"1\",\"flawTypeNum\":\"1\","
                + "\"flawJson\":[{\"flawId\":1,\"flawName\":\"破洞\",\"imgs\":\"\"}]}]}]}]}}");
        AddQualityInspectionActivity page = Robolectric.buildActivity(AddQualityInspectionActivity.class, new Intent().putExtra("id", 9L)).setup().get();
        // The warehouse name appearing shows the sheet has loaded. Every test that uses this
        // helper relies on that.
        assertTrue(waitFor(() -> "一号仓".equals(text(page, R.id.tv_house))));
        return page;
    }

    @Test
    public void continuedInspectionUploadsThePhotoTakenForTheSheetAndSendsItsLink() throws Exception {
        AddQualityInspectionActivity page = continueSheet();
        // Clicking the first image cell starts taking a photo, which is what makes the camera
        // result below count.
        click(row(page.findViewById(R.id.rv_imgs), 0));
        // A three-byte file is written at the path the screen reads camera photos from, so that
        // result finds a file.
        Files.write(new File(FileUtils.getFilePath(page, FileUtils.cameraFileName)).toPath(), new byte[]{1, 2, 3});
        page.onActivityResult(FileUtils.REQUEST_CAMERA, Activity.RESULT_OK, null);
        backend.put("upload/upload_file.do", "{\"code\":200,\"data\":{\"path\":\"http://img/a.jpg\"}}");
        // Finishing uploads the photo first and only then updates the sheet.
        click(page.findViewById(R.id.tv_finish));
        BackendStandIn.Request update = sent("quality/update_quality.do");
        // One photo causes exactly one upload.
        assertEquals(1, backend.requests("upload/upload_file.do").size());
        assertEquals("9", update.field("id"));
        // The sheet's imgs field holds the uploaded path, not the local file.
        assertEquals("http://img/a.jpg", update.field("imgs"));
    }

    @Test
    public void inspectionProductPickerAsksTheProductQueryOfTheSheetsWarehouse() throws Exception {
        backend.put("quality/query_product_list.do", "{\"code\":200,\"data\":[{\"id\":3,\"name\":\"雪纺\"},{\"id\":5,\"name\":\"棉布\"}]}");
        AddQualityInspectionActivity page = continueSheet();
        click(page.findViewById(R.id.ll_select_product));
        // The product query is limited to the sheet's own warehouse, houseId 2.
        assertEquals("2", sent("quality/query_product_list.do").field("houseId"));
        RecyclerView products = popup().findViewById(R.id.recycler_view);
        // The second row must be the second product in the reply, so the popup lists the whole
        // reply in order.
        assertTrue(waitFor(() -> row(products, 1) != null && "棉布".equals(text(row(products, 1), R.id.product_name))));
    }

    @Test
    public void inspectionWhoseFlawPhotoFailedToCompressIsSentWhenSubmittedAgain() throws Exception {
        AddQualityInspectionActivity page = continueSheet();
        // the flaw photo of roll 88, a picture too large to upload as it is
        View color = row(page.findViewById(R.id.rv_color), 0);
        // Clicking roll 88 inside batch B1 of the first colour opens the code inspection screen.
        click(row(row(color.findViewById(R.id.rv_batch_list), 0).findViewById(R.id.recycler_view), 0));
        Intent toCode = shadowOf(page).getNextStartedActivity();
        assertEquals(CodeInspectionActivity.class.getName(), toCode.getComponent().getClassName());
        File photo = new File(page.getCacheDir(), "flaw.png");
        // A 400 by 400 image of random pixels compresses poorly, so the file stays large. Seeding
        // Random with 1 makes every run produce the same image.
        BufferedImage picture = new BufferedImage(400, 400, BufferedImage.TYPE_INT_RGB);
        Random noise = new Random(1);
        for (int x = 0; x < 400; x++) for (int y = 0; y < 400; y++) picture.setRGB(x, y, noise.nextInt());
        ImageIO.write(picture, "png", photo);
        // The result returns the roll with its flaw photo as a local file path, at colour 0 and
        // batch 0.
        shadowOf(page).receiveResult(toCode, Activity.RESULT_OK, new Intent().putExtra("position", 0).putExtra("childPosition", 0)
                .putExtra("entity", "{\"stockId\":88,\"pinNumber\":\"7\",\"labelValue\":\"20\",\"actualValue\":\"19\",\"flawNum\":\"1\",\"flawTypeNum\":\"1\","
                        + "\"flawJson\":[{\"flawId\":1,\"flawName\":\"破洞\",\"imgs\":[\"" + photo.getAbsolutePath() + "\"]}]}"));
        backend.put("upload/upload_file.do", "{\"code\":200,\"data\":{\"path\":\"http://img/f.jpg\"}}");

        // no room to write the compressed copy: the failure is reported and the loading closes
        File compressed = new File(page.getCacheDir(), "luban_disk_cache");
        // A plain file is placed where the compressed copies would be written.
        Files.write(compressed.toPath(), new byte[]{0});
        click(page.findViewById(R.id.tv_finish));
        // The failure shows a toast and closes the loading dialog. The sheet is not updated.
        assertTrue(waitFor(() -> "上传失败".equals(ShadowToast.getTextOfLatestToast())));
        assertTrue(waitFor(() -> !ShadowDialog.getLatestDialog().isShowing()));
        assertTrue(backend.requests("quality/update_quality.do").isEmpty());

        // Removing the blocking file lets the next finish compress, upload and submit.
        assertTrue(compressed.delete());
        click(page.findViewById(R.id.tv_finish));
        BackendStandIn.Request update = sent("quality/update_quality.do");
        // The flaw photo inside proJson is now the uploaded path.
        assertTrue(update.field("proJson"), update.field("proJson").contains("\"imgs\":\"http://img/f.jpg\""));
    }
}
