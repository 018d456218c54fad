/*
 * Adapts ViewModelFactory to the ViewModelCreator interface by forwarding createViewModel
 * unchanged. provide wraps one new adapter in InstanceFactory, so the returned Provider returns
 * that same adapter on every get.
 */
package community.icebreaker;

import androidx.lifecycle.SavedStateHandle;

import dagger.internal.InstanceFactory;
import dagger.internal.Provider;

import di2.ViewModelCreator;

public final class ViewModelFactoryImpl implements ViewModelCreator
{
    private final ViewModelFactory viewModelFactory;
    
    ViewModelFactoryImpl(final ViewModelFactory viewModelFactory) {
        this.viewModelFactory = viewModelFactory;
    }
    
    public static Provider provide(final ViewModelFactory viewModelFactory) {
        return InstanceFactory.create(new ViewModelFactoryImpl(viewModelFactory));
    }
    
    @Override
    public SelectIcebreakerViewModel createViewModel(final SavedStateHandle savedStateHandle) {
        return this.viewModelFactory.createViewModel(savedStateHandle);
    }
}
