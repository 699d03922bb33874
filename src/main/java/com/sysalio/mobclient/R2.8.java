package com.sysalio.mobclient;

/**
 * Holds only int constants in nested classes, and only dimen appears here. The values run from
 * 1763 to 2183 with no gaps and no repeats, one per field. Two fields with the same number could
 * not both be used as case labels in one switch, because Java rejects duplicate labels.
 */
public final class R2 {
  /**
   * Each field is a static final int with a literal initializer, so each is a compile-time
   * constant. Other classes get the number copied in when they are compiled. That lets them use it
   * in case labels and annotation values. It also means a changed number here reaches them only
   * after they are recompiled.
   */
  public static final class dimen {
    /**
     * Numbers follow the sorted order of the names, not the order in which fields are declared. In
     * character order an underscore comes after the digits, so dp_39 (1831) sorts before dp_3_5
     * (1832), which sorts before dp_4 (1833).
     */
    public static final int dp_3_5 = 1832;

    /**
     * The number in a name is not the field's value: dp_4 holds 1833. Code must not read these
     * constants as sizes.
     */
    public static final int dp_4=1833;

    /**
     * dp_4_5 sorts after dp_49 (1847) and before dp_5 (1849), so it takes 1848 rather than a
     * number next to dp_4.
     */
    public static final int dp_4_5=1848;

    /**
     * Longer names follow the same rule: dp_42 is 1838, dp_422 is 1839 and dp_43 is 1840.
     */
    public static final int dp_422=1839;

    public static final int dp_5=1849;

    /**
     * dp_6, dp_60 and dp_600 take 1861, 1862 and 1863 in a row, and dp_61 follows at 1864 further
     * down.
     */
    public static final int dp_6=1861;

    public static final int dp_60=1862;

    public static final int dp_600=1863;

    /**
     * edtxt_size_lev1 (1908) follows dp_99 (1907) directly. All dp_ names sort before "e", so the
     * whole dp_ run sits below 1908, including the block declared further down.
     */
    public static final int edtxt_size_lev1=1908;

    public static final int fastscroll_default_thickness=1909;

    public static final int fastscroll_margin=1910;

    public static final int fastscroll_minimum_range=1911;

    public static final int fee_padding=1912;

    public static final int header_footer_left_right_padding=1913;

    public static final int header_footer_top_bottom_padding=1914;

    public static final int highlight_alpha_material_colored=1915;

    public static final int highlight_alpha_material_dark=1916;

    public static final int highlight_alpha_material_light=1917;

    public static final int hint_alpha_material_dark=1918;

    public static final int hint_alpha_material_light=1919;

    public static final int hint_pressed_alpha_material_dark=1920;

    public static final int hint_pressed_alpha_material_light=1921;

    public static final int hms_dialog_padding=1922;

    public static final int hms_textview_jump_size=1923;

    public static final int image_layout_height=1924;

    public static final int image_layout_wight=1925;

    public static final int indicator_corner_radius=1926;

    public static final int indicator_internal_padding=1927;

    public static final int indicator_right_padding=1928;

    public static final int item_touch_helper_max_drag_scroll_per_frame=1929;

    public static final int item_touch_helper_swipe_escape_max_velocity=1930;

    public static final int item_touch_helper_swipe_escape_velocity=1931;

    public static final int layout_bill_detail_padding=1932;

    public static final int material_emphasis_disabled=1933;

    public static final int material_emphasis_high_type=1934;

    public static final int material_emphasis_medium=1935;

    public static final int material_text_view_test_line_height=1936;

    public static final int material_text_view_test_line_height_override=1937;

    public static final int menu_item_height=1938;

    public static final int mtrl_alert_dialog_background_inset_bottom=1939;

    public static final int mtrl_alert_dialog_background_inset_end=1940;

    public static final int mtrl_alert_dialog_background_inset_start=1941;

    public static final int mtrl_alert_dialog_background_inset_top=1942;

    public static final int mtrl_alert_dialog_picker_background_inset=1943;

    public static final int mtrl_badge_horizontal_edge_offset=1944;

    public static final int mtrl_badge_long_text_horizontal_padding=1945;

    public static final int mtrl_badge_radius=1946;

    public static final int mtrl_badge_text_horizontal_edge_offset=1947;

    public static final int mtrl_badge_text_size=1948;

    public static final int mtrl_badge_with_text_radius=1949;

    public static final int mtrl_bottomappbar_fabOffsetEndMode=1950;

    public static final int mtrl_bottomappbar_fab_bottom_margin=1951;

    public static final int mtrl_bottomappbar_fab_cradle_margin=1952;

    public static final int mtrl_bottomappbar_fab_cradle_rounded_corner_radius=1953;

    public static final int mtrl_bottomappbar_fab_cradle_vertical_offset=1954;

    public static final int mtrl_bottomappbar_height=1955;

    public static final int mtrl_btn_corner_radius=1956;

    public static final int mtrl_btn_dialog_btn_min_width=1957;

    public static final int mtrl_btn_disabled_elevation=1958;

    public static final int mtrl_btn_disabled_z=1959;

    public static final int mtrl_btn_elevation=1960;

    public static final int mtrl_btn_focused_z=1961;

    public static final int mtrl_btn_hovered_z=1962;

    public static final int mtrl_btn_icon_btn_padding_left=1963;

    public static final int mtrl_btn_icon_padding=1964;

    public static final int mtrl_btn_inset=1965;

    public static final int mtrl_btn_letter_spacing=1966;

    public static final int mtrl_btn_padding_bottom=1967;

    public static final int mtrl_btn_padding_left=1968;

    public static final int mtrl_btn_padding_right=1969;

    public static final int mtrl_btn_padding_top=1970;

    public static final int mtrl_btn_pressed_z=1971;

    public static final int mtrl_btn_stroke_size=1972;

    public static final int mtrl_btn_text_btn_icon_padding=1973;

    public static final int mtrl_btn_text_btn_padding_left=1974;

    public static final int mtrl_btn_text_btn_padding_right=1975;

    public static final int mtrl_btn_text_size=1976;

    public static final int mtrl_btn_z=1977;

    public static final int mtrl_calendar_action_height=1978;

    public static final int mtrl_calendar_action_padding=1979;

    public static final int mtrl_calendar_bottom_padding=1980;

    public static final int mtrl_calendar_content_padding=1981;

    public static final int mtrl_calendar_day_corner=1982;

    public static final int mtrl_calendar_day_height=1983;

    public static final int mtrl_calendar_day_horizontal_padding=1984;

    public static final int mtrl_calendar_day_today_stroke=1985;

    public static final int mtrl_calendar_day_vertical_padding=1986;

    public static final int mtrl_calendar_day_width=1987;

    public static final int mtrl_calendar_days_of_week_height=1988;

    public static final int mtrl_calendar_dialog_background_inset=1989;

    public static final int mtrl_calendar_header_content_padding=1990;

    public static final int mtrl_calendar_header_content_padding_fullscreen=1991;

    public static final int mtrl_calendar_header_divider_thickness=1992;

    public static final int mtrl_calendar_header_height=1993;

    public static final int mtrl_calendar_header_height_fullscreen=1994;

    public static final int mtrl_calendar_header_selection_line_height=1995;

    public static final int mtrl_calendar_header_text_padding=1996;

    public static final int mtrl_calendar_header_toggle_margin_bottom=1997;

    public static final int mtrl_calendar_header_toggle_margin_top=1998;

    public static final int mtrl_calendar_landscape_header_width=1999;

    public static final int mtrl_calendar_maximum_default_fullscreen_minor_axis=2000;

    public static final int mtrl_calendar_month_horizontal_padding=2001;

    public static final int mtrl_calendar_month_vertical_padding=2002;

    public static final int mtrl_calendar_navigation_bottom_padding=2003;

    public static final int mtrl_calendar_navigation_height=2004;

    public static final int mtrl_calendar_navigation_top_padding=2005;

    public static final int mtrl_calendar_pre_l_text_clip_padding=2006;

    public static final int mtrl_calendar_selection_baseline_to_top_fullscreen=2007;

    public static final int mtrl_calendar_selection_text_baseline_to_bottom=2008;

    public static final int mtrl_calendar_selection_text_baseline_to_bottom_fullscreen=2009;

    public static final int mtrl_calendar_selection_text_baseline_to_top=2010;

    public static final int mtrl_calendar_text_input_padding_top=2011;

    public static final int mtrl_calendar_title_baseline_to_top=2012;

    public static final int mtrl_calendar_title_baseline_to_top_fullscreen=2013;

    public static final int mtrl_calendar_year_corner=2014;

    public static final int mtrl_calendar_year_height=2015;

    public static final int mtrl_calendar_year_horizontal_padding=2016;

    public static final int mtrl_calendar_year_vertical_padding=2017;

    public static final int mtrl_calendar_year_width=2018;

    public static final int mtrl_card_checked_icon_margin=2019;

    public static final int mtrl_card_checked_icon_size=2020;

    public static final int mtrl_card_corner_radius=2021;

    public static final int mtrl_card_dragged_z=2022;

    public static final int mtrl_card_elevation=2023;

    public static final int mtrl_card_spacing=2024;

    public static final int mtrl_chip_pressed_translation_z=2025;

    public static final int mtrl_chip_text_size=2026;

    public static final int mtrl_edittext_rectangle_top_offset=2027;

    public static final int mtrl_exposed_dropdown_menu_popup_elevation=2028;

    public static final int mtrl_exposed_dropdown_menu_popup_vertical_offset=2029;

    public static final int mtrl_exposed_dropdown_menu_popup_vertical_padding=2030;

    public static final int mtrl_extended_fab_bottom_padding=2031;

    public static final int mtrl_extended_fab_corner_radius=2032;

    public static final int mtrl_extended_fab_disabled_elevation=2033;

    public static final int mtrl_extended_fab_disabled_translation_z=2034;

    public static final int mtrl_extended_fab_elevation=2035;

    public static final int mtrl_extended_fab_end_padding=2036;

    public static final int mtrl_extended_fab_end_padding_icon=2037;

    public static final int mtrl_extended_fab_icon_size=2038;

    public static final int mtrl_extended_fab_icon_text_spacing=2039;

    public static final int mtrl_extended_fab_min_height=2040;

    public static final int mtrl_extended_fab_min_width=2041;

    public static final int mtrl_extended_fab_start_padding=2042;

    public static final int mtrl_extended_fab_start_padding_icon=2043;

    public static final int mtrl_extended_fab_top_padding=2044;

    public static final int mtrl_extended_fab_translation_z_base=2045;

    public static final int mtrl_extended_fab_translation_z_hovered_focused=2046;

    public static final int mtrl_extended_fab_translation_z_pressed=2047;

    public static final int mtrl_fab_elevation=2048;

    public static final int mtrl_fab_min_touch_target=2049;

    public static final int mtrl_fab_translation_z_hovered_focused=2050;

    public static final int mtrl_fab_translation_z_pressed=2051;

    public static final int mtrl_high_ripple_default_alpha=2052;

    public static final int mtrl_high_ripple_focused_alpha=2053;

    public static final int mtrl_high_ripple_hovered_alpha=2054;

    public static final int mtrl_high_ripple_pressed_alpha=2055;

    public static final int mtrl_large_touch_target=2056;

    public static final int mtrl_low_ripple_default_alpha=2057;

    public static final int mtrl_low_ripple_focused_alpha=2058;

    public static final int mtrl_low_ripple_hovered_alpha=2059;

    public static final int mtrl_low_ripple_pressed_alpha=2060;

    public static final int mtrl_min_touch_target_size=2061;

    public static final int mtrl_navigation_elevation=2062;

    public static final int mtrl_navigation_item_horizontal_padding=2063;

    public static final int mtrl_navigation_item_icon_padding=2064;

    public static final int mtrl_navigation_item_icon_size=2065;

    public static final int mtrl_navigation_item_shape_horizontal_margin=2066;

    public static final int mtrl_navigation_item_shape_vertical_margin=2067;

    public static final int mtrl_shape_corner_size_large_component=2068;

    public static final int mtrl_shape_corner_size_medium_component=2069;

    public static final int mtrl_shape_corner_size_small_component=2070;

    public static final int mtrl_slider_halo_radius=2071;

    public static final int mtrl_slider_label_padding=2072;

    public static final int mtrl_slider_label_radius=2073;

    public static final int mtrl_slider_label_square_side=2074;

    public static final int mtrl_slider_thumb_elevation=2075;

    public static final int mtrl_slider_thumb_radius=2076;

    public static final int mtrl_slider_track_height=2077;

    public static final int mtrl_slider_track_side_padding=2078;

    public static final int mtrl_slider_track_top=2079;

    public static final int mtrl_slider_widget_height=2080;

    public static final int mtrl_snackbar_action_text_color_alpha=2081;

    public static final int mtrl_snackbar_background_corner_radius=2082;

    public static final int mtrl_snackbar_background_overlay_color_alpha=2083;

    public static final int mtrl_snackbar_margin=2084;

    public static final int mtrl_switch_thumb_elevation=2085;

    public static final int mtrl_textinput_box_corner_radius_medium=2086;

    public static final int mtrl_textinput_box_corner_radius_small=2087;

    public static final int mtrl_textinput_box_label_cutout_padding=2088;

    public static final int mtrl_textinput_box_stroke_width_default=2089;

    public static final int mtrl_textinput_box_stroke_width_focused=2090;

    public static final int mtrl_textinput_counter_margin_start=2091;

    public static final int mtrl_textinput_end_icon_margin_start=2092;

    public static final int mtrl_textinput_outline_box_expanded_padding=2093;

    public static final int mtrl_textinput_start_icon_margin_end=2094;

    public static final int mtrl_toolbar_default_height=2095;

    public static final int mtrl_tooltip_arrowSize=2096;

    public static final int mtrl_tooltip_cornerSize=2097;

    public static final int mtrl_tooltip_minHeight=2098;

    public static final int mtrl_tooltip_minWidth=2099;

    public static final int mtrl_tooltip_padding=2100;

    public static final int mtrl_transition_shared_axis_slide_distance=2101;

    public static final int notification_action_icon_size=2102;

    public static final int notification_action_text_size=2103;

    public static final int notification_big_circle_margin=2104;

    public static final int notification_content_margin_start=2105;

    public static final int notification_large_icon_height=2106;

    public static final int notification_large_icon_width=2107;

    public static final int notification_main_column_padding_top=2108;

    public static final int notification_media_narrow_margin=2109;

    public static final int notification_right_icon_size=2110;

    public static final int notification_right_side_padding_top=2111;

    public static final int notification_small_icon_background_padding=2112;

    public static final int notification_small_icon_size_as_large=2113;

    public static final int notification_subtext_size=2114;

    public static final int notification_top_pad=2115;

    public static final int notification_top_pad_large_text=2116;

    /**
     * The sp_ run is in character order too. sp_48 is 2141 and sp_6 is 2142, because "6" sorts
     * after "4" no matter how many digits follow.
     */
    public static final int sp_10=2117;

    public static final int sp_11=2118;

    public static final int sp_12=2119;

    public static final int sp_13=2120;

    public static final int sp_14=2121;

    public static final int sp_15=2122;

    public static final int sp_16=2123;

    public static final int sp_17=2124;

    public static final int sp_18=2125;

    public static final int sp_19=2126;

    public static final int sp_20=2127;

    public static final int sp_21=2128;

    public static final int sp_22=2129;

    public static final int sp_23=2130;

    public static final int sp_24=2131;

    public static final int sp_25=2132;

    public static final int sp_28=2133;

    public static final int sp_30=2134;

    public static final int sp_32=2135;

    public static final int sp_34=2136;

    public static final int sp_36=2137;

    public static final int sp_38=2138;

    public static final int sp_40=2139;

    public static final int sp_42=2140;

    public static final int sp_48=2141;

    public static final int sp_6=2142;

    public static final int sp_7=2143;

    public static final int sp_8=2144;

    public static final int sp_9=2145;

    /**
     * template_voucher_padding_bottom takes 2146, the number right after sp_9 (2145).
     */
    public static final int template_voucher_padding_bottom=2146;

    public static final int template_voucher_rightpart_width=2147;

    public static final int test_mtrl_calendar_day_cornerSize=2148;

    public static final int text_size_btn=2149;

    public static final int tooltip_corner_radius=2150;

    public static final int tooltip_horizontal_padding=2151;

    public static final int tooltip_margin=2152;

    public static final int tooltip_precise_anchor_extra_offset=2153;

    public static final int tooltip_precise_anchor_threshold=2154;

    public static final int tooltip_vertical_padding=2155;

    public static final int tooltip_y_offset_non_touch=2156;

    public static final int tooltip_y_offset_touch=2157;

    public static final int txt_size_26=2158;

    public static final int txt_size_30=2159;

    public static final int txt_size_34=2160;

    public static final int txt_size_40=2161;

    public static final int txt_size_48=2162;

    public static final int txt_size_VoucherItem=2163;

    public static final int txt_size_lev0=2164;

    public static final int txt_size_lev1=2165;

    public static final int txt_size_lev2=2166;

    public static final int txt_size_lev3=2167;

    public static final int txt_size_lev4=2168;

    public static final int ucrop_default_crop_frame_stoke_width=2169;

    public static final int ucrop_default_crop_grid_stoke_width=2170;

    public static final int ucrop_default_crop_logo_size=2171;

    public static final int ucrop_default_crop_rect_corner_touch_area_line_length=2172;

    public static final int ucrop_default_crop_rect_corner_touch_threshold=2173;

    public static final int ucrop_default_crop_rect_min_size=2174;

    public static final int ucrop_height_crop_aspect_ratio_text=2175;

    public static final int ucrop_height_divider_shadow=2176;

    public static final int ucrop_height_horizontal_wheel_progress_line=2177;

    public static final int ucrop_height_wrapper_controls=2178;

    public static final int ucrop_height_wrapper_states=2179;

    public static final int ucrop_margin_horizontal_wheel_progress_line=2180;

    public static final int ucrop_margin_top_controls_text=2181;

    public static final int ucrop_margin_top_widget_text=2182;

    /**
     * At 2183 this is the highest value in the class.
     */
    public static final int ucrop_padding_crop_frame=2183;

    /**
     * This block continues the dp_ run but is declared after the ucrop_ fields, so its numbers
     * (1763 to 1907) are lower than those above it. 1763 is the lowest value in the class.
     * Declaration order does not decide any value, because each literal is written out.
     */
    public static final int dp_303=1763;

    public static final int dp_304=1764;

    public static final int dp_305=1765;

    public static final int dp_306=1766;

    public static final int dp_307=1767;

    public static final int dp_308=1768;

    public static final int dp_309=1769;

    public static final int dp_31=1770;

    public static final int dp_310=1771;

    public static final int dp_311=1772;

    public static final int dp_312=1773;

    public static final int dp_313=1774;

    public static final int dp_314=1775;

    public static final int dp_315=1776;

    public static final int dp_316=1777;

    public static final int dp_317=1778;

    public static final int dp_318=1779;

    public static final int dp_319=1780;

    public static final int dp_32=1781;

    public static final int dp_320=1782;

    public static final int dp_321=1783;

    public static final int dp_322=1784;

    public static final int dp_323=1785;

    public static final int dp_324=1786;

    public static final int dp_325=1787;

    public static final int dp_326=1788;

    public static final int dp_327=1789;

    public static final int dp_328=1790;

    public static final int dp_329=1791;

    public static final int dp_33=1792;

    public static final int dp_330=1793;

    public static final int dp_331=1794;

    public static final int dp_332=1795;

    public static final int dp_333=1796;

    public static final int dp_334=1797;

    public static final int dp_335=1798;

    public static final int dp_336=1799;

    public static final int dp_337=1800;

    public static final int dp_338=1801;

    public static final int dp_339=1802;

    public static final int dp_34=1803;

    public static final int dp_340=1804;

    public static final int dp_341=1805;

    public static final int dp_342=1806;

    public static final int dp_343=1807;

    public static final int dp_344=1808;

    public static final int dp_345=1809;

    public static final int dp_346=1810;

    public static final int dp_347=1811;

    public static final int dp_348=1812;

    public static final int dp_349=1813;

    public static final int dp_35=1814;

    public static final int dp_350=1815;

    public static final int dp_351=1816;

    public static final int dp_352=1817;

    public static final int dp_353=1818;

    public static final int dp_354=1819;

    public static final int dp_355=1820;

    public static final int dp_356=1821;

    public static final int dp_357=1822;

    public static final int dp_358=1823;

    public static final int dp_359=1824;

    public static final int dp_36=1825;

    public static final int dp_360=1826;

    public static final int dp_365=1827;

    public static final int dp_37=1828;

    public static final int dp_370=1829;

    public static final int dp_38=1830;

    public static final int dp_39=1831;

    /**
     * dp_40 is 1834 because 1832 and 1833 belong to dp_3_5 and dp_4, declared near the top.
     */
    public static final int dp_40=1834;

    public static final int dp_400=1835;

    public static final int dp_41=1836;

    public static final int dp_410=1837;

    public static final int dp_42=1838;

    /**
     * dp_43 is 1840 because 1839 belongs to dp_422, declared near the top.
     */
    public static final int dp_43=1840;

    public static final int dp_44=1841;

    public static final int dp_45=1842;

    public static final int dp_46=1843;

    public static final int dp_47=1844;

    public static final int dp_472=1845;

    public static final int dp_48=1846;

    public static final int dp_49=1847;

    /**
     * dp_50 is 1850 because 1848 and 1849 belong to dp_4_5 and dp_5, declared near the top.
     */
    public static final int dp_50=1850;

    public static final int dp_500=1851;

    public static final int dp_51=1852;

    public static final int dp_52=1853;

    public static final int dp_53=1854;

    public static final int dp_54=1855;

    public static final int dp_55=1856;

    public static final int dp_56=1857;

    public static final int dp_57=1858;

    public static final int dp_58=1859;

    public static final int dp_59=1860;

    /**
     * dp_61 is 1864 because 1861 to 1863 belong to dp_6, dp_60 and dp_600, declared near the top.
     */
    public static final int dp_61=1864;

    public static final int dp_62=1865;

    public static final int dp_63=1866;

    public static final int dp_64=1867;

    public static final int dp_640=1868;

    public static final int dp_65=1869;

    public static final int dp_66=1870;

    public static final int dp_67=1871;

    public static final int dp_68=1872;

    public static final int dp_69=1873;

    /**
     * dp_7 (1874) comes after dp_69 (1873) and before dp_70 (1875), because a single digit sorts
     * by its first character.
     */
    public static final int dp_7=1874;

    public static final int dp_70=1875;

    public static final int dp_71=1876;

    public static final int dp_72=1877;

    public static final int dp_720=1878;

    public static final int dp_73=1879;

    public static final int dp_74=1880;

    public static final int dp_75=1881;

    public static final int dp_76=1882;

    public static final int dp_77=1883;

    public static final int dp_78=1884;

    public static final int dp_79=1885;

    /**
     * dp_8 (1886) likewise sits between dp_79 (1885) and dp_80 (1887).
     */
    public static final int dp_8=1886;

    public static final int dp_80=1887;

    public static final int dp_81=1888;

    public static final int dp_82=1889;

    public static final int dp_83=1890;

    public static final int dp_84=1891;

    public static final int dp_85=1892;

    public static final int dp_86=1893;

    public static final int dp_87=1894;

    public static final int dp_88=1895;

    public static final int dp_89=1896;

    /**
     * dp_9 (1897) sits between dp_89 (1896) and dp_90 (1898).
     */
    public static final int dp_9=1897;

    public static final int dp_90=1898;

    public static final int dp_91=1899;

    public static final int dp_92=1900;

    public static final int dp_93=1901;

    public static final int dp_94=1902;

    public static final int dp_95=1903;

    public static final int dp_96=1904;

    public static final int dp_97=1905;

    public static final int dp_98=1906;

    /**
     * dp_99 (1907) is the top of the dp_ run. The next number, 1908, belongs to edtxt_size_lev1.
     */
    public static final int dp_99=1907;
  }

}
