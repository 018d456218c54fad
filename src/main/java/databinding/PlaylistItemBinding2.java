/*
 * Binds one playlist row, a date badge and a card with icon, title, label and length text, to a
 * PlaylistContent, a click listener and a day of month. Setters mark bits and request a rebind.
 * executeBindings derives the texts and icon from the content and its Prayer, and writes only the
 * views whose masks are set. The content's availability sets the card's opacity and whether the
 * card responds to taps.
 */
package databinding;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import adapters.ImageViewExtensionsKt;
import adapters.ViewUtils;
import app.hallow.android.R;
import app.hallow.android.models.PlaylistContent;
import app.hallow.android.models.Prayer;
import androidx.databinding.adapters.TextViewBindingAdapter;

/**
 * Bit map for dirtyFlags: content 1, clickListener 2, dayOfMonth 4.
 */
public class PlaylistItemBinding2 extends PlaylistItemBinding {

    // One bit per bound variable; 0x8 requests a full rebind.
    private long dirtyFlags;

    private final FrameLayout rootLayout;

    private final ConstraintLayout cardLayout;

    private static final ViewDataBinding.IncludedLayouts includedLayouts = null;

    private static final SparseIntArray viewsWithIds;

    static {
        // These views have an id but no binding expression. Registering them here makes
        // mapBindings place date_layout at slot 7 and date_month at slot 8, which the private
        // constructor hands to the parent.
        SparseIntArray sparseIntArray = new SparseIntArray();
        viewsWithIds = sparseIntArray;
        sparseIntArray.put(R.id.date_layout, 7);
        sparseIntArray.put(R.id.date_month, 8);
    }

    public PlaylistItemBinding2(DataBindingComponent bindingComponent, View root) {
        // Nine slots: 0 to 6 are bound views, and 7 and 8 come from viewsWithIds.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 9, includedLayouts, viewsWithIds));
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.dirtyFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 8L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        if (26 == variableId) {
            setContent((PlaylistContent) variable);
            return true;
        }
        if (107 == variableId) {
            setClickListener((View.OnClickListener) variable);
            return true;
        }
        if (29 == variableId) {
            setDayOfMonth((Integer) variable);
            return true;
        }
        return false;
    }

    public void setContent(PlaylistContent variable) {
        this.content = variable;
        synchronized (this) {
            this.dirtyFlags |= 1;
        }
        notifyPropertyChanged(26);
        super.requestRebind();
    }

    public void setDayOfMonth(Integer variable) {
        this.dayOfMonth = variable;
        synchronized (this) {
            this.dirtyFlags |= 4;
        }
        notifyPropertyChanged(29);
        super.requestRebind();
    }

    public void setClickListener(View.OnClickListener variable) {
        this.clickListener = variable;
        synchronized (this) {
            this.dirtyFlags |= 2;
        }
        notifyPropertyChanged(107);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long flags;
        synchronized (this) {
            flags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        PlaylistContent playlistContent = this.content;
        View.OnClickListener onClickListener = this.clickListener;
        Integer day = this.dayOfMonth;
        boolean available = false;
        float alpha = 0.0f;
        Drawable drawable;
        String lengths;
        String title;
        boolean lengthsMissing;
        String labelDesc;
        // Mask 0xb covers content, click listener and full rebind, because the click binding needs
        // availability even when only the listener changed.
        if ((flags & 0xbL) != 0L) {
            long contentFlags = flags & 9L;
            if (contentFlags != 0L) {
                Prayer prayer;
                // A null content, or a content whose Prayer is null, leaves the title, label,
                // lengths and icon null.
                if (playlistContent != null) {
                    drawable = playlistContent.cellIcon(getRoot().getContext());
                    prayer = playlistContent.getContent();
                } else {
                    drawable = null;
                    prayer = null;
                }
                if (prayer != null) {
                    title = prayer.getTitle();
                    labelDesc = prayer.getLabelDesc();
                    lengths = prayer.getLengths();
                } else {
                    lengths = null;
                    title = null;
                    labelDesc = null;
                }
                // Only a null lengths value sets this flag; an empty string still counts as
                // present when passed to setGoneIf below.
                lengthsMissing = lengths == null;
            } else {
                lengthsMissing = false;
                drawable = null;
                lengths = null;
                title = null;
                labelDesc = null;
            }
            // Read outside the content-only branch so that a listener-only change still uses the
            // current availability. A null content makes it false.
            if (playlistContent != null) {
                available = playlistContent.isAvailable();
            }
            if (contentFlags != 0L) {
                flags |= available ? 32L : 16L;
            }
            if ((flags & 9L) != 0L) {
                // Example: available content draws the card at full opacity 1.0, and unavailable
                // content draws it at 0.6.
                alpha = available ? 1.0f : 0.6f;
            }
        } else {
            lengthsMissing = false;
            drawable = null;
            lengths = null;
            labelDesc = null;
            title = null;
        }
        long dayFlags = flags & 0xcL;
        // String concatenation turns a day of 5 into "5". Mask 0xc covers the day bit and a full
        // rebind.
        String dayText = dayFlags != 0L ? "" + day : null;
        if (dayFlags != 0L) {
            TextViewBindingAdapter.setText(this.dateDay, dayText);
        }
        if ((8L & flags) != 0L) {
            View card = this.cardLayout;
            ViewUtils.setAlphaValue(card, card.getResources().getDimension(R.dimen.extra_large_corner_radius));
        }
        if ((flags & 9L) != 0L) {
            // View.setAlpha exists only from API 11, hence the SDK check.
            if (ViewDataBinding.getBuildSdkInt() >= 11) {
                this.cardLayout.setAlpha(alpha);
            }
            TextViewBindingAdapter.setText(this.labelDescText, labelDesc);
            ImageViewExtensionsKt.loadImageUri(this.iconImage, null, drawable);
            TextViewBindingAdapter.setText(this.titleText, title);
            ViewUtils.setGoneIf(this.lengthsText, lengthsMissing);
            TextViewBindingAdapter.setText(this.lengthsText, lengths);
        }
        if ((flags & 0xbL) != 0L) {
            // The listener is set with clickable equal to available, so an unavailable item's card
            // does not react to taps.
            androidx.databinding.adapters.ViewBindingAdapter.setOnClick(this.cardLayout, onClickListener, available);
        }
    }

    private PlaylistItemBinding2(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        // The parent receives the unbound date views from slots 7 and 8, plus the text and image
        // views from slots 2 to 6.
        super(bindingComponent, view, 0, (LinearLayout) bindings[7], (TextView) bindings[8], (TextView) bindings[2], (TextView) bindings[4], (ImageView) bindings[6], (TextView) bindings[3], (TextView) bindings[5]);
        this.dirtyFlags = -1L;
        this.dateDay.setTag(null);
        this.rootLayout = (FrameLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.cardLayout = (ConstraintLayout) bindings[1];
        this.cardLayout.setTag(null);
        this.labelDescText.setTag(null);
        this.iconImage.setTag(null);
        this.titleText.setTag(null);
        this.lengthsText.setTag(null);
        setRootTag(view);
        invalidateAll();
    }
}
