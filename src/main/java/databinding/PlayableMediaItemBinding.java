/*
 * Keeps the card views of CardItemBinding in step with a bit set in dirtyFlags. Bits 0x1 to 0x200
 * mark changes in the ten registered LiveData values (local ids 0 to 9). Bits 0x800 and 0x1000
 * mark the remove and add listeners, 0x2000 a new view model, and 0x4000 a full invalidation.
 * executeBindings copies and clears the bits, then re-reads and re-registers each LiveData whose
 * mask matches. It ORs in higher bits (0x8000 and up) to record which side of a condition was
 * taken in this pass, and finally writes only the views whose masks are set. Nearly every mask
 * holds 0x2000 and 0x4000, so swapping the view model or invalidating re-reads every value.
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
import adapters.TileImageBindingKt;
import adapters.ViewUtils;
import app.hallow.android.BR;
import app.hallow.android.R;
import app.hallow.android.models.HallowMediaDescription;
import app.hallow.android.models.Images;
import app.hallow.android.models.QueueItem;
import app.hallow.android.ui.TileImageView;
import androidx.databinding.adapters.ViewBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;
import listeners.ClickListener;
import app.player.AudioPlayerViewModel;

import com.google.android.material.card.MaterialCardView;
import com.google.android.material.imageview.ShapeableImageView;

/**
 * Card binding for a playable media item. Ten AudioPlayerViewModel LiveData values drive the play
 * button, video surface, tile image and title, and play button taps come back through onClicked.
 */
public class PlayableMediaItemBinding extends CardItemBinding implements ClickListener.Handler2 {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * The two gradient views are found by id at slots 11 and 12 of the thirteen-slot bindings
     * array.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.top_gradient, 11);
        sViewsWithIds.put(R.id.bottom_gradient, 12);
    }

    /**
     * The starting -1 is replaced by invalidateAll in the constructor.
     */
    private long dirtyFlags = -1L;
    private final FrameLayout frameLayout;
    private final ConstraintLayout constraintLayout;
    private final ImageView imageView;
    // Click callback for the play button
    private final View.OnClickListener mCallback2;

    public PlayableMediaItemBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }
    private PlayableMediaItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Local field count 10 is the number of LiveData slots that updateLiveDataRegistration and
        // onFieldChange use.
        super(bindingComponent, root, 10
                , (MaterialCardView) bindings[1]
                , (ImageView) bindings[12]
                , (ShapeableImageView) bindings[10]
                , (ShapeableImageView) bindings[9]
                , null
                , null
                , (SurfaceView) bindings[6]
                , (TileImageView) bindings[4]
                , (TextView) bindings[8]
                , (ImageView) bindings[11]
                , (LinearLayout) bindings[2]
                , (ConstraintLayout) bindings[3]
                );
        this.card.setTag(null);
        this.frameLayout = (FrameLayout) bindings[0];
        this.frameLayout.setTag(null);
        this.constraintLayout = (ConstraintLayout) bindings[5];
        this.constraintLayout.setTag(null);
        this.imageView = (ImageView) bindings[7];
        this.imageView.setTag(null);
        this.coverImage.setTag(null);
        this.avatarImage.setTag(null);
        this.videoSurface.setTag(null);
        this.tileImage.setTag(null);
        this.titleText.setTag(null);
        this.buttonRow.setTag(null);
        this.contentLayout.setTag(null);
        setRootTag(root);
        // The callback is built before invalidateAll, so it exists when a bind attaches it to the
        // play button.
        mCallback2 = new ClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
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
                // Setting 0x4000 alone is enough, because every mask tested against the incoming
                // bits in executeBindings includes 0x4000.
                this.dirtyFlags = 0x4000L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int fieldId, Object data) {
        // Maps generic variable ids to the typed setters. Unknown ids return false, and data of
        // the wrong type throws at the cast.
        if (109 == fieldId) {
            setItemClickListener((View.OnClickListener) data);
            return true;
        }
        if (129 == fieldId) {
            setOnRemoveClickListener((View.OnClickListener) data);
            return true;
        }
        if (126 == fieldId) {
            setOnAddClickListener((View.OnClickListener) data);
            return true;
        }
        if (240 == fieldId) {
            setViewModel((AudioPlayerViewModel) data);
            return true;
        }
        return false;
    }

    @Override
    public void setOnAddClickListener(View.OnClickListener onAddClickListener) {
        // Bit 0x1000 is in the add-click mask 0x7010 and the outer guard 0x73ff, so a new listener
        // re-derives addClickable before it is attached.
        this.onAddClickListener = onAddClickListener;
        synchronized(this) {
            dirtyFlags |= 0x1000L;
        }
        notifyPropertyChanged(126);
        super.requestRebind();
    }

    @Override
    public void setOnRemoveClickListener(View.OnClickListener onRemoveClickListener) {
        // Bit 0x800 is tested only by the card click mask 0x4800, so changing this listener skips
        // every LiveData read.
        this.onRemoveClickListener = onRemoveClickListener;
        synchronized(this) {
            dirtyFlags |= 0x800L;
        }
        notifyPropertyChanged(129);
        super.requestRebind();
    }

    @Override
    public void setViewModel(AudioPlayerViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized(this) {
            // Bit 0x2000 is in every LiveData mask, so the next pass reads and re-registers each
            // LiveData of the new view model. This moves the observers off the old one.
            dirtyFlags |= 0x2000L;
        }
        notifyPropertyChanged(240);
        super.requestRebind();
    }

    public void setItemClickListener(View.OnClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Each LiveData slot maps to bit 1 shifted left by its local id. For example, slot 7 (tile
        // image) sets 0x80. Unknown ids return false.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelIsPlaying((LiveData) object, fieldId);
            case 1 :
                return onChangeViewModelShowIndicator((LiveData) object, fieldId);
            case 2 :
                return onChangeViewModelShowPlayButton((LiveData) object, fieldId);
            case 3 :
                return onChangeViewModelAspectRatio((LiveData) object, fieldId);
            case 4 :
                return onChangeViewModelIsShowingAdd((LiveData) object, fieldId);
            case 5 :
                return onChangeViewModelIsAudioTrack((LiveData) object, fieldId);
            case 6 :
                return onChangeViewModelIsPaused((LiveData) object, fieldId);
            case 7 :
                return onChangeViewModelTileImage((LiveData) object, fieldId);
            case 8 :
                return onChangeViewModelCardRatio((LiveData) object, fieldId);
            case 9 :
                return onChangeViewModelCurrent((LiveData) object, fieldId);
            default :
                return false;
        }
    }
    private boolean onChangeViewModelIsPlaying(LiveData viewModelIsPlaying, int fieldId) {
        // LiveData changes arrive with BR._all, so only that id marks the slot's bit. Returning
        // true tells the framework a rebind is needed.
        if (fieldId == BR._all) {
            synchronized(this) {
                    dirtyFlags |= 0x1L;
                    return true;
            }
        }
        return false;
    }
    private boolean onChangeViewModelShowIndicator(LiveData viewModelShowIndicator, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    dirtyFlags |= 0x2L;
                    return true;
            }
        }
        return false;
    }
    private boolean onChangeViewModelShowPlayButton(LiveData viewModelShowPlayButton, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    dirtyFlags |= 0x4L;
                    return true;
            }
        }
        return false;
    }
    private boolean onChangeViewModelAspectRatio(LiveData viewModelAspectRatio, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    dirtyFlags |= 0x8L;
                    return true;
            }
        }
        return false;
    }
    private boolean onChangeViewModelIsShowingAdd(LiveData viewModelIsShowingAdd, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    dirtyFlags |= 0x10L;
                    return true;
            }
        }
        return false;
    }
    private boolean onChangeViewModelIsAudioTrack(LiveData viewModelIsAudioTrack, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    dirtyFlags |= 0x20L;
                    return true;
            }
        }
        return false;
    }
    private boolean onChangeViewModelIsPaused(LiveData viewModelIsPaused, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    dirtyFlags |= 0x40L;
                    return true;
            }
        }
        return false;
    }
    private boolean onChangeViewModelTileImage(LiveData viewModelTileImage, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    dirtyFlags |= 0x80L;
                    return true;
            }
        }
        return false;
    }
    private boolean onChangeViewModelCardRatio(LiveData viewModelCardRatio, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    dirtyFlags |= 0x100L;
                    return true;
            }
        }
        return false;
    }
    private boolean onChangeViewModelCurrent(LiveData viewModelCurrent, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    dirtyFlags |= 0x200L;
                    return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized(this) {
            // Copies and zeroes the flags in one locked step, so changes that arrive during this
            // pass set bits for the next one.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        View.OnClickListener onRemoveClickListener = this.onRemoveClickListener;
        View.OnClickListener onAddClickListener = this.onAddClickListener;
        AudioPlayerViewModel viewModel = this.viewModel;
        String title;
        boolean addClickable;
        Boolean showIndicator;
        String aspectRatio;
        String playPauseDescription;
        Images images;
        boolean isAudioTrack;
        Boolean showPlayButton;
        boolean isPlaying;
        String tileImageUrl;
        float contentAlpha;
        boolean hasTileImage;
        String cardRatio;
        boolean cardRatioMissing;
        boolean aspectRatioMissing;
        // The guard covers the ten LiveData bits, the add listener, the view model and
        // invalidation. When none is set, the else branch resets every derived value to null,
        // false or 0, and the remove-only case (0x800) never touches LiveData.
        if ((dirtyFlags & 0x73ffL) != 0L) {
            // Mask 0x6041 includes the paused bit 0x40, so a paused change re-reads isPlaying and
            // sets 0x8000 again when not playing. That bit is where the paused value is read.
            long isPlayingFlags = dirtyFlags & 0x6041L;
            if (isPlayingFlags != 0L) {
                LiveData viewModelIsPlaying = null;
                if (viewModel != null) {
                    viewModelIsPlaying = viewModel.isPlaying();
                }
                // Re-registering on every read keeps slot 0 observing the current view model's
                // LiveData. A null view model passes null, which drops the observation.
                updateLiveDataRegistration(0, viewModelIsPlaying);
                // safeUnbox turns a null or unset value into false, so a missing view model counts
                // as not playing.
                isPlaying = ViewDataBinding.safeUnbox(viewModelIsPlaying != null ? (Boolean) viewModelIsPlaying.getValue() : null);
                if (isPlayingFlags != 0L) {
                    if (isPlaying) {
                        // Records the branch: 0x10000 for playing, 0x8000 for not playing. The
                        // 0x8000 bit later triggers the paused read.
                        dirtyFlags |= 0x10000L;
                    } else {
                        dirtyFlags |= 0x8000L;
                    }
                }
                if ((dirtyFlags & 0x6001L) != 0L) {
                    dirtyFlags |= isPlaying ? 0x1000000L : 0x800000L;
                }
                if ((dirtyFlags & 0x6001L) != 0L) {
                    // The play button's description reads the pause word while playing and the
                    // play word otherwise.
                    playPauseDescription = avatarImage.getResources()
                            .getString(isPlaying ? R.string.general_word_pause : R.string.general_word_play);
                } else {
                    playPauseDescription = null;
                }
            } else {
                isPlaying = false;
                playPauseDescription = null;
            }
            if ((dirtyFlags & 0x6002L) != 0L) {
                LiveData viewModelShowIndicator = null;
                if (viewModel != null) {
                    // Slot 1 watches the same isPlaying LiveData as slot 0, so the indicator
                    // follows playback as a nullable Boolean.
                    viewModelShowIndicator = viewModel.isPlaying();
                }
                updateLiveDataRegistration(1, viewModelShowIndicator);
                if (viewModelShowIndicator != null) {
                    showIndicator = (Boolean) viewModelShowIndicator.getValue();
                } else {
                    showIndicator = null;
                }
            } else {
                showIndicator = null;
            }
            if ((dirtyFlags & 0x6004L) != 0L) {
                LiveData viewModelShowPlayButton = null;
                if (viewModel != null) {
                    // The play button's animated visibility follows getShowPlayerLayout, kept as a
                    // nullable Boolean.
                    viewModelShowPlayButton = viewModel.getShowPlayerLayout();
                }
                updateLiveDataRegistration(2, viewModelShowPlayButton);
                if (viewModelShowPlayButton != null) {
                    showPlayButton = (Boolean) viewModelShowPlayButton.getValue();
                } else {
                    showPlayButton = null;
                }
            } else {
                showPlayButton = null;
            }
            long aspectRatioChangeFlags = dirtyFlags & 0x6008L;
            if (aspectRatioChangeFlags != 0L) {
                LiveData viewModelAspectRatio = null;
                if (viewModel != null) {
                    viewModelAspectRatio = viewModel.getAspectRatio();
                }
                updateLiveDataRegistration(3, viewModelAspectRatio);
                if (viewModelAspectRatio != null) {
                    aspectRatio = (String) viewModelAspectRatio.getValue();
                } else {
                    aspectRatio = null;
                }
                // A null ratio means the video has no shape yet. For example, null gives alpha 0
                // (content hidden) and later a "1:1" fallback, while "16:9" gives alpha 1 and is
                // used as is.
                aspectRatioMissing = aspectRatio == null;
                if (aspectRatioChangeFlags != 0L) {
                    dirtyFlags |= aspectRatioMissing ? 0x10400000L : 0x8200000L;
                }
                if (!aspectRatioMissing) {
                    contentAlpha = 1.0F;
                } else {
                    contentAlpha = 0.0F;
                }
            } else {
                aspectRatioMissing = false;
                aspectRatio = null;
                contentAlpha = 0.0F;
            }
            if ((dirtyFlags & 0x7010L) != 0L) {
                LiveData viewModelIsShowingAdd = null;
                if (viewModel != null) {
                    viewModelIsShowingAdd = viewModel.isLoading();
                }
                updateLiveDataRegistration(4, viewModelIsShowingAdd);
                // The loading value is inverted: true gives addClickable false. Null unboxes to
                // false and inverts to true, so with no view model the add action is clickable.
                addClickable = ViewDataBinding.safeUnbox(!ViewDataBinding.safeUnbox(viewModelIsShowingAdd != null ? (Boolean) viewModelIsShowingAdd.getValue() : null));
            } else {
                addClickable = false;
            }
            if ((dirtyFlags & 0x6020L) != 0L) {
                LiveData viewModelIsAudioTrack = null;
                if (viewModel != null) {
                    viewModelIsAudioTrack = viewModel.isAudioTrack();
                }
                updateLiveDataRegistration(5, viewModelIsAudioTrack);
                isAudioTrack = ViewDataBinding.safeUnbox(viewModelIsAudioTrack != null ? (Boolean) viewModelIsAudioTrack.getValue() : null);
            } else {
                isAudioTrack = false;
            }
            long tileImageChangeFlags = dirtyFlags & 0x6080L;
            if (tileImageChangeFlags != 0L) {
                LiveData viewModelTileImage = null;
                if (viewModel != null) {
                    viewModelTileImage = viewModel.getImages();
                }
                updateLiveDataRegistration(7, viewModelTileImage);
                if (viewModelTileImage != null) {
                    images = (Images) viewModelTileImage.getValue();
                } else {
                    images = null;
                }
                // hasTileImage depends only on the Images object being non-null. The medium URL
                // may still be null.
                tileImageUrl = images != null ? images.getMedium() : null;
                hasTileImage = images != null;
                if (tileImageChangeFlags != 0L) {
                    if (hasTileImage) {
                        dirtyFlags |= 0x4100000L;
                    } else {
                        dirtyFlags |= 0x2080000L;
                    }
                }
            } else {
                images = null;
                tileImageUrl = null;
                hasTileImage = false;
            }
            long cardRatioChangeFlags = dirtyFlags & 0x6100L;
            if (cardRatioChangeFlags != 0L) {
                LiveData viewModelCardRatio = null;
                if (viewModel != null) {
                    // Slot 8 reads the same getAspectRatio LiveData as slot 3, but it feeds the
                    // content layout's ratio instead of the video surface.
                    viewModelCardRatio = viewModel.getAspectRatio();
                }
                updateLiveDataRegistration(8, viewModelCardRatio);
                if (viewModelCardRatio != null) {
                    cardRatio = (String) viewModelCardRatio.getValue();
                } else {
                    cardRatio = null;
                }
                cardRatioMissing = cardRatio == null;
                if (cardRatioChangeFlags != 0L) {
                    dirtyFlags |= cardRatioMissing ? 0x40000L : 0x20000L;
                }
            } else {
                cardRatio = null;
                cardRatioMissing = false;
            }
            if ((dirtyFlags & 0x6200L) != 0L) {
                LiveData viewModelCurrent = null;
                if (viewModel != null) {
                    viewModelCurrent = viewModel.getMediaDescription();
                }
                updateLiveDataRegistration(9, viewModelCurrent);
                HallowMediaDescription description;
                if (viewModelCurrent != null) {
                    description = (HallowMediaDescription) viewModelCurrent.getValue();
                } else {
                    description = null;
                }
                QueueItem item;
                // Each null along view model, description and item gives a null title, which
                // clears the title text.
                if (description != null) {
                    item = description.getItem();
                } else {
                    item = null;
                }
                if (item != null) {
                    title = item.getTitle();
                } else {
                    title = null;
                }
            } else {
                title = null;
            }
        } else {
            addClickable = false;
            aspectRatioMissing = false;
            title = null;
            isAudioTrack = false;
            images = null;
            contentAlpha = 0.0F;
            playPauseDescription = null;
            tileImageUrl = null;
            aspectRatio = null;
            isPlaying = false;
            showIndicator = null;
            showPlayButton = null;
            hasTileImage = false;
            cardRatio = null;
            cardRatioMissing = false;
        }
        int colorInt;
        // The image colour is read only when the has-image branch bit was set in this pass.
        // Otherwise it starts at 0.
        if ((dirtyFlags & 0x4100000L) != 0L && images != null) {
            colorInt = images.getColorInt();
        } else {
            colorInt = 0;
        }
        long cardRatioFlags = dirtyFlags & 0x6100L;
        String dimensionRatio;
        if (cardRatioFlags != 0L) {
            // With no card ratio the content layout falls back to "1:1". For example, null gives
            // "1:1", while "4:5" passes through.
            dimensionRatio = cardRatioMissing ? "1:1" : cardRatio;
        } else {
            dimensionRatio = null;
        }
        long aspectRatioFlags = dirtyFlags & 0x6008L;
        if (aspectRatioFlags != 0L) {
            // Reuses aspectRatio as the value for the video surface, replacing null with "1:1".
            if (aspectRatioMissing) {
                aspectRatio = "1:1";
            }
        } else {
            aspectRatio = null;
        }
        // The paused state is only read while not playing
        boolean playButtonVisible;
        if ((dirtyFlags & 0x8000L) != 0L) {
            LiveData viewModelIsPaused = null;
            if (viewModel != null) {
                viewModelIsPaused = viewModel.isPaused();
            }
            updateLiveDataRegistration(6, viewModelIsPaused);
            playButtonVisible = ViewDataBinding.safeUnbox(viewModelIsPaused != null ? (Boolean) viewModelIsPaused.getValue() : null);
        } else {
            playButtonVisible = false;
        }
        // Together with the paused read above, the button is visible when playing or paused. For
        // example, playing gives true without reading paused; not playing and paused gives true;
        // neither gives false.
        boolean playingChanged = (dirtyFlags & 0x6041L) != 0L;
        if (playingChanged) {
            if (isPlaying) {
                playButtonVisible = true;
            }
        } else {
            playButtonVisible = false;
        }
        boolean tileImageChanged = (dirtyFlags & 0x6080L) != 0L;
        int cardColor;
        if (tileImageChanged) {
            // With an image, both the card and the button row use its colour. Without one, both
            // fall back to the OLED_safe_black resource colour.
            if (hasTileImage) {
                cardColor = colorInt;
            } else {
                cardColor = ViewDataBinding.getColorFromResource(this.card, R.color.OLED_safe_black);
            }
            if (!hasTileImage) {
                colorInt = ViewDataBinding.getColorFromResource(this.buttonRow, R.color.OLED_safe_black);
            }
        } else {
            colorInt = 0;
            cardColor = 0;
        }
        // The card's own click goes to the remove listener. It is rebound only when that listener
        // changes or on full invalidation, not on a new view model.
        if ((dirtyFlags & 0x4800L) != 0L) {
            this.card.setOnClickListener(onRemoveClickListener);
        }
        if (tileImageChanged) {
            this.card.setCardBackgroundColor(cardColor);
            TileImageBindingKt.loadImage(this.tileImage, tileImageUrl, false, true, false);
            ViewBindingAdapter.setBackground(this.buttonRow, androidx.databinding.adapters.Converters.convertColorToDrawable(colorInt));
        }
        if ((dirtyFlags & 0x4000L) != 0L) {
            // The corner radii come from fixed dimension resources, so they are applied only on a
            // full invalidation.
            ViewUtils.setCornerRadius(this.card, this.card.getResources().getDimension(R.dimen.large_corner_radius));
            ViewUtils.setCornerRadius(this.constraintLayout, this.constraintLayout.getResources().getDimension(R.dimen.radiusSmall));
            ViewUtils.setCornerRadius(this.videoSurface, this.videoSurface.getResources().getDimension(R.dimen.radiusSmall));
            ViewUtils.setCornerRadius(this.tileImage, this.tileImage.getResources().getDimension(R.dimen.large_corner_radius));
            ViewUtils.setCornerRadius(this.buttonRow, this.buttonRow.getResources().getDimension(R.dimen.large_corner_radius));
            ViewUtils.setCornerRadius(this.contentLayout, this.contentLayout.getResources().getDimension(R.dimen.radiusSmall));
        }
        if ((dirtyFlags & 0x6020L) != 0L) {
            // All three visibility helpers take the same isAudioTrack value. This switches the
            // card between the audio layout and the tile image layout.
            ViewUtils.setVisibleIf(this.constraintLayout, isAudioTrack);
            ViewUtils.setGoneIf(this.tileImage, isAudioTrack);
            ViewUtils.setInvisibleIf(this.buttonRow, isAudioTrack);
        }
        if (aspectRatioFlags != 0L) {
            // View.setAlpha needs API 11. With no aspect ratio, alpha 0 hides the content layout
            // while keeping its space.
            if (ViewDataBinding.getBuildSdkInt() >= 11) {
                this.constraintLayout.setAlpha(contentAlpha);
            }
            ConstraintLayoutExtensionsKt.setDimensionRatio(this.videoSurface, aspectRatio);
        }
        if ((dirtyFlags & 0x6002L) != 0L) {
            // A null delay is passed, unlike the play button's 500 ms below.
            ViewUtils.setVisibleAnimated(this.imageView, showIndicator, null);
        }
        if ((dirtyFlags & 0x7010L) != 0L) {
            // The cover image sends taps to the add listener, and they are clickable only while
            // not loading.
            ViewBindingAdapter.setOnClick(this.coverImage, onAddClickListener, addClickable);
        }
        if (playingChanged) {
            // The play button's visibility is set here and again by the animated call below. When
            // both masks are set in one pass, such as on a new view model, the animated
            // showPlayButton call runs last.
            ViewUtils.setVisible(this.avatarImage, playButtonVisible);
        }
        // setContentDescription needs API 4.
        if ((dirtyFlags & 0x6001L) != 0L && ViewDataBinding.getBuildSdkInt() >= 4) {
            this.avatarImage.setContentDescription(playPauseDescription);
        }
        if ((dirtyFlags & 0x6010L) != 0L) {
            // Play button taps go through mCallback2 to onClicked, and they are enabled by the
            // same not-loading flag as the add action.
            ViewBindingAdapter.setOnClick(this.avatarImage, mCallback2, addClickable);
        }
        if ((dirtyFlags & 0x6004L) != 0L) {
            ViewUtils.setVisibleAnimated(this.avatarImage, showPlayButton, 500L);
        }
        if ((dirtyFlags & 0x6200L) != 0L) {
            TextViewBindingAdapter.setText(this.titleText, title);
        }
        if (cardRatioFlags != 0L) {
            ConstraintLayoutExtensionsKt.setDimensionRatio(this.contentLayout, dimensionRatio);
        }
    }

    @Override
    public final void onClicked(int id, View object) {
        // The click id and view are ignored. With no view model the tap does nothing, and
        // otherwise it toggles playback with true.
        AudioPlayerViewModel viewModel = this.viewModel;
        if (viewModel != null) {
            viewModel.togglePlayback(true);
        }
    }
}
