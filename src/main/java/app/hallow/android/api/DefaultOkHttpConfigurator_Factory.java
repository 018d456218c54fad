/*
 * Supplies DefaultOkHttpConfigurator instances from six providers: the cache manager, token
 * authenticator, host selection interceptor, session store, user policy state holder and base URL
 * override. create only stores the providers and fetches nothing. get pulls one value from each
 * provider and hands them to newInstance. newInstance can also be called directly when the
 * dependencies are already built.
 */
package app.hallow.android.api;

import app.hallow.android.repositories.SessionStore;
import app.hallow.android.utilities.CacheManager;
import app.hallow.android.utilities.UserPolicyStateHolder;

import di2.HostSelectionInterceptor;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class DefaultOkHttpConfigurator_Factory implements Factory {
  /**
   * This field is declared first but assigned last. It is the sixth constructor and create
   * argument, so callers must follow the argument order, not the field order.
   */
  private final Provider baseApiUrlOverrideProvider;

  private final Provider cacheManagerProvider;

  private final Provider tokenAuthenticatorProvider;

  private final Provider hostSelectionInterceptorProvider;

  private final Provider settingsRepositoryProvider;

  /**
   * Despite its name, this provider supplies the UserPolicyStateHolder that is passed fifth.
   */
  private final Provider userPolicyCheckerProvider;

  private DefaultOkHttpConfigurator_Factory(Provider cacheManagerProvider,
      Provider tokenAuthenticatorProvider, Provider hostSelectionInterceptorProvider,
      Provider settingsRepositoryProvider, Provider userPolicyCheckerProvider,
      Provider baseApiUrlOverrideProvider) {
    this.cacheManagerProvider = cacheManagerProvider;
    this.tokenAuthenticatorProvider = tokenAuthenticatorProvider;
    this.hostSelectionInterceptorProvider = hostSelectionInterceptorProvider;
    this.settingsRepositoryProvider = settingsRepositoryProvider;
    this.userPolicyCheckerProvider = userPolicyCheckerProvider;
    this.baseApiUrlOverrideProvider = baseApiUrlOverrideProvider;
  }

  /**
   * The providers are stored in the order given and are not checked, so swapping two of them only
   * shows up as a ClassCastException in get.
   */
  public static DefaultOkHttpConfigurator_Factory create(Provider cacheManagerProvider,
      Provider tokenAuthenticatorProvider, Provider hostSelectionInterceptorProvider,
      Provider settingsRepositoryProvider, Provider userPolicyCheckerProvider,
      Provider baseApiUrlOverrideProvider) {
    return new DefaultOkHttpConfigurator_Factory(cacheManagerProvider, tokenAuthenticatorProvider, hostSelectionInterceptorProvider, settingsRepositoryProvider, userPolicyCheckerProvider, baseApiUrlOverrideProvider);
  }

  public static DefaultOkHttpConfigurator newInstance(CacheManager cacheManager,
      DefaultOkHttpConfigurator.TokenAuthenticator tokenAuthenticator,
      HostSelectionInterceptor hostSelectionInterceptor, SessionStore settingsRepository,
      UserPolicyStateHolder userPolicyStateHolder, BaseApiUrlOverrideProvider baseApiUrlOverrideProvider) {
    return new DefaultOkHttpConfigurator(cacheManager, tokenAuthenticator, hostSelectionInterceptor, settingsRepository, userPolicyStateHolder, baseApiUrlOverrideProvider);
  }

  @Override
  public DefaultOkHttpConfigurator get() {
    // The providers are read in constructor order, each once per call, and a new configurator is
    // built every time. A wrong type from any provider throws before construction.
    return newInstance((CacheManager) cacheManagerProvider.get(), (DefaultOkHttpConfigurator.TokenAuthenticator) tokenAuthenticatorProvider.get(), (HostSelectionInterceptor) hostSelectionInterceptorProvider.get(), (SessionStore) settingsRepositoryProvider.get(), (UserPolicyStateHolder) userPolicyCheckerProvider.get(), (BaseApiUrlOverrideProvider) baseApiUrlOverrideProvider.get());
  }
}
