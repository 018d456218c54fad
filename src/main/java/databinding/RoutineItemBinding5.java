/*
 * Binds one routine entry to a row. The routineItem fills the image, completion mark, dim state,
 * time text and lock icon; subtitle fills titleText; visible controls the action button; selected
 * sets how the root row handles clicks. Two ClickListener objects route clicks back to onClicked,
 * which hands the current routineItem to one of two stored callbacks. Setters mark bits, and
 * invalidateAll sets bit 0x40 alone. While deciding whether to show the lock, executeBindings adds
 * extra local bits to the flags.
 */
package databinding;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.databinding.adapters.ViewBindingAdapter;

import adapters.ImageViewExtensionsKt;
import adapters.TextViewExtensionsKt;
import adapters.ViewUtils;
import app.hallow.android.models.Prayer;
import app.hallow.android.models.routine.RoutineItem;
import app.hallow.android.models.routine.RoutineSession;
import kotlin.jvm.functions.Function1;
import listeners.ClickListener;

public class RoutineItemBinding5 extends RoutineItemBinding4 implements ClickListener.Handler2 {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;
    // bit set of variables whose bindings still have to be applied
    private long mDirtyFlags = -1L;
    // views
    @NonNull
    private final ConstraintLayout rootLayout;
    @NonNull
    private final LinearLayout footerLayout;
    // listeners
    @NonNull
    private final android.view.View.OnClickListener playClickListener;
    @NonNull
    private final android.view.View.OnClickListener itemClickListener;

    public RoutineItemBinding5(@NonNull androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings finds the 7 tagged views; index 0 is the root ConstraintLayout and index 3
        // the footer.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private RoutineItemBinding5(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[5]
            , (com.google.android.material.imageview.ShapeableImageView) bindings[1]
            , (com.google.android.material.imageview.ShapeableImageView) bindings[2]
            , (android.widget.ImageButton) bindings[6]
            , (android.widget.TextView) bindings[4]
            );
        this.titleText.setTag(null);
        this.leftImage.setTag(null);
        this.rightImage.setTag(null);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.footerLayout = (LinearLayout) bindings[3];
        this.footerLayout.setTag(null);
        this.actionButton.setTag(null);
        this.timeText.setTag(null);
        setRootTag(root);
        // listeners
        playClickListener = new listeners.ClickListener(this, 2);
        itemClickListener = new listeners.ClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 0x40 is part of every mask that writes a view, so this one bit refreshes the
            // whole row and attaches the action button listener.
            this.mDirtyFlags = 0x40;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        // Unknown ids return false without touching any field.
        boolean variableSet = true;
        if (77 == variableId) {
            setRoutineItem((app.hallow.android.models.routine.RoutineItem) variable);
        }
        else if (204 == variableId) {
            setVisible((java.lang.Boolean) variable);
        }
        else if (35 == variableId) {
            setSubtitle((java.lang.String) variable);
        }
        else if (122 == variableId) {
            setOnItemClick((Function1) variable);
        }
        else if (66 == variableId) {
            setSelected((java.lang.Boolean) variable);
        }
        else if (104 == variableId) {
            setOnToggle((Function1) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Stored in subtitle and shown in titleText under bit 0x4.
     */
    public void setSubtitle(@Nullable String Subtitle) {
        this.subtitle = Subtitle;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(35);
        super.requestRebind();
    }
    /**
     * Stored in isChecked; its unboxed value, with null counting as false, is the clickable
     * argument of ViewBindingAdapter.setOnClick on rootLayout.
     */
    public void setSelected(@Nullable Boolean Selected) {
        this.isChecked = Selected;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(66);
        super.requestRebind();
    }
    /**
     * Bit 0x1 recomputes every value derived from the item at once.
     */
    public void setRoutineItem(@Nullable RoutineItem Routine_item) {
        this.routineItem = Routine_item;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(77);
        super.requestRebind();
    }

    @Override
    public final void onClicked(int sourceId, android.view.View callbackArg_0) {
        // Both cases read routineItem at click time, so the callback gets the item set now,
        // possibly null; with no callback stored the click is ignored.
        switch(sourceId) {
            case 2: {
                // Source 2 (the action button) calls onPrimaryClick, which setOnItemClick stores.
                RoutineItem prayClickCallback = this.routineItem;
                Function1 onPrimaryClickCallback = this.onPrimaryClick;
                if (onPrimaryClickCallback != null) {
                    kotlin.Unit result = (kotlin.Unit) onPrimaryClickCallback.invoke(prayClickCallback);
                }
                break;
            }
            case 1: {
                // Source 1 (the root row) calls onSecondaryClick, which setOnToggle stores.
                RoutineItem itemClickCallback = this.routineItem;
                Function1 onSecondaryClickCallback = this.onSecondaryClick;
                if (onSecondaryClickCallback != null) {
                    kotlin.Unit result = (kotlin.Unit) onSecondaryClickCallback.invoke(itemClickCallback);
                }
                break;
            }
        }
    }

    /**
     * Bit 0x20 is in no view mask; the new callback takes effect on the next click because
     * onClicked reads the field then.
     */
    public void setOnToggle(@Nullable Function1 On_toggle) {
        this.onSecondaryClick = On_toggle;
        synchronized(this) {
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(104);
        super.requestRebind();
    }
    /**
     * Bit 0x8 is likewise in no view mask, so the rebind changes no view, and clicks on the action
     * button use this callback.
     */
    public void setOnItemClick(@Nullable Function1 On_item_click) {
        this.onPrimaryClick = On_item_click;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(122);
        super.requestRebind();
    }
    /**
     * Stored in isEnabled; a false or null value makes setGoneIf receive true for the action
     * button.
     */
    public void setVisible(@Nullable Boolean Visible) {
        this.isEnabled = Visible;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(204);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Taking and clearing the flags under the lock means setters called mid-pass set their
            // bits again and trigger another pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // localize variables for thread safety
        // routineItem
        RoutineItem routineItem = this.routineItem;
        // visible
        Boolean visible = this.isEnabled;
        // subtitle
        String subtitle = this.subtitle;
        // selected
        Boolean selected = this.isChecked;
        // routineItem.completed
        boolean routineItemCompleted = false;
        // routineItem.imageUrl
        String routineItemImageUrl = null;
        // routineItem.session == null
        boolean routineItemSessionJavaLangObjectNull = false;
        // routineItem.title
        String routineItemTitle = null;
        // safeUnbox(visible)
        boolean visibleBoolean = false;
        // routineItem.session
        RoutineSession routineItemSession = null;
        // routineItem.session.prayer
        Prayer routineItemSessionPrayer = null;
        // selected
        boolean selectedBoolean = false;
        // routineItem.session.prayer != null
        boolean routineItemSessionPrayerJavaLangObjectNull = false;
        // routineItem.session.prayer.hasAccess
        boolean routineItemSessionPrayerHasAccess = false;
        // lock icon shown at the end of timeText
        Drawable routineItemSessionPrayerHasAccessDrawableTimeTextContextC = null;
        // !safeUnbox(visible)
        boolean visibleBoolean1Visible = false;
        // !routineItem.completed
        boolean routineItemCompleted1RoutineItemBoolean = false;

        // Runs on bit 0x1 or 0x40. A null routineItem leaves the image URL, title and session null
        // and completed false, so setDimmed gets true and setGoneIf on rightImage gets true.
        if ((dirtyFlags & 0x41L) != 0) {


            if(routineItem != null) {
                // read routineItem.imageUrl
                routineItemImageUrl = routineItem.getImageUrl();
                // read routineItem.title
                routineItemTitle = routineItem.getTitle();
                // read routineItem.session
                routineItemSession = routineItem.getSession();
                // read routineItem.completed
                routineItemCompleted = routineItem.isCompleted();
            }

            // read routineItem.session == null
            routineItemSessionJavaLangObjectNull = (routineItemSession) == (null);
            // read !routineItem.completed
            routineItemCompleted1RoutineItemBoolean = !routineItemCompleted;
            // The prayer is read only through a non-null session; otherwise it stays null.
            if (routineItemSession != null) {
                // read routineItem.session.prayer
                routineItemSessionPrayer = routineItemSession.getPrayer();
            }
            // read routineItem.session.prayer != null
            routineItemSessionPrayerJavaLangObjectNull = (routineItemSessionPrayer) != (null);
            // Marks local bit 0x100 when a prayer exists, or 0x80 when it does not; bit 0x100
            // gates the access read below.
            if((dirtyFlags & 0x41L) != 0) {
                if(routineItemSessionPrayerJavaLangObjectNull) {
                        dirtyFlags |= 0x100L;
                }
                else {
                        dirtyFlags |= 0x80L;
                }
            }
        }
        if ((dirtyFlags & 0x42L) != 0) {
            // read safeUnbox(visible)
            visibleBoolean = androidx.databinding.ViewDataBinding.safeUnbox(visible);
            // read !safeUnbox(visible)
            visibleBoolean1Visible = !visibleBoolean;
        }
        if ((dirtyFlags & 0x50L) != 0) {
            // read safeUnbox(selected)
            selectedBoolean = androidx.databinding.ViewDataBinding.safeUnbox(selected);
        }
        // Reached only when a prayer exists: the value is flipped to mean no access, so
        // getHasAccess() returning true becomes false.
        if ((dirtyFlags & 0x100L) != 0) {


            if(routineItemSessionPrayer != null) {
                // read routineItem.session.prayer.hasAccess
                routineItemSessionPrayerHasAccess = routineItemSessionPrayer.getHasAccess();
            }

            // read !routineItem.session.prayer.hasAccess
            routineItemSessionPrayerHasAccess = !routineItemSessionPrayerHasAccess;
        }
        // Without a prayer the lock flag is forced to false, so a missing session or a session
        // with no prayer shows no lock.
        if((dirtyFlags & 0x41L) != 0) {
            // read routineItem.session.prayer != null ? !routineItem.session.prayer.hasAccess : false
            routineItemSessionPrayerHasAccess = routineItemSessionPrayerJavaLangObjectNull ? routineItemSessionPrayerHasAccess : false;
            if((dirtyFlags & 0x41L) != 0) {
                if(routineItemSessionPrayerHasAccess) {
                        dirtyFlags |= 0x400L;
                }
                else {
                        dirtyFlags |= 0x200L;
                }
            }

            // the lock is only shown for a prayer the user has no access to
            if (routineItemSessionPrayerHasAccess) {
                routineItemSessionPrayerHasAccessDrawableTimeTextContextC = AppCompatResources.getDrawable(this.timeText.getContext(), app.hallow.android.R.drawable.ic_lock_inline);
            }
        }

        if ((dirtyFlags & 0x44L) != 0) {
            // titleText shows the subtitle variable, not the item's title.
            TextViewBindingAdapter.setText(this.titleText, subtitle);
        }
        if ((dirtyFlags & 0x41L) != 0) {
            // Dimming of leftImage and footerLayout depends only on whether the item has a
            // session.
            ViewUtils.setDimmed(this.leftImage, routineItemSessionJavaLangObjectNull);
            // The reminder drawable is passed along with the URL, including when the URL is null.
            ImageViewExtensionsKt.setImageUrl(this.leftImage, routineItemImageUrl, AppCompatResources.getDrawable(this.leftImage.getContext(), app.hallow.android.R.drawable.prayer_reminder_illo));
            // rightImage gets setGoneIf with true whenever the item is not completed.
            ViewUtils.setGoneIf(this.rightImage, routineItemCompleted1RoutineItemBoolean);
            ViewUtils.setDimmed(this.footerLayout, routineItemSessionJavaLangObjectNull);
            TextViewBindingAdapter.setText(this.timeText, routineItemTitle);
            // The end drawable is null unless the lock was chosen above, so a row that gains
            // access loses the icon on its next item pass.
            TextViewExtensionsKt.setDrawableEnd(this.timeText, routineItemSessionPrayerHasAccessDrawableTimeTextContextC, null);
        }
        if ((dirtyFlags & 0x50L) != 0) {
            ViewBindingAdapter.setOnClick(this.rootLayout, itemClickListener, selectedBoolean);
        }
        if ((dirtyFlags & 0x42L) != 0) {
                ViewUtils.setGoneIf(this.actionButton, visibleBoolean1Visible);
        }
        if ((dirtyFlags & 0x40L) != 0) {
                // The listener object never changes, so it is attached only on a full pass.
                this.actionButton.setOnClickListener(playClickListener);
        }
    }
    /* flag mapping
        flag 0 (0x1L): routineItem
        flag 1 (0x2L): visible
        flag 2 (0x4L): subtitle
        flag 3 (0x8L): onItemClick
        flag 4 (0x10L): selected
        flag 5 (0x20L): onToggle
    flag mapping end*/
}
