/*
 * Binds a TestimonialModel to a row with author text, an avatar image and quote text. The
 * constructor stores the three views; the model field stays null until assigned.
 */
package databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import app.hallow.android.models.view.TestimonialModel;

public abstract class TestimonialBinding extends ViewDataBinding {

    @NonNull
    public final TextView authorText;
    @NonNull
    public final ImageView avatarImage;
    @NonNull
    public final TextView quoteText;
    protected TestimonialModel testimonial;

    protected TestimonialBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView authorText, ImageView avatarImage,
            TextView quoteText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.authorText = authorText;
        this.avatarImage = avatarImage;
        this.quoteText = quoteText;
    }
}
