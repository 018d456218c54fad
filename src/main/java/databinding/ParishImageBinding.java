/*
 * Binds a clickable row to a name string and a Kotlin callback; it also holds a ShapeableImageView
 * that this binding never updates. setName stores the string in imageUrl, which becomes nameText's
 * text, and setOnClick stores the callback in action. The row's click listener is one
 * ClickListener built in the constructor and attached only on a full rebind. That listener calls
 * onClicked, which reads action at click time, so replacing the callback needs no listener rebind.
 */
package databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.hallow.android.R;
import androidx.databinding.adapters.TextViewBindingAdapter;
import com.google.android.material.imageview.ShapeableImageView;
import listeners.ClickListener;
import kotlin.jvm.functions.Function0;
import kotlin.Unit;

public class ParishImageBinding extends ShapeImageBinding3 implements ClickListener.Handler2 {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    @NonNull
    private final LinearLayout rootLayout;
    @NonNull
    private final OnClickListener clickListener;
    /**
     * Bits are 1 on-click action, 2 name and 4 full rebind, which invalidateAll sets.
     */
    private long mDirtyFlags = -1L;


    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Only the image is found by id, in slot 2. The root in slot 0 and nameText in slot 1 are
        // found by tags, for 3 slots in all.
        sViewsWithIds.put(R.id.parish_image, 2);
    }

    public ParishImageBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private ParishImageBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (ShapeableImageView) bindings[2], (TextView) bindings[1]);
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.nameText.setTag(null);
        this.setRootTag(root);
        // Built once, so the same listener object is reused across rebinds.
        this.clickListener = new ClickListener(this, 1);
        this.invalidateAll();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized(this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }

        String imageUrl = this.imageUrl;
        // 6 is 4|2, so nameText is rewritten after setName or on a full rebind. No mask tests bit
        // 1, because onClicked reads action directly.
        long nameDirty = 6L & dirtyFlags;
        if ((dirtyFlags & 4L) != 0L) {
            this.rootLayout.setOnClickListener(this.clickListener);
        }

        if (nameDirty != 0L) {
            TextViewBindingAdapter.setText(this.nameText, imageUrl);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            return this.mDirtyFlags != 0L;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            this.mDirtyFlags = 4L;
        }

        this.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Ids other than the two handled return false. A wrong value type for either known id
        // throws at the cast.
        switch (variableId) {
            case 119:{
                this.setOnClick((Function0<Unit>)variable);

                return true;
            }

            case 166:{
                this.setName((String)variable);

                return true;
            }

            default:{
                return false;
            }
        }
    }

    public void setOnClick(@Nullable Function0<Unit> OnClick) {
        this.action = OnClick;
        synchronized(this) {
            this.mDirtyFlags |= 1L;
        }

        this.notifyPropertyChanged(119);
        super.requestRebind();
    }

    public void setName(@Nullable String Name) {
        this.imageUrl = Name;
        synchronized(this) {
            this.mDirtyFlags |= 2L;
        }

        this.notifyPropertyChanged(166);
        super.requestRebind();
    }

    @Override
    public final void onClicked(int position, View view) {
        Function0<Unit> action = this.action;
        // A null action makes the click do nothing, and the position and view arguments are not
        // read.
        if (action != null) {
            action.invoke();
        }

    }
}
