package com.calbelor.feature.auth;

/**
 * Int constants, one per layout resource name in this package. Each value is an opaque identifier
 * to pass wherever a layout id is expected.
 */
public final class R$layout {

    public static final int hl_auth_button = 2131624114;

    public static final int hl_auth_description = 2131624115;

    public static final int hl_auth_loading = 2131624116;

    public static final int hl_auth_rules = 2131624117;

    public static final int hl_fragment_login = 2131624167;
}
