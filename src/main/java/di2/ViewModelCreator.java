package di2;

import androidx.lifecycle.a1_2;
import androidx.lifecycle.o1_2;

/**
 * Has a single method, so implementations build one instance from the given argument.
 */
public interface ViewModelCreator {
    o1_2 createViewModel(a1_2 state);
}
