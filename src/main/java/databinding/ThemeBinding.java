/*
 * Binds a view inflated from the fragment_theme layout and exposes its constraint layout and
 * recycler view as fields.
 */
package databinding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.hallow.android.R;
import app.hallow.android.ui.HallowEpoxyRecyclerView;

public abstract class ThemeBinding extends ViewDataBinding {

  public final ConstraintLayout constraintLayout;

  public final HallowEpoxyRecyclerView recyclerView;

  protected ThemeBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout constraintLayout, HallowEpoxyRecyclerView recyclerView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.constraintLayout = constraintLayout;
    this.recyclerView = recyclerView;
  }

  public static ThemeBinding bind(View view) {
    DataBindingUtil.getDefaultComponent();
    // Passes a null component, so no custom binding component is supplied.
    return bind(view, null);
  }

  public static ThemeBinding bind(View view, Object component) {
    // Looks up the binding for the view under the fragment_theme layout id and casts it, so the
    // view should be the root of that layout.
    return (ThemeBinding) ViewDataBinding.bind(component, view, R.layout.fragment_theme);
  }
}
