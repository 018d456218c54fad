package zenvivia;

import android.view.View;

/**
 * The setters of SuggestedRoutineEditModeItemModel that callers chain, as Epoxy's generated builder interface has them.
 */
public interface SuggestedRoutineEditModeItemBuilder {
    SuggestedRoutineEditModeItemBuilder setLabel(String label);
    SuggestedRoutineEditModeItemBuilder setTitle(CharSequence title);
    SuggestedRoutineEditModeItemBuilder setBody(String body);
    SuggestedRoutineEditModeItemBuilder setOnClick(View.OnClickListener onClick);
    SuggestedRoutineEditModeItemBuilder setIcon(String icon);
}
