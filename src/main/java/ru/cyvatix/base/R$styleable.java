/*
 * Holds, for each custom view, an int array of attribute resource IDs plus int constants giving
 * the position of each named attribute inside that array. Passing one of these arrays to
 * Context.obtainStyledAttributes yields a TypedArray whose slots follow the array order, so the
 * constant sharing the array's name prefix is the slot to read. Arrays and constants are linked
 * only by that prefix and by position, so reordering or editing an array shifts the meaning of
 * every constant for it. Every array here is in ascending numeric order.
 */
package ru.cyvatix.base;

/**
 * Final and made only of static members, so it acts purely as a namespace of constants and cannot
 * be subclassed.
 */
public final class R$styleable {
    /**
     * Constants may come before their array; for example, ActivityIndicator_indicatorType = 1
     * selects 2130969262, the second entry of ActivityIndicator.
     */
    public static final int ActivityIndicator_duration = 0;
    public static final int ActivityIndicator_indicatorType = 1;
    public static final int[] ActivityIndicator = {2130969091, 2130969262};
    /**
     * Seven entries, but only slots 1, 2, 5 and 6 are named; slots 0, 3 and 4 are still present in
     * any TypedArray built from this array and simply have no constant here.
     */
    public static final int[] CalendarPickerView = {16842964, 2130969023, 2130969027, 2130969047, 2130969207, 2130969668, 2130969954};
    public static final int CalendarPickerView_dayBackground = 1;
    public static final int CalendarPickerView_dayTextColor = 2;
    public static final int CalendarPickerView_rowHeight = 5;
    public static final int CalendarPickerView_titleColorText = 6;
    public static final int CarrierLogoView_logoGravity = 0;
    /**
     * A one-entry array, so its single constant must be 0; the same holds for the other one-entry
     * arrays here.
     */
    public static final int[] CarrierLogoView = {2130969438};
    public static final int CityPickerServiceView_image = 0;
    public static final int CityPickerServiceView_imageBgColor = 1;
    public static final int CityPickerServiceView_text = 2;
    public static final int[] CityPickerServiceView = {2130969255, 2130969258, 2130969843};
    public static final int FlatTranslucentButton_backgroundAlpha = 0;
    public static final int FlatTranslucentButton_backgroundColor = 1;
    public static final int FlatTranslucentButton_backgroundPressedAlpha = 2;
    public static final int FlatTranslucentButton_backgroundPressedColor = 3;
    public static final int FlatTranslucentButton_textSelector = 4;
    /**
     * Five entries matched one to one by indexes 0 through 4, so every slot of this array is
     * named.
     */
    public static final int[] FlatTranslucentButton = {2130968660, 2130968661, 2130968669, 2130968670, 2130969879};
    public static final int FloatingCardContainerLayout_contentBg = 0;
    public static final int FloatingCardContainerLayout_contentHeight = 1;
    public static final int FloatingCardContainerLayout_contentWidth = 2;
    public static final int FloatingCardContainerLayout_wrapContent = 3;
    public static final int FloatingCardContainerLayout_wrapContentHeight = 4;
    public static final int FloatingCardContainerLayout_wrapContentWidth = 5;
    public static final int[] FloatingCardContainerLayout = {2130968956, 2130968959, 2130968973, 2130970043, 2130970044, 2130970045};
    public static final int LimitedSizeCardView_card_view_max_height = 0;
    public static final int LimitedSizeCardView_card_view_max_width = 1;
    public static final int[] LimitedSizeCardView = {2130968760, 2130968761};
    public static final int LimitedSizeLayout_max_height = 0;
    public static final int LimitedSizeLayout_max_width = 1;
    public static final int[] LimitedSizeLayout = {2130969499, 2130969500};
    public static final int OpenJawInfoBlockView_type = 0;
    public static final int[] OpenJawInfoBlockView = {2130969999};
    public static final int OpenJawSegmentBlockView_open_jaw_type = 0;
    public static final int[] OpenJawSegmentBlockView = {2130969558};
    public static final int PassengerCountChangeView_sub_title = 0;
    public static final int PassengerCountChangeView_title = 1;
    /**
     * title is index 1 here but index 0 in PreferenceTextView, although both arrays hold the same
     * ID 2130969953, so an index constant is valid only with its own array.
     */
    public static final int[] PassengerCountChangeView = {2130969795, 2130969953};
    public static final int PassengersView_passengerIconColor = 0;
    public static final int PassengersView_passengerTextColor = 1;
    public static final int[] PassengersView = {2130969577, 2130969578};
    public static final int PreferenceTextView_title = 0;
    public static final int PreferenceTextView_value = 1;
    public static final int[] PreferenceTextView = {2130969953, 2130970017};
    public static final int SearchFormView_center_simple_search = 0;
    public static final int[] SearchFormView = {2130968779};
    public static final int SimpleSearchDateView_simple_search_type = 0;
    public static final int[] SimpleSearchDateView = {2130969728};
    public static final int SlidingTabLayout_scroll_to_center = 0;
    public static final int[] SlidingTabLayout = {2130969679};
    /**
     * Only 15 of the 77 TextInputLayout slots are named; gaps such as 0 to 2 and 5 to 21 exist in
     * the array but have no constant here.
     */
    public static final int TextInputLayout_allCaps = 3;
    public static final int TextInputLayout_background = 4;
    public static final int TextInputLayout_cursor = 22;
    public static final int TextInputLayout_drawable = 23;
    public static final int TextInputLayout_drawableTint = 24;
    public static final int TextInputLayout_errorTextColor = 37;
    public static final int TextInputLayout_hint = 42;
    public static final int TextInputLayout_hintColor = 44;
    public static final int TextInputLayout_inputText = 48;
    public static final int TextInputLayout_inputTypeface = 49;
    public static final int TextInputLayout_mask = 50;
    public static final int TextInputLayout_nextFocusField = 51;
    public static final int TextInputLayout_showTextShadow = 65;
    public static final int TextInputLayout_textColor = 75;
    public static final int TextInputLayout_textSize = 76;
    /**
     * Slots run from 0 to 76, so textSize = 76 is the last entry and textColor = 75 the one before
     * it; inserting or removing any ID moves these indexes.
     */
    public static final int[] TextInputLayout = {16842766, 16842906, 16843088, 2130968632, 2130968659, 2130968705, 2130968706,
            2130968707, 2130968708, 2130968709, 2130968710, 2130968711, 2130968712, 2130968713, 2130968714,
            2130968715, 2130968990, 2130968991, 2130968992, 2130968993, 2130968994, 2130968995, 2130969005,
            2130969075, 2130969083, 2130969112, 2130969113, 2130969114, 2130969115, 2130969116, 2130969117,
            2130969122, 2130969123, 2130969124, 2130969125, 2130969126, 2130969127, 2130969128, 2130969209,
            2130969210, 2130969211, 2130969212, 2130969217, 2130969218, 2130969219, 2130969220, 2130969221,
            2130969222, 2130969266, 2130969267, 2130969466, 2130969546, 2130969579, 2130969580, 2130969581,
            2130969582, 2130969583, 2130969595, 2130969596, 2130969597, 2130969615, 2130969616, 2130969617,
            2130969703, 2130969707, 2130969724, 2130969762, 2130969763, 2130969764, 2130969765, 2130969766,
            2130969767, 2130969804, 2130969805, 2130969806, 2130969868, 2130969880};
}
