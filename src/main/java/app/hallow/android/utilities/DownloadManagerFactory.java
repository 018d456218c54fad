/*
 * Builds a FileDownloader on each get from four providers: the Application, a DownloadApi, a
 * CoroutineScope and a DispatcherProvider. create wraps the providers through the private
 * constructor, and newInstance forwards them to FileDownloader's constructor in that same order.
 * Nothing is cached, so two get calls give two separate downloaders.
 */
package app.hallow.android.utilities;

import android.app.Application;

import app.hallow.android.api.DownloadApi;

import dagger.internal.Provider;

public final class DownloadManagerFactory implements dagger.internal.Factory {
  private final Provider applicationProvider;

  private final Provider downloadApiProvider;

  /**
   * Supplies the CoroutineScope handed to FileDownloader as its third argument.
   */
  private final Provider storeProvider;

  /**
   * Supplies the DispatcherProvider, FileDownloader's last constructor argument.
   */
  private final Provider configProvider;

  private DownloadManagerFactory(Provider applicationProvider,
      Provider downloadApiProvider, Provider storeProvider,
      Provider configProvider) {
    this.applicationProvider = applicationProvider;
    this.downloadApiProvider = downloadApiProvider;
    this.storeProvider = storeProvider;
    this.configProvider = configProvider;
  }

  @Override
  public FileDownloader get() {
    // Providers are read left to right on every call and each result is cast; storeProvider must
    // yield a CoroutineScope and configProvider a DispatcherProvider.
    return newInstance((Application) applicationProvider.get(), (DownloadApi) downloadApiProvider.get(), (kotlinx.coroutines.CoroutineScope) storeProvider.get(), (DispatcherProvider) configProvider.get());
  }

  /**
   * Parameter order matches the constructor's. All four are raw Provider, so a swap compiles and
   * only fails at the casts in get.
   */
  public static DownloadManagerFactory create(Provider applicationProvider,
      Provider downloadApiProvider, Provider storeProvider,
      Provider configProvider) {
    return new DownloadManagerFactory(applicationProvider, downloadApiProvider, storeProvider, configProvider);
  }

  public static FileDownloader newInstance(Application application, DownloadApi downloadApi,
      kotlinx.coroutines.CoroutineScope scope, DispatcherProvider dispatcherProvider) {
    return new FileDownloader(application, downloadApi, scope, dispatcherProvider);
  }
}
