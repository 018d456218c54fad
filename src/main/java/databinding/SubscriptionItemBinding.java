/*
 * Renders one subscription row: a LinearLayout with three text views filled from the model's
 * display metadata. setSubscription stores the model, sets bit 0x1 and requests a rebind, and 0x2
 * is the full-invalidate bit. executeBindings reads the title, description and details from the
 * metadata, hides the description or details view when its value is null, and sets all three texts
 * together.
 */
package databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import adapters.ViewUtils;
import app.hallow.android.models.BackendSubscriptionModel;
import androidx.databinding.adapters.TextViewBindingAdapter;

public class SubscriptionItemBinding extends SubscriptionBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;

    private long mDirtyFlags = -1L;

    private final LinearLayout rootLayout;
    /**
     * The three text views are held here, not in the superclass, whose constructor receives no
     * views.
     */
    private final TextView titleView;
    private final TextView descriptionView;
    private final TextView detailsView;

    public SubscriptionItemBinding(DataBindingComponent component, View root) {
        // Four slots: 0 the root layout, 1 the title, 2 the description and 3 the details.
        this(component, root, ViewDataBinding.mapBindings(component, root, 4, sIncludes, sViewsWithIds));
    }

    private SubscriptionItemBinding(DataBindingComponent component, View root, Object[] bindings) {
        super(component, root, 0);

        rootLayout = (LinearLayout) bindings[0];
        rootLayout.setTag(null);

        titleView = (TextView) bindings[1];
        titleView.setTag(null);

        descriptionView = (TextView) bindings[2];
        descriptionView.setTag(null);

        detailsView = (TextView) bindings[3];
        detailsView.setTag(null);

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
            // Both bits fall in the single mask 0x3 used in executeBindings, so either one
            // refreshes every view.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Only id 218 is accepted; any other id returns false.
        if (218 == variableId) {
            setSubscription((BackendSubscriptionModel) variable);
        }
        else {
            variableSet = false;
        }

        return variableSet;
    }

    public void setSubscription(BackendSubscriptionModel subscription) {
        this.subscription = subscription;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(218);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        String description3 = null;
        String title = null;
        boolean description1 = false;
        String details = null;
        boolean description2 = false;

        BackendSubscriptionModel model = this.subscription;
        if ((dirtyFlags & 0x3L) != 0) {
            // A null model or null metadata leaves all three strings null, so the title is cleared
            // and both optional views are hidden.
            BackendSubscriptionModel.Metadata displayMetadata = model != null ? model.getDisplayMetadata() : null;
            if (displayMetadata != null) {
                // The local names are crossed: details holds the metadata description and goes to
                // descriptionView, while description3 holds the metadata details and goes to
                // detailsView.
                details = displayMetadata.getDescription();
                description3 = displayMetadata.getDetails();
                title = displayMetadata.getTitle();
            }
            // Example: metadata with description "Monthly" and null details gives description2
            // false and description1 true, so descriptionView shows "Monthly" and detailsView is
            // gone.
            description2 = details == null;
            description1 = description3 == null;
        }
        if ((dirtyFlags & 0x3L) != 0) {
            TextViewBindingAdapter.setText(this.titleView, title);
            // Each view's visibility is set before its text, and a hidden view still gets its null
            // text.
            ViewUtils.setGoneIf(this.descriptionView, description2);
            TextViewBindingAdapter.setText(this.descriptionView, details);
            ViewUtils.setGoneIf(this.detailsView, description1);
            TextViewBindingAdapter.setText(this.detailsView, description3);
        }
    }
}
