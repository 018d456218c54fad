/*
 * Binds a campaign post card. Three setters store a click listener or a CampaignPost in inherited
 * fields, set a bit in mDirtyFlags and request a rebind. executeBindings later pushes only the
 * changed values into the views. The post supplies the formatted time and the body text; the
 * primary listener goes on the action button and the secondary listener on the whole card.
 * mDirtyFlags is the only state the setters and the binding pass share, and every access to it
 * locks on the binding itself.
 */
package databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;

import app.hallow.android.R;
import app.hallow.android.models.CampaignPost;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;

import androidx.databinding.adapters.TextViewBindingAdapter;

public class CampaignPostCardBinding extends CampaignPostBinding2   {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.title_layout, 5);
        sViewsWithIds.put(R.id.title_text, 6);
        sViewsWithIds.put(R.id.chevron, 7);
    }
    // views
    @NonNull
    private final ConstraintLayout rootLayout;
    @NonNull
    private final MaterialButton actionButton;
    @NonNull
    private final MaterialCardView cardView;
    @NonNull
    private final TextView descriptionText;
    /**
     * Starts with every bit set. The constructor's invalidateAll narrows it to the full-refresh
     * bit 0x8 before any pass runs.
     */
    private long mDirtyFlags = -1L;

    public CampaignPostCardBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View view) {
        this(bindingComponent, view, androidx.databinding.ViewDataBinding.mapBindings(bindingComponent, view, 8, sIncludes, sViewsWithIds));
    }

    private CampaignPostCardBinding(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        // Hands the superclass the views in slots 7, 3, 5 and 6, in the order its constructor
        // declares them; slot 3 is the view this class later uses as timeText.
        super(bindingComponent, view, 0
            , (ImageView) bindings[7]
            , (TextView) bindings[3]
            , (ConstraintLayout) bindings[5]
            , (TextView) bindings[6]
            );
        // Clears the tag that mapBindings used to find this view; each bound view below gets the
        // same treatment.
        this.timeText.setTag(null);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.actionButton = (MaterialButton) bindings[1];
        this.actionButton.setTag(null);
        this.cardView = (MaterialCardView) bindings[2];
        this.cardView.setTag(null);
        this.descriptionText = (TextView) bindings[4];
        this.descriptionText.setTag(null);
        setRootTag(view);
        // initiate view by invalidate() for a stable state
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x8 is part of every mask in executeBindings, so the next pass rewrites all views no
            // matter which variables changed.
            mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Routes each numeric variable id to its setter. An unknown id leaves the binding
        // untouched and returns false, so the caller knows the value was not taken.
        if (141 == variableId) {
            setOnPrimaryClick((android.view.View.OnClickListener) variable);
        }
        else if (168 == variableId) {
            setCampaignPost((CampaignPost) variable);
        }
        else if (158 == variableId) {
            setOnSecondaryClick((android.view.View.OnClickListener) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setOnPrimaryClick(@Nullable android.view.View.OnClickListener OnPrimaryClick) {
        this.onPrimaryClick = OnPrimaryClick;
        synchronized(this) {
            // Bit 0x1 marks the primary listener; executeBindings tests it through mask 0x9, which
            // is this bit or the full-refresh bit 0x8.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(141);
        super.requestRebind();
    }

    @Override
    public void setOnSecondaryClick(@Nullable android.view.View.OnClickListener OnSecondaryClick) {
        this.onSecondaryClick = OnSecondaryClick;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(158);
        super.requestRebind();
    }

    @Override
    public void setCampaignPost(@Nullable CampaignPost CampaignPost) {
        this.campaignPost = CampaignPost;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(168);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Snapshots and clears the flags in one locked step. A setter running during this pass
            // sets fresh bits and schedules another pass, so its change is not lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        android.view.View.OnClickListener onPrimaryClick = this.onPrimaryClick;
        CampaignPost campaignPost = this.campaignPost;
        android.view.View.OnClickListener onSecondaryClick = this.onSecondaryClick;

        java.lang.String postMapGetRootContextCampaignPostPostModelGetFormattedTimeRootContextCampaignPostGetText = null;
        java.lang.String campaignPostGetText = null;

        // 0xa is the campaignPost bit 0x2 or the full-refresh bit 0x8. With a null post both
        // strings stay null, and the two text views are set to null.
        if ((dirtyFlags & 0xaL) != 0) {

                if (campaignPost != null) {
                    // read campaignPost.getFormattedTime(getRoot().getContext())
                    postMapGetRootContextCampaignPostPostModelGetFormattedTimeRootContextCampaignPostGetText = campaignPost.getFormattedTime(getRoot().getContext());
                    // read campaignPost.getText()
                    campaignPostGetText = campaignPost.getText();
                }
        }

        if ((dirtyFlags & 0xaL) != 0) {
            TextViewBindingAdapter.setText(this.timeText, postMapGetRootContextCampaignPostPostModelGetFormattedTimeRootContextCampaignPostGetText);
            TextViewBindingAdapter.setText(this.descriptionText, campaignPostGetText);
        }
        if ((dirtyFlags & 0x9L) != 0) {
            this.actionButton.setOnClickListener(onPrimaryClick);
        }
        // 0xc is the secondary-listener bit 0x4 or a full refresh. For example, after only
        // setOnSecondaryClick the flags are 0x4: 0x4 & 0xc is non-zero, while 0x4 & 0xa and 0x4 &
        // 0x9 are zero, so only the card's listener is reset.
        if ((dirtyFlags & 0xcL) != 0) {
            this.cardView.setOnClickListener(onSecondaryClick);
        }
    }
    // dirty flag
    /* flag mapping
        flag 0 (0x1L): onPrimaryClick
        flag 1 (0x2L): campaignPost
        flag 2 (0x4L): onSecondaryClick
        flag 3 (0x8L): null
    flag mapping end*/
}
