/*
 * Integer style resource IDs for bold, medium and body text appearances and for the accent button
 * widget style.
 */
package cyvatix.explore.ui;

public final class R$style {
  public static final int TextAppearance_Body1_Bold = 2132083272;
  
  public static final int TextAppearance_Body1_Medium = 2132083273;
  
  public static final int TextAppearance_Body2 = 2132083274;
  
  public static final int Widget_Button_Accent = 2132083636;
}
