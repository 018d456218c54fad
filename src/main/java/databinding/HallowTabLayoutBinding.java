/*
 * Wraps a view that is itself a HallowTabLayout as the root of a binding with no child views or
 * variables.
 */
package databinding;

import android.view.View;

import app.hallow.android.ui.HallowTabLayout;
import viewbinding.RootViewHolder;

public final class HallowTabLayoutBinding implements RootViewHolder {
   private final HallowTabLayout root;

   private HallowTabLayoutBinding(HallowTabLayout rootView) {
      this.root = rootView;
   }

   /**
    * A null view throws NullPointerException, and a view of any other class fails the cast with
    * ClassCastException.
    */
   public static HallowTabLayoutBinding bind(View rootView) {
      if (rootView == null) {
         throw new NullPointerException("rootView");
      } else {
         return new HallowTabLayoutBinding((HallowTabLayout)rootView);
      }
   }

   @Override
   public HallowTabLayout getRoot() {
      return this.root;
   }
}
