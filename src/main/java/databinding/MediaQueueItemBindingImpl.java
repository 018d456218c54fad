/*
 * Pushes an AudioPlayerViewModel and two click listeners onto the views of a media card, redoing
 * only the view work whose inputs changed. Setters and LiveData change callbacks OR bits into
 * mDirtyFlags under the object lock and request a rebind. executeBindings later takes a snapshot
 * of those bits and clears them. For each affected input it reads the LiveData from the view
 * model, registers it in its observer slot, and writes the result to the views through ViewUtils
 * and the binding adapters. Some results add derived bits in the middle of the pass, so later
 * steps can skip LiveData reads for branches that are not taken. Three ClickListener callbacks
 * route clicks back through onClicked to view-model actions.
 */
package databinding;

import android.util.SparseIntArray;
import android.view.SurfaceView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;

import adapters.ConstraintLayoutExtensionsKt;
import adapters.ImageViewExtensionsKt;
import adapters.TileImageBindingKt;
import adapters.ViewUtils;
import app.hallow.android.BR;
import app.hallow.android.R;
import app.hallow.android.models.HallowMediaDescription;
import app.hallow.android.models.Images;
import app.hallow.android.models.QueueItem;
import app.hallow.android.ui.TileImageView;
import listeners.ClickListener;
import app.player.AudioPlayerViewModel;

import com.google.android.material.card.MaterialCardView;
import com.google.android.material.imageview.ShapeableImageView;

public class MediaQueueItemBindingImpl extends CardItemBinding implements ClickListener.Handler2 {

    /**
     * This layout has no included layouts and no views tagged only by id, so mapBindings receives
     * null for both.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;
    /**
     * Holds the view at bindings[8], which the superclass constructor does not take;
     * executeBindings drives it from the slot 0 LiveData.
     */
    private final ImageView thumbnailImage;
    /**
     * Bit layout: 0x1 through 0x8000 mark LiveData slots 0 to 15, 0x10000 the add listener,
     * 0x20000 the view model, 0x80000 the remove listener and 0x100000 a full rebind. Higher bits
     * are only ever set on the local copy inside executeBindings.
     */
    private long mDirtyFlags = -1L;

    /**
     * Collects the 14 tagged views under root into an array and hands it to the private
     * constructor.
     */
    public MediaQueueItemBindingImpl(DataBindingComponent component, View root) {
        this(component, root, mapBindings(component, root, 14, sIncludes, sViewsWithIds));
    }

    private MediaQueueItemBindingImpl(DataBindingComponent component, View root, Object[] bindings) {
        // The 16 passed up is the number of LiveData observer slots, matching cases 0 to 15 in
        // onFieldChange; the array indices decide which tagged view fills each superclass field.
        super(component, root, 16, (MaterialCardView) bindings[1],
                (ImageView) bindings[6], (ShapeableImageView) bindings[13], (ShapeableImageView) bindings[11],
                (ShapeableImageView) bindings[10], (ShapeableImageView) bindings[12], (SurfaceView) bindings[7],
                (TileImageView) bindings[4], (TextView) bindings[9], (ImageView) bindings[5], (LinearLayout) bindings[2],
                (ConstraintLayout) bindings[3]);
        // Clears the tags that mapBindings used to locate each view, now that every view is held
        // in a field.
        this.card.setTag(null);
        this.thumbnail.setTag(null);
        this.rootFrame = (FrameLayout) bindings[0];
        this.rootFrame.setTag(null);
        this.thumbnailImage = (ImageView) bindings[8];
        this.thumbnailImage.setTag(null);
        this.coverImage.setTag(null);
        this.avatarImage.setTag(null);
        this.logoImage.setTag(null);
        this.artImage.setTag(null);
        this.videoSurface.setTag(null);
        this.tileImage.setTag(null);
        this.titleText.setTag(null);
        this.iconImage.setTag(null);
        this.buttonRow.setTag(null);
        this.contentLayout.setTag(null);
        // Records this binding on the root view so that a later lookup from that view returns this
        // instance.
        setRootTag(root);
        // Each ClickListener passes its id back into onClicked, which chooses the action by that
        // number; executeBindings attaches callback 1 to logoImage, 2 to avatarImage and 3 to
        // artImage.
        this.mCallback1 = new ClickListener(this, 1);
        this.mCallback2 = new ClickListener(this, 2);
        this.mCallback3 = new ClickListener(this, 3);
        // Schedules the first full pass; this replaces the initial -1 with the single full-rebind
        // bit.
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        // Reads under the same lock the setters and change callbacks write under, so a bit set on
        // another thread is seen here.
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns instead of ORing, because every input-based mask in executeBindings includes
            // 0x100000, so this one bit already re-runs all of them.
            mDirtyFlags = 0x100000L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot number given to updateLiveDataRegistration in executeBindings.
        // Each handler therefore marks the bit of whatever LiveData sits in that slot. For
        // example, slot 0 holds viewModel.isPlaying() and sets 0x1. An unknown slot returns false
        // and schedules nothing.
        switch (localFieldId) {
            case 0:
                return onChangeIsQueued((LiveData) object, fieldId);
            case 1:
                return onChangeName((LiveData) object, fieldId);
            case 2:
                return onChangeArtist((LiveData) object, fieldId);
            case 3:
                return onChangeSubtitle((LiveData) object, fieldId);
            case 4:
                return onChangeIsSelected((LiveData) object, fieldId);
            case 5:
                return onChangeIsPrimary((LiveData) object, fieldId);
            case 6:
                return onChangeIsLoading((LiveData) object, fieldId);
            case 7:
                return onChangeTitle((LiveData) object, fieldId);
            case 8:
                return onChangeIsPlaying((LiveData) object, fieldId);
            case 9:
                return onChangeDuration((LiveData) object, fieldId);
            case 10:
                return onChangeProgress((LiveData) object, fieldId);
            case 11:
                return onChangeIndex((LiveData) object, fieldId);
            case 12:
                return onChangeIsBuffering((LiveData) object, fieldId);
            case 13:
                return onChangeIsExpanded((LiveData) object, fieldId);
            case 14:
                return onChangeIsMuted((LiveData) object, fieldId);
            case 15:
                return onChangeImages((LiveData) object, fieldId);
        }
        return false;
    }

    private boolean onChangeIsQueued(LiveData QueuedLiveData, int fieldId) {
        // Only a whole-object change (BR._all) counts; any other field id leaves the flags
        // untouched and returns false, so no rebind follows.
        if (fieldId != BR._all) {
            return false;
        }
        synchronized (this) {
            // Bit 0x1 is matched by mask 0x120001, which re-reads isPlaying into thumbnailVisible
            // for thumbnailImage.
            mDirtyFlags |= 0x1L;
        }
        return true;
    }

    private boolean onChangeName(LiveData NameLiveData, int fieldId) {
        if (fieldId != BR._all) {
            return false;
        }
        synchronized (this) {
            // Bit 0x2 is matched by mask 0x120002, which re-reads the video aspect ratio and the
            // video surface alpha.
            mDirtyFlags |= 0x2L;
        }
        return true;
    }

    private boolean onChangeArtist(LiveData ArtistLiveData, int fieldId) {
        if (fieldId != BR._all) {
            return false;
        }
        synchronized (this) {
            // Bit 0x4 is matched by mask 0x120004, which re-reads getTitle for the content
            // description of artImage.
            mDirtyFlags |= 0x4L;
        }
        return true;
    }

    private boolean onChangeSubtitle(LiveData SubtitleLiveData, int fieldId) {
        if (fieldId != BR._all) {
            return false;
        }
        synchronized (this) {
            // Bit 0x8 is matched by mask 0x120008, which re-reads isVideo and redoes the five
            // video-dependent visibility calls.
            mDirtyFlags |= 0x8L;
        }
        return true;
    }

    private boolean onChangeIsSelected(LiveData IsSelectedLiveData, int fieldId) {
        if (fieldId != BR._all) {
            return false;
        }
        synchronized (this) {
            // Bit 0x10 lies inside playingFlags (0x120110), so a change to the isLoading LiveData
            // in slot 4 re-runs the whole play-state branch.
            mDirtyFlags |= 0x10L;
        }
        return true;
    }

    private boolean onChangeIsPrimary(LiveData IsPrimaryLiveData, int fieldId) {
        if (fieldId != BR._all) {
            return false;
        }
        synchronized (this) {
            // Bit 0x20 is matched by mask 0x120020, which re-reads images, the tile URL and both
            // background colors.
            mDirtyFlags |= 0x20L;
        }
        return true;
    }

    private boolean onChangeIsLoading(LiveData IsLoadingLiveData, int fieldId) {
        if (fieldId != BR._all) {
            return false;
        }
        synchronized (this) {
            // Bit 0x40 lies inside controlsFlags (0x120240), so a change to hideSecondaryButton in
            // slot 6 re-evaluates the controls branch and the visibility of logoImage.
            mDirtyFlags |= 0x40L;
        }
        return true;
    }

    private boolean onChangeTitle(LiveData TitleLiveData, int fieldId) {
        if (fieldId != BR._all) {
            return false;
        }
        synchronized (this) {
            mDirtyFlags |= 0x80L;
        }
        return true;
    }

    private boolean onChangeIsPlaying(LiveData IsPlayingLiveData, int fieldId) {
        if (fieldId != BR._all) {
            return false;
        }
        synchronized (this) {
            // Bit 0x100 re-runs the play branch, which recomputes the selected state of
            // avatarImage and its play or pause description.
            mDirtyFlags |= 0x100L;
        }
        return true;
    }

    private boolean onChangeDuration(LiveData DurationLiveData, int fieldId) {
        if (fieldId != BR._all) {
            return false;
        }
        synchronized (this) {
            mDirtyFlags |= 0x200L;
        }
        return true;
    }

    private boolean onChangeProgress(LiveData ProgressLiveData, int fieldId) {
        if (fieldId != BR._all) {
            return false;
        }
        synchronized (this) {
            mDirtyFlags |= 0x400L;
        }
        return true;
    }

    private boolean onChangeIndex(LiveData IndexLiveData, int fieldId) {
        if (fieldId != BR._all) {
            return false;
        }
        synchronized (this) {
            mDirtyFlags |= 0x800L;
        }
        return true;
    }

    private boolean onChangeIsBuffering(LiveData IsBufferingLiveData, int fieldId) {
        if (fieldId != BR._all) {
            return false;
        }
        synchronized (this) {
            // Bit 0x1000 is matched by mask 0x121000, which re-reads the icon tint for artImage.
            mDirtyFlags |= 0x1000L;
        }
        return true;
    }

    private boolean onChangeIsExpanded(LiveData IsExpandedLiveData, int fieldId) {
        if (fieldId != BR._all) {
            return false;
        }
        synchronized (this) {
            // Bit 0x2000 is matched by mask 0x132000 for the coverImage click and by mask 0x122000
            // for the avatar click and dimming.
            mDirtyFlags |= 0x2000L;
        }
        return true;
    }

    private boolean onChangeIsMuted(LiveData IsMutedLiveData, int fieldId) {
        if (fieldId != BR._all) {
            return false;
        }
        synchronized (this) {
            mDirtyFlags |= 0x4000L;
        }
        return true;
    }

    private boolean onChangeImages(LiveData ImagesLiveData, int fieldId) {
        if (fieldId != BR._all) {
            return false;
        }
        synchronized (this) {
            // Bit 0x8000 is matched by mask 0x128000, which re-reads the media description for the
            // title text.
            mDirtyFlags |= 0x8000L;
        }
        return true;
    }

    @Override
    public boolean setVariable(int variableId, Object value) {
        boolean variableSet = true;
        // Dispatches on the same ids that the setters pass to notifyPropertyChanged. An unmatched
        // id returns false, telling the caller this layout has no such variable. The value is cast
        // unchecked, so a value of the wrong type throws ClassCastException.
        if (126 == variableId) {
            setOnAddClickListener((View.OnClickListener) value);
        } else if (240 == variableId) {
            setViewModel((AudioPlayerViewModel) value);
        } else if (109 == variableId) {
            setQueueClickListener((View.OnClickListener) value);
        } else if (129 == variableId) {
            setOnRemoveClickListener((View.OnClickListener) value);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setOnAddClickListener(View.OnClickListener listener) {
        // Bit 0x10000 falls inside mask 0x132000, so the next pass re-attaches this listener to
        // coverImage under the current clickable value.
        this.onAddClickListener = listener;
        synchronized (this) {
            mDirtyFlags |= 0x10000L;
        }
        notifyPropertyChanged(126);
        super.requestRebind();
    }

    @Override
    public void setOnRemoveClickListener(View.OnClickListener listener) {
        // Bit 0x80000 appears only in mask 0x180000, so the next pass sets nothing except the
        // click listener of the card.
        this.onRemoveClickListener = listener;
        synchronized (this) {
            mDirtyFlags |= 0x80000L;
        }
        notifyPropertyChanged(129);
        super.requestRebind();
    }

    @Override
    public void setViewModel(AudioPlayerViewModel viewModel) {

        // Bit 0x20000 appears in every LiveData mask, so a new model makes the next pass re-read
        // and re-register every slot against it, or against null when the model is null.
        this.viewModel = viewModel;
        synchronized (this) {
            mDirtyFlags |= 0x20000L;
        }
        notifyPropertyChanged(240);
        super.requestRebind();
    }

    // Ids: 1 = logo button, 2 = play/pause button, 3 = art button.
    @Override
    public final void onClicked(int id, View view) {
        if (id == 1) {

            // Copies the field into a local once, so the null check and the call act on the same
            // instance even if setViewModel runs in between.
            AudioPlayerViewModel viewModel = this.viewModel;
            if (viewModel != null) {
                kotlin.jvm.functions.Function0 queueClicked = viewModel.getLogoClickAction();
                if (queueClicked != null) {
                    // The Function0 result is cast to Unit and then ignored; a null view model or
                    // a null action makes the click do nothing.
                    kotlin.Unit unit = (kotlin.Unit) queueClicked.invoke();
                }
            }
        } else if (id == 2) {

            AudioPlayerViewModel viewModel = this.viewModel;
            if (viewModel != null) {
                viewModel.togglePlayback(true);
            }
        } else if (id == 3) {

            AudioPlayerViewModel viewModel = this.viewModel;
            if (viewModel != null) {
                // Same pattern as id 1, using the cover action instead of the logo action.
                kotlin.jvm.functions.Function0 islandClicked = viewModel.getCoverClickAction();
                if (islandClicked != null) {
                    kotlin.Unit unit = (kotlin.Unit) islandClicked.invoke();
                }
            }
        }
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        // Takes a snapshot of the flags and clears them under the lock, so a change arriving
        // during this pass sets fresh bits for the next rebind instead of being lost.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }
        // In these locals, playClickListener holds onAddClickListener and moreClickListener holds
        // onRemoveClickListener.
        View.OnClickListener playClickListener = this.onAddClickListener;
        AudioPlayerViewModel viewModel = this.viewModel;
        View.OnClickListener moreClickListener = this.onRemoveClickListener;
        float videoAlpha = 0.0F;
        int contentRatioMissing;
        String artDescription;
        Boolean showControls;
        boolean isPlaying;
        String videoRatio;
        boolean clickable;
        boolean showControlsValue;
        String title;
        boolean isVideoMode;
        String playDescription;
        Images images;
        String contentRatio;
        String logoDescription;
        boolean isExpanded;
        String medium;
        int hasImages;
        int videoRatioMissing;
        Boolean thumbnailVisible;
        int logoResource;
        Integer artTint;
        int artResource;
        // Mask 0x13ffff covers the sixteen slot bits, the add-listener and view-model bits, and
        // the full-rebind bit. When none of these is set, every derived value keeps the default
        // from the final else branch.
        if ((0x13ffffL & dirtyFlags) != 0L) {
            if ((dirtyFlags & 0x120001L) != 0L) {
                LiveData liveData;
                if (viewModel != null) {
                    liveData = viewModel.isPlaying();
                } else {
                    liveData = null;
                }
                // Slot 0 observes isPlaying for the thumbnail; slot 8 registers the same getter
                // again for the play state.
                updateLiveDataRegistration(0, liveData);
                if (liveData != null) {
                    thumbnailVisible = (Boolean) liveData.getValue();
                } else {
                    thumbnailVisible = null;
                }
            } else {
                thumbnailVisible = null;
            }
            long videoRatioFlags = dirtyFlags & 0x120002L;
            if (videoRatioFlags != 0L) {
                LiveData liveData;
                if (viewModel != null) {
                    liveData = viewModel.getVideoAspectRatio();
                } else {
                    liveData = null;
                }
                updateLiveDataRegistration(1, liveData);
                if (liveData != null) {
                    videoRatio = (String) liveData.getValue();
                } else {
                    videoRatio = null;
                }
                // A null ratio, whether from a null model, a null LiveData or a null value, counts
                // as missing.
                if (videoRatio == null) {
                    videoRatioMissing = 1;
                } else {
                    videoRatioMissing = 0;
                }
                if (videoRatioFlags != 0L) {
                    // Sets one of two derived bits depending on whether the ratio is missing;
                    // these bits live only in this local copy.
                    dirtyFlags |= videoRatioMissing != 0 ? 68987912192L : 34493956096L;
                }
                // The video surface alpha stays at 0 until a ratio is present and becomes 1 once
                // one is; for example, a null ratio gives alpha 0.
                if (videoRatioMissing == 0) {
                    videoAlpha = 1.0F;
                }
            } else {
                videoRatioMissing = 0;
                videoRatio = null;
            }
            if ((dirtyFlags & 0x120004L) != 0L) {
                LiveData liveData;
                if (viewModel != null) {
                    liveData = viewModel.getTitle();
                } else {
                    liveData = null;
                }
                updateLiveDataRegistration(2, liveData);
                if (liveData != null) {
                    artDescription = (String) liveData.getValue();
                } else {
                    artDescription = null;
                }
            } else {
                artDescription = null;
            }
            if ((dirtyFlags & 0x120008L) != 0L) {
                LiveData liveData;
                if (viewModel != null) {
                    liveData = viewModel.isVideo();
                } else {
                    liveData = null;
                }
                updateLiveDataRegistration(3, liveData);
                // safeUnbox turns a null Boolean into false, so an absent isVideo value means not
                // video.
                isVideoMode = safeUnbox(liveData != null ? (Boolean) liveData.getValue() : null);
            } else {
                isVideoMode = false;
            }
            long imagesFlags = dirtyFlags & 0x120020L;
            if (imagesFlags != 0L) {
                LiveData liveData;
                if (viewModel != null) {
                    liveData = viewModel.getImages();
                } else {
                    liveData = null;
                }
                updateLiveDataRegistration(5, liveData);
                if (liveData != null) {
                    images = (Images) liveData.getValue();
                } else {
                    images = null;
                }
                if (images != null) {
                    medium = images.getMedium();
                } else {
                    medium = null;
                }
                if (images != null) {
                    hasImages = 1;
                } else {
                    hasImages = 0;
                }
                if (imagesFlags != 0L) {
                    if (hasImages != 0) {
                        // The 0x404000000 bit is set only when images is non-null, and it later
                        // gates the getColorInt call.
                        dirtyFlags |= 0x404000000L;
                    } else {
                        dirtyFlags |= 0x202000000L;
                    }
                }
            } else {
                hasImages = 0;
                images = null;
                medium = null;
            }
            long contentRatioFlags = dirtyFlags & 0x120080L;
            if (contentRatioFlags != 0L) {
                LiveData liveData;
                if (viewModel != null) {
                    liveData = viewModel.getAspectRatio();
                } else {
                    liveData = null;
                }
                // Slot 7 observes the content aspect ratio used for contentLayout.
                updateLiveDataRegistration(7, liveData);
                if (liveData != null) {
                    contentRatio = (String) liveData.getValue();
                } else {
                    contentRatio = null;
                }
                if (contentRatio == null) {
                    contentRatioMissing = 1;
                } else {
                    contentRatioMissing = 0;
                }
                if (contentRatioFlags != 0L) {
                    dirtyFlags |= contentRatioMissing != 0 ? 16777216L : 8388608L;
                }
            } else {
                contentRatio = null;
                contentRatioMissing = 0;
            }
            long playingFlags = dirtyFlags & 0x120110L;
            if (playingFlags != 0L) {
                LiveData liveData;
                if (viewModel != null) {
                    liveData = viewModel.isPlaying();
                } else {
                    liveData = null;
                }
                updateLiveDataRegistration(8, liveData);
                isPlaying = safeUnbox(liveData != null ? (Boolean) liveData.getValue() : null);
                if (playingFlags != 0L) {
                    if (isPlaying) {
                        // Bit 0x400000 marks playing and 0x200000 marks not playing; only 0x200000
                        // leads to the isLoading read after this block.
                        dirtyFlags |= 0x400000L;
                    } else {
                        dirtyFlags |= 0x200000L;
                    }
                }
                if ((dirtyFlags & 0x120100L) != 0L) {
                    dirtyFlags |= isPlaying ? 4294967296L : 2147483648L;
                }
                if ((dirtyFlags & 0x120100L) != 0L) {
                    // Looks up the string through the resources of avatarImage: the pause word
                    // while playing, the play word otherwise.
                    playDescription = avatarImage.getResources()
                            .getString(isPlaying ? R.string.general_word_pause
                            : R.string.general_word_play);
                } else {
                    playDescription = null;
                }
            } else {
                isPlaying = false;
                playDescription = null;
            }
            long controlsFlags = dirtyFlags & 0x120240L;
            if (controlsFlags != 0L) {
                LiveData liveData;
                if (viewModel != null) {
                    liveData = viewModel.getShowPlayerLayout();
                } else {
                    liveData = null;
                }
                updateLiveDataRegistration(9, liveData);
                if (liveData != null) {
                    showControls = (Boolean) liveData.getValue();
                } else {
                    showControls = null;
                }
                // The nullable showControls goes to the fade calls, while this unboxed copy
                // decides which derived bit is set for the logo.
                showControlsValue = safeUnbox(showControls);
                if (controlsFlags != 0L) {
                    if (showControlsValue) {
                        // Bit 0x40000000 is set only when controls show, and it allows the
                        // hideSecondaryButton read further down.
                        dirtyFlags |= 0x40000000L;
                    } else {
                        dirtyFlags |= 0x20000000L;
                    }
                }
            } else {
                showControlsValue = false;
                showControls = null;
            }
            if ((dirtyFlags & 0x120400L) != 0L) {
                LiveData liveData;
                if (viewModel != null) {
                    liveData = viewModel.getTitle();
                } else {
                    liveData = null;
                }
                updateLiveDataRegistration(10, liveData);
                if (liveData != null) {
                    logoDescription = (String) liveData.getValue();
                } else {
                    logoDescription = null;
                }
            } else {
                logoDescription = null;
            }
            if ((dirtyFlags & 0x120800L) != 0L) {
                LiveData liveData;
                if (viewModel != null) {
                    liveData = viewModel.getArtImageResource();
                } else {
                    liveData = null;
                }
                updateLiveDataRegistration(11, liveData);
                // A null resource id unboxes to 0.
                artResource = safeUnbox(liveData != null ? (Integer) liveData.getValue() : null);
            } else {
                artResource = 0;
            }
            if ((dirtyFlags & 0x121000L) != 0L) {
                LiveData liveData;
                if (viewModel != null) {
                    liveData = viewModel.getIconTint();
                } else {
                    liveData = null;
                }
                updateLiveDataRegistration(12, liveData);
                if (liveData != null) {
                    // The tint stays a nullable Integer and is passed to setImageTint as read.
                    artTint = (Integer) liveData.getValue();
                } else {
                    artTint = null;
                }
            } else {
                artTint = null;
            }
            if ((dirtyFlags & 0x132000L) != 0L) {
                LiveData liveData;
                if (viewModel != null) {
                    liveData = viewModel.isLoading();
                } else {
                    liveData = null;
                }
                updateLiveDataRegistration(13, liveData);
                // isExpanded is read from isLoading. clickable is its negation, and clicks on both
                // coverImage and avatarImage are enabled only while it is true.
                isExpanded = safeUnbox(liveData != null ? (Boolean) liveData.getValue() : null);
                clickable = safeUnbox(!isExpanded);
            } else {
                isExpanded = false;
                clickable = false;
            }
            if ((dirtyFlags & 0x124000L) != 0L) {
                LiveData liveData;
                if (viewModel != null) {
                    liveData = viewModel.getLogoImageResource();
                } else {
                    liveData = null;
                }
                updateLiveDataRegistration(14, liveData);
                logoResource = safeUnbox(liveData != null ? (Integer) liveData.getValue() : null);
            } else {
                logoResource = 0;
            }
            // The title comes from the queue item of the media description; a null description or
            // a null item gives a null title.
            if ((dirtyFlags & 0x128000L) != 0L) {
                LiveData liveData;
                if (viewModel != null) {
                    liveData = viewModel.getMediaDescription();
                } else {
                    liveData = null;
                }
                updateLiveDataRegistration(15, liveData);
                HallowMediaDescription description;
                if (liveData != null) {
                    description = (HallowMediaDescription) liveData.getValue();
                } else {
                    description = null;
                }
                QueueItem curItem;
                if (description != null) {
                    curItem = description.getItem();
                } else {
                    curItem = null;
                }
                if (curItem != null) {
                    title = curItem.getTitle();
                } else {
                    title = null;
                }
            } else {
                title = null;
            }
        } else {
            // Defaults used when no input-based bit is set; the later steps that use them are
            // skipped by their own masks.
            videoAlpha = 0.0F;
            isVideoMode = false;
            isExpanded = false;
            logoDescription = null;
            medium = null;
            logoResource = 0;
            artResource = 0;
            artTint = null;
            showControls = null;
            clickable = false;
            thumbnailVisible = null;
            playDescription = null;
            artDescription = null;
            videoRatio = null;
            videoRatioMissing = 0;
            isPlaying = false;
            contentRatio = null;
            images = null;
            contentRatioMissing = 0;
            title = null;
            hasImages = 0;
            showControlsValue = false;
        }
        // The card listener is rebound on the remove-listener bit or on a full rebind.
        long moreClickFlags = dirtyFlags & 0x180000L;
        long contentRatioFlags = dirtyFlags & 0x120080L;
        // A missing ratio falls back to "1:1". For example, a null content ratio yields "1:1",
        // while "16:9" passes through unchanged.
        String contentRatioValue = contentRatioFlags != 0L ? contentRatioMissing != 0 ? "1:1" : contentRatio : null;
        long videoRatioFlags = dirtyFlags & 0x120002L;
        String videoRatioValue;
        if (videoRatioFlags != 0L) {
            videoRatioValue = videoRatioMissing != 0 ? "1:1" : videoRatio;
        } else {
            videoRatioValue = null;
        }
        boolean isLoading;
        // Reached only when isPlaying was false, because avatarSelected ignores isLoading while
        // playing; when playing, slot 4 is not re-registered in this pass.
        if ((dirtyFlags & 0x200000L) != 0L) {
            LiveData liveData;
            if (viewModel != null) {
                liveData = viewModel.isLoading();
            } else {
                liveData = null;
            }
            updateLiveDataRegistration(4, liveData);
            isLoading = safeUnbox(liveData != null ? (Boolean) liveData.getValue() : null);
        } else {
            isLoading = false;
        }
        boolean showLogo;
        // Reached only when showPlayerLayout was true. showLogo is the negation of
        // hideSecondaryButton, with null counting as false, which gives true.
        if ((dirtyFlags & 0x40000000L) != 0L) {
            LiveData liveData;
            if (viewModel != null) {
                liveData = viewModel.getHideSecondaryButton();
            } else {
                liveData = null;
            }
            updateLiveDataRegistration(6, liveData);
            showLogo = !safeUnbox(liveData != null ? (Boolean) liveData.getValue() : null);
        } else {
            showLogo = false;
        }
        int cardBgColor;
        // Uses the image color only on the branch where images was non-null; otherwise the value
        // stays 0.
        if ((dirtyFlags & 0x404000000L) != 0L && images != null) {
            cardBgColor = images.getColorInt();
        } else {
            cardBgColor = 0;
        }
        long playingFlags = dirtyFlags & 0x120110L;
        boolean avatarSelected;
        if (playingFlags != 0L) {
            // Selected while playing, otherwise selected while loading; for example, isPlaying
            // false and isLoading true give true.
            avatarSelected = isPlaying ? true : isLoading;
        } else {
            avatarSelected = false;
        }
        long imagesFlags = dirtyFlags & 0x120020L;
        int bgColor;
        // With images present, both the card and buttonRow get images.getColorInt(). With images
        // null, both get OLED_safe_black, resolved once from the card and once from buttonRow.
        if (imagesFlags != 0L) {
            if (hasImages != 0) {
                bgColor = cardBgColor;
            } else {
                bgColor = cardBgColor;
                cardBgColor = getColorFromResource(this.card, R.color.OLED_safe_black);
            }
            if (hasImages == 0) {
                bgColor = getColorFromResource(this.buttonRow, R.color.OLED_safe_black);
            }
        } else {
            cardBgColor = 0;
            bgColor = 0;
        }
        long controlsFlags = dirtyFlags & 0x120240L;
        // showLogo stays true only when the controls branch ran and showed controls; for example,
        // showPlayerLayout true with hideSecondaryButton false gives true, and every other case
        // gives false.
        if (controlsFlags == 0L || !showControlsValue) {
            showLogo = false;
        }
        if (moreClickFlags != 0L) {
            this.card.setOnClickListener(moreClickListener);
        }
        if (imagesFlags != 0L) {
            this.card.setCardBackgroundColor(cardBgColor);
            // Loads the medium image URL into the tile; the URL is null when images is null.
            TileImageBindingKt.bindImageUrl(this.tileImage, medium, false, true, false);
            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.buttonRow, androidx.databinding.adapters.Converters.convertColorToDrawable(bgColor));
        }
        // This setup depends on no variable, so it runs only on a full rebind. It passes the
        // corner dimensions to ViewUtils.setAlphaValue and attaches the logo and art callbacks
        // once.
        if ((dirtyFlags & 0x100000L) != 0L) {
            View cardView = this.card;
            float cardValue = cardView.getResources().getDimension(R.dimen.large_corner_radius);
            ViewUtils.setAlphaValue(cardView, cardValue);
            logoImage.setOnClickListener(this.mCallback1);
            artImage.setOnClickListener(this.mCallback3);
            View surfBg = this.videoSurface;
            ViewUtils.setAlphaValue(surfBg, surfBg.getResources().getDimension(R.dimen.radiusSmall));
            View thumbBg = this.tileImage;
            ViewUtils.setAlphaValue(thumbBg, thumbBg.getResources().getDimension(R.dimen.large_corner_radius));
            View buttonBg = this.buttonRow;
            ViewUtils.setAlphaValue(buttonBg, buttonBg.getResources().getDimension(R.dimen.large_corner_radius));
            View conBg = this.contentLayout;
            ViewUtils.setAlphaValue(conBg, conBg.getResources().getDimension(R.dimen.radiusSmall));
        }
        if ((dirtyFlags & 0x120008L) != 0L) {
            // The visibility of these five views depends on isVideoMode alone, so it is redone
            // only when slot 3 or the view model changes.
            ViewUtils.setGoneIf(thumbnail, isVideoMode);
            ViewUtils.fadeGoneIfNot(this.videoSurface, isVideoMode);
            ViewUtils.setGoneIf(this.tileImage, isVideoMode);
            ViewUtils.setGoneIf(iconImage, isVideoMode);
            ViewUtils.setVisibleIf(this.buttonRow, isVideoMode);
        }
        if ((dirtyFlags & 0x120001L) != 0L) {
            ViewUtils.showRepeating(thumbnailImage, thumbnailVisible, null);
        }
        if ((dirtyFlags & 0x132000L) != 0L) {
            // The coverImage click uses the add listener and is enabled only while isLoading (slot
            // 13) is false.
            androidx.databinding.adapters.ViewBindingAdapter.setOnClick(coverImage, playClickListener, clickable);
        }
        if (playingFlags != 0L) {
            ViewUtils.setSelectedState(avatarImage, avatarSelected);
        }
        // getBuildSdkInt() guards the calls: content descriptions need SDK level 4, and setAlpha
        // below needs SDK level 11.
        if ((dirtyFlags & 0x120100L) != 0L && getBuildSdkInt() >= 4) {
            avatarImage.setContentDescription(playDescription);
        }
        if ((dirtyFlags & 0x122000L) != 0L) {
            // Shares the clickable flag with coverImage, so the play toggle is off while loading;
            // logoImage and artImage are dimmed by the same isLoading value.
            androidx.databinding.adapters.ViewBindingAdapter.setOnClick(avatarImage, this.mCallback2, clickable);
            ViewUtils.setDimmed(logoImage, isExpanded);
            ViewUtils.setDimmed(artImage, isExpanded);
        }
        if ((dirtyFlags & 0x120200L) != 0L) {
            // avatarImage receives a 500L duration argument, while artImage receives null for that
            // argument.
            ViewUtils.fadeVisibilityOrInvisible(avatarImage, showControls, 500L);
            ViewUtils.fadeVisibilityOrInvisible(artImage, showControls, null);
        }
        if ((dirtyFlags & 0x120400L) != 0L && getBuildSdkInt() >= 4) {
            logoImage.setContentDescription(logoDescription);
        }
        if ((dirtyFlags & 0x124000L) != 0L) {
            ImageViewExtensionsKt.setImageResource(logoImage, logoResource);
        }
        if (controlsFlags != 0L) {
            // Uses the combined showLogo value, so logoImage needs both visible controls and a
            // false hideSecondaryButton.
            ViewUtils.fadeVisibilityOrInvisible(logoImage, showLogo, null);
        }
        if ((dirtyFlags & 0x120004L) != 0L && getBuildSdkInt() >= 4) {
            artImage.setContentDescription(artDescription);
        }
        if ((dirtyFlags & 0x120800L) != 0L) {
            ImageViewExtensionsKt.setImageResource(artImage, artResource);
        }
        if ((dirtyFlags & 0x121000L) != 0L) {
            ImageViewExtensionsKt.setImageTint(artImage, artTint);
        }
        if (videoRatioFlags != 0L) {
            // The video surface gets its fallback ratio and the alpha computed in the ratio
            // branch, so it is transparent until a real ratio arrives.
            ConstraintLayoutExtensionsKt.setDimensionRatio(this.videoSurface, videoRatioValue);
            if (getBuildSdkInt() >= 11) {
                this.videoSurface.setAlpha(videoAlpha);
            }
        }
        if ((dirtyFlags & 0x128000L) != 0L) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(titleText, title);
        }
        if (contentRatioFlags != 0L) {
            ConstraintLayoutExtensionsKt.setDimensionRatio(this.contentLayout, contentRatioValue);
        }
    }

    /**
     * Sets no dirty bit and requests no rebind, so the change reaches only code that reads
     * itemClickListener directly.
     */
    public void setQueueClickListener(View.OnClickListener listener) {
        this.itemClickListener = listener;
    }
    /**
     * Root view from bindings[0]; it is assigned in the constructor, and its tag is cleared there
     * like the other views.
     */
    private final FrameLayout rootFrame;
    private final android.view.View.OnClickListener mCallback1;
    private final android.view.View.OnClickListener mCallback3;
    private final android.view.View.OnClickListener mCallback2;
}
