/*
 * Abstract binding for the permission primer dialog. It exposes the title, body, icon, guideline
 * and content container, plus a buttons row holding an enable LoadingButton and a skip
 * MaterialButton. It declares no bindable variables of its own. The static bind methods attach an
 * already inflated dialog_permission_primer view and cast the library result to this type.
 */
package databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.hallow.android.ui.LoadingButton;

import com.google.android.material.button.MaterialButton;

public abstract class DialogPermissionPrimerBinding extends ViewDataBinding {

  public final LinearLayout buttonsLayout;

  public final TextView titleText;

  public final LoadingButton enableButton;

  public final ImageView iconImage;

  public final Guideline guideline;

  public final ConstraintLayout contentLayout;

  public final MaterialButton skipButton;

  public final TextView bodyText;

  /**
   * The parameter order differs from the field order: bodyText comes second and titleText last.
   * Subclasses must therefore pass the views in this parameter order, or texts and buttons land in
   * the wrong fields.
   */
  protected DialogPermissionPrimerBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout buttonsLayout, TextView bodyText, LoadingButton enableButton, ImageView iconImage,
      Guideline guideline, ConstraintLayout contentLayout, MaterialButton skipButton,
      TextView titleText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.buttonsLayout = buttonsLayout;
    this.titleText = titleText;
    this.enableButton = enableButton;
    this.iconImage = iconImage;
    this.guideline = guideline;
    this.contentLayout = contentLayout;
    this.skipButton = skipButton;
    this.bodyText = bodyText;
  }

  public static DialogPermissionPrimerBinding bind(View view) {
    DataBindingUtil.getDefaultComponent();
    // Binds with a null component. The value returned by getDefaultComponent is discarded.
    return bind(view, null);
  }

  public static DialogPermissionPrimerBinding bind(View view, Object component) {
    return (DialogPermissionPrimerBinding)bind(component, view, app.hallow.android.R.layout.dialog_permission_primer);
  }
}
