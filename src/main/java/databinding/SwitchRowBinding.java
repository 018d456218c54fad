/*
 * Declares the abstract base binding for a row with a title text and a material switch, holding
 * both views as final fields, with checked state, change listener, count and label kept as
 * protected variables for subclasses.
 */
package databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import kotlin.jvm.functions.Function1;

import com.google.android.material.switchmaterial.SwitchMaterial;

public abstract class SwitchRowBinding extends ViewDataBinding {
  protected Boolean mChecked;

  protected Function1 mCheckedChangeListener;

  protected Integer mCount;

  protected String mLabel;

  public final SwitchMaterial switchView;

  public final TextView titleView;

  protected SwitchRowBinding(Object bindingComponent, View root, int localFieldCount, TextView titleView, SwitchMaterial switchView) {
    super(bindingComponent, root, localFieldCount);
    this.titleView = titleView;
    this.switchView = switchView;
  }
}
