/*
 * Binds a challenge card to a Challenge, a message string and two click listeners, all kept in
 * superclass fields. Each setter stores its value, sets one bit in dirtyFlags and requests a
 * rebind. executeBindings then takes and clears those bits under the object lock and writes only
 * the views whose bits are set. Bit 0x10, set by invalidateAll, is in every mask, so a full
 * invalidation rebinds everything, including the corner radii that depend on nothing else.
 */
package databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import adapters.TileImageBindingKt;
import adapters.ViewUtils;
import app.hallow.android.R;
import app.hallow.android.models.Challenge;
import app.hallow.android.models.Images;
import app.hallow.android.ui.TileImageView;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.google.android.material.button.MaterialButton;

public class ChallengeItemBinding extends DialogChallengeJoinedBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Gives the view with id R.id.title slot 8 of the nine-slot bindings array, so mapBindings can
     * find it by id rather than by tag.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.title, 8);
    }

    /**
     * Bits: 0x1 challenge, 0x2 primary listener, 0x4 secondary listener, 0x8 message, 0x10 full
     * invalidation. The starting -1 is replaced with 0x10 by the constructor's invalidateAll.
     */
    private long dirtyFlags = -1L;
    private final RelativeLayout relativeLayout;
    private final TextView subtitleView;
    private final TextView countDownView;
    private final MaterialButton joinButton;

    public ChallengeItemBinding(DataBindingComponent bindingComponent, View root) {
        // mapBindings walks the view tree under root and fills a nine-element array, one element
        // per binding slot, which the private constructor casts into typed views.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private ChallengeItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (TextView) bindings[5]
                , (ConstraintLayout) bindings[1]
                , (MaterialButton) bindings[6]
                , (TileImageView) bindings[2]
                , (TextView) bindings[8]
                );
        this.relativeLayout = (RelativeLayout) bindings[0];
        // Clears the tag the binding mapping used to locate this view, so the view's tag is free
        // again once mapping is done.
        this.relativeLayout.setTag(null);
        this.subtitleView = (TextView) bindings[3];
        this.subtitleView.setTag(null);
        this.countDownView = (TextView) bindings[4];
        this.countDownView.setTag(null);
        this.joinButton = (MaterialButton) bindings[7];
        this.joinButton.setTag(null);
        this.titleText.setTag(null);
        this.container.setTag(null);
        this.actionButton.setTag(null);
        this.artwork.setTag(null);
        setRootTag(root);
        // Schedules the first full bind, so every view shows the current values even before any
        // setter is called.
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        // Reads the flags under the same lock the setters use, so a bit set on another thread is
        // not missed.
        synchronized(this) {
            if (this.dirtyFlags == 0L) {
                return false;
            }
        }
        return true;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                this.dirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int fieldId, Object data) {
        // Dispatches generic variable ids to the typed setters, and returns false for any id this
        // layout does not declare. Data of the wrong type for a known id throws ClassCastException
        // at the cast.
        if (18 == fieldId) {
            setChallenge((Challenge) data);
            return true;
        }
        if (112 == fieldId) {
            setPrimaryClickListener((View.OnClickListener) data);
            return true;
        }
        if (146 == fieldId) {
            setSecondaryClickListener((View.OnClickListener) data);
            return true;
        }
        if (87 == fieldId) {
            setMessage((String) data);
            return true;
        }
        return false;
    }

    @Override
    public void setChallenge(Challenge challenge) {
        // The field is stored before the bit is set, so any rebind that sees the bit also sees the
        // new value. The same id 18 is reported to property observers.
        this.challenge = challenge;
        synchronized(this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(18);
        super.requestRebind();
    }

    @Override
    public void setMessage(String message) {
        this.message = message;
        synchronized(this) {
            dirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(87);
        super.requestRebind();
    }

    @Override
    public void setPrimaryClickListener(View.OnClickListener primaryClickListener) {
        this.primaryClickListener = primaryClickListener;
        synchronized(this) {
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(112);
        super.requestRebind();
    }

    @Override
    public void setSecondaryClickListener(View.OnClickListener secondaryClickListener) {
        this.secondaryClickListener = secondaryClickListener;
        synchronized(this) {
            dirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(146);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered (local field count 0), so nothing here can mark the
        // binding dirty.
        return false;
    }


    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized(this) {
            // Taking the bits and zeroing them in one locked step means a setter that runs during
            // this pass sets fresh bits for the next pass instead of being lost.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        Challenge challenge = this.challenge;
        View.OnClickListener primaryClickListener = this.primaryClickListener;
        View.OnClickListener secondaryClickListener = this.secondaryClickListener;
        String message = this.message;
        // Mask 0x11 is the challenge bit plus the invalidation bit.
        long challengeFlags = 0x11L & dirtyFlags;
        String joinedTextForSharing = null;
        String countDownText;
        Images images;
        boolean challengeDone;
        String largeImageUrl;
        if (challengeFlags != 0L) {
            Challenge.Status status;
            // A null challenge gives null subtitle and countdown text, null images and a null
            // status. challengeDone is then false, so the countdown stays shown with empty text.
            if (challenge != null) {
                countDownText = challenge.getCountDownText(getRoot().getContext());
                images = challenge.getImages();
                status = challenge.getStatus();
                joinedTextForSharing = challenge.getJoinedTextForSharing(getRoot().getContext());
            } else {
                countDownText = null;
                images = null;
                status = null;
            }
            if (images != null) {
                largeImageUrl = images.getLarge();
            } else {
                largeImageUrl = null;
            }
            // Only the DONE status hides the countdown. For example, any other status or null
            // gives false, and setGoneIf leaves the countdown in place.
            challengeDone = status == Challenge.Status.DONE;
        } else {
            challengeDone = false;
            largeImageUrl = null;
            countDownText = null;
            images = null;
        }
        long primaryClickFlags = 0x12L & dirtyFlags;
        long secondaryClickFlags = dirtyFlags & 0x14L;
        long messageFlags = dirtyFlags & 0x18L;
        if (challengeFlags != 0L) {
            TextViewBindingAdapter.setText(this.subtitleView, joinedTextForSharing);
            ViewUtils.setGoneIf(this.countDownView, challengeDone);
            TextViewBindingAdapter.setText(this.countDownView, countDownText);
            // The artwork gets both the large URL and the whole Images object, which may be null.
            TileImageBindingKt.bindImages(this.artwork, largeImageUrl, false, images);
        }
        // The radii come from fixed dimension resources, so they are applied only on a full
        // invalidation.
        if ((dirtyFlags & 0x10L) != 0L) {
            ViewUtils.setCornerRadius(this.subtitleView, this.subtitleView.getResources().getDimension(R.dimen.small_corner_radius));
            ViewUtils.setCornerRadius(this.countDownView, this.countDownView.getResources().getDimension(R.dimen.small_corner_radius));
            ViewUtils.setCornerRadius(this.container, this.container.getResources().getDimension(R.dimen.radiusLarge));
        }
        if (primaryClickFlags != 0L) {
            this.joinButton.setOnClickListener(primaryClickListener);
        }
        if (messageFlags != 0L) {
            TextViewBindingAdapter.setText(this.titleText, message);
        }
        if (secondaryClickFlags != 0L) {
            this.actionButton.setOnClickListener(secondaryClickListener);
        }
    }

}
