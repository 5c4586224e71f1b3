package com.calbelor.feature.auth;

/**
 * Int constants, one per view identifier name used in this package.
 */
public final class R$id {

    public static final int iconView = 2131428255;

    public static final int nameView = 2131428518;

    public static final int recyclerView = 2131428806;
}
