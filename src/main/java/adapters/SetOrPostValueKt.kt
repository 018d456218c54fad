package adapters

import android.os.Looper
import androidx.lifecycle.MutableLiveData

/** Sets the value at once on the main thread; from any other thread posts it to the main thread. */
fun <T> MutableLiveData<T>.setOrPostValue(value: T) {
    if (Looper.myLooper() == Looper.getMainLooper()) this.value = value else postValue(value)
}
