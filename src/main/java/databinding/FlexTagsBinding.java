/*
 * Holds a back button, a count label and a FlexboxLayout of tags, plus bound values for a tag's
 * text, its selected and checked state, and a click listener. The values stay null until assigned.
 */
package databinding;

import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.google.android.flexbox.FlexboxLayout;

public abstract class FlexTagsBinding extends ViewDataBinding {

    @NonNull
    public final ImageButton backButton;
    @NonNull
    public final TextView countText;
    @NonNull
    public final FlexboxLayout tagsLayout;
    protected Boolean checked;
    protected Boolean selected;
    protected String tagText;
    protected String text;
    protected android.view.View.OnClickListener onClickListener;

    /**
     * Parameters run backButton, tagsLayout, countText, which is not the field order; callers must
     * pass views in this order.
     */
    protected FlexTagsBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageButton backButton, FlexboxLayout tagsLayout,
            TextView countText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.backButton = backButton;
        this.tagsLayout = tagsLayout;
        this.countText = countText;
    }
}
