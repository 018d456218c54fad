/*
 * Abstract binding for the feature-flag override dialog. It exposes a single recycler view and
 * offers static bind helpers that cast the result of ViewDataBinding.bind for the
 * dialog_override_feature_flag layout.
 */
package databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;

public abstract class DialogOverrideFeatureFlagBinding extends androidx.databinding.ViewDataBinding {

  // views
  @NonNull
  public final app.hallow.android.ui.HallowEpoxyRecyclerView recyclerView;

  protected DialogOverrideFeatureFlagBinding(@NonNull Object _bindingComponent, @NonNull View _root, int _localFieldCount,
                    @NonNull app.hallow.android.ui.HallowEpoxyRecyclerView recyclerView
                ) {
      super(_bindingComponent, _root, _localFieldCount);
      this.recyclerView = recyclerView;
  }

  @NonNull
  public static DialogOverrideFeatureFlagBinding bind(@NonNull View view) {
    // looks up the default component, but binds without one
    DataBindingUtil.getDefaultComponent();
    return bind(view, null);
  }

  @Nullable
  public static DialogOverrideFeatureFlagBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
    // Both overloads end here; a null component binds with no DataBindingComponent.
    return (DialogOverrideFeatureFlagBinding)androidx.databinding.ViewDataBinding.bind(bindingComponent, view, app.hallow.android.R.layout.dialog_override_feature_flag);
  }
}
