/*
 * Binds the now-playing player layout to an AudioPlayerViewModel. Setting the view model, or a
 * change in any of the eleven LiveData values read from it, sets a bit in dirtyFlags and requests
 * a rebind. executeBindings takes and clears those bits under the lock and re-reads only the
 * LiveData whose bits are set. It re-registers them so that later changes come back through
 * onFieldChange, then pushes the values into text, images, animation, scale, visibility and tint.
 * Clicks on the thumbnail, avatar and cover images return through onClicked, which forwards them
 * to the view model.
 */
package databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import adapters.ViewUtils;
import adapters.ImageViewExtensionsKt;
import adapters.LottieAnimationUtils;
import adapters.TileImageBindingKt;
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

import androidx.databinding.adapters.ViewBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;
import com.airbnb.epoxy.EpoxyRecyclerView;
import com.airbnb.lottie.LottieAnimationView;
import com.google.android.material.imageview.ShapeableImageView;
import kotlin.jvm.functions.Function0;
import kotlin.Unit;
import listeners.ClickListener;
import app.player.AudioPlayerViewModel;

public class NowPlayingBinding2 extends QueueFragmentBinding implements ClickListener.Handler2 {
    /**
     * No included layouts are mapped.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Only slots 10–14 are found by id; slots 0–9 are located through the layout's binding tags.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    private final ConstraintLayout rootLayout12;
    private final ConstraintLayout playerLayout;
    private final LottieAnimationView lottieView;
    private final TextView titleView;
    private final TextView descriptionView;
    private final View tintOverlay;
    private final View.OnClickListener rootClickListener;
    private final View.OnClickListener scaleClickListener;
    private final View.OnClickListener titleClickListener;
    /**
     * Bits 1 through 1024 follow local fields 0–10, 2048 is the view model and 4096 is a full
     * refresh. Bits 8192 and above are only ever set on the local copy inside executeBindings.
     */
    private long dirtyFlags;

    public NowPlayingBinding2(DataBindingComponent component, View root) {
        // 15 is the array size, giving slots 0–14.
        this(component, root, mapBindings(component, root, 15, sIncludes, sViewsWithIds));
    }

    private NowPlayingBinding2(DataBindingComponent component, View root, Object[] bindings) {
        // 11 local field slots, one per observed LiveData (ids 0–10 in onFieldChange). The indices
        // passed here must match the static id table and the parent constructor's parameter order.
        super(component, root, 11, (ImageButton) bindings[10], (ShapeableImageView) bindings[9], (ConstraintLayout) bindings[12], (TextView) bindings[13], (ShapeableImageView) bindings[8], (EpoxyRecyclerView) bindings[14], (ShapeableImageView) bindings[7], (TileImageView) bindings[2], (TextView) bindings[11]);
        // -1 marks everything dirty until invalidateAll replaces it with 4096.
        this.dirtyFlags = -1L;
        // Clears the tags that were used to locate these views during mapping.
        this.coverImage.setTag((Object) null);
        this.rootLayout12 = (ConstraintLayout) bindings[0];
        this.rootLayout12.setTag((Object) null);
        this.playerLayout = (ConstraintLayout) bindings[1];
        this.playerLayout.setTag((Object) null);
        this.lottieView = (LottieAnimationView) bindings[3];
        this.lottieView.setTag((Object) null);
        this.titleView = (TextView) bindings[4];
        this.titleView.setTag((Object) null);
        this.descriptionView = (TextView) bindings[5];
        this.descriptionView.setTag((Object) null);
        this.tintOverlay = (View) bindings[6];
        this.tintOverlay.setTag((Object) null);
        this.avatarImage.setTag((Object) null);
        this.thumbnailImage.setTag((Object) null);
        this.tileImage.setTag((Object) null);
        this.setRootTag(root);
        // onClicked branches on these numbers: 1 calls onCloseClicked, 2 toggles playback and 3
        // runs the cover action.
        this.rootClickListener = new ClickListener(this, 1);
        this.scaleClickListener = new ClickListener(this, 2);
        this.titleClickListener = new ClickListener(this, 3);
        // Schedules the first full pass, which also attaches these listeners.
        this.invalidateAll();
    }

    /**
     * Slot 7, bit 128, fed by getShowPlayerLayout(). Like every onChange method here, it marks its
     * bit only for BR._all and returns false for any other field id, so nothing is rebound then.
     */
    private boolean onChangeBufferingData(LiveData<Boolean> buffering, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                this.dirtyFlags |= 128L;
                return true;
            }
        } else {
            return false;
        }
    }

    /**
     * Slot 6, bit 64, fed by isLoading().
     */
    private boolean onChangeScaleData(LiveData<Boolean> scale, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                this.dirtyFlags |= 64L;
                return true;
            }
        } else {
            return false;
        }
    }

    /**
     * Slot 1, bit 2, fed by isPlaying().
     */
    private boolean onChangePlayingData(LiveData<Boolean> playing, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                this.dirtyFlags |= 2L;
                return true;
            }
        } else {
            return false;
        }
    }

    /**
     * Slot 3, bit 8, fed by isDownloaded().
     */
    private boolean onChangeVisibleData(LiveData<Boolean> visible, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                this.dirtyFlags |= 8L;
                return true;
            }
        } else {
            return false;
        }
    }

    /**
     * Slot 5, bit 32, fed by getTitle(); the value becomes the cover image's content description.
     */
    private boolean onChangeDescriptionData(LiveData<String> description, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                this.dirtyFlags |= 32L;
                return true;
            }
        } else {
            return false;
        }
    }

    /**
     * Slot 8, bit 256, fed by getCoverImageRes().
     */
    private boolean onChangeProgressData(LiveData<Integer> progress, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                this.dirtyFlags |= 256L;
                return true;
            }
        } else {
            return false;
        }
    }

    /**
     * Slot 10, bit 1024, fed by getMediaDescription().
     */
    private boolean onChangeQueueItemData(LiveData<HallowMediaDescription> queueItem, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                this.dirtyFlags |= 1024L;
                return true;
            }
        } else {
            return false;
        }
    }

    /**
     * Slot 9, bit 512, fed by getImages().
     */
    private boolean onChangeImagesData(LiveData<Images> imagesData, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                this.dirtyFlags |= 512L;
                return true;
            }
        } else {
            return false;
        }
    }

    /**
     * Slot 2, bit 4, fed by isFavorite().
     */
    private boolean onChangeAnimateData(LiveData<Boolean> animate, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                this.dirtyFlags |= 4L;
                return true;
            }
        } else {
            return false;
        }
    }

    /**
     * Slot 0, bit 1, fed by getTitle() just like slot 5; this value becomes the thumbnail's
     * content description.
     */
    private boolean onChangeTitleData(LiveData<String> titleAccessibility, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                this.dirtyFlags |= 1L;
                return true;
            }
        } else {
            return false;
        }
    }

    /**
     * Slot 4, bit 16, fed by getThumbnailImageRes().
     */
    private boolean onChangeBackgroundColorData(LiveData<Integer> playAccessibility, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                this.dirtyFlags |= 16L;
                return true;
            }
        } else {
            return false;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            return dirtyFlags != 0L;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Only bit 4096 is set, but every mask in executeBindings includes 4096, so a full
            // pass refreshes every view and reattaches the listeners.
            dirtyFlags = 4096L;
        }

        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateLiveDataRegistration; returning true makes the
        // library schedule a rebind.
        switch(localFieldId) {
            case 0:
                return onChangeTitleData((LiveData) object, fieldId);
            case 1:
                return onChangePlayingData((LiveData) object, fieldId);
            case 2:
                return onChangeAnimateData((LiveData) object, fieldId);
            case 3:
                return onChangeVisibleData((LiveData) object, fieldId);
            case 4:
                return onChangeBackgroundColorData((LiveData) object, fieldId);
            case 5:
                return onChangeDescriptionData((LiveData) object, fieldId);
            case 6:
                return onChangeScaleData((LiveData) object, fieldId);
            case 7:
                return onChangeBufferingData((LiveData) object, fieldId);
            case 8:
                return onChangeProgressData((LiveData) object, fieldId);
            case 9:
                return onChangeImagesData((LiveData) object, fieldId);
            case 10:
                return onChangeQueueItemData((LiveData) object, fieldId);
            default:
                return false;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // 240 is the only id handled; any other id is left unstored and reported with false.
        if (240 == variableId) {
            this.setViewModel((AudioPlayerViewModel) variable);
        } else {
            variableSet = false;
        }

        return variableSet;
    }

    @Override
    public void setViewModel(AudioPlayerViewModel ViewModel) {
        this.viewModel = ViewModel;
        synchronized(this) {
            // Bit 2048 is part of every LiveData mask, so a new view model re-reads every value
            // and moves each registration to the new model's LiveData.
            this.dirtyFlags |= 2048L;
        }

        // Notifies observers of this binding that property 240 changed.
        this.notifyPropertyChanged(240);
        super.requestRebind();
    }

    @Override
    public final void onClicked(int index, View view) {
        AudioPlayerViewModel viewModel;
        // Dispatches on the listener number given in the constructor: 1 is the thumbnail, 2 the
        // avatar and 3 the cover. With no view model set, each click does nothing.
        if (index != 1) {
            if (index != 2) {
                if (index == 3) {
                    viewModel = this.viewModel;
                    if (viewModel != null) {
                        // The cover action may be null, in which case the click does nothing; the
                        // callback's result is discarded.
                        Function0<Unit> callback = viewModel.getCoverClickAction();
                        if (callback != null) {
                            Unit result = callback.invoke();
                        }
                    }
                }
            } else {
                viewModel = this.viewModel;
                if (viewModel != null) {
                    viewModel.togglePlayback(false);
                }
            }
        } else {
            viewModel = this.viewModel;
            if (viewModel != null) {
                viewModel.onCloseClicked();
            }
        }

    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0L;
        // Copying and clearing under the lock means changes that arrive during this pass set bits
        // for the next pass.
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }

        // Read once, so the whole pass uses the same model.
        AudioPlayerViewModel viewModel = this.viewModel;
        String strAccessVal = null;
        boolean playing = false;
        String desc = null;
        Boolean scaleValue = null;
        Boolean thumbnailVisible = null;
        int placeholderImage = 0;
        String placeholderAccess = null;
        boolean isNotAnimating = false;
        float avatarScale = 0.0F;
        boolean noTransition = false;
        int artistImageRes = 0;
        int colorInt = 0;
        String imageUrl = null;
        String titleText = null;
        String descriptionText = null;
        boolean buffering = false;
        LiveData textObservable = null;
        LiveData playingPause = null;
        LiveData fadeVisible = null;
        LiveData thumbnailVisibleObservable = null;
        LiveData placeholderImageObservable = null;
        LiveData playPauseDescription = null;
        LiveData scaleClick = null;
        LiveData artistImageObservable = null;
        LiveData imageSourcesData = null;
        LiveData queueItemData = null;
        LiveData progressObservable = null;
        // 8191 covers bits 1 through 4096. If none of them is set, every block below is skipped,
        // because the 8192 bit tested later is only set inside this block.
        if ((8191L & dirtyFlags) != 0L) {
            // Each block runs on its own LiveData bit, the view model bit 2048 or the full-refresh
            // bit 4096; for slot 0, 6145 = 4096 + 2048 + 1. With no view model the LiveData is
            // null, and registering null drops the slot's old observer and leaves the value at its
            // default.
            if ((dirtyFlags & 6145L) != 0L) {
                if (viewModel != null) {
                    textObservable = viewModel.getTitle();
                }

                this.updateLiveDataRegistration(0, textObservable);
                if (textObservable != null) {
                    strAccessVal = (String) textObservable.getValue();
                }
            }

            // 6274 = 4096 + 2048 + 128 + 2. Including slot 7's bit means a slot-7 change re-reads
            // playing too, because playNow combines the two.
            if ((dirtyFlags & 6274L) != 0L) {
                if (viewModel != null) {
                    playingPause = viewModel.isPlaying();
                }

                this.updateLiveDataRegistration(1, playingPause);
                Boolean playingVal = null;
                if (playingPause != null) {
                    playingVal = (Boolean) playingPause.getValue();
                }

                // safeUnbox turns a null value into false.
                playing = ViewDataBinding.safeUnbox(playingVal);
                // Adds derived bits to the local copy only; 8192, meaning not playing, is what
                // lets the slot-7 block below run.
                if ((dirtyFlags & 6274L) != 0L) {
                    if (playing) {
                        dirtyFlags |= 16384L;
                    } else {
                        dirtyFlags |= 8192L;
                    }
                }

                if ((dirtyFlags & 6146L) != 0L) {
                    if (playing) {
                        dirtyFlags |= 262144L;
                    } else {
                        dirtyFlags |= 131072L;
                    }
                }

                // The avatar's content description is the pause string while playing and the play
                // string otherwise.
                if ((dirtyFlags & 6146L) != 0L) {
                    if (playing) {
                        desc = this.avatarImage.getResources().getString(R.string.general_word_pause);
                    } else {
                        desc = this.avatarImage.getResources().getString(R.string.general_word_play);
                    }
                }
            }

            // isFavorite() stays a nullable Boolean here and reaches the avatar's fade call
            // unboxed.
            if ((dirtyFlags & 6148L) != 0L) {
                if (viewModel != null) {
                    fadeVisible = viewModel.isFavorite();
                }

                this.updateLiveDataRegistration(2, fadeVisible);
                if (fadeVisible != null) {
                    scaleValue = (Boolean) fadeVisible.getValue();
                }
            }

            if ((dirtyFlags & 6152L) != 0L) {
                if (viewModel != null) {
                    thumbnailVisibleObservable = viewModel.isDownloaded();
                }

                this.updateLiveDataRegistration(3, thumbnailVisibleObservable);
                if (thumbnailVisibleObservable != null) {
                    thumbnailVisible = (Boolean) thumbnailVisibleObservable.getValue();
                }
            }

            // A null resource value unboxes to 0, which is then passed to setImageResourceIfValid.
            if ((dirtyFlags & 6160L) != 0L) {
                if (viewModel != null) {
                    placeholderImageObservable = viewModel.getThumbnailImageRes();
                }

                this.updateLiveDataRegistration(4, placeholderImageObservable);
                Integer placeholderImageValue = null;
                if (placeholderImageObservable != null) {
                    placeholderImageValue = (Integer) placeholderImageObservable.getValue();
                }

                placeholderImage = ViewDataBinding.safeUnbox(placeholderImageValue);
            }

            if ((dirtyFlags & 6176L) != 0L) {
                if (viewModel != null) {
                    playPauseDescription = viewModel.getTitle();
                }

                this.updateLiveDataRegistration(5, playPauseDescription);
                if (playPauseDescription != null) {
                    placeholderAccess = (String) playPauseDescription.getValue();
                }
            }

            // Slot 6 reads isLoading(); its value drives the avatar's scale and whether the avatar
            // is clickable.
            if ((dirtyFlags & 6208L) != 0L) {
                if (viewModel != null) {
                    scaleClick = viewModel.isLoading();
                }

                this.updateLiveDataRegistration(6, scaleClick);
                Boolean scale = null;
                if (scaleClick != null) {
                    scale = (Boolean) scaleClick.getValue();
                }

                isNotAnimating = ViewDataBinding.safeUnbox(scale);
                if ((dirtyFlags & 6208L) != 0L) {
                    if (isNotAnimating) {
                        dirtyFlags |= 65536L;
                    } else {
                        dirtyFlags |= 32768L;
                    }
                }

                // Example: loading true gives scale 0.92 and a non-clickable avatar; loading false
                // gives 1.0 and a clickable one.
                avatarScale = isNotAnimating ? 0.92F : 1.0F;
                noTransition = ViewDataBinding.safeUnbox(!isNotAnimating);
            }

            if ((dirtyFlags & 6400L) != 0L) {
                if (viewModel != null) {
                    artistImageObservable = viewModel.getCoverImageRes();
                }

                this.updateLiveDataRegistration(8, artistImageObservable);
                Integer imageValue = null;
                if (artistImageObservable != null) {
                    imageValue = (Integer) artistImageObservable.getValue();
                }

                artistImageRes = ViewDataBinding.safeUnbox(imageValue);
            }

            // 6656 = 4096 + 2048 + 512. When there are no images, imageUrl stays null and colorInt
            // stays 0, and both are still applied below.
            if ((dirtyFlags & 6656L) != 0L) {
                if (viewModel != null) {
                    imageSourcesData = viewModel.getImages();
                }

                this.updateLiveDataRegistration(9, imageSourcesData);
                Images images = null;
                if (imageSourcesData != null) {
                    images = (Images) imageSourcesData.getValue();
                }

                if (images != null) {
                    imageUrl = images.getMedium();
                    colorInt = images.getColorInt();
                }
            }

            // 7168 = 4096 + 2048 + 1024. A null description or a null item clears both texts to
            // null.
            if ((dirtyFlags & 7168L) != 0L) {
                if (viewModel != null) {
                    queueItemData = viewModel.getMediaDescription();
                }

                this.updateLiveDataRegistration(10, queueItemData);
                HallowMediaDescription queueItem = null;
                if (queueItemData != null) {
                    queueItem = (HallowMediaDescription) queueItemData.getValue();
                }

                QueueItem item = null;
                if (queueItem != null) {
                    item = queueItem.getItem();
                }

                if (item != null) {
                    titleText = item.getTitle();
                    descriptionText = item.getDescription();
                }
            }
        }

        // buffering is only observed while not playing
        if ((dirtyFlags & 8192L) != 0L) {
            if (viewModel != null) {
                progressObservable = viewModel.getShowPlayerLayout();
            }

            // When playing is true this block is skipped, so slot 7 keeps whatever registration it
            // already had.
            this.updateLiveDataRegistration(7, progressObservable);
            Boolean progress = null;
            if (progressObservable != null) {
                progress = (Boolean) progressObservable.getValue();
            }

            buffering = ViewDataBinding.safeUnbox(progress);
        }

        // Example: playing false and slot 7 true gives playNow true; playing true gives playNow
        // true without reading slot 7.
        boolean playNow = false;
        if ((dirtyFlags & 6274L) != 0L) {
            playNow = playing;
            if (buffering) {
                playNow = true;
            }
        }

        if ((dirtyFlags & 6176L) != 0L) {
            // The SDK checks guard the API levels these framework calls need: 4 for content
            // descriptions, 11 for scaleX/scaleY and 21 for background tint lists.
            if (ViewDataBinding.getBuildSdkInt() >= 4) {
                this.coverImage.setContentDescription(placeholderAccess);
            }
        }

        // One-time wiring on a full refresh: the cover gets listener 3 and the thumbnail listener
        // 1. The tile image receives the large corner radius dimension through setAlphaValue.
        if ((dirtyFlags & 4096L) != 0L) {
            this.coverImage.setOnClickListener(this.titleClickListener);
            ViewUtils.setAnimationFlagsEnabled(this.playerLayout, true, false, false, false, false);
            this.thumbnailImage.setOnClickListener(this.rootClickListener);
            ViewUtils.setAlphaValue(this.tileImage, this.tileImage.getResources().getDimension(R.dimen.large_corner_radius));
        }

        if ((dirtyFlags & 6400L) != 0L) {
            ImageViewExtensionsKt.setImageResourceIfValid(this.coverImage, artistImageRes);
        }

        if ((dirtyFlags & 6656L) != 0L) {
            if (ViewDataBinding.getBuildSdkInt() >= 21) {
                // With no images, colorInt is 0 and that value becomes the tint.
                this.rootLayout12.setBackgroundTintList(androidx.databinding.adapters.Converters.convertColorToColorStateList(colorInt));
            }

            ViewUtils.setGradientBackgroundStops(this.tintOverlay, colorInt);
            TileImageBindingKt.bindImageUrl(this.tileImage, imageUrl, false, false, false);
        }

        if ((dirtyFlags & 6146L) != 0L) {
            // The Lottie animation follows playing alone, not playNow.
            LottieAnimationUtils.playOrPauseAnimation(this.lottieView, playing);
            if (ViewDataBinding.getBuildSdkInt() >= 4) {
                this.avatarImage.setContentDescription(desc);
            }
        }

        if ((dirtyFlags & 7168L) != 0L) {
            TextViewBindingAdapter.setText(this.titleView, titleText);
            TextViewBindingAdapter.setText(this.descriptionView, descriptionText);
        }

        if ((dirtyFlags & 6274L) != 0L) {
            // The avatar's selected state uses playNow, so it also turns on when slot 7 is true
            // while paused.
            ViewUtils.setSelectedState(this.avatarImage, playNow);
        }

        if ((dirtyFlags & 6208L) != 0L) {
            if (ViewDataBinding.getBuildSdkInt() >= 11) {
                this.avatarImage.setScaleX(avatarScale);
                this.avatarImage.setScaleY(avatarScale);
            }

            // Attaches listener 2 and sets clickable to noTransition, which is false while
            // loading.
            ViewBindingAdapter.setOnClick(this.avatarImage, this.scaleClickListener, noTransition);
        }

        if ((dirtyFlags & 6148L) != 0L) {
            // The favorite value may be null and is passed through as is, together with the 500L
            // argument.
            ViewUtils.fadeVisibilityOrInvisible(this.avatarImage, scaleValue, 500L);
        }

        if ((dirtyFlags & 6160L) != 0L) {
            ImageViewExtensionsKt.setImageResourceIfValid(this.thumbnailImage, placeholderImage);
            ImageViewExtensionsKt.setImageResourceIfValid(this.thumbnailImage, placeholderImage);
        }

        if ((dirtyFlags & 6145L) != 0L) {
            if (ViewDataBinding.getBuildSdkInt() >= 4) {
                // The thumbnail's content description comes from slot 0's title.
                this.thumbnailImage.setContentDescription(strAccessVal);
            }
        }

        if ((dirtyFlags & 6152L) != 0L) {
            // The thumbnail's visibility follows isDownloaded(), with null as the third argument.
            ViewUtils.fadeVisibilityOrInvisible(this.thumbnailImage, thumbnailVisible, null);
        }

    }

    static {
        // Each slot number here must match the cast used for it in the constructor.
        sViewsWithIds.put(R.id.close_button, 10);
        sViewsWithIds.put(R.id.title, 11);
        sViewsWithIds.put(R.id.now_playing_header, 12);
        sViewsWithIds.put(R.id.now_playing_title, 13);
        sViewsWithIds.put(R.id.recycler_view, 14);
    }
}
