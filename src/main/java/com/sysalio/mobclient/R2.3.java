package com.sysalio.mobclient;

/**
 * Every field here is a static final int set from a constant, so it is a compile-time constant.
 * javac copies the number into each class that reads it. Changing a value here does not reach
 * callers that are already compiled until they are rebuilt. Being constants is also what lets
 * these fields appear as annotation arguments and switch case labels.
 */
public final class R2 {
    /**
     * Style ids. Within this group no two fields share a value, and the values run from 0x1765 to
     * 0x1880. Any lookup from a number back to a name relies on each value appearing only once, so
     * keep values unique when adding or editing entries.
     */
    public static final class style {

        /**
         * These four Base_TextAppearance ids, 0x1765 to 0x1768, are the lowest in this group. The
         * lowest value being declared first here does not mean declaration order follows value
         * order elsewhere in this class.
         */
        public static final int Base_TextAppearance_MaterialComponents_Subtitle2 = 0x1765;

        public static final int Base_TextAppearance_Widget_AppCompat_ExpandedMenu_Item = 0x1766;

        public static final int Base_TextAppearance_Widget_AppCompat_Toolbar_Subtitle = 0x1767;

        public static final int Base_TextAppearance_Widget_AppCompat_Toolbar_Title = 0x1768;

        /**
         * Declaration order and value order differ from here on. Fields are declared in plain
         * character order of their names. Because '_' (0x5F) sorts after 'O' (0x4F),
         * Base_ThemeOverlay_* comes before Base_Theme_*. Yet Base_ThemeOverlay_AppCompat is 0x178b
         * while Base_Theme_AppCompat is 0x1769. Never infer a field's value or range from its
         * neighbours in the file.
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
         * Same pattern within one family. DialogWhenLarge is 0x176f but is declared above
         * Dialog_Alert 0x176c, Dialog_FixedSize 0x176d and Dialog_MinWidth 0x176e. The values
         * order as if the separator sorted before letters: Dialog, Dialog_Alert, Dialog_FixedSize,
         * Dialog_MinWidth, then DialogWhenLarge.
         */
        public static final int Base_Theme_AppCompat_DialogWhenLarge = 0x176f;

        public static final int Base_Theme_AppCompat_Dialog_Alert = 0x176c;

        public static final int Base_Theme_AppCompat_Dialog_FixedSize = 0x176d;

        public static final int Base_Theme_AppCompat_Dialog_MinWidth = 0x176e;

        public static final int Base_Theme_AppCompat_Light = 0x1770;

        public static final int Base_Theme_AppCompat_Light_DarkActionBar = 0x1771;

        public static final int Base_Theme_AppCompat_Light_Dialog = 0x1772;

        /**
         * Light_DialogWhenLarge is 0x1776, above Light_Dialog_Alert 0x1773 through
         * Light_Dialog_MinWidth 0x1775, for the same ordering reason.
         */
        public static final int Base_Theme_AppCompat_Light_DialogWhenLarge = 0x1776;

        public static final int Base_Theme_AppCompat_Light_Dialog_Alert = 0x1773;

        public static final int Base_Theme_AppCompat_Light_Dialog_FixedSize = 0x1774;

        public static final int Base_Theme_AppCompat_Light_Dialog_MinWidth = 0x1775;

        public static final int Base_Theme_MaterialComponents = 0x1777;

        public static final int Base_Theme_MaterialComponents_Bridge = 0x1778;

        public static final int Base_Theme_MaterialComponents_CompactMenu = 0x1779;

        public static final int Base_Theme_MaterialComponents_Dialog = 0x177a;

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

        public static final int Base_Theme_NoActionBar = 0x178a;

        /**
         * The Base_V14 overlays, 0x17a0 to 0x17a2, are declared before the Base_V14 themes, 0x1797
         * to 0x179f, yet carry higher values. This is the same Overlay-versus-underscore split as
         * the non-versioned entries.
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
         * Base_V21_ThemeOverlay_AppCompat_Dialog is 0x17ab, after every Base_V21_Theme_* value
         * (0x17a3 to 0x17aa), though it is declared first.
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

        public static final int Base_V28_Theme_AppCompat = 0x17b3;

        public static final int Base_V28_Theme_AppCompat_Light = 0x17b4;

        /**
         * Base_V7_ThemeOverlay_AppCompat_Dialog is 0x17b9, above the Base_V7_Theme_* values 0x17b5
         * to 0x17b8, though it is declared before them.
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
         * ButtonBar (0x17ce) and ButtonBar_AlertDialog (0x17cf) sit above the Button_* ids 0x17c9
         * to 0x17cd, though they are declared earlier.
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

        /**
         * NoTitleBarTheme1 has its own value, 0x181d, distinct from NoTitleBarTheme 0x181c.
         * Passing one where the other is meant selects a different style.
         */
        public static final int NoTitleBarTheme1 = 0x181d;

        /**
         * PictureTheme* ids, 0x1822 to 0x1824, are declared before the Picture_Theme_* ids, 0x181e
         * to 0x1821, yet are higher. Here 'T' (0x54) sorts before '_' in the names.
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
         * SearchView_MagIcon is 0x1842, the highest of the RtlOverlay ids. It is still declared
         * before the Search_DropDown* ids, 0x183d to 0x1841, because 'V' (0x56) sorts before '_'.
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
         * ShapeAppearanceOverlay* ids, 0x184b to 0x1859, are declared before ShapeAppearance_*
         * ids, 0x1845 to 0x184a, but numbered after them.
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
         * TestStyle* and TestTheme* ids, 0x185f to 0x1864, are declared before the Test_* ids,
         * 0x185a to 0x185e, but numbered after them.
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
         * In this run each *_Inverse id is exactly one above its base. For example, Large is
         * 0x1870 and Large_Inverse is 0x1871. That holds only because they are adjacent here, not
         * by any rule callers can use to compute one from the other.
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
    }
}
