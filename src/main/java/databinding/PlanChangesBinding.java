/*
 * Abstract binding for the plan-changes fragment layout. It exposes a close button, a footer, two
 * material buttons, a recycler and a root constraint layout as final fields, and provides static
 * bind helpers for fragment_plan_changes. It declares no variables, so subclasses only wire views.
 */
package databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;

public abstract class PlanChangesBinding extends androidx.databinding.ViewDataBinding {

  // views
  @NonNull
  public final android.widget.ImageButton closeButton;
  @NonNull
  public final android.widget.LinearLayout footer;
  @NonNull
  public final com.google.android.material.button.MaterialButton primaryButton;
  @NonNull
  public final app.hallow.android.ui.HallowEpoxyRecyclerView recycler;
  @NonNull
  public final com.google.android.material.button.MaterialButton secondaryButton;
  /**
   * Named root, but it is set from its own constructor argument, separate from _root, which goes
   * to the superclass.
   */
  @NonNull
  public final androidx.constraintlayout.widget.ConstraintLayout root;

  /**
   * Each view is stored as given, so the argument order here is the order a subclass must pass
   * them in.
   */
  protected PlanChangesBinding(@NonNull Object _bindingComponent, @NonNull View _root, int _localFieldCount,
                    @NonNull android.widget.ImageButton closeButton
                    , @NonNull android.widget.LinearLayout footer
                    , @NonNull com.google.android.material.button.MaterialButton primaryButton
                    , @NonNull app.hallow.android.ui.HallowEpoxyRecyclerView recycler
                    , @NonNull com.google.android.material.button.MaterialButton secondaryButton
                    , @NonNull androidx.constraintlayout.widget.ConstraintLayout root
                ) {
      super(_bindingComponent, _root, _localFieldCount);
      this.closeButton = closeButton;
      this.footer = footer;
      this.primaryButton = primaryButton;
      this.recycler = recycler;
      this.secondaryButton = secondaryButton;
      this.root = root;
  }

  @NonNull
  public static PlanChangesBinding bind(@NonNull View view) {
    // looks up the default component, but binds without one
    DataBindingUtil.getDefaultComponent();
    return bind(view, null);
  }

  @Nullable
  public static PlanChangesBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
    // A null component binds with no DataBindingComponent; the cast expects a view inflated from
    // fragment_plan_changes.
    return (PlanChangesBinding)androidx.databinding.ViewDataBinding.bind(bindingComponent, view, app.hallow.android.R.layout.fragment_plan_changes);
  }
}
