/*
 * View binding for a RelativeLayout root holding one HallowEpoxyRecyclerView. bind() finds the
 * list by id and returns a holder that exposes both.
 */
package databinding;

import android.view.View;
import android.widget.RelativeLayout;

import app.hallow.android.R;
import app.hallow.android.ui.HallowEpoxyRecyclerView;

import viewbinding.RootViewHolder;
import androidx.viewbinding.ViewBindings;

public final class RecyclerViewLayoutBinding implements RootViewHolder {
  private final RelativeLayout rootView;

  public final HallowEpoxyRecyclerView recyclerView;

  private RecyclerViewLayoutBinding(
      RelativeLayout rootView,
      HallowEpoxyRecyclerView recyclerView
  ) {
    this.rootView = rootView;
    this.recyclerView = recyclerView;
  }


  /**
   * Throws NullPointerException, with the resource name of the missing id, when recycler_view is
   * absent under rootView. rootView must itself be a RelativeLayout, or the cast throws
   * ClassCastException.
   */
  public static RecyclerViewLayoutBinding bind(View rootView) {
    HallowEpoxyRecyclerView recyclerView = (HallowEpoxyRecyclerView) ViewBindings.findChildViewById(rootView, R.id.recycler_view);
    if (recyclerView == null) {
      String missingId = rootView.getResources().getResourceName(R.id.recycler_view);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    return new RecyclerViewLayoutBinding((RelativeLayout) rootView, recyclerView
    );
  }

  @Override
  public RelativeLayout getRoot() {
    return this.rootView;
  }

}
