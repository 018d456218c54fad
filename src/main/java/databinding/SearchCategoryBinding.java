/*
 * Abstract binding for a search category row. It holds a chip group and, for a subclass, the
 * nullable category and an untyped one-argument Kotlin callback.
 */
package databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.hallow.android.scenes.search.SearchCategory;

import com.google.android.material.chip.ChipGroup;

@SuppressWarnings("All")
public abstract class SearchCategoryBinding extends androidx.databinding.ViewDataBinding {

    @NonNull
    public final ChipGroup chipGroup;
    @Nullable
    protected SearchCategory category;
    @Nullable
    protected kotlin.jvm.functions.Function1 listener;
    protected SearchCategoryBinding(@Nullable java.lang.Object bindingComponent, @NonNull View root, int localFieldCount
        , @NonNull ChipGroup chipGroup
        ) {
        super(bindingComponent, root, localFieldCount);
        this.chipGroup = chipGroup;
    }
}
