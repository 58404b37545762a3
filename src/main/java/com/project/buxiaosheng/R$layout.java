/*
 * Gives each layout name a fixed int identifier, held as compile-time constants in a holder class
 * that cannot be instantiated. The class keeps no state besides these constants and has no methods
 * that read or change them, so nothing here runs any logic. Every value shares the high half
 * 0x7f0c. The low half counts up by one from 0x0000 to 0x0346 in declaration order, so the 839
 * fields carry 839 distinct numbers with no gaps. The names run in ascending character order, and
 * each name's place in that order is what fixes its number.
 */
package com.project.buxiaosheng;

/**
 * Final, and its only constructor is private, so the class can be neither subclassed nor
 * instantiated, and its fields are reached through the class name. Each field is a static final
 * int set from a literal, which makes it a constant variable under the Java language rules. The
 * compiler copies the number into every class that reads it, so a changed value reaches a reader
 * only when that reader is compiled again. A stale reader gets an old number, not an error. The
 * same rule lets these fields serve as switch case labels, and since no two values match, those
 * labels never collide.
 */
public final class R$layout {
  /**
   * Low half 0x0000 opens the running index. The 27 names that begin with abc_ take indices 0
   * through 26, that is 0x0000 to 0x001a. As a check, 0x001a is 1×16 + 10 = 26, and 26 − 0 + 1 =
   * 27 entries. A value follows only from where its name falls in the ordering, not from any
   * grouping by prefix. The abc_ entries form one block only because they share a prefix, and they
   * come first because "abc" sorts before every other prefix used here.
   */
  public static final int abc_action_bar_title_item = 0x7f0c0000;

  public static final int abc_action_bar_up_container = 0x7f0c0001;

  public static final int abc_action_menu_item_layout = 0x7f0c0002;

  public static final int abc_action_menu_layout = 0x7f0c0003;

  /**
   * The two abc_action_mode entries get 0x0004 and 0x0005 because "mode_bar" sorts before
   * "mode_close": 'b' is lower than 'c'. Two names that agree up to some character are split by
   * that character alone. Word boundaries and word length play no part.
   */
  public static final int abc_action_mode_bar = 0x7f0c0004;

  public static final int abc_action_mode_close_item_material = 0x7f0c0005;

  /**
   * abc_activity_chooser_view comes after every abc_action entry even though both words start with
   * "acti". The fifth characters differ: 'o' in action and 'v' in activity, and 'o' is lower. That
   * places activity at index 6, right after abc_action_mode_close_item_material at 5.
   */
  public static final int abc_activity_chooser_view = 0x7f0c0006;

  public static final int abc_activity_chooser_view_list_item = 0x7f0c0007;

  public static final int abc_alert_dialog_button_bar_material = 0x7f0c0008;

  public static final int abc_alert_dialog_material = 0x7f0c0009;

  public static final int abc_alert_dialog_title_material = 0x7f0c000a;

  /**
   * abc_dialog_title_material (0x000b = 11) and abc_alert_dialog_title_material (0x000a = 10) are
   * separate constants with separate values. Matching endings put them nowhere near each other in
   * the ordering. Only the leading characters count, and "alert" sorts just ahead of "dialog"
   * here.
   */
  public static final int abc_dialog_title_material = 0x7f0c000b;

  public static final int abc_expanded_menu_layout = 0x7f0c000c;

  public static final int abc_list_menu_item_checkbox = 0x7f0c000d;

  public static final int abc_list_menu_item_icon = 0x7f0c000e;

  public static final int abc_list_menu_item_layout = 0x7f0c000f;

  public static final int abc_list_menu_item_radio = 0x7f0c0010;

  public static final int abc_popup_menu_header_item_layout = 0x7f0c0011;

  public static final int abc_popup_menu_item_layout = 0x7f0c0012;

  public static final int abc_screen_content_include = 0x7f0c0013;

  public static final int abc_screen_simple = 0x7f0c0014;

  public static final int abc_screen_simple_overlay_action_mode = 0x7f0c0015;

  public static final int abc_screen_toolbar = 0x7f0c0016;

  public static final int abc_search_dropdown_item_icons_2line = 0x7f0c0017;

  public static final int abc_search_view = 0x7f0c0018;

  public static final int abc_select_dialog_material = 0x7f0c0019;

  /**
   * Last abc_ entry, at 0x001a = 26. The next name in order starts with "activity_", so it takes
   * 0x001b = 27. The abc_ block spans exactly 27 entries, and nothing lies between the two blocks.
   */
  public static final int abc_tooltip = 0x7f0c001a;

  /**
   * First of the activity_ names. They run from 0x001b (27) through 0x0129 (297). 0x0129 is 1×256
   * + 2×16 + 9 = 297, and 297 − 27 + 1 = 271 entries, the largest block after list_item_. Because
   * "add" sorts ahead of "all", "analysis" and the rest, the activity_add_ names open the block.
   */
  public static final int activity_add_alias = 0x7f0c001b;

  public static final int activity_add_bank = 0x7f0c001c;

  public static final int activity_add_client = 0x7f0c001d;

  public static final int activity_add_code = 0x7f0c001e;

  public static final int activity_add_color = 0x7f0c001f;

  public static final int activity_add_customer_name = 0x7f0c0020;

  public static final int activity_add_distribution = 0x7f0c0021;

  /**
   * A name that only extends another name comes straight after it. activity_add_distribution is
   * 0x0021 = 33 and activity_add_distribution_success is 0x0022 = 34, because a string that is a
   * prefix of another sorts before it. The same rule places activity_analysis before
   * activity_analysis_common and activity_analysis_profit.
   */
  public static final int activity_add_distribution_success = 0x7f0c0022;

  public static final int activity_add_empty = 0x7f0c0023;

  public static final int activity_add_instruction_product = 0x7f0c0024;

  public static final int activity_add_member = 0x7f0c0025;

  public static final int activity_add_planning = 0x7f0c0026;

  public static final int activity_add_product = 0x7f0c0027;

  public static final int activity_add_production_indicate = 0x7f0c0028;

  public static final int activity_add_production_schedule = 0x7f0c0029;

  public static final int activity_add_quality_inspection = 0x7f0c002a;

  public static final int activity_add_reverse_material = 0x7f0c002b;

  public static final int activity_add_sales_order_tag = 0x7f0c002c;

  public static final int activity_add_stores = 0x7f0c002d;

  public static final int activity_add_subject = 0x7f0c002e;

  public static final int activity_add_supply_name = 0x7f0c002f;

  public static final int activity_add_vendor = 0x7f0c0030;

  public static final int activity_add_warehouse = 0x7f0c0031;

  public static final int activity_all_stock = 0x7f0c0032;

  public static final int activity_analysis = 0x7f0c0033;

  public static final int activity_analysis_common = 0x7f0c0034;

  public static final int activity_analysis_profit = 0x7f0c0035;

  public static final int activity_approval = 0x7f0c0036;

  public static final int activity_approval_manage = 0x7f0c0037;

  public static final int activity_asset = 0x7f0c0038;

  public static final int activity_assign_delivery = 0x7f0c0039;

  public static final int activity_assign_delivery_list = 0x7f0c003a;

  /**
   * activity_assigned (0x003b = 59) comes after activity_assign_delivery_list (0x003a = 58), not
   * before it. After the shared "assign", '_' is compared with 'e'. The underscore is 0x5F and
   * lowercase letters begin at 0x61, so '_' is lower. An underscore therefore sorts before any
   * lowercase letter at the same place throughout this listing.
   */
  public static final int activity_assigned = 0x7f0c003b;

  public static final int activity_bank = 0x7f0c003c;

  public static final int activity_bank_detail_list = 0x7f0c003d;

  public static final int activity_bank_list = 0x7f0c003e;

  public static final int activity_bank_transfer = 0x7f0c003f;

  public static final int activity_bank_transfer_detail = 0x7f0c0040;

  public static final int activity_bank_transfer_list = 0x7f0c0041;

  public static final int activity_beforehand_order_details = 0x7f0c0042;

  public static final int activity_billing = 0x7f0c0043;

  public static final int activity_capture = 0x7f0c0044;

  public static final int activity_charge_back = 0x7f0c0045;

  public static final int activity_charge_back_list = 0x7f0c0046;

  public static final int activity_check_price_schedule = 0x7f0c0047;

  public static final int activity_client = 0x7f0c0048;

  public static final int activity_client_demand = 0x7f0c0049;

  public static final int activity_client_manage = 0x7f0c004a;

  public static final int activity_client_search = 0x7f0c004b;

  public static final int activity_close_server = 0x7f0c004c;

  public static final int activity_cloth_conversion = 0x7f0c004d;

  public static final int activity_cloth_conversion_detail = 0x7f0c004e;

  public static final int activity_code_inspection = 0x7f0c004f;

  /**
   * The four activity_color_card entries occupy 0x0050 to 0x0053, which is 80 to 83.
   * activity_color_card itself comes first as the shortest. Then come _conversion_detail, _detail
   * and _list, in that order because 'c' < 'd' < 'l'.
   */
  public static final int activity_color_card = 0x7f0c0050;

  public static final int activity_color_card_conversion_detail = 0x7f0c0051;

  public static final int activity_color_card_detail = 0x7f0c0052;

  public static final int activity_color_card_list = 0x7f0c0053;

  public static final int activity_color_customer_conversion_detail = 0x7f0c0054;

  public static final int activity_compelete_out_order = 0x7f0c0055;

  public static final int activity_compelete_stock_track = 0x7f0c0056;

  public static final int activity_control_login_time = 0x7f0c0057;

  public static final int activity_correlation_order_num = 0x7f0c0058;

  public static final int activity_custom_arrear = 0x7f0c0059;

  public static final int activity_customer_analysis_detail = 0x7f0c005a;

  public static final int activity_customer_billing = 0x7f0c005b;

  public static final int activity_customer_conversion_detail = 0x7f0c005c;

  public static final int activity_customer_name_list = 0x7f0c005d;

  public static final int activity_customer_out_order = 0x7f0c005e;

  public static final int activity_demaged = 0x7f0c005f;

  /**
   * activity_direct_bill_draft_list (0x0060 = 96) sorts ahead of activity_direct_billing (0x0061 =
   * 97). After "bill", '_' meets 'i', and the underscore is lower, so the shorter word paired with
   * a following underscore wins.
   */
  public static final int activity_direct_bill_draft_list = 0x7f0c0060;

  public static final int activity_direct_billing = 0x7f0c0061;

  public static final int activity_direct_quantification = 0x7f0c0062;

  public static final int activity_direct_storage = 0x7f0c0063;

  public static final int activity_direct_storage_detail = 0x7f0c0064;

  public static final int activity_direct_storage_list = 0x7f0c0065;

  public static final int activity_distribution_details = 0x7f0c0066;

  public static final int activity_distribution_list = 0x7f0c0067;

  public static final int activity_documentary = 0x7f0c0068;

  public static final int activity_edit_department = 0x7f0c0069;

  public static final int activity_edit_member = 0x7f0c006a;

  public static final int activity_edit_sales_progress = 0x7f0c006b;

  public static final int activity_edit_scan_code = 0x7f0c006c;

  public static final int activity_electronic_order = 0x7f0c006d;

  public static final int activity_electronic_order_info = 0x7f0c006e;

  public static final int activity_electronic_order_list = 0x7f0c006f;

  public static final int activity_electronic_order_receive = 0x7f0c0070;

  public static final int activity_electronic_order_receive_detail = 0x7f0c0071;

  public static final int activity_electronic_order_receive_list = 0x7f0c0072;

  public static final int activity_electronic_summary = 0x7f0c0073;

  public static final int activity_electronic_virtual_order = 0x7f0c0074;

  public static final int activity_electronic_virtual_order_list = 0x7f0c0075;

  public static final int activity_expend = 0x7f0c0076;

  public static final int activity_expend_detail = 0x7f0c0077;

  public static final int activity_expend_list = 0x7f0c0078;

  public static final int activity_factory_arrear = 0x7f0c0079;

  public static final int activity_factory_chargeback = 0x7f0c007a;

  public static final int activity_factory_chargeback_detail = 0x7f0c007b;

  public static final int activity_factory_chargeback_list = 0x7f0c007c;

  public static final int activity_factory_reconciliation_payment_detail = 0x7f0c007d;

  public static final int activity_factory_statistical = 0x7f0c007e;

  public static final int activity_finance = 0x7f0c007f;

  public static final int activity_finance_receipt_detail = 0x7f0c0080;

  public static final int activity_finance_return_order = 0x7f0c0081;

  public static final int activity_finish_procurement = 0x7f0c0082;

  public static final int activity_guide = 0x7f0c0083;

  public static final int activity_history_prices = 0x7f0c0084;

  public static final int activity_home_color_data = 0x7f0c0085;

  public static final int activity_home_data_detail = 0x7f0c0086;

  public static final int activity_home_data_detail_sale = 0x7f0c0087;

  public static final int activity_house_statistics = 0x7f0c0088;

  public static final int activity_inventory_detail = 0x7f0c0089;

  public static final int activity_link_orders = 0x7f0c008a;

  /**
   * activity_login has 0x008b, which is 8×16 + 11 = 139 overall and 139 − 27 = 112 within the
   * activity_ block. activity_main follows at 0x008c = 140 only because "lo" and "ma" are
   * neighbours in this ordering, not because of any link between the two.
   */
  public static final int activity_login = 0x7f0c008b;

  public static final int activity_main = 0x7f0c008c;

  public static final int activity_match = 0x7f0c008d;

  public static final int activity_material_info = 0x7f0c008e;

  public static final int activity_material_transfer = 0x7f0c008f;

  public static final int activity_modify_color = 0x7f0c0090;

  /**
   * activity_modify_psd (0x0091 = 145) and activity_modify_pwd (0x0092 = 146) differ in one letter
   * but are two separate constants with separate numbers. Code that names one of them gets that
   * number only. Choosing between them means matching the exact spelling, because nothing here
   * maps one onto the other.
   */
  public static final int activity_modify_psd = 0x7f0c0091;

  public static final int activity_modify_pwd = 0x7f0c0092;

  public static final int activity_modify_shelf = 0x7f0c0093;

  public static final int activity_modify_xima = 0x7f0c0094;

  public static final int activity_my_order = 0x7f0c0095;

  public static final int activity_new_home = 0x7f0c0096;

  public static final int activity_order_detail = 0x7f0c0097;

  public static final int activity_order_list = 0x7f0c0098;

  public static final int activity_order_product_detail = 0x7f0c0099;

  public static final int activity_order_track = 0x7f0c009a;

  public static final int activity_organization = 0x7f0c009b;

  public static final int activity_organization_manage = 0x7f0c009c;

  public static final int activity_out_stock = 0x7f0c009d;

  /**
   * activity_outbound (0x009e = 158) comes after activity_out_stock (0x009d = 157). After "out",
   * '_' (0x5F) is lower than 'b' (0x62). The entry whose word ends at the underscore sorts first,
   * whatever follows it.
   */
  public static final int activity_outbound = 0x7f0c009e;

  public static final int activity_photo = 0x7f0c009f;

  public static final int activity_planning_detail = 0x7f0c00a0;

  public static final int activity_planning_material = 0x7f0c00a1;

  public static final int activity_planning_material_info = 0x7f0c00a2;

  public static final int activity_play_video = 0x7f0c00a3;

  public static final int activity_print_perview = 0x7f0c00a4;

  public static final int activity_print_select = 0x7f0c00a5;

  public static final int activity_print_success = 0x7f0c00a6;

  public static final int activity_procedure_factory_detail = 0x7f0c00a7;

  public static final int activity_procedure_materials_detail = 0x7f0c00a8;

  public static final int activity_process_inquiry = 0x7f0c00a9;

  public static final int activity_process_order_product_detail = 0x7f0c00aa;

  public static final int activity_process_out_detail = 0x7f0c00ab;

  public static final int activity_processing_receipt = 0x7f0c00ac;

  public static final int activity_procurement_list = 0x7f0c00ad;

  public static final int activity_procurement_process = 0x7f0c00ae;

  /**
   * activity_product (0x00af = 175) heads a run that goes on through activity_product_group,
   * activity_product_info_filter and then the 18 activity_production_ names. "product_" sorts
   * before "producti" because '_' is lower than 'i', which keeps the shorter word's entries
   * together ahead of the production run.
   */
  public static final int activity_product = 0x7f0c00af;

  public static final int activity_product_group = 0x7f0c00b0;

  public static final int activity_product_info_filter = 0x7f0c00b1;

  public static final int activity_production_add_code = 0x7f0c00b2;

  public static final int activity_production_cost = 0x7f0c00b3;

  public static final int activity_production_detail = 0x7f0c00b4;

  public static final int activity_production_detail_cost = 0x7f0c00b5;

  public static final int activity_production_instruction_detail = 0x7f0c00b6;

  public static final int activity_production_instruction_list = 0x7f0c00b7;

  public static final int activity_production_instruction_order = 0x7f0c00b8;

  public static final int activity_production_link_order_detail = 0x7f0c00b9;

  public static final int activity_production_material_plan = 0x7f0c00ba;

  public static final int activity_production_material_plan_list = 0x7f0c00bb;

  public static final int activity_production_plan = 0x7f0c00bc;

  public static final int activity_production_plan_list = 0x7f0c00bd;

  public static final int activity_production_planning = 0x7f0c00be;

  public static final int activity_production_process = 0x7f0c00bf;

  public static final int activity_production_process_detail = 0x7f0c00c0;

  public static final int activity_production_purchase = 0x7f0c00c1;

  public static final int activity_production_query = 0x7f0c00c2;

  public static final int activity_production_receipt = 0x7f0c00c3;

  public static final int activity_production_receipt_detail = 0x7f0c00c4;

  public static final int activity_production_receipt_list = 0x7f0c00c5;

  public static final int activity_production_receipt_material_detail = 0x7f0c00c6;

  public static final int activity_production_receipt_product_detail = 0x7f0c00c7;

  public static final int activity_production_schedule = 0x7f0c00c8;

  public static final int activity_production_schedule_detail = 0x7f0c00c9;

  /**
   * activity_production_schedule_list_detail, at 0x00ca = 202, closes the activity_production_
   * run, which starts at activity_production_add_code, 0x00b2 = 178. That is 202 − 178 + 1 = 25
   * names, all sharing the production_ stem, which puts them side by side.
   */
  public static final int activity_production_schedule_list_detail = 0x7f0c00ca;

  public static final int activity_profession_process_setting = 0x7f0c00cb;

  public static final int activity_profession_schedule = 0x7f0c00cc;

  public static final int activity_progress_tracking = 0x7f0c00cd;

  public static final int activity_purchase_info_list = 0x7f0c00ce;

  public static final int activity_purchase_inquiry = 0x7f0c00cf;

  public static final int activity_purchase_receipt = 0x7f0c00d0;

  public static final int activity_purchase_receipt_detail = 0x7f0c00d1;

  public static final int activity_quality_inspection = 0x7f0c00d2;

  public static final int activity_quality_inspection_code_detail = 0x7f0c00d3;

  public static final int activity_quality_inspection_detail = 0x7f0c00d4;

  public static final int activity_receipt = 0x7f0c00d5;

  public static final int activity_receipt_detail = 0x7f0c00d6;

  public static final int activity_receipt_list = 0x7f0c00d7;

  public static final int activity_receipt_order = 0x7f0c00d8;

  public static final int activity_receipt_order_approval = 0x7f0c00d9;

  public static final int activity_receipt_order_detail = 0x7f0c00da;

  public static final int activity_receipt_order_list = 0x7f0c00db;

  public static final int activity_reconciliation = 0x7f0c00dc;

  public static final int activity_register_account = 0x7f0c00dd;

  public static final int activity_reverse = 0x7f0c00de;

  public static final int activity_reverse_detail = 0x7f0c00df;

  public static final int activity_reverse_init = 0x7f0c00e0;

  public static final int activity_rework = 0x7f0c00e1;

  public static final int activity_rework_detail = 0x7f0c00e2;

  public static final int activity_rework_product = 0x7f0c00e3;

  public static final int activity_rework_receipt = 0x7f0c00e4;

  public static final int activity_rework_receipt_code_detail = 0x7f0c00e5;

  public static final int activity_rework_receipt_detail = 0x7f0c00e6;

  public static final int activity_rework_receipt_product_detail = 0x7f0c00e7;

  public static final int activity_sale_daily = 0x7f0c00e8;

  public static final int activity_sale_order_filter = 0x7f0c00e9;

  public static final int activity_sale_statistical = 0x7f0c00ea;

  /**
   * activity_sales (0x00eb = 235) comes after activity_sale_daily, activity_sale_order_filter and
   * activity_sale_statistical (0x00e8 to 0x00ea). At the character after "sale", 's' is compared
   * with '_' and the underscore is lower. All three "sale_" names are therefore placed before the
   * plain plural.
   */
  public static final int activity_sales = 0x7f0c00eb;

  public static final int activity_sales_demand = 0x7f0c00ec;

  public static final int activity_sales_detail = 0x7f0c00ed;

  public static final int activity_sales_progress = 0x7f0c00ee;

  public static final int activity_sales_progress_detail = 0x7f0c00ef;

  public static final int activity_scan_code = 0x7f0c00f0;

  public static final int activity_scan_in_storage_details = 0x7f0c00f1;

  public static final int activity_schedule_detail = 0x7f0c00f2;

  public static final int activity_search = 0x7f0c00f3;

  public static final int activity_search_alias = 0x7f0c00f4;

  public static final int activity_select_authority = 0x7f0c00f5;

  public static final int activity_select_back_flush = 0x7f0c00f6;

  public static final int activity_select_code = 0x7f0c00f7;

  public static final int activity_select_code_waeving = 0x7f0c00f8;

  public static final int activity_select_deduct_material = 0x7f0c00f9;

  public static final int activity_select_member = 0x7f0c00fa;

  public static final int activity_select_product = 0x7f0c00fb;

  public static final int activity_select_stock = 0x7f0c00fc;

  public static final int activity_setting = 0x7f0c00fd;

  public static final int activity_shelves_manage = 0x7f0c00fe;

  public static final int activity_simple_add_materials = 0x7f0c00ff;

  public static final int activity_simple_materials = 0x7f0c0100;

  public static final int activity_simple_produce = 0x7f0c0101;

  public static final int activity_simple_schedule = 0x7f0c0102;

  public static final int activity_split = 0x7f0c0103;

  public static final int activity_start = 0x7f0c0104;

  public static final int activity_stock = 0x7f0c0105;

  public static final int activity_stock_costs = 0x7f0c0106;

  public static final int activity_stock_demand = 0x7f0c0107;

  public static final int activity_stock_demand_detail = 0x7f0c0108;

  public static final int activity_stock_demand_list = 0x7f0c0109;

  public static final int activity_stock_demand_process_detail = 0x7f0c010a;

  public static final int activity_stock_detail = 0x7f0c010b;

  public static final int activity_stock_exchange = 0x7f0c010c;

  public static final int activity_stock_exchange_detail = 0x7f0c010d;

  public static final int activity_stock_exchange_list = 0x7f0c010e;

  public static final int activity_stock_multiple_modify = 0x7f0c010f;

  public static final int activity_stock_production = 0x7f0c0110;

  public static final int activity_stock_track = 0x7f0c0111;

  public static final int activity_store_operation_detail = 0x7f0c0112;

  public static final int activity_stores = 0x7f0c0113;

  public static final int activity_subject = 0x7f0c0114;

  public static final int activity_supply_name_list = 0x7f0c0115;

  public static final int activity_swith_account = 0x7f0c0116;

  public static final int activity_tailor_edit_scan_code = 0x7f0c0117;

  public static final int activity_track_plan = 0x7f0c0118;

  public static final int activity_user_agreement = 0x7f0c0119;

  public static final int activity_val_details = 0x7f0c011a;

  public static final int activity_vendor = 0x7f0c011b;

  public static final int activity_virtual_order = 0x7f0c011c;

  public static final int activity_virtual_order_detail = 0x7f0c011d;

  public static final int activity_visiting = 0x7f0c011e;

  public static final int activity_visiting_detail = 0x7f0c011f;

  public static final int activity_visiting_list = 0x7f0c0120;

  /**
   * activity_ware_house (0x0121 = 289) and activity_warehouse (0x0122 = 290) are distinct entries
   * with adjacent values. The underscore in the first name is lower than the 'h' in the second.
   * list_item_ware_house and list_item_warehouse_dynamic follow the same pattern in the list_item_
   * block.
   */
  public static final int activity_ware_house = 0x7f0c0121;

  public static final int activity_warehouse = 0x7f0c0122;

  public static final int activity_warehouse_statistics_list = 0x7f0c0123;

  public static final int activity_weav_and_dye = 0x7f0c0124;

  public static final int activity_weav_dye_demand = 0x7f0c0125;

  public static final int activity_weav_outbound = 0x7f0c0126;

  public static final int activity_weav_stock = 0x7f0c0127;

  public static final int activity_web = 0x7f0c0128;

  /**
   * Last activity_ entry, at 0x0129 = 297. What follows are four single names, cloth_marker_view,
   * custom_dialog, custom_marker_view and delete_edittext_view, which take 0x012a to 0x012d, that
   * is 298 to 301, before the design_ block begins.
   */
  public static final int activity_wxentry = 0x7f0c0129;

  public static final int cloth_marker_view = 0x7f0c012a;

  public static final int custom_dialog = 0x7f0c012b;

  public static final int custom_marker_view = 0x7f0c012c;

  public static final int delete_edittext_view = 0x7f0c012d;

  /**
   * The design_ names run from 0x012e (302) to 0x013b (315), which is 315 − 302 + 1 = 14 entries.
   * "design" sorts ahead of "dialog" because 'e' < 'i' at the second character. That puts this
   * block directly before the dialog_ names.
   */
  public static final int design_bottom_navigation_item = 0x7f0c012e;

  public static final int design_bottom_sheet_dialog = 0x7f0c012f;

  public static final int design_layout_snackbar = 0x7f0c0130;

  public static final int design_layout_snackbar_include = 0x7f0c0131;

  public static final int design_layout_tab_icon = 0x7f0c0132;

  public static final int design_layout_tab_text = 0x7f0c0133;

  public static final int design_menu_item_action_area = 0x7f0c0134;

  /**
   * design_navigation_item at 0x0135 = 309 is followed by its _header, _separator and _subheader
   * extensions (310 to 312). Only after those come design_navigation_menu (313) and
   * design_navigation_menu_item (314), since "item" sorts before "menu".
   */
  public static final int design_navigation_item = 0x7f0c0135;

  public static final int design_navigation_item_header = 0x7f0c0136;

  public static final int design_navigation_item_separator = 0x7f0c0137;

  public static final int design_navigation_item_subheader = 0x7f0c0138;

  public static final int design_navigation_menu = 0x7f0c0139;

  public static final int design_navigation_menu_item = 0x7f0c013a;

  public static final int design_text_input_password_icon = 0x7f0c013b;

  /**
   * The dialog_ names run from 0x013c (316) to 0x0147 (327), 12 entries. dialog_charge_back here,
   * footer_charge_back and header_charge_back share an ending, but they hold unrelated values
   * 0x013d, 0x0150 and 0x017a. The ordering starts from the first character, so a shared ending
   * never brings names together.
   */
  public static final int dialog_batch_modify_price = 0x7f0c013c;

  public static final int dialog_charge_back = 0x7f0c013d;

  public static final int dialog_collection_algorithm = 0x7f0c013e;

  public static final int dialog_experience = 0x7f0c013f;

  public static final int dialog_input_pwd = 0x7f0c0140;

  public static final int dialog_input_two_button = 0x7f0c0141;

  public static final int dialog_loading_custom = 0x7f0c0142;

  public static final int dialog_photo = 0x7f0c0143;

  public static final int dialog_sales_algorithm = 0x7f0c0144;

  public static final int dialog_tips = 0x7f0c0145;

  public static final int dialog_visit_way = 0x7f0c0146;

  public static final int dialog_visit_way_remark = 0x7f0c0147;

  /**
   * direct_billing_filter takes 0x0148 = 328. "dialog" and "direct" share "di", and then 'a' < 'r'
   * puts the dialog_ block first. The three empty_ names that follow take 329 to 331.
   */
  public static final int direct_billing_filter = 0x7f0c0148;

  public static final int empty_customer_name_list = 0x7f0c0149;

  public static final int empty_root_view = 0x7f0c014a;

  public static final int empty_supply_name_list = 0x7f0c014b;

  /**
   * The four exo_ names fill 0x014c to 0x014f, 332 to 335. exo_playback_control_view sorts before
   * exo_player_control_view because, after the shared "play", 'b' is lower than 'e'. The two
   * exo_player_ names follow in the same way.
   */
  public static final int exo_playback_control_view = 0x7f0c014c;

  public static final int exo_player_control_view = 0x7f0c014d;

  public static final int exo_player_view = 0x7f0c014e;

  public static final int exo_simple_player_view = 0x7f0c014f;

  /**
   * footer_charge_back (0x0150 = 336) and footview_add_color (0x0151 = 337) share "foot" and are
   * split at the fifth character, 'e' against 'v'. The next block, fragment_, begins at 338.
   */
  public static final int footer_charge_back = 0x7f0c0150;

  public static final int footview_add_color = 0x7f0c0151;

  /**
   * The fragment_ names run from 0x0152 (338) to 0x0179 (377). 0x0179 is 256 + 7×16 + 9 = 377, and
   * 377 − 338 + 1 = 40 entries.
   */
  public static final int fragment_analysis = 0x7f0c0152;

  public static final int fragment_approval = 0x7f0c0153;

  public static final int fragment_assent_management = 0x7f0c0154;

  public static final int fragment_bank_detail_list = 0x7f0c0155;

  public static final int fragment_big_sheet = 0x7f0c0156;

  public static final int fragment_board_cloth_chart = 0x7f0c0157;

  public static final int fragment_client_filter = 0x7f0c0158;

  public static final int fragment_client_list = 0x7f0c0159;

  public static final int fragment_client_receipt = 0x7f0c015a;

  public static final int fragment_cloth_conversion = 0x7f0c015b;

  public static final int fragment_color_card_conversion = 0x7f0c015c;

  public static final int fragment_common_analysis = 0x7f0c015d;

  public static final int fragment_customer_payment = 0x7f0c015e;

  public static final int fragment_customer_refund = 0x7f0c015f;

  public static final int fragment_data_board = 0x7f0c0160;

  public static final int fragment_direct_storage = 0x7f0c0161;

  /**
   * fragment_factory_refund (0x0162 = 354) and fragment_fatory_return (0x0163 = 355) are separate
   * constants. After "fa", 'c' is lower than 't', which decides their order. Each name reaches
   * only its own number, so a reader must use the exact spelling it needs.
   */
  public static final int fragment_factory_refund = 0x7f0c0162;

  public static final int fragment_fatory_return = 0x7f0c0163;

  public static final int fragment_guide = 0x7f0c0164;

  public static final int fragment_home = 0x7f0c0165;

  public static final int fragment_order_track = 0x7f0c0166;

  public static final int fragment_other_receipt = 0x7f0c0167;

  public static final int fragment_payment_trim = 0x7f0c0168;

  public static final int fragment_process = 0x7f0c0169;

  public static final int fragment_procurement_process = 0x7f0c016a;

  public static final int fragment_production_instruction_list = 0x7f0c016b;

  public static final int fragment_purchase = 0x7f0c016c;

  public static final int fragment_quality_inspection = 0x7f0c016d;

  public static final int fragment_receipt_order = 0x7f0c016e;

  public static final int fragment_return_form = 0x7f0c016f;

  /**
   * fragment_saler_charge_chart (0x0170 = 368) sorts before fragment_saler_chart (0x0171 = 369).
   * The two agree through "char", and then 'g' < 't'. fragment_sales_chart follows at 370 because
   * "saler" sorts before "sales".
   */
  public static final int fragment_saler_charge_chart = 0x7f0c0170;

  public static final int fragment_saler_chart = 0x7f0c0171;

  public static final int fragment_sales_chart = 0x7f0c0172;

  public static final int fragment_stock_demand_process = 0x7f0c0173;

  public static final int fragment_stock_demand_purchase = 0x7f0c0174;

  public static final int fragment_subject = 0x7f0c0175;

  public static final int fragment_type_approved = 0x7f0c0176;

  public static final int fragment_vendor = 0x7f0c0177;

  public static final int fragment_weav_and_dye = 0x7f0c0178;

  public static final int fragment_weav_dye_demand = 0x7f0c0179;

  public static final int header_charge_back = 0x7f0c017a;

  /**
   * The include_ names run from 0x017b (379) to 0x0184 (388), 10 entries. Seven of them start with
   * include_toolbar, and each extension sorts after its own prefix. include_toolbar is 382, _new
   * is 383, _no_shadow is 384, and the _search group takes 385 to 388, ending with
   * _search_no_shadow_blue.
   */
  public static final int include_calendar = 0x7f0c017b;

  public static final int include_month_filter = 0x7f0c017c;

  public static final int include_pickerview_topbar = 0x7f0c017d;

  public static final int include_toolbar = 0x7f0c017e;

  public static final int include_toolbar_new = 0x7f0c017f;

  public static final int include_toolbar_no_shadow = 0x7f0c0180;

  public static final int include_toolbar_search = 0x7f0c0181;

  public static final int include_toolbar_search_new = 0x7f0c0182;

  public static final int include_toolbar_search_no_shadow = 0x7f0c0183;

  public static final int include_toolbar_search_no_shadow_blue = 0x7f0c0184;

  /**
   * item_image (0x0185 = 389) and the two jpush_ names (390 and 391) sit between the include_ and
   * layout_ blocks because "in" < "it" < "jp" < "la". They take three single indices and belong to
   * no larger block.
   */
  public static final int item_image = 0x7f0c0185;

  public static final int jpush_popwin_layout = 0x7f0c0186;

  public static final int jpush_webview_layout = 0x7f0c0187;

  /**
   * The eight layout_ names take 0x0188 to 0x018f, 392 to 399. layout_basepickerview and
   * layout_empty come first. Then come the six layout_tab entries: plain layout_tab first, then
   * _bottom, _left, _right, _segment and _top in letter order.
   */
  public static final int layout_basepickerview = 0x7f0c0188;

  public static final int layout_empty = 0x7f0c0189;

  public static final int layout_tab = 0x7f0c018a;

  public static final int layout_tab_bottom = 0x7f0c018b;

  public static final int layout_tab_left = 0x7f0c018c;

  public static final int layout_tab_right = 0x7f0c018d;

  public static final int layout_tab_segment = 0x7f0c018e;

  public static final int layout_tab_top = 0x7f0c018f;

  /**
   * First of the list_item_ names, the largest block. It runs from 0x0190 (400) to 0x02d8 (728),
   * since 0x02d8 is 2×256 + 13×16 + 8 = 728. 728 − 400 + 1 = 329 entries, well over a third of all
   * 839.
   */
  public static final int list_item_account = 0x7f0c0190;

  public static final int list_item_add_alias = 0x7f0c0191;

  public static final int list_item_add_code = 0x7f0c0192;

  public static final int list_item_add_color = 0x7f0c0193;

  public static final int list_item_add_customer_name = 0x7f0c0194;

  public static final int list_item_add_distribution = 0x7f0c0195;

  public static final int list_item_add_factory_name = 0x7f0c0196;

  public static final int list_item_add_pricing_plan = 0x7f0c0197;

  public static final int list_item_add_pricing_plan_factory = 0x7f0c0198;

  public static final int list_item_add_production_schedule = 0x7f0c0199;

  public static final int list_item_add_production_schedule_batch = 0x7f0c019a;

  public static final int list_item_add_production_schedule_color = 0x7f0c019b;

  public static final int list_item_add_quality_batch = 0x7f0c019c;

  public static final int list_item_add_quality_code = 0x7f0c019d;

  public static final int list_item_add_quality_inspection = 0x7f0c019e;

  public static final int list_item_all_stock = 0x7f0c019f;

  /**
   * list_item_alreadydelivered (0x01a0 = 416) comes straight after list_item_all_stock (0x019f =
   * 415). The two agree through "al", then 'l' is lower than 'r'. There is no underscore after
   * "already", so the name sorts as one word.
   */
  public static final int list_item_alreadydelivered = 0x7f0c01a0;

  public static final int list_item_alreadystorage = 0x7f0c01a1;

  public static final int list_item_approval_manage = 0x7f0c01a2;

  public static final int list_item_approval_payment = 0x7f0c01a3;

  public static final int list_item_approval_receipt = 0x7f0c01a4;

  public static final int list_item_asset_management = 0x7f0c01a5;

  public static final int list_item_assign_child = 0x7f0c01a6;

  public static final int list_item_assign_delivery = 0x7f0c01a7;

  public static final int list_item_assign_list = 0x7f0c01a8;

  public static final int list_item_assign_process = 0x7f0c01a9;

  public static final int list_item_assign_purchase = 0x7f0c01aa;

  public static final int list_item_authority = 0x7f0c01ab;

  public static final int list_item_bank_detail = 0x7f0c01ac;

  public static final int list_item_bank_detail_list = 0x7f0c01ad;

  public static final int list_item_bank_filter = 0x7f0c01ae;

  public static final int list_item_bank_list = 0x7f0c01af;

  public static final int list_item_bank_transfer = 0x7f0c01b0;

  public static final int list_item_batch = 0x7f0c01b1;

  public static final int list_item_billing = 0x7f0c01b2;

  public static final int list_item_billing_child = 0x7f0c01b3;

  public static final int list_item_billing_history_price = 0x7f0c01b4;

  public static final int list_item_bottom_pop = 0x7f0c01b5;

  public static final int list_item_check_price_schedule = 0x7f0c01b6;

  public static final int list_item_child_reverse = 0x7f0c01b7;

  public static final int list_item_client = 0x7f0c01b8;

  public static final int list_item_client_demand = 0x7f0c01b9;

  public static final int list_item_color_card = 0x7f0c01ba;

  public static final int list_item_color_card_product = 0x7f0c01bb;

  public static final int list_item_color_multi_select = 0x7f0c01bc;

  public static final int list_item_color_product = 0x7f0c01bd;

  public static final int list_item_color_select = 0x7f0c01be;

  public static final int list_item_color_select_alias = 0x7f0c01bf;

  public static final int list_item_color_select_with_stock = 0x7f0c01c0;

  public static final int list_item_common_function = 0x7f0c01c1;

  public static final int list_item_contact = 0x7f0c01c2;

  public static final int list_item_contact_product_revers = 0x7f0c01c3;

  public static final int list_item_custom_arrear = 0x7f0c01c4;

  public static final int list_item_custom_billing = 0x7f0c01c5;

  public static final int list_item_custom_list = 0x7f0c01c6;

  public static final int list_item_customer_name = 0x7f0c01c7;

  public static final int list_item_customer_product = 0x7f0c01c8;

  public static final int list_item_data_board = 0x7f0c01c9;

  public static final int list_item_deparment = 0x7f0c01ca;

  public static final int list_item_direct_billing_child = 0x7f0c01cb;

  public static final int list_item_direct_billing_compelete = 0x7f0c01cc;

  public static final int list_item_direct_storage = 0x7f0c01cd;

  public static final int list_item_direct_storage_product = 0x7f0c01ce;

  public static final int list_item_distribution = 0x7f0c01cf;

  public static final int list_item_distribution_details = 0x7f0c01d0;

  public static final int list_item_distribution_details_batch = 0x7f0c01d1;

  public static final int list_item_distribution_details_house = 0x7f0c01d2;

  public static final int list_item_distribution_product = 0x7f0c01d3;

  public static final int list_item_edit_group = 0x7f0c01d4;

  public static final int list_item_edit_scan_code = 0x7f0c01d5;

  public static final int list_item_electronic = 0x7f0c01d6;

  public static final int list_item_electronic_order = 0x7f0c01d7;

  public static final int list_item_electronic_order_info = 0x7f0c01d8;

  public static final int list_item_electronic_order_receive = 0x7f0c01d9;

  public static final int list_item_electronic_virtual_order = 0x7f0c01da;

  public static final int list_item_exchange = 0x7f0c01db;

  public static final int list_item_expend = 0x7f0c01dc;

  public static final int list_item_extend_child = 0x7f0c01dd;

  public static final int list_item_extend_group = 0x7f0c01de;

  public static final int list_item_factory_arrear = 0x7f0c01df;

  public static final int list_item_factory_chargeback = 0x7f0c01e0;

  public static final int list_item_factory_chargeback_child = 0x7f0c01e1;

  public static final int list_item_factory_chargeback_product = 0x7f0c01e2;

  public static final int list_item_factory_name = 0x7f0c01e3;

  public static final int list_item_factory_refund = 0x7f0c01e4;

  public static final int list_item_factory_statistical = 0x7f0c01e5;

  /**
   * list_item_filter is 0x01e6, which is 256 + 14×16 + 6 = 486 overall and 486 − 400 = 86 within
   * its block. Its three extensions take 487 to 489: _gray_blue, _item_large and _new, in the
   * order g < i < n.
   */
  public static final int list_item_filter = 0x7f0c01e6;

  public static final int list_item_filter_gray_blue = 0x7f0c01e7;

  public static final int list_item_filter_item_large = 0x7f0c01e8;

  public static final int list_item_filter_new = 0x7f0c01e9;

  public static final int list_item_finance_order_product = 0x7f0c01ea;

  public static final int list_item_finance_order_product_child = 0x7f0c01eb;

  /**
   * list_item_finance_refundy_order (0x01ec = 492) comes before list_item_financing_management
   * (0x01ed = 493). After "financ", 'e' is lower than 'i'. For the same reason
   * list_item_finance_order_product and its _child entry sit just above at 490 and 491.
   */
  public static final int list_item_finance_refundy_order = 0x7f0c01ec;

  public static final int list_item_financing_management = 0x7f0c01ed;

  public static final int list_item_finish_approval_payment = 0x7f0c01ee;

  public static final int list_item_finish_approval_receipt = 0x7f0c01ef;

  public static final int list_item_finish_asset_management = 0x7f0c01f0;

  public static final int list_item_finish_financing_management = 0x7f0c01f1;

  public static final int list_item_finish_procurement = 0x7f0c01f2;

  public static final int list_item_finish_receipt = 0x7f0c01f3;

  public static final int list_item_finish_reimbursement = 0x7f0c01f4;

  public static final int list_item_finish_return_form = 0x7f0c01f5;

  public static final int list_item_finish_sales_order = 0x7f0c01f6;

  public static final int list_item_flaws = 0x7f0c01f7;

  public static final int list_item_history_price = 0x7f0c01f8;

  public static final int list_item_home_data = 0x7f0c01f9;

  public static final int list_item_house_statistics = 0x7f0c01fa;

  public static final int list_item_house_val = 0x7f0c01fb;

  public static final int list_item_icon_list = 0x7f0c01fc;

  public static final int list_item_icon_menu = 0x7f0c01fd;

  public static final int list_item_images = 0x7f0c01fe;

  public static final int list_item_in_storage_bottom = 0x7f0c01ff;

  public static final int list_item_in_storage_process = 0x7f0c0200;

  public static final int list_item_in_storage_process_child = 0x7f0c0201;

  public static final int list_item_inquiry = 0x7f0c0202;

  public static final int list_item_inspection = 0x7f0c0203;

  public static final int list_item_inspection_info = 0x7f0c0204;

  public static final int list_item_instruction_material = 0x7f0c0205;

  public static final int list_item_instruction_order = 0x7f0c0206;

  public static final int list_item_instruction_product = 0x7f0c0207;

  public static final int list_item_inventory = 0x7f0c0208;

  public static final int list_item_link_orders = 0x7f0c0209;

  public static final int list_item_material_info = 0x7f0c020a;

  public static final int list_item_materials = 0x7f0c020b;

  public static final int list_item_materials_child_detail = 0x7f0c020c;

  public static final int list_item_materials_detail = 0x7f0c020d;

  public static final int list_item_materials_production = 0x7f0c020e;

  public static final int list_item_member_child = 0x7f0c020f;

  public static final int list_item_member_group = 0x7f0c0210;

  public static final int list_item_member_root = 0x7f0c0211;

  public static final int list_item_merge = 0x7f0c0212;

  public static final int list_item_merge_group = 0x7f0c0213;

  public static final int list_item_merge_product = 0x7f0c0214;

  public static final int list_item_month = 0x7f0c0215;

  public static final int list_item_multiple_color = 0x7f0c0216;

  public static final int list_item_my_order = 0x7f0c0217;

  public static final int list_item_not_merge = 0x7f0c0218;

  public static final int list_item_not_merge_product = 0x7f0c0219;

  public static final int list_item_order = 0x7f0c021a;

  public static final int list_item_order_detail_color = 0x7f0c021b;

  public static final int list_item_order_detail_info = 0x7f0c021c;

  public static final int list_item_order_draft = 0x7f0c021d;

  public static final int list_item_order_list_search = 0x7f0c021e;

  public static final int list_item_order_logistics = 0x7f0c021f;

  public static final int list_item_out_bound = 0x7f0c0220;

  public static final int list_item_out_stock_child = 0x7f0c0221;

  public static final int list_item_out_stock_child_new = 0x7f0c0222;

  public static final int list_item_out_stock_product = 0x7f0c0223;

  public static final int list_item_out_stock_xima = 0x7f0c0224;

  public static final int list_item_out_storage_child = 0x7f0c0225;

  public static final int list_item_out_storage_house = 0x7f0c0226;

  public static final int list_item_pinnum_val = 0x7f0c0227;

  public static final int list_item_planning_detail = 0x7f0c0228;

  public static final int list_item_planning_detail_factory = 0x7f0c0229;

  public static final int list_item_planning_detail_factory_material = 0x7f0c022a;

  public static final int list_item_planning_material = 0x7f0c022b;

  public static final int list_item_planning_material_factory = 0x7f0c022c;

  public static final int list_item_planning_material_factory_into = 0x7f0c022d;

  public static final int list_item_planning_material_info = 0x7f0c022e;

  public static final int list_item_planning_material_info_children = 0x7f0c022f;

  public static final int list_item_pop_merge_product = 0x7f0c0230;

  public static final int list_item_pop_operation = 0x7f0c0231;

  public static final int list_item_procedure_factory_detail = 0x7f0c0232;

  public static final int list_item_procedure_production = 0x7f0c0233;

  public static final int list_item_process = 0x7f0c0234;

  public static final int list_item_process_cloth = 0x7f0c0235;

  public static final int list_item_process_cloth_child = 0x7f0c0236;

  public static final int list_item_process_receipt = 0x7f0c0237;

  public static final int list_item_procurement_list = 0x7f0c0238;

  public static final int list_item_procurement_process = 0x7f0c0239;

  public static final int list_item_product = 0x7f0c023a;

  public static final int list_item_product_color = 0x7f0c023b;

  public static final int list_item_product_conversion_detail = 0x7f0c023c;

  public static final int list_item_product_filter = 0x7f0c023d;

  public static final int list_item_product_filter_new = 0x7f0c023e;

  public static final int list_item_production_cost = 0x7f0c023f;

  public static final int list_item_production_instruction = 0x7f0c0240;

  public static final int list_item_production_instruction_detail = 0x7f0c0241;

  public static final int list_item_production_instruction_detail_color = 0x7f0c0242;

  public static final int list_item_production_instruction_detail_material = 0x7f0c0243;

  public static final int list_item_production_instruction_detail_material_after = 0x7f0c0244;

  public static final int list_item_production_instruction_detail_material_after_color = 0x7f0c0245;

  public static final int list_item_production_instruction_detail_material_batch = 0x7f0c0246;

  public static final int list_item_production_instruction_detail_material_batch_code = 0x7f0c0247;

  public static final int list_item_production_instruction_detail_material_color = 0x7f0c0248;

  public static final int list_item_production_material = 0x7f0c0249;

  public static final int list_item_production_material_plan = 0x7f0c024a;

  public static final int list_item_production_material_plan_child = 0x7f0c024b;

  public static final int list_item_production_material_plan_factory = 0x7f0c024c;

  public static final int list_item_production_plan = 0x7f0c024d;

  public static final int list_item_production_plan_factory = 0x7f0c024e;

  public static final int list_item_production_plan_procedure = 0x7f0c024f;

  public static final int list_item_production_planning = 0x7f0c0250;

  public static final int list_item_production_procedure_factory = 0x7f0c0251;

  public static final int list_item_production_process = 0x7f0c0252;

  public static final int list_item_production_process_factory = 0x7f0c0253;

  public static final int list_item_production_process_product = 0x7f0c0254;

  public static final int list_item_production_purchase_factory = 0x7f0c0255;

  public static final int list_item_production_purchase_instruction = 0x7f0c0256;

  public static final int list_item_production_query = 0x7f0c0257;

  public static final int list_item_production_receipt = 0x7f0c0258;

  public static final int list_item_production_receipt_after = 0x7f0c0259;

  public static final int list_item_production_receipt_detail = 0x7f0c025a;

  public static final int list_item_production_receipt_list = 0x7f0c025b;

  public static final int list_item_production_receipt_material = 0x7f0c025c;

  public static final int list_item_production_receipt_material_detail = 0x7f0c025d;

  public static final int list_item_production_receipt_now = 0x7f0c025e;

  public static final int list_item_production_schedule = 0x7f0c025f;

  public static final int list_item_production_schedule_detail_batch = 0x7f0c0260;

  public static final int list_item_production_schedule_list_color_detail = 0x7f0c0261;

  /**
   * list_item_production_schedule_list_detail (0x0262 = 610) precedes
   * list_item_production_shcedule_detail_material (0x0263 = 611). After "production_s", 'c' is
   * lower than 'h', so the second name sorts after every production_schedule entry. The two are
   * independent constants.
   */
  public static final int list_item_production_schedule_list_detail = 0x7f0c0262;

  public static final int list_item_production_shcedule_detail_material = 0x7f0c0263;

  public static final int list_item_profession_schedule = 0x7f0c0264;

  public static final int list_item_profit_analysis = 0x7f0c0265;

  public static final int list_item_purchase = 0x7f0c0266;

  public static final int list_item_purchase_receipt = 0x7f0c0267;

  public static final int list_item_quality_inspection = 0x7f0c0268;

  public static final int list_item_quality_inspection_code_detail = 0x7f0c0269;

  public static final int list_item_quality_inspection_code_flaw_detail = 0x7f0c026a;

  public static final int list_item_quality_inspection_detail = 0x7f0c026b;

  public static final int list_item_quality_inspection_detail_batch = 0x7f0c026c;

  public static final int list_item_quality_inspection_detail_batch_code = 0x7f0c026d;

  public static final int list_item_receipt = 0x7f0c026e;

  public static final int list_item_receipt_list = 0x7f0c026f;

  public static final int list_item_receipt_order = 0x7f0c0270;

  public static final int list_item_reconciliation = 0x7f0c0271;

  public static final int list_item_refund_product = 0x7f0c0272;

  public static final int list_item_reimbursement = 0x7f0c0273;

  public static final int list_item_return_form = 0x7f0c0274;

  public static final int list_item_reverse = 0x7f0c0275;

  public static final int list_item_reverse_detail_material = 0x7f0c0276;

  public static final int list_item_reverse_detail_material_batch = 0x7f0c0277;

  public static final int list_item_reverse_detail_product = 0x7f0c0278;

  public static final int list_item_reverse_detail_product_color = 0x7f0c0279;

  public static final int list_item_reverse_detail_product_color_material = 0x7f0c027a;

  public static final int list_item_reverse_init = 0x7f0c027b;

  public static final int list_item_rework = 0x7f0c027c;

  public static final int list_item_rework_detail = 0x7f0c027d;

  public static final int list_item_rework_detail_color = 0x7f0c027e;

  public static final int list_item_rework_detail_color_house = 0x7f0c027f;

  public static final int list_item_rework_detail_color_house_batch = 0x7f0c0280;

  public static final int list_item_rework_product = 0x7f0c0281;

  public static final int list_item_rework_product_batch = 0x7f0c0282;

  public static final int list_item_rework_receipt = 0x7f0c0283;

  public static final int list_item_rework_receipt_batch = 0x7f0c0284;

  public static final int list_item_rework_receipt_code_detail = 0x7f0c0285;

  public static final int list_item_rework_receipt_detail = 0x7f0c0286;

  public static final int list_item_rework_receipt_product_color_batch_detail = 0x7f0c0287;

  public static final int list_item_rework_receipt_product_color_detail = 0x7f0c0288;

  public static final int list_item_rework_receipt_product_detail = 0x7f0c0289;

  public static final int list_item_sale_order_button = 0x7f0c028a;

  public static final int list_item_sale_order_log = 0x7f0c028b;

  public static final int list_item_sale_order_progress = 0x7f0c028c;

  public static final int list_item_sale_order_progress_product = 0x7f0c028d;

  public static final int list_item_sale_statistical = 0x7f0c028e;

  public static final int list_item_saler = 0x7f0c028f;

  public static final int list_item_sales_daily = 0x7f0c0290;

  public static final int list_item_sales_daily_receipt = 0x7f0c0291;

  public static final int list_item_sales_demand = 0x7f0c0292;

  public static final int list_item_sales_order = 0x7f0c0293;

  public static final int list_item_scan_code = 0x7f0c0294;

  public static final int list_item_scan_code_batch = 0x7f0c0295;

  public static final int list_item_scan_in_storage_details = 0x7f0c0296;

  public static final int list_item_schedule_material = 0x7f0c0297;

  public static final int list_item_schedule_material_child = 0x7f0c0298;

  /**
   * list_item_sel_shelve (0x0299 = 665) sorts ahead of list_item_select_authority (0x029a = 666).
   * At the fourth letter of the word, '_' is lower than 'e'. The same comparison places
   * pop_sel_shelve directly before pop_select_color in the pop_ block.
   */
  public static final int list_item_sel_shelve = 0x7f0c0299;

  public static final int list_item_select_authority = 0x7f0c029a;

  public static final int list_item_select_back_flush = 0x7f0c029b;

  public static final int list_item_select_code = 0x7f0c029c;

  public static final int list_item_select_code_child = 0x7f0c029d;

  public static final int list_item_select_code_quality = 0x7f0c029e;

  public static final int list_item_select_code_weaving = 0x7f0c029f;

  public static final int list_item_select_code_weaving_child = 0x7f0c02a0;

  public static final int list_item_select_color = 0x7f0c02a1;

  public static final int list_item_select_deduct_material = 0x7f0c02a2;

  public static final int list_item_select_house_product = 0x7f0c02a3;

  public static final int list_item_select_item_check = 0x7f0c02a4;

  public static final int list_item_select_product = 0x7f0c02a5;

  public static final int list_item_select_product_alias = 0x7f0c02a6;

  public static final int list_item_setting_btn = 0x7f0c02a7;

  public static final int list_item_setting_function = 0x7f0c02a8;

  public static final int list_item_sheet = 0x7f0c02a9;

  public static final int list_item_shelve_partition = 0x7f0c02aa;

  public static final int list_item_shelves_partition = 0x7f0c02ab;

  public static final int list_item_shelves_partition_child = 0x7f0c02ac;

  public static final int list_item_shiopped = 0x7f0c02ad;

  public static final int list_item_show_imgs = 0x7f0c02ae;

  public static final int list_item_show_list = 0x7f0c02af;

  public static final int list_item_simple_add_materials = 0x7f0c02b0;

  public static final int list_item_simple_materials = 0x7f0c02b1;

  public static final int list_item_simple_materials_factory = 0x7f0c02b2;

  public static final int list_item_simple_procedure = 0x7f0c02b3;

  public static final int list_item_simple_procedure_factory = 0x7f0c02b4;

  public static final int list_item_simple_schedule = 0x7f0c02b5;

  public static final int list_item_stock = 0x7f0c02b6;

  public static final int list_item_stock_cost = 0x7f0c02b7;

  public static final int list_item_stock_demand = 0x7f0c02b8;

  public static final int list_item_stock_demand_process = 0x7f0c02b9;

  public static final int list_item_stock_demand_product = 0x7f0c02ba;

  public static final int list_item_stock_demand_purchase = 0x7f0c02bb;

  public static final int list_item_stock_detail = 0x7f0c02bc;

  public static final int list_item_stock_exchange = 0x7f0c02bd;

  public static final int list_item_stock_exchange_detail = 0x7f0c02be;

  public static final int list_item_stock_item = 0x7f0c02bf;

  public static final int list_item_stock_item_detail = 0x7f0c02c0;

  public static final int list_item_stock_plan_not_merge_product = 0x7f0c02c1;

  public static final int list_item_stock_process_detail = 0x7f0c02c2;

  public static final int list_item_stock_track = 0x7f0c02c3;

  public static final int list_item_stores = 0x7f0c02c4;

  public static final int list_item_subject = 0x7f0c02c5;

  public static final int list_item_tag_color = 0x7f0c02c6;

  public static final int list_item_tailor_edit_scan_code = 0x7f0c02c7;

  public static final int list_item_text = 0x7f0c02c8;

  public static final int list_item_top_titles = 0x7f0c02c9;

  public static final int list_item_track_plan = 0x7f0c02ca;

  public static final int list_item_val_details = 0x7f0c02cb;

  public static final int list_item_val_details_child = 0x7f0c02cc;

  public static final int list_item_val_details_child_val = 0x7f0c02cd;

  /**
   * list_item_value (0x02ce = 718) comes after the three list_item_val_details entries (715 to
   * 717). After "val", '_' is lower than 'u'. Every "val_" name sorts before "value", however long
   * it is.
   */
  public static final int list_item_value = 0x7f0c02ce;

  public static final int list_item_vendor = 0x7f0c02cf;

  public static final int list_item_virtual_order = 0x7f0c02d0;

  public static final int list_item_virtual_order_list_search = 0x7f0c02d1;

  public static final int list_item_visit_history = 0x7f0c02d2;

  public static final int list_item_ware_house = 0x7f0c02d3;

  public static final int list_item_warehouse_dynamic = 0x7f0c02d4;

  public static final int list_item_weav_dye = 0x7f0c02d5;

  public static final int list_item_weav_dye_formula = 0x7f0c02d6;

  public static final int list_item_weav_dye_stock = 0x7f0c02d7;

  /**
   * Last list_item_ entry, at 0x02d8 = 728. The md_ block begins at 729, and "list" and "md" have
   * no names between them in this listing.
   */
  public static final int list_item_weav_outbound = 0x7f0c02d8;

  /**
   * The md_ names run from 0x02d9 (729) to 0x02eb (747), 19 entries. The md_dialog_ names come
   * first because "d" < "l" < "s". Then come the three md_listitem entries and finally the
   * md_stub_ entries.
   */
  public static final int md_dialog_basic = 0x7f0c02d9;

  public static final int md_dialog_basic_check = 0x7f0c02da;

  public static final int md_dialog_custom = 0x7f0c02db;

  public static final int md_dialog_input = 0x7f0c02dc;

  public static final int md_dialog_input_check = 0x7f0c02dd;

  public static final int md_dialog_list = 0x7f0c02de;

  public static final int md_dialog_list_check = 0x7f0c02df;

  public static final int md_dialog_progress = 0x7f0c02e0;

  public static final int md_dialog_progress_indeterminate = 0x7f0c02e1;

  public static final int md_dialog_progress_indeterminate_horizontal = 0x7f0c02e2;

  public static final int md_listitem = 0x7f0c02e3;

  public static final int md_listitem_multichoice = 0x7f0c02e4;

  public static final int md_listitem_singlechoice = 0x7f0c02e5;

  public static final int md_stub_actionbuttons = 0x7f0c02e6;

  public static final int md_stub_progress = 0x7f0c02e7;

  public static final int md_stub_progress_indeterminate = 0x7f0c02e8;

  public static final int md_stub_progress_indeterminate_horizontal = 0x7f0c02e9;

  public static final int md_stub_titleframe = 0x7f0c02ea;

  public static final int md_stub_titleframe_lesspadding = 0x7f0c02eb;

  /**
   * The notification_ names run from 0x02ec (748) to 0x02fa (762), 15 entries. notification_action
   * and notification_action_tombstone come first. notification_template_part_time closes the block
   * because "part" sorts last among the template names and "time" after "chronometer".
   */
  public static final int notification_action = 0x7f0c02ec;

  public static final int notification_action_tombstone = 0x7f0c02ed;

  public static final int notification_media_action = 0x7f0c02ee;

  public static final int notification_media_cancel_action = 0x7f0c02ef;

  public static final int notification_template_big_media = 0x7f0c02f0;

  public static final int notification_template_big_media_custom = 0x7f0c02f1;

  public static final int notification_template_big_media_narrow = 0x7f0c02f2;

  public static final int notification_template_big_media_narrow_custom = 0x7f0c02f3;

  public static final int notification_template_custom_big = 0x7f0c02f4;

  public static final int notification_template_icon_group = 0x7f0c02f5;

  public static final int notification_template_lines_media = 0x7f0c02f6;

  public static final int notification_template_media = 0x7f0c02f7;

  public static final int notification_template_media_custom = 0x7f0c02f8;

  public static final int notification_template_part_chronometer = 0x7f0c02f9;

  public static final int notification_template_part_time = 0x7f0c02fa;

  /**
   * pickerview_options (763), pickerview_time (764) and planning_empty_view (765) sit between the
   * notification_ and pop_ blocks. They sort as "pi" < "pl" < "po". planning_empty_view is a
   * single index and joins no larger block.
   */
  public static final int pickerview_options = 0x7f0c02fb;

  public static final int pickerview_time = 0x7f0c02fc;

  public static final int planning_empty_view = 0x7f0c02fd;

  /**
   * The pop_ names run from 0x02fe (766) to 0x033f (831). 0x033f is 3×256 + 3×16 + 15 = 831, and
   * 831 − 766 + 1 = 66 entries, the third-largest block after list_item_ and activity_.
   */
  public static final int pop_add_material = 0x7f0c02fe;

  public static final int pop_bank_filter = 0x7f0c02ff;

  public static final int pop_batch_select = 0x7f0c0300;

  public static final int pop_bottom = 0x7f0c0301;

  public static final int pop_calendar_select = 0x7f0c0302;

  public static final int pop_calendar_select_no_shadow = 0x7f0c0303;

  public static final int pop_client_group = 0x7f0c0304;

  public static final int pop_client_manage_select = 0x7f0c0305;

  public static final int pop_common_more = 0x7f0c0306;

  public static final int pop_custom_arrear = 0x7f0c0307;

  public static final int pop_distribution_more = 0x7f0c0308;

  public static final int pop_electronic_filter = 0x7f0c0309;

  public static final int pop_expend = 0x7f0c030a;

  public static final int pop_expend_time_select = 0x7f0c030b;

  public static final int pop_factory_select = 0x7f0c030c;

  /**
   * pop_filter is 0x030d = 781. pop_filter_receipt_list follows at 782, then pop_fliter at 783 and
   * pop_fliter_calendar at 784. "filter" and "fliter" are split at the second letter, 'i' against
   * 'l'. They are four separate constants, and each reader must name the exact entry it needs.
   */
  public static final int pop_filter = 0x7f0c030d;

  public static final int pop_filter_receipt_list = 0x7f0c030e;

  public static final int pop_fliter = 0x7f0c030f;

  public static final int pop_fliter_calendar = 0x7f0c0310;

  public static final int pop_history_price = 0x7f0c0311;

  public static final int pop_house_dynamic = 0x7f0c0312;

  public static final int pop_house_exchange = 0x7f0c0313;

  public static final int pop_icon_more_menu = 0x7f0c0314;

  public static final int pop_ios_bottom = 0x7f0c0315;

  public static final int pop_link = 0x7f0c0316;

  public static final int pop_match = 0x7f0c0317;

  public static final int pop_merge_product = 0x7f0c0318;

  public static final int pop_modify_num = 0x7f0c0319;

  public static final int pop_more_menu = 0x7f0c031a;

  public static final int pop_multiple_color_select = 0x7f0c031b;

  /**
   * pop_operate (0x031c = 796) sorts before pop_operation_menu (0x031d = 797). The two agree
   * through "operat", and then 'e' < 'i'. That rule decides the order, not the word's length.
   */
  public static final int pop_operate = 0x7f0c031c;

  public static final int pop_operation_menu = 0x7f0c031d;

  public static final int pop_order_status_filter = 0x7f0c031e;

  public static final int pop_out_storage = 0x7f0c031f;

  public static final int pop_planning = 0x7f0c0320;

  public static final int pop_procedure_select = 0x7f0c0321;

  public static final int pop_process_more = 0x7f0c0322;

  public static final int pop_product_filter = 0x7f0c0323;

  public static final int pop_product_group = 0x7f0c0324;

  public static final int pop_product_info_filter = 0x7f0c0325;

  public static final int pop_production_add_product = 0x7f0c0326;

  public static final int pop_production_modify_num = 0x7f0c0327;

  public static final int pop_production_plan = 0x7f0c0328;

  public static final int pop_production_schedule = 0x7f0c0329;

  public static final int pop_production_schedule_more = 0x7f0c032a;

  public static final int pop_quality_color_select = 0x7f0c032b;

  public static final int pop_reconciliation = 0x7f0c032c;

  public static final int pop_rework_factory = 0x7f0c032d;

  public static final int pop_sales_color_select = 0x7f0c032e;

  public static final int pop_sales_color_select_alias = 0x7f0c032f;

  public static final int pop_sales_color_select_with_stock = 0x7f0c0330;

  public static final int pop_sel_shelve = 0x7f0c0331;

  public static final int pop_select_color = 0x7f0c0332;

  public static final int pop_select_contact = 0x7f0c0333;

  public static final int pop_select_flaws = 0x7f0c0334;

  public static final int pop_select_mode = 0x7f0c0335;

  public static final int pop_select_num = 0x7f0c0336;

  public static final int pop_select_product = 0x7f0c0337;

  public static final int pop_select_product_mode = 0x7f0c0338;

  public static final int pop_select_schedule_product = 0x7f0c0339;

  public static final int pop_share = 0x7f0c033a;

  public static final int pop_show_house_info = 0x7f0c033b;

  public static final int pop_show_list = 0x7f0c033c;

  public static final int pop_stock_filter = 0x7f0c033d;

  public static final int pop_stock_print = 0x7f0c033e;

  public static final int pop_stock_show = 0x7f0c033f;

  /**
   * After the pop_ block, seven single names close the listing at 832 to 838. They are
   * quick_view_load_more, then three select_dialog_ entries, then
   * support_simple_spinner_dropdown_item, tag_item and view_head_multi_select. Each one is ordered
   * by its first characters like every other entry here.
   */
  public static final int quick_view_load_more = 0x7f0c0340;

  public static final int select_dialog_item_material = 0x7f0c0341;

  public static final int select_dialog_multichoice_material = 0x7f0c0342;

  public static final int select_dialog_singlechoice_material = 0x7f0c0343;

  public static final int support_simple_spinner_dropdown_item = 0x7f0c0344;

  public static final int tag_item = 0x7f0c0345;

  /**
   * Highest value, at 0x0346 = 3×256 + 4×16 + 6 = 838. With the index starting at 0 and no gaps,
   * there are 838 + 1 = 839 constants. Adding an entry while keeping the listing ordered and
   * gapless moves every later value up by one. Readers compiled against the old numbers keep the
   * old values.
   */
  public static final int view_head_multi_select = 0x7f0c0346;

  /**
   * Private and empty, so no instance can be created from outside, and none is needed since every
   * member is static. Being the only constructor, it also means no subclass can chain to a
   * constructor, matching the final on the class.
   */
  private R$layout() {
  }
}
