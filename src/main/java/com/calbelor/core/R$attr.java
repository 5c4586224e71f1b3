/*
 * Declares integer identifiers for six cc_state attributes, whose values run consecutively from
 * 0x7f0400ba to 0x7f0400bf in the same order as their names.
 */
package com.calbelor.core;

public final class R$attr {

    public static final int cc_state_current_month = 0x7f0400ba;
    public static final int cc_state_in_range_border = 0x7f0400bb;
    public static final int cc_state_inactive = 0x7f0400bc;
    public static final int cc_state_range_middle = 0x7f0400bd;
    public static final int cc_state_range_single = 0x7f0400be;
    public static final int cc_state_selectable = 0x7f0400bf;
}
