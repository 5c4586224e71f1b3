/*
 * Maps color resource names to integer resource identifiers, listed alphabetically with values
 * rising in that same order. Each constant is static final, so any class that uses one gets the
 * number copied in at compile time and must be recompiled if a value here changes.
 */
package com.calbelor.core;

public final class R$color {

    /**
     * The hex digits in a name such as blue_00A6F4 belong to the name only; the constant holds
     * 0x7f06007e, an identifier, which must be resolved to a color before anything is drawn with
     * it.
     */
    public static final int blue_00A6F4 = 0x7f06007e;
    public static final int card_background = 0x7f0600d5;
    public static final int gray_797A7C = 0x7f0601b8;
    public static final int gray_9E9E9E = 0x7f0601bb;
    public static final int gray_BDBDBD = 0x7f0601bd;
    public static final int hl_accent = 0x7f0601e2;
    public static final int hl_calendar_picker_day_txt_default = 0x7f060203;
    public static final int hl_calendar_text_active = 0x7f060205;
    public static final int hl_calendar_week_holiday = 0x7f060206;
    public static final int hl_calendar_week_work_day = 0x7f060207;
    public static final int hl_filter_item_background = 0x7f060213;
    public static final int hl_hotel_sold_out_text = 0x7f060222;
    public static final int hl_poi_badge_distance_text = 0x7f060226;
    public static final int hl_polygon_fill = 0x7f060227;
    public static final int hl_polygon_stroke = 0x7f060228;
    /**
     * These sort by name, so the order is high, low, medium, not rating level.
     */
    public static final int hl_rating_high = 0x7f06022c;
    public static final int hl_rating_low = 0x7f06022d;
    public static final int hl_rating_medium = 0x7f06022e;
    public static final int hl_text_primary = 0x7f060244;
    public static final int hl_text_secondary = 0x7f060246;
    public static final int red_B3D0021A = 0x7f06034c;
    public static final int red_DB2412 = 0x7f060350;
    public static final int text_primary = 0x7f0603ee;
    public static final int text_secondary = 0x7f0603ef;
    public static final int white = 0x7f060453;
    public static final int white_pct_95 = 0x7f060462;
}
