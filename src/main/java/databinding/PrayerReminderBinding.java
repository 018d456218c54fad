/*
 * Binds a prayer reminder row. Each setter stores its value in a parent field, sets its dirty bit,
 * notifies property observers and requests a rebind. executeBindings takes and clears the bits and
 * refreshes only the views whose bits are set. The title is loaded as an image URL into the icon,
 * the label fills the count text and the subtitle fills the label text. One click listener goes on
 * both the action button and the whole row.
 */
package databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;

import adapters.ImageViewExtensionsKt;
import adapters.ViewUtils;
import app.hallow.android.R;

public class PrayerReminderBinding extends ActionRowBinding2 {

    private static final ViewDataBinding.IncludedLayouts includedLayouts;
    private static final SparseIntArray sViewsWithIds;
    static {
        includedLayouts = null;
        sViewsWithIds = new SparseIntArray();
        // The remove image is found by id into slot 5 and passed to the parent as an image button.
        sViewsWithIds.put(R.id.remove_image, 5);
    }
    private final ConstraintLayout rootLayout;
    // Dirty bits: 1 title, 2 click listener, 4 label, 8 subtitle, 16 full rebind
    private long mDirtyFlags = -1L;

    public PrayerReminderBinding(DataBindingComponent bindingComponent, View view) {
        // Six slots: the root layout in slot 0 and five child views.
        this(bindingComponent, view, mapBindings(bindingComponent, view, 6, includedLayouts, sViewsWithIds));
    }

    private PrayerReminderBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots 4, 3, 1, 5 and 2 go to the parent in its parameter order; slot 0, the root layout,
        // is kept here.
        super(bindingComponent, root, 0, (MaterialButton) bindings[4], (TextView) bindings[3], (ImageView) bindings[1], (ImageButton) bindings[5], (TextView) bindings[2]);
        this.actionButton.setTag((Object) null);
        this.labelText.setTag((Object) null);
        this.iconImage.setTag((Object) null);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag((Object) null);
        this.countText.setTag((Object) null);
        setRootTag(root);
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
            // Every mask tested in executeBindings includes 16, so this bit alone refreshes all
            // views.
            this.mDirtyFlags = 16L;
        }

        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object object) {
        // Maps each variable id to its setter; any other id returns false.
        if (61 == variableId) {
            this.setTitle((String) object);
            return true;
        } else if (152 == variableId) {
            this.setOnClick((View.OnClickListener) object);
            return true;
        } else if (228 == variableId) {
            this.setLabel((String) object);
            return true;
        } else if (35 == variableId) {
            this.setSubtitle((String) object);
            return true;
        }

        return false;
    }

    public void setSubtitle(String subtitle) {
        // Held in the parent's contentDescription field; executeBindings writes it into labelText.
        this.contentDescription = subtitle;
        synchronized(this) {
            this.mDirtyFlags |= 8L;
        }

        // The property notification reaches observers of this binding, while the dirty bit tells
        // executeBindings which views to refresh.
        this.notifyPropertyChanged(35);
        super.requestRebind();
    }

    public void setTitle(String title) {
        // Held in the parent's label field and later used as the image URL for iconImage.
        this.label = title;
        synchronized(this) {
            this.mDirtyFlags |= 1L;
        }

        this.notifyPropertyChanged(61);
        super.requestRebind();
    }

    public void setOnClick(View.OnClickListener click) {
        this.clickListener = click;
        synchronized(this) {
            this.mDirtyFlags |= 2L;
        }

        this.notifyPropertyChanged(152);
        super.requestRebind();
    }

    public void setLabel(String label) {
        // Held in the parent's hint field and later written into countText.
        this.hint = label;
        synchronized(this) {
            this.mDirtyFlags |= 4L;
        }

        this.notifyPropertyChanged(228);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirty;
        synchronized(this) {
            // Snapshot and clear under the lock; a setter that runs after this marks its bit for
            // the next pass.
            dirty = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }

        String title = this.label;
        View.OnClickListener click = this.clickListener;
        String label = this.hint;
        String subtitle = this.contentDescription;
        // Each mask is a variable bit OR-ed with the full-rebind bit 16: 17 for title, 20 for
        // label and 24 for subtitle. For example, after setLabel alone dirty is 4: 20 & 4 is
        // non-zero, so countText updates, while 17 & 4 is 0, so the image is not reloaded.
        long dirty1 = 17L & dirty;
        long dirty2 = 20L & dirty;
        long dirty3 = 24L & dirty;

        // 18 is the click bit 2 plus bit 16; a null listener clears both views' listeners.
        if ((dirty & 18L) != 0L) {
            this.actionButton.setOnClickListener(click);
            this.rootLayout.setOnClickListener(click);
        }

        if (dirty3 != 0L) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.labelText, subtitle);
        }

        // Only on a full rebind, passing the medium corner radius dimension to
        // ViewUtils.setAlphaValue for the icon.
        if ((dirty & 16L) != 0L) {
            View icon = this.iconImage;
            ViewUtils.setAlphaValue(icon, icon.getResources().getDimension(R.dimen.medium_corner_radius));
        }

        if (dirty1 != 0L) {
            ImageView icon = this.iconImage;
            // Loads the title string as a URL into the icon, with the bundled reminder
            // illustration drawable as the third argument.
            ImageViewExtensionsKt.loadImageUrl(icon, title, androidx.appcompat.content.res.AppCompatResources.getDrawable(icon.getContext(), R.drawable.prayer_reminder_illo));
        }

        if (dirty2 != 0L) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.countText, label);
        }

    }
}
