/*
 * Declares chainable setters for an item model built around a SuggestedRoutine: a title, a checked
 * flag, a click listener and an Epoxy span-size override callback that sets its width in a grid.
 */
package zenvivia;

import android.view.View;

import com.airbnb.epoxy.EpoxyModel;

import app.hallow.android.models.routine.SuggestedRoutine;

public interface SuggestedRoutineModelBuilder {
    SuggestedRoutineModelBuilder setChecked(Boolean checked);

    SuggestedRoutineModelBuilder setTitle(CharSequence title);

    SuggestedRoutineModelBuilder setSpanSizeOverride(EpoxyModel.SpanSizeOverrideCallback spanSizeOverride);

    SuggestedRoutineModelBuilder setRoutine(SuggestedRoutine routine);

    SuggestedRoutineModelBuilder setOnClick(View.OnClickListener onClick);
}
