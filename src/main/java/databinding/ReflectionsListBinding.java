/*
 * Holds the toolbar and the recycler view of the reflections list screen. The bind methods return
 * this binding for a view inflated from fragment_reflections_list.
 */
package databinding;

import android.view.View;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.hallow.android.R;
import app.hallow.android.ui.HallowEpoxyRecyclerView;
import app.hallow.android.ui.HallowToolbarLayout;

public abstract class ReflectionsListBinding extends ViewDataBinding {

  public final HallowEpoxyRecyclerView recyclerView;

  public final HallowToolbarLayout toolbar;

  protected ReflectionsListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      HallowEpoxyRecyclerView recyclerView, HallowToolbarLayout toolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.recyclerView = recyclerView;
    this.toolbar = toolbar;
  }

  /**
   * Calls getDefaultComponent without using the result, then binds with a null component.
   */
  public static ReflectionsListBinding bind(View view) {
    DataBindingUtil.getDefaultComponent();
    return bind(view, null);
  }

  /**
   * Looks up the binding through ViewDataBinding with the fragment_reflections_list layout id and
   * casts it to this type.
   */
  public static ReflectionsListBinding bind(View view, Object component) {
    return (ReflectionsListBinding)ViewDataBinding.bind(component, view, R.layout.fragment_reflections_list);
  }
}
