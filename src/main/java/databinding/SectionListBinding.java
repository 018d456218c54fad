/*
 * Abstract binding for a section list. It exposes a button, a recycler, a container, a tile image
 * and a title view, and declares nullable title and imageUrl strings for a subclass to bind.
 */
package databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public abstract class SectionListBinding extends androidx.databinding.ViewDataBinding {

  // views
  @NonNull
  public final com.google.android.material.button.MaterialButton button;
  @NonNull
  public final app.hallow.android.ui.HallowEpoxyRecyclerView recyclerView;
  @NonNull
  public final androidx.constraintlayout.widget.ConstraintLayout container;
  @NonNull
  public final app.hallow.android.ui.TileLayout tileImage;
  @NonNull
  public final android.widget.TextView titleView;

  // variables
  @Nullable
  protected String title;
  @Nullable
  protected String imageUrl;

  /**
   * Views are stored in argument order, and the superclass receives only the component, root and
   * local field count.
   */
  protected SectionListBinding(@NonNull Object _bindingComponent, @NonNull View _root, int _localFieldCount,
                    @NonNull com.google.android.material.button.MaterialButton button
                    , @NonNull app.hallow.android.ui.HallowEpoxyRecyclerView recyclerView
                    , @NonNull androidx.constraintlayout.widget.ConstraintLayout container
                    , @NonNull app.hallow.android.ui.TileLayout tileImage
                    , @NonNull android.widget.TextView titleView
                ) {
      super(_bindingComponent, _root, _localFieldCount);
      this.button = button;
      this.recyclerView = recyclerView;
      this.container = container;
      this.tileImage = tileImage;
      this.titleView = titleView;
  }
}
