/*
 * Binds a now-playing layout to an AudioPlayerViewModel. Its LiveData values drive the texts,
 * image tints, content descriptions, background colors, the selected state and a Lottie play/pause
 * animation. Each LiveData occupies local field slot N, and when it emits, onFieldChange sets
 * dirty bit 1<<N. setViewModel sets 0x800 and invalidateAll sets 0x1000. executeBindings takes and
 * clears the flags, re-fetches and re-registers each LiveData whose own bit, 0x800 or 0x1000 is
 * set, then writes to the views under matching masks. Three ClickListener instances call back into
 * onClicked with fixed source ids, which map clicks to view-model actions.
 */
package databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import adapters.ImageViewExtensionsKt;
import adapters.LottieAnimationUtils;
import adapters.TileImageBindingKt;
import adapters.ViewUtils;
import app.hallow.android.BR;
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

public class NowPlayingSheetBinding extends QueueFragmentBinding implements ClickListener.Handler2 {

    private static final ViewDataBinding.IncludedLayouts includes = null;
    /**
     * Ids 10 to 14 are views located by id. Slots 0 to 9 come from binding tags and are cleared in
     * the constructor.
     */
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(app.hallow.android.R.id.close_button, 10);
        sViewsWithIds.put(app.hallow.android.R.id.title, 11);
        sViewsWithIds.put(app.hallow.android.R.id.now_playing_header, 12);
        sViewsWithIds.put(app.hallow.android.R.id.now_playing_title, 13);
        sViewsWithIds.put(app.hallow.android.R.id.recycler_view, 14);
    }
    private final ConstraintLayout playerContainer;
    private final ConstraintLayout playerContainerAlt;
    private final LottieAnimationView playButtonAnimation;
    private final TextView titleView;
    private final TextView descriptionView;
    private final View artworkView;
    /**
     * Each listener wraps this binding with a fixed source id: 1 for close, 2 for next, 3 for
     * play. That id is the case onClicked switches on.
     */
    private final View.OnClickListener closeClickListener;
    private final View.OnClickListener nextClickListener;
    private final View.OnClickListener playClickListener;
    /**
     * Bits 0x1 to 0x400 mean LiveData slots 0 to 10 changed. 0x800 means a new view model and
     * 0x1000 means a full rebind. Guarded by synchronized(this).
     */
    private long dirtyFlags;


    public NowPlayingSheetBinding(final DataBindingComponent bindingComponent, final View view) {
        // 15 slots cover index 14, the highest id-mapped view.
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 15, includes, sViewsWithIds));
    }
    private NowPlayingSheetBinding(final DataBindingComponent bindingComponent, final View root, final Object[] bindings) {
        // 11 local fields, one for each LiveData slot 0 to 10 that onFieldChange handles. The cast
        // indexes must follow the superclass parameter order.
        super(bindingComponent, root, 11
                , (ImageButton) bindings[10]
                , (ShapeableImageView) bindings[9]
                , (ConstraintLayout) bindings[12]
                , (TextView) bindings[13]
                , (ShapeableImageView) bindings[8]
                , (EpoxyRecyclerView) bindings[14]
                , (ShapeableImageView) bindings[7]
                , (TileImageView) bindings[2]
                , (TextView) bindings[11]
        );
        // Temporary value; invalidateAll at the end of the constructor replaces it with 0x1000.
        this.dirtyFlags = -1L;
        this.coverImage.setTag(null);
        this.playerContainer = (ConstraintLayout) bindings[0];
        this.playerContainer.setTag(null);
        this.playerContainerAlt = (ConstraintLayout) bindings[1];
        this.playerContainerAlt.setTag(null);
        this.playButtonAnimation = (LottieAnimationView) bindings[3];
        this.playButtonAnimation.setTag(null);
        this.titleView = (TextView) bindings[4];
        this.titleView.setTag(null);
        this.descriptionView = (TextView) bindings[5];
        this.descriptionView.setTag(null);
        this.artworkView = (View) bindings[6];
        this.artworkView.setTag(null);
        this.avatarImage.setTag(null);
        this.thumbnailImage.setTag(null);
        this.tileImage.setTag(null);
        setRootTag(root);
        // The listeners are created once here but attached to views only in the 0x1000 block of
        // executeBindings.
        this.closeClickListener = new ClickListener(this, 1);
        this.nextClickListener = new ClickListener(this, 2);
        this.playClickListener = new ClickListener(this, 3);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }
    @Override
    public void invalidateAll() {
        synchronized (this) {
                // 4096 is 0x1000. The assignment drops other pending bits, but every view mask
                // below includes 0x1000, so every value is re-read anyway.
                dirtyFlags = 4096L;
        }
        requestRebind();
    }


    @Override
    protected boolean onFieldChange(final int localFieldId, final Object object, final int fieldId) {
        // The slot number equals the bit index, so slot 4 sets 0x10 and slot 10 sets 0x400. Which
        // LiveData fills a slot is decided by the updateLiveDataRegistration calls in
        // executeBindings.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelTitle((androidx.lifecycle.LiveData) object, fieldId);
            case 1 :
                return onChangeViewModelIsPlaying((androidx.lifecycle.LiveData) object, fieldId);
            case 2 :
                return onChangeViewModelIsFavorite((androidx.lifecycle.LiveData) object, fieldId);
            case 3 :
                return onChangeViewModelIsSaved((androidx.lifecycle.LiveData) object, fieldId);
            case 4 :
                return onChangeViewModelIconTint((androidx.lifecycle.LiveData) object, fieldId);
            case 5 :
                return onChangeViewModelContentDescription((androidx.lifecycle.LiveData) object, fieldId);
            case 6 :
                return onChangeViewModelIsLoading((androidx.lifecycle.LiveData) object, fieldId);
            case 7 :
                return onChangeViewModelIsVisible((androidx.lifecycle.LiveData) object, fieldId);
            case 8 :
                return onChangeViewModelTint((androidx.lifecycle.LiveData) object, fieldId);
            case 9 :
                return onChangeViewModelImages((androidx.lifecycle.LiveData) object, fieldId);
            case 10 :
                return onChangeViewModelMediaDescription((androidx.lifecycle.LiveData) object, fieldId);
        }
        return false;
    }
    /**
     * Every handler counts only BR._all, a whole-value change. Any other field id returns false
     * and leaves the flags untouched.
     */
    private boolean onChangeViewModelTitle(final androidx.lifecycle.LiveData ViewModelTitle, final int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                    dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelIsPlaying(final androidx.lifecycle.LiveData ViewModelIsPlaying, final int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                    dirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelIsFavorite(final androidx.lifecycle.LiveData ViewModelIsFavorite, final int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                    dirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelIsSaved(final androidx.lifecycle.LiveData ViewModelIsSaved, final int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                    dirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelIconTint(final androidx.lifecycle.LiveData ViewModelIconTint, final int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                    dirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelContentDescription(final androidx.lifecycle.LiveData ViewModelContentDescription, final int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                    dirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelIsLoading(final androidx.lifecycle.LiveData ViewModelIsLoading, final int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                    dirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelIsVisible(final androidx.lifecycle.LiveData ViewModelIsVisible, final int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                    dirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelTint(final androidx.lifecycle.LiveData ViewModelTint, final int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                    dirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelImages(final androidx.lifecycle.LiveData ViewModelImages, final int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                    dirtyFlags |= 0x200L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelMediaDescription(final androidx.lifecycle.LiveData ViewModelMediaDescription, final int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                    dirtyFlags |= 0x400L;
            }
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, final Object variable)  {
        boolean variableSet = true;
        // 240 is the only accepted variable id. Any other id returns false.
        if (240 == variableId) {
            setViewModel((AudioPlayerViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(final AudioPlayerViewModel ViewModel) {
        // No LiveData is re-registered here. The next executeBindings sees 0x800, fetches every
        // LiveData from the new model and swaps the observers, or clears them when the model is
        // null.
        this.viewModel = ViewModel;
        synchronized (this) {
            dirtyFlags |= 0x800L;
        }
        notifyPropertyChanged(240);
        super.requestRebind();
    }

    @Override
    public final void onClicked(final int sourceId, final View callbackArg_0) {
            switch(sourceId) {
                case 1: {

                            final AudioPlayerViewModel viewModel = this.viewModel;
                            if (viewModel != null) {
                                viewModel.onCloseClicked();
                            }
                    break;
                }
                case 2: {

                            final AudioPlayerViewModel viewModel = this.viewModel;
                            if (viewModel != null) {
                                viewModel.togglePlayback(false);
                            }
                    break;
                }
                case 3: {

                    final AudioPlayerViewModel viewModel = this.viewModel;
                    if (viewModel != null) {
                        // When getCoverClickAction returns null, the click has no effect. The Unit
                        // result is not used.
                        final Function0<Unit> callback = viewModel.getCoverClickAction();

                        if (callback != null) {
                            final Unit result = callback.invoke();
                        }
                    }
                    break;
                }
            }
    }
    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // The flags are taken and cleared in one locked step, so changes that arrive during
            // this pass schedule another pass.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        final AudioPlayerViewModel viewModel = this.viewModel;
        // The scale stays 0.0F unless the loading block runs. It is applied only under the same
        // 0x1840 mask, so 0.0F never reaches the view.
        float playButtonScale = 0.0F;
        boolean isPlaying;
        String playButtonDescription;
        Boolean isFavorite;
        int iconTint;
        String contentDescription;
        boolean playButtonClickable;
        int tint;
        String imageUrl;
        int colorInt;
        String title;
        String description;
        Boolean isSaved;
        String thumbnailDescription;
        // 0x1fff covers bits 0 to 12, every bit a setter or observer can set. When none is set,
        // the else branch supplies defaults.
        if ((dirtyFlags & 0x1fffL) != 0L) {
            // Each block follows one pattern. The mask is the slot bit plus 0x800 and 0x1000. The
            // block fetches the LiveData (null when there is no model) and calls
            // updateLiveDataRegistration so that slot observes it. It then reads getValue.
            if ((dirtyFlags & 0x1801L) != 0L) {
                androidx.lifecycle.LiveData ViewModelTitle;
                if (viewModel != null) {
                    ViewModelTitle = viewModel.getTitle();
                } else {
                    ViewModelTitle = null;
                }
                updateLiveDataRegistration(0, ViewModelTitle);
                if (ViewModelTitle != null) {
                    thumbnailDescription = (String) ViewModelTitle.getValue();
                } else {
                    thumbnailDescription = null;
                }
            } else {
                thumbnailDescription = null;
            }
            // 0x1882 includes 0x80, the showPlayerLayout slot. A change to that flag re-reads
            // isPlaying as well, because the selected state below combines the two.
            long isPlayingDirty = dirtyFlags & 0x1882L;
            if (isPlayingDirty != 0L) {
                androidx.lifecycle.LiveData ViewModelIsPlaying;
                if (viewModel != null) {
                    ViewModelIsPlaying = viewModel.isPlaying();
                } else {
                    ViewModelIsPlaying = null;
                }
                updateLiveDataRegistration(1, ViewModelIsPlaying);
                // safeUnbox turns a null value, or a null LiveData, into false.
                isPlaying = ViewDataBinding.safeUnbox(ViewModelIsPlaying != null ? (Boolean) ViewModelIsPlaying.getValue() : null);
                if (isPlayingDirty != 0L) {
                    if (isPlaying) {
                        // 0x2000 records that playback is stopped in this pass. Only then is
                        // showPlayerLayout fetched further down.
                        dirtyFlags |= 0x4000L;
                    } else {
                        dirtyFlags |= 0x2000L;
                    }
                }
                if ((dirtyFlags & 0x1802L) != 0L) {
                    if (isPlaying) {
                        dirtyFlags |= 0x40000L;
                    } else {
                        dirtyFlags |= 0x20000L;
                    }
                }
                // The label reads Pause while playing and Play otherwise. The string resources
                // come from avatarImage.
                if ((dirtyFlags & 0x1802L) != 0L) {
                    if (isPlaying) {
                        playButtonDescription = avatarImage.getResources().getString(app.hallow.android.R.string.general_word_pause);
                    } else {
                        playButtonDescription = avatarImage.getResources().getString(app.hallow.android.R.string.general_word_play);
                    }
                } else {
                    playButtonDescription = null;
                }
            } else {
                isPlaying = false;
                playButtonDescription = null;
            }
            if ((dirtyFlags & 0x1804L) != 0L) {
                androidx.lifecycle.LiveData ViewModelIsFavorite;
                if (viewModel != null) {
                    ViewModelIsFavorite = viewModel.isFavorite();
                } else {
                    ViewModelIsFavorite = null;
                }
                updateLiveDataRegistration(2, ViewModelIsFavorite);
                if (ViewModelIsFavorite != null) {
                    isFavorite = (Boolean) ViewModelIsFavorite.getValue();
                } else {
                    isFavorite = null;
                }
            } else {
                isFavorite = null;
            }
            if ((dirtyFlags & 0x1808L) != 0L) {
                androidx.lifecycle.LiveData ViewModelIsSaved;
                if (viewModel != null) {
                    // Slot 3 is named saved but observes isDownloaded().
                    ViewModelIsSaved = viewModel.isDownloaded();
                } else {
                    ViewModelIsSaved = null;
                }
                updateLiveDataRegistration(3, ViewModelIsSaved);
                if (ViewModelIsSaved != null) {
                    isSaved = (Boolean) ViewModelIsSaved.getValue();
                } else {
                    isSaved = null;
                }
            } else {
                isSaved = null;
            }
            if ((dirtyFlags & 0x1810L) != 0L) {
                androidx.lifecycle.LiveData ViewModelIconTint;
                if (viewModel != null) {
                    ViewModelIconTint = viewModel.getIconTint();
                } else {
                    ViewModelIconTint = null;
                }
                updateLiveDataRegistration(4, ViewModelIconTint);
                // A null tint unboxes to 0.
                iconTint = ViewDataBinding.safeUnbox(ViewModelIconTint != null ? (Integer) ViewModelIconTint.getValue() : null);
            } else {
                iconTint = 0;
            }
            if ((dirtyFlags & 0x1820L) != 0L) {
                androidx.lifecycle.LiveData ViewModelContentDescription;
                if (viewModel != null) {
                    // Slot 5 also fetches getTitle(). It feeds coverImage's content description,
                    // while slot 0 feeds thumbnailImage's.
                    ViewModelContentDescription = viewModel.getTitle();
                } else {
                    ViewModelContentDescription = null;
                }
                updateLiveDataRegistration(5, ViewModelContentDescription);
                if (ViewModelContentDescription != null) {
                    contentDescription = (String) ViewModelContentDescription.getValue();
                } else {
                    contentDescription = null;
                }
            } else {
                contentDescription = null;
            }
            long isLoadingDirty = dirtyFlags & 0x1840L;
            if (isLoadingDirty != 0L) {
                androidx.lifecycle.LiveData ViewModelIsLoading;
                if (viewModel != null) {
                    ViewModelIsLoading = viewModel.isLoading();
                } else {
                    ViewModelIsLoading = null;
                }
                updateLiveDataRegistration(6, ViewModelIsLoading);
                boolean isLoading = ViewDataBinding.safeUnbox(ViewModelIsLoading != null ? (Boolean) ViewModelIsLoading.getValue() : null);
                if (isLoadingDirty != 0L) {
                    if (isLoading) {
                        dirtyFlags |= 0x10000L;
                    } else {
                        dirtyFlags |= 0x8000L;
                    }
                }
                // While loading, the scale is 0.92 and clicks are disabled. When idle, the scale
                // is 1.0 and the view is clickable.
                playButtonScale = isLoading ? 0.92F : 1.0F;
                playButtonClickable = ViewDataBinding.safeUnbox(!isLoading);
            } else {
                playButtonClickable = false;
            }
            if ((dirtyFlags & 0x1900L) != 0L) {
                androidx.lifecycle.LiveData ViewModelTint;
                if (viewModel != null) {
                    ViewModelTint = viewModel.getTint();
                } else {
                    ViewModelTint = null;
                }
                updateLiveDataRegistration(8, ViewModelTint);
                tint = ViewDataBinding.safeUnbox(ViewModelTint != null ? (Integer) ViewModelTint.getValue() : null);
            } else {
                tint = 0;
            }
            if ((dirtyFlags & 0x1a00L) != 0L) {
                androidx.lifecycle.LiveData ViewModelImages;
                if (viewModel != null) {
                    ViewModelImages = viewModel.getImages();
                } else {
                    ViewModelImages = null;
                }
                updateLiveDataRegistration(9, ViewModelImages);
                Images images;
                if (ViewModelImages != null) {
                    images = (Images) ViewModelImages.getValue();
                } else {
                    images = null;
                }
                // With no Images, colorInt 0 and a null URL are still applied below, which resets
                // the tint, the gradient and the tile.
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
            if ((dirtyFlags & 0x1c00L) != 0L) {
                androidx.lifecycle.LiveData ViewModelMediaDescription;
                if (viewModel != null) {
                    ViewModelMediaDescription = viewModel.getMediaDescription();
                } else {
                    ViewModelMediaDescription = null;
                }
                updateLiveDataRegistration(10, ViewModelMediaDescription);
                HallowMediaDescription mediaDescription;
                if (ViewModelMediaDescription != null) {
                    mediaDescription = (HallowMediaDescription) ViewModelMediaDescription.getValue();
                } else {
                    mediaDescription = null;
                }
                QueueItem item;
                // The title and description come from the item of the media description. A null
                // anywhere in the chain (model, LiveData, value, item) gives both texts as null.
                if (mediaDescription != null) {
                    item = mediaDescription.getItem();
                } else {
                    item = null;
                }
                if (item != null) {
                    title = item.getTitle();
                    description = item.getDescription();
                } else {
                    description = null;
                    title = null;
                }
            } else {
                description = null;
                title = null;
            }
        } else {
            playButtonScale = 0.0F;
            description = null;
            playButtonDescription = null;
            title = null;
            thumbnailDescription = null;
            colorInt = 0;
            playButtonClickable = false;
            isPlaying = false;
            isFavorite = null;
            isSaved = null;
            iconTint = 0;
            contentDescription = null;
            tint = 0;
            imageUrl = null;
        }
        boolean avatarSelected;
        // showPlayerLayout is fetched, and slot 7 re-registered, only when this pass found
        // isPlaying false. Example: with isPlaying true, 0x4000 is set instead, avatarSelected
        // starts false and becomes true just below.
        if ((dirtyFlags & 0x2000L) != 0L) {
            androidx.lifecycle.LiveData ViewModelIsVisible;
            if (viewModel != null) {
                ViewModelIsVisible = viewModel.getShowPlayerLayout();
            } else {
                ViewModelIsVisible = null;
            }
            updateLiveDataRegistration(7, ViewModelIsVisible);
            avatarSelected = ViewDataBinding.safeUnbox(ViewModelIsVisible != null ? (Boolean) ViewModelIsVisible.getValue() : null);
        } else {
            avatarSelected = false;
        }
        // selected while playing, otherwise follows the visibility flag
        long selectedDirty = dirtyFlags & 0x1882L;
        // With no relevant change, avatarSelected is forced to false. The setter further down is
        // skipped in that case, because it also requires selectedDirty.
        if (selectedDirty != 0L) {
            if (isPlaying) {
                avatarSelected = true;
            }
        } else {
            avatarSelected = false;
        }
        // Content descriptions exist from API 4, so older versions skip this call.
        if ((dirtyFlags & 0x1820L) != 0L && ViewDataBinding.getBuildSdkInt() >= 4) {
            this.coverImage.setContentDescription(contentDescription);
        }
        // One-time setup on a full rebind: attaches the click listeners, sets the animation flags
        // and passes the tile corner dimension.
        if ((dirtyFlags & 0x1000L) != 0) {

                    this.coverImage.setOnClickListener(this.playClickListener);

                    ViewUtils.setAnimationFlagsEnabled(this.playerContainerAlt, true, false, false, false, false);

                    this.thumbnailImage.setOnClickListener(this.closeClickListener);


                    final View view = this.tileImage;


                    final float dimension = view.getResources().getDimension(app.hallow.android.R.dimen.large_corner_radius);

                    ViewUtils.setAlphaValue(view, dimension);
        }
        // The slot 8 tint goes to coverImage.
        if ((dirtyFlags & 0x1900L) != 0) {

                    ImageViewExtensionsKt.setImageTint(this.coverImage, tint);
        }
        if ((dirtyFlags & 0x1a00L) != 0) {

            // setBackgroundTintList exists only from API 21. Older versions skip the container
            // tint but still get the gradient and the image.
            if (ViewDataBinding.getBuildSdkInt() >= 21) {

                    this.playerContainer.setBackgroundTintList(androidx.databinding.adapters.Converters.convertColorToColorStateList(colorInt));
            }

                    ViewUtils.setGradientBackgroundStops(this.artworkView, colorInt);

                    TileImageBindingKt.bindImageUrl(this.tileImage, imageUrl, false, false, false);
        }
        if ((dirtyFlags & 0x1802L) != 0) {

                    // The Lottie view plays or pauses with isPlaying, and avatarImage's content
                    // description switches to the matching label.
                    LottieAnimationUtils.playOrPauseAnimation(this.playButtonAnimation, isPlaying);
            if (ViewDataBinding.getBuildSdkInt() >= 4) {

                    this.avatarImage.setContentDescription(playButtonDescription);
            }
        }
        if ((dirtyFlags & 0x1c00L) != 0) {

                    TextViewBindingAdapter.setText(this.titleView, title);

                    TextViewBindingAdapter.setText(this.descriptionView, description);
        }
        if (selectedDirty != 0L) {

                    ViewUtils.setSelectedState(this.avatarImage, avatarSelected);
        }
        if ((dirtyFlags & 0x1840L) != 0) {

            // setScaleX and setScaleY exist from API 11.
            if (ViewDataBinding.getBuildSdkInt() >= 11) {

                    this.avatarImage.setScaleX(playButtonScale);
                    this.avatarImage.setScaleY(playButtonScale);
            }
            // Attaches the next listener together with the clickable flag, so avatarImage ignores
            // taps while loading.
            ViewBindingAdapter.setOnClick(this.avatarImage, this.nextClickListener, playButtonClickable);

        }
        if ((dirtyFlags & 0x1804L) != 0) {

                    // isFavorite may be null and is passed as it is, with a 500L duration. The
                    // saved case below passes null as its third argument instead.
                    ViewUtils.fadeVisibilityOrInvisible(this.avatarImage, isFavorite, 500L);
        }
        if ((dirtyFlags & 0x1810L) != 0) {

                    ImageViewExtensionsKt.setImageTint(this.thumbnailImage, iconTint);

                    ImageViewExtensionsKt.setImageTint(this.thumbnailImage, iconTint);
        }
        // The thumbnail content description comes from the slot 0 title.
        if ((dirtyFlags & 0x1801L) != 0) {
            if (ViewDataBinding.getBuildSdkInt() >= 4) {

                    this.thumbnailImage.setContentDescription(thumbnailDescription);
            }
        }
        if ((dirtyFlags & 0x1808L) != 0) {

                    ViewUtils.fadeVisibilityOrInvisible(this.thumbnailImage, isSaved, null);
        }
    }
}
