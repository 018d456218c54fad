/*
 * Binds the now-playing header to an AudioPlayerViewModel: each LiveData the view model exposes is
 * observed in one local field slot, and a change there sets one bit in dirtyFlags. executeBindings
 * snapshots and clears those bits, then recomputes and applies only the view properties whose mask
 * matches, re-registering observers as it reads each LiveData. setViewModel sets a bit contained
 * in every mask, so a new view model refreshes everything, while the bit from invalidateAll also
 * triggers one-time setup of insets and corner radius. Taps on the avatar control go through
 * ClickListener to onClicked, which toggles playback.
 */
package databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;

import app.hallow.android.BR;
import app.hallow.android.R;
import app.hallow.android.models.HallowMediaDescription;
import app.hallow.android.models.Images;
import app.hallow.android.models.QueueItem;
import app.hallow.android.ui.TileImageView;

import app.player.AudioPlayerViewModel;

import adapters.TileImageBindingKt;
import adapters.ViewUtils;

import listeners.ClickListener;

import androidx.databinding.adapters.ViewBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.airbnb.epoxy.EpoxyRecyclerView;
import com.google.android.material.imageview.ShapeableImageView;

public class NowPlayingBinding extends QueueFragmentBinding implements ClickListener.Handler2 {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Gives four view IDs binding slots 7 to 10; slots 0 to 6 are views found through their
     * binding tags, which the constructor clears with setTag(null).
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    @NonNull
    private final View artDivider;
    @Nullable
    private final View.OnClickListener clickListener;
    @NonNull
    private final TextView descriptionText;
    @NonNull
    private final ConstraintLayout nowPlayingHeader;
    /**
     * Pending-change bits: 0x1 to 0x20 match the six LiveData slots, 0x40 a new view model, 0x80 a
     * full invalidation. Bits 0x100 and above are only ever set on the local copy in
     * executeBindings to record which branch a value took.
     */
    private long dirtyFlags;
    @NonNull
    private final ConstraintLayout playerRoot;
    @NonNull
    private final TextView titleText2;

    static {
        sIncludes = null;
        SparseIntArray sparsearray = new SparseIntArray();
        sViewsWithIds = sparsearray;
        sparsearray.put(R.id.close_button, 7);
        sViewsWithIds.put(R.id.title, 8);
        sViewsWithIds.put(R.id.now_playing_header, 9);
        sViewsWithIds.put(R.id.recycler_view, 10);
    }

    public NowPlayingBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View view) {
        // 11 is the total number of binding slots, matching indices 0 to 10 read in the next
        // constructor.
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 11, sIncludes, sViewsWithIds));
    }

    private NowPlayingBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View view, @NonNull Object[] bindings) {
        // 6 is the number of observed LiveData slots, matching cases 0 to 5 in onFieldChange; the
        // null arguments are superclass view slots this layout does not fill.
        super(bindingComponent, view, 6, (ImageButton) bindings[7], null, (ConstraintLayout) bindings[9], null, (ShapeableImageView) bindings[3], (EpoxyRecyclerView) bindings[10], null, (TileImageView) bindings[2], (TextView) bindings[8]);
        // The -1 is overwritten by invalidateAll at the end of the constructor, leaving only bit
        // 0x80.
        this.dirtyFlags = -1;
        this.nowPlayingHeader = (ConstraintLayout) bindings[0];
        this.nowPlayingHeader.setTag(null);
        this.playerRoot = (ConstraintLayout) bindings[1];
        this.playerRoot.setTag(null);
        this.titleText2 = (TextView) bindings[4];
        this.titleText2.setTag(null);
        this.descriptionText = (TextView) bindings[5];
        this.descriptionText.setTag(null);
        this.artDivider = (View) bindings[6];
        this.artDivider.setTag(null);
        this.avatarImage.setTag(null);
        this.tileImage.setTag(null);
        setRootTag(view);
        // Listener id 1 is handed back to onClicked, which has a single action and ignores it.
        this.clickListener = new ClickListener(this, 1);
        // Schedules the first executeBindings with bit 0x80, which both reads every LiveData and
        // applies the one-time insets and corner radius.
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 128;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangePlayingState((LiveData) object, fieldId);
            case 1:
                return onChangeQueueState((LiveData) object, fieldId);
            case 2:
                return onChangeDescriptionState((LiveData) object, fieldId);
            case 3:
                return onChangeTitleState((LiveData) object, fieldId);
            case 4:
                return onChangeArtState((LiveData) object, fieldId);
            case 5:
                return onChangeProgressState((LiveData) object, fieldId);
            default:
                return false;
        }
    }

    private boolean onChangePlayingState(LiveData<Boolean> playingState, int fieldId) {
        // Only a whole-value change (BR._all) marks the slot dirty; any other field id is ignored
        // and no rebind is requested.
        if (fieldId != BR._all) {
            return false;
        }
        synchronized (this) {
            this.dirtyFlags = (0x1 | this.dirtyFlags);
        }
        return true;
    }

    private boolean onChangeQueueState(LiveData<Boolean> queueState, int fieldId) {
        if (fieldId != BR._all) {
            return false;
        }
        synchronized (this) {
            this.dirtyFlags = (0x2 | this.dirtyFlags);
        }
        return true;
    }

    private boolean onChangeDescriptionState(LiveData<Boolean> descriptionState, int fieldId) {
        if (fieldId != BR._all) {
            return false;
        }
        synchronized (this) {
            this.dirtyFlags = (0x4 | this.dirtyFlags);
        }
        return true;
    }

    private boolean onChangeTitleState(LiveData<Boolean> titleState, int fieldId) {
        if (fieldId != BR._all) {
            return false;
        }
        synchronized (this) {
            this.dirtyFlags = (0x8 | this.dirtyFlags);
        }
        return true;
    }

    private boolean onChangeArtState(LiveData<Images> artState, int fieldId) {
        if (fieldId != BR._all) {
            return false;
        }
        synchronized (this) {
            this.dirtyFlags = (0x10 | this.dirtyFlags);
        }
        return true;
    }

    private boolean onChangeProgressState(LiveData<HallowMediaDescription> progressState, int fieldId) {
        if (fieldId != BR._all) {
            return false;
        }
        synchronized (this) {
            this.dirtyFlags = (0x20 | this.dirtyFlags);
        }
        return true;
    }

    @Override
    public boolean setVariable(int localFieldId, @Nullable Object object) {
        // Only variable id 240 is handled, by routing it to setViewModel; any other id returns
        // false to signal it was not handled.
        if (240 != localFieldId) {
            return false;
        }
        setViewModel((AudioPlayerViewModel) object);
        return true;
    }

    @Override
    public void setViewModel(@Nullable AudioPlayerViewModel ViewModel) {
        this.viewModel = ViewModel;
        synchronized (this) {
            // Bit 0x40 is in every section mask below (193, 194, 196, 201, 208, 224), so a new
            // view model re-reads all six LiveData and moves the observers onto them.
            this.dirtyFlags = (0x40 | this.dirtyFlags);
        }
        notifyPropertyChanged(240);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // Snapshot and clear under the lock, so changes arriving during the rest of the method
            // set fresh bits and trigger another pass instead of being lost.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        AudioPlayerViewModel viewModel2 = this.viewModel;
        float scale = 0.0F;
        boolean playing;
        String playPauseLabel;
        Boolean avatarVisible;
        boolean visible;
        String imageUrl;
        int colorInt;
        String title;
        String description;
        // 255 covers bits 0x1 through 0x80; when none is set, every derived value keeps its
        // default and all LiveData reads are skipped.
        if ((255 & dirtyFlags) != 0) {
            // 201 = 0x80|0x40|0x8|0x1: the playing state is re-read when playing,
            // show-player-layout, the view model or everything changed, because the active state
            // below combines playing with show-player-layout.
            if ((dirtyFlags & 201) != 0) {
                // A null view model gives a null LiveData, which clears slot 0, and safeUnbox
                // turns the missing value into false.
                LiveData<Boolean> playingListener = viewModel2 != null ? viewModel2.isPlaying() : null;
                updateLiveDataRegistration(0, playingListener);
                playing = ViewDataBinding.safeUnbox(playingListener != null ? playingListener.getValue() : null);
                if ((dirtyFlags & 201) != 0) {
                    // Records the branch on the local copy: 512 when playing, 256 when not; 256
                    // later decides whether show-player-layout is read.
                    if (playing) {
                        dirtyFlags |= 512;
                    } else {
                        dirtyFlags |= 256;
                    }
                }
                if ((dirtyFlags & 193) != 0) {
                    if (playing) {
                        dirtyFlags |= 8192;
                    } else {
                        dirtyFlags |= 4096;
                    }
                }
                if ((dirtyFlags & 193) != 0) {
                    // 193 = 0x80|0x40|0x1, so the label follows only playing, view-model or full
                    // changes. Example: playing true gives the pause string, false the play
                    // string.
                    playPauseLabel = this.avatarImage.getResources().getString(
                            playing ? R.string.general_word_pause : R.string.general_word_play);
                } else {
                    playPauseLabel = null;
                }
            } else {
                playing = false;
                playPauseLabel = null;
            }
            // 194 = 0x80|0x40|0x2; slot 1 observes isFavorite, and its raw Boolean, possibly null,
            // goes straight to the visibility call at the end.
            if ((dirtyFlags & 194) != 0) {
                LiveData<Boolean> visibleListener = viewModel2 != null ? viewModel2.isFavorite() : null;
                updateLiveDataRegistration(1, visibleListener);
                avatarVisible = visibleListener != null ? visibleListener.getValue() : null;
            } else {
                avatarVisible = null;
            }
            // 196 = 0x80|0x40|0x4; slot 2 observes isLoading, which drives the control's scale and
            // whether it accepts clicks.
            if ((dirtyFlags & 196) != 0) {
                LiveData<Boolean> loadingListener = viewModel2 != null ? viewModel2.isLoading() : null;
                updateLiveDataRegistration(2, loadingListener);
                boolean loading = ViewDataBinding.safeUnbox(loadingListener != null ? loadingListener.getValue() : null);
                if ((dirtyFlags & 196) != 0) {
                    if (loading) {
                        dirtyFlags |= 2048;
                    } else {
                        dirtyFlags |= 1024;
                    }
                }
                // Shrink the button while loading
                scale = loading ? 0.92F : 1.0F;
                // A null loading value counts as not loading, so the control stays clickable at
                // scale 1.0.
                visible = ViewDataBinding.safeUnbox(!loading);
            } else {
                visible = false;
            }
            // 208 = 0x80|0x40|0x10; without Images the color falls back to 0 and the URL to null,
            // and these defaults are still applied below.
            if ((dirtyFlags & 208) != 0) {
                LiveData<Images> artListener = viewModel2 != null ? viewModel2.getImages() : null;
                updateLiveDataRegistration(4, artListener);
                Images images = artListener != null ? artListener.getValue() : null;
                if (images != null) {
                    imageUrl = images.getMedium();
                    colorInt = images.getColorInt();
                } else {
                    colorInt = 0;
                    imageUrl = null;
                }
            } else {
                colorInt = 0;
                imageUrl = null;
            }
            // 224 = 0x80|0x40|0x20; title and description both come from the current queue item
            // and are cleared together when there is none.
            if ((dirtyFlags & 224) != 0) {
                LiveData<HallowMediaDescription> metadataListener = viewModel2 != null ? viewModel2.getMediaDescription() : null;
                updateLiveDataRegistration(5, metadataListener);
                HallowMediaDescription metadata = metadataListener != null ? metadataListener.getValue() : null;
                QueueItem queueItem = metadata != null ? metadata.getItem() : null;
                if (queueItem != null) {
                    title = queueItem.getTitle();
                    description = queueItem.getDescription();
                } else {
                    description = null;
                    title = null;
                }
            } else {
                description = null;
                title = null;
            }
        } else {
            visible = false;
            playing = false;
            colorInt = 0;
            playPauseLabel = null;
            avatarVisible = null;
            imageUrl = null;
            description = null;
            title = null;
        }
        boolean active;
        // Bit 256 is set only when the playing state was read and was false, so show-player-layout
        // is re-registered in slot 3 only while not playing.
        if ((256 & dirtyFlags) != 0) {
            LiveData<Boolean> activeListener = viewModel2 != null ? viewModel2.getShowPlayerLayout() : null;
            updateLiveDataRegistration(3, activeListener);
            active = ViewDataBinding.safeUnbox(activeListener != null ? activeListener.getValue() : null);
        } else {
            active = false;
        }
        // active ends up as playing OR show-player-layout: playing forces true, otherwise the slot
        // 3 value stands. Example: playing false, show-player-layout true gives true. When the
        // playing mask is clear, active is never applied, so resetting it to false has no effect.
        long playingDirty = dirtyFlags & 201;
        if (playingDirty != 0) {
            if (playing) {
                active = true;
            }
        } else {
            active = false;
        }
        if ((208 & dirtyFlags) != 0) {
            // Tinting the header background requires API 21; the divider color and tile image
            // update on every version.
            if (ViewDataBinding.getBuildSdkInt() >= 21) {
                this.nowPlayingHeader.setBackgroundTintList(androidx.databinding.adapters.Converters.convertColorToColorStateList(colorInt));
            }
            ViewUtils.setColorInt(this.artDivider, colorInt);
            TileImageBindingKt.loadImage(this.tileImage, imageUrl, false, false, false);
        }
        // Bit 0x80 comes only from invalidateAll, so insets and corner radius are applied on the
        // first bind and full invalidations, not on ordinary data changes.
        if ((128 & dirtyFlags) != 0) {
            ViewUtils.applyInsets(this.playerRoot, true, false, false, false, false);
            ViewUtils.setCornerRadius(this.tileImage, this.tileImage.getResources().getDimension(R.dimen.large_corner_radius));
        }
        if ((dirtyFlags & 224) != 0) {
            TextViewBindingAdapter.setText(this.titleText2, title);
            TextViewBindingAdapter.setText(this.descriptionText, description);
        }
        // Uses the same 201 mask as the active computation, so active is applied only when it was
        // actually derived.
        if (playingDirty != 0) {
            ViewUtils.setActive(this.avatarImage, active);
        }
        if ((dirtyFlags & 193) != 0 && ViewDataBinding.getBuildSdkInt() >= 4) {
            this.avatarImage.setContentDescription(playPauseLabel);
        }
        if ((196 & dirtyFlags) != 0) {
            if (ViewDataBinding.getBuildSdkInt() >= 11) {
                this.avatarImage.setScaleX(scale);
                this.avatarImage.setScaleY(scale);
            }
            // Sets the listener with clickability taken from visible, so the control ignores taps
            // while loading.
            ViewBindingAdapter.setOnClick(this.avatarImage, this.clickListener, visible);
        }
        if ((dirtyFlags & 194) != 0) {
            // The favorite value drives visibility through setVisibleAnimated, and a null value is
            // passed through unchanged.
            ViewUtils.setVisibleAnimated(this.avatarImage, avatarVisible, 500L);
        }
    }

    @Override
    public final void onClicked(int listenerId, @NonNull View handlerId) {
        AudioPlayerViewModel viewModel2 = this.viewModel;
        if (viewModel2 != null) {
            viewModel2.togglePlayback(false);
        }
    }
}
