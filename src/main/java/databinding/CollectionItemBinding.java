/*
 * Abstract data binding for a collection item, holding a tile image and three text views passed in
 * by the constructor. A subclass implements setCollection to store the model and update the views,
 * and getCollection returns the stored value, which is null until set.
 */
package databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import app.hallow.android.models.Collection;
import app.hallow.android.ui.TileImageView;

public abstract class CollectionItemBinding extends ViewDataBinding {
  public final TileImageView image;

  public final TextView footer;

  public final TextView subtitle;

  public final TextView title;

  protected Collection collection;

  protected CollectionItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView title, TileImageView image, TextView subtitle, TextView footer) {
    super(_bindingComponent, _root, _localFieldCount);
    this.title = title;
    this.image = image;
    this.subtitle = subtitle;
    this.footer = footer;
  }

  public abstract void setCollection(Collection collection);

  public Collection getCollection() {
      return collection;
  }
}
