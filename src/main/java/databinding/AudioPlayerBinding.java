/*
 * Keeps the views of an audio player screen in step with an AudioPlayerViewModel and sends taps on
 * those views to the model's callbacks. A new item, a full invalidation or a change in one of
 * sixteen observed LiveData values sets a bit in dirtyFlags and asks for a rebind.
 * executeBindings() then takes and clears those bits under the lock, re-reads only the LiveData
 * whose bits are set, moves its observers to them, and writes just the matching views. Clicks come
 * back through seven ClickListener instances with fixed source ids into onClicked(), which reads
 * the current item at tap time. The included sliding-controls binding gets the same item and
 * lifecycle owner and runs its own pass at the end of each pass here.
 */
package databinding;

import android.graphics.drawable.Drawable;
import android.text.SpannableString;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.compose.ui.platform.ComposeView;
import androidx.constraintlayout.widget.ConstraintLayout;

import app.hallow.android.BR;
import app.hallow.android.models.HallowMediaDescription;
import app.hallow.android.models.Images;
import app.hallow.android.models.QueueItem;
import app.hallow.android.models.SessionIntention;
import app.hallow.android.ui.MediaPlayerVolumeSlider;
import app.hallow.android.ui.PlayerTextMarqueeView;
import app.hallow.android.ui.TileImageView;

import app.player.AudioPlayerViewModel;
import adapters.ImageViewExtensionsKt;
import adapters.TileImageBindingKt;
import adapters.ViewUtils;
import listeners.ClickListener;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.imageview.ShapeableImageView;

/**
 * Binding for the audio player layout. dirtyFlags bits 0 to 15 mark a change in the LiveData
 * watched under local field ids 0 to 15 (bit 1 << id). 0x10000 means a new item was set, and
 * 0x20000 asks for a full rebind. Every refresh mask in executeBindings() includes 0x30000, so a
 * new item or a full rebind recomputes every section.
 */
public class AudioPlayerBinding extends PlayerBinding implements ClickListener.Handler2 {

    /**
     * Include table for a 24-slot bindings array: the view in slot 9 holds the
     * audio_player_sliding_controls layout, whose own binding is stored in slot 19.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts INCLUDES;
    /**
     * Views that carry no binding tag are found by id instead, and these ids are placed in slots
     * 20 to 23 of the bindings array.
     */
    @Nullable
    private static final SparseIntArray VIEW_INDEX_MAP;

    static {
        // 24 must match the slot count passed to mapBindings() in the public constructor, or the
        // slot indexes cast below would not line up.
        INCLUDES = new androidx.databinding.ViewDataBinding.IncludedLayouts(24);
        INCLUDES.setIncludes(
                9, new String[] {"audio_player_sliding_controls"},
                new int[] {19}, new int[] {app.hallow.android.R.layout.audio_player_sliding_controls});
        VIEW_INDEX_MAP = new SparseIntArray();
        VIEW_INDEX_MAP.put(app.hallow.android.R.id.pull_down_image, 20);
        VIEW_INDEX_MAP.put(app.hallow.android.R.id.top_right_container, 21);
        VIEW_INDEX_MAP.put(app.hallow.android.R.id.now_listening_holder, 22);
        VIEW_INDEX_MAP.put(app.hallow.android.R.id.intentions_sizer, 23);
    }
    private
    @NonNull
    final ConstraintLayout rootLayout;
    private
    @NonNull
    final LinearLayout containerLayout;
    private
    @NonNull
    final ImageView castIcon;
    private
    @NonNull
    final BaseMediaPlayerBinding slidingControls;
    /**
     * Each of the seven listeners wraps this binding with its own source id. The id, not the field
     * name, decides which case of onClicked() runs.
     */
    private
    @Nullable
    final View.OnClickListener pullDownListener;
    private
    @Nullable
    final View.OnClickListener previousListener;
    private
    @Nullable
    final View.OnClickListener playListener;
    private
    @Nullable
    final View.OnClickListener closeListener;
    private
    @Nullable
    final View.OnClickListener moreListener;
    private
    @Nullable
    final View.OnClickListener intentionsListener;
    private
    @Nullable
    final View.OnClickListener artworkListener;
    /**
     * -1L sets every bit, so hasPendingBindings() is true before the constructor's invalidateAll()
     * replaces the value. After construction, every read and write of this field happens inside
     * synchronized (this).
     */
    private
            long dirtyFlags = -1L;

    /**
     * mapBindings() walks the view tree under root and fills a 24-slot array, using tags for
     * tagged views and VIEW_INDEX_MAP for the rest. The private constructor then casts each slot
     * to its view type.
     */
    public AudioPlayerBinding(@NonNull androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, androidx.databinding.ViewDataBinding.mapBindings(bindingComponent, root, 24, INCLUDES, VIEW_INDEX_MAP));
    }

    private AudioPlayerBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 16 is the number of local LiveData slots, ids 0 to 15, that onFieldChange() and
        // updateLiveDataRegistration() use. The casts assume the slot order produced by
        // mapBindings() for this layout.
        super(bindingComponent, root, 16, (View) bindings[1], (ImageView) bindings[5], (FrameLayout) bindings[9], (ImageView) bindings[6], (ComposeView) bindings[18], (FrameLayout) bindings[23], (MaterialButton) bindings[3], (ComposeView) bindings[22], (ImageView) bindings[20], (ShapeableImageView) bindings[17], (ShapeableImageView) bindings[11], (ShapeableImageView) bindings[16], (PlayerTextMarqueeView) bindings[8], (TileImageView) bindings[4], (ShapeableImageView) bindings[12], (LinearLayout) bindings[21], (TextView) bindings[7], (ShapeableImageView) bindings[13], (LinearLayout) bindings[10], (MediaPlayerVolumeSlider) bindings[14]);
        // The tags that mapBindings() used to find these views are cleared once the views are held
        // in fields.
        this.overlayView.setTag(null);
        this.artworkView.setTag(null);
        this.artworkContainer.setTag(null);
        this.playButtonIcon.setTag(null);
        this.composeControls.setTag(null);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.containerLayout = (LinearLayout) bindings[15];
        this.containerLayout.setTag(null);
        this.castIcon = (ImageView) bindings[2];
        this.castIcon.setTag(null);
        this.slidingControls = (BaseMediaPlayerBinding) bindings[19];
        // The included controls at slot 19 are held as their own binding. invalidateAll(),
        // hasPendingBindings() and setLifecycleOwner() forward to it.
        setContainedBinding(this.slidingControls);
        this.muteButton.setTag(null);
        this.coverImage.setTag(null);
        this.thumbnailImage.setTag(null);
        this.avatarImage.setTag(null);
        this.marqueeTitle.setTag(null);
        this.tileImage.setTag(null);
        this.badgeImage.setTag(null);
        this.captionText.setTag(null);
        this.progressImage.setTag(null);
        this.volumeRow.setTag(null);
        this.volumeSlider.setTag(null);
        // Links the root view back to this binding.
        setRootTag(root);
        // Source ids map to actions: 1 artwork click, 2 play button, 3 cover click, 4 volume
        // action with false, 5 player close, 6 onShowSelectionState(), 7 previous button. The
        // listeners are created before invalidateAll() so the first full pass has them to attach.
        this.pullDownListener = new ClickListener(this, 4);
        this.previousListener = new ClickListener(this, 7);
        this.playListener = new ClickListener(this, 2);
        this.closeListener = new ClickListener(this, 5);
        this.moreListener = new ClickListener(this, 3);
        this.intentionsListener = new ClickListener(this, 6);
        this.artworkListener = new ClickListener(this, 1);
        // Sets the full-rebind bit, marks the included controls dirty and schedules the first
        // pass.
        invalidateAll();
    }

    /**
     * Slot 2 holds getAvatarHighlighted(). Only a whole-value change, BR._all, sets bit 0x4, which
     * reaches the 0x30024 mask and recomputes the avatar tint. Any other field id returns false
     * and leaves dirtyFlags alone. The other fifteen handlers follow the same pattern, each with
     * bit 1 << slot.
     */
    private boolean onLiveData2Changed(androidx.lifecycle.LiveData LiveData, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                dirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    /**
     * Slot 14 holds getSessionIntention(). Bit 0x4000 reaches the 0x35000 masks, so play button
     * visibility is recomputed, and the casting state is re-read when there is no intention.
     */
    private boolean onLiveData14Changed(androidx.lifecycle.LiveData LiveData, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                dirtyFlags |= 0x4000L;
            }
            return true;
        }
        return false;
    }

    /**
     * Slot 12 holds isCasting(). Bit 0x1000 reaches both the 0x31000 mask, for the cast icon
     * drawable, and the 0x35000 mask, for play button visibility.
     */
    private boolean onLiveData12Changed(androidx.lifecycle.LiveData LiveData, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                dirtyFlags |= 0x1000L;
            }
            return true;
        }
        return false;
    }

    /**
     * Slot 13 holds getShowVolume(). Bit 0x2000 reaches only the 0x32000 mask, which sets the mute
     * button's activated state.
     */
    private boolean onLiveData13Changed(androidx.lifecycle.LiveData LiveData, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                dirtyFlags |= 0x2000L;
            }
            return true;
        }
        return false;
    }

    /**
     * Slot 8 holds getShowViews(). Bit 0x100 refreshes the visibility of the cover, avatar, badge
     * and progress views together.
     */
    private boolean onLiveData8Changed(androidx.lifecycle.LiveData LiveData, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                dirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }

    /**
     * Slot 5 holds getControlsHidden(). Bit 0x20 falls inside both 0x30020, for compose controls
     * visibility, and 0x30024, so a change here also recomputes the avatar tint.
     */
    private boolean onLiveData5Changed(androidx.lifecycle.LiveData LiveData, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                dirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }

    /**
     * Slot 15 holds getMediaDescription(). Bit 0x8000 reaches the 0x38000 mask, which rewrites the
     * marquee title and description.
     */
    private boolean onLiveData15Changed(androidx.lifecycle.LiveData LiveData, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                dirtyFlags |= 0x8000L;
            }
            return true;
        }
        return false;
    }

    /**
     * Slot 11 holds getLabelText(). Bit 0x800 refreshes both the caption text and whether the
     * caption is gone.
     */
    private boolean onLiveData11Changed(androidx.lifecycle.LiveData LiveData, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                dirtyFlags |= 0x800L;
            }
            return true;
        }
        return false;
    }

    /**
     * Slot 4 holds getCoverImageResource(). Bit 0x10 resets only the cover image.
     */
    private boolean onLiveData4Changed(androidx.lifecycle.LiveData LiveData, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                dirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    /**
     * Slot 7 holds getImages(). Bit 0x80 recomputes the background color, both tints and the tile
     * image URL.
     */
    private boolean onLiveData7Changed(androidx.lifecycle.LiveData LiveData, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                dirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }

    /**
     * Slot 0 holds isCastAvailable(). Bit 0x1 toggles only the cast icon's visibility.
     */
    private boolean onLiveData0Changed(androidx.lifecycle.LiveData LiveData, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    /**
     * Slot 10 holds getAllowMediaControls(). Bit 0x400 enables or disables the cast icon and the
     * mute button together.
     */
    private boolean onLiveData10Changed(androidx.lifecycle.LiveData LiveData, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                dirtyFlags |= 0x400L;
            }
            return true;
        }
        return false;
    }

    /**
     * Slot 3 holds isAudioTrack(). Bit 0x8 toggles only the artwork view.
     */
    private boolean onLiveData3Changed(androidx.lifecycle.LiveData LiveData, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                dirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    /**
     * Slot 6 holds getBadgeImageResource(). Bit 0x40 resets only the badge image.
     */
    private boolean onLiveData6Changed(androidx.lifecycle.LiveData LiveData, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                dirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }

    /**
     * Slot 9 holds getTitle(). Bit 0x200 updates only the avatar's content description.
     */
    private boolean onLiveData9Changed(androidx.lifecycle.LiveData LiveData, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                dirtyFlags |= 0x200L;
            }
            return true;
        }
        return false;
    }

    /**
     * Slot 1 holds getAvatarImageResource(). Bit 0x2 resets only the avatar image.
     */
    private boolean onLiveData1Changed(androidx.lifecycle.LiveData LiveData, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                dirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    /**
     * Pending if this binding has any dirty bit or the included sliding controls still need a
     * pass, so a caller waiting on this binding also waits for the controls.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        if (slidingControls.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Plain assignment rather than |= on purpose: pending bits are dropped because 0x20000
            // is in every refresh mask and the next pass rewrites everything anyway. This also
            // replaces the -1L start value once the constructor calls invalidateAll().
            dirtyFlags = 0x20000L;
        }
        // The included controls are invalidated too, so a full rebind here also redraws them.
        slidingControls.invalidateAll();
        requestRebind();
    }

    /**
     * Sends an observed LiveData change to the handler for its slot. A true result means a bit was
     * set and a rebind is needed. An unknown slot returns false.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onLiveData0Changed((androidx.lifecycle.LiveData) object, fieldId);
            case 1:
                return onLiveData1Changed((androidx.lifecycle.LiveData) object, fieldId);
            case 2:
                return onLiveData2Changed((androidx.lifecycle.LiveData) object, fieldId);
            case 3:
                return onLiveData3Changed((androidx.lifecycle.LiveData) object, fieldId);
            case 4:
                return onLiveData4Changed((androidx.lifecycle.LiveData) object, fieldId);
            case 5:
                return onLiveData5Changed((androidx.lifecycle.LiveData) object, fieldId);
            case 6:
                return onLiveData6Changed((androidx.lifecycle.LiveData) object, fieldId);
            case 7:
                return onLiveData7Changed((androidx.lifecycle.LiveData) object, fieldId);
            case 8:
                return onLiveData8Changed((androidx.lifecycle.LiveData) object, fieldId);
            case 9:
                return onLiveData9Changed((androidx.lifecycle.LiveData) object, fieldId);
            case 10:
                return onLiveData10Changed((androidx.lifecycle.LiveData) object, fieldId);
            case 11:
                return onLiveData11Changed((androidx.lifecycle.LiveData) object, fieldId);
            case 12:
                return onLiveData12Changed((androidx.lifecycle.LiveData) object, fieldId);
            case 13:
                return onLiveData13Changed((androidx.lifecycle.LiveData) object, fieldId);
            case 14:
                return onLiveData14Changed((androidx.lifecycle.LiveData) object, fieldId);
            case 15:
                return onLiveData15Changed((androidx.lifecycle.LiveData) object, fieldId);
        }
        return false;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        // The same owner is passed to the included binding so its LiveData observers follow the
        // same lifecycle.
        super.setLifecycleOwner(lifecycleOwner);
        this.slidingControls.setLifecycleOwner(lifecycleOwner);
    }

    /**
     * Only variable id 240 is accepted, and its value is cast to AudioPlayerViewModel. Any other
     * id returns false and changes nothing.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        if (240 == variableId) {
            setItem((AudioPlayerViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    /**
     * Stores the item, sets the new-item bit 0x10000 and schedules a pass. That bit is in every
     * refresh mask, so every LiveData is re-read from the new item and every observer is moved to
     * it. With a null item each section falls back to false, 0 or null, and the observers are
     * removed.
     */
    @Override
    public void setItem(@Nullable AudioPlayerViewModel Item) {
        this.item = Item;
        synchronized (this) {
            dirtyFlags |= 0x10000L;
        }
        notifyPropertyChanged(240);
        super.requestRebind();
    }

    /**
     * Each case reads this.item once and does nothing when the item, or the callback it returns,
     * is null. No dirty bits change here.
     */
    @Override
    public final void onClicked(int sourceId, View view) {
        switch (sourceId) {
            case 1: {
                // localize variables for thread safety
                AudioPlayerViewModel item = this.item;
                // item.getArtworkClickAction()
                kotlin.jvm.functions.Function0 itemArtworkClickAction = null;
                // item != null
                boolean itemJavaLangObjectNull = false;
                itemJavaLangObjectNull = (item) != (null);
                if (itemJavaLangObjectNull) {

                    // Source id 1 is attached to castIcon, so a tap on the cast icon runs the
                    // artwork click action.
                    itemArtworkClickAction = item.getArtworkClickAction();

                    if (itemArtworkClickAction != null) {
                        itemArtworkClickAction.invoke();
                    }
                }
                break;
            }
            case 2: {
                // localize variables for thread safety
                AudioPlayerViewModel item = this.item;
                // item.getPlayButtonAction()
                kotlin.jvm.functions.Function0 itemPlayButtonAction = null;
                // item.getPlayButtonAction() != null
                boolean itemPlayButtonActionJavaLangObjectNull = false;
                // item != null
                boolean itemJavaLangObjectNull = false;

                itemJavaLangObjectNull = (item) != (null);

                if (itemJavaLangObjectNull) {

                    itemPlayButtonAction = item.getPlayButtonAction();
                    itemPlayButtonActionJavaLangObjectNull = (itemPlayButtonAction) != (null);
                    if (itemPlayButtonActionJavaLangObjectNull) {
                        itemPlayButtonAction.invoke();
                    }
                }
                break;
            }
            case 3: {
                // localize variables for thread safety
                AudioPlayerViewModel item = this.item;
                // item.getCoverClickAction()
                kotlin.jvm.functions.Function0 itemMoreButtonAction = null;
                // item != null
                boolean itemJavaLangObjectNull = false;
                itemJavaLangObjectNull = (item) != (null);
                if (itemJavaLangObjectNull) {

                    // Source id 3 is attached to thumbnailImage and runs getCoverClickAction().
                    itemMoreButtonAction = item.getCoverClickAction();

                    if (itemMoreButtonAction != null) {
                        itemMoreButtonAction.invoke();
                    }
                }
                break;
            }
            case 4: {
                // localize variables for thread safety
                AudioPlayerViewModel item = this.item;
                // item.getVolumeAction()
                kotlin.jvm.functions.Function1 itemVolumeAction = null;
                // item.getVolumeAction() != null
                boolean itemVolumeActionJavaLangObjectNull = false;
                // item != null
                boolean itemJavaLangObjectNull = false;
                itemJavaLangObjectNull = (item) != (null);
                if (itemJavaLangObjectNull) {

                    itemVolumeAction = item.getVolumeAction();

                    itemVolumeActionJavaLangObjectNull = (itemVolumeAction) != (null);
                    if (itemVolumeActionJavaLangObjectNull) {
                        // The volume action takes one Boolean argument, and this tap always passes
                        // false.
                        itemVolumeAction.invoke(Boolean.FALSE);
                    }
                }
                break;
            }
            case 5: {
                // localize variables for thread safety
                AudioPlayerViewModel item = this.item;
                // item.getPlayerCloseAction()
                kotlin.jvm.functions.Function0 itemPlayerCloseAction = null;
                // item != null
                boolean itemJavaLangObjectNull = false;
                itemJavaLangObjectNull = (item) != (null);
                if (itemJavaLangObjectNull) {

                    itemPlayerCloseAction = item.getPlayerCloseAction();

                    if (itemPlayerCloseAction != null) {
                        itemPlayerCloseAction.invoke();
                    }
                }
                break;
            }
            case 6: {
                // localize variables for thread safety
                AudioPlayerViewModel item = this.item;
                // item != null
                boolean itemJavaLangObjectNull = false;
                itemJavaLangObjectNull = (item) != (null);
                if (itemJavaLangObjectNull) {

                    // Source id 6 is attached to avatarImage. It calls the model method directly
                    // rather than a nullable callback.
                    item.onShowSelectionState();
                }
                break;
            }
            case 7: {
                // localize variables for thread safety
                AudioPlayerViewModel item = this.item;
                // item.getPreviousButtonAction()
                kotlin.jvm.functions.Function0 itemPreviousButtonAction = null;
                // item != null
                boolean itemJavaLangObjectNull = false;
                itemJavaLangObjectNull = (item) != (null);
                if (itemJavaLangObjectNull) {

                    itemPreviousButtonAction = item.getPreviousButtonAction();

                    if (itemPreviousButtonAction != null) {
                        itemPreviousButtonAction.invoke();
                    }
                }
                break;
            }
        }
    }

    @Override
    protected void executeBindings() {
        // The flags are copied and cleared in one locked step. A LiveData change that arrives
        // during the pass sets a bit in the field again and leads to another pass instead of being
        // lost.
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        AudioPlayerViewModel item = this.item;
        int captionTint = 0;
        boolean allowMediaControlsNot = false;
        boolean avatarHighlighted = false;
        boolean showViewsNot = false;
        int coverImageResource = 0;
        boolean showViews = false;
        String backgroundImageLarge = null;
        Drawable castIconDrawable = null;
        boolean showCastIcon = false;
        boolean showArtwork = false;
        kotlin.jvm.functions.Function1 onVolumeChanged = null;
        int playButtonTint = 0;
        boolean showVolume = false;
        Boolean isCastConnectedValue = null;
        boolean hasSessionIntention = false;
        androidx.lifecycle.LiveData isCastConnectedLiveData = null;
        SpannableString captionMarkdown = null;
        boolean isCastConnected = false;
        Boolean showControlsValue = null;
        boolean captionMarkdownNull = false;
        int backgroundColor = 0;
        int badgeImageResource = 0;
        androidx.lifecycle.LiveData showControlsLiveData = null;
        String currentMediaTitle = null;
        boolean showControls = false;
        String currentMediaDescription = null;
        int avatarImageResource = 0;
        String avatarContentDescription = null;
        // 0x3ffff covers bits 0 to 17, meaning all sixteen slots plus the new-item and full-rebind
        // bits. If none is set, every read below is skipped.
        if ((dirtyFlags & 0x3ffffL) != 0) {
            // getOnVolumeChanged() is a plain value, not LiveData, so it is read only on a new
            // item or a full rebind.
            if ((dirtyFlags & 0x30000L) != 0) {
                if (item != null) {
                    onVolumeChanged = item.getOnVolumeChanged();
                }
            }
            if ((dirtyFlags & 0x30001L) != 0) {
                androidx.lifecycle.LiveData showCastIconLiveData = null;
                if (item != null) {
                    showCastIconLiveData = item.isCastAvailable();
                }
                // Moves the slot 0 observer to the current LiveData. Passing null drops the
                // observer.
                updateLiveDataRegistration(0, showCastIconLiveData);
                // safeUnbox turns null into false. Example: with a null item the LiveData stays
                // null, getValue() is skipped, showCastIcon is false and the cast icon is hidden.
                showCastIcon = androidx.databinding.ViewDataBinding.safeUnbox(showCastIconLiveData != null ? (Boolean) showCastIconLiveData.getValue() : null);
            }
            if ((dirtyFlags & 0x30002L) != 0) {
                androidx.lifecycle.LiveData avatarImageResourceLiveData = null;
                if (item != null) {
                    avatarImageResourceLiveData = item.getAvatarImageResource();
                }
                updateLiveDataRegistration(1, avatarImageResourceLiveData);
                avatarImageResource = androidx.databinding.ViewDataBinding.safeUnbox(avatarImageResourceLiveData != null ? (Integer) avatarImageResourceLiveData.getValue() : null);
            }
            if ((dirtyFlags & 0x30024L) != 0) {
                androidx.lifecycle.LiveData avatarHighlightedLiveData = null;
                if (item != null) {
                    avatarHighlightedLiveData = item.getAvatarHighlighted();
                }
                updateLiveDataRegistration(2, avatarHighlightedLiveData);
                avatarHighlighted = androidx.databinding.ViewDataBinding.safeUnbox(avatarHighlightedLiveData != null ? (Boolean) avatarHighlightedLiveData.getValue() : null);
                // The inner test repeats the outer mask. 0x200000 records a highlighted avatar,
                // and 0x100000 records a plain one, which later makes the controls-hidden state
                // decide the tint.
                if ((dirtyFlags & 0x30024L) != 0) {
                    if (avatarHighlighted) {
                        dirtyFlags |= 0x200000L;
                    } else {
                        dirtyFlags |= 0x100000L;
                    }
                }
            }
            if ((dirtyFlags & 0x30008L) != 0) {
                androidx.lifecycle.LiveData showArtworkLiveData = null;
                if (item != null) {
                    showArtworkLiveData = item.isAudioTrack();
                }
                updateLiveDataRegistration(3, showArtworkLiveData);
                showArtwork = androidx.databinding.ViewDataBinding.safeUnbox(showArtworkLiveData != null ? (Boolean) showArtworkLiveData.getValue() : null);
            }
            if ((dirtyFlags & 0x30010L) != 0) {
                androidx.lifecycle.LiveData coverImageResourceLiveData = null;
                if (item != null) {
                    coverImageResourceLiveData = item.getCoverImageResource();
                }
                updateLiveDataRegistration(4, coverImageResourceLiveData);
                coverImageResource = androidx.databinding.ViewDataBinding.safeUnbox(coverImageResourceLiveData != null ? (Integer) coverImageResourceLiveData.getValue() : null);
            }
            // The LiveData and its raw value are kept in method-level variables so the 0x100000
            // branch below can reuse them when the item is null.
            if ((dirtyFlags & 0x30020L) != 0) {
                if (item != null) {
                    showControlsLiveData = item.getControlsHidden();
                }
                updateLiveDataRegistration(5, showControlsLiveData);
                if (showControlsLiveData != null) {
                    showControlsValue = (Boolean) showControlsLiveData.getValue();
                }
                showControls = androidx.databinding.ViewDataBinding.safeUnbox(showControlsValue);
            }
            if ((dirtyFlags & 0x30040L) != 0) {
                androidx.lifecycle.LiveData badgeImageResourceLiveData = null;
                if (item != null) {
                    badgeImageResourceLiveData = item.getBadgeImageResource();
                }
                updateLiveDataRegistration(6, badgeImageResourceLiveData);
                badgeImageResource = androidx.databinding.ViewDataBinding.safeUnbox(badgeImageResourceLiveData != null ? (Integer) badgeImageResourceLiveData.getValue() : null);
            }
            if ((dirtyFlags & 0x30080L) != 0) {
                androidx.lifecycle.LiveData backgroundImageLiveData = null;
                if (item != null) {
                    backgroundImageLiveData = item.getImages();
                }
                updateLiveDataRegistration(7, backgroundImageLiveData);
                Images backgroundImage = null;
                if (backgroundImageLiveData != null) {
                    backgroundImage = (Images) backgroundImageLiveData.getValue();
                }
                // With no Images value, backgroundImageLarge stays null and backgroundColor stays
                // 0.
                if (backgroundImage != null) {
                    backgroundImageLarge = backgroundImage.getLarge();
                    backgroundColor = backgroundImage.getColorInt();
                }
                // The resource colors are combined with backgroundColor by bitwise AND. Example:
                // 0xCCFFFFFF & 0xFF204080 gives 0xCC204080. With backgroundColor 0, both tints are
                // 0.
                playButtonTint = androidx.databinding.ViewDataBinding.getColorFromResource(this.playButtonIcon, app.hallow.android.R.color.tint80) & backgroundColor;
                captionTint = androidx.databinding.ViewDataBinding.getColorFromResource(this.captionText, app.hallow.android.R.color.lightenVeryHigh) & backgroundColor;
            }
            if ((dirtyFlags & 0x30100L) != 0) {
                androidx.lifecycle.LiveData showViewsLiveData = null;
                if (item != null) {
                    showViewsLiveData = item.getShowViews();
                }
                updateLiveDataRegistration(8, showViewsLiveData);
                showViews = androidx.databinding.ViewDataBinding.safeUnbox(showViewsLiveData != null ? (Boolean) showViewsLiveData.getValue() : null);
                // The inverse of showViews, used below for the badge, so the badge is shown
                // exactly when the other three views are gone.
                showViewsNot = androidx.databinding.ViewDataBinding.safeUnbox(!showViews);
            }
            if ((dirtyFlags & 0x30200L) != 0) {
                androidx.lifecycle.LiveData avatarContentDescriptionLiveData = null;
                if (item != null) {
                    avatarContentDescriptionLiveData = item.getTitle();
                }
                updateLiveDataRegistration(9, avatarContentDescriptionLiveData);
                if (avatarContentDescriptionLiveData != null) {
                    avatarContentDescription = (String) avatarContentDescriptionLiveData.getValue();
                }
            }
            if ((dirtyFlags & 0x30400L) != 0) {
                androidx.lifecycle.LiveData allowMediaControlsLiveData = null;
                if (item != null) {
                    allowMediaControlsLiveData = item.getAllowMediaControls();
                }
                updateLiveDataRegistration(10, allowMediaControlsLiveData);
                // A null or false value gives true, which disables the cast icon and the mute
                // button below.
                allowMediaControlsNot = !androidx.databinding.ViewDataBinding.safeUnbox(allowMediaControlsLiveData != null ? (Boolean) allowMediaControlsLiveData.getValue() : null);
            }
            if ((dirtyFlags & 0x30800L) != 0) {
                androidx.lifecycle.LiveData captionMarkdownLiveData = null;
                if (item != null) {
                    captionMarkdownLiveData = item.getLabelText();
                }
                updateLiveDataRegistration(11, captionMarkdownLiveData);
                if (captionMarkdownLiveData != null) {
                    captionMarkdown = (SpannableString) captionMarkdownLiveData.getValue();
                }
                // A null label makes the caption view gone, and the null text is still passed to
                // it.
                captionMarkdownNull = (captionMarkdown) == (null);
            }
            if ((dirtyFlags & 0x31000L) != 0) {
                if (item != null) {
                    isCastConnectedLiveData = item.isCasting();
                }
                updateLiveDataRegistration(12, isCastConnectedLiveData);
                if (isCastConnectedLiveData != null) {
                    isCastConnectedValue = (Boolean) isCastConnectedLiveData.getValue();
                }
                isCastConnected = androidx.databinding.ViewDataBinding.safeUnbox(isCastConnectedValue);
                if ((dirtyFlags & 0x31000L) != 0) {
                    dirtyFlags |= isCastConnected ? 0x80000L : 0x40000L;
                }
                // Chooses the connected or plain cast drawable and loads it with the cast icon's
                // context.
                int castIconResource = isCastConnected ? app.hallow.android.R.drawable.ic_cast_connected : app.hallow.android.R.drawable.ic_cast;
                castIconDrawable = androidx.appcompat.content.res.AppCompatResources.getDrawable(this.castIcon.getContext(), castIconResource);
            }
            if ((dirtyFlags & 0x32000L) != 0) {
                androidx.lifecycle.LiveData showVolumeLiveData = null;
                if (item != null) {
                    showVolumeLiveData = item.getShowVolume();
                }
                updateLiveDataRegistration(13, showVolumeLiveData);
                showVolume = androidx.databinding.ViewDataBinding.safeUnbox(showVolumeLiveData != null ? (Boolean) showVolumeLiveData.getValue() : null);
            }
            if ((dirtyFlags & 0x35000L) != 0) {
                androidx.lifecycle.LiveData sessionIntentionLiveData = null;
                if (item != null) {
                    sessionIntentionLiveData = item.getSessionIntention();
                }
                updateLiveDataRegistration(14, sessionIntentionLiveData);
                // True when the LiveData holds any SessionIntention. A null LiveData or a null
                // value gives false.
                hasSessionIntention = (sessionIntentionLiveData != null ? (SessionIntention) sessionIntentionLiveData.getValue() : null) != null;
                if ((dirtyFlags & 0x35000L) != 0) {
                    // 0x1000000 is set only when there is no intention. It sends the casting state
                    // through the branch below so it can decide play button visibility.
                    dirtyFlags |= hasSessionIntention ? 0x2000000L : 0x1000000L;
                }
            }
            if ((dirtyFlags & 0x38000L) != 0) {
                androidx.lifecycle.LiveData currentMediaLiveData = null;
                if (item != null) {
                    currentMediaLiveData = item.getMediaDescription();
                }
                updateLiveDataRegistration(15, currentMediaLiveData);
                HallowMediaDescription currentMedia = null;
                if (currentMediaLiveData != null) {
                    currentMedia = (HallowMediaDescription) currentMediaLiveData.getValue();
                }
                // Title and description stay null when the description, or its queue item, is
                // missing, and the marquee then receives nulls.
                QueueItem currentItem = null;
                if (currentMedia != null) {
                    currentItem = currentMedia.getItem();
                }
                if (currentItem != null) {
                    currentMediaTitle = currentItem.getTitle();
                    currentMediaDescription = currentItem.getDescription();
                }
            }
        }
        // values only needed by the conditional expressions are read here
        boolean highlightAvatar = false;
        // Reached only when the avatar is not highlighted in this pass. The controls-hidden flag
        // is read again, and highlightAvatar becomes its inverse.
        if ((dirtyFlags & 0x100000L) != 0) {
            if (item != null) {
                showControlsLiveData = item.getControlsHidden();
            }
            updateLiveDataRegistration(5, showControlsLiveData);
            // If the LiveData is null, the value saved earlier is used, and null unboxes to false.
            // Example: a null item gives showControls false and highlightAvatar true.
            showControls = androidx.databinding.ViewDataBinding.safeUnbox(showControlsLiveData != null ? (Boolean) showControlsLiveData.getValue() : showControlsValue);
            highlightAvatar = !showControls;
        }
        if ((dirtyFlags & 0x1000000L) != 0) {
            // With a null item, the LiveData kept from the 0x31000 read is reused. Slot 12 is
            // registered again to the same source.
            androidx.lifecycle.LiveData castConnectedLiveData = item != null ? item.isCasting() : isCastConnectedLiveData;
            updateLiveDataRegistration(12, castConnectedLiveData);
            isCastConnected = androidx.databinding.ViewDataBinding.safeUnbox(castConnectedLiveData != null ? (Boolean) castConnectedLiveData.getValue() : isCastConnectedValue);
            if ((dirtyFlags & 0x31000L) != 0) {
                dirtyFlags |= isCastConnected ? 0x80000L : 0x40000L;
            }
        }
        int avatarTint = 0;
        // The result works out as avatarHighlighted OR NOT controlsHidden. Example: not
        // highlighted and controls hidden give false and the lightenMed tint. Controls shown give
        // true and lightenHigher.
        if ((dirtyFlags & 0x30024L) != 0) {
            if (avatarHighlighted) {
                highlightAvatar = true;
            }
            if ((dirtyFlags & 0x30024L) != 0) {
                dirtyFlags |= highlightAvatar ? 0x800000L : 0x400000L;
            }
            avatarTint = androidx.databinding.ViewDataBinding.getColorFromResource(this.avatarImage,
                    highlightAvatar ? app.hallow.android.R.color.lightenHigher : app.hallow.android.R.color.lightenMed);
        }
        boolean showPlayButtonIcon = false;
        if ((dirtyFlags & 0x35000L) != 0) {
            // The play button shows when a session intention exists or when casting is connected.
            // Example: no intention and casting true give true.
            showPlayButtonIcon = hasSessionIntention ? true : isCastConnected;
        }
        // Overlay, play button and caption backgrounds take colors from Images. The tile image
        // loads the large image string.
        if ((dirtyFlags & 0x30080L) != 0) {

            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.overlayView, androidx.databinding.adapters.Converters.convertColorToDrawable(backgroundColor));
            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.playButtonIcon, androidx.databinding.adapters.Converters.convertColorToDrawable(playButtonTint));
            TileImageBindingKt.setTileImage(this.tileImage, backgroundImageLarge, false, true, false);
            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.captionText, androidx.databinding.adapters.Converters.convertColorToDrawable(captionTint));
        }
        if ((dirtyFlags & 0x30008L) != 0) {

            ViewUtils.setVisible(this.artworkView, showArtwork);
        }
        if ((dirtyFlags & 0x35000L) != 0) {

            ViewUtils.setVisible(this.playButtonIcon, showPlayButtonIcon);
        }
        // Only a full rebind runs this block, not setItem() alone. Radii, insets and click
        // listeners do not depend on the item, because each listener reads this.item at tap time.
        if ((dirtyFlags & 0x20000L) != 0) {

            ViewUtils.setCornerRadius(this.playButtonIcon, this.playButtonIcon.getResources().getDimension(app.hallow.android.R.dimen.radiusMedium));
            ViewUtils.applyInsets(this.containerLayout, false, false, false, false, true);
            // Wiring by source id: castIcon 1, muteButton 2, coverImage 7, thumbnailImage 3,
            // avatarImage 6, badgeImage 4, progressImage 5. To change what a tap does, change the
            // id here or its case in onClicked().
            this.castIcon.setOnClickListener(this.artworkListener);
            this.muteButton.setOnClickListener(this.playListener);
            this.coverImage.setOnClickListener(this.previousListener);
            this.thumbnailImage.setOnClickListener(this.moreListener);
            this.avatarImage.setOnClickListener(this.intentionsListener);
            ViewUtils.setCornerRadius(this.tileImage, this.tileImage.getResources().getDimension(app.hallow.android.R.dimen.radiusMedium));
            ViewUtils.applyInsets(this.tileImage, false, false, false, false, true);
            this.badgeImage.setOnClickListener(this.pullDownListener);
            ViewUtils.setCornerRadius(this.captionText, this.captionText.getResources().getDimension(app.hallow.android.R.dimen.radiusExtraSmall));
            this.progressImage.setOnClickListener(this.closeListener);
            ViewUtils.applyInsets(this.volumeRow, false, false, false, false, true);
        }
        if ((dirtyFlags & 0x30020L) != 0) {

            // The controls-hidden value feeds setGone directly, so true removes the compose
            // controls.
            ViewUtils.setGone(this.composeControls, showControls);
        }
        if ((dirtyFlags & 0x30001L) != 0) {

            ViewUtils.setVisible(this.castIcon, showCastIcon);
        }
        if ((dirtyFlags & 0x31000L) != 0) {

            androidx.databinding.adapters.ImageViewBindingAdapter.setImageDrawable(this.castIcon, castIconDrawable);
        }
        // The same flag disables both views, so the cast icon and the mute button are always
        // enabled or disabled together.
        if ((dirtyFlags & 0x30400L) != 0) {

            ViewUtils.setDisabled(this.castIcon, allowMediaControlsNot, null);
            ViewUtils.setDisabled(this.muteButton, allowMediaControlsNot, null);
        }
        // Only on a new item or a full rebind: the included controls get the item, and the volume
        // slider gets its callback, which may be null.
        if ((dirtyFlags & 0x30000L) != 0) {

            this.slidingControls.setViewModel(item);
            this.volumeSlider.setOnVolumeChanged(onVolumeChanged);
        }
        if ((dirtyFlags & 0x32000L) != 0) {

            ViewUtils.setActivated(this.muteButton, showVolume);
        }
        if ((dirtyFlags & 0x30100L) != 0) {

            // showViews true makes the cover, avatar and progress views gone and shows the badge.
            // false does the reverse.
            ViewUtils.setGone(this.coverImage, showViews);
            ViewUtils.setGone(this.avatarImage, showViews);
            ViewUtils.setGone(this.badgeImage, showViewsNot);
            ViewUtils.setGone(this.progressImage, showViews);
        }
        if ((dirtyFlags & 0x30010L) != 0) {

            ImageViewExtensionsKt.setImageResource(this.coverImage, coverImageResource);
        }
        if ((dirtyFlags & 0x30200L) != 0) {
            // The content description comes from getTitle() and is set only when the build SDK
            // level is 4 or higher.
            if (androidx.databinding.ViewDataBinding.getBuildSdkInt() >= 4) {
                // api target 4

                this.avatarImage.setContentDescription(avatarContentDescription);
            }
        }
        if ((dirtyFlags & 0x30024L) != 0) {
            // setImageTintList needs API 21, so on lower levels the avatar keeps its tint from
            // before.
            if (androidx.databinding.ViewDataBinding.getBuildSdkInt() >= 21) {
                // api target 21

                this.avatarImage.setImageTintList(androidx.databinding.adapters.Converters.convertColorToColorStateList(avatarTint));
            }
        }
        if ((dirtyFlags & 0x30002L) != 0) {

            ImageViewExtensionsKt.setImageResource(this.avatarImage, avatarImageResource);
        }
        // Both marquee texts are written in the same pass, from the same queue item.
        if ((dirtyFlags & 0x38000L) != 0) {

            this.marqueeTitle.setDescriptionText(currentMediaDescription);
            this.marqueeTitle.setTitleText(currentMediaTitle);
        }
        if ((dirtyFlags & 0x30040L) != 0) {

            ImageViewExtensionsKt.setImageResource(this.badgeImage, badgeImageResource);
        }
        if ((dirtyFlags & 0x30800L) != 0) {

            // A null label hides the caption. The text is set either way, so a later non-null
            // label shows new text.
            ViewUtils.setGone(this.captionText, captionMarkdownNull);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.captionText, captionMarkdown);
        }
        // Runs the included binding's pending pass after this one, so it already sees the item
        // that was set on it earlier in this pass.
        androidx.databinding.ViewDataBinding.executeBindingsOn(this.slidingControls);
    }
}
