/*
 * Binds a single TextView from six variables: its text, a progress number passed to its gravity,
 * and four padding values. Setters store the value, set a bit and request a rebind. The bits are
 * 0x1 startValue, 0x2 progress, 0x4 rightValue, 0x8 leftValue, 0x10 endValue and 0x20 text, and
 * invalidateAll sets 0x40 to force every step. executeBindings takes the bits under the lock and
 * runs only the view calls whose mask overlaps them.
 */
package databinding;

import android.text.SpannableStringBuilder;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import adapters.TextViewExtensionsKt;
import adapters.ViewUtils;
import androidx.databinding.adapters.TextViewBindingAdapter;

public class ProgressTextBinding extends TitleTextBinding2  {

    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = null;
    }

    // views
    private final TextView textView;

    public void setStartValue(Integer StartValue) {
        this.startValue = StartValue;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(164);
        super.requestRebind();
    }

    public void setProgress(Integer progress) {
        this.progress = progress;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(48);
        super.requestRebind();
    }

    public void setRightValue(Integer RightValue) {
        this.rightValue = RightValue;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(163);
        super.requestRebind();
    }

    public void setLeftValue(Integer LeftValue) {
        this.leftValue = LeftValue;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(162);
        super.requestRebind();
    }

    public void setEndValue(Integer EndValue) {
        this.endValue = EndValue;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(165);
        super.requestRebind();
    }

    public void setText(SpannableStringBuilder text) {
        this.text = text;
        synchronized(this) {
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(222);
        super.requestRebind();
    }

    public ProgressTextBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // The TextView is the layout root and the only mapped view, in slot 0.
        this(bindingComponent, root, androidx.databinding.ViewDataBinding.mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
    }
    private ProgressTextBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            );
        this.textView = (android.widget.TextView) bindings[0];
        this.textView.setTag(null);
        setRootTag(root);
        // Replaces the all-ones start value with 0x40, so the first pass sets text, gravity and
        // padding together.
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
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
                mDirtyFlags = 0x40L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        case 0 :
            return false;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // Each id maps to one setter. A value of the wrong type fails its cast, and an unknown id
        // returns false without changing state.
        if (164 == variableId) {
            setStartValue((Integer) variable);
        }
        else if (48 == variableId) {
            setProgress((Integer) variable);
        }
        else if (163 == variableId) {
            setRightValue((Integer) variable);
        }
        else if (162 == variableId) {
            setLeftValue((Integer) variable);
        }
        else if (165 == variableId) {
            setEndValue((Integer) variable);
        }
        else if (222 == variableId) {
            setText((SpannableStringBuilder) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    // Methods
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Reading and clearing in one locked block keeps a concurrent setter's bit for the
            // next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // All six fields are copied to locals once, so every step of this pass uses the same
        // values even if a setter runs meanwhile.
        Integer startValue = this.startValue;
        Integer progress = this.progress;
        Integer rightValue = this.rightValue;
        Integer leftValue = this.leftValue;
        Integer endValue = this.endValue;
        SpannableStringBuilder text = this.text;
        int progressValue = 0;
        // safeUnbox maps a null progress to 0. Example: setProgress(null) sets 0x2, 0x2 & 0x42 is
        // non-zero, and setTextGravity receives 0. The text and padding masks, 0x60 and 0x5d, do
        // not include 0x2, so those steps are skipped.
        if ((dirtyFlags & 0x42L) != 0) {
            progressValue = androidx.databinding.ViewDataBinding.safeUnbox(progress);
        }
        if ((dirtyFlags & 0x60L) != 0) {
            // Text is applied before gravity on the same view. When both are dirty in one pass,
            // the gravity call runs last.
            TextViewBindingAdapter.setText(this.textView, text);
        }
        if ((dirtyFlags & 0x42L) != 0) {
            TextViewExtensionsKt.setTextGravity(this.textView, progressValue);
        }
        // 0x5d = 0x40|0x10|0x8|0x4|0x1. A change to any one of the four padding values passes all
        // four again, nulls included. The argument order is start (164), top (165), end (163),
        // bottom (162), which is not the bit order.
        if ((dirtyFlags & 0x5dL) != 0) {
            ViewUtils.setPaddingOrDefault(this.textView, startValue, endValue, rightValue, leftValue);
        }
    }

    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
