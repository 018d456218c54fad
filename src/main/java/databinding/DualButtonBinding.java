package databinding;

import android.view.View;
import android.widget.ImageButton;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;

/**
 * Two labelled buttons and a close button. The labels are bound strings, and the close button has
 * none.
 */
public abstract class DualButtonBinding extends ViewDataBinding {

  public final ConstraintLayout buttonContainer;

  public final ImageButton closeButton;

  public final MaterialButton primaryButton;

  public final MaterialButton secondaryButton;

  protected String primaryLabel;

  protected String mSecondaryLabel;

  /**
   * Primary and secondary are both MaterialButton and passed by position, so a swap compiles.
   */
  protected DualButtonBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout buttonContainer, MaterialButton primaryButton, ImageButton closeButton,
      MaterialButton secondaryButton) {
    super(_bindingComponent, _root, _localFieldCount);
    this.buttonContainer = buttonContainer;
    this.primaryButton = primaryButton;
    this.closeButton = closeButton;
    this.secondaryButton = secondaryButton;
  }
}
