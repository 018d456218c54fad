/*
 * Binds a prayer tile card. setPrayer and setOnPlayClick store their values, mark dirty bits 0x1
 * and 0x2 and request a rebind. executeBindings reads the prayer's label, title, access flag,
 * lengths and images to fill the text views, the lock icon and the tile image. A click anywhere on
 * the root layout reaches onClicked through a ClickListener, which invokes the play callback read
 * at click time. Bit 0x4, set by invalidateAll, attaches that listener and styles the tile.
 */
package databinding;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import adapters.TextViewExtensionsKt;
import adapters.TileImageBindingKt;
import adapters.ViewUtils;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.hallow.android.models.Images;
import app.hallow.android.models.Prayer;
import app.hallow.android.ui.TileImageView;

import androidx.databinding.adapters.TextViewBindingAdapter;
import kotlin.jvm.functions.Function0;
import kotlin.Unit;
import listeners.ClickListener;

public class PrayerCardBinding extends PrayerItemBinding implements ClickListener.Handler2 {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // The chevron has an id but no binding expression. Listing it here places it in mapped
        // slot 5, which the base constructor takes as its first view.
        sViewsWithIds.put(app.hallow.android.R.id.chevron, 5);
    }
    private final ConstraintLayout rootLayout;
    private final View.OnClickListener clickListener;
    /**
     * The bits are 0x1 for the prayer, 0x2 for the play callback and 0x4 for a full invalidate.
     */
    private long dirtyFlags = -1L;

    public PrayerCardBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    private PrayerCardBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The six slots are 0 for the root layout, 1 for the tile image, 2 to 4 for the text views
        // and 5 for the chevron.
        super(bindingComponent, root, 0
            , (ImageView) bindings[5]
            , (TextView) bindings[3]
            , (TextView) bindings[2]
            , (TileImageView) bindings[1]
            , (TextView) bindings[4]
            );
        this.dateText.setTag(null);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.subtitleText.setTag(null);
        this.tileImage.setTag(null);
        this.titleText.setTag(null);
        setRootTag(root);
        this.clickListener = new ClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            dirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        if (171 == variableId) {
            setPrayer((Prayer) variable);
        }
        else if (172 == variableId) {
            setOnPlayClick((Function0<Unit>) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setPrayer(Prayer Prayer) {
        this.prayer = Prayer;
        synchronized(this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(171);
        super.requestRebind();
    }
    public void setOnPlayClick(Function0<Unit> OnPlayClick) {
        this.onClick = OnPlayClick;
        synchronized(this) {
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(172);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public final void onClicked(int sourceId , View callbackArg_0) {
        // The source id is not read because there is only one listener. A null callback makes the
        // click do nothing.
        Function0<Unit> onClick = this.onClick;

        if (onClick != null) {
            onClick.invoke();
        }
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        Prayer prayer = this.prayer;
        String prayerLabelDesc = null;
        Images prayerImages = null;
        boolean prayerHasAccess = false;
        String prayerLengths = null;
        String prayerTitle = null;
        String prayerImagesMedium = null;
        Drawable lockDrawable = null;
        boolean lengthsMissing = false;

        // 0x5 is the prayer bit 0x1 plus 0x4. With a null prayer, every derived value keeps its
        // default: the texts clear, access counts as false so the lock icon shows, and the date
        // text is hidden.
        if ((dirtyFlags & 0x5L) != 0) {
                if (prayer != null) {
                    prayerLabelDesc = prayer.getLabelDesc();
                    prayerImages = prayer.getImages();
                    prayerHasAccess = prayer.getHasAccess();
                    prayerLengths = prayer.getLengths();
                    prayerTitle = prayer.getTitle();
                }
            if ((dirtyFlags & 0x5L) != 0) {
                if(prayerHasAccess) {
                        dirtyFlags |= 0x10L;
                }
                else {
                        dirtyFlags |= 0x8L;
                }
            }
            // A prayer without images gives a null medium URL as well as null images, and both are
            // passed to bindImages.
            prayerImagesMedium = (prayerImages) != null ? (prayerImages.getMedium()) : (null);
            // Titles of prayers without access get a lock icon
            lockDrawable = prayerHasAccess ? null : androidx.appcompat.content.res.AppCompatResources.getDrawable(this.subtitleText.getContext(), app.hallow.android.R.drawable.ic_lock_inline);
            // A missing lengths string hides the date text through setGone below.
            lengthsMissing = prayerLengths == null;
        }
        // Runs only once per full invalidate. The large corner-radius dimension is read from the
        // tile's resources and passed to setAlphaValue.
        if ((dirtyFlags & 0x4L) != 0) {
            this.rootLayout.setOnClickListener(clickListener);
            ViewUtils.setAlphaValue(this.tileImage, this.tileImage.getResources().getDimension(app.hallow.android.R.dimen.large_corner_radius));
        }
        if ((dirtyFlags & 0x5L) != 0) {
            // The label description goes to titleText and the prayer title goes to subtitleText.
            TextViewBindingAdapter.setText(this.titleText, prayerLabelDesc);
            TextViewBindingAdapter.setText(this.subtitleText, prayerTitle);
            TextViewExtensionsKt.setDrawableWithPadding(this.subtitleText, lockDrawable, null);
            // The false argument and both image values are passed on as they are.
            TileImageBindingKt.bindImages(this.tileImage, prayerImagesMedium, false, prayerImages);
            ViewUtils.setGone(this.dateText, lengthsMissing);
            TextViewBindingAdapter.setText(this.dateText, prayerLengths);
        }
    }
}
