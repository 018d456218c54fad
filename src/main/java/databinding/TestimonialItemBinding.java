/*
 * Binds one testimonial item. setTestimonial stores a TestimonialModel, marks bit 0x1 and requests
 * a rebind. executeBindings then copies the model's message and title into the superclass's
 * quoteText and authorText views. A null model sets both texts to null, and the root LinearLayout
 * and star image receive no data.
 */
package databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import app.hallow.android.R;
import app.hallow.android.models.view.TestimonialModel;

public class TestimonialItemBinding extends TestimonialBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // The stars view has an id but no binding expression, so mapBindings puts it in slot 3
        // after the tagged views in slots 0 to 2; the array has 4 entries.
        sViewsWithIds.put(R.id.testimonial_stars, 3);
    }
    // views
    @NonNull
    private final LinearLayout container;
    private long mDirtyFlags = -1L;

    public TestimonialItemBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View view) {
        this(bindingComponent, view, androidx.databinding.ViewDataBinding.mapBindings(bindingComponent, view, 4, sIncludes, sViewsWithIds));
    }

    private TestimonialItemBinding(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        // Slots 1, 3 and 2 go to the superclass in the order its constructor declares them.
        super(bindingComponent, view, 0
            , (TextView) bindings[1]
            , (ImageView) bindings[3]
            , (TextView) bindings[2]
            );
        this.container = (LinearLayout) bindings[0];
        this.container.setTag(null);
        this.quoteText.setTag(null);
        this.authorText.setTag(null);
        setRootTag(view);
        // initiate view by invalidate() for a stable state
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x2 is the full-refresh bit and is part of mask 0x3, so the first pass fills both
            // texts.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only id 221 is recognised; any other id returns false and changes nothing.
        if (221 == variableId) {
            setTestimonial((TestimonialModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setTestimonial(@Nullable TestimonialModel Testimonial) {
        this.testimonial = Testimonial;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(221);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Snapshots and clears the flags under the lock, so a setTestimonial call during the
            // pass schedules another pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        TestimonialModel testimonial = this.testimonial;

        java.lang.String testimonialGetMessage = null;
        java.lang.String testimonialGetTitle = null;

        // 0x3 is the model bit 0x1 or the full-refresh bit 0x2. With a null model, both strings
        // stay null.
        if ((dirtyFlags & 0x3L) != 0) {

                if (testimonial != null) {
                    // read testimonial.getMessage()
                    testimonialGetMessage = testimonial.getMessage();
                    // read testimonial.getTitle()
                    testimonialGetTitle = testimonial.getTitle();
                }
        }

        if ((dirtyFlags & 0x3L) != 0) {
            // The texts are set directly with TextView.setText, which shows an empty text for a
            // null string.
            this.quoteText.setText(testimonialGetMessage);
            this.authorText.setText(testimonialGetTitle);
        }
    }
    // dirty flag
    /* flag mapping
        flag 0 (0x1L): testimonial
        flag 1 (0x2L): null
    flag mapping end*/
}
