/*
 * Maps the calendar day layout's views and holds no bound variables, so binding only clears its
 * dirty state. mapBindings fills a six-slot array from the inflated root: slot 0 is the root
 * layout, and slots 1 to 5 are the views listed in sViewsWithIds. The private constructor passes
 * those five to the superclass in the order 2, 3, 4, 5, 1.
 */
package databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import app.hallow.android.R;

public class CalendarDayBinding extends ShapeableImageGridBinding {

	@Nullable
	private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
	@Nullable
	private static final SparseIntArray sViewsWithIds;
	static {
		// Each entry sends a view ID to its slot in the bindings array, with slot 0 kept for the
		// root.
		sViewsWithIds = new SparseIntArray();
		sViewsWithIds.put(R.id.month, 1);
		sViewsWithIds.put(R.id.date, 2);
		sViewsWithIds.put(R.id.line1, 3);
		sViewsWithIds.put(R.id.line2, 4);
		sViewsWithIds.put(R.id.line3, 5);
	}
	@NonNull
	private final ConstraintLayout rootLayout;

	public CalendarDayBinding(@NonNull androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
		this(bindingComponent, root, androidx.databinding.ViewDataBinding.mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
	}
	private CalendarDayBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
		super(bindingComponent, root, 0
			, (com.google.android.material.imageview.ShapeableImageView) bindings[2]
			, (com.google.android.material.imageview.ShapeableImageView) bindings[3]
			, (com.google.android.material.imageview.ShapeableImageView) bindings[4]
			, (com.google.android.material.imageview.ShapeableImageView) bindings[5]
			, (com.google.android.material.imageview.ShapeableImageView) bindings[1]
			);
		this.rootLayout = (ConstraintLayout) bindings[0];
		this.rootLayout.setTag(null);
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
			// Bit 0 is the only flag. requestRebind then schedules executeBindings, which just
			// clears it again.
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
		return variableSet;
	}

	@Override
	protected void executeBindings() {
		synchronized(this) {
			// With no views to update, clearing the flags is all a binding pass does, and it makes
			// hasPendingBindings report false.
			mDirtyFlags = 0;
		}
	}
	// dirty flag: bit 0 full rebind
	private  long mDirtyFlags = 0xffffffffffffffffL;
}
