/*
 * Holds a guideline, a label text view and a close button from a layout, and declares four layout
 * variables (title, subtitle, visibility flag, click listener) for a subclass to bind. The
 * constructor stores the three views after the ViewDataBinding setup.
 */
package databinding;

import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.ViewDataBinding;

public abstract class GuidelineBinding extends ViewDataBinding {
  public final Guideline guideline;

  public final TextView labelView;

  public final ImageButton closeButton;

  /**
   * Layout Variables
   */
  protected String titleText;

  protected String subtitleText;

  protected Boolean isVisible;

  protected View.OnClickListener clickListener;

  protected GuidelineBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Guideline guideline, TextView labelView, ImageButton closeButton) {
    super(_bindingComponent, _root, _localFieldCount);
    this.guideline = guideline;
    this.labelView = labelView;
    this.closeButton = closeButton;
  }
}
