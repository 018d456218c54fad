/*
 * Concrete binding for the prayer details screen. It shows the prayer's label, title and large
 * tile image, and two SelectorButton rows for the guide and the track. Each setter stores its
 * value, sets its own dirty bit and requests a rebind; executeBindings then takes the flags,
 * derives display strings and updates only the views whose bits are set. Clicks arrive through two
 * ClickListener instances that call onClicked with index 1 or 2, which runs the stored click or
 * long-click function. Bit 0x80 is set only by invalidateAll and refreshes every view, including
 * the fixed headers and layout settings.
 */
package databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.compose.ui.platform.ComposeView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.hallow.android.R;
import app.hallow.android.models.Guide;
import app.hallow.android.models.Images;
import app.hallow.android.models.Prayer;
import app.hallow.android.models.Track;
import app.hallow.android.ui.SelectorButton;
import app.hallow.android.ui.TileImageView;

import androidx.databinding.adapters.TextViewBindingAdapter;
import adapters.TileImageBindingKt;
import adapters.ViewUtils;
import listeners.ClickListener;
import kotlin.jvm.functions.Function0;
import kotlin.Unit;

public class PrayerDetailsFragmentBinding extends GuideTrackBinding implements ClickListener.Handler2 {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    /**
     * Views without binding expressions, mapped by resource id to slots 7, 8 and 9 of the bindings
     * array.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    /**
     * Forwards clicks on the first button to onClicked with index 1. It is created once in the
     * constructor and reused on every rebind.
     */
    private final View.OnClickListener clickListener1;

    /**
     * Forwards clicks on the second button to onClicked with index 2.
     */
    private final View.OnClickListener clickListener2;

    private final ConstraintLayout rootLayout;

    private final ConstraintLayout cardLayout;

    /**
     * Bits 0x1 to 0x40 mark the seven variables and 0x80 a full invalidation. Bits 0x100 to 0x800
     * are added only to the local copy inside executeBindings, to record whether a track and a
     * guide name are present.
     */
    private long dirtyFlags = -1L;

    static {
        sViewsWithIds.put(R.id.visibleLayout, 7);
        sViewsWithIds.put(R.id.now_listening_holder, 8);
        sViewsWithIds.put(R.id.middle_guide, 9);
    }

    public PrayerDetailsFragmentBinding(DataBindingComponent bindingComponent, View view) {
        // Maps ten views. Indices 0 to 6 come from tagged views and 7 to 9 from sViewsWithIds.
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 10, sIncludes,
                sViewsWithIds));
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0L;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 128 is bit 0x80, which every view-update mask in executeBindings includes, so all
            // views refresh on the next pass.
            dirtyFlags = 128L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Ids map to variables as follows: 51 loading, 171 prayer, 118 click, 52 enabled, 121 long
        // click, 192 track, 188 guide. An unknown id returns false.
        if (51 == variableId) {
            setLoading((Boolean)variable);
        } else if (171 == variableId) {
            setPrayer((Prayer)variable);
        } else if (118 == variableId) {
            setOnClickListener((Function0<Unit>)variable);
        } else if (52 == variableId) {
            setEnabled((Boolean)variable);
        } else if (121 == variableId) {
            setOnLongClickListener((Function0<Unit>)variable);
        } else if (192 == variableId) {
            setTrack((Track)variable);
        } else if (188 == variableId) {
            setGuide((Guide)variable);
        } else {
            return false;
        }
        return true;
    }

    @Override
    public void setLoading(Boolean loading) {
        this.isLoading = loading;
        synchronized (this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(51);
        super.requestRebind();
    }

    @Override
    public void setEnabled(Boolean enabled) {
        this.isEnabled = enabled;
        synchronized (this) {
            dirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(52);
        super.requestRebind();
    }

    /**
     * Bit 0x4 is set, but no mask in executeBindings tests it, because the function is read only
     * when a click arrives in onClicked.
     */
    @Override
    public void setOnClickListener(Function0<Unit> onClickListener) {
        this.onClickListener = onClickListener;
        synchronized (this) {
            dirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(118);
        super.requestRebind();
    }

    @Override
    public final void onClicked(int index,
        android.view.View callbackArg_0) {
        // Reads the current function at click time, so a function set after binding takes effect
        // without a rebind. A null function makes the click do nothing, and any index other than 1
        // or 2 is ignored.
        switch(index) {
            case 1:
            {
                Function0<Unit> onClickListener = this.onClickListener;
                if (onClickListener != null) {

                    onClickListener.invoke();
                }
                break;
            }
            case 2:
            {
                Function0<Unit> onLongClickListener = this.onLongClickListener;
                if (onLongClickListener != null) {

                    onLongClickListener.invoke();
                }
                break;
            }
        }
    }

    /**
     * Bit 0x10, like 0x4, triggers no view update. onClicked reads this function when index 2
     * fires.
     */
    @Override
    public void setOnLongClickListener(Function0<Unit> onLongClickListener) {
        this.onLongClickListener = onLongClickListener;
        synchronized (this) {
            dirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(121);
        super.requestRebind();
    }

    @Override
    public void setPrayer(Prayer prayer) {
        this.prayer = prayer;
        synchronized (this) {
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(171);
        super.requestRebind();
    }

    @Override
    public void setGuide(Guide guide) {
        this.guide = guide;
        synchronized (this) {
            dirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(188);
        super.requestRebind();
    }

    @Override
    public void setTrack(Track track) {
        this.track = track;
        synchronized (this) {
            dirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(192);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags0 = 0;
        synchronized (this) {
            dirtyFlags0 = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        Boolean isLoading = this.isLoading;
        Prayer prayer = this.prayer;
        Boolean isEnabled = this.isEnabled;
        Track track = this.track;
        Guide guide = this.guide;

        boolean safeUnbox_isLoading = false;
        String labelDesc = null;
        String prayerTitle = null;
        String prayerImagesLarge = null;
        Images prayerImages = null;
        boolean isEnabled_safeUnbox = false;
        boolean trackNonNull = false;
        String guideName = null;
        boolean guideNonNull = false;
        String trackDescription = null;
        // Mask 0x81 recomputes the unboxed loading flag when loading changed or on a full
        // invalidation. A null Boolean counts as false.
        if ((dirtyFlags0 & 0x81L) != 0) {
            safeUnbox_isLoading = ViewDataBinding.safeUnbox(isLoading);
        }
        // A null prayer or null images leaves the label, title and image values null, and they are
        // passed to the views as they are.
        if ((dirtyFlags0 & 0x82L) != 0) {
            if (prayer != null) {
                labelDesc = prayer.getLabelDesc();
                prayerTitle = prayer.getTitle();
                prayerImages = prayer.getImages();
            }
            if (prayerImages != null) {
                prayerImagesLarge = prayerImages.getLarge();
            }
        }
        if ((dirtyFlags0 & 0x88L) != 0) {
            isEnabled_safeUnbox = ViewDataBinding.safeUnbox(isEnabled);
        }
        // Records track presence in scratch bit 0x200 (present) or 0x100 (absent) on the local
        // copy, so the description is read only when a track exists.
        if ((dirtyFlags0 & 0xa0L) != 0) {
            if (track != null) {
                trackNonNull = true;
            }
            if (trackNonNull) {
                dirtyFlags0 |= 0x200;
            } else {
                dirtyFlags0 |= 0x100;
            }
        }
        // Presence here depends on the guide's name, not on the guide itself. A guide whose name
        // is null sets 0x400 exactly like a missing guide, while a guide with a name sets 0x800
        // and keeps that name.
        if ((dirtyFlags0 & 0xc0L) != 0) {
            if (guide != null) {
                guideName = guide.getName();
            }
            guideNonNull = (guideName) != (null);
            if (guideNonNull) {
                dirtyFlags0 |= 0x800;
            } else {
                dirtyFlags0 |= 0x400;
            }
        }
        // Reached only when 0x200 was set above, that is, when the track changed or was
        // invalidated and is non-null.
        if ((dirtyFlags0 & 0x200) != 0) {
            if (track != null) {
                trackDescription = track.getDescription();
            }
        }
        long guideDirtyFlags = dirtyFlags0 & 0xc0L;
        // A missing guide name becomes "-", so the first button shows a dash instead of null.
        if (guideDirtyFlags != 0) {
            if (!guideNonNull)
            {
                guideName = "-";
            }
        }
        long trackDirtyFlags = dirtyFlags0 & 0xa0L;
        // A missing track also shows "-". A present track whose description is null still passes
        // null through to the button.
        if (trackDirtyFlags != 0) {
            if (!trackNonNull)
            {
                trackDescription = "-";
            }
        }
        // These views are driven by the prayer: the title gets the label description, the subtitle
        // gets the prayer title, and the tile image gets the large image URL together with the
        // whole Images object.
        if ((dirtyFlags0 & 0x82) != 0) {
            TextViewBindingAdapter.setText(this.titleText, labelDesc);
            TileImageBindingKt.bindImages(this.tileImage, prayerImagesLarge, false, prayerImages);
            TextViewBindingAdapter.setText(this.subtitleText, prayerTitle);
        }
        // The loading flag drives both the first button's options indicator and whether it is
        // clickable. ViewBindingAdapter.setOnClick attaches clickListener1 either way and sets
        // clickable to that flag.
        if ((dirtyFlags0 & 0x81) != 0) {
            this.firstButton.setHasOptions(safeUnbox_isLoading);
            androidx.databinding.adapters.ViewBindingAdapter.setOnClick(this.firstButton, clickListener1, safeUnbox_isLoading);
        }
        // These values depend on no variable, so they are written only on a full invalidation
        // rather than on every setter call. The block sets the headers, passes the
        // large_corner_radius dimension to the card through ViewUtils, and sets the tile height
        // fraction to 0.55.
        if ((dirtyFlags0 & 0x80) != 0) {
            {
                this.firstButton.setHeaderText(this.firstButton.getResources()
                        .getString(R.string.prayer_details_guide_button_title));
                this.secondButton.setHeaderText(this.secondButton.getResources()
                        .getString(R.string.media_options));
                ViewUtils.setAlphaValue(this.cardLayout, this.cardLayout.getResources()
                        .getDimension(R.dimen.large_corner_radius));
                ViewUtils.setAnimatedHeightFraction(this.tileImage, 0.55f, null);
            }
        }
        if ((dirtyFlags0 & 0xc0) != 0) {
            this.firstButton.setMainText(guideName);
        }
        // The enabled flag controls the second button's options indicator and clickability in the
        // same way that loading controls the first.
        if ((dirtyFlags0 & 0x88) != 0) {
            this.secondButton.setHasOptions(isEnabled_safeUnbox);
            androidx.databinding.adapters.ViewBindingAdapter.setOnClick(this.secondButton, clickListener2, isEnabled_safeUnbox);
        }
        if ((dirtyFlags0 & 0xa0) != 0) {
            this.secondButton.setMainText(trackDescription);
        }
    }
    private PrayerDetailsFragmentBinding(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        // Views stored by GuideTrackBinding are passed up from their slots: slot 7 is the visible
        // layout, 8 the now-listening ComposeView holder and 9 the middle guideline.
        super(bindingComponent, view, 0
            , (TextView) bindings[3]
            , (SelectorButton) bindings[5]
            , (SelectorButton) bindings[6]
            , (Guideline) bindings[9]
            , (ComposeView) bindings[8]
            , (TileImageView) bindings[1]
            , (TextView) bindings[2]
            , (View) bindings[7]
            );
        this.titleText.setTag(null);
        this.firstButton.setTag(null);
        this.secondButton.setTag(null);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.cardLayout = (ConstraintLayout) bindings[4];
        this.cardLayout.setTag(null);
        this.tileImage.setTag(null);
        this.subtitleText.setTag(null);
        setRootTag(view);
        // The listeners are created after the views are mapped and before invalidateAll, so they
        // exist before any executeBindings pass attaches them to the buttons.
        this.clickListener1 = new ClickListener(this, 1);
        this.clickListener2 = new ClickListener(this, 2);
        invalidateAll();
    }

}
