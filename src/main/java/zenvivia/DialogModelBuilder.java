/*
 * Declares three chainable setters: a one-argument callback, an OptionDialogModel and varargs
 * Numbers.
 */
package zenvivia;

import app.hallow.android.models.view.OptionDialogModel;

public interface DialogModelBuilder {

	DialogModelBuilder onCategorySelected(kotlin.jvm.functions.Function1 booleanAction);

	DialogModelBuilder optionDialog(OptionDialogModel optionDialogModel);

	DialogModelBuilder values(Number... numberArr);
}
