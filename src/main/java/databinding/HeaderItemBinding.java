/*
 * Binds a header layout with two text views and an actions row to two String variables. Each
 * setter stores its value in the inherited field, ORs its own dirty bit (body 0x1, title 0x2),
 * notifies observers and requests a rebind. invalidateAll sets 0x4, which stands for every
 * binding. executeBindings snapshots and clears the bits under the lock, then updates only the
 * views whose mask meets the snapshot.
 */
package databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import adapters.ViewUtils;
import app.hallow.android.R;
import androidx.databinding.adapters.TextViewBindingAdapter;

@SuppressWarnings("unchecked")
public class HeaderItemBinding extends ConsentDialogBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;
    // views
    @NonNull
    private final RelativeLayout container;
    @NonNull
    private final TextView titleView;
    @NonNull
    private final TextView subtitleView;

    /**
     * -1 keeps hasPendingBindings true until the constructor's invalidateAll replaces it with 0x4.
     */
    private long dirtyFlags = -1;

    public HeaderItemBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Four slots: 0 is the container, 1 is the actions LinearLayout handed to the superclass,
        // and 2 and 3 are the two text views.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private HeaderItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (LinearLayout) bindings[1]
        );
        this.container = (RelativeLayout) bindings[0];
        this.container.setTag(null);
        this.titleView = (TextView) bindings[2];
        this.titleView.setTag(null);
        this.subtitleView = (TextView) bindings[3];
        this.subtitleView.setTag(null);
        // actionsLayout is set by the superclass constructor from bindings[1], so its tag can only
        // be cleared after super returns.
        this.actionsLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                dirtyFlags = 0x4L;
        }
        requestRebind();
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
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Ids 228 and 87 pick body and title; a non-String value throws ClassCastException, and
        // any other id changes nothing and returns false.
        if (228 == variableId) {
            setBodyText((String) variable);
        }
        else if (87 == variableId) {
            setTitleText((String) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setTitleText(@Nullable String TitleText) {
        this.titleText = TitleText;
        synchronized(this) {
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(87);
        super.requestRebind();
    }
    @Override
    public void setBodyText(@Nullable String BodyText) {
        this.bodyText = BodyText;
        synchronized(this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(228);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and zeroing under the lock means a setter that runs during the view updates
            // sets a fresh bit and triggers another pass, so its change is not lost.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        String bodyText = this.bodyText;
        String titleText = this.titleText;

        // Mask 0x5 is the body bit plus the full-rebind bit. For example, after only setTitleText
        // the snapshot is 0x2, this check fails, and only the 0x6 branch below runs.
        if ((dirtyFlags & 0x5L) != 0) {
            TextViewBindingAdapter.setText(this.titleView, bodyText);
        }
        if ((dirtyFlags & 0x6L) != 0) {
            TextViewBindingAdapter.setText(this.subtitleView, titleText);
        }
        // Runs only on a full rebind, since no variable feeds it; the dimension is read from the
        // view's own resources.
        if ((dirtyFlags & 0x4L) != 0) {
            View view = this.actionsLayout;
            ViewUtils.setAlphaValue(view, view.getResources().getDimension(R.dimen.radiusLarge));
        }
    }
}
