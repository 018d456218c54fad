package community.praywithcommunity;

import androidx.lifecycle.a1_2;

import app.hallow.android.scenes.community.praywithcommunity.PrayWithCommunityViewModel;

import di2.ViewModelCreator;

import y30.f_2;
import y30.k_2;

public final class PrayWithCommunityFactoryProvider implements ViewModelCreator {
  private final PrayWithCommunityViewModelFactory factory;

  /**
   * Package-private, so outside code goes through create.
   */
  PrayWithCommunityFactoryProvider(PrayWithCommunityViewModelFactory factory) {
    this.factory = factory;
  }

  public static k_2 create(PrayWithCommunityViewModelFactory factory) {
    return f_2.a(new PrayWithCommunityFactoryProvider(factory));
  }

  @Override
  public PrayWithCommunityViewModel createViewModel(a1_2 savedStateHandle) {
    // Only forwards; dependency lookup happens in PrayWithCommunityViewModelFactory.
    return factory.createViewModel(savedStateHandle);
  }
}
