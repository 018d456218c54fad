/*
 * Wraps one inflated text-size slider layout and exposes its root view and the SeekBar found in it
 * by id.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SeekBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.hallow.android.R;

/** The text-size slider cell the Bible options dialog appends to its options layout. */
public class DialogBibleTextSizeSliderCellBinding {
    @NonNull
    public final View root;
    @NonNull
    public final SeekBar slider;

    private DialogBibleTextSizeSliderCellBinding(@NonNull View root) {
        this.root = root;
        this.slider = root.findViewById(R.id.text_size_slider);
    }

    @NonNull
    public static DialogBibleTextSizeSliderCellBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates with attachToParent false and adds the view by hand afterwards. With a null
        // parent the view is still created, but it is attached nowhere even when attachToParent is
        // true.
        View root = inflater.inflate(R.layout.dialog_bible_text_size_slider_cell, parent, false);
        if (attachToParent && parent != null) {
            parent.addView(root);
        }
        return new DialogBibleTextSizeSliderCellBinding(root);
    }
}
