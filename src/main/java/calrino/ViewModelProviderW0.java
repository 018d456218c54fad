package calrino;

import androidx.lifecycle.a1_2;

import di2.ViewModelCreator;

import y30.f_2;
import y30.k_2;

public final class ViewModelProviderW0 implements ViewModelCreator {
    private final ViewModelFactoryW0 factory;

    /**
     * Package-private, so outside code gets instances only through create.
     */
    ViewModelProviderW0(ViewModelFactoryW0 viewModelFactoryW0) {
        this.factory = viewModelFactoryW0;
    }

    public static k_2 create(ViewModelFactoryW0 viewModelFactoryW0) {
        return f_2.a(new ViewModelProviderW0(viewModelFactoryW0));
    }

    @Override
    public CalriNoViewModel createViewModel(a1_2 handle) {
        // Adds no logic; every call goes straight to the shared factory.
        return this.factory.createViewModel(handle);
    }
}
