/*
 * Stateless factory that returns a new DonationFeeCalculator from every get and newInstance;
 * getInstance shares one factory object, created on first use by the holder-class idiom.
 */
package app.hallow.android.utilities;

public final class CardStateFactory implements dagger.internal.Factory {
  @Override
  public DonationFeeCalculator get() {
    return newInstance();
  }

  public static CardStateFactory getInstance() {
    return InstanceHolder.INSTANCE;
  }

  public static DonationFeeCalculator newInstance() {
    return new DonationFeeCalculator();
  }

  private static abstract class InstanceHolder {
    static final CardStateFactory INSTANCE = new CardStateFactory();
  }
}
