/*
 * Binds one row for a section data item. It shows the item's title, description, large image and
 * optional underline text with an icon, and reacts to a highlighted flag by scaling the row and
 * showing or hiding a thumbnail and an icon. Each setter stores its value in a parent field, sets
 * a dirty bit, notifies observers and requests a rebind. executeBindings computes the values for
 * the dirty groups and then applies them. A click on the row goes through a ClickListener wrapper
 * to onClicked, which passes the current item to the select handler.
 */
package databinding;

import android.content.Context;
import android.text.SpannableStringBuilder;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import adapters.TextViewExtensionsKt;
import adapters.TileImageBindingKt;
import adapters.ViewUtils;
import app.hallow.android.R;
import app.hallow.android.models.Images;
import app.hallow.android.models.section.SectionDataItem;
import app.hallow.android.ui.TileImageView;
import listeners.ClickListener;

public class SectionDataItemBinding extends SectionItemBinding3 implements ClickListener.Handler2 {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Both are null: no included layouts and no views located by id, so every view is found by
        // its binding tag.
        sViewsWithIds = null;
    }
    
    private final ConstraintLayout rootLayout;
    private final ImageView thumbnailView;
    private final ImageView iconView;
    /**
     * Created once in the constructor. onClicked reads the handler and the item when a click
     * arrives, so a new handler applies from the next click.
     */
    private final View.OnClickListener clickListener;
    // Dirty bits: 1 section item, 2 select handler, 4 highlighted, 8 full rebind
    private long mDirtyFlags = -1L;

    public SectionDataItemBinding(DataBindingComponent bindingComponent, View view) {
        // Seven slots: the root, the thumbnail, the icon and four views handed to the parent.
        this(bindingComponent, view, mapBindings(bindingComponent, view, 7, sIncludes, sViewsWithIds));
    }

    private SectionDataItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots 5, 1, 4 and 6 go to the parent in its parameter order; slots 0, 2 and 3 stay here
        // as the root, thumbnail and icon.
        super(bindingComponent, root, 0, (TextView) bindings[5], (TileImageView) bindings[1], (TextView) bindings[4], (TextView) bindings[6]);
        this.descriptionView.setTag((Object) null);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag((Object) null);
        this.thumbnailView = (ImageView) bindings[2];
        this.thumbnailView.setTag((Object) null);
        this.iconView = (ImageView) bindings[3];
        this.iconView.setTag((Object) null);
        this.image.setTag((Object) null);
        this.titleView.setTag((Object) null);
        this.underlineView.setTag((Object) null);
        setRootTag(root);
        // The 1 is the source id that the wrapper passes back to onClicked.
        this.clickListener = new ClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (this.mDirtyFlags == 0L) {
                return false;
            }
        }
        return true;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Bit 8 is part of each mask tested in executeBindings (9, 12 and 8), so it refreshes
            // every view group.
            this.mDirtyFlags = 8L;
        }

        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object object) {
        // Maps the three variable ids to their setters; any other id returns false.
        if (181 == variableId) {
            this.setSectionItem((SectionDataItem) object);
            return true;
        } else if (148 == variableId) {
            this.setOnSelect((kotlin.jvm.functions.Function1) object);
            return true;
        } else if (185 == variableId) {
            this.setHighlighted((Boolean) object);
            return true;
        }

        return false;
    }

    public void setOnSelect(kotlin.jvm.functions.Function1 selectHandler) {
        this.onItemClick = selectHandler;
        synchronized(this) {
            this.mDirtyFlags |= 2L;
        }

        this.notifyPropertyChanged(148);
        super.requestRebind();
    }

    public void setSectionItem(SectionDataItem section) {
        this.section = section;
        synchronized(this) {
            this.mDirtyFlags |= 1L;
        }

        this.notifyPropertyChanged(181);
        super.requestRebind();
    }

    public void setHighlighted(Boolean isHighlighted) {
        // Held in the parent's expanded field, which executeBindings reads as the highlight state.
        this.expanded = isHighlighted;
        synchronized(this) {
            this.mDirtyFlags |= 4L;
        }

        this.notifyPropertyChanged(185);
        super.requestRebind();
    }

    @Override
    public final void onClicked(int sourceId, View callbackArg_0) {
        kotlin.jvm.functions.Function1 item = this.onItemClick;
        SectionDataItem section = this.section;
        if (item != null) {
            kotlin.Unit result = (kotlin.Unit) item.invoke(section);
        }
    }

    @Override
    protected void executeBindings() {
        long dirty;
        synchronized(this) {
            dirty = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }

        // Local snapshot of the item and highlight state used for the whole pass.
        SectionDataItem section = this.section;
        Boolean expanded = this.expanded;
        SpannableStringBuilder titleText = null;
        Integer underlineIcon = null;
        Images images = null;
        String image = null;
        SpannableStringBuilder descriptionText = null;
        SpannableStringBuilder underlineText = null;
        boolean anticipatedUnderlineGone = false;
        boolean highlightedValue = false;
        float alpha = 0.0f;
        boolean underlineGone = false;
        long dirty1;
        // 9 covers the item bit 1 and the full bit 8. With a null item, every text stays null and
        // showUnderline stays false, so the underline view is hidden.
        if ((dirty & 9L) != 0L) {
            boolean showUnderline = false;
            if (section != null) {
                titleText = section.getTitleText();
                underlineIcon = section.getUnderlineIcon();
                images = section.getImages();
                descriptionText = section.getDescriptionText();
                showUnderline = section.showUnderlineText();
                Context context = this.getRoot().getContext();
                underlineText = section.getUnderlineText(context);
            }

            anticipatedUnderlineGone = !showUnderline;
            if (images != null) {
                // The large image URL is taken only when the item has images; otherwise it stays
                // null.
                image = images.getLarge();
            }
        }

        // 12 covers the highlight bit 4 and the full bit 8; safeUnbox turns a null highlight into
        // false.
        if ((dirty & 12L) != 0L) {
            highlightedValue = safeUnbox(expanded);
            if ((dirty & 12L) != 0L) {
                if (highlightedValue) {
                    dirty |= 32L;
                } else {
                    dirty |= 16L;
                }
            }

            boolean inverseHighlighted = !highlightedValue;
            // Applied below as the row's scale: 0.97 when highlighted and 1.0 otherwise. For
            // example, a null highlight unboxes to false, giving scale 1.0 with the thumbnail and
            // icon hidden.
            alpha = highlightedValue ? 0.97F : 1.0F;
            underlineGone = safeUnbox(inverseHighlighted);
        }

        dirty1 = 9L & dirty;
        if (dirty1 != 0L) {
            // Applies all item-derived values together, so changing the item updates the texts,
            // image and underline in one pass.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.descriptionView, descriptionText);
            TileImageBindingKt.bindImages(this.image, image, false, images);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleView, titleText);
            // Hides the underline view when the item says not to show it, then sets its text and
            // drawable regardless.
            ViewUtils.setGoneIf(this.underlineView, anticipatedUnderlineGone);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.underlineView, underlineText);
            TextViewExtensionsKt.setDrawableResource(this.underlineView, underlineIcon, null);
        }

        if ((8L & dirty) != 0L) {
            // On a full rebind, attaches the shared click wrapper to the row and passes the large
            // corner radius dimension to setAlphaValue for the thumbnail and the image.
            this.rootLayout.setOnClickListener(this.clickListener);
            View thumbnail = this.thumbnailView;
            ViewUtils.setAlphaValue(thumbnail, thumbnail.getResources().getDimension(R.dimen.large_corner_radius));
            View launchIconView = this.image;
            ViewUtils.setAlphaValue(launchIconView, launchIconView.getResources().getDimension(R.dimen.large_corner_radius));
        }

        if ((dirty & 12L) != 0L) {
            // The scale setters are called only when the build SDK is at least 11.
            if (getBuildSdkInt() >= 11) {
                this.rootLayout.setScaleX(alpha);
                this.rootLayout.setScaleY(alpha);
            }

            // The thumbnail and icon are both hidden whenever the row is not highlighted.
            ViewUtils.setGoneIf(this.thumbnailView, underlineGone);
            ViewUtils.setGoneIf(this.iconView, underlineGone);
        }

    }
}
