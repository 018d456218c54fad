/*
 * Maps a tile image layout and, on each full rebind, passes the medium corner radius to
 * setAlphaValue for the background and overlay images. It has no bound variables, so bit 0 is the
 * only trigger; the constructor sets it first through invalidateAll.
 */
package databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import app.hallow.android.R;

public class TileImageBinding extends ImageShapeBinding {

	@Nullable
	private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
	@Nullable
	private static final SparseIntArray sViewsWithIds;
	static {
		sViewsWithIds = new SparseIntArray();
		// tileImage is found by ID at slot 3. Slots 1 and 2 are tagged views that go to the
		// superclass ahead of it, in the order 2, 1.
		sViewsWithIds.put(R.id.tileImage, 3);
	}
	@NonNull
	private final ConstraintLayout rootLayout;

	public TileImageBinding(@NonNull androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
		this(bindingComponent, root, androidx.databinding.ViewDataBinding.mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
	}
	private TileImageBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
		super(bindingComponent, root, 0
			, (android.widget.ImageView) bindings[2]
			, (android.widget.ImageView) bindings[1]
			, (com.google.android.material.imageview.ShapeableImageView) bindings[3]
			);
		this.backgroundImage.setTag(null);
		this.rootLayout = (ConstraintLayout) bindings[0];
		this.rootLayout.setTag(null);
		this.overlayImage.setTag(null);
		setRootTag(root);
		invalidateAll();
	}

	@Override
	public boolean hasPendingBindings() {
		synchronized (this) {
			if (mDirtyFlags != 0) {
				return true;
			}
		}
		return false;
	}

	@Override
	public void invalidateAll() {
		synchronized (this) {
			mDirtyFlags = 0x1L;
		}
		requestRebind();
	}

	@Override
	protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
		return false;
	}
	@Override
	public boolean setVariable(int variableId, @Nullable Object variable)  {
		boolean variableSet = true;
		// Returns true for every variable ID and stores nothing.
		return variableSet;
	}

	@Override
	protected void executeBindings() {
		long dirtyFlags = 0;
		synchronized(this) {
			dirtyFlags = mDirtyFlags;
			mDirtyFlags = 0;
		}
		if ((dirtyFlags & 0x1L) != 0) {
			// getDimension gives the radius in pixels as a float, already scaled for the screen
			// density.
			adapters.ViewUtils.setAlphaValue(this.backgroundImage, this.backgroundImage.getResources().getDimension(R.dimen.medium_corner_radius));
			adapters.ViewUtils.setAlphaValue(this.overlayImage, this.overlayImage.getResources().getDimension(R.dimen.medium_corner_radius));
		}
	}
	// dirty flag: bit 0 full rebind
	private  long mDirtyFlags = 0xffffffffffffffffL;
}
