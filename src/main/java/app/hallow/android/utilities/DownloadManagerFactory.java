package app.hallow.android.utilities;

import android.app.Application;

import app.hallow.android.api.DownloadApi;

import y30.k_2;

public final class DownloadManagerFactory implements y30.e_2 {
  private final k_2 applicationProvider;

  private final k_2 downloadApiProvider;

  private final k_2 storeProvider;

  private final k_2 configProvider;

  private DownloadManagerFactory(k_2 applicationProvider,
      k_2 downloadApiProvider, k_2 storeProvider,
      k_2 configProvider) {
    this.applicationProvider = applicationProvider;
    this.downloadApiProvider = downloadApiProvider;
    this.storeProvider = storeProvider;
    this.configProvider = configProvider;
  }

  @Override
  public FileDownloader get() {
    // Providers are read left to right on every call and each result is cast; storeProvider must
    // yield an fa0.n0_2 and configProvider a DispatcherProvider.
    return newInstance((Application) applicationProvider.get(), (DownloadApi) downloadApiProvider.get(), (fa0.n0_2) storeProvider.get(), (DispatcherProvider) configProvider.get());
  }

  public static DownloadManagerFactory create(k_2 applicationProvider,
      k_2 downloadApiProvider, k_2 storeProvider,
      k_2 configProvider) {
    return new DownloadManagerFactory(applicationProvider, downloadApiProvider, storeProvider, configProvider);
  }

  /**
   * Builds straight from resolved values, skipping the providers; argument order must match
   * FileDownloader's constructor.
   */
  public static FileDownloader newInstance(Application application, DownloadApi downloadApi,
      fa0.n0_2 scope, DispatcherProvider dispatcherProvider) {
    return new FileDownloader(application, downloadApi, scope, dispatcherProvider);
  }
}
