package com.sysalio.mobclient;

// Resource identifier constants, grouped into nested classes for view ids and drawables.
public final class R2 {
  /**
   * Values run from 2192 to 2213, 22 entries in a row, all below the first id value of 4113. No
   * number here is shared with the id class, so an int alone tells which of the two classes it
   * came from.
   */
  public static final class drawable {
    public static final int a1=2192;
    public static final int a2=2193;
    public static final int a3=2194;
    /**
     * There is no a4 entry, yet the value is 2195, one past a3. Numbers follow position in the
     * list, not the digit in the name.
     */
    public static final int a5=2195;
    public static final int abc_ab_share_pack_mtrl_alpha=2196;
    public static final int abc_action_bar_item_background_material=2197;
    public static final int abc_btn_borderless_material=2198;
    public static final int abc_btn_check_material=2199;
    public static final int abc_btn_check_material_anim=2200;
    public static final int abc_btn_check_to_on_mtrl_000=2201;
    public static final int abc_btn_check_to_on_mtrl_015=2202;
    public static final int abc_btn_colored_material=2203;
    public static final int abc_btn_default_mtrl_shape=2204;
    public static final int abc_btn_radio_material=2205;
    public static final int abc_btn_radio_material_anim=2206;
    public static final int abc_btn_radio_to_on_mtrl_000=2207;
    public static final int abc_btn_radio_to_on_mtrl_015=2208;
    public static final int abc_btn_switch_to_on_mtrl_00001=2209;
    public static final int abc_btn_switch_to_on_mtrl_00012=2210;
    public static final int abc_cab_background_internal_bg=2211;
    public static final int abc_cab_background_top_material=2212;
    /**
     * 2213 is the highest drawable value. A new name that sorts after this one would take 2214 and
     * leave every other drawable value where it is.
     */
    public static final int abc_cab_background_top_mtrl_alpha=2213;
  }
  /**
   * Values run without gaps from 4113 to 4598, so this class holds 486 ids, each one above the
   * entry before it. Every field is a static final int set to a literal, which makes it a
   * compile-time constant. The compiler copies the number into each class that reads it, so a
   * class built against an older copy of this file keeps the old number until it is recompiled.
   * Being constant expressions, these fields can also serve as switch case labels and annotation
   * arguments.
   */
  public static final class id {
    /**
     * Entries are sorted by character code, not by a case-blind dictionary order. Uppercase
     * letters come before the underscore, and the underscore comes before lowercase letters. Since
     * each value is tied to its position, adding or removing a name here shifts the value of every
     * entry that follows it.
     */
    public static final int t_paymoney=4113;
    public static final int t_paytype_title=4114;
    public static final int t_pbDownload=4115;
    public static final int t_penal=4116;
    public static final int t_phone=4117;
    public static final int t_phonenum=4118;
    public static final int t_phonenumber=4119;
    public static final int t_point_create_time=4120;
    public static final int t_point_expire_time=4121;
    public static final int t_point_order_number=4122;
    public static final int t_point_status=4123;
    public static final int t_point_title=4124;
    public static final int t_point_to_exchange=4125;
    public static final int t_positive_text=4126;
    public static final int t_postage_label=4127;
    public static final int t_present_date=4128;
    public static final int t_present_date_label=4129;
    public static final int t_present_method=4130;
    public static final int t_presenter_name=4131;
    public static final int t_presenter_name_label=4132;
    public static final int t_presenter_phone=4133;
    public static final int t_presenter_phone_label=4134;
    public static final int t_price=4135;
    public static final int t_price_unit=4136;
    /**
     * Two spellings stand side by side, t_procesing_fee at 4137 and t_processing_fee at 4138. They
     * are distinct ids with distinct values, and the compiler cannot tell which one a caller
     * meant.
     */
    public static final int t_procesing_fee=4137;
    public static final int t_processing_fee=4138;
    public static final int t_product_iventory=4139;
    public static final int t_product_name=4140;
    public static final int t_product_price=4141;
    public static final int t_rad=4142;
    public static final int t_real_name_label=4143;
    public static final int t_receiver_address=4144;
    public static final int t_receiver_city=4145;
    public static final int t_receiver_mobile=4146;
    public static final int t_receiver_name=4147;
    public static final int t_receiver_name_label=4148;
    public static final int t_receivesfriend=4149;
    public static final int t_receivesfriend_value=4150;
    public static final int t_recharge_order_expire_time=4151;
    public static final int t_recharge_order_number=4152;
    public static final int t_recharge_order_pay_time=4153;
    public static final int t_register=4154;
    public static final int t_remark=4155;
    public static final int t_remark12=4156;
    public static final int t_represent_label=4157;
    public static final int t_select_from_delivery_label=4158;
    public static final int t_select_voucher=4159;
    public static final int t_service=4160;
    public static final int t_service_email=4161;
    public static final int t_service_fee=4162;
    public static final int t_should_pay=4163;
    public static final int t_status=4164;
    public static final int t_store_address=4165;
    public static final int t_store_name=4166;
    public static final int t_sub_title=4167;
    public static final int t_tips=4168;
    public static final int t_title=4169;
    public static final int t_total_amount=4170;
    public static final int t_total_price=4171;
    public static final int t_totalmoneyUnit=4172;
    public static final int t_totalpay=4173;
    public static final int t_tran_amount=4174;
    public static final int t_tran_num=4175;
    public static final int t_tran_payment=4176;
    public static final int t_trannum_value=4177;
    public static final int t_tvDownLoad=4178;
    public static final int t_tvProcess=4179;
    public static final int t_txtfeeUnit=4180;
    public static final int t_txtmoneyUnit=4181;
    public static final int t_unit=4182;
    public static final int t_unread_number=4183;
    public static final int t_usable_point=4184;
    public static final int t_usable_value=4185;
    public static final int t_use_at_once_label=4186;
    public static final int t_use_time=4187;
    public static final int t_used_for=4188;
    public static final int t_user_account=4189;
    public static final int t_user_balance_dest=4190;
    public static final int t_user_birthday=4191;
    public static final int t_user_id_number=4192;
    public static final int t_user_mobile=4193;
    public static final int t_user_nickname=4194;
    public static final int t_user_not_logged=4195;
    public static final int t_user_real_name=4196;
    public static final int t_user_sex=4197;
    public static final int t_user_tips=4198;
    public static final int t_usernameicon=4199;
    public static final int t_userpwdicon=4200;
    public static final int t_value=4201;
    /**
     * The same holds here: t_value1 and t_value3 get 4202 and 4203, adjacent despite the skipped
     * suffix.
     */
    public static final int t_value1=4202;
    public static final int t_value3=4203;
    public static final int t_value_or_tag=4204;
    public static final int t_vialation_amount_label=4205;
    public static final int t_vialation_amount_value=4206;
    public static final int t_vialation_detail=4207;
    public static final int t_vialation_detail_label=4208;
    public static final int t_vialation_location=4209;
    public static final int t_vialation_time=4210;
    public static final int t_view_agreement=4211;
    public static final int t_violation_date=4212;
    public static final int t_violation_date_title=4213;
    public static final int t_violation_deduction=4214;
    public static final int t_violation_deduction_title=4215;
    public static final int t_violation_detail=4216;
    public static final int t_violation_fine=4217;
    public static final int t_violation_fine_title=4218;
    public static final int t_voucher_balance=4219;
    public static final int t_voucher_number=4220;
    public static final int t_warm_tip=4221;
    public static final int t_warm_tips=4222;
    public static final int t_weixin=4223;
    public static final int t_weixintitle=4224;
    public static final int t_yuan=4225;
    /**
     * This shows the sort rule at work. tabMode (M), tab_layout (_) and tablayout (l) get 4226,
     * 4227 and 4228 in that order.
     */
    public static final int tabMode=4226;
    public static final int tab_layout=4227;
    public static final int tablayout=4228;
    public static final int table_login=4229;
    public static final int tag_accessibility_actions=4230;
    public static final int tag_accessibility_clickable_spans=4231;
    public static final int tag_accessibility_heading=4232;
    public static final int tag_accessibility_pane_title=4233;
    public static final int tag_on_apply_window_listener=4234;
    public static final int tag_on_receive_content_listener=4235;
    public static final int tag_on_receive_content_mime_types=4236;
    public static final int tag_screen_reader_focusable=4237;
    public static final int tag_state_description=4238;
    public static final int tag_transition_group=4239;
    public static final int tag_unhandled_key_event_manager=4240;
    public static final int tag_unhandled_key_listeners=4241;
    public static final int tag_window_insets_animation_callback=4242;
    public static final int temp=4243;
    public static final int test_checkbox_android_button_tint=4244;
    public static final int test_checkbox_app_button_tint=4245;
    public static final int test_radiobutton_android_button_tint=4246;
    public static final int test_radiobutton_app_button_tint=4247;
    public static final int text=4248;
    public static final int text2=4249;
    public static final int textEnd=4250;
    public static final int textHfive=4251;
    public static final int textLeftPoint=4252;
    public static final int textMoney=4253;
    public static final int textPoint=4254;
    public static final int textSpacerNoButtons=4255;
    public static final int textSpacerNoTitle=4256;
    public static final int textStart=4257;
    /**
     * textView (4258) and textview (4279) differ only by case. Java treats them as separate fields
     * with separate values, and the same is true of textMoney and textmoney.
     */
    public static final int textView=4258;
    public static final int textView2=4259;
    public static final int textView3=4260;
    public static final int textView_agreement=4261;
    public static final int textWatcher=4262;
    public static final int text_fee=4263;
    public static final int text_game_name=4264;
    public static final int text_id_nuber=4265;
    public static final int text_input_end_icon=4266;
    public static final int text_input_start_icon=4267;
    public static final int text_mobile_number=4268;
    public static final int text_view_crop=4269;
    public static final int text_view_rotate=4270;
    public static final int text_view_scale=4271;
    public static final int textinput_counter=4272;
    public static final int textinput_error=4273;
    public static final int textinput_helper_text=4274;
    public static final int textinput_placeholder=4275;
    public static final int textinput_prefix_text=4276;
    public static final int textinput_suffix_text=4277;
    /**
     * textmoney (4278) sits after textinput_suffix_text rather than next to textMoney (4253).
     * Lowercase m sorts after uppercase M and after the underscore.
     */
    public static final int textmoney=4278;
    public static final int textview=4279;
    public static final int ticket_container=4280;
    public static final int ticket_detail_item_indicator_group=4281;
    public static final int time=4282;
    public static final int timeTextView=4283;
    public static final int tip=4284;
    public static final int title=4285;
    public static final int titleBar=4286;
    public static final int titleDividerNoCustom=4287;
    public static final int title_container=4288;
    public static final int title_login=4289;
    public static final int title_template=4290;
    public static final int toolbar=4291;
    public static final int toolbar_title=4292;
    public static final int top=4293;
    public static final int topPanel=4294;
    public static final int top_4menu=4295;
    public static final int top_line=4296;
    public static final int top_nav_bar=4297;
    public static final int touch_outside=4298;
    public static final int transaction_contain=4299;
    public static final int transaction_lead_img1=4300;
    public static final int transaction_lead_img2=4301;
    public static final int transaction_lead_img3=4302;
    public static final int transition_current_scene=4303;
    public static final int transition_layout_save=4304;
    public static final int transition_position=4305;
    public static final int transition_scene_layoutid_cache=4306;
    public static final int transition_transform=4307;
    public static final int transrecords_actual=4308;
    public static final int transrecords_aladui=4309;
    public static final int transrecords_item_key71=4310;
    public static final int transrecords_item_key72=4311;
    public static final int transrecords_item_value71=4312;
    public static final int transrecords_item_value72=4313;
    public static final int transrecords_payment_amt=4314;
    public static final int transrecords_payment_money=4315;
    public static final int transrecords_payment_type=4316;
    public static final int transrecords_phone=4317;
    public static final int transrecords_service_fee=4318;
    public static final int transrecords_total_amount=4319;
    /**
     * tv1 (4320) precedes tv1_test (4321), since a name that is a prefix of another sorts first.
     * wrap and wrap_content follow the same rule.
     */
    public static final int tv1=4320;
    public static final int tv1_test=4321;
    public static final int tv2=4322;
    public static final int tv2_test=4323;
    public static final int tv3_test=4324;
    public static final int tvCamera=4325;
    public static final int tvCheck=4326;
    public static final int tvProcess=4327;
    public static final int tvTitle=4328;
    /**
     * tv_PlayPause, tv_Quit, tv_RefundVoucherAmount, tv_RefundVoucherName and tv_Stop come before
     * tv_basestep because uppercase letters sort ahead of lowercase ones. As a result tv_Stop
     * lands at 4333, far from tv_status at 4384.
     */
    public static final int tv_PlayPause=4329;
    public static final int tv_Quit=4330;
    public static final int tv_RefundVoucherAmount=4331;
    public static final int tv_RefundVoucherName=4332;
    public static final int tv_Stop=4333;
    public static final int tv_basestep=4334;
    public static final int tv_btn=4335;
    public static final int tv_confirm=4336;
    public static final int tv_content=4337;
    public static final int tv_dec=4338;
    public static final int tv_details_money=4339;
    public static final int tv_details_name=4340;
    public static final int tv_details_time=4341;
    public static final int tv_duration=4342;
    public static final int tv_empty=4343;
    public static final int tv_expirednote=4344;
    public static final int tv_folder_name=4345;
    public static final int tv_gif=4346;
    public static final int tv_good_title=4347;
    public static final int tv_html=4348;
    public static final int tv_isGif=4349;
    public static final int tv_item_money=4350;
    public static final int tv_item_tax=4351;
    public static final int tv_item_taxshow=4352;
    public static final int tv_item_title=4353;
    public static final int tv_jiaoyi_money=4354;
    public static final int tv_juanma_money=4355;
    public static final int tv_kybs=4356;
    public static final int tv_load_more_message=4357;
    public static final int tv_long_chart=4358;
    public static final int tv_mbbs=4359;
    public static final int tv_media_num=4360;
    public static final int tv_money=4361;
    public static final int tv_msg=4362;
    public static final int tv_musicStatus=4363;
    public static final int tv_musicTime=4364;
    public static final int tv_musicTotal=4365;
    public static final int tv_name=4366;
    public static final int tv_name_title=4367;
    public static final int tv_plus=4368;
    public static final int tv_prompt=4369;
    public static final int tv_refund_money=4370;
    public static final int tv_refund_money_time=4371;
    public static final int tv_refund_state=4372;
    public static final int tv_refund_time=4373;
    public static final int tv_refundable_aladui_money=4374;
    public static final int tv_refundable_aladuiavaible_money=4375;
    public static final int tv_refundaladui_money=4376;
    public static final int tv_refundaladuiavaible_money=4377;
    public static final int tv_rmb=4378;
    public static final int tv_s_text_common=4379;
    public static final int tv_select=4380;
    public static final int tv_selected=4381;
    public static final int tv_sign=4382;
    public static final int tv_statue=4383;
    public static final int tv_status=4384;
    public static final int tv_status01=4385;
    public static final int tv_status1=4386;
    public static final int tv_step=4387;
    public static final int tv_sybs=4388;
    public static final int tv_text_prompt=4389;
    public static final int tv_time=4390;
    public static final int tv_tip=4391;
    public static final int tv_tip_head=4392;
    public static final int tv_tipss=4393;
    public static final int tv_title=4394;
    public static final int tv_used_MerchantName=4395;
    public static final int tv_used_money=4396;
    public static final int tv_used_time=4397;
    public static final int tv_way=4398;
    public static final int tv_yue=4399;
    public static final int tv_yybs=4400;
    public static final int tvshow=4401;
    public static final int tvshow1=4402;
    public static final int tvshow2=4403;
    public static final int tvv1=4404;
    public static final int tvv2=4405;
    public static final int tx_send_back_details=4406;
    public static final int tx_warm_tips=4407;
    public static final int txt=4408;
    public static final int txt1=4409;
    public static final int txt2=4410;
    public static final int txt3=4411;
    public static final int txtContent=4412;
    public static final int txtMoney=4413;
    public static final int txtName=4414;
    public static final int txtTime=4415;
    public static final int txt_address=4416;
    public static final int txt_aladui=4417;
    public static final int txt_aladui_fee=4418;
    public static final int txt_aladui_sum=4419;
    public static final int txt_assistant_code=4420;
    public static final int txt_balance=4421;
    public static final int txt_barcode_remark=4422;
    public static final int txt_cancel=4423;
    public static final int txt_code=4424;
    public static final int txt_content=4425;
    public static final int txt_current_version=4426;
    public static final int txt_date_value=4427;
    public static final int txt_desc=4428;
    public static final int txt_end_date=4429;
    public static final int txt_end_time=4430;
    public static final int txt_giftcard_name=4431;
    public static final int txt_giftcard_name1=4432;
    public static final int txt_giftcard_price=4433;
    public static final int txt_giftcard_price1=4434;
    public static final int txt_giftcard_price12=4435;
    public static final int txt_giftcard_price_suffix=4436;
    public static final int txt_giftcard_price_suffix1=4437;
    public static final int txt_goods_money=4438;
    public static final int txt_goods_name=4439;
    public static final int txt_goods_number=4440;
    public static final int txt_license=4441;
    public static final int txt_order_no=4442;
    public static final int txt_pay_fee=4443;
    public static final int txt_pay_mode=4444;
    public static final int txt_price=4445;
    public static final int txt_price1=4446;
    public static final int txt_purchase_nickname=4447;
    public static final int txt_purchase_number=4448;
    public static final int txt_refund_info=4449;
    public static final int txt_rules=4450;
    public static final int txt_seldout=4451;
    public static final int txt_send_details=4452;
    public static final int txt_sender_date=4453;
    public static final int txt_sender_nickname=4454;
    public static final int txt_sender_phone=4455;
    public static final int txt_sfk=4456;
    public static final int txt_status=4457;
    public static final int txt_t_select_voucher_divider=4458;
    public static final int txt_tag_info=4459;
    public static final int txt_tag_phone=4460;
    public static final int txt_tag_phonewl=4461;
    public static final int txt_tag_phonewl0=4462;
    public static final int txt_tag_phonewl1=4463;
    public static final int txt_temp=4464;
    public static final int txt_ticket_code=4465;
    public static final int txt_ticket_subTitle=4466;
    public static final int txt_tip=4467;
    public static final int txt_tips=4468;
    public static final int txt_title=4469;
    public static final int txt_tran_count=4470;
    public static final int txt_tran_number=4471;
    public static final int txt_use_details=4472;
    public static final int txt_use_time=4473;
    public static final int txt_value=4474;
    public static final int txt_warm_tip=4475;
    public static final int txt_wld=4476;
    public static final int txt_wld1=4477;
    public static final int txtdate=4478;
    public static final int txtfee=4479;
    public static final int txtmoney=4480;
    public static final int txtordernum=4481;
    public static final int txttotalmoney=4482;
    public static final int txttotalpay=4483;
    public static final int ucrop=4484;
    public static final int ucrop_frame=4485;
    public static final int ucrop_photobox=4486;
    public static final int umeng_back=4487;
    public static final int umeng_del=4488;
    public static final int umeng_image_edge=4489;
    public static final int umeng_share_btn=4490;
    public static final int umeng_share_icon=4491;
    public static final int umeng_socialize_follow=4492;
    public static final int umeng_socialize_follow_check=4493;
    public static final int umeng_socialize_share_bottom_area=4494;
    public static final int umeng_socialize_share_edittext=4495;
    public static final int umeng_socialize_share_titlebar=4496;
    public static final int umeng_socialize_share_word_num=4497;
    public static final int umeng_socialize_titlebar=4498;
    public static final int umeng_title=4499;
    public static final int umeng_web_title=4500;
    public static final int unchecked=4501;
    public static final int uniform=4502;
    public static final int unlabeled=4503;
    public static final int up=4504;
    public static final int up_down=4505;
    public static final int useLogo=4506;
    public static final int user_balance=4507;
    public static final int user_detail=4508;
    public static final int user_not_logged=4509;
    public static final int v_acc_divider=4510;
    public static final int v_activation=4511;
    public static final int v_aladinglq=4512;
    public static final int v_alapay_divider=4513;
    public static final int v_area_divider=4514;
    public static final int v_battlenet_acc_divider=4515;
    public static final int v_confirm_password=4516;
    public static final int v_current_password=4517;
    public static final int v_divider1=4518;
    public static final int v_divider2=4519;
    public static final int v_engine_frame_divider=4520;
    public static final int v_phone=4521;
    public static final int v_phone_acc_divider=4522;
    public static final int v_sms_validateCode=4523;
    public static final int v_test_divider=4524;
    public static final int v_view_pager=4525;
    public static final int validateCode=4526;
    public static final int validatetitle=4527;
    public static final int vertical=4528;
    public static final int video=4529;
    public static final int video_line=4530;
    public static final int video_play_preview=4531;
    public static final int video_view=4532;
    public static final int viewBorder=4533;
    public static final int viewClickMask=4534;
    /**
     * viewPager (4535), viewPagernew (4536), viewpager (4556) and v_view_pager (4525) are four
     * separate ids. A reference must match the exact spelling and case to get the intended number.
     */
    public static final int viewPager=4535;
    public static final int viewPagernew=4536;
    public static final int view_count_tag=4537;
    public static final int view_cpv=4538;
    public static final int view_divider=4539;
    public static final int view_index_tag=4540;
    public static final int view_lin=4541;
    public static final int view_list_divider=4542;
    public static final int view_offset_helper=4543;
    public static final int view_overlay=4544;
    public static final int view_port=4545;
    public static final int view_show=4546;
    public static final int view_tag=4547;
    public static final int view_temp=4548;
    public static final int view_tree_lifecycle_owner=4549;
    public static final int view_tree_saved_state_registry_owner=4550;
    public static final int view_tree_view_model_store_owner=4551;
    public static final int view_tyep_7=4552;
    public static final int viewfinder_view=4553;
    public static final int viewid=4554;
    public static final int viewid1=4555;
    public static final int viewpager=4556;
    public static final int visible=4557;
    public static final int visible_removing_fragment_view_tag=4558;
    public static final int voucher_balance=4559;
    public static final int voucher_item_money=4560;
    public static final int voucher_item_time=4561;
    public static final int voucher_item_title=4562;
    public static final int vouchre_lin=4563;
    public static final int w_web_view=4564;
    public static final int warm_tips_view=4565;
    /**
     * webView, webView1, web_view, webview and w_web_view each carry their own number, spread
     * between 4564 and 4572. None of them is an alias of another.
     */
    public static final int webView=4566;
    public static final int webView1=4567;
    public static final int webView_sysalio_help=4568;
    public static final int webView_other_help=4569;
    public static final int webViewframe=4570;
    public static final int web_view=4571;
    public static final int webview=4572;
    public static final int webview_contain=4573;
    public static final int webview_tip=4574;
    public static final int what_bi=4575;
    public static final int wheel_area=4576;
    public static final int wheel_city=4577;
    public static final int wheel_day=4578;
    public static final int wheel_district=4579;
    public static final int wheel_month=4580;
    public static final int wheel_province=4581;
    public static final int wheel_year=4582;
    public static final int withText=4583;
    public static final int withinBounds=4584;
    public static final int wram_tips_ly=4585;
    public static final int wrap=4586;
    public static final int wrap_content=4587;
    public static final int wrapper_controls=4588;
    public static final int wrapper_reset_rotate=4589;
    public static final int wrapper_rotate_by_angle=4590;
    public static final int wrapper_states=4591;
    public static final int yuan=4592;
    public static final int zero_corner_chip=4593;
    public static final int zhexian_layout=4594;
    public static final int zhexian_layout1=4595;
    public static final int zhexian_layout2=4596;
    public static final int zhexian_layout3=4597;
    /**
     * 4598 is the highest id value. A new name that sorts after this one would take 4599 without
     * moving any other value in the class.
     */
    public static final int zhu_layout=4598;
  }
}
