/*
 * Binds a CommunityPlaylistContent, a click listener and an Integer position onto a playlist row.
 * Each setter stores its value in an inherited field, raises one bit in mDirtyFlags and requests a
 * rebind. executeBindings then takes a snapshot of the flags, clears them and writes only the
 * views whose inputs changed. Bit 0x1 is content, 0x2 the listener, 0x4 the position and 0x8 the
 * full-invalidate bit. The content drives the duration, title, thumbnail, lengths text, video icon
 * and row alpha, the position becomes subtitle text, and the listener together with the content's
 * availability sets click handling on the inner root.
 */
package databinding;

import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.hallow.android.models.CommunityPlaylistContent;
import app.hallow.android.models.Prayer;

import adapters.ImageViewExtensionsKt;
import adapters.TextViewExtensionsKt;
import adapters.ViewUtils;
import androidx.databinding.adapters.ViewBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;

public class CommunityPlaylistItemBinding2 extends PlaylistItemBinding3 {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    @Nullable
    private static final SparseIntArray sViewsWithIds;

    @NonNull

    private final FrameLayout mContainer;
    @NonNull
    private final ConstraintLayout mRoot;

    /**
     * Starts with every bit set, so hasPendingBindings is true from construction until the
     * constructor's invalidateAll narrows the flags to 0x8 and a binding pass clears them.
     */
    private long mDirtyFlags = -1L;

    static {
        sViewsWithIds = new SparseIntArray();
        // Views found by id rather than by binding tag go into slots 7 and 8 of the array that
        // mapBindings returns, and the private constructor passes them to the superclass.
        sViewsWithIds.put(app.hallow.android.R.id.date_layout, 7);
        sViewsWithIds.put(app.hallow.android.R.id.date_month, 8);
    }

    public CommunityPlaylistItemBinding2(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the inflated tree and fills a 9-slot array, indices 0 to 8, which the
        // private constructor casts to typed views.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }

    private CommunityPlaylistItemBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The slot order here must match the superclass constructor's parameter order, or a cast
        // throws ClassCastException or the wrong view ends up behind a field.
        super(bindingComponent, root, 0
                , (LinearLayout) bindings[7]
                , (TextView) bindings[8]
                , (TextView) bindings[2]
                , (TextView) bindings[4]
                , (ImageView) bindings[6]
                , (TextView) bindings[3]
                , (TextView) bindings[5]
        );
        // The tags held the binding markers that mapBindings read, so they are cleared once each
        // view has been captured.
        this.subtitleView.setTag(null);

        this.mContainer = (FrameLayout) bindings[0];
        this.mContainer.setTag(null);

        this.mRoot = (ConstraintLayout) bindings[1];
        this.mRoot.setTag(null);

        this.durationView.setTag(null);
        this.thumbnailImage.setTag(null);
        this.authorView.setTag(null);
        this.dateView.setTag(null);

        // Links the root view back to this binding so DataBindingUtil.getBinding(root) can find
        // it.
        setRootTag(root);

        // Raises only 0x8, so the first pass writes every view, including the corner-radius step
        // that runs on nothing else.
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        // The flags are read under the same lock that setters and executeBindings use, so the
        // result never reflects a half-finished update.
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }

        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 8L;
        }
        // requestRebind schedules executeBindings instead of running it in place, so several
        // setter calls made together share one pass.
        requestRebind();
    }

    @Override

    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so a field change never marks anything dirty.
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object value) {
            boolean setVariableSet = false;
        // Dispatches on generated variable ids (26 content, 107 listener, 29 position) and returns
        // false for any other id; a value of the wrong type fails the cast.
        if (26 == variableId) {
            setContent((CommunityPlaylistContent) value);
            setVariableSet = true;
        } else if (107 == variableId) {
            setClickListener((View.OnClickListener) value);
            setVariableSet = true;
        } else if (29 == variableId) {
            setPosition((Integer) value);
            setVariableSet = true;
        }
        return setVariableSet;
    }

    public void setContent(@Nullable CommunityPlaylistContent content) {
        // The value is stored before its bit is raised, so the pass triggered by that bit reads
        // the new value.
        this.playlistContent = content;

        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(26);
        super.requestRebind();
    }

    public void setPosition(@Nullable Integer position) {
        this.position = position;

        synchronized (this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(29);
        super.requestRebind();
    }

    public void setClickListener(@Nullable android.view.View.OnClickListener clickListener) {
        this.clickListener = clickListener;

        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(107);
        super.requestRebind();
    }

    @Override

    protected void executeBindings() {
        // The flags are copied and cleared as one locked step. A setter that runs during binding
        // raises fresh bits and gets another pass, and its change is not lost.
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }

        boolean playlistContentIsAvailable = false;

        // Unavailable content draws the row at 60% opacity and available content at full opacity.
        final float authorForegroundOpacity = 0.6f;
        final float authorForegroundOpacity1 = 1f;

        float alphaValue = 0f;
        String prayerLengths = null;
        boolean prayerLengthsMissing = false;
        String title = null;
        String duration = null;
        Drawable videoIcon = null;
        Drawable prayerCellIcon = null;
        CommunityPlaylistContent content = this.playlistContent;
        View.OnClickListener listener = this.clickListener;
        Integer position = this.position;

        // 0xb covers content, listener and full invalidate. A listener-only change (0x2) skips the
        // prayer reads but still reads isAvailable, because the click binding below needs it.
        if ((dirtyFlags & 0xbL) != 0) {

                if ((dirtyFlags & 0x9L) != 0) {
                    Prayer prayer = null;
                    boolean prayerHasVideo;

                    // With null content the icon, title, duration and lengths stay null and
                    // hasVideo stays false, so the text views are cleared and setGoneIf for the
                    // lengths view receives true.
                    if (content != null) {
                        // read playlistContent.cellIcon(root.getContext())
                        prayerCellIcon = content.cellIcon(getRoot().getContext());

                    prayer = content.getContent();

                    }


                    if (prayer != null) {
                        // read playlistContent.content.hasVideo
                        prayerHasVideo = prayer.getHasVideo();
                        // read playlistContent.content.title
                        title = prayer.getTitle();
                        // read playlistContent.content.labelDesc
                        duration = prayer.getLabelDesc();
                        // read playlistContent.content.lengths
                        prayerLengths = prayer.getLengths();
                    } else {
                        prayerHasVideo = false;
                    }
                    if ((dirtyFlags & 0x9L) != 0) {
                        if (prayerHasVideo) {
                            dirtyFlags |= 0x80L;
                        } else {
                            dirtyFlags |= 0x40L;
                        }
                    }
                    // The inline video icon is resolved through AppCompatResources against
                    // dateView's context and stays null when there is no video, so
                    // setDrawableWithPadding receives null.
                    if (prayerHasVideo) {
                        // inline video icon, resolved with the date view's context
                        videoIcon = androidx.appcompat.content.res.AppCompatResources.getDrawable(dateView.getContext(), app.hallow.android.R.drawable.ic_video_inline);
                    }
                    // read prayer.lengths == null
                    prayerLengthsMissing = (prayerLengths) == (null);
                }

            // isAvailable stays false for null content, which also makes the row non-clickable
            // further down.
            if (content != null) {
                // read playlistContent.isAvailable
                playlistContentIsAvailable = content.isAvailable();
                }
                if ((dirtyFlags & 0x9L) != 0) {
                    if (playlistContentIsAvailable) {
                        dirtyFlags |= 0x20L;
                    } else {
                        dirtyFlags |= 0x10L;
                    }
                }


                if ((dirtyFlags & 0x9L) != 0) {
                    if (playlistContentIsAvailable) {
                        alphaValue = authorForegroundOpacity1;
                    } else {
                        alphaValue = authorForegroundOpacity;
                    }
                }
            }

        final String timeTextAsString2;
        if ((0xcL & dirtyFlags) != 0) {

                // String concatenation renders position 3 as "3" and a null position as "null".
                timeTextAsString2 = "" + position;
        } else {
            timeTextAsString2 = null;
        }
        boolean playlistContentIsAvailable2 = playlistContentIsAvailable;
        // The corner-radius dimension is resolved to pixels from the inner root's resources and
        // passed to ViewUtils.setAlphaValue only when 0x8 is set, which happens only after
        // invalidateAll.
        int dimen = app.hallow.android.R.dimen.extra_large_corner_radius;
        if ((0xcL & dirtyFlags) != 0) {

            TextViewBindingAdapter.setText(this.subtitleView, timeTextAsString2);
        }
        if ((0x8L & dirtyFlags) != 0) {

            final Resources resources = this.mRoot.getResources();

            ViewUtils.setAlphaValue(this.mRoot, resources.getDimension(dimen));
        }

        if ((dirtyFlags & 0x9L) != 0) {
            // setAlpha exists only from API 11, so the build SDK is checked before calling it.
            if (androidx.databinding.ViewDataBinding.getBuildSdkInt() >= 11) {

                this.mRoot.setAlpha(alphaValue);
            }

            TextViewBindingAdapter.setText(this.durationView, duration);

            // The thumbnail gets no URI, only the drawable that cellIcon produced, which is null
            // when content is null.
            ImageViewExtensionsKt.loadImageUri(this.thumbnailImage, null, prayerCellIcon);

            TextViewBindingAdapter.setText(this.authorView, title);

            ViewUtils.setGoneIf(this.dateView, prayerLengthsMissing);
            TextViewBindingAdapter.setText(this.dateView, prayerLengths);

            TextViewExtensionsKt.setDrawableWithPadding(this.dateView, videoIcon, null);
        }
        if ((dirtyFlags & 0xbL) != 0) {

            // The library adapter installs the listener and sets clickable from isAvailable, so an
            // unavailable item keeps its listener but is not clickable.
            ViewBindingAdapter.setOnClick(this.mRoot, listener, playlistContentIsAvailable2);
        }
    }
}
