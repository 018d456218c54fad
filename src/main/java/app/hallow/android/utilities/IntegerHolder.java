/*
 * Mutable box for a nullable Integer; value stays null until setValue is called.
 */
package app.hallow.android.utilities;

public final class IntegerHolder {
  private Integer value;

  public final Integer getValue() {
    return value;
  }

  public final void setValue(Integer value) {
    this.value = value;
  }
}
