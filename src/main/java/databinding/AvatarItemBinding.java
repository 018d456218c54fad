/*
 * Abstract binding for an avatar list item. It keeps a shaped image view and a text label as final
 * fields and declares a nullable click-listener variable for a subclass to bind.
 */
package databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public abstract class AvatarItemBinding extends androidx.databinding.ViewDataBinding {

  // views
  @NonNull
  public final com.google.android.material.imageview.ShapeableImageView avatar;
  @NonNull
  public final android.widget.TextView label;

  // variables
  @Nullable
  protected android.view.View.OnClickListener clickListener;

  /**
   * The two views arrive already resolved, and the superclass receives only the component, root
   * and local field count.
   */
  protected AvatarItemBinding(@NonNull Object _bindingComponent, @NonNull View _root, int _localFieldCount,
                    @NonNull com.google.android.material.imageview.ShapeableImageView avatar
                    , @NonNull android.widget.TextView label
                ) {
      super(_bindingComponent, _root, _localFieldCount);
      this.avatar = avatar;
      this.label = label;
  }
}
