package zenvivia;

import android.view.View;

import com.airbnb.epoxy.w_2;

import app.hallow.android.models.routine.SuggestedRoutine;

/**
 * Every setter returns the builder, so calls can be chained on one model.
 */
public interface SuggestedRoutineModelBuilder {
    SuggestedRoutineModelBuilder setChecked(Boolean checked);

    SuggestedRoutineModelBuilder setTitle(CharSequence title);

    SuggestedRoutineModelBuilder setSpanSizeOverride(w_2.b_2 spanSizeOverride);

    SuggestedRoutineModelBuilder setRoutine(SuggestedRoutine routine);

    SuggestedRoutineModelBuilder setOnClick(View.OnClickListener onClick);
}
