package dordevik.injection;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import dordevik.injection.s;

/**
 * get() calls provideInteractor on every call; nothing is cached in this class.
 */
public final class ChallengeOptionsMenuStateCoordinator implements Factory<sw.p_2> {
   private final Provider<tw.c_2> clientProvider;
   private final Provider<qw.c_2> paymentProvider;
   private final Provider<com.stripe.android.core.networking.e_2.b_2> tokenProvider;

   /**
    * The parameter order (payment, client, token) differs from the field order, so callers must
    * pass arguments in this order.
    */
   public ChallengeOptionsMenuStateCoordinator(Provider<qw.c_2> paymentProvider, Provider<tw.c_2> clientProvider, Provider<com.stripe.android.core.networking.e_2.b_2> tokenProvider) {
      this.paymentProvider = paymentProvider;
      this.clientProvider = clientProvider;
      this.tokenProvider = tokenProvider;
   }

   public static ChallengeOptionsMenuStateCoordinator create(Provider<qw.c_2> paymentProvider, Provider<tw.c_2> clientProvider, Provider<com.stripe.android.core.networking.e_2.b_2> tokenProvider) {
      return new ChallengeOptionsMenuStateCoordinator(paymentProvider, clientProvider, tokenProvider);
   }

   public static sw.p_2 provideInteractor(qw.c_2 paymentComponent, tw.c_2 clientComponent, com.stripe.android.core.networking.e_2.b_2 tokenComponent) {
      // checkNotNullFromProvides throws if s.a.h returns null, so get() never yields null.
      return (sw.p_2)Preconditions.checkNotNullFromProvides(s.a.h(paymentComponent, clientComponent, tokenComponent));
   }

   @Override
   public sw.p_2 get() {
      return provideInteractor((qw.c_2)this.paymentProvider.get(), (tw.c_2)this.clientProvider.get(), (com.stripe.android.core.networking.e_2.b_2)this.tokenProvider.get());
   }
}
