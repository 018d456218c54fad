/*
 * Abstract binding for a highlights step screen with a header, a recycler view, a tile layout, a
 * done button and several texts. It stores the seven views passed to its constructor and declares
 * one abstract setter per bindable variable, leaving each setter's behavior to a subclass.
 */
package databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Guideline;

import app.hallow.android.models.Prayer;
import app.hallow.android.models.lansavex.HighlightsLansaVexStep;
import app.hallow.android.ui.HallowEpoxyRecyclerView;
import app.hallow.android.ui.TileLayout;

import com.google.android.material.button.MaterialButton;

@SuppressWarnings("All")
public abstract class HighlightsLansaVexBinding extends androidx.databinding.ViewDataBinding {

    @NonNull
    public final Guideline guideline;
    @NonNull
    public final TextView headerText;
    @NonNull
    public final HallowEpoxyRecyclerView recyclerView;
    @NonNull
    public final MaterialButton doneButton;
    @NonNull
    public final TextView subtitleText;
    @NonNull
    public final TileLayout tileLayout;
    @NonNull
    public final TextView footerText;
    /**
     * These are nullable variable slots; no code in this class gives them a value, so each stays
     * null until a subclass writes it.
     */
    @Nullable
    protected Integer streakCount;
    @Nullable
    protected Integer rank;
    @Nullable
    protected java.lang.String title;
    @Nullable
    protected Boolean isCompleted;
    @Nullable
    protected HighlightsLansaVexStep highlightsStep;
    /**
     * Function0<Unit> is Kotlin's no-argument callback type, so this listener takes no input and
     * returns nothing.
     */
    @Nullable
    protected kotlin.jvm.functions.Function0<kotlin.Unit> listener;
    @Nullable
    protected Prayer prayer;
    /**
     * Parameters arrive in the same order as the fields are declared, and each is stored as
     * passed.
     */
    protected HighlightsLansaVexBinding(@Nullable java.lang.Object _bindingComponent, @NonNull View _root, int _localFieldCount
        , @NonNull Guideline guideline
        , @NonNull TextView headerText
        , @NonNull HallowEpoxyRecyclerView recyclerView
        , @NonNull MaterialButton doneButton
        , @NonNull TextView subtitleText
        , @NonNull TileLayout tileLayout
        , @NonNull TextView footerText
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.guideline = guideline;
        this.headerText = headerText;
        this.recyclerView = recyclerView;
        this.doneButton = doneButton;
        this.subtitleText = subtitleText;
        this.tileLayout = tileLayout;
        this.footerText = footerText;
    }
    /**
     * Each variable has a setter but no getter here, so values set through these setters can be
     * read back only through the protected fields.
     */
    public abstract void setTitle(@Nullable java.lang.String title);
    public abstract void setStreakCount(@Nullable java.lang.Integer streakCount);
    public abstract void setListener(@Nullable kotlin.jvm.functions.Function0<kotlin.Unit> listener);
    public abstract void setPrayer(@Nullable Prayer prayer);
    public abstract void setIsCompleted(@Nullable java.lang.Boolean isCompleted);
    public abstract void setHighlightsStep(@Nullable HighlightsLansaVexStep highlightsStep);
    public abstract void setRank(@Nullable java.lang.Integer rank);
}
