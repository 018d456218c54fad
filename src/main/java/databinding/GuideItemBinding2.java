/*
 * Binds a list row of an image and a name to a Guide, an image URL and a click callback. Setters
 * mark bits in dirtyFlags and request a rebind, and executeBindings updates only the image or name
 * whose mask is set. Clicks on the root go through a ClickListener that calls back into onClicked,
 * which passes the current guide to the guideClick function.
 */
package databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.hallow.android.models.Guide;

import com.google.android.material.imageview.ShapeableImageView;

import adapters.ImageViewExtensionsKt;
import androidx.databinding.adapters.TextViewBindingAdapter;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import listeners.ClickListener;

/**
 * Bit map for dirtyFlags: guideClick 1, guide 2, imageUrl 4. No mask in executeBindings tests bit
 * 1 alone, because the callback is read at click time rather than bound to a view.
 */
public class GuideItemBinding2 extends GuideBinding implements ClickListener.Handler2 {

    // One bit per bound variable; 0x8 requests a full rebind.
    private long dirtyFlags;

    private final LinearLayout rootLayout;

    private final ShapeableImageView imageView;

    private final TextView nameText;

    private final View.OnClickListener clickCallback;

    private static final ViewDataBinding.IncludedLayouts includedLayouts = null;

    private static final SparseIntArray viewsWithIds = null;

    public GuideItemBinding2(DataBindingComponent bindingComponent, View root) {
        // Three slots, holding the root layout, the image and the name text, which the private
        // constructor casts by index.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, includedLayouts, viewsWithIds));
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
        // Unknown ids return false, and a value of the wrong type fails its cast.
        if (152 == variableId) {
            setGuideClick((Function1) variable);
            return true;
        }
        if (50 == variableId) {
            setGuide((Guide) variable);
            return true;
        }
        if (61 == variableId) {
            setImageUrl((String) variable);
            return true;
        }
        return false;
    }

    public void setGuide(Guide variable) {
        this.guide = variable;
        synchronized (this) {
            this.dirtyFlags |= 2;
        }
        notifyPropertyChanged(50);
        super.requestRebind();
    }

    public void setImageUrl(String variable) {
        this.imageUrl = variable;
        synchronized (this) {
            this.dirtyFlags |= 4;
        }
        notifyPropertyChanged(61);
        super.requestRebind();
    }

    public void setGuideClick(Function1 variable) {
        this.guideClick = variable;
        synchronized (this) {
            this.dirtyFlags |= 1;
        }
        notifyPropertyChanged(152);
        super.requestRebind();
    }

    @Override
    public final void onClicked(int sourceId, View view) {
        // Both fields are read when the click happens, so a guide or callback set later takes
        // effect without reattaching the listener. With no callback the click does nothing, and a
        // null guide is passed through unchanged.
        Function1 booleanAction = this.guideClick;
        Guide currentGuide = this.guide;
        if (booleanAction != null) {
            Unit result = (Unit) booleanAction.invoke(currentGuide);
        }
    }

    @Override
    protected void executeBindings() {
        long flags;
        synchronized (this) {
            flags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        Guide currentGuide = this.guide;
        String url = this.imageUrl;
        // Mask 0xa covers the guide bit and a full rebind. A null guide yields a null name.
        long guideFlags = 0xaL & flags;
        String name = guideFlags != 0L && currentGuide != null ? currentGuide.getName() : null;
        long imageFlags = 0xcL & flags;
        // The listener object is fixed at construction, so it is attached only on the full-rebind
        // pass.
        if ((flags & 8L) != 0L) {
            this.rootLayout.setOnClickListener(this.clickCallback);
        }
        if (imageFlags != 0L) {
            ImageViewExtensionsKt.loadImageUrl(this.imageView, url, null);
        }
        if (guideFlags != 0L) {
            TextViewBindingAdapter.setText(this.nameText, name);
        }
    }

    private GuideItemBinding2(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        super(bindingComponent, view, 0);
        this.dirtyFlags = -1L;
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.imageView = (ShapeableImageView) bindings[1];
        this.imageView.setTag(null);
        this.nameText = (TextView) bindings[2];
        this.nameText.setTag(null);
        setRootTag(view);
        // Created after the views are mapped and before invalidateAll, so the first pass can
        // attach it. The 1 is the source id handed to onClicked.
        this.clickCallback = new ClickListener(this, 1);
        invalidateAll();
    }
}
