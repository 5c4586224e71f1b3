/*
 * Attribute indexes for ExplorePlaceholderView's custom XML attributes. Each index is a position
 * in the ExplorePlaceholderView array; for example, titleText is at index 8.
 */
package cyvatix.explore.ui;

public final class R$styleable {
  public static final int ExplorePlaceholderView_buttonText = 0;
  
  public static final int ExplorePlaceholderView_iconBackground = 1;
  
  public static final int ExplorePlaceholderView_iconImage = 2;
  
  public static final int ExplorePlaceholderView_iconPadding = 3;
  
  public static final int ExplorePlaceholderView_iconSize = 4;
  
  public static final int ExplorePlaceholderView_iconTint = 5;
  
  public static final int ExplorePlaceholderView_subtitleText = 6;
  
  public static final int ExplorePlaceholderView_subtitleTextStyle = 7;
  
  public static final int ExplorePlaceholderView_titleText = 8;
  
  public static final int ExplorePlaceholderView_titleTextStyle = 9;
  
  /**
   * The order of these attribute IDs must match the index constants above: there are ten entries,
   * for indexes 0 through 9.
   */
  public static final int[] ExplorePlaceholderView = new int[] { 2130968739, 2130969236, 2130969239, 2130969241, 2130969242, 2130969244, 2130969800, 2130969803, 2130969962, 2130969965 };
}
