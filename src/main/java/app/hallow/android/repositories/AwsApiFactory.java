/*
 * Builds an ImageUploader around an AWSApi. Each get() resolves the api provider and constructs a
 * new uploader through newInstance, which callers already holding an AWSApi can also call
 * directly.
 */
package app.hallow.android.repositories;

import app.hallow.android.api.AWSApi;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class AwsApiFactory implements Factory<ImageUploader> {
  private final Provider<AWSApi> apiProvider;

  private AwsApiFactory(Provider<AWSApi> apiProvider) {
    this.apiProvider = apiProvider;
  }

  @Override
  public ImageUploader get() {
    return newInstance(apiProvider.get());
  }

  public static AwsApiFactory create(Provider<AWSApi> apiProvider) {
    return new AwsApiFactory(apiProvider);
  }

  public static ImageUploader newInstance(AWSApi api) {
    return new ImageUploader(api);
  }
}
