/*
 * Abstract data-binding base for a layout that shows a country's dialing code and flag emoji. It
 * holds the two text views passed in by a concrete subclass, plus a protected Country and a
 * one-argument function for that subclass's bindings to read.
 */
package databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import app.hallow.android.models.Country;
import kotlin.jvm.functions.Function1;

public abstract class CountryDialingBinding extends ViewDataBinding {

    public final TextView dialingCodeText;

    public final TextView flagEmojiText;

    protected Country country;

    protected Function1 phoneValidation;

    protected CountryDialingBinding(Object bindingComponent, View root, int localFieldCount, TextView dialingCodeText, TextView flagEmojiText) {
        super(bindingComponent, root, localFieldCount);
        this.dialingCodeText = dialingCodeText;
        this.flagEmojiText = flagEmojiText;
    }
}
