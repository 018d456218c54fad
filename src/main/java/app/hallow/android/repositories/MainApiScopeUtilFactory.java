/*
 * Produces EventRepository objects from the MainApi, an EventDao and a CoroutineScope. create()
 * keeps the three providers, and get() resolves them in constructor order on each call before
 * constructing a new repository through newInstance.
 */
package app.hallow.android.repositories;

import app.hallow.android.api.MainApi;

import kotlinx.coroutines.CoroutineScope;

import app.database.event.EventDao;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class MainApiScopeUtilFactory implements Factory<EventRepository> {
  private final Provider<MainApi> apiProvider;

  /**
   * Supplies the EventDao, the middle constructor argument between the api and the scope.
   */
  private final Provider<EventDao> dataProvider;

  private final Provider<CoroutineScope> coroutineScopeProvider;

  private MainApiScopeUtilFactory(Provider<MainApi> apiProvider, Provider<EventDao> dataProvider,
      Provider<CoroutineScope> coroutineScopeProvider) {
    this.apiProvider = apiProvider;
    this.dataProvider = dataProvider;
    this.coroutineScopeProvider = coroutineScopeProvider;
  }

  @Override
  public EventRepository get() {
    // Each call builds a new EventRepository; nothing is cached in this factory.
    return newInstance(apiProvider.get(), dataProvider.get(), coroutineScopeProvider.get());
  }

  public static MainApiScopeUtilFactory create(Provider<MainApi> apiProvider,
      Provider<EventDao> dataProvider, Provider<CoroutineScope> coroutineScopeProvider) {
    return new MainApiScopeUtilFactory(apiProvider, dataProvider, coroutineScopeProvider);
  }

  public static EventRepository newInstance(MainApi api, EventDao data,
      CoroutineScope coroutineScope) {
    return new EventRepository(api, data, coroutineScope);
  }
}
