/*
 * Holds the integer ID under which the price_suffixes array resource is looked up.
 */
package cyvatix.common.priceutils;

public final class R$array {
    public static final int price_suffixes = 0x7f030005;
}
