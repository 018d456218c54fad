/*
 * Abstract binding for the suggested-routine details fragment. It exposes the coordinator, nested
 * scroll view, recycler and image toolbar, holds a nullable view-model variable, and provides
 * static bind helpers for fragment_suggested_routine_details. Concrete subclasses must implement
 * setViewModel, which is the only declared way for a model to reach this binding.
 */
package databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;

public abstract class SuggestedRoutineDetailsBinding extends androidx.databinding.ViewDataBinding {

  // views
  @NonNull
  public final androidx.coordinatorlayout.widget.CoordinatorLayout coordinator;
  @NonNull
  public final androidx.core.widget.NestedScrollView scrollView;
  @NonNull
  public final app.hallow.android.ui.HallowEpoxyRecyclerView recycler;
  @NonNull
  public final app.hallow.android.ui.ImageToolbarLayout toolbar;

  // variables
  @Nullable
  protected routine.SuggestedRoutineViewModel viewModel;

  protected SuggestedRoutineDetailsBinding(@NonNull Object _bindingComponent, @NonNull View _root, int _localFieldCount,
                    @NonNull androidx.coordinatorlayout.widget.CoordinatorLayout coordinator
                    , @NonNull androidx.core.widget.NestedScrollView scrollView
                    , @NonNull app.hallow.android.ui.HallowEpoxyRecyclerView recycler
                    , @NonNull app.hallow.android.ui.ImageToolbarLayout toolbar
                ) {
      super(_bindingComponent, _root, _localFieldCount);
      this.coordinator = coordinator;
      this.scrollView = scrollView;
      this.recycler = recycler;
      this.toolbar = toolbar;
  }

  @NonNull
  public static SuggestedRoutineDetailsBinding bind(@NonNull View view) {
    // looks up the default component, but binds without one
    DataBindingUtil.getDefaultComponent();
    return bind(view, null);
  }

  @Nullable
  public static SuggestedRoutineDetailsBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
    // A null component binds with no DataBindingComponent; the one-argument overload delegates
    // here.
    return (SuggestedRoutineDetailsBinding)androidx.databinding.ViewDataBinding.bind(bindingComponent, view, app.hallow.android.R.layout.fragment_suggested_routine_details);
  }

  /**
   * Abstract, so each concrete subclass decides how a new model is stored and rebound; callers may
   * pass null.
   */
  public abstract void setViewModel(@Nullable routine.SuggestedRoutineViewModel ViewModel);
}
