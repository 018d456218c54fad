/*
 * Holds two int constants for the light and dark dialog styles.
 */
package dialog;

public abstract class DialogStyleIds {
  public static final int dialogLightStyle = 2132083190;
  public static final int dialogDarkStyle = 2132083196;
}
