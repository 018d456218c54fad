/*
 * A Measurable tied to an Android View that exposes the view and a flag saying whether it is
 * attached.
 */
package sizing;

import android.view.View;

public interface ViewMeasurable extends Measurable {

    boolean isAttached();

    View getView();
}
