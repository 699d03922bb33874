package com.sysalio.mobclient;

/**
 * Holds int constants grouped by resource kind in nested classes. Every field is a static final
 * int set to a literal, so each is a compile-time constant. Java copies such values into every
 * class that reads them when that class is compiled. After a value here changes, code that was
 * compiled earlier still holds the old number until it is recompiled.
 */
public final class R2 {
	/**
	 * Holds one distinct int per style name, in the dense range 6273 to 6553. That is 281 fields
	 * and 281 values, with no gaps and no repeats. Because the values are constant expressions,
	 * they can be used as annotation arguments and switch case labels. Two equal values would make
	 * a switch over them fail to compile as a duplicate case label. Compare ids against these
	 * names and never against the raw numbers, since the numbers carry no meaning beyond telling
	 * the names apart.
	 */
	public static final class style {
		/**
		 * This lowest value sets the start of the run. Each following value is one more than its
		 * numeric neighbour, even where the declaration order differs, so the fields can't be read
		 * as a sorted list by value.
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

		public static final int Theme_AppCompat = 6328;

		public static final int Theme_AppCompat_CompactMenu = 6329;

		public static final int Theme_AppCompat_DayNight = 6330;

		public static final int Theme_AppCompat_DayNight_DarkActionBar = 6331;

		public static final int Theme_AppCompat_DayNight_Dialog = 6332;

		/**
		 * The number is out of line with its place in the list. It is 6335, above the Dialog_Alert
		 * (6333) and Dialog_MinWidth (6334) entries declared after it. The field order and the
		 * numbering follow different orders wherever "WhenLarge" meets an "_" suffix. Code must
		 * not take the id of one field plus or minus one to reach the field on the next line.
		 */
		public static final int Theme_AppCompat_DayNight_DialogWhenLarge = 6335;

		public static final int Theme_AppCompat_DayNight_Dialog_Alert = 6333;

		public static final int Theme_AppCompat_DayNight_Dialog_MinWidth = 6334;

		public static final int Theme_AppCompat_DayNight_NoActionBar = 6336;

		public static final int Theme_AppCompat_Dialog = 6337;

		/**
		 * Same ordering split as in the DayNight group. Dialog is 6337, Dialog_Alert 6338,
		 * Dialog_MinWidth 6339, then this field 6340, although it is declared second.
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
		 * This field takes 6374, after all eight Dialog_* variants from 6366 to 6373, though it is
		 * declared straight after Dialog (6366). A range check such as "between Dialog and
		 * DialogWhenLarge" would therefore cover every one of those Dialog_* variants.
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
		 * As in the DayNight group, this value (6385) follows the Dialog_* variants 6378 to 6384,
		 * not its place in the field list.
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
		 * Numbered 6400, after Light_Dialog_MinWidth_Bridge (6399). It is declared earlier than
		 * the Light_Dialog_* fields, but its value is higher than theirs.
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

		public static final int ThemeOverlayColorAccentRed = 6454;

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
		 * ButterBar comes before the Button_* fields here but takes 6474 and 6475, after
		 * Button_Small (6473). Widget_AppCompat_Button (6468) through Button_Small form an
		 * unbroken numeric run of their own.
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
		 * This highest value ends the contiguous run at 6553. A new field given a value inside
		 * 6273 to 6553 would repeat an existing id, so the two names could no longer be told
		 * apart.
		 */
		public static final int Widget_MaterialComponents_AutoCompleteTextView_OutlinedBox_Dense = 6553;
	}
}
