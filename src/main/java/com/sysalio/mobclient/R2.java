/*
 * Declares only int constants, sorted into static nested classes named after resource kinds such
 * as anim, attr, color, id, layout, string, style and styleable, and read by qualified name, for
 * example R2.layout.activity_main. There are no methods and no mutable state, so no call order or
 * sharing rules apply. Every field is a constant variable, so javac copies its number into each
 * class that reads it, and a number changed here reaches those classes only when they are
 * recompiled. Within most classes the numbers rise by one in name order, with exceptions noted
 * where they occur. The classes' ranges follow their names alphabetically, from anim at 1 up to
 * styleable.
 */
package com.sysalio.mobclient;

/**
 * Resource identifiers; the nested styleable holder lists custom view attributes.
 */
public final class R2 {
    /**
     * Holds numbers for attribute entries, grouped by the prefix before the entry name (Chip_,
     * Toolbar_, TextInputLayout_ and so on), and each group takes a run of consecutive values. The
     * values shown run from 7041 to 7943 (0x1f07), above every value in style, which ends at 6553.
     * Because the fields are constant expressions, they can be used as switch case labels and as
     * annotation element values, which a plain static field could not be.
     */
    public static final class styleable {
    /**
     * The Chip_ group runs from 7041 to 7066 with no break, 26 values in name order; the group
     * after it starts at 7074.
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
     * The seven CircularProgressView_ values, 7074 to 7080, follow the names alphabetically, so
     * backColor is the lowest and progress the highest.
     */
    public static final int CircularProgressView_backColor = 7074;
    public static final int CircularProgressView_backWidth = 7075;
    public static final int CircularProgressView_progColor = 7076;
    public static final int CircularProgressView_progFirstColor = 7077;
    public static final int CircularProgressView_progStartColor = 7078;
    public static final int CircularProgressView_progWidth = 7079;
    public static final int CircularProgressView_progress = 7080;
    /**
     * ClassicsFooter_ takes 7081 to 7098 (18 values) and ClassicsHeader_ continues at 7099. The
     * two groups share suffixes such as srlAccentColor, but each pair gets its own number (7081
     * here, 7099 in the header), so a value identifies the group and the entry together, never the
     * suffix alone.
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
     * The header group has entries the footer lacks, such as srlEnableLastTime, so the same suffix
     * sits at a different offset: srlFinishDuration is 8 past the group's start in the footer
     * (7089 - 7081) and 9 past it here (7108 - 7099). Never compute one group's value from another
     * group's layout.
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
    /**
     * CollapsingToolbarLayout_ runs from 7121 to 7137, and the CollapsingToolbarLayout_Layout_
     * entries follow at once at 7138 and 7139, so a longer group name that extends a shorter one
     * is numbered right after it.
     */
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
    public static final int CollapsingToolbarLayout_Layout_layout_collapseMode = 7138;
    public static final int CollapsingToolbarLayout_Layout_layout_collapseParallaxMultiplier = 7139;
    /**
     * Within this group android_color (7140) comes before android_alpha (7141), although alpha
     * sorts first by name. The numbers, not the alphabet, fix the order here, so keep each value
     * with its own name when moving lines.
     */
    public static final int ColorStateListItem_android_color = 7140;
    public static final int ColorStateListItem_android_alpha = 7141;
    public static final int ColorStateListItem_alpha = 7142;
    /**
     * The android_-prefixed entry takes the group's lowest value, 7143, before buttonCompat at
     * 7144. The same holds in the other groups below that contain android_ entries.
     */
    public static final int CompoundButton_android_button = 7143;
    public static final int CompoundButton_buttonCompat = 7144;
    public static final int CompoundButton_buttonTint = 7145;
    public static final int CompoundButton_buttonTintMode = 7146;
    /**
     * ConstraintLayout_Layout_ spans 7147 to 7206, which is 60 values. The five android_ entries
     * take 7147 to 7151 in the order orientation, maxWidth, maxHeight, minWidth, minHeight, and
     * name order resumes with barrierAllowsGoneWidgets at 7152.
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
    /**
     * Each _creator entry sits in name order beside its siblings. For example,
     * constraintBaseline_creator is 7159 and constraintBaseline_toBaselineOf is 7160, one higher.
     */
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
    /**
     * The layout_editor_ entries (7198, 7199) are numbered in the same name order as the rest,
     * between layout_constraintWidth_percent (7197) and layout_goneMarginBottom (7200).
     */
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
     * The placeholder entries continue directly after layout_optimizationLevel (7206), at 7207 and
     * 7208.
     */
    public static final int ConstraintLayout_placeholder_content = 7207;
    public static final int ConstraintLayout_placeholder_emptyVisibility = 7208;
    /**
     * ConstraintSet_ spans 7209 to 7288, which is 80 values. Its 27 android_ entries take 7209 to
     * 7235 in an order that is not alphabetical (orientation, id, visibility, layout_width and so
     * on), and name order resumes with barrierAllowsGoneWidgets at 7236.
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
     * Many suffixes here repeat those of ConstraintLayout_Layout_ with other numbers. The gap is
     * 84 for the first three (barrierDirection: 7237 - 7153) but 83 from constraint_referenced_ids
     * on (7239 - 7156), because the Layout group has constraintSet at 7155 with no match here. A
     * fixed offset between the two groups does not exist.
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
     * CoordinatorLayout_ holds 7289 and 7290, and its _Layout_ group follows from 7291 to 7297,
     * with android_layout_gravity first.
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
    /**
     * The eight DrawerArrowToggle_ values, 7298 to 7305, follow the names alphabetically.
     */
    public static final int DrawerArrowToggle_arrowHeadLength = 7298;
    public static final int DrawerArrowToggle_arrowShaftLength = 7299;
    public static final int DrawerArrowToggle_barLength = 7300;
    public static final int DrawerArrowToggle_color = 7301;
    public static final int DrawerArrowToggle_drawableSize = 7302;
    public static final int DrawerArrowToggle_gapBetweenBars = 7303;
    public static final int DrawerArrowToggle_spinBars = 7304;
    public static final int DrawerArrowToggle_thickness = 7305;
    /**
     * The digits 1, 2 and 3 at the end of these names line up with 7306, 7307 and 7308 only
     * because they are consecutive in name order.
     */
    public static final int DropBoxHeader_dhDrawable1 = 7306;
    public static final int DropBoxHeader_dhDrawable2 = 7307;
    public static final int DropBoxHeader_dhDrawable3 = 7308;
    /**
     * ExtendedFloatingActionButton_ takes 7309 to 7313, and its Behavior_Layout_ entries follow at
     * 7314 and 7315.
     */
    public static final int ExtendedFloatingActionButton_elevation = 7309;
    public static final int ExtendedFloatingActionButton_extendMotionSpec = 7310;
    public static final int ExtendedFloatingActionButton_hideMotionSpec = 7311;
    public static final int ExtendedFloatingActionButton_showMotionSpec = 7312;
    public static final int ExtendedFloatingActionButton_shrinkMotionSpec = 7313;
    public static final int ExtendedFloatingActionButton_Behavior_Layout_behavior_autoHide = 7314;
    public static final int ExtendedFloatingActionButton_Behavior_Layout_behavior_autoShrink = 7315;
    /**
     * FloatingActionButton_ takes 7316 to 7332, 17 values with android_enabled lowest. Its
     * Behavior_Layout_behavior_autoHide at 7333 shares a suffix with the extended button's entry
     * at 7314 but not its value.
     */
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
    public static final int FloatingActionButton_rippleColor = 7328;
    public static final int FloatingActionButton_shapeAppearance = 7329;
    public static final int FloatingActionButton_shapeAppearanceOverlay = 7330;
    public static final int FloatingActionButton_showMotionSpec = 7331;
    public static final int FloatingActionButton_useCompatPadding = 7332;
    public static final int FloatingActionButton_Behavior_Layout_behavior_autoHide = 7333;
    /**
     * FlowLayout_ takes 7334 to 7339, and FlowLayout_LayoutParams_ continues at 7340 to 7342.
     */
    public static final int FlowLayout_debugDraw = 7334;
    public static final int FlowLayout_horizontalSpacing = 7335;
    public static final int FlowLayout_itemSpacing = 7336;
    public static final int FlowLayout_lineSpacing = 7337;
    public static final int FlowLayout_orientation = 7338;
    public static final int FlowLayout_verticalSpacing = 7339;
    public static final int FlowLayout_LayoutParams_layout_horizontalSpacing = 7340;
    public static final int FlowLayout_LayoutParams_layout_newLine = 7341;
    public static final int FlowLayout_LayoutParams_layout_verticalSpacing = 7342;
    /**
     * FontFamily_ entries are numbered before FontFamilyFont_ entries, which start at 7350.
     */
    public static final int FontFamily_fontProviderAuthority = 7343;
    /**
     * The five android_ entries, 7350 to 7354, come in the order font, fontWeight, fontStyle,
     * ttcIndex, fontVariationSettings. The same five names without the prefix follow
     * alphabetically at 7355 to 7359. Each prefixed and unprefixed pair is two entries:
     * android_fontWeight is 7351, while fontWeight is 7358.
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
        /**
         * From here the values are written in eight-digit hex. 0x00001e0c is 7692, so this run
         * lies above 7359 on the previous line. The leading zeros after 0x are padding only and do
         * not change the value.
         */
        public static final int SmartRefreshLayout_srlEnableScrollContentWhenLoaded = 0x00001e0c;
        /**
         * The SmartRefreshLayout_ entries shown rise one at a time to 0x1e1b (7707) and keep name
         * order.
         */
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
         * actionTextColorAlpha is listed first but numbered 0x1e22 (7714), one above
         * android_maxWidth at 0x1e21 (7713) on the next line. The source lists names
         * alphabetically while the numbers put android_ entries first.
         */
        public static final int SnackbarLayout_actionTextColorAlpha = 0x00001e22;
        public static final int SnackbarLayout_android_maxWidth = 0x00001e21;
        public static final int SnackbarLayout_animationMode = 0x00001e23;
        public static final int SnackbarLayout_backgroundOverlayColorAlpha = 0x00001e24;
        public static final int SnackbarLayout_backgroundTint = 0x00001e25;
        public static final int SnackbarLayout_backgroundTintMode = 0x00001e26;
        public static final int SnackbarLayout_elevation = 0x00001e27;
        public static final int SnackbarLayout_maxActionInlineWidth = 0x00001e28;
        /**
         * The Snackbar_ entries, 0x1e1e to 0x1e20 (7710 to 7712), are numbered before every
         * SnackbarLayout_ entry, although they are listed after them.
         */
        public static final int Snackbar_snackbarButtonStyle = 0x00001e1e;
        public static final int Snackbar_snackbarStyle = 0x00001e1f;
        public static final int Snackbar_snackbarTextViewStyle = 0x00001e20;
        /**
         * android_entries (0x1e29) has the lowest number in this group. android_dropDownWidth is
         * listed first but is fourth at 0x1e2c, and popupTheme is last at 0x1e2d.
         */
        public static final int Spinner_android_dropDownWidth = 0x00001e2c;
        public static final int Spinner_android_entries = 0x00001e29;
        public static final int Spinner_android_popupBackground = 0x00001e2a;
        public static final int Spinner_android_prompt = 0x00001e2b;
        public static final int Spinner_popupTheme = 0x00001e2d;
        /**
         * StateListDrawableItem_android_drawable is listed first but is numbered 0x1e34, after all
         * six StateListDrawable_ entries (0x1e2e to 0x1e33). As with Snackbar_ and
         * SnackbarLayout_, the shorter group name takes the lower numbers.
         */
        public static final int StateListDrawableItem_android_drawable = 0x00001e34;
        public static final int StateListDrawable_android_constantSize = 0x00001e31;
        /**
         * Among the StateListDrawable_ entries, dither (0x1e2e), visible (0x1e2f), variablePadding
         * (0x1e30) and constantSize (0x1e31) are numbered in an order unrelated to the
         * alphabetical listing.
         */
        public static final int StateListDrawable_android_dither = 0x00001e2e;
        public static final int StateListDrawable_android_enterFadeDuration = 0x00001e32;
        public static final int StateListDrawable_android_exitFadeDuration = 0x00001e33;
        public static final int StateListDrawable_android_variablePadding = 0x00001e30;
        public static final int StateListDrawable_android_visible = 0x00001e2f;
        /**
         * The StoreHouseHeader_ values rise from 0x1e35 to 0x1e38 in name order.
         */
        public static final int StoreHouseHeader_shhDropHeight = 0x00001e35;
        public static final int StoreHouseHeader_shhEnableFadeAnimation = 0x00001e36;
        public static final int StoreHouseHeader_shhLineWidth = 0x00001e37;
        public static final int StoreHouseHeader_shhText = 0x00001e38;
        /**
         * SwipeMenuLayout_ takes six consecutive values, 0x1e39 to 0x1e3e, in name order.
         */
        public static final int SwipeMenuLayout_contentViewId = 0x00001e39;
        public static final int SwipeMenuLayout_ios = 0x00001e3a;
        public static final int SwipeMenuLayout_leftSwipe = 0x00001e3b;
        public static final int SwipeMenuLayout_leftViewId = 0x00001e3c;
        public static final int SwipeMenuLayout_rightViewId = 0x00001e3d;
        public static final int SwipeMenuLayout_swipeEnable = 0x00001e3e;
        /**
         * android_textOff is listed first but is 0x1e40, one above android_textOn (0x1e3f).
         * android_thumb is 0x1e41, and the unprefixed entries run alphabetically from 0x1e42 to
         * 0x1e4c, giving 14 values in all.
         */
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
        /**
         * The three TabItem_ android_ entries happen to be both alphabetical and consecutive,
         * 0x1e4e to 0x1e50.
         */
        public static final int TabItem_android_icon = 0x00001e4e;
        public static final int TabItem_android_layout = 0x00001e4f;
        public static final int TabItem_android_text = 0x00001e50;
        /**
         * TabLayout_ spans 0x1e51 to 0x1e69, which is 25 values in name order. TabLayout_tabMode
         * is 0x1e5f (7775), while attr.tabMode is 867 and id.tabMode is 4226: the same suffix
         * holds three unrelated numbers.
         */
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
        /**
         * This single entry is 0x1e6a, which is 7786.
         */
        public static final int TaurusHeader_thPrimaryColor = 0x00001e6a;
        /**
         * TextAppearance_ spans 0x1e6b to 0x1e7a. The 12 android_ entries take 0x1e6b to 0x1e76 in
         * the order textSize, typeface, textStyle, textColor, textColorHint, textColorLink, the
         * four shadow entries, fontFamily and textFontWeight. That is why android_fontFamily,
         * listed first, is 0x1e75.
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
        /**
         * The unprefixed TextAppearance_ entries continue in name order after the android_ block,
         * from fontFamily at 0x1e77 to textLocale at 0x1e7a.
         */
        public static final int TextAppearance_fontFamily = 0x00001e77;
        public static final int TextAppearance_fontVariationSettings = 0x00001e78;
        public static final int TextAppearance_textAllCaps = 0x00001e79;
        public static final int TextAppearance_textLocale = 0x00001e7a;
        public static final int TextInputEditText_textInputLayoutFocusedRectEnabled = 0x00001e7b;
        /**
         * TextInputLayout_ spans 0x1e7c to 0x1eb9, which is 62 values. Its android_ entries are
         * enabled (0x1e7c), textColorHint (0x1e7d) and hint (0x1e7e), so hint is listed before
         * textColorHint but numbered after it.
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
        /**
         * The endIcon entries take 0x1e90 to 0x1e95 in name order, just as the startIcon entries
         * further down take 0x1eb2 to 0x1eb6.
         */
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
        /**
         * passwordToggleContentDescription here is 0x1ea5 (7845), while
         * attr.passwordToggleContentDescription is 614. A styleable number and the attr number
         * with the same suffix cannot stand in for each other.
         */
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
        /**
         * The ThemeEnforcement_ android_ entry takes the group's first value, 0x1eba, ahead of the
         * two enforce entries.
         */
        public static final int ThemeEnforcement_android_textAppearance = 0x00001eba;
        public static final int ThemeEnforcement_enforceMaterialTheme = 0x00001ebb;
        public static final int ThemeEnforcement_enforceTextAppearance = 0x00001ebc;
        /**
         * Toolbar_ spans 0x1ebd to 0x1eda, which is 30 values. The two android_ entries come
         * first, and name order runs from buttonGravity (0x1ebf) on.
         */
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
         * The listed order differs from the numeric order here. The numbers run
         * android_textAppearance 0x1edb, padding 0x1edc, layout_margin 0x1edd, minWidth 0x1ede,
         * minHeight 0x1edf, text 0x1ee0, and then backgroundTint 0x1ee1.
         */
        public static final int Tooltip_android_layout_margin = 0x00001edd;
        public static final int Tooltip_android_minHeight = 0x00001edf;
        public static final int Tooltip_android_minWidth = 0x00001ede;
        public static final int Tooltip_android_padding = 0x00001edc;
        public static final int Tooltip_android_text = 0x00001ee0;
        public static final int Tooltip_android_textAppearance = 0x00001edb;
        public static final int Tooltip_backgroundTint = 0x00001ee1;
        /**
         * The six TwoLevelHeader_ values, 0x1ee2 to 0x1ee7, follow the names alphabetically. Use
         * the names as spelled, since any lookup by name must match them exactly.
         */
        public static final int TwoLevelHeader_srlEnablePullToCloseTwoLevel = 0x00001ee2;
        public static final int TwoLevelHeader_srlEnableTwoLevel = 0x00001ee3;
        public static final int TwoLevelHeader_srlFloorDuration = 0x00001ee4;
        public static final int TwoLevelHeader_srlFloorRage = 0x00001ee5;
        public static final int TwoLevelHeader_srlMaxRage = 0x00001ee6;
        public static final int TwoLevelHeader_srlRefreshRage = 0x00001ee7;
        /**
         * ViewBackgroundHelper_ entries are 0x1eed to 0x1eef, which places them after the five
         * View_ entries (0x1ee8 to 0x1eec) that are listed below them.
         */
        public static final int ViewBackgroundHelper_android_background = 0x00001eed;
        public static final int ViewBackgroundHelper_backgroundTint = 0x00001eee;
        public static final int ViewBackgroundHelper_backgroundTintMode = 0x00001eef;
        /**
         * The ViewPager2_ entry is 0x1ef0, directly after the last ViewBackgroundHelper_ value.
         */
        public static final int ViewPager2_android_orientation = 0x00001ef0;
        /**
         * In ViewStubCompat_, android_layout (0x1ef2) is numbered before android_inflatedId
         * (0x1ef3), the reverse of the listing.
         */
        public static final int ViewStubCompat_android_id = 0x00001ef1;
        public static final int ViewStubCompat_android_inflatedId = 0x00001ef3;
        public static final int ViewStubCompat_android_layout = 0x00001ef2;
        /**
         * In View_, android_theme (0x1ee8) is numbered before android_focusable (0x1ee9), and the
         * unprefixed paddingEnd, paddingStart and theme follow at 0x1eea to 0x1eec.
         */
        public static final int View_android_focusable = 0x00001ee9;
        public static final int View_android_theme = 0x00001ee8;
        public static final int View_paddingEnd = 0x00001eea;
        public static final int View_paddingStart = 0x00001eeb;
        public static final int View_theme = 0x00001eec;
        /**
         * The four WaveSwipeHeader_ values, 0x1ef4 to 0x1ef7, are the last among the groups whose
         * names start with an uppercase letter. WaveSwipeHeader_wshAccentColor is 0x1ef4 (7924),
         * against 988 for attr.wshAccentColor.
         */
        public static final int WaveSwipeHeader_wshAccentColor = 0x00001ef4;
        public static final int WaveSwipeHeader_wshPrimaryColor = 0x00001ef5;
        public static final int WaveSwipeHeader_wshShadowColor = 0x00001ef6;
        public static final int WaveSwipeHeader_wshShadowRadius = 0x00001ef7;
        /**
         * Groups whose names begin with a lowercase letter take the highest numbers, from 0x1ef8.
         * In character order every lowercase letter comes after every uppercase one, so they
         * follow WaveSwipeHeader_.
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
        /**
         * 0x1f07 is 7943, the highest value shown in this class and in the whole file.
         */
        public static final int ucrop_UCropView_ucrop_show_oval_crop_frame = 0x00001f07;
    }
    /**
     * Holds numbers for named styles, one entry per field with no group structure. They run
     * without a break from 0x1718 (5912), one past the last string value 0x1717 (5911), up to
     * 6553. Names with a shared prefix are not always numbered in the order they are listed, as
     * the notes below show.
     */
    public static final class style {
        public static final int ActivityTranslucent = 0x00001718;
        public static final int AlertDialog = 0x00001719;
        public static final int AlertDialog_AppCompat = 0x0000171a;
        public static final int AlertDialog_AppCompat_Light = 0x0000171b;
        /**
         * The first entries climb in single steps from 0x1718, so AndroidThemeColorAccentYellow is
         * 0x171c (5916).
         */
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
         * AppThemeLeftRight is 0x1728, but AppTheme_NoActionBar and
         * AppTheme_TabLayout_TextAppearance, listed two and three lines below, are 0x1726 and
         * 0x1727. Entries with an underscore after a shared prefix are numbered ahead of those
         * that run straight on.
         */
        public static final int AppThemeLeftRight = 0x00001728;
        public static final int AppThemeLeftRight1 = 0x00001729;
        public static final int AppTheme_NoActionBar = 0x00001726;
        public static final int AppTheme_TabLayout_TextAppearance = 0x00001727;
        /**
         * BaseNoActionBarTheme is listed among the 0x17xx Base_ entries but is 0x1803. Its value
         * lies between Base_Widget_MaterialComponents_TextView (0x1802) and CardView (0x1804), far
         * further down.
         */
        public static final int BaseNoActionBarTheme = 0x00001803;
        public static final int Base_AlertDialog_AppCompat = 0x0000172a;
        public static final int Base_AlertDialog_AppCompat_Light = 0x0000172b;
        public static final int Base_Animation_AppCompat_Dialog = 0x0000172c;
        public static final int Base_Animation_AppCompat_DropDownUp = 0x0000172d;
        public static final int Base_Animation_AppCompat_Tooltip = 0x0000172e;
        public static final int Base_CardView = 0x0000172f;
        /**
         * Base_DialogWindowTitleBackground_AppCompat (0x1731) is listed before
         * Base_DialogWindowTitle_AppCompat (0x1730), though its value is higher.
         */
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

        /**
         * From here the literals drop the leading zeros. 0x1765 is 5989, one above 0x00001764
         * (5988) on the line before, so the numbering runs on unchanged.
         */
        public static final int Base_TextAppearance_MaterialComponents_Subtitle2 = 0x1765;

        public static final int Base_TextAppearance_Widget_AppCompat_ExpandedMenu_Item = 0x1766;

        public static final int Base_TextAppearance_Widget_AppCompat_Toolbar_Subtitle = 0x1767;

        public static final int Base_TextAppearance_Widget_AppCompat_Toolbar_Title = 0x1768;

        /**
         * The Base_ThemeOverlay_ entries, 0x178b to 0x1796, are listed before the Base_Theme_
         * entries. Their values, however, come after every Base_Theme_ value (0x1769 to 0x178a).
         */
        public static final int Base_ThemeOverlay_AppCompat = 0x178b;

        public static final int Base_ThemeOverlay_AppCompat_ActionBar = 0x178c;

        public static final int Base_ThemeOverlay_AppCompat_Dark = 0x178d;

        public static final int Base_ThemeOverlay_AppCompat_Dark_ActionBar = 0x178e;

        public static final int Base_ThemeOverlay_AppCompat_Dialog = 0x178f;

        public static final int Base_ThemeOverlay_AppCompat_Dialog_Alert = 0x1790;

        public static final int Base_ThemeOverlay_AppCompat_Light = 0x1791;

        public static final int Base_ThemeOverlay_MaterialComponents_Dialog = 0x1792;

        public static final int Base_ThemeOverlay_MaterialComponents_Dialog_Alert = 0x1793;

        public static final int Base_ThemeOverlay_MaterialComponents_Dialog_Alert_Framework = 0x1794;

        public static final int Base_ThemeOverlay_MaterialComponents_Light_Dialog_Alert_Framework = 0x1795;

        public static final int Base_ThemeOverlay_MaterialComponents_MaterialAlertDialog = 0x1796;

        public static final int Base_Theme_AppCompat = 0x1769;

        public static final int Base_Theme_AppCompat_CompactMenu = 0x176a;

        public static final int Base_Theme_AppCompat_Dialog = 0x176b;

        /**
         * Base_Theme_AppCompat_DialogWhenLarge is 0x176f, numbered after Dialog_Alert (0x176c),
         * Dialog_FixedSize (0x176d) and Dialog_MinWidth (0x176e), although it is listed before
         * them.
         */
        public static final int Base_Theme_AppCompat_DialogWhenLarge = 0x176f;

        public static final int Base_Theme_AppCompat_Dialog_Alert = 0x176c;

        public static final int Base_Theme_AppCompat_Dialog_FixedSize = 0x176d;

        public static final int Base_Theme_AppCompat_Dialog_MinWidth = 0x176e;

        public static final int Base_Theme_AppCompat_Light = 0x1770;

        public static final int Base_Theme_AppCompat_Light_DarkActionBar = 0x1771;

        public static final int Base_Theme_AppCompat_Light_Dialog = 0x1772;

        /**
         * The same pattern repeats for the Light variants: DialogWhenLarge is 0x1776, after
         * Light_Dialog_MinWidth at 0x1775.
         */
        public static final int Base_Theme_AppCompat_Light_DialogWhenLarge = 0x1776;

        public static final int Base_Theme_AppCompat_Light_Dialog_Alert = 0x1773;

        public static final int Base_Theme_AppCompat_Light_Dialog_FixedSize = 0x1774;

        public static final int Base_Theme_AppCompat_Light_Dialog_MinWidth = 0x1775;

        public static final int Base_Theme_MaterialComponents = 0x1777;

        public static final int Base_Theme_MaterialComponents_Bridge = 0x1778;

        public static final int Base_Theme_MaterialComponents_CompactMenu = 0x1779;

        public static final int Base_Theme_MaterialComponents_Dialog = 0x177a;

        /**
         * Base_Theme_MaterialComponents_DialogWhenLarge is 0x177f, numbered after the four Dialog_
         * variants at 0x177b to 0x177e.
         */
        public static final int Base_Theme_MaterialComponents_DialogWhenLarge = 0x177f;

        public static final int Base_Theme_MaterialComponents_Dialog_Alert = 0x177b;

        public static final int Base_Theme_MaterialComponents_Dialog_Bridge = 0x177c;

        public static final int Base_Theme_MaterialComponents_Dialog_FixedSize = 0x177d;

        public static final int Base_Theme_MaterialComponents_Dialog_MinWidth = 0x177e;

        public static final int Base_Theme_MaterialComponents_Light = 0x1780;

        public static final int Base_Theme_MaterialComponents_Light_Bridge = 0x1781;

        public static final int Base_Theme_MaterialComponents_Light_DarkActionBar = 0x1782;

        public static final int Base_Theme_MaterialComponents_Light_DarkActionBar_Bridge = 0x1783;

        public static final int Base_Theme_MaterialComponents_Light_Dialog = 0x1784;

        public static final int Base_Theme_MaterialComponents_Light_DialogWhenLarge = 0x1789;

        public static final int Base_Theme_MaterialComponents_Light_Dialog_Alert = 0x1785;

        public static final int Base_Theme_MaterialComponents_Light_Dialog_Bridge = 0x1786;

        public static final int Base_Theme_MaterialComponents_Light_Dialog_FixedSize = 0x1787;

        public static final int Base_Theme_MaterialComponents_Light_Dialog_MinWidth = 0x1788;

        /**
         * Base_Theme_NoActionBar is 0x178a, the last Base_Theme_ value, and the Base_ThemeOverlay_
         * run resumes above it at 0x178b.
         */
        public static final int Base_Theme_NoActionBar = 0x178a;

        /**
         * Base_V14_ThemeOverlay_ entries (0x17a0 to 0x17a2) are numbered after all Base_V14_Theme_
         * entries (0x1797 to 0x179f).
         */
        public static final int Base_V14_ThemeOverlay_MaterialComponents_Dialog = 0x17a0;

        public static final int Base_V14_ThemeOverlay_MaterialComponents_Dialog_Alert = 0x17a1;

        public static final int Base_V14_ThemeOverlay_MaterialComponents_MaterialAlertDialog = 0x17a2;

        public static final int Base_V14_Theme_MaterialComponents = 0x1797;

        public static final int Base_V14_Theme_MaterialComponents_Bridge = 0x1798;

        public static final int Base_V14_Theme_MaterialComponents_Dialog = 0x1799;

        public static final int Base_V14_Theme_MaterialComponents_Dialog_Bridge = 0x179a;

        public static final int Base_V14_Theme_MaterialComponents_Light = 0x179b;

        public static final int Base_V14_Theme_MaterialComponents_Light_Bridge = 0x179c;

        public static final int Base_V14_Theme_MaterialComponents_Light_DarkActionBar_Bridge = 0x179d;

        public static final int Base_V14_Theme_MaterialComponents_Light_Dialog = 0x179e;

        public static final int Base_V14_Theme_MaterialComponents_Light_Dialog_Bridge = 0x179f;

        /**
         * Base_V21_ThemeOverlay_AppCompat_Dialog is 0x17ab, after the eight Base_V21_Theme_
         * entries at 0x17a3 to 0x17aa.
         */
        public static final int Base_V21_ThemeOverlay_AppCompat_Dialog = 0x17ab;

        public static final int Base_V21_Theme_AppCompat = 0x17a3;

        public static final int Base_V21_Theme_AppCompat_Dialog = 0x17a4;

        public static final int Base_V21_Theme_AppCompat_Light = 0x17a5;

        public static final int Base_V21_Theme_AppCompat_Light_Dialog = 0x17a6;

        public static final int Base_V21_Theme_MaterialComponents = 0x17a7;

        public static final int Base_V21_Theme_MaterialComponents_Dialog = 0x17a8;

        public static final int Base_V21_Theme_MaterialComponents_Light = 0x17a9;

        public static final int Base_V21_Theme_MaterialComponents_Light_Dialog = 0x17aa;

        public static final int Base_V22_Theme_AppCompat = 0x17ac;

        public static final int Base_V22_Theme_AppCompat_Light = 0x17ad;

        public static final int Base_V23_Theme_AppCompat = 0x17ae;

        public static final int Base_V23_Theme_AppCompat_Light = 0x17af;

        public static final int Base_V26_Theme_AppCompat = 0x17b0;

        public static final int Base_V26_Theme_AppCompat_Light = 0x17b1;

        public static final int Base_V26_Widget_AppCompat_Toolbar = 0x17b2;

        /**
         * Base_V28_ is 0x17b3 and 0x17b4, and Base_V7_ follows at 0x17b5. The version digits are
         * compared as text, and the character '7' follows '2', so V7 is numbered after V28 rather
         * than before V14.
         */
        public static final int Base_V28_Theme_AppCompat = 0x17b3;

        public static final int Base_V28_Theme_AppCompat_Light = 0x17b4;

        /**
         * Base_V7_ThemeOverlay_AppCompat_Dialog is 0x17b9, after the four Base_V7_Theme_ entries
         * (0x17b5 to 0x17b8).
         */
        public static final int Base_V7_ThemeOverlay_AppCompat_Dialog = 0x17b9;

        public static final int Base_V7_Theme_AppCompat = 0x17b5;

        public static final int Base_V7_Theme_AppCompat_Dialog = 0x17b6;

        public static final int Base_V7_Theme_AppCompat_Light = 0x17b7;

        public static final int Base_V7_Theme_AppCompat_Light_Dialog = 0x17b8;

        public static final int Base_V7_Widget_AppCompat_AutoCompleteTextView = 0x17ba;

        public static final int Base_V7_Widget_AppCompat_EditText = 0x17bb;

        public static final int Base_V7_Widget_AppCompat_Toolbar = 0x17bc;

        public static final int Base_Widget_AppCompat_ActionBar = 0x17bd;

        public static final int Base_Widget_AppCompat_ActionBar_Solid = 0x17be;

        public static final int Base_Widget_AppCompat_ActionBar_TabBar = 0x17bf;

        public static final int Base_Widget_AppCompat_ActionBar_TabText = 0x17c0;

        public static final int Base_Widget_AppCompat_ActionBar_TabView = 0x17c1;

        public static final int Base_Widget_AppCompat_ActionButton = 0x17c2;

        public static final int Base_Widget_AppCompat_ActionButton_CloseMode = 0x17c3;

        public static final int Base_Widget_AppCompat_ActionButton_Overflow = 0x17c4;

        public static final int Base_Widget_AppCompat_ActionMode = 0x17c5;

        public static final int Base_Widget_AppCompat_ActivityChooserView = 0x17c6;

        public static final int Base_Widget_AppCompat_AutoCompleteTextView = 0x17c7;

        public static final int Base_Widget_AppCompat_Button = 0x17c8;

        /**
         * Base_Widget_AppCompat_ButtonBar is 0x17ce, numbered after every
         * Base_Widget_AppCompat_Button_ entry (0x17c8 to 0x17cd), although it is listed ahead of
         * most of them.
         */
        public static final int Base_Widget_AppCompat_ButtonBar = 0x17ce;

        public static final int Base_Widget_AppCompat_ButtonBar_AlertDialog = 0x17cf;

        public static final int Base_Widget_AppCompat_Button_Borderless = 0x17c9;

        public static final int Base_Widget_AppCompat_Button_Borderless_Colored = 0x17ca;

        public static final int Base_Widget_AppCompat_Button_ButtonBar_AlertDialog = 0x17cb;

        public static final int Base_Widget_AppCompat_Button_Colored = 0x17cc;

        public static final int Base_Widget_AppCompat_Button_Small = 0x17cd;

        public static final int Base_Widget_AppCompat_CompoundButton_CheckBox = 0x17d0;

        public static final int Base_Widget_AppCompat_CompoundButton_RadioButton = 0x17d1;

        public static final int Base_Widget_AppCompat_CompoundButton_Switch = 0x17d2;

        public static final int Base_Widget_AppCompat_DrawerArrowToggle = 0x17d3;

        public static final int Base_Widget_AppCompat_DrawerArrowToggle_Common = 0x17d4;

        public static final int Base_Widget_AppCompat_DropDownItem_Spinner = 0x17d5;

        public static final int Base_Widget_AppCompat_EditText = 0x17d6;

        public static final int Base_Widget_AppCompat_ImageButton = 0x17d7;

        public static final int Base_Widget_AppCompat_Light_ActionBar = 0x17d8;

        public static final int Base_Widget_AppCompat_Light_ActionBar_Solid = 0x17d9;

        public static final int Base_Widget_AppCompat_Light_ActionBar_TabBar = 0x17da;

        public static final int Base_Widget_AppCompat_Light_ActionBar_TabText = 0x17db;

        public static final int Base_Widget_AppCompat_Light_ActionBar_TabText_Inverse = 0x17dc;

        public static final int Base_Widget_AppCompat_Light_ActionBar_TabView = 0x17dd;

        public static final int Base_Widget_AppCompat_Light_PopupMenu = 0x17de;

        public static final int Base_Widget_AppCompat_Light_PopupMenu_Overflow = 0x17df;

        public static final int Base_Widget_AppCompat_ListMenuView = 0x17e0;

        public static final int Base_Widget_AppCompat_ListPopupWindow = 0x17e1;

        public static final int Base_Widget_AppCompat_ListView = 0x17e2;

        public static final int Base_Widget_AppCompat_ListView_DropDown = 0x17e3;

        public static final int Base_Widget_AppCompat_ListView_Menu = 0x17e4;

        public static final int Base_Widget_AppCompat_PopupMenu = 0x17e5;

        public static final int Base_Widget_AppCompat_PopupMenu_Overflow = 0x17e6;

        public static final int Base_Widget_AppCompat_PopupWindow = 0x17e7;

        public static final int Base_Widget_AppCompat_ProgressBar = 0x17e8;

        public static final int Base_Widget_AppCompat_ProgressBar_Horizontal = 0x17e9;

        public static final int Base_Widget_AppCompat_RatingBar = 0x17ea;

        public static final int Base_Widget_AppCompat_RatingBar_Indicator = 0x17eb;

        public static final int Base_Widget_AppCompat_RatingBar_Small = 0x17ec;

        public static final int Base_Widget_AppCompat_SearchView = 0x17ed;

        public static final int Base_Widget_AppCompat_SearchView_ActionBar = 0x17ee;

        public static final int Base_Widget_AppCompat_SeekBar = 0x17ef;

        public static final int Base_Widget_AppCompat_SeekBar_Discrete = 0x17f0;

        public static final int Base_Widget_AppCompat_Spinner = 0x17f1;

        public static final int Base_Widget_AppCompat_Spinner_Underlined = 0x17f2;

        public static final int Base_Widget_AppCompat_TextView = 0x17f3;

        public static final int Base_Widget_AppCompat_TextView_SpinnerItem = 0x17f4;

        public static final int Base_Widget_AppCompat_Toolbar = 0x17f5;

        public static final int Base_Widget_AppCompat_Toolbar_Button_Navigation = 0x17f6;

        /**
         * Base_Widget_Design_TabLayout is 0x17f7, and the remaining Base_Widget_ entries follow
         * one by one to 0x1802.
         */
        public static final int Base_Widget_Design_TabLayout = 0x17f7;

        public static final int Base_Widget_MaterialComponents_AutoCompleteTextView = 0x17f8;

        public static final int Base_Widget_MaterialComponents_CheckedTextView = 0x17f9;

        public static final int Base_Widget_MaterialComponents_Chip = 0x17fa;

        public static final int Base_Widget_MaterialComponents_PopupMenu = 0x17fb;

        public static final int Base_Widget_MaterialComponents_PopupMenu_ContextMenu = 0x17fc;

        public static final int Base_Widget_MaterialComponents_PopupMenu_ListPopupWindow = 0x17fd;

        public static final int Base_Widget_MaterialComponents_PopupMenu_Overflow = 0x17fe;

        public static final int Base_Widget_MaterialComponents_Slider = 0x17ff;

        public static final int Base_Widget_MaterialComponents_TextInputEditText = 0x1800;

        public static final int Base_Widget_MaterialComponents_TextInputLayout = 0x1801;

        public static final int Base_Widget_MaterialComponents_TextView = 0x1802;

        /**
         * CardView is 0x1804, one past BaseNoActionBarTheme (0x1803), which is listed much higher
         * up.
         */
        public static final int CardView = 0x1804;

        public static final int CardView_Dark = 0x1805;

        public static final int CardView_Light = 0x1806;

        public static final int DialogAnimation = 0x1807;

        public static final int DialogBottom = 0x1808;

        public static final int DialogTransparent = 0x1809;

        public static final int EasyPermissions = 0x180a;

        public static final int EasyPermissions_Transparent = 0x180b;

        public static final int EmptyTheme = 0x180c;

        public static final int MatchWrap = 0x180d;

        public static final int MaterialAlertDialog_MaterialComponents = 0x180e;

        public static final int MaterialAlertDialog_MaterialComponents_Body_Text = 0x180f;

        public static final int MaterialAlertDialog_MaterialComponents_Picker_Date_Calendar = 0x1810;

        public static final int MaterialAlertDialog_MaterialComponents_Picker_Date_Spinner = 0x1811;

        public static final int MaterialAlertDialog_MaterialComponents_Title_Icon = 0x1812;

        public static final int MaterialAlertDialog_MaterialComponents_Title_Icon_CenterStacked = 0x1813;

        public static final int MaterialAlertDialog_MaterialComponents_Title_Panel = 0x1814;

        public static final int MaterialAlertDialog_MaterialComponents_Title_Panel_CenterStacked = 0x1815;

        public static final int MaterialAlertDialog_MaterialComponents_Title_Text = 0x1816;

        public static final int MaterialAlertDialog_MaterialComponents_Title_Text_CenterStacked = 0x1817;

        public static final int MenuTextStyle = 0x1818;

        public static final int MyDialog = 0x1819;

        public static final int MyDialogStyleBottom = 0x181a;

        public static final int MyRadioButtonStyle = 0x181b;

        public static final int NoTitleBarTheme = 0x181c;

        public static final int NoTitleBarTheme1 = 0x181d;

        /**
         * The PictureTheme entries, 0x1822 to 0x1824, are listed before the Picture_Theme_ entries
         * but numbered after them (0x181e to 0x1821).
         */
        public static final int PictureThemeDialogFragmentAnim = 0x1822;

        public static final int PictureThemeDialogWindowStyle = 0x1823;

        public static final int PictureThemeWindowStyle = 0x1824;

        public static final int Picture_Theme_AlertDialog = 0x181e;

        public static final int Picture_Theme_Dialog = 0x181f;

        public static final int Picture_Theme_Dialog_AudioStyle = 0x1820;

        public static final int Picture_Theme_Translucent = 0x1821;

        public static final int Platform_AppCompat = 0x1825;

        public static final int Platform_AppCompat_Light = 0x1826;

        public static final int Platform_MaterialComponents = 0x1827;

        public static final int Platform_MaterialComponents_Dialog = 0x1828;

        public static final int Platform_MaterialComponents_Light = 0x1829;

        public static final int Platform_MaterialComponents_Light_Dialog = 0x182a;

        public static final int Platform_ThemeOverlay_AppCompat = 0x182b;

        public static final int Platform_ThemeOverlay_AppCompat_Dark = 0x182c;

        public static final int Platform_ThemeOverlay_AppCompat_Light = 0x182d;

        public static final int Platform_V21_AppCompat = 0x182e;

        public static final int Platform_V21_AppCompat_Light = 0x182f;

        public static final int Platform_V25_AppCompat = 0x1830;

        public static final int Platform_V25_AppCompat_Light = 0x1831;

        public static final int Platform_Widget_AppCompat_Spinner = 0x1832;

        public static final int PopupAnimation = 0x1833;

        public static final int RtlOverlay_DialogWindowTitle_AppCompat = 0x1834;

        public static final int RtlOverlay_Widget_AppCompat_ActionBar_TitleItem = 0x1835;

        public static final int RtlOverlay_Widget_AppCompat_DialogTitle_Icon = 0x1836;

        public static final int RtlOverlay_Widget_AppCompat_PopupMenuItem = 0x1837;

        public static final int RtlOverlay_Widget_AppCompat_PopupMenuItem_InternalGroup = 0x1838;

        public static final int RtlOverlay_Widget_AppCompat_PopupMenuItem_Shortcut = 0x1839;

        public static final int RtlOverlay_Widget_AppCompat_PopupMenuItem_SubmenuArrow = 0x183a;

        public static final int RtlOverlay_Widget_AppCompat_PopupMenuItem_Text = 0x183b;

        public static final int RtlOverlay_Widget_AppCompat_PopupMenuItem_Title = 0x183c;

        /**
         * SearchView_MagIcon is 0x1842, after the five Search_DropDown entries (0x183d to 0x1841)
         * listed below it.
         */
        public static final int RtlOverlay_Widget_AppCompat_SearchView_MagIcon = 0x1842;

        public static final int RtlOverlay_Widget_AppCompat_Search_DropDown = 0x183d;

        public static final int RtlOverlay_Widget_AppCompat_Search_DropDown_Icon1 = 0x183e;

        public static final int RtlOverlay_Widget_AppCompat_Search_DropDown_Icon2 = 0x183f;

        public static final int RtlOverlay_Widget_AppCompat_Search_DropDown_Query = 0x1840;

        public static final int RtlOverlay_Widget_AppCompat_Search_DropDown_Text = 0x1841;

        public static final int RtlUnderlay_Widget_AppCompat_ActionButton = 0x1843;

        public static final int RtlUnderlay_Widget_AppCompat_ActionButton_Overflow = 0x1844;

        /**
         * ShapeAppearanceOverlay entries start at 0x184b, after all ShapeAppearance_ entries
         * (0x1845 to 0x184a), although they are listed first.
         */
        public static final int ShapeAppearanceOverlay = 0x184b;

        public static final int ShapeAppearanceOverlay_BottomLeftDifferentCornerSize = 0x184c;

        public static final int ShapeAppearanceOverlay_BottomRightCut = 0x184d;

        public static final int ShapeAppearanceOverlay_Cut = 0x184e;

        public static final int ShapeAppearanceOverlay_DifferentCornerSize = 0x184f;

        public static final int ShapeAppearanceOverlay_MaterialComponents_BottomSheet = 0x1850;

        public static final int ShapeAppearanceOverlay_MaterialComponents_Chip = 0x1851;

        public static final int ShapeAppearanceOverlay_MaterialComponents_ExtendedFloatingActionButton = 0x1852;

        public static final int ShapeAppearanceOverlay_MaterialComponents_FloatingActionButton = 0x1853;

        public static final int ShapeAppearanceOverlay_MaterialComponents_MaterialCalendar_Day = 0x1854;

        public static final int ShapeAppearanceOverlay_MaterialComponents_MaterialCalendar_Window_Fullscreen = 0x1855;

        public static final int ShapeAppearanceOverlay_MaterialComponents_MaterialCalendar_Year = 0x1856;

        public static final int ShapeAppearanceOverlay_MaterialComponents_TextInputLayout_FilledBox = 0x1857;

        public static final int ShapeAppearanceOverlay_TopLeftCut = 0x1858;

        public static final int ShapeAppearanceOverlay_TopRightDifferentCornerSize = 0x1859;

        public static final int ShapeAppearance_MaterialComponents = 0x1845;

        public static final int ShapeAppearance_MaterialComponents_LargeComponent = 0x1846;

        public static final int ShapeAppearance_MaterialComponents_MediumComponent = 0x1847;

        public static final int ShapeAppearance_MaterialComponents_SmallComponent = 0x1848;

        public static final int ShapeAppearance_MaterialComponents_Test = 0x1849;

        public static final int ShapeAppearance_MaterialComponents_Tooltip = 0x184a;

        /**
         * The TestStyle and TestTheme entries are 0x185f to 0x1864, after the five Test_ entries
         * (0x185a to 0x185e) listed below them.
         */
        public static final int TestStyleWithLineHeight = 0x185f;

        public static final int TestStyleWithLineHeightAppearance = 0x1860;

        public static final int TestStyleWithThemeLineHeightAttribute = 0x1861;

        public static final int TestStyleWithoutLineHeight = 0x1862;

        public static final int TestThemeWithLineHeight = 0x1863;

        public static final int TestThemeWithLineHeightDisabled = 0x1864;

        public static final int Test_ShapeAppearanceOverlay_MaterialComponents_MaterialCalendar_Day = 0x185a;

        public static final int Test_Theme_MaterialComponents_MaterialCalendar = 0x185b;

        public static final int Test_Widget_MaterialComponents_MaterialCalendar = 0x185c;

        public static final int Test_Widget_MaterialComponents_MaterialCalendar_Day = 0x185d;

        public static final int Test_Widget_MaterialComponents_MaterialCalendar_Day_Selected = 0x185e;

        /**
         * TextAppearance_AppCompat is 0x1865, directly after the last
         * TestThemeWithLineHeightDisabled value, 0x1864.
         */
        public static final int TextAppearance_AppCompat = 0x1865;

        public static final int TextAppearance_AppCompat_Body1 = 0x1866;

        public static final int TextAppearance_AppCompat_Body2 = 0x1867;

        public static final int TextAppearance_AppCompat_Button = 0x1868;

        public static final int TextAppearance_AppCompat_Caption = 0x1869;

        public static final int TextAppearance_AppCompat_Display1 = 0x186a;

        public static final int TextAppearance_AppCompat_Display2 = 0x186b;

        public static final int TextAppearance_AppCompat_Display3 = 0x186c;

        public static final int TextAppearance_AppCompat_Display4 = 0x186d;

        public static final int TextAppearance_AppCompat_Headline = 0x186e;

        public static final int TextAppearance_AppCompat_Inverse = 0x186f;

        public static final int TextAppearance_AppCompat_Large = 0x1870;

        public static final int TextAppearance_AppCompat_Large_Inverse = 0x1871;

        public static final int TextAppearance_AppCompat_Light_SearchResult_Subtitle = 0x1872;

        public static final int TextAppearance_AppCompat_Light_SearchResult_Title = 0x1873;

        public static final int TextAppearance_AppCompat_Light_Widget_PopupMenu_Large = 0x1874;

        public static final int TextAppearance_AppCompat_Light_Widget_PopupMenu_Small = 0x1875;

        public static final int TextAppearance_AppCompat_Medium = 0x1876;

        public static final int TextAppearance_AppCompat_Medium_Inverse = 0x1877;

        public static final int TextAppearance_AppCompat_Menu = 0x1878;

        public static final int TextAppearance_AppCompat_SearchResult_Subtitle = 0x1879;

        public static final int TextAppearance_AppCompat_SearchResult_Title = 0x187a;

        public static final int TextAppearance_AppCompat_Small = 0x187b;

        public static final int TextAppearance_AppCompat_Small_Inverse = 0x187c;

        public static final int TextAppearance_AppCompat_Subhead = 0x187d;

        public static final int TextAppearance_AppCompat_Subhead_Inverse = 0x187e;

        public static final int TextAppearance_AppCompat_Title = 0x187f;

        public static final int TextAppearance_AppCompat_Title_Inverse = 0x1880;
		/**
		 * The literals switch from hex to decimal here: 6273 follows 0x1880 (6272) on the line
		 * above. When writing a decimal value, never add leading zeros, because Java reads a
		 * literal such as 06273 as octal.
		 */
		public static final int TextAppearance_AppCompat_Tooltip = 6273;

		public static final int TextAppearance_AppCompat_Widget_ActionBar_Menu = 6274;

		public static final int TextAppearance_AppCompat_Widget_ActionBar_Subtitle = 6275;

		public static final int TextAppearance_AppCompat_Widget_ActionBar_Subtitle_Inverse = 6276;

		public static final int TextAppearance_AppCompat_Widget_ActionBar_Title = 6277;

		public static final int TextAppearance_AppCompat_Widget_ActionBar_Title_Inverse = 6278;

		public static final int TextAppearance_AppCompat_Widget_ActionMode_Subtitle = 6279;

		public static final int TextAppearance_AppCompat_Widget_ActionMode_Subtitle_Inverse = 6280;

		public static final int TextAppearance_AppCompat_Widget_ActionMode_Title = 6281;

		public static final int TextAppearance_AppCompat_Widget_ActionMode_Title_Inverse = 6282;

		public static final int TextAppearance_AppCompat_Widget_Button = 6283;

		public static final int TextAppearance_AppCompat_Widget_Button_Borderless_Colored = 6284;

		public static final int TextAppearance_AppCompat_Widget_Button_Colored = 6285;

		public static final int TextAppearance_AppCompat_Widget_Button_Inverse = 6286;

		public static final int TextAppearance_AppCompat_Widget_DropDownItem = 6287;

		public static final int TextAppearance_AppCompat_Widget_PopupMenu_Header = 6288;

		public static final int TextAppearance_AppCompat_Widget_PopupMenu_Large = 6289;

		public static final int TextAppearance_AppCompat_Widget_PopupMenu_Small = 6290;

		public static final int TextAppearance_AppCompat_Widget_Switch = 6291;

		public static final int TextAppearance_AppCompat_Widget_TextView_SpinnerItem = 6292;

		/**
		 * The Compat_Notification entries, 6293 to 6297, follow straight after the last
		 * TextAppearance_AppCompat_Widget_ value, 6292.
		 */
		public static final int TextAppearance_Compat_Notification = 6293;

		public static final int TextAppearance_Compat_Notification_Info = 6294;

		public static final int TextAppearance_Compat_Notification_Line2 = 6295;

		public static final int TextAppearance_Compat_Notification_Time = 6296;

		public static final int TextAppearance_Compat_Notification_Title = 6297;

		public static final int TextAppearance_Design_CollapsingToolbar_Expanded = 6298;

		public static final int TextAppearance_Design_Counter = 6299;

		public static final int TextAppearance_Design_Counter_Overflow = 6300;

		public static final int TextAppearance_Design_Error = 6301;

		public static final int TextAppearance_Design_HelperText = 6302;

		public static final int TextAppearance_Design_Hint = 6303;

		public static final int TextAppearance_Design_Placeholder = 6304;

		public static final int TextAppearance_Design_Prefix = 6305;

		public static final int TextAppearance_Design_Snackbar_Message = 6306;

		public static final int TextAppearance_Design_Suffix = 6307;

		public static final int TextAppearance_Design_Tab = 6308;

		public static final int TextAppearance_MaterialComponents_Badge = 6309;

		public static final int TextAppearance_MaterialComponents_Body1 = 6310;

		public static final int TextAppearance_MaterialComponents_Body2 = 6311;

		public static final int TextAppearance_MaterialComponents_Button = 6312;

		public static final int TextAppearance_MaterialComponents_Caption = 6313;

		public static final int TextAppearance_MaterialComponents_Chip = 6314;

		public static final int TextAppearance_MaterialComponents_Headline1 = 6315;

		public static final int TextAppearance_MaterialComponents_Headline2 = 6316;

		public static final int TextAppearance_MaterialComponents_Headline3 = 6317;

		public static final int TextAppearance_MaterialComponents_Headline4 = 6318;

		public static final int TextAppearance_MaterialComponents_Headline5 = 6319;

		public static final int TextAppearance_MaterialComponents_Headline6 = 6320;

		public static final int TextAppearance_MaterialComponents_Overline = 6321;

		public static final int TextAppearance_MaterialComponents_Subtitle1 = 6322;

		public static final int TextAppearance_MaterialComponents_Subtitle2 = 6323;

		public static final int TextAppearance_MaterialComponents_Tooltip = 6324;

		public static final int TextAppearance_Widget_AppCompat_ExpandedMenu_Item = 6325;

		public static final int TextAppearance_Widget_AppCompat_Toolbar_Subtitle = 6326;

		public static final int TextAppearance_Widget_AppCompat_Toolbar_Title = 6327;

		/**
		 * The Theme_ entries start at 6328, directly after
		 * TextAppearance_Widget_AppCompat_Toolbar_Title at 6327.
		 */
		public static final int Theme_AppCompat = 6328;

		public static final int Theme_AppCompat_CompactMenu = 6329;

		public static final int Theme_AppCompat_DayNight = 6330;

		public static final int Theme_AppCompat_DayNight_DarkActionBar = 6331;

		public static final int Theme_AppCompat_DayNight_Dialog = 6332;

		/**
		 * Theme_AppCompat_DayNight_DialogWhenLarge is 6335, numbered after Dialog_Alert (6333) and
		 * Dialog_MinWidth (6334), which are listed below it.
		 */
		public static final int Theme_AppCompat_DayNight_DialogWhenLarge = 6335;

		public static final int Theme_AppCompat_DayNight_Dialog_Alert = 6333;

		public static final int Theme_AppCompat_DayNight_Dialog_MinWidth = 6334;

		public static final int Theme_AppCompat_DayNight_NoActionBar = 6336;

		public static final int Theme_AppCompat_Dialog = 6337;

		/**
		 * The same rule places Theme_AppCompat_DialogWhenLarge at 6340, after Dialog_Alert 6338
		 * and Dialog_MinWidth 6339.
		 */
		public static final int Theme_AppCompat_DialogWhenLarge = 6340;

		public static final int Theme_AppCompat_Dialog_Alert = 6338;

		public static final int Theme_AppCompat_Dialog_MinWidth = 6339;

		public static final int Theme_AppCompat_Empty = 6341;

		public static final int Theme_AppCompat_Light = 6342;

		public static final int Theme_AppCompat_Light_DarkActionBar = 6343;

		public static final int Theme_AppCompat_Light_Dialog = 6344;

		public static final int Theme_AppCompat_Light_DialogWhenLarge = 6347;

		public static final int Theme_AppCompat_Light_Dialog_Alert = 6345;

		public static final int Theme_AppCompat_Light_Dialog_MinWidth = 6346;

		public static final int Theme_AppCompat_Light_NoActionBar = 6348;

		public static final int Theme_AppCompat_NoActionBar = 6349;

		public static final int Theme_AppTheme = 6350;

		public static final int Theme_Design = 6351;

		public static final int Theme_Design_BottomSheetDialog = 6352;

		public static final int Theme_Design_Light = 6353;

		public static final int Theme_Design_Light_BottomSheetDialog = 6354;

		public static final int Theme_Design_Light_NoActionBar = 6355;

		public static final int Theme_Design_NoActionBar = 6356;

		public static final int Theme_MaterialComponents = 6357;

		public static final int Theme_MaterialComponents_BottomSheetDialog = 6358;

		public static final int Theme_MaterialComponents_Bridge = 6359;

		public static final int Theme_MaterialComponents_CompactMenu = 6360;

		public static final int Theme_MaterialComponents_DayNight = 6361;

		public static final int Theme_MaterialComponents_DayNight_BottomSheetDialog = 6362;

		public static final int Theme_MaterialComponents_DayNight_Bridge = 6363;

		public static final int Theme_MaterialComponents_DayNight_DarkActionBar = 6364;

		public static final int Theme_MaterialComponents_DayNight_DarkActionBar_Bridge = 6365;

		public static final int Theme_MaterialComponents_DayNight_Dialog = 6366;

		/**
		 * Theme_MaterialComponents_DayNight_DialogWhenLarge is 6374, after all eight
		 * DayNight_Dialog_ entries (6366 to 6373).
		 */
		public static final int Theme_MaterialComponents_DayNight_DialogWhenLarge = 6374;

		public static final int Theme_MaterialComponents_DayNight_Dialog_Alert = 6367;

		public static final int Theme_MaterialComponents_DayNight_Dialog_Alert_Bridge = 6368;

		public static final int Theme_MaterialComponents_DayNight_Dialog_Bridge = 6369;

		public static final int Theme_MaterialComponents_DayNight_Dialog_FixedSize = 6370;

		public static final int Theme_MaterialComponents_DayNight_Dialog_FixedSize_Bridge = 6371;

		public static final int Theme_MaterialComponents_DayNight_Dialog_MinWidth = 6372;

		public static final int Theme_MaterialComponents_DayNight_Dialog_MinWidth_Bridge = 6373;

		public static final int Theme_MaterialComponents_DayNight_NoActionBar = 6375;

		public static final int Theme_MaterialComponents_DayNight_NoActionBar_Bridge = 6376;

		public static final int Theme_MaterialComponents_Dialog = 6377;

		/**
		 * Theme_MaterialComponents_DialogWhenLarge is 6385, after the eight Dialog_ entries from
		 * 6377 to 6384.
		 */
		public static final int Theme_MaterialComponents_DialogWhenLarge = 6385;

		public static final int Theme_MaterialComponents_Dialog_Alert = 6378;

		public static final int Theme_MaterialComponents_Dialog_Alert_Bridge = 6379;

		public static final int Theme_MaterialComponents_Dialog_Bridge = 6380;

		public static final int Theme_MaterialComponents_Dialog_FixedSize = 6381;

		public static final int Theme_MaterialComponents_Dialog_FixedSize_Bridge = 6382;

		public static final int Theme_MaterialComponents_Dialog_MinWidth = 6383;

		public static final int Theme_MaterialComponents_Dialog_MinWidth_Bridge = 6384;

		public static final int Theme_MaterialComponents_Light = 6386;

		public static final int Theme_MaterialComponents_Light_BarSize = 6387;

		public static final int Theme_MaterialComponents_Light_BottomSheetDialog = 6388;

		public static final int Theme_MaterialComponents_Light_Bridge = 6389;

		public static final int Theme_MaterialComponents_Light_DarkActionBar = 6390;

		public static final int Theme_MaterialComponents_Light_DarkActionBar_Bridge = 6391;

		public static final int Theme_MaterialComponents_Light_Dialog = 6392;

		/**
		 * Theme_MaterialComponents_Light_DialogWhenLarge is 6400, again placed after its eight
		 * Dialog_ entries (6392 to 6399).
		 */
		public static final int Theme_MaterialComponents_Light_DialogWhenLarge = 6400;

		public static final int Theme_MaterialComponents_Light_Dialog_Alert = 6393;

		public static final int Theme_MaterialComponents_Light_Dialog_Alert_Bridge = 6394;

		public static final int Theme_MaterialComponents_Light_Dialog_Bridge = 6395;

		public static final int Theme_MaterialComponents_Light_Dialog_FixedSize = 6396;

		public static final int Theme_MaterialComponents_Light_Dialog_FixedSize_Bridge = 6397;

		public static final int Theme_MaterialComponents_Light_Dialog_MinWidth = 6398;

		public static final int Theme_MaterialComponents_Light_Dialog_MinWidth_Bridge = 6399;

		public static final int Theme_MaterialComponents_Light_LargeTouch = 6401;

		public static final int Theme_MaterialComponents_Light_NoActionBar = 6402;

		public static final int Theme_MaterialComponents_Light_NoActionBar_Bridge = 6403;

		public static final int Theme_MaterialComponents_NoActionBar = 6404;

		public static final int Theme_MaterialComponents_NoActionBar_Bridge = 6405;

		public static final int Theme_UMDefault = 6406;

		/**
		 * The ThemeOverlay_ entries start at 6407, one above the last Theme_ entry at 6406.
		 */
		public static final int ThemeOverlay_AppCompat = 6407;

		public static final int ThemeOverlay_AppCompat_ActionBar = 6408;

		public static final int ThemeOverlay_AppCompat_Dark = 6409;

		public static final int ThemeOverlay_AppCompat_Dark_ActionBar = 6410;

		public static final int ThemeOverlay_AppCompat_DayNight = 6411;

		public static final int ThemeOverlay_AppCompat_DayNight_ActionBar = 6412;

		public static final int ThemeOverlay_AppCompat_Dialog = 6413;

		public static final int ThemeOverlay_AppCompat_Dialog_Alert = 6414;

		public static final int ThemeOverlay_AppCompat_Light = 6415;

		public static final int ThemeOverlay_Design_TextInputEditText = 6416;

		public static final int ThemeOverlay_MaterialComponents = 6417;

		public static final int ThemeOverlay_MaterialComponents_ActionBar = 6418;

		public static final int ThemeOverlay_MaterialComponents_ActionBar_Primary = 6419;

		public static final int ThemeOverlay_MaterialComponents_ActionBar_Surface = 6420;

		public static final int ThemeOverlay_MaterialComponents_AutoCompleteTextView = 6421;

		public static final int ThemeOverlay_MaterialComponents_AutoCompleteTextView_FilledBox = 6422;

		public static final int ThemeOverlay_MaterialComponents_AutoCompleteTextView_FilledBox_Dense = 6423;

		public static final int ThemeOverlay_MaterialComponents_AutoCompleteTextView_OutlinedBox = 6424;

		public static final int ThemeOverlay_MaterialComponents_AutoCompleteTextView_OutlinedBox_Dense = 6425;

		public static final int ThemeOverlay_MaterialComponents_BottomAppBar_Primary = 6426;

		public static final int ThemeOverlay_MaterialComponents_BottomAppBar_Surface = 6427;

		public static final int ThemeOverlay_MaterialComponents_BottomSheetDialog = 6428;

		public static final int ThemeOverlay_MaterialComponents_Dark = 6429;

		public static final int ThemeOverlay_MaterialComponents_Dark_ActionBar = 6430;

		public static final int ThemeOverlay_MaterialComponents_DayNight_BottomSheetDialog = 6431;

		public static final int ThemeOverlay_MaterialComponents_Dialog = 6432;

		public static final int ThemeOverlay_MaterialComponents_Dialog_Alert = 6433;

		public static final int ThemeOverlay_MaterialComponents_Dialog_Alert_Framework = 6434;

		public static final int ThemeOverlay_MaterialComponents_Light = 6435;

		public static final int ThemeOverlay_MaterialComponents_Light_BottomSheetDialog = 6436;

		public static final int ThemeOverlay_MaterialComponents_Light_Dialog_Alert_Framework = 6437;

		public static final int ThemeOverlay_MaterialComponents_MaterialAlertDialog = 6438;

		public static final int ThemeOverlay_MaterialComponents_MaterialAlertDialog_Centered = 6439;

		public static final int ThemeOverlay_MaterialComponents_MaterialAlertDialog_Picker_Date = 6440;

		public static final int ThemeOverlay_MaterialComponents_MaterialAlertDialog_Picker_Date_Calendar = 6441;

		public static final int ThemeOverlay_MaterialComponents_MaterialAlertDialog_Picker_Date_Header_Text = 6442;

		public static final int ThemeOverlay_MaterialComponents_MaterialAlertDialog_Picker_Date_Header_Text_Day = 6443;

		public static final int ThemeOverlay_MaterialComponents_MaterialAlertDialog_Picker_Date_Spinner = 6444;

		public static final int ThemeOverlay_MaterialComponents_MaterialCalendar = 6445;

		public static final int ThemeOverlay_MaterialComponents_MaterialCalendar_Fullscreen = 6446;

		public static final int ThemeOverlay_MaterialComponents_TextInputEditText = 6447;

		public static final int ThemeOverlay_MaterialComponents_TextInputEditText_FilledBox = 6448;

		public static final int ThemeOverlay_MaterialComponents_TextInputEditText_FilledBox_Dense = 6449;

		public static final int ThemeOverlay_MaterialComponents_TextInputEditText_OutlinedBox = 6450;

		public static final int ThemeOverlay_MaterialComponents_TextInputEditText_OutlinedBox_Dense = 6451;

		public static final int ThemeOverlay_MaterialComponents_Toolbar_Primary = 6452;

		public static final int ThemeOverlay_MaterialComponents_Toolbar_Surface = 6453;

		/**
		 * ThemeOverlayColorAccentRed is 6454, after every ThemeOverlay_ entry (6407 to 6453). The
		 * underscore form is numbered first here, as in the earlier AppTheme and StateListDrawable
		 * cases.
		 */
		public static final int ThemeOverlayColorAccentRed = 6454;

		/**
		 * Transparent (6455) and TransparentDialog (6456) come just before the Widget_ entries,
		 * which start at 6457.
		 */
		public static final int Transparent = 6455;

		public static final int TransparentDialog = 6456;

		public static final int Widget_AppCompat_ActionBar = 6457;

		public static final int Widget_AppCompat_ActionBar_Solid = 6458;

		public static final int Widget_AppCompat_ActionBar_TabBar = 6459;

		public static final int Widget_AppCompat_ActionBar_TabText = 6460;

		public static final int Widget_AppCompat_ActionBar_TabView = 6461;

		public static final int Widget_AppCompat_ActionButton = 6462;

		public static final int Widget_AppCompat_ActionButton_CloseMode = 6463;

		public static final int Widget_AppCompat_ActionButton_Overflow = 6464;

		public static final int Widget_AppCompat_ActionMode = 6465;

		public static final int Widget_AppCompat_ActivityChooserView = 6466;

		public static final int Widget_AppCompat_AutoCompleteTextView = 6467;

		public static final int Widget_AppCompat_Button = 6468;

		/**
		 * Widget_AppCompat_ButtonBar is 6474, after the five Widget_AppCompat_Button_ entries
		 * (6469 to 6473) listed below it.
		 */
		public static final int Widget_AppCompat_ButtonBar = 6474;

		public static final int Widget_AppCompat_ButtonBar_AlertDialog = 6475;

		public static final int Widget_AppCompat_Button_Borderless = 6469;

		public static final int Widget_AppCompat_Button_Borderless_Colored = 6470;

		public static final int Widget_AppCompat_Button_ButtonBar_AlertDialog = 6471;

		public static final int Widget_AppCompat_Button_Colored = 6472;

		public static final int Widget_AppCompat_Button_Small = 6473;

		public static final int Widget_AppCompat_CompoundButton_CheckBox = 6476;

		public static final int Widget_AppCompat_CompoundButton_RadioButton = 6477;

		public static final int Widget_AppCompat_CompoundButton_Switch = 6478;

		public static final int Widget_AppCompat_DrawerArrowToggle = 6479;

		public static final int Widget_AppCompat_DropDownItem_Spinner = 6480;

		public static final int Widget_AppCompat_EditText = 6481;

		public static final int Widget_AppCompat_ImageButton = 6482;

		public static final int Widget_AppCompat_Light_ActionBar = 6483;

		public static final int Widget_AppCompat_Light_ActionBar_Solid = 6484;

		public static final int Widget_AppCompat_Light_ActionBar_Solid_Inverse = 6485;

		public static final int Widget_AppCompat_Light_ActionBar_TabBar = 6486;

		public static final int Widget_AppCompat_Light_ActionBar_TabBar_Inverse = 6487;

		public static final int Widget_AppCompat_Light_ActionBar_TabText = 6488;

		public static final int Widget_AppCompat_Light_ActionBar_TabText_Inverse = 6489;

		public static final int Widget_AppCompat_Light_ActionBar_TabView = 6490;

		public static final int Widget_AppCompat_Light_ActionBar_TabView_Inverse = 6491;

		public static final int Widget_AppCompat_Light_ActionButton = 6492;

		public static final int Widget_AppCompat_Light_ActionButton_CloseMode = 6493;

		public static final int Widget_AppCompat_Light_ActionButton_Overflow = 6494;

		public static final int Widget_AppCompat_Light_ActionMode_Inverse = 6495;

		public static final int Widget_AppCompat_Light_ActivityChooserView = 6496;

		public static final int Widget_AppCompat_Light_AutoCompleteTextView = 6497;

		public static final int Widget_AppCompat_Light_DropDownItem_Spinner = 6498;

		public static final int Widget_AppCompat_Light_ListPopupWindow = 6499;

		public static final int Widget_AppCompat_Light_ListView_DropDown = 6500;

		public static final int Widget_AppCompat_Light_PopupMenu = 6501;

		public static final int Widget_AppCompat_Light_PopupMenu_Overflow = 6502;

		public static final int Widget_AppCompat_Light_SearchView = 6503;

		public static final int Widget_AppCompat_Light_Spinner_DropDown_ActionBar = 6504;

		public static final int Widget_AppCompat_ListMenuView = 6505;

		public static final int Widget_AppCompat_ListPopupWindow = 6506;

		public static final int Widget_AppCompat_ListView = 6507;

		public static final int Widget_AppCompat_ListView_DropDown = 6508;

		public static final int Widget_AppCompat_ListView_Menu = 6509;

		public static final int Widget_AppCompat_PopupMenu = 6510;

		public static final int Widget_AppCompat_PopupMenu_Overflow = 6511;

		public static final int Widget_AppCompat_PopupWindow = 6512;

		public static final int Widget_AppCompat_ProgressBar = 6513;

		public static final int Widget_AppCompat_ProgressBar_Horizontal = 6514;

		public static final int Widget_AppCompat_RatingBar = 6515;

		public static final int Widget_AppCompat_RatingBar_Indicator = 6516;

		public static final int Widget_AppCompat_RatingBar_Small = 6517;

		public static final int Widget_AppCompat_SearchView = 6518;

		public static final int Widget_AppCompat_SearchView_ActionBar = 6519;

		public static final int Widget_AppCompat_SeekBar = 6520;

		public static final int Widget_AppCompat_SeekBar_Discrete = 6521;

		public static final int Widget_AppCompat_Spinner = 6522;

		public static final int Widget_AppCompat_Spinner_DropDown = 6523;

		public static final int Widget_AppCompat_Spinner_DropDown_ActionBar = 6524;

		public static final int Widget_AppCompat_Spinner_Underlined = 6525;

		public static final int Widget_AppCompat_TextView = 6526;

		public static final int Widget_AppCompat_TextView_SpinnerItem = 6527;

		public static final int Widget_AppCompat_Toolbar = 6528;

		public static final int Widget_AppCompat_Toolbar_Button_Navigation = 6529;

		public static final int Widget_Compat_NotificationActionContainer = 6530;

		public static final int Widget_Compat_NotificationActionText = 6531;

		public static final int Widget_Design_AppBarLayout = 6532;

		public static final int Widget_Design_BottomNavigationView = 6533;

		public static final int Widget_Design_BottomSheet_Modal = 6534;

		public static final int Widget_Design_CollapsingToolbar = 6535;

		public static final int Widget_Design_FloatingActionButton = 6536;

		public static final int Widget_Design_NavigationView = 6537;

		public static final int Widget_Design_ScrimInsetsFrameLayout = 6538;

		public static final int Widget_Design_Snackbar = 6539;

		public static final int Widget_Design_TabLayout = 6540;

		public static final int Widget_Design_TextInputEditText = 6541;

		public static final int Widget_Design_TextInputLayout = 6542;

		public static final int Widget_MaterialComponents_ActionBar_Primary = 6543;

		public static final int Widget_MaterialComponents_ActionBar_PrimarySurface = 6544;

		public static final int Widget_MaterialComponents_ActionBar_Solid = 6545;

		public static final int Widget_MaterialComponents_ActionBar_Surface = 6546;

		public static final int Widget_MaterialComponents_AppBarLayout_Primary = 6547;

		public static final int Widget_MaterialComponents_AppBarLayout_PrimarySurface = 6548;

		public static final int Widget_MaterialComponents_AppBarLayout_Surface = 6549;

		public static final int Widget_MaterialComponents_AutoCompleteTextView_FilledBox = 6550;

		public static final int Widget_MaterialComponents_AutoCompleteTextView_FilledBox_Dense = 6551;

		public static final int Widget_MaterialComponents_AutoCompleteTextView_OutlinedBox = 6552;

		/**
		 * 6553 is the last style value shown.
		 */
		public static final int Widget_MaterialComponents_AutoCompleteTextView_OutlinedBox_Dense = 6553;
    }
    /**
     * Holds numbers for named text entries, running one at a time from 0x1693 (5779) to 0x1717
     * (5911), which is 133 values in listed order. Each number is the entry's position in the
     * sequence, not text or a length.
     */
    public static final class string {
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
         * The numbering runs on across the change of prefix, so
         * vehicle_insurance_coco_warm_tip_exchange_point is 0x16d7, one above user_welcom_page at
         * 0x16d6.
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
         * walet_voucher_presentation (0x16fa) comes before every wallet_ entry because 'e'
         * precedes 'l' at the fourth character. Keep the name exactly as spelled, since the number
         * belongs to that spelling.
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
        public static final int x_recycler_click_load_more=0x1711;
        public static final int x_recycler_data_empty=0x1712;
        public static final int x_recycler_load_error=0x1713;
        public static final int x_recycler_load_more_message=0x1714;
        public static final int x_recycler_more_not=0x1715;
        /**
         * string.yuan is 0x1716 (5910), while id.yuan is 4592. A field name can repeat across
         * nested classes with unrelated numbers, so always qualify it by its class.
         */
        public static final int yuan=0x1716;
        /**
         * zero is 0x1717 (5911), the last string value; the style class begins at the next
         * integer, 0x1718.
         */
        public static final int zero=0x1717;
    }
    /**
     * Holds numbers for named layouts, 0x1212 (4626) to 0x13fa (5114), which is 489 values with no
     * break. The run starts one above the last integer value, 4625, and ends one below the first
     * menu value, 5115.
     */
    public static final class layout {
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
         * activity_about_us is 0x122e, directly after the 28 abc_ entries that fill 0x1212 to
         * 0x122d.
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
         * The adapter_ entries take 0x12e5 to 0x12e7, continuing from activity_xwebview at 0x12e4.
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
        /**
         * The fragment_ entries start at 0x1314, and fragments_dynamic (0x1326) follows
         * fragment_voucher (0x1325) because the extra 's' makes it sort later.
         */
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
        public static final int layout_toolbar=0x134d;
        public static final int layout_view_4menu=0x134e;

        /**
         * From here the entries are separated by blank lines, but the numbering continues
         * unchanged: 0x134f follows layout_view_4menu at 0x134e.
         */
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

        /**
         * The mtrl_ entries run from 0x1362 to 0x137d in name order, with the calendar and picker
         * names kept together.
         */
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
         * x_recycler_view_load_more is 0x13fa (5114), the last layout value.
         */
        public static final int x_recycler_view_load_more=0x13fa;

    }
    /**
     * Holds three numbers, 0x13fb to 0x13fd (5115 to 5117), continuing directly after the last
     * layout value.
     */
    public static final class menu {
        public static final int native_menu_more=0x13fb;
        public static final int native_menu_store=0x13fc;
        public static final int ucrop_menu_activity=0x13fd;
    }
    /**
     * Holds one number, 0x13fe (5118), one above the last menu value.
     */
    public static final class plurals {
        public static final int mtrl_badge_content_description=0x13fe;
    }
    /**
     * Holds 27 consecutive numbers, 0x11f7 (4599) to 0x1211 (4625), in name order. The run starts
     * one above the last id value and ends one below the first layout value. The numbers are
     * positions in that run, not the quantities the names suggest: abc_config_activityShortDur is
     * 0x11f8 only because it sorts right after abc_config_activityDefaultDur.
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

        /**
         * user_delivery_count through user_phone_length hold 0x120e to 0x1211 (4622 to 4625),
         * consecutive entry numbers rather than counts or lengths.
         */
        public static final int user_delivery_count=0x120e;

        public static final int user_detail_address_length=0x120f;

        public static final int user_nickname_length=0x1210;

        public static final int user_phone_length=0x1211;

    }
    /**
     * Holds numbers for named ids. The hex-written run goes from 0xad7 (2775) to 0xbec (3052), 278
     * consecutive values, and a decimal-written run follows from 4113 to 4598, 486 consecutive
     * values. The decimal run ends one below the first integer value, 4599.
     */
    public static final class id {
        /**
         * Names in all capitals take the lowest id values because uppercase letters come before
         * lowercase ones in character order. The mixed-case names follow up to Translate at 0xaf0,
         * and a_map starts the lowercase names at 0xaf1.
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
         * The accessibility_custom_action_ suffix is compared as text, so _10 follows _1, and _2
         * lands at 0xaff (2815), right after _19 at 0xafe. To find a value, read the field: _2 is
         * _0's 2803 plus 12, not plus 2.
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

        /**
         * actcode (0xb13) follows accessibility_custom_action_9 (0xb12), since the fourth letter
         * 't' comes after 'c'.
         */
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

        /**
         * The b_ entries take 0xb4e to 0xb85 in name order, so b_select_num (0xb7b) sits between
         * b_select_game (0xb7a) and b_select_other (0xb7c).
         */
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

        public static final int bottomLine=0xb90;

        public static final int bottom_line=0xb91;

        public static final int btnCheck=0xb92;

        public static final int btnDelete=0xb93;

        public static final int btnMinus=0xb94;

        public static final int btnOk=0xb95;

        public static final int btnPlus=0xb96;

        public static final int btn_Login=0xb97;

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

        /**
         * The c_ entries start at 0xba8, directly after buttonPanel (0xba7), because 'c_' sorts
         * after every name starting with 'b'.
         */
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

        public static final int d_pasue=0xbec;

    /**
     * The literals switch to decimal here, and the value jumps from 0xbec (3052) on the previous
     * line to 4113. Do not infer any field's value by counting lines across this point.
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
     * id.tabMode is 4226, while attr.tabMode is 867 and TabLayout_tabMode in styleable is 0x1e5f
     * (7775). The class prefix is what tells them apart.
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
    public static final int textmoney=4278;
    public static final int textview=4279;
    public static final int ticket_container=4280;
    public static final int ticket_detail_item_indicator_group=4281;
    public static final int time=4282;
    public static final int timeTextView=4283;
    public static final int tip=4284;
    /**
     * id.title is 4285 and attr.title is 928, so the two can never be used for each other even
     * though the names match.
     */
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
     * Short names such as tv1, tv2 and tvv1 follow the same character order as the rest: tv1
     * (4320) then tv1_test (4321) then tv2 (4322).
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
    /**
     * id.user_not_logged is 4509, while the string entry with the same name is 0x16b2 (5810).
     */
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
    /**
     * id.yuan is 4592, not the string value 0x1716.
     */
    public static final int yuan=4592;
    public static final int zero_corner_chip=4593;
    public static final int zhexian_layout=4594;
    public static final int zhexian_layout1=4595;
    public static final int zhexian_layout2=4596;
    public static final int zhexian_layout3=4597;
    /**
     * zhu_layout is 4598, the last id value; the integer class continues at 4599.
     */
    public static final int zhu_layout=4598;
    }
    /**
     * Holds numbers for named drawables, 22 consecutive values from 2192 to 2213. The run begins
     * one past the last dimen value, 2191.
     */
    public static final class drawable {
    public static final int a1=2192;
    public static final int a2=2193;
    public static final int a3=2194;
    public static final int a5=2195;
    /**
     * The abc_ drawables start at 2196 and continue in name order.
     */
    public static final int abc_ab_share_pack_mtrl_alpha=2196;
    public static final int abc_action_bar_item_background_material=2197;
    public static final int abc_btn_borderless_material=2198;
    public static final int abc_btn_check_material=2199;
    public static final int abc_btn_check_material_anim=2200;
    /**
     * The digit groups 000 and 015 at the end of these names do not set the gap between them: the
     * two values are simply consecutive, 2201 and 2202.
     */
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
    public static final int abc_cab_background_top_mtrl_alpha=2213;
    }
    /**
     * Holds numbers for named dimensions, shown from 1763 to 2191. The source order is not the
     * numeric order: the class opens with dp_3_5 at 1832, and the lowest value, dp_303 at 1763,
     * appears much further down.
     */
    public static final class dimen {
    /**
     * dp_3_5 is 1832, directly after dp_39 (1831). The names are compared character by character,
     * and the digit '9' comes before '_', so dp_39 sorts first.
     */
    public static final int dp_3_5 = 1832;

    /**
     * dp_4 is 1833, and dp_40 (1834), dp_400 (1835) and dp_41 (1836) follow it in text order, not
     * by numeric size.
     */
    public static final int dp_4=1833;

    /**
     * dp_4_5 is 1848, one above dp_49 (1847), and dp_5 takes 1849 right after it.
     */
    public static final int dp_4_5=1848;

    /**
     * dp_422 is 1839, between dp_42 (1838) and dp_43 (1840), because text order compares '2' then
     * '2' before looking at length.
     */
    public static final int dp_422=1839;

    public static final int dp_5=1849;

    /**
     * dp_6 is 1861, after dp_59 (1860). Then dp_60 is 1862, dp_600 is 1863, and dp_61 is 1864, so
     * dp_600 falls between dp_60 and dp_61.
     */
    public static final int dp_6=1861;

    public static final int dp_60=1862;

    public static final int dp_600=1863;

    /**
     * edtxt_size_lev1 is 1908, one above dp_99 (1907). Every dp_ name sorts before the letter-led
     * names that follow.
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

    /**
     * The mtrl_ dimensions run from 1939 to 2101 with no break and in name order.
     */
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
     * The sp_ entries take 2117 to 2145 in text order. sp_10 is 2117, and sp_6 to sp_9 come last
     * at 2142 to 2145, because the characters '6' to '9' sort after the '4' of sp_48 (2141).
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

    /**
     * sp_6 is 2142, directly after sp_48, not after sp_5x names, since no such names appear
     * between them.
     */
    public static final int sp_6=2142;

    public static final int sp_7=2143;

    public static final int sp_8=2144;

    public static final int sp_9=2145;

    /**
     * template_voucher_padding_bottom is 2146, one above sp_9 (2145).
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

    public static final int ucrop_padding_crop_frame=2183;

    /**
     * dp_303 is 1763, the lowest dimen value shown. It is listed after entries that reach 2183, so
     * the listing restarts lower in the numbering here.
     */
    public static final int dp_303=1763;

    public static final int dp_304=1764;

    public static final int dp_305=1765;

    public static final int dp_306=1766;

    public static final int dp_307=1767;

    public static final int dp_308=1768;

    public static final int dp_309=1769;

    /**
     * dp_31 is 1770, between dp_309 (1769) and dp_310 (1771), for the same text-order reason as
     * dp_4 and dp_40.
     */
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

    /**
     * dp_32 is 1781, after dp_319 (1780) and before dp_320 (1782).
     */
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

    /**
     * dp_365 is 1827 and dp_37 is 1828, so the three-digit 36x names finish before dp_37 begins.
     */
    public static final int dp_365=1827;

    public static final int dp_37=1828;

    public static final int dp_370=1829;

    public static final int dp_38=1830;

    public static final int dp_39=1831;

    /**
     * dp_40 is 1834, continuing the run from dp_4 (1833) near the top of the class, with dp_3_5
     * (1832) just before it.
     */
    public static final int dp_40=1834;

    public static final int dp_400=1835;

    public static final int dp_41=1836;

    public static final int dp_410=1837;

    public static final int dp_42=1838;

    public static final int dp_43=1840;

    public static final int dp_44=1841;

    public static final int dp_45=1842;

    public static final int dp_46=1843;

    public static final int dp_47=1844;

    public static final int dp_472=1845;

    public static final int dp_48=1846;

    public static final int dp_49=1847;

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
     * dp_61 is 1864, one above dp_600 (1863) from the top of the class.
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

    public static final int dp_99=1907;
        /**
         * This resumes at 2184, the run that stopped at 2183 just before the dp_ entries, and goes
         * on to 2190.
         */
        public static final int ucrop_progress_size=2184;
        public static final int ucrop_size_dot_scale_text_view=2185;
        public static final int ucrop_size_wrapper_rotate_button=2186;
        public static final int ucrop_text_size_controls_text=2187;
        public static final int ucrop_text_size_widget_text=2188;
        public static final int ucrop_width_horizontal_wheel_progress_line=2189;
        public static final int ucrop_width_middle_wheel_progress_line=2190;
        /**
         * voucher_right_image_wight is 2191, the last dimen value; drawable starts at 2192.
         */
        public static final int voucher_right_image_wight=2191;
    }
    /**
     * Holds numbers for named attributes. The values shown are 67 to 110 (44 values) and 593 to
     * 995 (403 values), each run with no break and in name order. The class starts one past
     * array's last value, 66, and ends one below bool's first, 996. Many names here reappear as
     * suffixes in styleable with much higher numbers.
     */
    public static final class attr {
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
        public static final int alpha=110;
        /**
         * msvViewportHeight is 593, and the entries from here run one by one through 995.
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
        /**
         * The ptr entries fill 671 to 690 in name order, from ptrAdapterViewBackground to
         * ptrSubHeaderTextAppearance.
         */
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
        /**
         * The riv_ entries take 704 to 715, so riv_tile_mode_x (714) follows riv_tile_mode (713).
         */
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
        /**
         * The srl entries fill 756 to 820, which is 65 values. srlAccentColor is 756 here, against
         * 7081 and 7099 for the two styleable fields with that suffix.
         */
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
        /**
         * The textAppearance entries run from 880 to 901, with the Body, Button, Caption, Headline
         * and Subtitle names in text order.
         */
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
        /**
         * wshAccentColor is 988, while the styleable field with the same suffix is 0x1ef4 (7924).
         */
        public static final int wshAccentColor = 988;
        public static final int wshPrimaryColor = 989;
        public static final int wshShadowColor = 990;
        public static final int wshShadowRadius = 991;
        public static final int yearSelectedStyle = 992;
        public static final int yearStyle = 993;
        public static final int yearTodayStyle = 994;
        /**
         * zoomEnabled is 995, the last attr value.
         */
        public static final int zoomEnabled = 995;
    }
    /**
     * Holds three numbers, 996 to 998, directly after the last attr value and before the first
     * color value.
     */
    public static final class bool {
        public static final int abc_action_bar_embed_tabs=996;
        public static final int abc_config_actionMenuItemAllCaps=997;
        public static final int mtrl_btn_textappearance_all_caps=998;
    }
    /**
     * Holds numbers for named colors, 385 consecutive values from 999 to 1383 in name order.
     * CCCCCC comes first because uppercase letters sort before lowercase ones. A name that looks
     * like colour digits holds only its place in the sequence: color_ffffff is 1067.
     */
    public static final class color {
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
         * The clolol_ entries (1056 to 1058) sort just before colorAccent (1059), because 'l'
         * precedes 'r' at the fourth character. Keep the names exactly as spelled.
         */
        public static final int clolol_26=1056;
        public static final int clolol_a8b7b7=1057;
        public static final int clolol_orange=1058;
        public static final int colorAccent=1059;
        public static final int colorPrimary=1060;
        public static final int colorPrimaryDark=1061;
        /**
         * color_26262 is 1062 and color_5e5e5e is 1063, so the hex-like text in these names
         * follows plain character order.
         */
        public static final int color_26262=1062;
        public static final int color_5e5e5e=1063;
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
        /**
         * The picture_color_ entries run from 1235 to 1271, with digit-led names such as
         * picture_color_20 before letter-led ones such as picture_color_aab2bd.
         */
        public static final int picture_color_20=1235;
        public static final int picture_color_20c064=1236;
        public static final int picture_color_394a3e=1237;
        public static final int picture_color_4d=1238;
        public static final int picture_color_4e4d4e=1239;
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
        /**
         * The color entries from 1345 to 1371 continue in name order, so each value is one above
         * the entry listed before it.
         */
        public static final int ucrop_color_active_aspect_ratio=1345;
        public static final int ucrop_color_active_controls_color=1346;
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
        /**
         * white is 1379, and the four x_recycler_ entries that follow end the class at 1383.
         */
        public static final int white=1379;
        public static final int x_recycler_color_loading_color1=1380;
        public static final int x_recycler_color_loading_color2=1381;
        public static final int x_recycler_color_loading_color3=1382;
        public static final int x_recycler_color_text_gray=1383;
    }
    /**
     * Holds two numbers, 65 and 66, between anim's last value (64) and attr's first (67).
     */
    public static final class array {
        public static final int aladui_tabnames = 65;
        public static final int home_tabnames = 66;
    }
    /**
     * Holds numbers for named animations, 1 to 64 with no break and in name order. These are the
     * lowest values in the file.
     */
    public static final class anim {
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
        /**
         * The btn_ entries take 13 to 24, with the checkbox names before the radio names by text
         * order.
         */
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
         * The picture_anim_ entries fill 33 to 44 in name order.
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
        /**
         * The slide_ entries take 45 to 52, and slide_no (49) sorts between slide_left_out (48)
         * and slide_out_to_bottom (50).
         */
        public static final int slide_in_from_bottom = 45;
        public static final int slide_in_from_top = 46;
        public static final int slide_left_in = 47;
        public static final int slide_left_out = 48;
        public static final int slide_no = 49;
        public static final int slide_out_to_bottom = 50;
        public static final int slide_right_in = 51;
        public static final int slide_right_out = 52;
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
        /**
         * 64 is the last anim value; array continues at 65.
         */
        public static final int umeng_socialize_slide_out_from_bottom = 64;
    }
}
