/*
 * Integer layout resource ID for the explore placeholder layout, which
 * LayoutExplorePlaceholderBinding inflates.
 */
package cyvatix.explore.ui;

public final class R$layout {
  public static final int layout_explore_placeholder = 2131624497;
}
