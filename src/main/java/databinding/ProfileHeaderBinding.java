/*
 * Binds a profile header layout in which tapping the avatar image runs a Kotlin action supplied
 * through setAction. A single View.OnClickListener built in the constructor forwards clicks to
 * onClicked, which reads the current action at click time. The listener is attached to the avatar
 * only on a full rebind, marked by bit 0x2 from invalidateAll. setAction marks 0x1, but
 * executeBindings never tests that bit.
 */
package databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.imageview.ShapeableImageView;

import app.hallow.android.R;
import kotlin.jvm.functions.Function0;
import kotlin.Unit;
import listeners.ClickListener;

public class ProfileHeaderBinding extends ShapedImageTextBinding implements ClickListener.Handler2 {

    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // The name and last name views carry ids but no expressions, so they are found by id and
        // placed in slots 2 and 3 of the bindings array. The avatar is in slot 1 and the root in
        // slot 0.
        sViewsWithIds.put(R.id.name, 2);
        sViewsWithIds.put(R.id.last_name, 3);
    }

    // views
    private final ConstraintLayout rootLayout;
    // listeners
    private final View.OnClickListener clickListener;

    // Listeners
    @Override
    public final void onClicked(int flag, View view) {


        // The action is read from the field on each click, so a later setAction takes effect
        // without reattaching the listener. A null action makes the click do nothing, and the flag
        // and view arguments are not used.
        Function0<Unit> action;
        action = this.action;
        if (action != null) {
            action.invoke();
        }
    }

    public ProfileHeaderBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, androidx.databinding.ViewDataBinding.mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private ProfileHeaderBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (ShapeableImageView) bindings[1]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[2]
            );
        this.avatarImage.setTag(null);
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        // listeners
        this.clickListener = new ClickListener(this, 1);
        // Replaces the all-ones start value with 0x2, so the first pass attaches the listener.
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
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        case 0 :
            return false;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        if (4 == variableId) {
            setAction((Function0<Unit>) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setAction(Function0<Unit> Action) {
        this.action = Action;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(4);
        super.requestRebind();
    }

    // Methods
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Only bit 0x2 is tested, so the same listener object is set on the first pass and after
        // each invalidateAll, but not when the action changes.
        if ((dirtyFlags & 0x2L) != 0) {
            this.avatarImage.setOnClickListener(this.clickListener);
        }
    }

    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
