/*
 * Holds a single int dimension-resource constant for this package.
 */
package com.calbelor.feature.auth;

public final class R$dimen {

    public static final int hl_auth_button_item_height = 2131165463;
}
