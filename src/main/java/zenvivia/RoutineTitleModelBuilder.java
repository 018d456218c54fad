package zenvivia;

import android.text.SpannableStringBuilder;
import kotlin.jvm.functions.Function0;
import kotlin.Unit;

/**
 * The setters of RoutineTitleModel that callers chain, as Epoxy's generated builder interface has them.
 */
public interface RoutineTitleModelBuilder {
    RoutineTitleModelBuilder isChecked(Boolean isChecked);
    RoutineTitleModelBuilder onCheckTapped(Function0<Unit> onCheckTapped);
    RoutineTitleModelBuilder showAlarmFunctionality(Boolean showAlarmFunctionality);
    RoutineTitleModelBuilder title(SpannableStringBuilder builder);
    RoutineTitleModelBuilder toggleText(SpannableStringBuilder builder);
}
