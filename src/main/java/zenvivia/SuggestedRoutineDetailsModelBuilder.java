package zenvivia;

import android.view.View;
import app.hallow.android.models.routine.SuggestedRoutine;

/**
 * The setters of SuggestedRoutineDetailsModel that callers chain, as Epoxy's generated builder interface has them.
 */
public interface SuggestedRoutineDetailsModelBuilder {
    SuggestedRoutineDetailsModelBuilder setTitle(CharSequence title);
    SuggestedRoutineDetailsModelBuilder setChecked(Boolean checked);
    SuggestedRoutineDetailsModelBuilder setOnClick(View.OnClickListener onClick);
    SuggestedRoutineDetailsModelBuilder setSpanSizeOverride(com.airbnb.epoxy.EpoxyModel.SpanSizeOverrideCallback spanSizeOverride);
    SuggestedRoutineDetailsModelBuilder setRoutine(SuggestedRoutine suggestedRoutine);
}
