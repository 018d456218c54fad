/*
 * Binds a tile that shows an image loaded from a URL, a title and a nested recycler, plus a button
 * found by id. setTitle sets bit 1 and setImageUrl bit 2. invalidateAll sets bit 4, which also
 * runs one-time setup on the recycler and the container. executeBindings loads the URL into the
 * tile image only when bit 2 or 4 is set, and writes the title only when bit 1 or 4 is set. The
 * button is handed to the superclass, but no binding here touches it.
 */
package databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import adapters.ViewUtils;
import app.hallow.android.R;
import app.hallow.android.ui.HallowEpoxyRecyclerView;
import app.hallow.android.ui.TileLayout;

import androidx.databinding.adapters.TextViewBindingAdapter;

import com.google.android.material.button.MaterialButton;

public class ImageTileBinding extends SectionListBinding {

  private static final ViewDataBinding.IncludedLayouts includes;

  private static final SparseIntArray viewIdMap;

  static {
    includes = null;
    viewIdMap = new SparseIntArray();
    // The button has no binding tag, so mapBindings places it in slot 5 by its id.
    viewIdMap.put(R.id.button, 5);
  }

  // Pending-change bits; cleared by executeBindings().
  private long dirtyFlags = -1;

  private final RelativeLayout rootLayout;

  public ImageTileBinding(DataBindingComponent bindingComponent, View view) {
    // Six slots: 0 is the root RelativeLayout, 1 to 4 are the tagged views, and 5 is the button
    // found by id.
    this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 6, includes, viewIdMap));
  }

  private ImageTileBinding(DataBindingComponent bindingComponent, View view, Object[] bindings) {
    super(bindingComponent, view, 0, (MaterialButton)bindings[5]
      , (HallowEpoxyRecyclerView)bindings[4]
      , (ConstraintLayout)bindings[2]
      , (TileLayout)bindings[1]
      , (TextView)bindings[3]
      );
    this.rootLayout = (RelativeLayout) bindings[0];
    this.rootLayout.setTag(null);
    // No tag is cleared on the button, since it was located by id.
    this.recyclerView.setTag(null);
    this.container.setTag(null);
    this.tileImage.setTag(null);
    this.titleView.setTag(null);
    setRootTag(view);
    invalidateAll();
    
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
          if (dirtyFlags != 0) {
              return true;
          }
        }
    return false;
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
          dirtyFlags = 4;
        }
    
    requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  public boolean setVariable(int variableId, Object variable)  {
    boolean variableSet = true;
    // An unknown id returns false. A matching id casts the value, so a non-String value throws
    // ClassCastException.
    if (228 == variableId) {
      setTitle((String) variable);
    }
    else if (61 == variableId) {
      setImageUrl((String) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  public void setImageUrl(String imageUrl) {
    this.imageUrl = imageUrl;
    synchronized(this) {
      dirtyFlags |= 2;
    }
    notifyPropertyChanged(61);
    super.requestRebind();
  }

  public void setTitle(String title) {
    this.title = title;
    synchronized(this) {
      dirtyFlags |= 1;
    }
    notifyPropertyChanged(228);
    super.requestRebind();
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = this.dirtyFlags;
      this.dirtyFlags = 0;
    }
    String title = this.title;
    String imageUrl = this.imageUrl;
    
    // Mask 5 is bits 1 and 4, and mask 6 is bits 2 and 4. Example: setImageUrl(u) alone leaves the
    // flags at 2, so only tileImage reloads and the title is not rewritten.
    long titleDirty = dirtyFlags & 5;

    long imageUrlDirty = dirtyFlags & 6;
    if ((dirtyFlags & 4) != 0) {
      // Runs on the initial bind only; later title or URL changes do not reapply these settings.
      ViewUtils.setOverScrollWhenAtEnd(this.recyclerView, true);
      ViewUtils.setAnimationFlagsEnabled(this.container, false, false, true, false, true);
    }
    if (imageUrlDirty != 0) {
      this.tileImage.setImageUrl(imageUrl);
    }
    if (titleDirty != 0) {
      TextViewBindingAdapter.setText(this.titleView, title);
    }
  }
}
