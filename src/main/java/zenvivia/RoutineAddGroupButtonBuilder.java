package zenvivia;

import callbacks.Callback;

public interface RoutineAddGroupButtonBuilder {

    /**
     * Each call returns the builder itself, so configuration calls chain.
     */
    RoutineAddGroupButtonBuilder key(CharSequence key);

    RoutineAddGroupButtonBuilder listener(Callback listener);
}
