package com.sysalio.mobclient;

/**
 * Every field in this file is a static final int set from a literal, so it is a compile-time
 * constant. Java copies such values into each class that reads them. A class compiled against an
 * old value keeps that old number until it is recompiled itself.
 */
public final class R2 {
    /**
     * Holds 44 values, 67 through 110, one per name with no gaps. Names and numbers rise together,
     * so the numbers follow the order of the names.
     */
    public static final class attr {
        /**
         * First attr value. Nothing in this file uses 0 through 66, so no attr constant here
         * equals 0.
         */
        public static final int actionBarDivider=67;
        public static final int actionBarItemBackground=68;
        public static final int actionBarPopupTheme=69;
        public static final int actionBarSize=70;
        public static final int actionBarSplitStyle=71;
        public static final int actionBarStyle=72;
        public static final int actionBarTabBarStyle=73;
        public static final int actionBarTabStyle=74;
        public static final int actionBarTabTextStyle=75;
        public static final int actionBarTheme=76;
        public static final int actionBarWidgetTheme=77;
        public static final int actionButtonStyle=78;
        public static final int actionDropDownStyle=79;
        public static final int actionLayout=80;
        public static final int actionMenuTextAppearance=81;
        public static final int actionMenuTextColor=82;
        public static final int actionModeBackground=83;
        public static final int actionModeCloseButtonStyle=84;
        public static final int actionModeCloseContentDescription=85;
        public static final int actionModeCloseDrawable=86;
        public static final int actionModeCopyDrawable=87;
        public static final int actionModeCutDrawable=88;
        public static final int actionModeFindDrawable=89;
        public static final int actionModePasteDrawable=90;
        public static final int actionModePopupWindowStyle=91;
        public static final int actionModeSelectAllDrawable=92;
        public static final int actionModeShareDrawable=93;
        public static final int actionModeSplitBackground=94;
        public static final int actionModeStyle=95;
        public static final int actionModeTheme=96;
        public static final int actionModeWebSearchDrawable=97;
        public static final int actionOverflowButtonStyle=98;
        public static final int actionOverflowMenuStyle=99;
        public static final int actionProviderClass=100;
        public static final int actionTextColorAlpha=101;
        public static final int actionViewClass=102;
        public static final int activityChooserViewStyle=103;
        public static final int alertDialogButtonGroupStyle=104;
        public static final int alertDialogCenterButtons=105;
        public static final int alertDialogStyle=106;
        public static final int alertDialogTheme=107;
        public static final int align=108;
        public static final int allowStacking=109;
        /**
         * Last attr value. The next number used in this file is 996 in bool, so 111 through 995
         * belong to no constant here. Code must not assume the ranges of different types follow
         * one another directly.
         */
        public static final int alpha=110;
    }
    /**
     * Only three values, 996..998. They end exactly where color begins at 999, so bool and color
     * together form one unbroken run of 388 numbers, from 996 to 1383.
     */
    public static final class bool {
        /**
         * The first bool value. It sits 886 above the last attr value of 110.
         */
        public static final int abc_action_bar_embed_tabs=996;
        public static final int abc_config_actionMenuItemAllCaps=997;
        /**
         * Last bool value, 998. The next number, 999, is already the first color, so a new bool
         * name would not fit here without moving the color range.
         */
        public static final int mtrl_btn_textappearance_all_caps=998;
    }
    /**
     * The largest group: 385 values, 999 through 1383, one per line with no gaps. The value of an
     * entry is 999 plus its position in the list, counted from 0. For example, common_back is at
     * position 70 and has 1069.
     */
    public static final class color {
        /**
         * Comes first in color because upper-case 'C' sorts before every lower-case letter.
         */
        public static final int CCCCCC=999;
        public static final int abc_background_cache_hint_selector_material_dark=1000;
        public static final int abc_background_cache_hint_selector_material_light=1001;
        public static final int abc_btn_colored_borderless_text_material=1002;
        public static final int abc_btn_colored_text_material=1003;
        public static final int abc_color_highlight_material=1004;
        public static final int abc_decor_view_status_guard=1005;
        public static final int abc_decor_view_status_guard_light=1006;
        public static final int abc_hint_foreground_material_dark=1007;
        public static final int abc_hint_foreground_material_light=1008;
        public static final int abc_primary_text_disable_only_material_dark=1009;
        public static final int abc_primary_text_disable_only_material_light=1010;
        public static final int abc_primary_text_material_dark=1011;
        public static final int abc_primary_text_material_light=1012;
        public static final int abc_search_url_text=1013;
        public static final int abc_search_url_text_normal=1014;
        public static final int abc_search_url_text_pressed=1015;
        public static final int abc_search_url_text_selected=1016;
        public static final int abc_secondary_text_material_dark=1017;
        public static final int abc_secondary_text_material_light=1018;
        public static final int abc_tint_btn_checkable=1019;
        public static final int abc_tint_default=1020;
        public static final int abc_tint_edittext=1021;
        public static final int abc_tint_seek_thumb=1022;
        public static final int abc_tint_spinner=1023;
        public static final int abc_tint_switch_track=1024;
        public static final int accent_material_dark=1025;
        public static final int accent_material_light=1026;
        public static final int androidx_core_ripple_material_light=1027;
        public static final int androidx_core_secondary_text_default_material_light=1028;
        public static final int background_floating_material_dark=1029;
        public static final int background_floating_material_light=1030;
        public static final int background_material_dark=1031;
        public static final int background_material_light=1032;
        public static final int base_color_select=1033;
        public static final int bg_gray=1034;
        public static final int black=1035;
        public static final int blue=1036;
        public static final int border=1037;
        public static final int bright_foreground_disabled_material_dark=1038;
        public static final int bright_foreground_disabled_material_light=1039;
        public static final int bright_foreground_inverse_material_dark=1040;
        public static final int bright_foreground_inverse_material_light=1041;
        public static final int bright_foreground_material_dark=1042;
        public static final int bright_foreground_material_light=1043;
        public static final int btn_disable_color=1044;
        public static final int button_bg_color=1045;
        public static final int button_material_dark=1046;
        public static final int button_material_light=1047;
        public static final int cardview_dark_background=1048;
        public static final int cardview_light_background=1049;
        public static final int cardview_shadow_end_color=1050;
        public static final int cardview_shadow_start_color=1051;
        public static final int center_circle_bg=1052;
        public static final int checkbox_themeable_attribute_color=1053;
        public static final int china_white=1054;
        public static final int city_list_node=1055;
        /**
         * clolol_26, clolol_a8b7b7 and clolol_orange keep the spelling used elsewhere. Renaming
         * any of them changes where it falls in the order and so changes the numbers.
         */
        public static final int clolol_26=1056;
        public static final int clolol_a8b7b7=1057;
        public static final int clolol_orange=1058;
        public static final int colorAccent=1059;
        public static final int colorPrimary=1060;
        public static final int colorPrimaryDark=1061;
        public static final int color_26262=1062;
        public static final int color_5e5e5e=1063;
        /**
         * color_a8b7b7 has 1064 and clolol_a8b7b7 has 1057. They share a suffix but are two
         * distinct constants.
         */
        public static final int color_a8b7b7=1064;
        public static final int color_cccccc=1065;
        public static final int color_ed6d0f=1066;
        public static final int color_ffffff=1067;
        public static final int color_list_wallet_tab=1068;
        public static final int common_back=1069;
        public static final int common_black=1070;
        public static final int common_blue=1071;
        public static final int common_gray=1072;
        public static final int common_green=1073;
        public static final int common_yellow=1074;
        public static final int contents_text=1075;
        public static final int design_bottom_navigation_shadow_color=1076;
        public static final int design_box_stroke_color=1077;
        public static final int design_dark_default_color_background=1078;
        public static final int design_dark_default_color_error=1079;
        public static final int design_dark_default_color_on_background=1080;
        public static final int design_dark_default_color_on_error=1081;
        public static final int design_dark_default_color_on_primary=1082;
        public static final int design_dark_default_color_on_secondary=1083;
        public static final int design_dark_default_color_on_surface=1084;
        public static final int design_dark_default_color_primary=1085;
        public static final int design_dark_default_color_primary_dark=1086;
        public static final int design_dark_default_color_primary_variant=1087;
        public static final int design_dark_default_color_secondary=1088;
        public static final int design_dark_default_color_secondary_variant=1089;
        public static final int design_dark_default_color_surface=1090;
        public static final int design_default_color_background=1091;
        public static final int design_default_color_error=1092;
        public static final int design_default_color_on_background=1093;
        public static final int design_default_color_on_error=1094;
        public static final int design_default_color_on_primary=1095;
        public static final int design_default_color_on_secondary=1096;
        public static final int design_default_color_on_surface=1097;
        public static final int design_default_color_primary=1098;
        public static final int design_default_color_primary_dark=1099;
        public static final int design_default_color_primary_variant=1100;
        public static final int design_default_color_secondary=1101;
        public static final int design_default_color_secondary_variant=1102;
        public static final int design_default_color_surface=1103;
        public static final int design_error=1104;
        public static final int design_fab_shadow_end_color=1105;
        public static final int design_fab_shadow_mid_color=1106;
        public static final int design_fab_shadow_start_color=1107;
        public static final int design_fab_stroke_end_inner_color=1108;
        public static final int design_fab_stroke_end_outer_color=1109;
        public static final int design_fab_stroke_top_inner_color=1110;
        public static final int design_fab_stroke_top_outer_color=1111;
        public static final int design_icon_tint=1112;
        public static final int design_snackbar_background_color=1113;
        public static final int dim_foreground_disabled_material_dark=1114;
        public static final int dim_foreground_disabled_material_light=1115;
        public static final int dim_foreground_material_dark=1116;
        public static final int dim_foreground_material_light=1117;
        public static final int disable_color=1118;
        public static final int divider_light_black=1119;
        public static final int encode_view=1120;
        public static final int entrance_bg=1121;
        public static final int error_color_material_dark=1122;
        public static final int error_color_material_light=1123;
        public static final int foreground_material_dark=1124;
        public static final int foreground_material_light=1125;
        public static final int gray=1126;
        public static final int gray_c=1127;
        public static final int gray_click=1128;
        public static final int gray_click1=1129;
        public static final int gray_new=1130;
        public static final int gray_news=1131;
        public static final int gray_not_click=1132;
        /**
         * The name is used as it stands. Any reference must match this exact spelling, or it will
         * not compile.
         */
        public static final int gray_refresg=1133;
        public static final int green=1134;
        public static final int help_button_view=1135;
        public static final int help_view=1136;
        public static final int highlighted_text_material_dark=1137;
        public static final int highlighted_text_material_light=1138;
        public static final int hint_gray=1139;
        public static final int hlight_blue=1140;
        public static final int hlight_green=1141;
        public static final int hlight_yellow=1142;
        public static final int hms_background=1143;
        public static final int hms_black=1144;
        public static final int input_area_bg=1145;
        public static final int layout_header_bg=1146;
        public static final int light_gray=1147;
        public static final int list_bg_on=1148;
        public static final int list_divider_color=1149;
        public static final int main_bg=1150;
        public static final int material_blue_grey_800=1151;
        public static final int material_blue_grey_900=1152;
        public static final int material_blue_grey_950=1153;
        public static final int material_deep_teal_200=1154;
        public static final int material_deep_teal_500=1155;
        public static final int material_grey_100=1156;
        public static final int material_grey_300=1157;
        public static final int material_grey_50=1158;
        public static final int material_grey_600=1159;
        public static final int material_grey_800=1160;
        public static final int material_grey_850=1161;
        public static final int material_grey_900=1162;
        public static final int material_on_background_disabled=1163;
        public static final int material_on_background_emphasis_high_type=1164;
        public static final int material_on_background_emphasis_medium=1165;
        public static final int material_on_primary_disabled=1166;
        public static final int material_on_primary_emphasis_high_type=1167;
        public static final int material_on_primary_emphasis_medium=1168;
        public static final int material_on_surface_disabled=1169;
        public static final int material_on_surface_emphasis_high_type=1170;
        public static final int material_on_surface_emphasis_medium=1171;
        public static final int material_on_surface_stroke=1172;
        public static final int material_slider_active_tick_marks_color=1173;
        public static final int material_slider_active_track_color=1174;
        public static final int material_slider_halo_color=1175;
        public static final int material_slider_inactive_tick_marks_color=1176;
        public static final int material_slider_inactive_track_color=1177;
        public static final int material_slider_thumb_color=1178;
        public static final int mtrl_bottom_nav_colored_item_tint=1179;
        public static final int mtrl_bottom_nav_colored_ripple_color=1180;
        public static final int mtrl_bottom_nav_item_tint=1181;
        public static final int mtrl_bottom_nav_ripple_color=1182;
        public static final int mtrl_btn_bg_color_selector=1183;
        public static final int mtrl_btn_ripple_color=1184;
        public static final int mtrl_btn_stroke_color_selector=1185;
        public static final int mtrl_btn_text_btn_bg_color_selector=1186;
        public static final int mtrl_btn_text_btn_ripple_color=1187;
        public static final int mtrl_btn_text_color_disabled=1188;
        public static final int mtrl_btn_text_color_selector=1189;
        public static final int mtrl_btn_transparent_bg_color=1190;
        public static final int mtrl_calendar_item_stroke_color=1191;
        public static final int mtrl_calendar_selected_range=1192;
        public static final int mtrl_card_view_foreground=1193;
        public static final int mtrl_card_view_ripple=1194;
        public static final int mtrl_chip_background_color=1195;
        public static final int mtrl_chip_close_icon_tint=1196;
        public static final int mtrl_chip_ripple_color=1197;
        public static final int mtrl_chip_surface_color=1198;
        public static final int mtrl_chip_text_color=1199;
        public static final int mtrl_choice_chip_background_color=1200;
        public static final int mtrl_choice_chip_ripple_color=1201;
        public static final int mtrl_choice_chip_text_color=1202;
        public static final int mtrl_error=1203;
        public static final int mtrl_fab_bg_color_selector=1204;
        public static final int mtrl_fab_icon_text_color_selector=1205;
        public static final int mtrl_fab_ripple_color=1206;
        public static final int mtrl_filled_background_color=1207;
        public static final int mtrl_filled_icon_tint=1208;
        public static final int mtrl_filled_stroke_color=1209;
        public static final int mtrl_indicator_text_color=1210;
        public static final int mtrl_navigation_item_background_color=1211;
        public static final int mtrl_navigation_item_icon_tint=1212;
        public static final int mtrl_navigation_item_text_color=1213;
        public static final int mtrl_on_primary_text_btn_text_color_selector=1214;
        public static final int mtrl_outlined_icon_tint=1215;
        public static final int mtrl_outlined_stroke_color=1216;
        public static final int mtrl_popupmenu_overlay_color=1217;
        public static final int mtrl_scrim_color=1218;
        public static final int mtrl_tabs_colored_ripple_color=1219;
        public static final int mtrl_tabs_icon_color_selector=1220;
        public static final int mtrl_tabs_icon_color_selector_colored=1221;
        public static final int mtrl_tabs_legacy_text_color_selector=1222;
        public static final int mtrl_tabs_ripple_color=1223;
        public static final int mtrl_text_btn_text_color_selector=1224;
        public static final int mtrl_textinput_default_box_stroke_color=1225;
        public static final int mtrl_textinput_disabled_color=1226;
        public static final int mtrl_textinput_filled_box_default_background_color=1227;
        public static final int mtrl_textinput_focused_box_stroke_color=1228;
        public static final int mtrl_textinput_hovered_box_stroke_color=1229;
        public static final int notice_color=1230;
        public static final int notification_action_color_filter=1231;
        public static final int notification_icon_bg_color=1232;
        public static final int orange=1233;
        public static final int page_bg=1234;
        public static final int picture_color_20=1235;
        public static final int picture_color_20c064=1236;
        public static final int picture_color_394a3e=1237;
        public static final int picture_color_4d=1238;
        public static final int picture_color_4e4d4e=1239;
        /**
         * picture_color_529BeA comes before picture_color_53575e because '2' sorts before '3'. The
         * mixed case later in the name does not affect this.
         */
        public static final int picture_color_529BeA=1240;
        public static final int picture_color_53575e=1241;
        public static final int picture_color_66=1242;
        public static final int picture_color_70=1243;
        public static final int picture_color_80=1244;
        public static final int picture_color_9b=1245;
        public static final int picture_color_a83=1246;
        public static final int picture_color_aab2bd=1247;
        public static final int picture_color_ba3=1248;
        public static final int picture_color_bfe85d=1249;
        public static final int picture_color_black=1250;
        public static final int picture_color_blue=1251;
        /**
         * picture_color_e, with 1252, comes before picture_color_e0ff6100, with 1253, because the
         * shorter name is a prefix of the longer one.
         */
        public static final int picture_color_e=1252;
        public static final int picture_color_e0ff6100=1253;
        public static final int picture_color_eb=1254;
        public static final int picture_color_ec=1255;
        public static final int picture_color_f0=1256;
        public static final int picture_color_f2=1257;
        public static final int picture_color_fa=1258;
        public static final int picture_color_fa632d=1259;
        public static final int picture_color_ff572e=1260;
        public static final int picture_color_ffd042=1261;
        public static final int picture_color_ffe85d=1262;
        public static final int picture_color_grey=1263;
        public static final int picture_color_grey_3e=1264;
        public static final int picture_color_half_grey=1265;
        public static final int picture_color_half_white=1266;
        public static final int picture_color_light_grey=1267;
        public static final int picture_color_transparent=1268;
        public static final int picture_color_transparent_e0db=1269;
        public static final int picture_color_transparent_white=1270;
        public static final int picture_color_white=1271;
        public static final int picture_list_text_color=1272;
        public static final int picture_preview_text_color=1273;
        public static final int popupwindow_color=1274;
        public static final int possible_result_points=1275;
        public static final int primary_dark_material_dark=1276;
        public static final int primary_dark_material_light=1277;
        public static final int primary_material_dark=1278;
        public static final int primary_material_light=1279;
        public static final int primary_text_default_material_dark=1280;
        public static final int primary_text_default_material_light=1281;
        public static final int primary_text_disabled_material_dark=1282;
        public static final int primary_text_disabled_material_light=1283;
        public static final int progress_color=1284;
        public static final int purple_200=1285;
        public static final int purple_500=1286;
        public static final int purple_700=1287;
        public static final int radiobutton_themeable_attribute_color=1288;
        public static final int red=1289;
        public static final int result_image_border=1290;
        public static final int result_minor_text=1291;
        public static final int result_points=1292;
        public static final int result_text=1293;
        public static final int result_view=1294;
        public static final int ripple_material_dark=1295;
        public static final int ripple_material_light=1296;
        public static final int sbc_header_text=1297;
        public static final int sbc_header_view=1298;
        public static final int sbc_layout_view=1299;
        public static final int sbc_list_item=1300;
        public static final int sbc_page_number_text=1301;
        public static final int sbc_snippet_text=1302;
        public static final int scan_area_bg=1303;
        public static final int secondary_text_default_material_dark=1304;
        public static final int secondary_text_default_material_light=1305;
        public static final int secondary_text_disabled_material_dark=1306;
        public static final int secondary_text_disabled_material_light=1307;
        public static final int share_text=1308;
        public static final int share_view=1309;
        public static final int status_text=1310;
        public static final int status_view=1311;
        public static final int statustitle=1312;
        public static final int store_filter_bg=1313;
        public static final int sudo_card_black=1314;
        public static final int sudo_card_orange=1315;
        public static final int sudo_menu_gray=1316;
        public static final int switch_thumb_disabled_material_dark=1317;
        public static final int switch_thumb_disabled_material_light=1318;
        public static final int switch_thumb_material_dark=1319;
        public static final int switch_thumb_material_light=1320;
        public static final int switch_thumb_normal_material_dark=1321;
        public static final int switch_thumb_normal_material_light=1322;
        public static final int tab_text_color_black=1323;
        public static final int tab_text_color_orange=1324;
        public static final int tab_text_color_orangecir=1325;
        public static final int teal_200=1326;
        public static final int teal_700=1327;
        public static final int test_mtrl_calendar_day=1328;
        public static final int test_mtrl_calendar_day_selected=1329;
        /**
         * testcolof has 1330 and testcolofs has 1331. The shorter name comes first because it is a
         * prefix of the longer one.
         */
        public static final int testcolof=1330;
        public static final int testcolofs=1331;
        public static final int text_disabled=1332;
        public static final int text_empty=1333;
        public static final int text_font_gray=1334;
        public static final int text_light_black=1335;
        public static final int text_light_gray=1336;
        public static final int text_light_orange=1337;
        public static final int text_light_orange_pressed=1338;
        public static final int text_orange=1339;
        public static final int tooltip_background_dark=1340;
        public static final int tooltip_background_light=1341;
        public static final int toum_color=1342;
        public static final int transparent=1343;
        public static final int transparent_background=1344;
        public static final int ucrop_color_active_aspect_ratio=1345;
        public static final int ucrop_color_active_controls_color=1346;
        /**
         * ucrop_color_ba3 has 1347 and picture_color_ba3 has 1248. The shared suffix does not make
         * them the same constant.
         */
        public static final int ucrop_color_ba3=1347;
        public static final int ucrop_color_black=1348;
        public static final int ucrop_color_blaze_orange=1349;
        public static final int ucrop_color_crop_background=1350;
        public static final int ucrop_color_default_crop_frame=1351;
        public static final int ucrop_color_default_crop_grid=1352;
        public static final int ucrop_color_default_dimmed=1353;
        public static final int ucrop_color_default_logo=1354;
        public static final int ucrop_color_ebony_clay=1355;
        public static final int ucrop_color_ec=1356;
        public static final int ucrop_color_heather=1357;
        public static final int ucrop_color_inactive_aspect_ratio=1358;
        public static final int ucrop_color_inactive_controls_color=1359;
        public static final int ucrop_color_progress_wheel_line=1360;
        public static final int ucrop_color_statusbar=1361;
        public static final int ucrop_color_toolbar=1362;
        public static final int ucrop_color_toolbar_widget=1363;
        public static final int ucrop_color_white=1364;
        public static final int ucrop_color_widget=1365;
        public static final int ucrop_color_widget_active=1366;
        public static final int ucrop_color_widget_background=1367;
        public static final int ucrop_color_widget_rotate_angle=1368;
        public static final int ucrop_color_widget_rotate_mid_line=1369;
        public static final int ucrop_color_widget_text=1370;
        public static final int ucrop_scale_text_view_selector=1371;
        public static final int user_text_black=1372;
        public static final int user_text_black1=1373;
        public static final int viewfinder_frame=1374;
        public static final int viewfinder_laser=1375;
        public static final int viewfinder_mask=1376;
        public static final int warm_tip=1377;
        public static final int warm_tips_line=1378;
        public static final int white=1379;
        public static final int x_recycler_color_loading_color1=1380;
        public static final int x_recycler_color_loading_color2=1381;
        public static final int x_recycler_color_loading_color3=1382;
        /**
         * Last color value, 1383. The next number used in this file is 2184 in dimen, so 1384
         * through 2183 belong to no constant here.
         */
        public static final int x_recycler_color_text_gray=1383;
    }
    /**
     * Eight values, 2184 through 2191, one per name with no gaps. The same rule applies as in the
     * other groups: an insertion shifts every later value.
     */
    public static final class dimen {
        /**
         * First dimen value. It is 801 above the last color value of 1383.
         */
        public static final int ucrop_progress_size=2184;
        public static final int ucrop_size_dot_scale_text_view=2185;
        public static final int ucrop_size_wrapper_rotate_button=2186;
        public static final int ucrop_text_size_controls_text=2187;
        public static final int ucrop_text_size_widget_text=2188;
        public static final int ucrop_width_horizontal_wheel_progress_line=2189;
        public static final int ucrop_width_middle_wheel_progress_line=2190;
        /**
         * Last and highest value in the file. Its name sorts after every ucrop_ entry because 'v'
         * comes after 'u'. The name is used as it stands.
         */
        public static final int voucher_right_image_wight=2191;
    }
}
