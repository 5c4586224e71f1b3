/*
 * Maps color names to int identifiers so callers can refer to a color by constant instead of a
 * literal number. The eight hl_social_network entries take one unbroken run of values, 2131100212
 * to 2131100219.
 */
package com.calbelor.ui;

public final class R$color {
    public static final int gray_797A7C = 2131100088;
    public static final int hl_accent = 2131100130;
    public static final int hl_social_network_facebook = 2131100212;
    public static final int hl_social_network_google = 2131100213;
    public static final int hl_social_network_line = 2131100214;
    public static final int hl_social_network_mail_ru = 2131100215;
    public static final int hl_social_network_ok = 2131100216;
    public static final int hl_social_network_twitter = 2131100217;
    public static final int hl_social_network_vk = 2131100218;
    public static final int hl_social_network_wechat = 2131100219;
}
