package dordevik.injection;

import android.app.Application;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import dordevik.injection.s;

/**
 * Each get() takes the Application from its provider and calls s.a.j.
 */
public final class ResolverFactory implements Factory<v10.p_2> {
   private final Provider<Application> applicationProvider;

   public ResolverFactory(Provider<Application> applicationProvider) {
      this.applicationProvider = applicationProvider;
   }

   public static ResolverFactory create(Provider<Application> applicationProvider) {
      return new ResolverFactory(applicationProvider);
   }

   public static v10.p_2 provideResolver(Application context) {
      // A null result throws instead of being returned, so get() never yields null.
      return (v10.p_2)Preconditions.checkNotNullFromProvides(s.a.j(context));
   }

   @Override
   public v10.p_2 get() {
      return provideResolver((Application)this.applicationProvider.get());
   }
}
