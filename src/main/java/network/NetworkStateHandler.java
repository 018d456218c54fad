package network;

import androidx.work.impl.constraints.ConstraintsState;
import androidx.work.impl.model.WorkSpec;

/**
 * Single callback taking a work item and its constraints state; it returns nothing.
 */
public interface NetworkStateHandler {
    void handle(WorkSpec workSpec, ConstraintsState state);
}
