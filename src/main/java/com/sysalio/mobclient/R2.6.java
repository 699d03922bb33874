package com.sysalio.mobclient;

// Resource-id constants for layouts, integers and ids.
public final class R2 {
  
    /**
     * Layout ids run without gaps from 0x134e to 0x13fa, one step per name in the order listed, so
     * this class holds 0x13fa - 0x134e + 1 = 173 constants. The names are sorted by character code
     * and the numbers follow that order. Adding a name in the middle while keeping the run gapless
     * means moving every later value up by one.
     */
    public static final class layout {
        /**
         * Every constant here is a static final int set from a literal, which makes it a
         * compile-time constant. javac copies the number into each class that reads it, so a class
         * compiled against an old value keeps that value until it is recompiled too. This is also
         * why the names can be used as switch case labels and annotation arguments. Replacing any
         * initializer with a non-constant expression breaks those uses at compile time.
         */
        public static final int layout_view_4menu=0x134e;

        public static final int layout_view_item=0x134f;

        public static final int layout_view_personal_login=0x1350;

        public static final int listitem_ticket=0x1351;

        public static final int listitem_ticketitem=0x1352;

        public static final int listview_more=0x1353;

        public static final int listview_nodata=0x1354;

        public static final int listview_refresh_footer=0x1355;

        public static final int listview_refresh_header=0x1356;

        public static final int main_tablayout_tabitem_view=0x1357;

        public static final int map_filter_list_item=0x1358;

        public static final int member_empty=0x1359;

        public static final int menu_item=0x135a;

        public static final int menu_list_item=0x135b;

        public static final int modify_birthday_fragment=0x135c;

        public static final int modify_email_fragment=0x135d;

        public static final int modify_id_fragment=0x135e;

        public static final int modify_nick_name_fragment=0x135f;

        public static final int modify_real_name_fragment=0x1360;

        public static final int modify_sex_fragment=0x1361;

        public static final int mtrl_alert_dialog=0x1362;

        public static final int mtrl_alert_dialog_actions=0x1363;

        public static final int mtrl_alert_dialog_title=0x1364;

        public static final int mtrl_alert_select_dialog_item=0x1365;

        public static final int mtrl_alert_select_dialog_multichoice=0x1366;

        public static final int mtrl_alert_select_dialog_singlechoice=0x1367;

        public static final int mtrl_calendar_day=0x1368;

        public static final int mtrl_calendar_day_of_week=0x1369;

        public static final int mtrl_calendar_days_of_week=0x136a;

        public static final int mtrl_calendar_horizontal=0x136b;

        public static final int mtrl_calendar_month=0x136c;

        public static final int mtrl_calendar_month_labeled=0x136d;

        public static final int mtrl_calendar_month_navigation=0x136e;

        public static final int mtrl_calendar_months=0x136f;

        public static final int mtrl_calendar_vertical=0x1370;

        public static final int mtrl_calendar_year=0x1371;

        public static final int mtrl_layout_snackbar=0x1372;

        public static final int mtrl_layout_snackbar_include=0x1373;

        public static final int mtrl_picker_actions=0x1374;

        public static final int mtrl_picker_dialog=0x1375;

        public static final int mtrl_picker_fullscreen=0x1376;

        public static final int mtrl_picker_header_dialog=0x1377;

        public static final int mtrl_picker_header_fullscreen=0x1378;

        public static final int mtrl_picker_header_selection_text=0x1379;

        public static final int mtrl_picker_header_title_text=0x137a;

        public static final int mtrl_picker_header_toggle=0x137b;

        public static final int mtrl_picker_text_input_date=0x137c;

        public static final int mtrl_picker_text_input_date_range=0x137d;

        public static final int my_voucher_item=0x137e;

        public static final int navigation_control_bar=0x137f;

        public static final int no_gift=0x1380;

        public static final int no_message=0x1381;

        public static final int no_usable_ticket=0x1382;

        public static final int no_usable_voucher=0x1383;

        public static final int notification_action=0x1384;

        public static final int notification_action_tombstone=0x1385;

        public static final int notification_template_custom_big=0x1386;

        public static final int notification_template_icon_group=0x1387;

        public static final int notification_template_part_chronometer=0x1388;

        public static final int notification_template_part_time=0x1389;

        public static final int notification_update=0x138a;

        public static final int pager_navigator_layout=0x138b;

        public static final int pager_navigator_layout_no_scroll=0x138c;

        public static final int pay_mode_item=0x138d;

        public static final int pay_result=0x138e;

        public static final int payment_details_charge=0x138f;

        public static final int payment_details_gamecard=0x1390;

        public static final int payment_details_gamecard_sucess=0x1391;

        public static final int pick_photo_view=0x1392;

        public static final int picture_activity_external_preview=0x1393;

        public static final int picture_activity_video_play=0x1394;

        public static final int picture_album_folder_item=0x1395;

        public static final int picture_alert_dialog=0x1396;

        public static final int picture_audio_dialog=0x1397;

        public static final int picture_bottom_bar=0x1398;

        public static final int picture_camera_view=0x1399;

        public static final int picture_dialog_camera_selected=0x139a;

        public static final int picture_empty=0x139b;

        public static final int picture_image_grid_item=0x139c;

        public static final int picture_image_preview=0x139d;

        public static final int picture_item_camera=0x139e;

        public static final int picture_new_bottom_bar=0x139f;

        public static final int picture_new_title_bar=0x13a0;

        public static final int picture_play_audio=0x13a1;

        public static final int picture_preview=0x13a2;

        public static final int picture_prompt_dialog=0x13a3;

        public static final int picture_selector=0x13a4;

        public static final int picture_title_bar=0x13a5;

        public static final int picture_wechat_preview_gallery=0x13a6;

        public static final int picture_wechat_style_preview=0x13a7;

        public static final int picture_wechat_style_selector=0x13a8;

        public static final int picture_wind_base_dialog=0x13a9;

        public static final int picture_window_folder=0x13aa;

        public static final int point_gifts=0x13ab;

        public static final int pointbindlist=0x13ac;

        public static final int popupwindow_presentation_details=0x13ad;

        public static final int popuwindow_ald=0x13ae;

        public static final int popuwindow_dingdong=0x13af;

        public static final int popuwindow_weixin=0x13b0;

        public static final int present_common=0x13b1;

        public static final int presentation_share_item=0x13b2;

        public static final int pull_to_refresh_header_horizontal=0x13b3;

        public static final int pull_to_refresh_header_vertical=0x13b4;

        public static final int qr_orginal=0x13b5;

        public static final int qr_point_detail=0x13b6;

        public static final int quick_view_load_more=0x13b7;

        public static final int radiobutton_layout=0x13b8;

        public static final int recharge_pay_success_fragment=0x13b9;

        public static final int refundvoucher_more=0x13ba;

        public static final int retail_store_item=0x13bb;

        public static final int select_dialog_item_material=0x13bc;

        public static final int select_dialog_multichoice_material=0x13bd;

        public static final int select_dialog_singlechoice_material=0x13be;

        public static final int share_item=0x13bf;

        public static final int share_popwindow_view=0x13c0;

        public static final int socialize_share_menu_item=0x13c1;

        public static final int srl_classics_footer=0x13c2;

        public static final int srl_classics_header=0x13c3;

        public static final int support_simple_spinner_dropdown_item=0x13c4;

        public static final int tab_item_view=0x13c5;

        public static final int template_voucher=0x13c6;

        public static final int template_voucher_orginal=0x13c7;

        public static final int test_action_chip=0x13c8;

        public static final int test_chip_zero_corner_radius=0x13c9;

        public static final int test_design_checkbox=0x13ca;

        public static final int test_design_radiobutton=0x13cb;

        public static final int test_reflow_chipgroup=0x13cc;

        public static final int test_toolbar=0x13cd;

        public static final int test_toolbar_custom_background=0x13ce;

        public static final int test_toolbar_elevation=0x13cf;

        public static final int test_toolbar_surface=0x13d0;

        public static final int text_view_with_line_height_from_appearance=0x13d1;

        public static final int text_view_with_line_height_from_layout=0x13d2;

        public static final int text_view_with_line_height_from_style=0x13d3;

        public static final int text_view_with_theme_line_height=0x13d4;

        public static final int text_view_without_line_height=0x13d5;

        public static final int ticket_detail_item=0x13d6;

        public static final int ticket_detail_item1=0x13d7;

        public static final int ticket_empty=0x13d8;

        public static final int ticket_item=0x13d9;

        public static final int ticket_item_new=0x13da;

        public static final int title_bar_nkb_logo=0x13db;

        public static final int title_bar_with_logo=0x13dc;

        public static final int title_bar_without_logo=0x13dd;

        public static final int title_bar_without_logo_new=0x13de;

        public static final int traffic_vialation_pay_confirm_fragment=0x13df;

        public static final int traffic_vialation_pay_success_fragment=0x13e0;

        public static final int tran_item=0x13e1;

        public static final int transaction_lead=0x13e2;

        public static final int two_menu_item=0x13e3;

        public static final int ucrop_activity_photobox=0x13e4;

        public static final int ucrop_aspect_ratio=0x13e5;

        public static final int ucrop_controls=0x13e6;

        public static final int ucrop_layout_rotate_wheel=0x13e7;

        public static final int ucrop_layout_scale_wheel=0x13e8;

        public static final int ucrop_picture_gf_adapter_edit_list=0x13e9;

        public static final int ucrop_view=0x13ea;

        public static final int umeng_socialize_oauth_dialog=0x13eb;

        public static final int umeng_socialize_share=0x13ec;

        public static final int utility_bill_pay_confirm_fragment=0x13ed;

        public static final int utility_bill_pay_success_fragment=0x13ee;

        public static final int viewpaper_item=0x13ef;

        public static final int violation_item=0x13f0;

        public static final int voucher_empty=0x13f1;

        public static final int voucher_item=0x13f2;

        public static final int voucher_item_new=0x13f3;

        public static final int voucher_new_header=0x13f4;

        public static final int voucher_presentation_item=0x13f5;

        public static final int voucher_three_header=0x13f6;

        public static final int warm_tips=0x13f7;

        public static final int web_activity=0x13f8;

        public static final int x_recycler_view_item=0x13f9;

        /**
         * This is the last layout at 0x13fa, which is the highest value in this file.
         */
        public static final int x_recycler_view_load_more=0x13fa;

    }

    /**
     * Integer ids run without gaps from 0x11f7 to 0x1211, which is 27 constants in the same name
     * order. Each number is this entry's place in the run, not the duration, count or length its
     * name mentions. For example, user_phone_length is 0x1211, which is 4625, and that is only its
     * position after user_nickname_length at 0x1210.
     */
    public static final class integer {
        public static final int abc_config_activityDefaultDur=0x11f7;

        public static final int abc_config_activityShortDur=0x11f8;

        public static final int app_bar_elevation_anim_duration=0x11f9;

        public static final int bottom_sheet_slide_duration=0x11fa;

        public static final int cancel_button_image_alpha=0x11fb;

        public static final int config_tooltipAnimTime=0x11fc;

        public static final int design_snackbar_text_max_lines=0x11fd;

        public static final int design_tab_indicator_anim_duration_ms=0x11fe;

        public static final int hide_password_duration=0x11ff;

        public static final int mtrl_badge_max_character_count=0x1200;

        public static final int mtrl_btn_anim_delay_ms=0x1201;

        public static final int mtrl_btn_anim_duration_ms=0x1202;

        public static final int mtrl_calendar_header_orientation=0x1203;

        public static final int mtrl_calendar_selection_text_lines=0x1204;

        public static final int mtrl_calendar_year_selector_span=0x1205;

        public static final int mtrl_card_anim_delay_ms=0x1206;

        public static final int mtrl_card_anim_duration_ms=0x1207;

        public static final int mtrl_chip_anim_duration=0x1208;

        public static final int mtrl_tab_indicator_anim_duration_ms=0x1209;

        public static final int sdcard_freespace_too_low_threshold=0x120a;

        public static final int show_password_duration=0x120b;

        public static final int status_bar_notification_info_maxnum=0x120c;

        public static final int ucrop_progress_loading_anim_time=0x120d;

        public static final int user_delivery_count=0x120e;

        public static final int user_detail_address_length=0x120f;

        public static final int user_nickname_length=0x1210;

        /**
         * This is the last integer at 0x1211. The next value, 0x1212, leaves 316 values before the
         * layout run begins at 0x134e.
         */
        public static final int user_phone_length=0x1211;

    }

    /**
     * Ids run without gaps from 0xad7 to 0xbec, giving 0xbec - 0xad7 + 1 = 278 constants in name
     * order. The three runs in this file do not overlap: ids end at 0xbec, integers span 0x11f7 to
     * 0x1211, and layouts start at 0x134e. So a number from one class never equals a number from
     * another. Between the last id and the first integer there are 0x11f7 - 0xbec - 1 = 1546
     * unused values. Between the last integer and the first layout there are 0x134e - 0x1211 - 1 =
     * 316. Any new or moved value has to stay inside its own gap, or one number would match two
     * names.
     */
    public static final class id {
        /**
         * Sorting is by character code, so every upper-case initial sorts before every lower-case
         * one. That is why ALT through Translate take 0xad7 to 0xaf0 ahead of a_map. Within them,
         * BOTTOM_START precedes BaseQuickAdapter_databinding_support because 'O' sorts before 'a'.
         * R_Recharge precedes RelativeLayout1 because '_' sorts before 'e'.
         */
        public static final int ALT=0xad7;

        public static final int BOTTOM_END=0xad8;

        public static final int BOTTOM_START=0xad9;

        public static final int BaseQuickAdapter_databinding_support=0xada;

        public static final int BaseQuickAdapter_dragging_support=0xadb;

        public static final int BaseQuickAdapter_swiping_support=0xadc;

        public static final int BaseQuickAdapter_viewholder_support=0xadd;

        public static final int CTRL=0xade;

        public static final int FUNCTION=0xadf;

        public static final int FamilyCoupon=0xae0;

        public static final int FamilyCouponName=0xae1;

        public static final int FixedBehind=0xae2;

        public static final int FixedFront=0xae3;

        public static final int KeyboardLayout1=0xae4;

        public static final int LinearLayout1=0xae5;

        public static final int META=0xae6;

        public static final int MatchLayout=0xae7;

        public static final int OK=0xae8;

        public static final int R_Recharge=0xae9;

        public static final int RelativeLayout1=0xaea;

        public static final int SHIFT=0xaeb;

        public static final int SYM=0xaec;

        public static final int Scale=0xaed;

        public static final int TOP_END=0xaee;

        public static final int TOP_START=0xaef;

        public static final int Translate=0xaf0;

        public static final int a_map=0xaf1;

        public static final int accessibility_action_clickable_span=0xaf2;

        /**
         * The 32 accessibility_custom_action ids are in string order, not numeric order. _1 is
         * 0xaf4, _10 follows at 0xaf5, and _2 only comes at 0xaff. The id for action n therefore
         * cannot be computed as 0xaf3 + n. For n = 2 that sum gives 0xaf5, which is _10. Each one
         * has to be referenced by its own name.
         */
        public static final int accessibility_custom_action_0=0xaf3;

        public static final int accessibility_custom_action_1=0xaf4;

        public static final int accessibility_custom_action_10=0xaf5;

        public static final int accessibility_custom_action_11=0xaf6;

        public static final int accessibility_custom_action_12=0xaf7;

        public static final int accessibility_custom_action_13=0xaf8;

        public static final int accessibility_custom_action_14=0xaf9;

        public static final int accessibility_custom_action_15=0xafa;

        public static final int accessibility_custom_action_16=0xafb;

        public static final int accessibility_custom_action_17=0xafc;

        public static final int accessibility_custom_action_18=0xafd;

        public static final int accessibility_custom_action_19=0xafe;

        public static final int accessibility_custom_action_2=0xaff;

        public static final int accessibility_custom_action_20=0xb00;

        public static final int accessibility_custom_action_21=0xb01;

        public static final int accessibility_custom_action_22=0xb02;

        public static final int accessibility_custom_action_23=0xb03;

        public static final int accessibility_custom_action_24=0xb04;

        public static final int accessibility_custom_action_25=0xb05;

        public static final int accessibility_custom_action_26=0xb06;

        public static final int accessibility_custom_action_27=0xb07;

        public static final int accessibility_custom_action_28=0xb08;

        public static final int accessibility_custom_action_29=0xb09;

        public static final int accessibility_custom_action_3=0xb0a;

        public static final int accessibility_custom_action_30=0xb0b;

        public static final int accessibility_custom_action_31=0xb0c;

        public static final int accessibility_custom_action_4=0xb0d;

        public static final int accessibility_custom_action_5=0xb0e;

        public static final int accessibility_custom_action_6=0xb0f;

        public static final int accessibility_custom_action_7=0xb10;

        public static final int accessibility_custom_action_8=0xb11;

        public static final int accessibility_custom_action_9=0xb12;

        public static final int actcode=0xb13;

        public static final int action_bar=0xb14;

        public static final int action_bar_activity_content=0xb15;

        public static final int action_bar_container=0xb16;

        public static final int action_bar_root=0xb17;

        public static final int action_bar_spinner=0xb18;

        public static final int action_bar_subtitle=0xb19;

        public static final int action_bar_title=0xb1a;

        public static final int action_container=0xb1b;

        public static final int action_context_bar=0xb1c;

        public static final int action_divider=0xb1d;

        public static final int action_image=0xb1e;

        public static final int action_menu_divider=0xb1f;

        public static final int action_menu_presenter=0xb20;

        public static final int action_mode_bar=0xb21;

        public static final int action_mode_bar_stub=0xb22;

        public static final int action_mode_close_button=0xb23;

        public static final int action_text=0xb24;

        public static final int actions=0xb25;

        public static final int activatecode=0xb26;

        public static final int activity_chooser_view_content=0xb27;

        public static final int activity_pay_for_channel=0xb28;

        public static final int ad_iv=0xb29;

        public static final int ad_layout=0xb2a;

        public static final int ad_skipbt=0xb2b;

        public static final int add=0xb2c;

        public static final int address_details=0xb2d;

        public static final int sysalio_agreement=0xb2e;

        public static final int aladui_framelayout_content=0xb2f;

        public static final int aladui_remark=0xb30;

        public static final int alertTitle=0xb31;

        public static final int all=0xb32;

        public static final int always=0xb33;

        public static final int appbar_layout=0xb34;

        public static final int arrgo=0xb35;

        public static final int arrow=0xb36;

        public static final int arrow_go=0xb37;

        public static final int async=0xb38;

        public static final int aty_detail_ticket_btn_more_date=0xb39;

        public static final int aty_detail_ticket_btn_ok=0xb3a;

        public static final int aty_detail_ticket_img_banner=0xb3b;

        public static final int aty_detail_ticket_linearLayout_showBookName=0xb3c;

        public static final int aty_detail_ticket_listview_choose_ticket=0xb3d;

        public static final int aty_detail_ticket_listview_edit_name=0xb3e;

        public static final int aty_detail_ticket_listview_edit_phonenumber=0xb3f;

        public static final int aty_detail_ticket_rg_choosedate=0xb40;

        public static final int aty_detail_ticket_toc_date=0xb41;

        public static final int aty_detail_ticket_txt_address=0xb42;

        public static final int aty_detail_ticket_txt_time=0xb43;

        public static final int aty_detail_ticket_txt_title=0xb44;

        public static final int aty_pay_confirm_product_info=0xb45;

        public static final int aty_receivegift_contain=0xb46;

        public static final int aty_receivegift_content=0xb47;

        public static final int aty_select_date_myCalendarView=0xb48;

        public static final int aty_slje=0xb49;

        public static final int aty_ticket_list_plistview_ticket=0xb4a;

        public static final int aty_wallet_contain=0xb4b;

        public static final int auto=0xb4c;

        public static final int auto_focus=0xb4d;

        public static final int b_aladingreg=0xb4e;

        public static final int b_back=0xb4f;

        public static final int b_bind=0xb50;

        public static final int b_cancel=0xb51;

        public static final int b_change_to=0xb52;

        public static final int b_charge_select_car_sure=0xb53;

        public static final int b_citylist=0xb54;

        public static final int b_commit=0xb55;

        public static final int b_confirm=0xb56;

        public static final int b_confirm_exchange=0xb57;

        public static final int b_confirm_pay=0xb58;

        public static final int b_confirm_select=0xb59;

        public static final int b_confirm_use_gift=0xb5a;

        public static final int b_decrease=0xb5b;

        public static final int b_finish=0xb5c;

        public static final int b_from_camera=0xb5d;

        /**
         * b_func and b_func2 through b_func5 sit at 0xb5e to 0xb62 only because their names sort
         * next to each other, and b_func_plus then takes 0xb63. Digits sort before '_', which is
         * why b_func5 comes before b_func_plus. A name that sorts between them would break this
         * adjacency, so no offset from b_func can stand in for the other names.
         */
        public static final int b_func=0xb5e;

        public static final int b_func2=0xb5f;

        public static final int b_func3=0xb60;

        public static final int b_func4=0xb61;

        public static final int b_func5=0xb62;

        public static final int b_func_plus=0xb63;

        public static final int b_get_code=0xb64;

        public static final int b_get_validate_code=0xb65;

        public static final int b_if_present=0xb66;

        public static final int b_increase=0xb67;

        public static final int b_log_out=0xb68;

        public static final int b_login_reg=0xb69;

        public static final int b_media_store=0xb6a;

        /**
         * b_minus (0xb6b) and b_minus1 (0xb6c) are separate ids, as are b_plus (0xb73) and b_plus1
         * (0xb74). Each pair is adjacent only through name order, so each name should be used
         * directly.
         */
        public static final int b_minus=0xb6b;

        public static final int b_minus1=0xb6c;

        public static final int b_next=0xb6d;

        public static final int b_next_step=0xb6e;

        public static final int b_not_easy=0xb6f;

        public static final int b_ok=0xb70;

        public static final int b_other=0xb71;

        public static final int b_pick_photo_cancel=0xb72;

        public static final int b_plus=0xb73;

        public static final int b_plus1=0xb74;

        public static final int b_scan_barcode=0xb75;

        public static final int b_selName=0xb76;

        public static final int b_select_area=0xb77;

        public static final int b_select_car_type=0xb78;

        public static final int b_select_carno_pre=0xb79;

        public static final int b_select_game=0xb7a;

        public static final int b_select_num=0xb7b;

        public static final int b_select_other=0xb7c;

        public static final int b_select_price=0xb7d;

        public static final int b_select_region=0xb7e;

        public static final int b_select_server=0xb7f;

        public static final int b_start_experience=0xb80;

        public static final int b_stay_still=0xb81;

        public static final int b_submit_selected_violation=0xb82;

        public static final int b_ugly=0xb83;

        public static final int b_unstable=0xb84;

        public static final int b_validate=0xb85;

        public static final int back=0xb86;

        public static final int banner=0xb87;

        public static final int banner_image=0xb88;

        public static final int barrier=0xb89;

        public static final int beginning=0xb8a;

        public static final int bizhong=0xb8b;

        public static final int block_pay=0xb8c;

        public static final int blocking=0xb8d;

        public static final int both=0xb8e;

        public static final int bottom=0xb8f;

        /**
         * bottomLine (0xb90) and bottom_line (0xb91) are likewise two distinct constants, one
         * apart only because of where they sort.
         */
        public static final int bottomLine=0xb90;

        public static final int bottom_line=0xb91;

        public static final int btnCheck=0xb92;

        public static final int btnDelete=0xb93;

        public static final int btnMinus=0xb94;

        public static final int btnOk=0xb95;

        public static final int btnPlus=0xb96;

        public static final int btn_Login=0xb97;

        /**
         * Java names are case-sensitive, so btn_OK (0xb98) and btn_ok (0xb9e) are two separate
         * ids. OK (0xae8), b_ok (0xb70) and btnOk (0xb95) are three more. Picking the wrong one
         * still compiles and addresses a different entry.
         */
        public static final int btn_OK=0xb98;

        public static final int btn_cancel=0xb99;

        public static final int btn_commit=0xb9a;

        public static final int btn_confirm=0xb9b;

        public static final int btn_enter=0xb9c;

        public static final int btn_more=0xb9d;

        public static final int btn_ok=0xb9e;

        public static final int btn_purchase=0xb9f;

        public static final int btn_remove=0xba0;

        public static final int btn_sure=0xba1;

        public static final int btn_test=0xba2;

        public static final int btnexchange=0xba3;

        public static final int btnsel=0xba4;

        public static final int btnsell=0xba5;

        public static final int bus_img=0xba6;

        public static final int buttonPanel=0xba7;

        public static final int c_agree=0xba8;

        public static final int c_sysalio_agreement=0xba9;

        public static final int c_check_car_type=0xbaa;

        public static final int c_check_voucher=0xbab;

        public static final int c_game_category_header=0xbac;

        public static final int c_is_default=0xbad;

        public static final int c_need_invoice=0xbae;

        public static final int c_record_default=0xbaf;

        public static final int c_remove_default=0xbb0;

        public static final int c_represent=0xbb1;

        public static final int c_select=0xbb2;

        public static final int c_select_from_delivery=0xbb3;

        public static final int c_selector=0xbb4;

        public static final int c_use_at_once=0xbb5;

        public static final int cameraPreviewView=0xbb6;

        public static final int cancel_button=0xbb7;

        public static final int cancel_sending=0xbb8;

        public static final int cancel_tran=0xbb9;

        public static final int cancle=0xbba;

        public static final int capture_layout=0xbbb;

        public static final int cardPoint=0xbbc;

        public static final int cardPointName=0xbbd;

        public static final int carddesc_textview=0xbbe;

        public static final int cb_original=0xbbf;

        public static final int center=0xbc0;

        public static final int center_horizontal=0xbc1;

        public static final int center_vertical=0xbc2;

        public static final int ch_save=0xbc3;

        public static final int ch_weixin=0xbc4;

        public static final int chains=0xbc5;

        public static final int charge_name=0xbc6;

        public static final int charge_name_jyk=0xbc7;

        public static final int charge_name_yzm=0xbc8;

        public static final int chart1=0xbc9;

        public static final int chart2=0xbca;

        public static final int check=0xbcb;

        public static final int checkbox=0xbcc;

        public static final int checked=0xbcd;

        /**
         * chip is 0xbce, and chip1 through chip3 follow at 0xbcf to 0xbd1, with chip_group after
         * them at 0xbd2. As with b_func, the shorter name sorts first and digits sort before '_'.
         */
        public static final int chip=0xbce;

        public static final int chip1=0xbcf;

        public static final int chip2=0xbd0;

        public static final int chip3=0xbd1;

        public static final int chip_group=0xbd2;

        public static final int chronometer=0xbd3;

        public static final int city=0xbd4;

        public static final int city_catalog=0xbd5;

        public static final int city_code=0xbd6;

        public static final int city_name=0xbd7;

        public static final int clamp=0xbd8;

        public static final int clear_text=0xbd9;

        public static final int clip_horizontal=0xbda;

        public static final int clip_vertical=0xbdb;

        public static final int collapseActionView=0xbdc;

        public static final int compatible=0xbdd;

        public static final int confirm_button=0xbde;

        public static final int constraint_layout_camera=0xbdf;

        public static final int constraint_layout_photo=0xbe0;

        public static final int container=0xbe1;

        public static final int content=0xbe2;

        public static final int contentPanel=0xbe3;

        public static final int continue_to_sending=0xbe4;

        public static final int controls_shadow=0xbe5;

        public static final int controls_wrapper=0xbe6;

        public static final int coordinator=0xbe7;

        public static final int creditcard_checkbutton=0xbe8;

        public static final int custom=0xbe9;

        public static final int customPanel=0xbea;

        public static final int cut=0xbeb;

        /**
         * This is the last id at 0xbec. The next value, 0xbed, is still 1546 steps short of the
         * integer run at 0x11f7.
         */
        public static final int d_pasue=0xbec;

    }
}
