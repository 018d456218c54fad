/*
 * LiveData that posts the current time in epoch milliseconds once per countDownInterval, but only
 * while it has active observers. onActive starts the CountDownTimer built in the constructor, and
 * onInactive cancels it.
 */
package app.hallow.android.ui;

import android.os.CountDownTimer;

import adapters.DateUtils2;

import androidx.lifecycle.LiveData;

import java.util.Date;

public final class CountdownViewModel extends LiveData {
   private CountDownTimer ticker;

   public CountdownViewModel(long countDownInterval) {
      // The getTime() result of DateUtils2.addMonths(new Date(), 12) becomes the timer's total
      // duration. When that runs out, onFinish does nothing and no more values are posted.
      long millisInFuture = DateUtils2.addMonths(new Date(), 12).getTime();
      this.ticker = new CountdownViewModel.Ticker(countDownInterval, this, millisInFuture);
   }

   public static final void postCurrentTime(CountdownViewModel viewModel, Long currentTime) {
      viewModel.postValue(currentTime);
   }

   @Override
   protected void onActive() {
      super.onActive();
      CountDownTimer ticker = this.ticker;
      if (ticker != null) {
         // start() restarts the countdown from its full duration, so each return to the active
         // state begins a fresh run after the cancel in onInactive.
         ticker.start();
      }
   }

   @Override
   protected void onInactive() {
      super.onInactive();
      CountDownTimer ticker = this.ticker;
      if (ticker != null) {
         ticker.cancel();
      }
   }

   // Posts the current time on every tick.
   private static final class Ticker extends CountDownTimer {
      private final CountdownViewModel viewModel;

      Ticker(long countDownInterval, CountdownViewModel viewModel, long millisInFuture) {
         super(millisInFuture, countDownInterval);
         this.viewModel = viewModel;
      }

      @Override
      public void onTick(long millisUntilFinished) {
         // The posted value ignores millisUntilFinished and is always the current
         // System.currentTimeMillis().
         CountdownViewModel.postCurrentTime(viewModel, System.currentTimeMillis());
      }

      @Override
      public void onFinish() {
      }
   }
}
