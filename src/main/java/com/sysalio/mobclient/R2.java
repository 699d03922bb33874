package com.sysalio.mobclient;

/**
 * Resource identifiers; the nested styleable holder lists custom view attributes.
 */
public final class R2 {

  /**
   * Every field here is a static final int set to a literal, so each is a compile-time constant.
   * That lets it serve as a switch case label or an annotation argument. It also means the value
   * is copied into every class that reads it, so those classes must be recompiled after any value
   * changes. All values in this holder are distinct. Two equal values used as case labels in one
   * switch would not compile.
   */
  public static final class styleable {
    /**
     * The Chip entries run without a break from 7041 to 7066, one value per field in declaration
     * order. That is 26 constants over 7066 - 7041 + 1 = 26 values.
     */
    public static final int Chip_chipIconSize = 7041;
    public static final int Chip_chipIconTint = 7042;
    public static final int Chip_chipIconVisible = 7043;
    public static final int Chip_chipMinHeight = 7044;
    public static final int Chip_chipMinTouchTargetSize = 7045;
    public static final int Chip_chipStartPadding = 7046;
    public static final int Chip_chipStrokeColor = 7047;
    public static final int Chip_chipStrokeWidth = 7048;
    public static final int Chip_chipSurfaceColor = 7049;
    public static final int Chip_closeIcon = 7050;
    public static final int Chip_closeIconEnabled = 7051;
    public static final int Chip_closeIconEndPadding = 7052;
    public static final int Chip_closeIconSize = 7053;
    public static final int Chip_closeIconStartPadding = 7054;
    public static final int Chip_closeIconTint = 7055;
    public static final int Chip_closeIconVisible = 7056;
    public static final int Chip_ensureMinTouchTargetSize = 7057;
    public static final int Chip_hideMotionSpec = 7058;
    public static final int Chip_iconEndPadding = 7059;
    public static final int Chip_iconStartPadding = 7060;
    public static final int Chip_rippleColor = 7061;
    public static final int Chip_shapeAppearance = 7062;
    public static final int Chip_shapeAppearanceOverlay = 7063;
    public static final int Chip_showMotionSpec = 7064;
    public static final int Chip_textEndPadding = 7065;
    public static final int Chip_textStartPadding = 7066;
    /**
     * The numbering skips from 7066 to 7074, so 7067 through 7073 are held by no field in this
     * class. Code that steps through the values should not assume the ranges are contiguous from
     * one prefix to the next.
     */
    public static final int CircularProgressView_backColor = 7074;
    public static final int CircularProgressView_backWidth = 7075;
    public static final int CircularProgressView_progColor = 7076;
    public static final int CircularProgressView_progFirstColor = 7077;
    public static final int CircularProgressView_progStartColor = 7078;
    public static final int CircularProgressView_progWidth = 7079;
    public static final int CircularProgressView_progress = 7080;
    /**
     * The footer and header groups declare many of the same attribute names, srlAccentColor among
     * them, but each has its own value: 7081 for the footer and 7099 for the header. A constant
     * from one group can't stand in for its namesake in the other.
     */
    public static final int ClassicsFooter_srlAccentColor = 7081;
    public static final int ClassicsFooter_srlClassicsSpinnerStyle = 7082;
    public static final int ClassicsFooter_srlDrawableArrow = 7083;
    public static final int ClassicsFooter_srlDrawableArrowSize = 7084;
    public static final int ClassicsFooter_srlDrawableMarginRight = 7085;
    public static final int ClassicsFooter_srlDrawableProgress = 7086;
    public static final int ClassicsFooter_srlDrawableProgressSize = 7087;
    public static final int ClassicsFooter_srlDrawableSize = 7088;
    public static final int ClassicsFooter_srlFinishDuration = 7089;
    public static final int ClassicsFooter_srlPrimaryColor = 7090;
    public static final int ClassicsFooter_srlTextFailed = 7091;
    public static final int ClassicsFooter_srlTextFinish = 7092;
    public static final int ClassicsFooter_srlTextLoading = 7093;
    public static final int ClassicsFooter_srlTextNothing = 7094;
    public static final int ClassicsFooter_srlTextPulling = 7095;
    public static final int ClassicsFooter_srlTextRefreshing = 7096;
    public static final int ClassicsFooter_srlTextRelease = 7097;
    public static final int ClassicsFooter_srlTextSizeTitle = 7098;
    /**
     * The header has a few attributes the footer lacks, such as srlEnableLastTime and
     * srlTextUpdate. The footer has srlTextNothing, which the header lacks. So the two groups
     * differ in size: 18 footer fields from 7081 to 7098, and 22 header fields from 7099 to 7120.
     */
    public static final int ClassicsHeader_srlAccentColor = 7099;
    public static final int ClassicsHeader_srlClassicsSpinnerStyle = 7100;
    public static final int ClassicsHeader_srlDrawableArrow = 7101;
    public static final int ClassicsHeader_srlDrawableArrowSize = 7102;
    public static final int ClassicsHeader_srlDrawableMarginRight = 7103;
    public static final int ClassicsHeader_srlDrawableProgress = 7104;
    public static final int ClassicsHeader_srlDrawableProgressSize = 7105;
    public static final int ClassicsHeader_srlDrawableSize = 7106;
    public static final int ClassicsHeader_srlEnableLastTime = 7107;
    public static final int ClassicsHeader_srlFinishDuration = 7108;
    public static final int ClassicsHeader_srlPrimaryColor = 7109;
    public static final int ClassicsHeader_srlTextFailed = 7110;
    public static final int ClassicsHeader_srlTextFinish = 7111;
    public static final int ClassicsHeader_srlTextLoading = 7112;
    public static final int ClassicsHeader_srlTextPulling = 7113;
    public static final int ClassicsHeader_srlTextRefreshing = 7114;
    public static final int ClassicsHeader_srlTextRelease = 7115;
    public static final int ClassicsHeader_srlTextSecondary = 7116;
    public static final int ClassicsHeader_srlTextSizeTime = 7117;
    public static final int ClassicsHeader_srlTextSizeTitle = 7118;
    public static final int ClassicsHeader_srlTextTimeMarginTop = 7119;
    public static final int ClassicsHeader_srlTextUpdate = 7120;
    public static final int CollapsingToolbarLayout_collapsedTitleGravity = 7121;
    public static final int CollapsingToolbarLayout_collapsedTitleTextAppearance = 7122;
    public static final int CollapsingToolbarLayout_contentScrim = 7123;
    public static final int CollapsingToolbarLayout_expandedTitleGravity = 7124;
    public static final int CollapsingToolbarLayout_expandedTitleMargin = 7125;
    public static final int CollapsingToolbarLayout_expandedTitleMarginBottom = 7126;
    public static final int CollapsingToolbarLayout_expandedTitleMarginEnd = 7127;
    public static final int CollapsingToolbarLayout_expandedTitleMarginStart = 7128;
    public static final int CollapsingToolbarLayout_expandedTitleMarginTop = 7129;
    public static final int CollapsingToolbarLayout_expandedTitleTextAppearance = 7130;
    public static final int CollapsingToolbarLayout_maxLines = 7131;
    public static final int CollapsingToolbarLayout_scrimAnimationDuration = 7132;
    public static final int CollapsingToolbarLayout_scrimVisibleHeightTrigger = 7133;
    public static final int CollapsingToolbarLayout_statusBarScrim = 7134;
    public static final int CollapsingToolbarLayout_title = 7135;
    public static final int CollapsingToolbarLayout_titleEnabled = 7136;
    public static final int CollapsingToolbarLayout_toolbarId = 7137;
    /**
     * The nested layout-params group continues the same numbering directly after
     * CollapsingToolbarLayout_toolbarId at 7137. The shared name prefix does not give it a
     * separate range.
     */
    public static final int CollapsingToolbarLayout_Layout_layout_collapseMode = 7138;
    public static final int CollapsingToolbarLayout_Layout_layout_collapseParallaxMultiplier = 7139;
    /**
     * Entries with an android_ infix are not in alphabetical order: color at 7140 comes before
     * alpha at 7141. Both also sit ahead of the unprefixed alpha at 7142, which is a different
     * field with its own value. Reordering these lines without keeping each value would change
     * what each name resolves to.
     */
    public static final int ColorStateListItem_android_color = 7140;
    public static final int ColorStateListItem_android_alpha = 7141;
    public static final int ColorStateListItem_alpha = 7142;
    public static final int CompoundButton_android_button = 7143;
    public static final int CompoundButton_buttonCompat = 7144;
    public static final int CompoundButton_buttonTint = 7145;
    public static final int CompoundButton_buttonTintMode = 7146;
    /**
     * The android_ entries again come first and keep their own order: orientation, then maxWidth,
     * maxHeight, minWidth and minHeight, at 7147 through 7151. The unprefixed attributes that
     * follow are alphabetical.
     */
    public static final int ConstraintLayout_Layout_android_orientation = 7147;
    public static final int ConstraintLayout_Layout_android_maxWidth = 7148;
    public static final int ConstraintLayout_Layout_android_maxHeight = 7149;
    public static final int ConstraintLayout_Layout_android_minWidth = 7150;
    public static final int ConstraintLayout_Layout_android_minHeight = 7151;
    public static final int ConstraintLayout_Layout_barrierAllowsGoneWidgets = 7152;
    public static final int ConstraintLayout_Layout_barrierDirection = 7153;
    public static final int ConstraintLayout_Layout_chainUseRtl = 7154;
    public static final int ConstraintLayout_Layout_constraintSet = 7155;
    public static final int ConstraintLayout_Layout_constraint_referenced_ids = 7156;
    public static final int ConstraintLayout_Layout_layout_constrainedHeight = 7157;
    public static final int ConstraintLayout_Layout_layout_constrainedWidth = 7158;
    public static final int ConstraintLayout_Layout_layout_constraintBaseline_creator = 7159;
    public static final int ConstraintLayout_Layout_layout_constraintBaseline_toBaselineOf = 7160;
    public static final int ConstraintLayout_Layout_layout_constraintBottom_creator = 7161;
    public static final int ConstraintLayout_Layout_layout_constraintBottom_toBottomOf = 7162;
    public static final int ConstraintLayout_Layout_layout_constraintBottom_toTopOf = 7163;
    public static final int ConstraintLayout_Layout_layout_constraintCircle = 7164;
    public static final int ConstraintLayout_Layout_layout_constraintCircleAngle = 7165;
    public static final int ConstraintLayout_Layout_layout_constraintCircleRadius = 7166;
    public static final int ConstraintLayout_Layout_layout_constraintDimensionRatio = 7167;
    public static final int ConstraintLayout_Layout_layout_constraintEnd_toEndOf = 7168;
    public static final int ConstraintLayout_Layout_layout_constraintEnd_toStartOf = 7169;
    public static final int ConstraintLayout_Layout_layout_constraintGuide_begin = 7170;
    public static final int ConstraintLayout_Layout_layout_constraintGuide_end = 7171;
    public static final int ConstraintLayout_Layout_layout_constraintGuide_percent = 7172;
    public static final int ConstraintLayout_Layout_layout_constraintHeight_default = 7173;
    public static final int ConstraintLayout_Layout_layout_constraintHeight_max = 7174;
    public static final int ConstraintLayout_Layout_layout_constraintHeight_min = 7175;
    public static final int ConstraintLayout_Layout_layout_constraintHeight_percent = 7176;
    public static final int ConstraintLayout_Layout_layout_constraintHorizontal_bias = 7177;
    public static final int ConstraintLayout_Layout_layout_constraintHorizontal_chainStyle = 7178;
    public static final int ConstraintLayout_Layout_layout_constraintHorizontal_weight = 7179;
    public static final int ConstraintLayout_Layout_layout_constraintLeft_creator = 7180;
    public static final int ConstraintLayout_Layout_layout_constraintLeft_toLeftOf = 7181;
    public static final int ConstraintLayout_Layout_layout_constraintLeft_toRightOf = 7182;
    public static final int ConstraintLayout_Layout_layout_constraintRight_creator = 7183;
    public static final int ConstraintLayout_Layout_layout_constraintRight_toLeftOf = 7184;
    public static final int ConstraintLayout_Layout_layout_constraintRight_toRightOf = 7185;
    public static final int ConstraintLayout_Layout_layout_constraintStart_toEndOf = 7186;
    public static final int ConstraintLayout_Layout_layout_constraintStart_toStartOf = 7187;
    public static final int ConstraintLayout_Layout_layout_constraintTop_creator = 7188;
    public static final int ConstraintLayout_Layout_layout_constraintTop_toBottomOf = 7189;
    public static final int ConstraintLayout_Layout_layout_constraintTop_toTopOf = 7190;
    public static final int ConstraintLayout_Layout_layout_constraintVertical_bias = 7191;
    public static final int ConstraintLayout_Layout_layout_constraintVertical_chainStyle = 7192;
    public static final int ConstraintLayout_Layout_layout_constraintVertical_weight = 7193;
    public static final int ConstraintLayout_Layout_layout_constraintWidth_default = 7194;
    public static final int ConstraintLayout_Layout_layout_constraintWidth_max = 7195;
    public static final int ConstraintLayout_Layout_layout_constraintWidth_min = 7196;
    public static final int ConstraintLayout_Layout_layout_constraintWidth_percent = 7197;
    public static final int ConstraintLayout_Layout_layout_editor_absoluteX = 7198;
    public static final int ConstraintLayout_Layout_layout_editor_absoluteY = 7199;
    public static final int ConstraintLayout_Layout_layout_goneMarginBottom = 7200;
    public static final int ConstraintLayout_Layout_layout_goneMarginEnd = 7201;
    public static final int ConstraintLayout_Layout_layout_goneMarginLeft = 7202;
    public static final int ConstraintLayout_Layout_layout_goneMarginRight = 7203;
    public static final int ConstraintLayout_Layout_layout_goneMarginStart = 7204;
    public static final int ConstraintLayout_Layout_layout_goneMarginTop = 7205;
    public static final int ConstraintLayout_Layout_layout_optimizationLevel = 7206;
    /**
     * The placeholder fields carry a different middle name from the Layout fields above. They
     * still take the next values in sequence, 7207 and 7208.
     */
    public static final int ConstraintLayout_placeholder_content = 7207;
    public static final int ConstraintLayout_placeholder_emptyVisibility = 7208;
    /**
     * ConstraintSet repeats most of the ConstraintLayout_Layout attribute names under its own
     * values. For example, layout_constraintHorizontal_bias is 7177 there and 7260 here, a
     * difference of 83. The two sets are not interchangeable.
     */
    public static final int ConstraintSet_android_orientation = 7209;
    public static final int ConstraintSet_android_id = 7210;
    public static final int ConstraintSet_android_visibility = 7211;
    public static final int ConstraintSet_android_layout_width = 7212;
    public static final int ConstraintSet_android_layout_height = 7213;
    public static final int ConstraintSet_android_layout_marginLeft = 7214;
    public static final int ConstraintSet_android_layout_marginTop = 7215;
    public static final int ConstraintSet_android_layout_marginRight = 7216;
    public static final int ConstraintSet_android_layout_marginBottom = 7217;
    public static final int ConstraintSet_android_maxWidth = 7218;
    public static final int ConstraintSet_android_maxHeight = 7219;
    public static final int ConstraintSet_android_minWidth = 7220;
    public static final int ConstraintSet_android_minHeight = 7221;
    public static final int ConstraintSet_android_alpha = 7222;
    public static final int ConstraintSet_android_transformPivotX = 7223;
    public static final int ConstraintSet_android_transformPivotY = 7224;
    public static final int ConstraintSet_android_translationX = 7225;
    public static final int ConstraintSet_android_translationY = 7226;
    public static final int ConstraintSet_android_scaleX = 7227;
    public static final int ConstraintSet_android_scaleY = 7228;
    public static final int ConstraintSet_android_rotation = 7229;
    public static final int ConstraintSet_android_rotationX = 7230;
    public static final int ConstraintSet_android_rotationY = 7231;
    public static final int ConstraintSet_android_layout_marginStart = 7232;
    public static final int ConstraintSet_android_layout_marginEnd = 7233;
    public static final int ConstraintSet_android_translationZ = 7234;
    public static final int ConstraintSet_android_elevation = 7235;
    /**
     * The unprefixed ConstraintSet attributes begin right after the last android_ entry at 7235.
     * The same alphabetical order as the Layout group resumes here.
     */
    public static final int ConstraintSet_barrierAllowsGoneWidgets = 7236;
    public static final int ConstraintSet_barrierDirection = 7237;
    public static final int ConstraintSet_chainUseRtl = 7238;
    public static final int ConstraintSet_constraint_referenced_ids = 7239;
    public static final int ConstraintSet_layout_constrainedHeight = 7240;
    public static final int ConstraintSet_layout_constrainedWidth = 7241;
    public static final int ConstraintSet_layout_constraintBaseline_creator = 7242;
    public static final int ConstraintSet_layout_constraintBaseline_toBaselineOf = 7243;
    public static final int ConstraintSet_layout_constraintBottom_creator = 7244;
    public static final int ConstraintSet_layout_constraintBottom_toBottomOf = 7245;
    public static final int ConstraintSet_layout_constraintBottom_toTopOf = 7246;
    public static final int ConstraintSet_layout_constraintCircle = 7247;
    public static final int ConstraintSet_layout_constraintCircleAngle = 7248;
    public static final int ConstraintSet_layout_constraintCircleRadius = 7249;
    public static final int ConstraintSet_layout_constraintDimensionRatio = 7250;
    public static final int ConstraintSet_layout_constraintEnd_toEndOf = 7251;
    public static final int ConstraintSet_layout_constraintEnd_toStartOf = 7252;
    public static final int ConstraintSet_layout_constraintGuide_begin = 7253;
    public static final int ConstraintSet_layout_constraintGuide_end = 7254;
    public static final int ConstraintSet_layout_constraintGuide_percent = 7255;
    public static final int ConstraintSet_layout_constraintHeight_default = 7256;
    public static final int ConstraintSet_layout_constraintHeight_max = 7257;
    public static final int ConstraintSet_layout_constraintHeight_min = 7258;
    public static final int ConstraintSet_layout_constraintHeight_percent = 7259;
    public static final int ConstraintSet_layout_constraintHorizontal_bias = 7260;
    public static final int ConstraintSet_layout_constraintHorizontal_chainStyle = 7261;
    public static final int ConstraintSet_layout_constraintHorizontal_weight = 7262;
    public static final int ConstraintSet_layout_constraintLeft_creator = 7263;
    public static final int ConstraintSet_layout_constraintLeft_toLeftOf = 7264;
    public static final int ConstraintSet_layout_constraintLeft_toRightOf = 7265;
    public static final int ConstraintSet_layout_constraintRight_creator = 7266;
    public static final int ConstraintSet_layout_constraintRight_toLeftOf = 7267;
    public static final int ConstraintSet_layout_constraintRight_toRightOf = 7268;
    public static final int ConstraintSet_layout_constraintStart_toEndOf = 7269;
    public static final int ConstraintSet_layout_constraintStart_toStartOf = 7270;
    public static final int ConstraintSet_layout_constraintTop_creator = 7271;
    public static final int ConstraintSet_layout_constraintTop_toBottomOf = 7272;
    public static final int ConstraintSet_layout_constraintTop_toTopOf = 7273;
    public static final int ConstraintSet_layout_constraintVertical_bias = 7274;
    public static final int ConstraintSet_layout_constraintVertical_chainStyle = 7275;
    public static final int ConstraintSet_layout_constraintVertical_weight = 7276;
    public static final int ConstraintSet_layout_constraintWidth_default = 7277;
    public static final int ConstraintSet_layout_constraintWidth_max = 7278;
    public static final int ConstraintSet_layout_constraintWidth_min = 7279;
    public static final int ConstraintSet_layout_constraintWidth_percent = 7280;
    public static final int ConstraintSet_layout_editor_absoluteX = 7281;
    public static final int ConstraintSet_layout_editor_absoluteY = 7282;
    public static final int ConstraintSet_layout_goneMarginBottom = 7283;
    public static final int ConstraintSet_layout_goneMarginEnd = 7284;
    public static final int ConstraintSet_layout_goneMarginLeft = 7285;
    public static final int ConstraintSet_layout_goneMarginRight = 7286;
    public static final int ConstraintSet_layout_goneMarginStart = 7287;
    public static final int ConstraintSet_layout_goneMarginTop = 7288;
    /**
     * The CoordinatorLayout keylines and statusBarBackground entries come before the nested Layout
     * group, which starts at 7291 with its android_ entry first.
     */
    public static final int CoordinatorLayout_keylines = 7289;
    public static final int CoordinatorLayout_statusBarBackground = 7290;
    public static final int CoordinatorLayout_Layout_android_layout_gravity = 7291;
    public static final int CoordinatorLayout_Layout_layout_anchor = 7292;
    public static final int CoordinatorLayout_Layout_layout_anchorGravity = 7293;
    public static final int CoordinatorLayout_Layout_layout_behavior = 7294;
    public static final int CoordinatorLayout_Layout_layout_dodgeInsetEdges = 7295;
    public static final int CoordinatorLayout_Layout_layout_insetEdge = 7296;
    public static final int CoordinatorLayout_Layout_layout_keyline = 7297;
    public static final int DrawerArrowToggle_arrowHeadLength = 7298;
    public static final int DrawerArrowToggle_arrowShaftLength = 7299;
    public static final int DrawerArrowToggle_barLength = 7300;
    public static final int DrawerArrowToggle_color = 7301;
    public static final int DrawerArrowToggle_drawableSize = 7302;
    public static final int DrawerArrowToggle_gapBetweenBars = 7303;
    public static final int DrawerArrowToggle_spinBars = 7304;
    public static final int DrawerArrowToggle_thickness = 7305;
    public static final int DropBoxHeader_dhDrawable1 = 7306;
    public static final int DropBoxHeader_dhDrawable2 = 7307;
    public static final int DropBoxHeader_dhDrawable3 = 7308;
    /**
     * elevation here (7309) and FloatingActionButton_elevation (7320) share an attribute name but
     * have separate values.
     */
    public static final int ExtendedFloatingActionButton_elevation = 7309;
    public static final int ExtendedFloatingActionButton_extendMotionSpec = 7310;
    public static final int ExtendedFloatingActionButton_hideMotionSpec = 7311;
    public static final int ExtendedFloatingActionButton_showMotionSpec = 7312;
    public static final int ExtendedFloatingActionButton_shrinkMotionSpec = 7313;
    /**
     * Behavior constants for the extended button (7314, 7315) are distinct from the plain button's
     * behavior_autoHide at 7333, despite sharing the name behavior_autoHide.
     */
    public static final int ExtendedFloatingActionButton_Behavior_Layout_behavior_autoHide = 7314;
    public static final int ExtendedFloatingActionButton_Behavior_Layout_behavior_autoShrink = 7315;
    public static final int FloatingActionButton_android_enabled = 7316;
    public static final int FloatingActionButton_backgroundTint = 7317;
    public static final int FloatingActionButton_backgroundTintMode = 7318;
    public static final int FloatingActionButton_borderWidth = 7319;
    public static final int FloatingActionButton_elevation = 7320;
    public static final int FloatingActionButton_ensureMinTouchTargetSize = 7321;
    public static final int FloatingActionButton_fabCustomSize = 7322;
    public static final int FloatingActionButton_fabSize = 7323;
    public static final int FloatingActionButton_hideMotionSpec = 7324;
    public static final int FloatingActionButton_hoveredFocusedTranslationZ = 7325;
    public static final int FloatingActionButton_maxImageSize = 7326;
    public static final int FloatingActionButton_pressedTranslationZ = 7327;
    /**
     * rippleColor appears under both Chip (7061) and FloatingActionButton (7328). Each name must
     * be read with its own prefix.
     */
    public static final int FloatingActionButton_rippleColor = 7328;
    public static final int FloatingActionButton_shapeAppearance = 7329;
    public static final int FloatingActionButton_shapeAppearanceOverlay = 7330;
    public static final int FloatingActionButton_showMotionSpec = 7331;
    public static final int FloatingActionButton_useCompatPadding = 7332;
    public static final int FloatingActionButton_Behavior_Layout_behavior_autoHide = 7333;
    public static final int FlowLayout_debugDraw = 7334;
    public static final int FlowLayout_horizontalSpacing = 7335;
    public static final int FlowLayout_itemSpacing = 7336;
    public static final int FlowLayout_lineSpacing = 7337;
    public static final int FlowLayout_orientation = 7338;
    public static final int FlowLayout_verticalSpacing = 7339;
    /**
     * The FlowLayout_LayoutParams entries reuse horizontalSpacing and verticalSpacing with a
     * layout_ prefix. They are separate constants (7340, 7342) from the FlowLayout ones (7335,
     * 7339).
     */
    public static final int FlowLayout_LayoutParams_layout_horizontalSpacing = 7340;
    public static final int FlowLayout_LayoutParams_layout_newLine = 7341;
    public static final int FlowLayout_LayoutParams_layout_verticalSpacing = 7342;
    /**
     * FontFamily shows only fontProviderAuthority at 7343. The next value used is 7350, so 7344
     * through 7349 are held by no field in this class.
     */
    public static final int FontFamily_fontProviderAuthority = 7343;
    /**
     * As in the groups above, the android_ font entries come first, at 7350 through 7354. Their
     * unprefixed counterparts follow alphabetically at 7355 through 7359, each under its own
     * value.
     */
    public static final int FontFamilyFont_android_font = 7350;
    public static final int FontFamilyFont_android_fontWeight = 7351;
    public static final int FontFamilyFont_android_fontStyle = 7352;
    public static final int FontFamilyFont_android_ttcIndex = 7353;
    public static final int FontFamilyFont_android_fontVariationSettings = 7354;
    public static final int FontFamilyFont_font = 7355;
    public static final int FontFamilyFont_fontStyle = 7356;
    public static final int FontFamilyFont_fontVariationSettings = 7357;
    public static final int FontFamilyFont_fontWeight = 7358;
    public static final int FontFamilyFont_ttcIndex = 7359;
  }
}
