/*
 * Binds a Challenge and two click listeners to a card that holds a subtitle text, a tile image and
 * two buttons. The subtitle is a string resource formatted with the challenge's shortened user
 * count, and the image uses the large URL from the challenge's Images. Each setter sets its own
 * bit in mDirtyFlags (1 challenge, 2 primary listener, 4 secondary listener), and bit 8 marks a
 * full refresh. executeBindings tests a mask per group, so only the views tied to a changed input
 * are rewritten. The full refresh also sets alpha values on two views.
 */
package databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.hallow.android.models.Challenge;
import app.hallow.android.models.Images;
import app.hallow.android.ui.TileImageView;

import com.google.android.material.button.MaterialButton;

import adapters.TileImageBindingKt;
import adapters.ViewUtils;
import androidx.databinding.adapters.TextViewBindingAdapter;

public class ChallengeCardBinding extends DialogBigLaunchBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    /**
     * Root view from slot 0. titleView and actionButton2 are held here rather than passed to the
     * parent constructor.
     */
    private final RelativeLayout rootLayout9;
    private final TextView titleView;
    private final MaterialButton actionButton2;
    private long mDirtyFlags;

    public ChallengeCardBinding(DataBindingComponent dataBindingComponent, View root) {
        // Eight slots: slots 0–6 are found through layout tags, while slot 7 is the view with id
        // title, found through sViewsWithIds and handed to the parent as its last view.
        this(dataBindingComponent, root, ViewDataBinding.mapBindings(dataBindingComponent, root, 8, sIncludes, sViewsWithIds));
    }

    private ChallengeCardBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (TextView) bindings[4], (ConstraintLayout) bindings[1], (MaterialButton) bindings[5], (TileImageView) bindings[2], (TextView) bindings[7]);
        this.mDirtyFlags = -1L;
        this.rootLayout9 = (RelativeLayout) bindings[0];
        this.rootLayout9.setTag((Object) null);
        this.titleView = (TextView) bindings[3];
        this.titleView.setTag((Object) null);
        this.actionButton2 = (MaterialButton) bindings[6];
        this.actionButton2.setTag((Object) null);
        this.titleText.setTag((Object) null);
        this.rootLayout.setTag((Object) null);
        this.actionButton.setTag((Object) null);
        this.challengeImage.setTag((Object) null);
        setRootTag(root);
        invalidateAll();
    }

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Maps the title id to slot 7 of the mapBindings array.
        sViewsWithIds.put(app.hallow.android.R.id.title, 7);
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 8 is in every mask that executeBindings tests, so this one value rebinds all
            // groups.
            this.mDirtyFlags = 8;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variable_id, Object variable) {
        // Ids 18, 112 and 120 match the ids the three setters notify; any other id returns false
        // without changing state.
        if (18 == variable_id) {
            setChallenge((Challenge) variable);
        } else if (112 == variable_id) {
            setPrimaryClickListener((OnClickListener) variable);
        } else if (120 != variable_id) {
            return false;
        } else {
            setSecondaryClickListener((OnClickListener) variable);
        }
        return true;
    }

    @Override
    public void setChallenge(Challenge Challenge) {
        this.challenge = Challenge;
        synchronized (this) {
            this.mDirtyFlags |= 1;
        }
        notifyPropertyChanged(18);
        super.requestRebind();
    }

    @Override
    public void setPrimaryClickListener(OnClickListener PrimaryClickListener) {
        // The listener is applied to actionButton2 in executeBindings; passing null removes any
        // listener there.
        this.primaryClickListener = PrimaryClickListener;
        synchronized (this) {
            this.mDirtyFlags |= 2;
        }
        notifyPropertyChanged(112);
        super.requestRebind();
    }

    @Override
    public void setSecondaryClickListener(OnClickListener SecondaryClickListener) {
        // Applied to actionButton, the button passed to the parent constructor, while the primary
        // listener goes to actionButton2.
        this.secondaryClickListener = SecondaryClickListener;
        synchronized (this) {
            this.mDirtyFlags |= 4;
        }
        notifyPropertyChanged(120);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        Images challengeImagesImages;
        String challengeUsersCount;
        // Reading and clearing the bits in one locked step keeps a setter called during this pass
        // from being lost; its bit waits for the next pass.
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        Challenge challenge = this.challenge;
        OnClickListener secondaryClickListener = this.secondaryClickListener;
        OnClickListener primaryClickListener = this.primaryClickListener;
        String largeImageUrl = null;
        String challengeImagesLarge = null;
        String challengeChallengeMessageChallengeMessageSubtitle = null;
        // Mask 9 means bit 1 (challenge) or bit 8 (full). For example, setChallenge after the
        // first bind leaves dirtyFlags = 1, so the title and image rebind while both listeners are
        // left alone.
        if ((dirtyFlags & 9) != 0) {
            if (challenge != null) {
                challengeUsersCount = challenge.getShortenedUsersCount();
                challengeImagesImages = challenge.getImages();
            } else {
                challengeImagesImages = null;
                challengeUsersCount = null;
            }
            // The string is formatted even with no challenge, with a null argument in that case.
            challengeChallengeMessageChallengeMessageSubtitle = this.titleText.getResources().getString(app.hallow.android.R.string.lent_2025_pop_up_sub_title, new Object[]{challengeUsersCount});
            if (challengeImagesImages != null) {
                challengeImagesLarge = challengeImagesImages.getLarge();
            }
            largeImageUrl = challengeImagesLarge;
        } else {
            challengeImagesImages = null;
        }
        // Runs only on the full refresh, so these two alpha values are set after invalidateAll and
        // not on later setter calls.
        if ((dirtyFlags & 8) != 0) {
            View view = this.titleView;
            // The alpha value passed is the dimension read in pixels through getDimension.
            ViewUtils.setAlphaValue(view, view.getResources().getDimension(app.hallow.android.R.dimen.small_corner_radius));
            View view2 = this.rootLayout;
            ViewUtils.setAlphaValue(view2, view2.getResources().getDimension(app.hallow.android.R.dimen.radiusLarge));
        }
        // Mask 10 is bit 2 or bit 8. For example, setPrimaryClickListener alone gives dirtyFlags =
        // 2, which passes here and fails masks 9 and 12, so only actionButton2 is touched.
        if ((10 & dirtyFlags) != 0) {
            this.actionButton2.setOnClickListener(primaryClickListener);
        }
        if ((9 & dirtyFlags) != 0) {
            TextViewBindingAdapter.setText(this.titleText, challengeChallengeMessageChallengeMessageSubtitle);
            TileImageBindingKt.bindImages(this.challengeImage, largeImageUrl, false, challengeImagesImages);
        }
        if ((dirtyFlags & 12) != 0) {
            this.actionButton.setOnClickListener(secondaryClickListener);
        }
    }
}
