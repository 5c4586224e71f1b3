/*
 * Holds one int constant, actionBarSize, that code uses to refer to an attribute by identifier.
 */
package com.calbelor.ui;

public final class R$attr {
    public static final int actionBarSize = 2130968582;
}
