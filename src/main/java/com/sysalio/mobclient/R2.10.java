package com.sysalio.mobclient;

/**
 * Holds int constants grouped by kind in nested classes. Every field is a static final int set
 * from a literal, so each is a compile-time constant. It can therefore appear in annotation
 * arguments and switch case labels, where a value read at run time is not allowed. Making a field
 * non-final or giving it a computed value breaks every such use.
 */
public final class R2 {

    /**
     * Numbers here run from 593 to 995 with no gaps, one per name: 403 entries. They are higher
     * than those in array and anim even though this class is declared first, so a value tells
     * nothing about where its name sits in the file.
     */
    public static final class attr {
        /**
         * Compile-time constants are copied into each class that uses them. After a value changes,
         * every user must be recompiled, or it keeps the old number.
         */
        public static final int msvViewportHeight = 593;
        public static final int multiChoiceItemLayout = 594;
        public static final int navigationContentDescription = 595;
        public static final int navigationIcon = 596;
        public static final int navigationMode = 597;
        public static final int navigationViewStyle = 598;
        public static final int number = 599;
        public static final int numericModifiers = 600;
        public static final int orientation = 601;
        public static final int overlapAnchor = 602;
        public static final int paddingBottomNoButtons = 603;
        public static final int paddingBottomSystemWindowInsets = 604;
        public static final int paddingEnd = 605;
        public static final int paddingLeftSystemWindowInsets = 606;
        public static final int paddingRightSystemWindowInsets = 607;
        public static final int paddingStart = 608;
        public static final int paddingTopNoTitle = 609;
        public static final int panEnabled = 610;
        public static final int panelBackground = 611;
        public static final int panelMenuListTheme = 612;
        public static final int panelMenuListWidth = 613;
        public static final int passwordToggleContentDescription = 614;
        public static final int passwordToggleDrawable = 615;
        public static final int passwordToggleEnabled = 616;
        public static final int passwordToggleTint = 617;
        public static final int passwordToggleTintMode = 618;
        public static final int phAccentColor = 619;
        public static final int phPrimaryColor = 620;
        public static final int picture_ac_preview_bottom_bg = 621;
        public static final int picture_ac_preview_complete_textColor = 622;
        public static final int picture_ac_preview_title_bg = 623;
        public static final int picture_ac_preview_title_textColor = 624;
        public static final int picture_arrow_down_icon = 625;
        public static final int picture_arrow_up_icon = 626;
        public static final int picture_bottom_bg = 627;
        public static final int picture_checked_style = 628;
        public static final int picture_complete_textColor = 629;
        public static final int picture_container_backgroundColor = 630;
        public static final int picture_crop_status_color = 631;
        public static final int picture_crop_title_color = 632;
        public static final int picture_crop_toolbar_bg = 633;
        public static final int picture_folder_textColor = 634;
        public static final int picture_folder_textSize = 635;
        public static final int picture_folder_checked_dot = 636;
        public static final int picture_leftBack_icon = 637;
        public static final int picture_num_style = 638;
        public static final int picture_original_check_style = 639;
        public static final int picture_original_text_color = 640;
        public static final int picture_preview_leftBack_icon = 641;
        public static final int picture_preview_textColor = 642;
        public static final int picture_right_textColor = 643;
        public static final int picture_status_color = 644;
        public static final int picture_statusFontColor = 645;
        public static final int picture_style_checkNumMode = 646;
        public static final int picture_style_numComplete = 647;
        public static final int picture_title_textColor = 648;
        public static final int picture_titleBar_height = 649;
        public static final int picture_titleRightArrow_LeftPadding = 650;
        public static final int pinchToZoomEnabled = 651;
        public static final int placeholderText = 652;
        public static final int placeholderTextAppearance = 653;
        public static final int placeholderTextColor = 654;
        public static final int popupMenuBackground = 655;
        public static final int popupMenuStyle = 656;
        public static final int popupTheme = 657;
        public static final int popupWindowStyle = 658;
        public static final int prefixText = 659;
        public static final int prefixTextAppearance = 660;
        public static final int prefixTextColor = 661;
        public static final int preserveIconSpacing = 662;
        public static final int pressedTranslationZ = 663;
        public static final int progColor = 664;
        public static final int progFirstColor = 665;
        public static final int progStartColor = 666;
        public static final int progWidth = 667;
        public static final int progress = 668;
        public static final int progressBarPadding = 669;
        public static final int progressBarStyle = 670;
        public static final int ptrAdapterViewBackground = 671;
        public static final int ptrAnimationStyle = 672;
        public static final int ptrDrawable = 673;
        public static final int ptrDrawableBottom = 674;
        public static final int ptrDrawableEnd = 675;
        public static final int ptrDrawableStart = 676;
        public static final int ptrDrawableTop = 677;
        public static final int ptrHeaderBackground = 678;
        public static final int ptrHeaderSubTextColor = 679;
        public static final int ptrHeaderTextAppearance = 680;
        public static final int ptrHeaderTextColor = 681;
        public static final int ptrId = 682;
        public static final int ptrListViewExtrasEnabled = 683;
        public static final int ptrMode = 684;
        public static final int ptrOverScroll = 685;
        public static final int ptrRefreshableViewBackground = 686;
        public static final int ptrRotateDrawableWhilePulling = 687;
        public static final int ptrScrollingWhileRefreshingEnabled = 688;
        public static final int ptrShowIndicator = 689;
        public static final int ptrSubHeaderTextAppearance = 690;
        /**
         * The numbers in this class rise by one per line, so each name has its own value. Two
         * names sharing a number would clash as case labels in the same switch and fail to
         * compile.
         */
        public static final int punctuationConvert = 691;
        public static final int queryBackground = 692;
        public static final int queryHint = 693;
        public static final int quickScaleEnabled = 694;
        public static final int radioButtonStyle = 695;
        public static final int rangeFillColor = 696;
        public static final int ratingBarStyle = 697;
        public static final int ratingBarStyleIndicator = 698;
        public static final int ratingBarStyleSmall = 699;
        public static final int recyclerViewStyle = 700;
        public static final int reverseLayout = 701;
        public static final int rightViewId = 702;
        public static final int rippleColor = 703;
        public static final int riv_border_color = 704;
        public static final int riv_border_width = 705;
        public static final int riv_corner_radius = 706;
        public static final int riv_corner_radius_bottom_left = 707;
        public static final int riv_corner_radius_bottom_right = 708;
        public static final int riv_corner_radius_top_left = 709;
        public static final int riv_corner_radius_top_right = 710;
        public static final int riv_mutate_background = 711;
        public static final int riv_oval = 712;
        public static final int riv_tile_mode = 713;
        public static final int riv_tile_mode_x = 714;
        public static final int riv_tile_mode_y = 715;
        public static final int scaleType = 716;
        public static final int scrimAnimationDuration = 717;
        public static final int scrimBackground = 718;
        public static final int scrimVisibleHeightTrigger = 719;
        public static final int searchHintIcon = 720;
        public static final int searchIcon = 721;
        public static final int searchViewStyle = 722;
        public static final int seekBarStyle = 723;
        public static final int selectableItemBackground = 724;
        public static final int selectableItemBackgroundBorderless = 725;
        public static final int selectionRequired = 726;
        public static final int shapeAppearance = 727;
        public static final int shapeAppearanceLargeComponent = 728;
        public static final int shapeAppearanceMediumComponent = 729;
        public static final int shapeAppearanceOverlay = 730;
        public static final int shapeAppearanceSmallComponent = 731;
        public static final int shhDropHeight = 732;
        public static final int shhEnableFadeAnimation = 733;
        public static final int shhLineWidth = 734;
        public static final int shhText = 735;
        public static final int showAsAction = 736;
        public static final int showDividers = 737;
        public static final int showMotionSpec = 738;
        public static final int showText = 739;
        public static final int showTitle = 740;
        public static final int shrinkMotionSpec = 741;
        public static final int singleChoiceItemLayout = 742;
        public static final int singleLine = 743;
        public static final int singleSelection = 744;
        public static final int sliderStyle = 745;
        public static final int snackbarButtonStyle = 746;
        public static final int snackbarStyle = 747;
        public static final int snackbarTextViewStyle = 748;
        public static final int spanCount = 749;
        public static final int spinBars = 750;
        public static final int spinnerDropDownItemStyle = 751;
        public static final int spinnerStyle = 752;
        public static final int splitTrack = 753;
        public static final int src = 754;
        public static final int srcCompat = 755;
        public static final int srlAccentColor = 756;
        public static final int srlAnimatingColor = 757;
        public static final int srlClassicsSpinnerStyle = 758;
        public static final int srlDisableContentWhenLoading = 759;
        public static final int srlDisableContentWhenRefresh = 760;
        public static final int srlDragRate = 761;
        public static final int srlDrawableArrow = 762;
        public static final int srlDrawableArrowSize = 763;
        public static final int srlDrawableMarginRight = 764;
        public static final int srlDrawableProgress = 765;
        public static final int srlDrawableProgressSize = 766;
        public static final int srlDrawableSize = 767;
        public static final int srlEnableAutoLoadMore = 768;
        public static final int srlEnableClipFooterWhenFixedBehind = 769;
        public static final int srlEnableClipHeaderWhenFixedBehind = 770;
        public static final int srlEnableFooterFollowWhenLoadFinished = 771;
        public static final int srlEnableFooterFollowWhenNoMoreData = 772;
        public static final int srlEnableFooterTranslationContent = 773;
        public static final int srlEnableHeaderTranslationContent = 774;
        public static final int srlEnableHorizontalDrag = 775;
        public static final int srlEnableLastTime = 776;
        public static final int srlEnableLoadMore = 777;
        public static final int srlEnableLoadMoreWhenContentNotFull = 778;
        public static final int srlEnableNestedScrolling = 779;
        public static final int srlEnableOverScrollBounce = 780;
        public static final int srlEnableOverScrollDrag = 781;
        public static final int srlEnablePreviewInEditMode = 782;
        public static final int srlEnablePullToCloseTwoLevel = 783;
        public static final int srlEnablePureScrollMode = 784;
        public static final int srlEnableRefresh = 785;
        public static final int srlEnableScrollContentWhenLoaded = 786;
        public static final int srlEnableScrollContentWhenRefreshed = 787;
        public static final int srlEnableTwoLevel = 788;
        public static final int srlFinishDuration = 789;
        public static final int srlFixedFooterViewId = 790;
        public static final int srlFixedHeaderViewId = 791;
        public static final int srlFloorDuration = 792;
        public static final int srlFloorRage = 793;
        public static final int srlFooterHeight = 794;
        public static final int srlFooterInsetStart = 795;
        public static final int srlFooterMaxDragRate = 796;
        public static final int srlFooterTranslationViewId = 797;
        public static final int srlFooterTriggerRate = 798;
        public static final int srlHeaderHeight = 799;
        public static final int srlHeaderInsetStart = 800;
        public static final int srlHeaderMaxDragRate = 801;
        public static final int srlHeaderTranslationViewId = 802;
        public static final int srlHeaderTriggerRate = 803;
        public static final int srlMaxRage = 804;
        public static final int srlNormalColor = 805;
        public static final int srlPrimaryColor = 806;
        public static final int srlReboundDuration = 807;
        public static final int srlRefreshRage = 808;
        public static final int srlTextFailed = 809;
        public static final int srlTextFinish = 810;
        public static final int srlTextLoading = 811;
        public static final int srlTextNothing = 812;
        public static final int srlTextPulling = 813;
        public static final int srlTextRefreshing = 814;
        public static final int srlTextRelease = 815;
        public static final int srlTextSecondary = 816;
        public static final int srlTextSizeTime = 817;
        public static final int srlTextSizeTitle = 818;
        public static final int srlTextTimeMarginTop = 819;
        public static final int srlTextUpdate = 820;
        public static final int stackFromEnd = 821;
        public static final int startIconCheckable = 822;
        public static final int startIconContentDescription = 823;
        public static final int startIconDrawable = 824;
        public static final int startIconTint = 825;
        public static final int startIconTintMode = 826;
        public static final int state_above_anchor = 827;
        public static final int state_collapsed = 828;
        public static final int state_collapsible = 829;
        public static final int state_dragged = 830;
        public static final int state_liftable = 831;
        public static final int state_lifted = 832;
        public static final int statusBarBackground = 833;
        public static final int statusBarForeground = 834;
        public static final int statusBarScrim = 835;
        public static final int strokeColor = 836;
        public static final int strokeWidth = 837;
        public static final int subMenuArrow = 838;
        public static final int submitBackground = 839;
        public static final int subtitle = 840;
        public static final int subtitleTextAppearance = 841;
        public static final int subtitleTextColor = 842;
        public static final int subtitleTextStyle = 843;
        public static final int suffixText = 844;
        public static final int suffixTextAppearance = 845;
        public static final int suffixTextColor = 846;
        public static final int suggestionRowLayout = 847;
        public static final int swipeEnable = 848;
        public static final int switchMinWidth = 849;
        public static final int switchPadding = 850;
        public static final int switchStyle = 851;
        public static final int switchTextAppearance = 852;
        public static final int tabBackground = 853;
        public static final int tabContentStart = 854;
        public static final int tabGravity = 855;
        public static final int tabIconTint = 856;
        public static final int tabIconTintMode = 857;
        public static final int tabIndicator = 858;
        public static final int tabIndicatorAnimationDuration = 859;
        public static final int tabIndicatorColor = 860;
        public static final int tabIndicatorFullWidth = 861;
        public static final int tabIndicatorGravity = 862;
        public static final int tabIndicatorHeight = 863;
        public static final int tabInlineLabel = 864;
        public static final int tabMaxWidth = 865;
        public static final int tabMinWidth = 866;
        public static final int tabMode = 867;
        public static final int tabPadding = 868;
        public static final int tabPaddingBottom = 869;
        public static final int tabPaddingEnd = 870;
        public static final int tabPaddingStart = 871;
        public static final int tabPaddingTop = 872;
        public static final int tabRippleColor = 873;
        public static final int tabSelectedTextColor = 874;
        public static final int tabStyle = 875;
        public static final int tabTextAppearance = 876;
        public static final int tabTextColor = 877;
        public static final int tabUnboundedRipple = 878;
        public static final int textAllCaps = 879;
        public static final int textAppearanceBody1 = 880;
        public static final int textAppearanceBody2 = 881;
        public static final int textAppearanceButton = 882;
        public static final int textAppearanceCaption = 883;
        public static final int textAppearanceHeadline1 = 884;
        public static final int textAppearanceHeadline2 = 885;
        public static final int textAppearanceHeadline3 = 886;
        public static final int textAppearanceHeadline4 = 887;
        public static final int textAppearanceHeadline5 = 888;
        public static final int textAppearanceHeadline6 = 889;
        public static final int textAppearanceLargePopupMenu = 890;
        public static final int textAppearanceLineHeightEnabled = 891;
        public static final int textAppearanceListItem = 892;
        public static final int textAppearanceListItemSecondary = 893;
        public static final int textAppearanceListItemSmall = 894;
        public static final int textAppearanceOverline = 895;
        public static final int textAppearancePopupMenuHeader = 896;
        public static final int textAppearanceSearchResultSubtitle = 897;
        public static final int textAppearanceSearchResultTitle = 898;
        public static final int textAppearanceSmallPopupMenu = 899;
        public static final int textAppearanceSubtitle1 = 900;
        public static final int textAppearanceSubtitle2 = 901;
        public static final int textColorAlertDialogListItem = 902;
        public static final int textColorSearchUrl = 903;
        public static final int textEndPadding = 904;
        public static final int textInputLayoutFocusedRectEnabled = 905;
        public static final int textInputStyle = 906;
        public static final int textLocale = 907;
        public static final int textStartPadding = 908;
        public static final int thPrimaryColor = 909;
        public static final int theme = 910;
        public static final int themeLineHeight = 911;
        public static final int thickness = 912;
        public static final int thumbColor = 913;
        public static final int thumbElevation = 914;
        public static final int thumbRadius = 915;
        public static final int thumbTextPadding = 916;
        public static final int thumbTint = 917;
        public static final int thumbTintMode = 918;
        public static final int tickColor = 919;
        public static final int tickColorActive = 920;
        public static final int tickColorInactive = 921;
        public static final int tickMark = 922;
        public static final int tickMarkTint = 923;
        public static final int tickMarkTintMode = 924;
        public static final int tileBackgroundColor = 925;
        public static final int tint = 926;
        public static final int tintMode = 927;
        public static final int title = 928;
        public static final int titleEnabled = 929;
        public static final int titleMargin = 930;
        public static final int titleMarginBottom = 931;
        public static final int titleMarginEnd = 932;
        public static final int titleMarginStart = 933;
        public static final int titleMarginTop = 934;
        public static final int titleMargins = 935;
        public static final int titleTextAppearance = 936;
        public static final int titleTextColor = 937;
        public static final int titleTextStyle = 938;
        public static final int toolbarId = 939;
        public static final int toolbarNavigationButtonStyle = 940;
        public static final int toolbarStyle = 941;
        public static final int tooltipForegroundColor = 942;
        public static final int tooltipFrameBackground = 943;
        public static final int tooltipStyle = 944;
        public static final int tooltipText = 945;
        public static final int track = 946;
        public static final int trackColor = 947;
        public static final int trackColorActive = 948;
        public static final int trackColorInactive = 949;
        public static final int trackHeight = 950;
        public static final int trackTint = 951;
        public static final int trackTintMode = 952;
        public static final int transitionShapeAppearance = 953;
        public static final int ttcIndex = 954;
        public static final int ucrop_artv_ratio_title = 955;
        public static final int ucrop_artv_ratio_x = 956;
        public static final int ucrop_artv_ratio_y = 957;
        public static final int ucrop_aspect_ratio_x = 958;
        public static final int ucrop_aspect_ratio_y = 959;
        public static final int ucrop_circle_dimmed_layer = 960;
        public static final int ucrop_dimmed_color = 961;
        public static final int ucrop_frame_color = 962;
        public static final int ucrop_frame_stroke_size = 963;
        public static final int ucrop_grid_color = 964;
        public static final int ucrop_grid_column_count = 965;
        public static final int ucrop_grid_row_count = 966;
        public static final int ucrop_grid_stroke_size = 967;
        public static final int ucrop_show_frame = 968;
        public static final int ucrop_show_grid = 969;
        public static final int ucrop_show_oval_crop_frame = 970;
        public static final int useCompatPadding = 971;
        public static final int useMaterialThemeColors = 972;
        public static final int values = 973;
        public static final int verticalOffset = 974;
        public static final int verticalSpacing = 975;
        public static final int viewInflaterClass = 976;
        public static final int voiceIcon = 977;
        public static final int windowActionBar = 978;
        public static final int windowActionBarOverlay = 979;
        public static final int windowActionModeOverlay = 980;
        public static final int windowFixedHeightMajor = 981;
        public static final int windowFixedHeightMinor = 982;
        public static final int windowFixedWidthMajor = 983;
        public static final int windowFixedWidthMinor = 984;
        public static final int windowMinWidthMajor = 985;
        public static final int windowMinWidthMinor = 986;
        public static final int windowNoTitle = 987;
        public static final int wshAccentColor = 988;
        public static final int wshPrimaryColor = 989;
        public static final int wshShadowColor = 990;
        public static final int wshShadowRadius = 991;
        public static final int yearSelectedStyle = 992;
        public static final int yearStyle = 993;
        public static final int yearTodayStyle = 994;
        /**
         * This is the highest value in the file. A new entry after it would take 996 only if that
         * number is not already used by another nested class.
         */
        public static final int zoomEnabled = 995;
    }

    /**
     * Two entries, 65 and 66, placed right after the last anim value of 64. The numbers do not
     * overlap with anim or attr, so a switch mixing constants from these classes still has
     * distinct labels.
     */
    public static final class array {
        /**
         * Both array names end in "tabnames". Any code that picks between them by number depends
         * on 65 and 66 staying distinct.
         */
        public static final int aladui_tabnames = 65;
        public static final int home_tabnames = 66;
    }
    /**
     * Numbers run from 1 to 64 in declaration order, one per line: 64 entries, with none repeated
     * and none missing.
     */
    public static final class anim {
        /**
         * This is the lowest value in the file. No constant here is zero or negative, so code that
         * treats 0 as "no value" never collides with these entries.
         */
        public static final int abc_fade_in = 1;
        public static final int abc_fade_out = 2;
        public static final int abc_grow_fade_in_from_bottom = 3;
        public static final int abc_popup_enter = 4;
        public static final int abc_popup_exit = 5;
        public static final int abc_shrink_fade_out_from_bottom = 6;
        public static final int abc_slide_in_bottom = 7;
        public static final int abc_slide_in_top = 8;
        public static final int abc_slide_out_bottom = 9;
        public static final int abc_slide_out_top = 10;
        public static final int abc_tooltip_enter = 11;
        public static final int abc_tooltip_exit = 12;
        public static final int btn_checkbox_to_checked_box_inner_merged_animation = 13;
        public static final int btn_checkbox_to_checked_box_outer_merged_animation = 14;
        public static final int btn_checkbox_to_checked_icon_null_animation = 15;
        public static final int btn_checkbox_to_unchecked_box_inner_merged_animation = 16;
        public static final int btn_checkbox_to_unchecked_check_path_merged_animation = 17;
        public static final int btn_checkbox_to_unchecked_icon_null_animation = 18;
        public static final int btn_radio_to_off_mtrl_dot_group_animation = 19;
        public static final int btn_radio_to_off_mtrl_ring_outer_animation = 20;
        public static final int btn_radio_to_off_mtrl_ring_outer_path_animation = 21;
        public static final int btn_radio_to_on_mtrl_dot_group_animation = 22;
        public static final int btn_radio_to_on_mtrl_ring_outer_animation = 23;
        public static final int btn_radio_to_on_mtrl_ring_outer_path_animation = 24;
        public static final int design_bottom_sheet_slide_in = 25;
        public static final int design_bottom_sheet_slide_out = 26;
        public static final int design_snackbar_in = 27;
        public static final int design_snackbar_out = 28;
        public static final int fragment_fast_out_extra_slow_in = 29;
        public static final int mtrl_bottom_sheet_slide_in = 30;
        public static final int mtrl_bottom_sheet_slide_out = 31;
        public static final int mtrl_card_lowers_interpolator = 32;
        /**
         * The picture_anim entries run from 33 to 44, one contiguous block of 12. Range checks
         * over this block would break if an entry were added or removed in the middle.
         */
        public static final int picture_anim_album_dismiss = 33;
        public static final int picture_anim_album_show = 34;
        public static final int picture_anim_anticipate_interpolator = 35;
        public static final int picture_anim_down_out = 36;
        public static final int picture_anim_enter = 37;
        public static final int picture_anim_exit = 38;
        public static final int picture_anim_fade_in = 39;
        public static final int picture_anim_fade_out = 40;
        public static final int picture_anim_modal_in = 41;
        public static final int picture_anim_modal_out = 42;
        public static final int picture_anim_overshoot_interpolator = 43;
        public static final int picture_anim_up_in = 44;
        public static final int slide_in_from_bottom = 45;
        public static final int slide_in_from_top = 46;
        public static final int slide_left_in = 47;
        public static final int slide_left_out = 48;
        public static final int slide_no = 49;
        public static final int slide_out_to_bottom = 50;
        public static final int slide_right_in = 51;
        public static final int slide_right_out = 52;
        /**
         * The ucrop entries run from 53 to 58 and the last group from 59 to 64. Inserting a name
         * between blocks shifts the numbers of every later entry, along with any stored or
         * compared value that relied on them.
         */
        public static final int ucrop_anim_fade_in = 53;
        public static final int ucrop_close = 54;
        public static final int ucrop_item_animation_fall_down = 55;
        public static final int ucrop_layout_animation_fall_down = 56;
        public static final int ucrop_loader_circle_path = 57;
        public static final int ucrop_loader_circle_scale = 58;
        public static final int umeng_socialize_fade_in = 59;
        public static final int umeng_socialize_fade_out = 60;
        public static final int umeng_socialize_shareboard_animation_in = 61;
        public static final int umeng_socialize_shareboard_animation_out = 62;
        public static final int umeng_socialize_slide_in_from_bottom = 63;
        public static final int umeng_socialize_slide_out_from_bottom = 64;
    }
}
