/*
 * Abstract binding that holds three image views, named first, second and third, and declares no
 * variables, so subclasses only supply the views.
 */
package databinding;

import android.view.View;

import androidx.annotation.NonNull;

public abstract class ThreeIconBinding extends androidx.databinding.ViewDataBinding {

  // views
  @NonNull
  public final android.widget.ImageView firstIcon;
  @NonNull
  public final android.widget.ImageView secondIcon;
  @NonNull
  public final android.widget.ImageView thirdIcon;

  /**
   * Icons are assigned in argument order, so swapping arguments swaps which field refers to which
   * view.
   */
  protected ThreeIconBinding(@NonNull Object _bindingComponent, @NonNull View _root, int _localFieldCount,
                    @NonNull android.widget.ImageView firstIcon
                    , @NonNull android.widget.ImageView secondIcon
                    , @NonNull android.widget.ImageView thirdIcon
                ) {
      super(_bindingComponent, _root, _localFieldCount);
      this.firstIcon = firstIcon;
      this.secondIcon = secondIcon;
      this.thirdIcon = thirdIcon;
  }
}
