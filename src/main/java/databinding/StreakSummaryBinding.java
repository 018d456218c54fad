/*
 * Abstract binding for a streak summary layout. It exposes the week view and tile layout and
 * keeps, for a subclass, the step, completion flag, streak count, goal and label.
 */
package databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.hallow.android.models.lansavex.StreakLansaVexStep;
import app.hallow.android.ui.StreakSummaryWeekView;
import app.hallow.android.ui.TileLayout;

@SuppressWarnings("All")
public abstract class StreakSummaryBinding extends androidx.databinding.ViewDataBinding {

    @NonNull
    public final StreakSummaryWeekView weekView;
    @NonNull
    public final TileLayout tileLayout;
    @Nullable
    protected StreakLansaVexStep lansaVexStep;
    @Nullable
    protected Boolean isCompleted;
    /**
     * Count and goal are nullable Integers that start null, so a subclass has to handle them being
     * unset.
     */
    @Nullable
    protected Integer streakCount;
    @Nullable
    protected Integer streakGoal;
    @Nullable
    protected java.lang.String streakLabel;
    protected StreakSummaryBinding(@Nullable java.lang.Object bindingComponent, @NonNull View root, int localFieldCount
        , @NonNull StreakSummaryWeekView weekView
        , @NonNull TileLayout tileLayout
        ) {
        super(bindingComponent, root, localFieldCount);
        this.weekView = weekView;
        this.tileLayout = tileLayout;
    }
}
