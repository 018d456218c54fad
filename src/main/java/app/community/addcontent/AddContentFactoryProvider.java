package app.community.addcontent;

import androidx.lifecycle.a1_2;

import app.hallow.android.scenes.community.addcontent.CommunityAddContentViewModel;

import di2.ViewModelCreator;

import y30.f_2;
import y30.k_2;

public final class AddContentFactoryProvider implements ViewModelCreator {
  private final AddContentViewModelFactory factory;

  /**
   * Package-private, so outside code goes through create.
   */
  AddContentFactoryProvider(AddContentViewModelFactory factory) {
    this.factory = factory;
  }

  /**
   * Each call wraps a new AddContentFactoryProvider; the factory itself is shared, not copied.
   */
  public static k_2 create(AddContentViewModelFactory factory) {
    return f_2.a(new AddContentFactoryProvider(factory));
  }

  @Override
  public CommunityAddContentViewModel createViewModel(a1_2 savedStateHandle) {
    // Only forwards, so all dependency lookup happens in AddContentViewModelFactory.
    return factory.createViewModel(savedStateHandle);
  }
}
