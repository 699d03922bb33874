package com.sysalio.mobclient;

/**
 * Holds only static final int fields set from literals, so each one is a compile-time constant.
 * Java copies such a value into every class that reads it. A changed value therefore reaches a
 * caller only after that caller is recompiled. Being constant expressions, these fields may also
 * serve as switch case labels and annotation arguments, which non-final fields could not.
 */
public final class R2 {
    /**
     * Style constants, listed by name rather than by value. Each name maps to one int, and no two
     * entries here share a value.
     */
    public static final class style {
        public static final int ActivityTranslucent = 0x00001718;
        public static final int AlertDialog = 0x00001719;
        public static final int AlertDialog_AppCompat = 0x0000171a;
        public static final int AlertDialog_AppCompat_Light = 0x0000171b;
        public static final int AndroidThemeColorAccentYellow = 0x0000171c;
        public static final int AnimBottom = 0x0000171d;
        public static final int Animation_AppCompat_Dialog = 0x0000171e;
        public static final int Animation_AppCompat_DropDownUp = 0x0000171f;
        public static final int Animation_AppCompat_Tooltip = 0x00001720;
        public static final int Animation_Design_BottomSheetDialog = 0x00001721;
        public static final int Animation_MaterialComponents_BottomSheetDialog = 0x00001722;
        public static final int AppBaseTheme = 0x00001723;
        public static final int AppStartLoad = 0x00001724;
        public static final int AppTheme = 0x00001725;
        /**
         * Entries are ordered by name, comparing character codes, not by value. So the values jump
         * here: AppTheme is 0x1725 and AppThemeLeftRight is 0x1728. The two AppTheme_ entries
         * listed after it hold 0x1726 and 0x1727, because '_' (0x5F) sorts after 'L' (0x4C). Never
         * infer a constant's value from its place in the list.
         */
        public static final int AppThemeLeftRight = 0x00001728;
        public static final int AppThemeLeftRight1 = 0x00001729;
        public static final int AppTheme_NoActionBar = 0x00001726;
        public static final int AppTheme_TabLayout_TextAppearance = 0x00001727;
        /**
         * This value, 0x1803, lies far outside the run held by every other entry in this class.
         * The other 77 styles fill 0x1718 to 0x1764 with no gap and no repeat. Code must not treat
         * the style ids as one contiguous range, or derive one from another by adding an offset.
         */
        public static final int BaseNoActionBarTheme = 0x00001803;
        public static final int Base_AlertDialog_AppCompat = 0x0000172a;
        public static final int Base_AlertDialog_AppCompat_Light = 0x0000172b;
        public static final int Base_Animation_AppCompat_Dialog = 0x0000172c;
        public static final int Base_Animation_AppCompat_DropDownUp = 0x0000172d;
        public static final int Base_Animation_AppCompat_Tooltip = 0x0000172e;
        public static final int Base_CardView = 0x0000172f;
        public static final int Base_DialogWindowTitleBackground_AppCompat = 0x00001731;
        public static final int Base_DialogWindowTitle_AppCompat = 0x00001730;
        public static final int Base_MaterialAlertDialog_MaterialComponents_Title_Icon = 0x00001732;
        public static final int Base_MaterialAlertDialog_MaterialComponents_Title_Panel = 0x00001733;
        public static final int Base_MaterialAlertDialog_MaterialComponents_Title_Text = 0x00001734;
        public static final int Base_TextAppearance_AppCompat = 0x00001735;
        public static final int Base_TextAppearance_AppCompat_Body1 = 0x00001736;
        public static final int Base_TextAppearance_AppCompat_Body2 = 0x00001737;
        public static final int Base_TextAppearance_AppCompat_Button = 0x00001738;
        public static final int Base_TextAppearance_AppCompat_Caption = 0x00001739;
        public static final int Base_TextAppearance_AppCompat_Display1 = 0x0000173a;
        public static final int Base_TextAppearance_AppCompat_Display2 = 0x0000173b;
        public static final int Base_TextAppearance_AppCompat_Display3 = 0x0000173c;
        public static final int Base_TextAppearance_AppCompat_Display4 = 0x0000173d;
        public static final int Base_TextAppearance_AppCompat_Headline = 0x0000173e;
        public static final int Base_TextAppearance_AppCompat_Inverse = 0x0000173f;
        public static final int Base_TextAppearance_AppCompat_Large = 0x00001740;
        public static final int Base_TextAppearance_AppCompat_Large_Inverse = 0x00001741;
        public static final int Base_TextAppearance_AppCompat_Light_Widget_PopupMenu_Large = 0x00001742;
        public static final int Base_TextAppearance_AppCompat_Light_Widget_PopupMenu_Small = 0x00001743;
        public static final int Base_TextAppearance_AppCompat_Medium = 0x00001744;
        public static final int Base_TextAppearance_AppCompat_Medium_Inverse = 0x00001745;
        public static final int Base_TextAppearance_AppCompat_Menu = 0x00001746;
        public static final int Base_TextAppearance_AppCompat_SearchResult = 0x00001747;
        public static final int Base_TextAppearance_AppCompat_SearchResult_Subtitle = 0x00001748;
        public static final int Base_TextAppearance_AppCompat_SearchResult_Title = 0x00001749;
        public static final int Base_TextAppearance_AppCompat_Small = 0x0000174a;
        public static final int Base_TextAppearance_AppCompat_Small_Inverse = 0x0000174b;
        public static final int Base_TextAppearance_AppCompat_Subhead = 0x0000174c;
        public static final int Base_TextAppearance_AppCompat_Subhead_Inverse = 0x0000174d;
        public static final int Base_TextAppearance_AppCompat_Title = 0x0000174e;
        public static final int Base_TextAppearance_AppCompat_Title_Inverse = 0x0000174f;
        public static final int Base_TextAppearance_AppCompat_Tooltip = 0x00001750;
        public static final int Base_TextAppearance_AppCompat_Widget_ActionBar_Menu = 0x00001751;
        public static final int Base_TextAppearance_AppCompat_Widget_ActionBar_Subtitle = 0x00001752;
        public static final int Base_TextAppearance_AppCompat_Widget_ActionBar_Subtitle_Inverse = 0x00001753;
        public static final int Base_TextAppearance_AppCompat_Widget_ActionBar_Title = 0x00001754;
        public static final int Base_TextAppearance_AppCompat_Widget_ActionBar_Title_Inverse = 0x00001755;
        public static final int Base_TextAppearance_AppCompat_Widget_ActionMode_Subtitle = 0x00001756;
        public static final int Base_TextAppearance_AppCompat_Widget_ActionMode_Title = 0x00001757;
        public static final int Base_TextAppearance_AppCompat_Widget_Button = 0x00001758;
        public static final int Base_TextAppearance_AppCompat_Widget_Button_Borderless_Colored = 0x00001759;
        public static final int Base_TextAppearance_AppCompat_Widget_Button_Colored = 0x0000175a;
        public static final int Base_TextAppearance_AppCompat_Widget_Button_Inverse = 0x0000175b;
        public static final int Base_TextAppearance_AppCompat_Widget_DropDownItem = 0x0000175c;
        public static final int Base_TextAppearance_AppCompat_Widget_PopupMenu_Header = 0x0000175d;
        public static final int Base_TextAppearance_AppCompat_Widget_PopupMenu_Large = 0x0000175e;
        public static final int Base_TextAppearance_AppCompat_Widget_PopupMenu_Small = 0x0000175f;
        public static final int Base_TextAppearance_AppCompat_Widget_Switch = 0x00001760;
        public static final int Base_TextAppearance_AppCompat_Widget_TextView_SpinnerItem = 0x00001761;
        public static final int Base_TextAppearance_MaterialComponents_Badge = 0x00001762;
        public static final int Base_TextAppearance_MaterialComponents_Button = 0x00001763;
        public static final int Base_TextAppearance_MaterialComponents_Headline6 = 0x00001764;
    }

    /**
     * Attribute constants grouped by the prefix before the first underscore. Groups appear in name
     * order, but a group's values are not in its listed order. The entries below give examples.
     */
    public static final class styleable {
        public static final int SmartRefreshLayout_srlEnableScrollContentWhenLoaded = 0x00001e0c;
        public static final int SmartRefreshLayout_srlEnableScrollContentWhenRefreshed = 0x00001e0d;
        public static final int SmartRefreshLayout_srlFixedFooterViewId = 0x00001e0e;
        public static final int SmartRefreshLayout_srlFixedHeaderViewId = 0x00001e0f;
        public static final int SmartRefreshLayout_srlFooterHeight = 0x00001e10;
        public static final int SmartRefreshLayout_srlFooterInsetStart = 0x00001e11;
        public static final int SmartRefreshLayout_srlFooterMaxDragRate = 0x00001e12;
        public static final int SmartRefreshLayout_srlFooterTranslationViewId = 0x00001e13;
        public static final int SmartRefreshLayout_srlFooterTriggerRate = 0x00001e14;
        public static final int SmartRefreshLayout_srlHeaderHeight = 0x00001e15;
        public static final int SmartRefreshLayout_srlHeaderInsetStart = 0x00001e16;
        public static final int SmartRefreshLayout_srlHeaderMaxDragRate = 0x00001e17;
        public static final int SmartRefreshLayout_srlHeaderTranslationViewId = 0x00001e18;
        public static final int SmartRefreshLayout_srlHeaderTriggerRate = 0x00001e19;
        public static final int SmartRefreshLayout_srlPrimaryColor = 0x00001e1a;
        public static final int SmartRefreshLayout_srlReboundDuration = 0x00001e1b;
        /**
         * Because names sort by character code, SnackbarLayout_ is listed before Snackbar_ ('L'
         * before '_'). Yet the Snackbar_ values, 0x1e1e to 0x1e20, are all lower than the
         * SnackbarLayout_ values, 0x1e21 to 0x1e28.
         */
        public static final int SnackbarLayout_actionTextColorAlpha = 0x00001e22;
        /**
         * Within a group, the android_ attributes hold the lowest values, and the group's own
         * attributes follow in name order. Here android_maxWidth is 0x1e21, while
         * actionTextColorAlpha, listed above it, is 0x1e22.
         */
        public static final int SnackbarLayout_android_maxWidth = 0x00001e21;
        public static final int SnackbarLayout_animationMode = 0x00001e23;
        public static final int SnackbarLayout_backgroundOverlayColorAlpha = 0x00001e24;
        public static final int SnackbarLayout_backgroundTint = 0x00001e25;
        public static final int SnackbarLayout_backgroundTintMode = 0x00001e26;
        public static final int SnackbarLayout_elevation = 0x00001e27;
        public static final int SnackbarLayout_maxActionInlineWidth = 0x00001e28;
        public static final int Snackbar_snackbarButtonStyle = 0x00001e1e;
        public static final int Snackbar_snackbarStyle = 0x00001e1f;
        public static final int Snackbar_snackbarTextViewStyle = 0x00001e20;
        public static final int Spinner_android_dropDownWidth = 0x00001e2c;
        /**
         * The same rule puts android_entries, at 0x1e29, lowest in the Spinner group even though
         * it is listed second. popupTheme, the only non-android attribute, comes last at 0x1e2d.
         */
        public static final int Spinner_android_entries = 0x00001e29;
        public static final int Spinner_android_popupBackground = 0x00001e2a;
        public static final int Spinner_android_prompt = 0x00001e2b;
        public static final int Spinner_popupTheme = 0x00001e2d;
        /**
         * StateListDrawableItem_ sorts before StateListDrawable_ since 'I' precedes '_'. Its
         * single value, 0x1e34, still comes after the six StateListDrawable_ values, 0x1e2e to
         * 0x1e33.
         */
        public static final int StateListDrawableItem_android_drawable = 0x00001e34;
        public static final int StateListDrawable_android_constantSize = 0x00001e31;
        public static final int StateListDrawable_android_dither = 0x00001e2e;
        public static final int StateListDrawable_android_enterFadeDuration = 0x00001e32;
        public static final int StateListDrawable_android_exitFadeDuration = 0x00001e33;
        public static final int StateListDrawable_android_variablePadding = 0x00001e30;
        public static final int StateListDrawable_android_visible = 0x00001e2f;
        public static final int StoreHouseHeader_shhDropHeight = 0x00001e35;
        public static final int StoreHouseHeader_shhEnableFadeAnimation = 0x00001e36;
        public static final int StoreHouseHeader_shhLineWidth = 0x00001e37;
        public static final int StoreHouseHeader_shhText = 0x00001e38;
        public static final int SwipeMenuLayout_contentViewId = 0x00001e39;
        public static final int SwipeMenuLayout_ios = 0x00001e3a;
        public static final int SwipeMenuLayout_leftSwipe = 0x00001e3b;
        public static final int SwipeMenuLayout_leftViewId = 0x00001e3c;
        public static final int SwipeMenuLayout_rightViewId = 0x00001e3d;
        public static final int SwipeMenuLayout_swipeEnable = 0x00001e3e;
        public static final int SwitchCompat_android_textOff = 0x00001e40;
        public static final int SwitchCompat_android_textOn = 0x00001e3f;
        public static final int SwitchCompat_android_thumb = 0x00001e41;
        public static final int SwitchCompat_showText = 0x00001e42;
        public static final int SwitchCompat_splitTrack = 0x00001e43;
        public static final int SwitchCompat_switchMinWidth = 0x00001e44;
        public static final int SwitchCompat_switchPadding = 0x00001e45;
        public static final int SwitchCompat_switchTextAppearance = 0x00001e46;
        public static final int SwitchCompat_thumbTextPadding = 0x00001e47;
        public static final int SwitchCompat_thumbTint = 0x00001e48;
        public static final int SwitchCompat_thumbTintMode = 0x00001e49;
        public static final int SwitchCompat_track = 0x00001e4a;
        public static final int SwitchCompat_trackTint = 0x00001e4b;
        public static final int SwitchCompat_trackTintMode = 0x00001e4c;
        public static final int SwitchMaterial_useMaterialThemeColors = 0x00001e4d;
        public static final int TabItem_android_icon = 0x00001e4e;
        public static final int TabItem_android_layout = 0x00001e4f;
        public static final int TabItem_android_text = 0x00001e50;
        public static final int TabLayout_tabBackground = 0x00001e51;
        public static final int TabLayout_tabContentStart = 0x00001e52;
        public static final int TabLayout_tabGravity = 0x00001e53;
        public static final int TabLayout_tabIconTint = 0x00001e54;
        public static final int TabLayout_tabIconTintMode = 0x00001e55;
        public static final int TabLayout_tabIndicator = 0x00001e56;
        public static final int TabLayout_tabIndicatorAnimationDuration = 0x00001e57;
        public static final int TabLayout_tabIndicatorColor = 0x00001e58;
        public static final int TabLayout_tabIndicatorFullWidth = 0x00001e59;
        public static final int TabLayout_tabIndicatorGravity = 0x00001e5a;
        public static final int TabLayout_tabIndicatorHeight = 0x00001e5b;
        public static final int TabLayout_tabInlineLabel = 0x00001e5c;
        public static final int TabLayout_tabMaxWidth = 0x00001e5d;
        public static final int TabLayout_tabMinWidth = 0x00001e5e;
        public static final int TabLayout_tabMode = 0x00001e5f;
        public static final int TabLayout_tabPadding = 0x00001e60;
        public static final int TabLayout_tabPaddingBottom = 0x00001e61;
        public static final int TabLayout_tabPaddingEnd = 0x00001e62;
        public static final int TabLayout_tabPaddingStart = 0x00001e63;
        public static final int TabLayout_tabPaddingTop = 0x00001e64;
        public static final int TabLayout_tabRippleColor = 0x00001e65;
        public static final int TabLayout_tabSelectedTextColor = 0x00001e66;
        public static final int TabLayout_tabTextAppearance = 0x00001e67;
        public static final int TabLayout_tabTextColor = 0x00001e68;
        public static final int TabLayout_tabUnboundedRipple = 0x00001e69;
        public static final int TaurusHeader_thPrimaryColor = 0x00001e6a;
        /**
         * android_fontFamily is listed first but holds 0x1e75. The group's lowest value is
         * android_textSize at 0x1e6b. The four non-android attributes follow the android_ ones at
         * 0x1e77 to 0x1e7a.
         */
        public static final int TextAppearance_android_fontFamily = 0x00001e75;
        public static final int TextAppearance_android_shadowColor = 0x00001e71;
        public static final int TextAppearance_android_shadowDx = 0x00001e72;
        public static final int TextAppearance_android_shadowDy = 0x00001e73;
        public static final int TextAppearance_android_shadowRadius = 0x00001e74;
        public static final int TextAppearance_android_textColor = 0x00001e6e;
        public static final int TextAppearance_android_textColorHint = 0x00001e6f;
        public static final int TextAppearance_android_textColorLink = 0x00001e70;
        public static final int TextAppearance_android_textFontWeight = 0x00001e76;
        public static final int TextAppearance_android_textSize = 0x00001e6b;
        public static final int TextAppearance_android_textStyle = 0x00001e6d;
        public static final int TextAppearance_android_typeface = 0x00001e6c;
        public static final int TextAppearance_fontFamily = 0x00001e77;
        public static final int TextAppearance_fontVariationSettings = 0x00001e78;
        public static final int TextAppearance_textAllCaps = 0x00001e79;
        public static final int TextAppearance_textLocale = 0x00001e7a;
        public static final int TextInputEditText_textInputLayoutFocusedRectEnabled = 0x00001e7b;
        /**
         * The three android_ attributes take 0x1e7c to 0x1e7e in the order enabled, textColorHint,
         * hint, which is not their name order. boxBackgroundColor then starts the name-ordered run
         * at 0x1e7f, and the run ends with suffixTextColor at 0x1eb9.
         */
        public static final int TextInputLayout_android_enabled = 0x00001e7c;
        public static final int TextInputLayout_android_hint = 0x00001e7e;
        public static final int TextInputLayout_android_textColorHint = 0x00001e7d;
        public static final int TextInputLayout_boxBackgroundColor = 0x00001e7f;
        public static final int TextInputLayout_boxBackgroundMode = 0x00001e80;
        public static final int TextInputLayout_boxCollapsedPaddingTop = 0x00001e81;
        public static final int TextInputLayout_boxCornerRadiusBottomEnd = 0x00001e82;
        public static final int TextInputLayout_boxCornerRadiusBottomStart = 0x00001e83;
        public static final int TextInputLayout_boxCornerRadiusTopEnd = 0x00001e84;
        public static final int TextInputLayout_boxCornerRadiusTopStart = 0x00001e85;
        public static final int TextInputLayout_boxStrokeColor = 0x00001e86;
        public static final int TextInputLayout_boxStrokeErrorColor = 0x00001e87;
        public static final int TextInputLayout_boxStrokeWidth = 0x00001e88;
        public static final int TextInputLayout_boxStrokeWidthFocused = 0x00001e89;
        public static final int TextInputLayout_counterEnabled = 0x00001e8a;
        public static final int TextInputLayout_counterMaxLength = 0x00001e8b;
        public static final int TextInputLayout_counterOverflowTextAppearance = 0x00001e8c;
        public static final int TextInputLayout_counterOverflowTextColor = 0x00001e8d;
        public static final int TextInputLayout_counterTextAppearance = 0x00001e8e;
        public static final int TextInputLayout_counterTextColor = 0x00001e8f;
        public static final int TextInputLayout_endIconCheckable = 0x00001e90;
        public static final int TextInputLayout_endIconContentDescription = 0x00001e91;
        public static final int TextInputLayout_endIconDrawable = 0x00001e92;
        public static final int TextInputLayout_endIconMode = 0x00001e93;
        public static final int TextInputLayout_endIconTint = 0x00001e94;
        public static final int TextInputLayout_endIconTintMode = 0x00001e95;
        public static final int TextInputLayout_errorContentDescription = 0x00001e96;
        public static final int TextInputLayout_errorEnabled = 0x00001e97;
        public static final int TextInputLayout_errorIconDrawable = 0x00001e98;
        public static final int TextInputLayout_errorIconTint = 0x00001e99;
        public static final int TextInputLayout_errorIconTintMode = 0x00001e9a;
        public static final int TextInputLayout_errorTextAppearance = 0x00001e9b;
        public static final int TextInputLayout_errorTextColor = 0x00001e9c;
        public static final int TextInputLayout_helperText = 0x00001e9d;
        public static final int TextInputLayout_helperTextEnabled = 0x00001e9e;
        public static final int TextInputLayout_helperTextTextAppearance = 0x00001e9f;
        public static final int TextInputLayout_helperTextTextColor = 0x00001ea0;
        public static final int TextInputLayout_hintAnimationEnabled = 0x00001ea1;
        public static final int TextInputLayout_hintEnabled = 0x00001ea2;
        public static final int TextInputLayout_hintTextAppearance = 0x00001ea3;
        public static final int TextInputLayout_hintTextColor = 0x00001ea4;
        public static final int TextInputLayout_passwordToggleContentDescription = 0x00001ea5;
        public static final int TextInputLayout_passwordToggleDrawable = 0x00001ea6;
        public static final int TextInputLayout_passwordToggleEnabled = 0x00001ea7;
        public static final int TextInputLayout_passwordToggleTint = 0x00001ea8;
        public static final int TextInputLayout_passwordToggleTintMode = 0x00001ea9;
        public static final int TextInputLayout_placeholderText = 0x00001eaa;
        public static final int TextInputLayout_placeholderTextAppearance = 0x00001eab;
        public static final int TextInputLayout_placeholderTextColor = 0x00001eac;
        public static final int TextInputLayout_prefixText = 0x00001ead;
        public static final int TextInputLayout_prefixTextAppearance = 0x00001eae;
        public static final int TextInputLayout_prefixTextColor = 0x00001eaf;
        public static final int TextInputLayout_shapeAppearance = 0x00001eb0;
        public static final int TextInputLayout_shapeAppearanceOverlay = 0x00001eb1;
        public static final int TextInputLayout_startIconCheckable = 0x00001eb2;
        public static final int TextInputLayout_startIconContentDescription = 0x00001eb3;
        public static final int TextInputLayout_startIconDrawable = 0x00001eb4;
        public static final int TextInputLayout_startIconTint = 0x00001eb5;
        public static final int TextInputLayout_startIconTintMode = 0x00001eb6;
        public static final int TextInputLayout_suffixText = 0x00001eb7;
        public static final int TextInputLayout_suffixTextAppearance = 0x00001eb8;
        public static final int TextInputLayout_suffixTextColor = 0x00001eb9;
        public static final int ThemeEnforcement_android_textAppearance = 0x00001eba;
        public static final int ThemeEnforcement_enforceMaterialTheme = 0x00001ebb;
        public static final int ThemeEnforcement_enforceTextAppearance = 0x00001ebc;
        public static final int Toolbar_android_gravity = 0x00001ebd;
        public static final int Toolbar_android_minHeight = 0x00001ebe;
        public static final int Toolbar_buttonGravity = 0x00001ebf;
        public static final int Toolbar_collapseContentDescription = 0x00001ec0;
        public static final int Toolbar_collapseIcon = 0x00001ec1;
        public static final int Toolbar_contentInsetEnd = 0x00001ec2;
        public static final int Toolbar_contentInsetEndWithActions = 0x00001ec3;
        public static final int Toolbar_contentInsetLeft = 0x00001ec4;
        public static final int Toolbar_contentInsetRight = 0x00001ec5;
        public static final int Toolbar_contentInsetStart = 0x00001ec6;
        public static final int Toolbar_contentInsetStartWithNavigation = 0x00001ec7;
        public static final int Toolbar_logo = 0x00001ec8;
        public static final int Toolbar_logoDescription = 0x00001ec9;
        public static final int Toolbar_maxButtonHeight = 0x00001eca;
        public static final int Toolbar_menu = 0x00001ecb;
        public static final int Toolbar_navigationContentDescription = 0x00001ecc;
        public static final int Toolbar_navigationIcon = 0x00001ecd;
        public static final int Toolbar_popupTheme = 0x00001ece;
        public static final int Toolbar_subtitle = 0x00001ecf;
        public static final int Toolbar_subtitleTextAppearance = 0x00001ed0;
        public static final int Toolbar_subtitleTextColor = 0x00001ed1;
        public static final int Toolbar_title = 0x00001ed2;
        public static final int Toolbar_titleMargin = 0x00001ed3;
        public static final int Toolbar_titleMarginBottom = 0x00001ed4;
        public static final int Toolbar_titleMarginEnd = 0x00001ed5;
        public static final int Toolbar_titleMarginStart = 0x00001ed6;
        public static final int Toolbar_titleMarginTop = 0x00001ed7;
        public static final int Toolbar_titleMargins = 0x00001ed8;
        public static final int Toolbar_titleTextAppearance = 0x00001ed9;
        public static final int Toolbar_titleTextColor = 0x00001eda;
        /**
         * Tooltip_android_textAppearance, listed sixth, holds the group's lowest value, 0x1edb.
         * backgroundTint, the only non-android attribute, comes last at 0x1ee1.
         */
        public static final int Tooltip_android_layout_margin = 0x00001edd;
        public static final int Tooltip_android_minHeight = 0x00001edf;
        public static final int Tooltip_android_minWidth = 0x00001ede;
        public static final int Tooltip_android_padding = 0x00001edc;
        public static final int Tooltip_android_text = 0x00001ee0;
        public static final int Tooltip_android_textAppearance = 0x00001edb;
        public static final int Tooltip_backgroundTint = 0x00001ee1;
        public static final int TwoLevelHeader_srlEnablePullToCloseTwoLevel = 0x00001ee2;
        public static final int TwoLevelHeader_srlEnableTwoLevel = 0x00001ee3;
        public static final int TwoLevelHeader_srlFloorDuration = 0x00001ee4;
        public static final int TwoLevelHeader_srlFloorRage = 0x00001ee5;
        public static final int TwoLevelHeader_srlMaxRage = 0x00001ee6;
        public static final int TwoLevelHeader_srlRefreshRage = 0x00001ee7;
        public static final int ViewBackgroundHelper_android_background = 0x00001eed;
        public static final int ViewBackgroundHelper_backgroundTint = 0x00001eee;
        public static final int ViewBackgroundHelper_backgroundTintMode = 0x00001eef;
        public static final int ViewPager2_android_orientation = 0x00001ef0;
        public static final int ViewStubCompat_android_id = 0x00001ef1;
        public static final int ViewStubCompat_android_inflatedId = 0x00001ef3;
        public static final int ViewStubCompat_android_layout = 0x00001ef2;
        /**
         * View_ is listed after ViewBackgroundHelper_, ViewPager2_ and ViewStubCompat_ by name.
         * Its values, 0x1ee8 to 0x1eec, are lower than all of theirs, which start at 0x1eed.
         */
        public static final int View_android_focusable = 0x00001ee9;
        public static final int View_android_theme = 0x00001ee8;
        public static final int View_paddingEnd = 0x00001eea;
        public static final int View_paddingStart = 0x00001eeb;
        public static final int View_theme = 0x00001eec;
        public static final int WaveSwipeHeader_wshAccentColor = 0x00001ef4;
        public static final int WaveSwipeHeader_wshPrimaryColor = 0x00001ef5;
        public static final int WaveSwipeHeader_wshShadowColor = 0x00001ef6;
        public static final int WaveSwipeHeader_wshShadowRadius = 0x00001ef7;
        /**
         * Lowercase names sort after every uppercase one, which places the ucrop_ entries last.
         * Their values, 0x1ef8 to 0x1f07, are also the highest in this class.
         */
        public static final int ucrop_AspectRatioTextView_ucrop_artv_ratio_title = 0x00001ef8;
        public static final int ucrop_AspectRatioTextView_ucrop_artv_ratio_x = 0x00001ef9;
        public static final int ucrop_AspectRatioTextView_ucrop_artv_ratio_y = 0x00001efa;
        public static final int ucrop_UCropView_ucrop_aspect_ratio_x = 0x00001efb;
        public static final int ucrop_UCropView_ucrop_aspect_ratio_y = 0x00001efc;
        public static final int ucrop_UCropView_ucrop_circle_dimmed_layer = 0x00001efd;
        public static final int ucrop_UCropView_ucrop_dimmed_color = 0x00001efe;
        public static final int ucrop_UCropView_ucrop_frame_color = 0x00001eff;
        public static final int ucrop_UCropView_ucrop_frame_stroke_size = 0x00001f00;
        public static final int ucrop_UCropView_ucrop_grid_color = 0x00001f01;
        public static final int ucrop_UCropView_ucrop_grid_column_count = 0x00001f02;
        public static final int ucrop_UCropView_ucrop_grid_row_count = 0x00001f03;
        public static final int ucrop_UCropView_ucrop_grid_stroke_size = 0x00001f04;
        public static final int ucrop_UCropView_ucrop_show_frame = 0x00001f05;
        public static final int ucrop_UCropView_ucrop_show_grid = 0x00001f06;
        public static final int ucrop_UCropView_ucrop_show_oval_crop_frame = 0x00001f07;
    }
}
