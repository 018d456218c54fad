/*
 * Declares the shared shape of a data-binding class for an item layout. It holds three child
 * views: the left image, the guideline and the right image. It also keeps fields for an IlloPrint,
 * a color resource id and a text, which subclasses fill through the abstract setters.
 */
package databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.ViewDataBinding;

import app.hallow.android.models.IlloPrint;

public abstract class IlloPrintItemBinding extends ViewDataBinding {
    protected IlloPrint illoPrint;
    public final ImageView leftImage;
    public final Guideline guideline;
    public final ImageView rightImage;
    protected Integer colorResId;
    protected String text;

    /**
     * Hands the binding component, root view and count of observed local fields to
     * ViewDataBinding. It keeps the three child views, which callers reach directly through the
     * public final fields.
     */
    protected IlloPrintItemBinding(Object _bindingComponent, View _root, int _localFieldCount
                                  ,ImageView leftImage
                                  ,Guideline guideline
                                  ,ImageView rightImage
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.leftImage = leftImage;
        this.guideline = guideline;
        this.rightImage = rightImage;
    }

    /**
     * Subclasses decide which protected field each setter writes and how that reaches the views.
     */
    public abstract void setIlloPrint(IlloPrint illoPrint);
    public abstract void setLabel(String label);
    public abstract void setColor(Integer colorResId);
}
