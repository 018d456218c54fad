package dordevik.injection;

import com.stripe.android.financialconnections.model.SynchronizeSessionResponse;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import dordevik.injection.s;

import java.util.Locale;

/**
 * get() builds a new sw.r_2 through s.a.i on every call, with no caching here.
 */
public final class SynchronizeRepositoryFactory implements Factory<sw.r_2> {
   private final Provider<com.stripe.android.core.networking.e_2.b_2> clientProvider;
   private final Provider<qw.c_2> contextProvider;
   private final Provider<SynchronizeSessionResponse> responseProvider;
   private final Provider<iu.d_2> clientDataProvider;
   private final Provider<tw.c_2> tokenProvider;
   private final Provider<Locale> localeProvider;

   /**
    * The parameter order is context, client, token, locale, clientData, response, which differs
    * from the field order.
    */
   public SynchronizeRepositoryFactory(Provider<qw.c_2> contextProvider, Provider<com.stripe.android.core.networking.e_2.b_2> clientProvider, Provider<tw.c_2> tokenProvider, Provider<Locale> localeProvider, Provider<iu.d_2> clientDataProvider, Provider<SynchronizeSessionResponse> responseProvider) {
      this.contextProvider = contextProvider;
      this.clientProvider = clientProvider;
      this.tokenProvider = tokenProvider;
      this.localeProvider = localeProvider;
      this.clientDataProvider = clientDataProvider;
      this.responseProvider = responseProvider;
   }

   public static SynchronizeRepositoryFactory create(Provider<qw.c_2> contextProvider, Provider<com.stripe.android.core.networking.e_2.b_2> clientProvider, Provider<tw.c_2> tokenProvider, Provider<Locale> localeProvider, Provider<iu.d_2> clientDataProvider, Provider<SynchronizeSessionResponse> responseProvider) {
      return new SynchronizeRepositoryFactory(contextProvider, clientProvider, tokenProvider, localeProvider, clientDataProvider, responseProvider);
   }

   /**
    * Arguments are matched by type, not field name. clientProvider supplies the e_2.b_2 parameter
    * named token, and tokenProvider supplies the tw.c_2 parameter named client.
    */
   public static sw.r_2 provideSynchronizeRepository(qw.c_2 context, com.stripe.android.core.networking.e_2.b_2 token, tw.c_2 client, Locale locale, iu.d_2 clientData, SynchronizeSessionResponse response) {
      // A null result from s.a.i throws instead of being returned.
      return (sw.r_2)Preconditions.checkNotNullFromProvides(s.a.i(context, token, client, locale, clientData, response));
   }

   @Override
   public sw.r_2 get() {
      return provideSynchronizeRepository((qw.c_2)this.contextProvider.get(), (com.stripe.android.core.networking.e_2.b_2)this.clientProvider.get(), (tw.c_2)this.tokenProvider.get(), (Locale)this.localeProvider.get(), (iu.d_2)this.clientDataProvider.get(), (SynchronizeSessionResponse)this.responseProvider.get());
   }
}
