/*
 * Holds two int constants for dialog padding and margin dimensions.
 */
package dialog;

public abstract class DialogDimenIds {
  public static final int dialogPadding = 2131100579;
  public static final int dialogMargin = 2131100580;
}
