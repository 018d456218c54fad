/*
 * Binds a playlist card to four variables: content (bit 0x1), a selected flag (0x2), a click
 * listener (0x4) and a position (0x8), with 0x10 meaning a full rebind. executeBindings reads the
 * content's responder summary and prayer once and derives texts, image URLs and visibility flags
 * from them. It also turns the selected flag into an alpha and clickability and writes the
 * position as text. Each result is computed and applied only when one of its source bits, or 0x10,
 * is in the snapshot taken under the lock.
 */
package databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.hallow.android.R;
import app.hallow.android.models.CommunityPlaylistContent;
import app.hallow.android.models.Prayer;
import app.hallow.android.models.ResponderSummary;

import com.google.android.material.imageview.ShapeableImageView;

import adapters.ImageViewExtensionsKt;
import adapters.ViewUtils;
import androidx.databinding.adapters.ViewBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;

@SuppressWarnings("unchecked")
public class PlaylistCardBinding extends CommunityPlaylistItemBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
            sViewsWithIds.put(R.id.date_layout, 9);
            sViewsWithIds.put(R.id.date_month, 10);
    }
    // views
    @NonNull
    private final FrameLayout root;
    @NonNull
    private final ConstraintLayout container2;

    private long dirtyFlags = -1;

    public PlaylistCardBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Eleven slots: 0 is the FrameLayout root, 1 is the inner container, and the rest are
        // passed to the superclass in the order given below.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    private PlaylistCardBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (LinearLayout) bindings[9]
            , (TextView) bindings[10]
            , (TextView) bindings[2]
            , (ShapeableImageView) bindings[6]
            , (ConstraintLayout) bindings[5]
            , (TextView) bindings[4]
            , (TextView) bindings[3]
            , (ShapeableImageView) bindings[7]
            , (TextView) bindings[8]
        );
        // The superclass fields exist only after super returns, so their tags are cleared here;
        // the views from slots 9 and 10 are not cleared.
        this.countText.setTag(null);
        this.durationText.setTag(null);
        this.thumbnailImage.setTag(null);
        this.artworkImage.setTag(null);
        this.root = (FrameLayout) bindings[0];
        this.root.setTag(null);
        this.container2 = (ConstraintLayout) bindings[1];
        this.container2.setTag(null);
        this.contentLayout.setTag(null);
        this.subtitleText.setTag(null);
        this.badgeText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                dirtyFlags = 0x10L;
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
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Casts follow each variable's type; a mismatched value throws ClassCastException, and an
        // unknown id returns false.
        if (26 == variableId) {
            setPlaylistContent((CommunityPlaylistContent) variable);
        }
        else if (64 == variableId) {
            setSelected((Boolean) variable);
        }
        else if (107 == variableId) {
            setClickListener((View.OnClickListener) variable);
        }
        else if (29 == variableId) {
            setPosition((Integer) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setPlaylistContent(@Nullable CommunityPlaylistContent PlaylistContent) {
        this.playlistContent = PlaylistContent;
        synchronized(this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(26);
        super.requestRebind();
    }
    public void setPosition(@Nullable Integer Position) {
        this.position = Position;
        synchronized(this) {
            dirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(29);
        super.requestRebind();
    }
    public void setSelected(@Nullable Boolean Selected) {
        this.isSelected = Selected;
        synchronized(this) {
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(64);
        super.requestRebind();
    }
    public void setClickListener(@Nullable View.OnClickListener ClickListener) {
        this.clickListener = ClickListener;
        synchronized(this) {
            dirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(107);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        CommunityPlaylistContent playlistContent = this.playlistContent;
        Boolean isSelected = this.isSelected;
        View.OnClickListener clickListener = this.clickListener;
        Integer position = this.position;
        String secondImageUrl = null;
        String firstImageUrl = null;
        String responderSummaryLabel = null;
        String contentPrompt = null;
        String contentTitle = null;
        boolean selected = false;
        boolean secondImageUrlMissing = false;
        float isSelectedViewAlpha10ViewAlpha06 = 0f;
        boolean firstImageUrlMissing = false;

        // Both the responder summary and the content may be null, and every string then stays
        // null. For example, a null playlistContent makes firstImageUrlMissing and
        // secondImageUrlMissing both true.
        if ((dirtyFlags & 0x11L) != 0) {
            ResponderSummary responderSummary = null;
            Prayer content = null;
            if (playlistContent != null) {
                // read playlistContent.responderSummary
                responderSummary = playlistContent.getResponderSummary();
                // read playlistContent.content
                content = playlistContent.getContent();
            }
            if (responderSummary != null) {
                // read playlistContent.responderSummary.firstImageUrl
                firstImageUrl = responderSummary.getFirstImageUrl();
                // read playlistContent.responderSummary.label
                responderSummaryLabel = responderSummary.getLabel();
                // read playlistContent.responderSummary.secondImageUrl
                secondImageUrl = responderSummary.getSecondImageUrl();
            }
            if (content != null) {
                // read playlistContent.content.title
                contentTitle = content.getTitle();
                // read playlistContent.content.prompt
                contentPrompt = content.getPrompt();
            }

            // With firstImageUrl "a" and no secondImageUrl, the first flag is false and the second
            // is true, so only the visibility call for thumbnailImage receives true.
            firstImageUrlMissing = firstImageUrl == null;
            secondImageUrlMissing = secondImageUrl == null;
        }

        // 0x16 covers the listener bit too, because setOnClick below needs the current selected
        // value even when only the listener changed.
        if ((dirtyFlags & 0x16L) != 0) {
                // A null Boolean unboxes to false, so an unset selection gives alpha 0.6 and a
                // non-clickable container.
                selected = ViewDataBinding.safeUnbox(isSelected);
            if ((dirtyFlags & 0x12L) != 0) {
                // Records the branch taken as 0x40 (selected) or 0x20 in the local snapshot only;
                // the field was already zeroed.
                if (selected) {
                        dirtyFlags |= 0x40L;
                }
                else {
                        dirtyFlags |= 0x20L;
                }
            }
            if ((dirtyFlags & 0x12L) != 0) {
                isSelectedViewAlpha10ViewAlpha06 = selected ? 1.0f : 0.6f;
            }
        }

        String positionString = null;
        if ((dirtyFlags & 0x18L) != 0) {
            // String concatenation turns 3 into "3" and a null position into "null".
            positionString = ("" + (position));
        }
        if ((dirtyFlags & 0x18L) != 0) {
            TextViewBindingAdapter.setText(this.countText, positionString);
        }
        if ((dirtyFlags & 0x11L) != 0) {
            ViewUtils.setGone(this.artworkImage, firstImageUrlMissing);
            ImageViewExtensionsKt.loadImageUrl(this.artworkImage, firstImageUrl, null);
            // The visibility of contentLayout follows the first image URL, the same flag used for
            // artworkImage.
            ViewUtils.setGone(this.contentLayout, firstImageUrlMissing);
            TextViewBindingAdapter.setText(this.durationText, contentPrompt);
            TextViewBindingAdapter.setText(this.badgeText, contentTitle);
            ViewUtils.setGone(this.thumbnailImage, secondImageUrlMissing);
            ImageViewExtensionsKt.loadImageUrl(this.thumbnailImage, secondImageUrl, null);
            TextViewBindingAdapter.setText(this.subtitleText, responderSummaryLabel);
        }
        // Runs only on a full rebind, since no variable feeds this call.
        if ((dirtyFlags & 0x10L) != 0) {
            View view = this.container2;
            ViewUtils.setAlphaValue(view, view.getResources().getDimension(R.dimen.extra_large_corner_radius));
        }
        if ((dirtyFlags & 0x12L) != 0) {
            // setAlpha is applied only when the build SDK level is at least 11.
            if (ViewDataBinding.getBuildSdkInt() >= 11) {
                this.container2.setAlpha(isSelectedViewAlpha10ViewAlpha06);
            }
        }
        if ((dirtyFlags & 0x16L) != 0) {
            // ViewBindingAdapter.setOnClick attaches the listener and sets clickability from
            // selected, so the card takes clicks only while selected.
            ViewBindingAdapter.setOnClick(this.container2, clickListener, selected);
        }
    }
}
