package com.sysalio.mobclient;

/**
 * Holds compile-time int constants grouped by resource kind, one nested class per kind. Each field
 * is static final with a constant initializer, so the Java compiler copies the number into every
 * class that reads it. Changing a value here does not reach callers compiled earlier until they
 * are rebuilt too. Because they are constants, these fields can also be used as switch case labels
 * and annotation arguments.
 */
public final class R2 {

    /**
     * The lower-case nested class names are part of how callers refer to these fields
     * (R2.string.name). Renaming a class or a field breaks every such reference at compile time,
     * so names are kept as they stand even where spelled oddly.
     */
    public static final class string {
        /**
         * Names in this class run in alphabetical order and values climb by exactly one per line,
         * from 0x1693 here to 0x1717 on the last entry. That gives 0x1717 - 0x1693 + 1 = 0x85 =
         * 133 entries, one per line. A new name added in the middle cannot take the next number
         * without breaking that order. It also must not reuse a number already held anywhere in
         * this file.
         */
        public static final int user_input_validate_codejtk=0x1693;
        public static final int user_login_encounter_error=0x1694;
        public static final int user_login_input_account_hint=0x1695;
        public static final int user_login_input_password_hint=0x1696;
        public static final int user_login_reg=0x1697;
        public static final int user_login_register=0x1698;
        public static final int user_login_solution=0x1699;
        public static final int user_login_solution_email=0x169a;
        public static final int user_login_solution_mobile=0x169b;
        public static final int user_login_title=0x169c;
        public static final int user_modify_address=0x169d;
        public static final int user_modify_birthday=0x169e;
        public static final int user_modify_birthday_title=0x169f;
        public static final int user_modify_day_hint=0x16a0;
        public static final int user_modify_email_title=0x16a1;
        public static final int user_modify_id_number=0x16a2;
        public static final int user_modify_id_number_title=0x16a3;
        public static final int user_modify_month_hint=0x16a4;
        public static final int user_modify_my_email=0x16a5;
        public static final int user_modify_my_mobile=0x16a6;
        public static final int user_modify_nick_title=0x16a7;
        public static final int user_modify_nickname=0x16a8;
        public static final int user_modify_password=0x16a9;
        public static final int user_modify_phone_number=0x16aa;
        public static final int user_modify_portrait=0x16ab;
        public static final int user_modify_real_name=0x16ac;
        public static final int user_modify_real_name_title=0x16ad;
        public static final int user_modify_sex=0x16ae;
        public static final int user_modify_sex_title=0x16af;
        public static final int user_modify_title=0x16b0;
        public static final int user_my_title=0x16b1;
        public static final int user_not_logged=0x16b2;
        public static final int user_pay_confirm_password_hint=0x16b3;
        public static final int user_photo_select=0x16b4;
        public static final int user_re_get=0x16b5;
        public static final int user_recharge_account_val=0x16b6;
        public static final int user_recharge_accountmoney=0x16b7;
        public static final int user_recharge_isint=0x16b8;
        public static final int user_recharge_money=0x16b9;
        public static final int user_recharge_title=0x16ba;
        public static final int user_recharge_val=0x16bb;
        public static final int user_recharge_verification_money=0x16bc;
        public static final int user_register=0x16bd;
        public static final int user_set_sysalio_password=0x16be;
        public static final int user_set_newpass=0x16bf;
        public static final int user_set_password_tip=0x16c0;
        public static final int user_settings_about_sysalio=0x16c1;
        public static final int user_settings_feedback_phonenum=0x16c2;
        /**
         * user_settings_log_out (0x16c3) and user_settings_logout (0x16c4) are separate constants
         * with different values. Code that reads one does not see the other, so the two names are
         * not interchangeable.
         */
        public static final int user_settings_log_out=0x16c3;
        public static final int user_settings_logout=0x16c4;
        public static final int user_settings_score=0x16c5;
        public static final int user_settings_score_bad_review=0x16c6;
        public static final int user_settings_score_praise=0x16c7;
        public static final int user_settings_score_tip=0x16c8;
        public static final int user_settings_service_email=0x16c9;
        public static final int user_settings_share_to_friend=0x16ca;
        public static final int user_settings_test=0x16cb;
        public static final int user_settings_title=0x16cc;
        public static final int user_settings_update=0x16cd;
        public static final int user_take_photo=0x16ce;
        public static final int user_toast_input_password=0x16cf;
        public static final int user_toast_password_insufficient=0x16d0;
        public static final int user_tran_cancel=0x16d1;
        public static final int user_tran_details_lq_num=0x16d2;
        public static final int user_tran_details_recharge_num=0x16d3;
        public static final int user_tran_record=0x16d4;
        public static final int user_transaction_details=0x16d5;
        public static final int user_welcom_page=0x16d6;
        /**
         * Ordering is by plain character order of the whole name, which is why entries with a new
         * prefix pick up right after the last user_ entry with no gap in the numbers.
         */
        public static final int vehicle_insurance_coco_warm_tip_exchange_point=0x16d7;
        public static final int voucher_acitvate_code_title=0x16d8;
        public static final int voucher_sysalio_subtitle=0x16d9;
        public static final int voucher_sysalio_title=0x16da;
        public static final int voucher_china_telecom=0x16db;
        public static final int voucher_china_telecom_subtitle=0x16dc;
        public static final int voucher_exchange=0x16dd;
        public static final int voucher_exchange_menu_staffwelfare_subtitle=0x16de;
        public static final int voucher_header_details=0x16df;
        public static final int voucher_header_exchange_code=0x16e0;
        public static final int voucher_header_getmore=0x16e1;
        public static final int voucher_header_gift=0x16e2;
        public static final int voucher_header_pay=0x16e3;
        public static final int voucher_header_payed=0x16e4;
        public static final int voucher_mobile_recharge=0x16e5;
        public static final int voucher_not_bound=0x16e6;
        public static final int voucher_pingan_miles_subtitle=0x16e7;
        public static final int voucher_pingan_two_code_subtitle=0x16e8;
        public static final int voucher_pingan_two_subtitle=0x16e9;
        public static final int voucher_pingan_vehicle_subtitle=0x16ea;
        public static final int voucher_point_activateion_title=0x16eb;
        public static final int voucher_point_exchange_title=0x16ec;
        public static final int voucher_point_gift_account=0x16ed;
        public static final int voucher_point_gift_name=0x16ee;
        public static final int voucher_point_identity=0x16ef;
        public static final int voucher_point_selygfl=0x16f0;
        public static final int voucher_point_unicom=0x16f1;
        public static final int voucher_pufa_subtitle=0x16f2;
        public static final int voucher_quick_exchange=0x16f3;
        public static final int voucher_quick_exchange_subtitle=0x16f4;
        public static final int voucher_tel_checkcode_hint=0x16f5;
        public static final int voucher_tel_confirm_title=0x16f6;
        public static final int voucher_tel_edit_hint=0x16f7;
        public static final int voucher_tel_two_subtitle=0x16f8;
        public static final int voucher_tel_two_subtitle_code=0x16f9;
        /**
         * walet_ sorts before wallet_ because 'e' comes before 'l', so this entry sits ahead of
         * the wallet_ group and takes 0x16fa. Moving it into the wallet_ group would shift every
         * following number.
         */
        public static final int walet_voucher_presentation=0x16fa;
        public static final int wallet_continue_to_send=0x16fb;
        public static final int wallet_deduction_money=0x16fc;
        public static final int wallet_deduction_tax=0x16fd;
        public static final int wallet_details_balance=0x16fe;
        public static final int wallet_details_exchange_money=0x16ff;
        public static final int wallet_details_goods=0x1700;
        public static final int wallet_details_item_money=0x1701;
        public static final int wallet_details_item_orderid=0x1702;
        public static final int wallet_details_item_shop=0x1703;
        public static final int wallet_details_item_time=0x1704;
        public static final int wallet_details_item_type=0x1705;
        public static final int wallet_details_money=0x1706;
        public static final int wallet_details_name=0x1707;
        public static final int wallet_details_phonerecharge=0x1708;
        public static final int wallet_details_status=0x1709;
        public static final int wallet_details_time=0x170a;
        public static final int wallet_details_voucher_name=0x170b;
        public static final int wallet_gen_qr_title=0x170c;
        public static final int wallet_ticket_number=0x170d;
        public static final int wallet_voucher_presentation_input=0x170e;
        public static final int wallet_voucher_presentation_title=0x170f;
        public static final int wechat_not_install=0x1710;
        /**
         * The x_recycler_ entries take 0x1711 to 0x1715 in a single run. Numbers stay contiguous
         * across prefix changes.
         */
        public static final int x_recycler_click_load_more=0x1711;
        public static final int x_recycler_data_empty=0x1712;
        public static final int x_recycler_load_error=0x1713;
        public static final int x_recycler_load_more_message=0x1714;
        public static final int x_recycler_more_not=0x1715;
        public static final int yuan=0x1716;
        /**
         * 0x1717 is the highest value in this class. The next class shown starts much lower, at
         * 0x1212, so values do not follow the order of the classes in the file.
         */
        public static final int zero=0x1717;
    }

    /**
     * Values in this class run from 0x1212 to 0x134d, again one per line in alphabetical order of
     * name. That is 0x134d - 0x1212 + 1 = 0x13c = 316 entries. This range lies wholly below the
     * string range (0x1693 and up), so no layout value equals a string value.
     */
    public static final class layout {
        /**
         * The abc_ names come first only because of alphabetical order; they take 0x1212 to
         * 0x122d. Inserting a name before them would move every later number in this class.
         */
        public static final int abc_action_bar_title_item=0x1212;
        public static final int abc_action_bar_up_container=0x1213;
        public static final int abc_action_menu_item_layout=0x1214;
        public static final int abc_action_menu_layout=0x1215;
        public static final int abc_action_mode_bar=0x1216;
        public static final int abc_action_mode_close_item_material=0x1217;
        public static final int abc_activity_chooser_view=0x1218;
        public static final int abc_activity_chooser_view_list_item=0x1219;
        public static final int abc_alert_dialog_button_bar_material=0x121a;
        public static final int abc_alert_dialog_material=0x121b;
        public static final int abc_alert_dialog_title_material=0x121c;
        public static final int abc_cascading_menu_item_layout=0x121d;
        public static final int abc_dialog_title_material=0x121e;
        public static final int abc_expanded_menu_layout=0x121f;
        public static final int abc_list_menu_item_checkbox=0x1220;
        public static final int abc_list_menu_item_icon=0x1221;
        public static final int abc_list_menu_item_layout=0x1222;
        public static final int abc_list_menu_item_radio=0x1223;
        public static final int abc_popup_menu_header_item_layout=0x1224;
        public static final int abc_popup_menu_item_layout=0x1225;
        public static final int abc_screen_content_include=0x1226;
        public static final int abc_screen_simple=0x1227;
        public static final int abc_screen_simple_overlay_action_mode=0x1228;
        public static final int abc_screen_toolbar=0x1229;
        public static final int abc_search_dropdown_item_icons_2line=0x122a;
        public static final int abc_search_view=0x122b;
        public static final int abc_select_dialog_material=0x122c;
        public static final int abc_tooltip=0x122d;
        /**
         * activity_ entries run from 0x122e to 0x12e4 without gaps. Names that differ only by a
         * suffix, such as activity_main and activity_main_new or activity_new_pay_success and
         * activity_new_pay_success2, each hold their own value.
         */
        public static final int activity_about_us=0x122e;
        public static final int activity_activate_code_confirm=0x122f;
        public static final int activity_activatecode=0x1230;
        public static final int activity_sysalio_agreement=0x1231;
        public static final int activity_sysalio_giftcertificate=0x1232;
        public static final int activity_sysalio_member=0x1233;
        public static final int activity_sysalio_message=0x1234;
        public static final int activity_sysalio_msgh5=0x1235;
        public static final int activity_sysalio_pay=0x1236;
        public static final int activity_sysalio_personmessage=0x1237;
        public static final int activity_sysalio_recharge=0x1238;
        public static final int activity_sysalio_refreshmessage=0x1239;
        public static final int activity_aladingpoint_login=0x123a;
        public static final int activity_alapay_confirm=0x123b;
        public static final int activity_alapay_hyconfirm=0x123c;
        public static final int activity_alipay=0x123d;
        public static final int activity_all_game=0x123e;
        public static final int activity_barcode_scaned_success=0x123f;
        public static final int activity_bill_num_input=0x1240;
        public static final int activity_bind_user_mobile=0x1241;
        public static final int activity_blockchain_main=0x1242;
        public static final int activity_bulletin_detail=0x1243;
        public static final int activity_business_menu=0x1244;
        public static final int activity_car_detail=0x1245;
        public static final int activity_card_send_back=0x1246;
        public static final int activity_change_password=0x1247;
        public static final int activity_charge_menu=0x1248;
        public static final int activity_checkcode=0x1249;
        public static final int activity_coca_exchange=0x124a;
        public static final int activity_cocacola_confirm=0x124b;
        public static final int activity_confirm_violation=0x124c;
        public static final int activity_consumption_details=0x124d;
        public static final int activity_consumption_detailsnew=0x124e;
        public static final int activity_consumption_header=0x124f;
        public static final int activity_consumption_header2=0x1250;
        public static final int activity_consumption_list=0x1251;
        public static final int activity_continue_send_gift=0x1252;
        public static final int activity_date_from=0x1253;
        public static final int activity_delivery_address=0x1254;
        public static final int activity_delivery_address_detail=0x1255;
        public static final int activity_details_footer=0x1256;
        public static final int activity_details_header=0x1257;
        public static final int activity_details_item=0x1258;
        public static final int activity_edit_address_book=0x1259;
        public static final int activity_enter_any_amount=0x125a;
        public static final int activity_exchange_code=0x125b;
        public static final int activity_exchange_password=0x125c;
        public static final int activity_exchange_success=0x125d;
        public static final int activity_featured_gift=0x125e;
        public static final int activity_feed_back=0x125f;
        public static final int activity_find_password_by_email=0x1260;
        public static final int activity_find_password_by_mobile=0x1261;
        public static final int activity_find_password_solution=0x1262;
        public static final int activity_finish_gift=0x1263;
        public static final int activity_finish_register=0x1264;
        public static final int activity_forget_password=0x1265;
        public static final int activity_game_card=0x1266;
        public static final int activity_game_tab=0x1267;
        public static final int activity_gift_menu=0x1268;
        public static final int activity_head_select=0x1269;
        public static final int activity_headview=0x126a;
        public static final int activity_health_char=0x126b;
        public static final int activity_health_main=0x126c;
        public static final int activity_health_main_test=0x126d;
        public static final int activity_help=0x126e;
        public static final int activity_hot_game=0x126f;
        public static final int activity_hybrid=0x1270;
        public static final int activity_input_email=0x1271;
        public static final int activity_input_phonenum=0x1272;
        public static final int activity_input_validate_code=0x1273;
        public static final int activity_introduce=0x1274;
        public static final int activity_introduce_ding_dong=0x1275;
        public static final int activity_ipexchange=0x1276;
        public static final int activity_ipmedia_check_user=0x1277;
        public static final int activity_jtk_greetingcard=0x1278;
        public static final int activity_login=0x1279;
        public static final int activity_main=0x127a;
        public static final int activity_main_new=0x127b;
        public static final int activity_member_free=0x127c;
        public static final int activity_member_item_header=0x127d;
        public static final int activity_memberdetail_item=0x127e;
        public static final int activity_modife_newlogin_phone=0x127f;
        public static final int activity_money_item=0x1280;
        public static final int activity_more_record=0x1281;
        public static final int activity_my_default_car=0x1282;
        public static final int activity_new_first=0x1283;
        public static final int activity_new_message=0x1284;
        public static final int activity_new_pay_success=0x1285;
        public static final int activity_new_pay_success2=0x1286;
        public static final int activity_new_sudoku=0x1287;
        public static final int activity_new_user_modify=0x1288;
        public static final int activity_new_wallet=0x1289;
        public static final int activity_pay_credential=0x128a;
        public static final int activity_pay_for_5times=0x128b;
        public static final int activity_pay_for_any_number=0x128c;
        public static final int activity_pay_for_channel=0x128d;
        public static final int activity_pay_mode_fragment=0x128e;
        public static final int activity_pay_succeed=0x128f;
        public static final int activity_payconfirm62=0x1290;
        public static final int activity_payresult=0x1291;
        public static final int activity_personal_message_details=0x1292;
        public static final int activity_phonerecharge=0x1293;
        public static final int activity_point_exchange_entrance=0x1294;
        public static final int activity_pointexchange=0x1295;
        public static final int activity_pointvouchers_menu=0x1296;
        public static final int activity_quick_exchange=0x1297;
        public static final int activity_receive_gift=0x1298;
        public static final int activity_recharge_card=0x1299;
        public static final int activity_recharge_menu=0x129a;
        public static final int activity_register=0x129b;
        public static final int activity_retail_store=0x129c;
        public static final int activity_retail_store_map=0x129d;
        public static final int activity_rhd_confirm=0x129e;
        public static final int activity_select_car_type=0x129f;
        public static final int activity_select_city=0x12a0;
        public static final int activity_select_country=0x12a1;
        public static final int activity_select_game_area=0x12a2;
        public static final int activity_select_game_product=0x12a3;
        public static final int activity_select_game_service=0x12a4;
        public static final int activity_select_gamecard=0x12a5;
        public static final int activity_select_product_iventory=0x12a6;
        public static final int activity_select_sendmode=0x12a7;
        public static final int activity_select_violation=0x12a8;
        public static final int activity_select_voucher=0x12a9;
        public static final int activity_set_new_password=0x12aa;
        public static final int activity_show_code_detail=0x12ab;
        public static final int activity_spd_banck=0x12ac;
        public static final int activity_splash=0x12ad;
        public static final int activity_tele_list=0x12ae;
        public static final int activity_telecom_fee=0x12af;
        public static final int activity_template_account_exchange_confirm=0x12b0;
        public static final int activity_template_account_exchange_validate=0x12b1;
        public static final int activity_template_activate_all_confirm=0x12b2;
        public static final int activity_template_activate_all_validate=0x12b3;
        public static final int activity_template_activate_multiple_confirm=0x12b4;
        public static final int activity_template_activate_multiple_validate=0x12b5;
        public static final int activity_template_creditcard_discount5_confirm=0x12b6;
        public static final int activity_template_h5=0x12b7;
        public static final int activity_template_point_exchange_confirm=0x12b8;
        public static final int activity_template_point_exchange_creditcard_check=0x12b9;
        public static final int activity_template_point_exchange_creditcard_confirm=0x12ba;
        public static final int activity_template_point_exchange_creditcard_validate=0x12bb;
        public static final int activity_template_point_exchange_validate=0x12bc;
        public static final int activity_template_qr=0x12bd;
        public static final int activity_tiancheng=0x12be;
        public static final int activity_ticker_voucher1=0x12bf;
        public static final int activity_ticker_voucher2=0x12c0;
        public static final int activity_tip=0x12c1;
        public static final int activity_traffic_choose_invoice=0x12c2;
        public static final int activity_traffic_violation=0x12c3;
        public static final int activity_transaction_details=0x12c4;
        public static final int activity_transaction_records=0x12c5;
        public static final int activity_transaction_voucher=0x12c6;
        public static final int activity_transfergift=0x12c7;
        public static final int activity_transportation_card=0x12c8;
        public static final int activity_use_gift_success=0x12c9;
        public static final int activity_use_gift_voucher=0x12ca;
        public static final int activity_user_center_new=0x12cb;
        public static final int activity_user_detail=0x12cc;
        public static final int activity_user_feedback=0x12cd;
        public static final int activity_user_settings=0x12ce;
        public static final int activity_uset_gift_card=0x12cf;
        public static final int activity_vehicle_insurance=0x12d0;
        public static final int activity_vehicle_insurance_point_exchange=0x12d1;
        public static final int activity_vialation_detail=0x12d2;
        public static final int activity_view_gift_card_detail=0x12d3;
        public static final int activity_view_gift_voucher_detail=0x12d4;
        public static final int activity_view_present_detail=0x12d5;
        public static final int activity_voucher=0x12d6;
        public static final int activity_voucher_details=0x12d7;
        public static final int activity_voucher_exchanged=0x12d8;
        public static final int activity_voucher_presentation=0x12d9;
        public static final int activity_voucherdetails_item=0x12da;
        public static final int activity_voucherdetails_item_footer=0x12db;
        public static final int activity_voucherdetails_item_header=0x12dc;
        public static final int activity_voucherdetails_nkb=0x12dd;
        public static final int activity_vouchernkb=0x12de;
        public static final int activity_water_electricity_gas=0x12df;
        public static final int activity_webview=0x12e0;
        public static final int activity_welcomeadvertisement=0x12e1;
        public static final int activity_write_greetingcard=0x12e2;
        public static final int activity_write_greetingcard_v301=0x12e3;
        public static final int activity_xwebview=0x12e4;
        /**
         * adapter_ sorts after every activity_ name, so it takes 0x12e5, the number straight after
         * activity_xwebview (0x12e4).
         */
        public static final int adapter_cardbag_list_fragment_item=0x12e5;
        public static final int adapter_consumption_list_activity_item=0x12e6;
        public static final int adapter_voucherbag_list_fragment_item=0x12e7;
        public static final int sysalio_alert_dialog=0x12e8;
        public static final int sysalio_alert_dialog1=0x12e9;
        public static final int sysalio_progress_dialog=0x12ea;
        public static final int sysalio_xieyi_dialog=0x12eb;
        public static final int sysalio_xieyi_dialog_web=0x12ec;
        public static final int amazon_recharge_activity=0x12ed;
        public static final int aty_detail_ticket=0x12ee;
        public static final int aty_select_date=0x12ef;
        public static final int aty_ticket_list=0x12f0;
        public static final int aty_walletticketdetail=0x12f1;
        public static final int capture=0x12f2;
        public static final int car_item=0x12f3;
        public static final int car_no_pre_select_view=0x12f4;
        public static final int car_type_item=0x12f5;
        public static final int change_city_alert_dialog=0x12f6;
        public static final int city_item=0x12f7;
        public static final int city_select_view=0x12f8;
        public static final int contact_service_dialog=0x12f9;
        public static final int country_item=0x12fa;
        public static final int custom_dialog=0x12fb;
        public static final int date_select_view=0x12fc;
        public static final int delivery_address_item=0x12fd;
        /**
         * design_ entries sit between delivery_address_item and dialog_city_item by name order.
         * Their values 0x12fe to 0x130c keep the one-per-line count unbroken.
         */
        public static final int design_bottom_navigation_item=0x12fe;
        public static final int design_bottom_sheet_dialog=0x12ff;
        public static final int design_layout_snackbar=0x1300;
        public static final int design_layout_snackbar_include=0x1301;
        public static final int design_layout_tab_icon=0x1302;
        public static final int design_layout_tab_text=0x1303;
        public static final int design_menu_item_action_area=0x1304;
        public static final int design_navigation_item=0x1305;
        public static final int design_navigation_item_header=0x1306;
        public static final int design_navigation_item_separator=0x1307;
        public static final int design_navigation_item_subheader=0x1308;
        public static final int design_navigation_menu=0x1309;
        public static final int design_navigation_menu_item=0x130a;
        public static final int design_text_input_end_icon=0x130b;
        public static final int design_text_input_start_icon=0x130c;
        public static final int dialog_city_item=0x130d;
        public static final int dingdong_confirm_item=0x130e;
        public static final int displaymode_item=0x130f;
        public static final int empty_tips=0x1310;
        public static final int enter_any_amount_more=0x1311;
        public static final int fenlei_item=0x1312;
        public static final int form_get_validate_code=0x1313;
        public static final int fragment_aladui=0x1314;
        public static final int fragment_all_trans=0x1315;
        public static final int fragment_allgift=0x1316;
        public static final int fragment_allrecord=0x1317;
        public static final int fragment_base=0x1318;
        public static final int fragment_card=0x1319;
        public static final int fragment_dyna=0x131a;
        public static final int fragment_home=0x131b;
        public static final int fragment_new_voucher=0x131c;
        public static final int fragment_no_payment=0x131d;
        public static final int fragment_no_traded=0x131e;
        public static final int fragment_store=0x131f;
        public static final int fragment_ticket=0x1320;
        public static final int fragment_ticket_new=0x1321;
        public static final int fragment_tranrecord=0x1322;
        public static final int fragment_unused_voucher=0x1323;
        public static final int fragment_usercenter=0x1324;
        public static final int fragment_voucher=0x1325;
        public static final int fragments_dynamic=0x1326;
        public static final int game_area_item=0x1327;
        public static final int game_card_item=0x1328;
        public static final int game_card_iventory_item=0x1329;
        public static final int game_card_product_item=0x132a;
        public static final int game_service_item=0x132b;
        public static final int game_tab_indicator=0x132c;
        public static final int giftconfirm_item=0x132d;
        public static final int giftwuliu_item=0x132e;
        public static final int health_banner_item=0x132f;
        public static final int hms_download_dialog=0x1330;
        public static final int hms_update_dialog=0x1331;
        public static final int home_banner_item=0x1332;
        public static final int home_dynamic_item=0x1333;
        public static final int home_menu_item=0x1334;
        public static final int image_pager_view=0x1335;
        public static final int include_aladui=0x1336;
        public static final int include_aladuinotop=0x1337;
        public static final int introduce_pager_view_new=0x1338;
        public static final int item_activity_voucherdetails_item=0x1339;
        public static final int item_consumption_details=0x133a;
        public static final int item_details_item=0x133b;
        public static final int item_dingdong_refund=0x133c;
        public static final int item_dynamic=0x133d;
        public static final int item_hot_function_item=0x133e;
        public static final int item_hot_game=0x133f;
        public static final int item_message=0x1340;
        public static final int item_personal_message=0x1341;
        public static final int item_presented_gift2=0x1342;
        public static final int item_presented_gift3=0x1343;
        public static final int item_received_gift_new=0x1344;
        public static final int item_refundtails=0x1345;
        public static final int item_sudo_giftcard=0x1346;
        public static final int item_sudo_giftcard_new=0x1347;
        public static final int item_sudo_giftcard_small=0x1348;
        public static final int item_sudo_item=0x1349;
        public static final int item_voucher_details=0x134a;
        public static final int layout_details_head=0x134b;
        public static final int layout_loadsir_empty=0x134c;
        /**
         * 0x134d is the highest value in this class. The next value in the file, 0x13fb in the
         * menu class, is not adjacent to it. Numbers between 0x134e and 0x13fa are held by none of
         * the fields in this file.
         */
        public static final int layout_toolbar=0x134d;
    }

    /**
     * Three entries, 0x13fb to 0x13fd, in alphabetical order of name and one apart, following the
     * same rule as the other classes.
     */
    public static final class menu {
        /**
         * 0x13fb sits above every layout value and below every string value, so it collides with
         * neither class.
         */
        public static final int native_menu_more=0x13fb;
        public static final int native_menu_store=0x13fc;
        public static final int ucrop_menu_activity=0x13fd;
    }

    /**
     * Holds a single constant whose value, 0x13fe, is one more than the last menu entry (0x13fd).
     * A value added to menu after its last name would therefore clash with this one unless it is
     * renumbered.
     */
    public static final class plurals {
        /**
         * Only field in this class. Like the others it is inlined into callers at compile time, so
         * a new value needs the callers rebuilt to take effect.
         */
        public static final int mtrl_badge_content_description=0x13fe;
    }

}
