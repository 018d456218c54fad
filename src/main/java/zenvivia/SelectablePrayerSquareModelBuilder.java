package zenvivia;

import app.hallow.android.models.Prayer;
import kotlin.jvm.functions.Function1;

/**
 * The setters of SelectablePrayerSquareModel that callers chain, as Epoxy's generated builder interface has them.
 */
public interface SelectablePrayerSquareModelBuilder {
    SelectablePrayerSquareModelBuilder setTitle(CharSequence title);
    SelectablePrayerSquareModelBuilder setOnSelected(Function1 action);
    SelectablePrayerSquareModelBuilder setPrayer(Prayer prayer);
    SelectablePrayerSquareModelBuilder setChecked(Boolean checked);
}
