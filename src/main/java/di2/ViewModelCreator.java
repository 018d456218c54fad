/*
 * One-method interface that builds a ViewModel from the SavedStateHandle it is given.
 */
package di2;

import androidx.lifecycle.SavedStateHandle;
import androidx.lifecycle.ViewModel;

public interface ViewModelCreator {
    ViewModel createViewModel(SavedStateHandle state);
}
