/*
 * Holds integer resource ids for bundled fonts. The private constructor stops the class from being
 * instantiated.
 */
package app.hallow.android;

public final class R$font {
  public static final int hallow_moderat_bold = 2131296257;

  public static final int hallow_moderat_extrabold = 2131296258;

  public static final int hallow_moderat_regular = 2131296259;

  public static final int hallow_moderat_serif_regular = 2131296260;

  public static final int hallow_moderat_serif_regular_italic = 2131296261;

  private R$font() {
  }
}
