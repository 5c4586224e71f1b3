/*
 * Holds the integer identifier of one array resource, hl_months, used to look that array up by id.
 */
package com.calbelor.core;

public final class R$array {

    public static final int hl_months = 0x7f030001;
}
