/*
 * Binds a RadioStation and a click callback onto a list item with three text views. Each setter
 * stores its value, sets its own dirty bit, notifies observers and requests a rebind.
 * executeBindings later takes and clears mDirtyFlags under the lock and writes only the views
 * whose mask matches. Bit 0x01 is the station, 0x02 the callback and 0x04 a full rebind set by
 * invalidateAll, which the constructor calls so the item is bound before first display.
 */
package databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.hallow.android.R;
import app.hallow.android.models.RadioStation;
import adapters.TextViewExtensionsKt;
import kotlin.jvm.functions.Function1;

public class RadioStationItemBinding2 extends RadioStationItemBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Only R.id.overline is resolved by id, into slot 3 of the four-slot bindings array; the other
     * slots are found through binding tags.
     */
    private static final SparseIntArray sViewsWithIds;

    static {
        SparseIntArray viewsWithIds2 = new SparseIntArray();
        sViewsWithIds = viewsWithIds2;
        viewsWithIds2.put(R.id.overline, 3);
    }

    private final ConstraintLayout rootLayout;
    /**
     * Starts with every bit set; the constructor's invalidateAll then replaces it with the single
     * 0x04 bit.
     */
    private long mDirtyFlags = -1;

    public RadioStationItemBinding2(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 4;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags == 0) {
                return false;
            }
            return true;
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Unknown ids leave the binding untouched and return false, so a caller can tell which
        // variables this layout accepts.
        boolean variableSet = true;
        if (176 == variableId) {
            setStation((RadioStation) variable);
        }
        else if (110 == variableId) {
            setClickHandler((Function1) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setClickHandler(Function1 onPlayClick) {
        this.onPlayClick = onPlayClick;
        synchronized (this) {
            this.mDirtyFlags |= 0x02L;
        }
        this.notifyPropertyChanged(110);
        super.requestRebind();
    }

    public void setStation(RadioStation station) {
        this.station = station;
        synchronized (this) {
            this.mDirtyFlags |= 0x01L;
        }
        this.notifyPropertyChanged(176);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Snapshot and reset happen inside one lock, so a setter running at the same time either
        // lands in this pass or marks the next one.
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        RadioStation station = this.station;
        Function1 onPlayClick = this.onPlayClick;
        String description = null;
        String nameString = null;

        // Mask 0x07 matches any change: with only the callback changed (dirtyFlags 0x02) the
        // description is still read, because setHtmlTextAsync needs both it and the callback; a
        // null station leaves both strings null.
        if ((dirtyFlags & 0x07L) != 0) {
            if ((dirtyFlags & 0x05L) != 0) {
                if (station != null) {
                    // read station.name
                    nameString = station.getName();
                }
            }

            if (station != null)
                description = station.getDesc();
        }

        if ((dirtyFlags & 0x07L) != 0) {
            // The station's desc is written into nameText through the async HTML extension,
            // together with the current onPlayClick.
            TextViewExtensionsKt.setHtmlTextAsync(this.nameText, description, 2, null, onPlayClick);
        }

        // Only station or full-rebind changes (mask 0x05) reach descriptionText, which receives
        // the station name; a callback-only change skips it.
        if ((dirtyFlags & 0x05L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.descriptionText, nameString);
        }
    }

    private RadioStationItemBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (TextView) bindings[2]
                , (TextView) bindings[3]
                , (TextView) bindings[1]);
        // Clearing the tags removes the binding markers that mapBindings used to locate these
        // views.
        this.nameText.setTag(null);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.descriptionText.setTag(null);
        this.setRootTag(root);
        this.invalidateAll();
    }
}
