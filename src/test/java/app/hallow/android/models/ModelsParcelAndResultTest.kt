package app.hallow.android.models

import android.app.Application
import android.os.Parcel
import app.hallow.android.utilities.ApiResult
import app.hallow.android.utilities.Result
import app.hallow.android.utilities.zip
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ModelsParcelAndResultTest {
    // Settings.update folds the per-key results with zip: both must succeed, and when both fail
    // the first failure is the one reported.
    @Test
    fun zipNeedsBothSuccessesAndKeepsTheFirstFailure() {
        val ok: ApiResult<Int> = Result.Success2(2)
        assertEquals(Result.Success2(5), ok.zip(Result.Success2(3)) { a, b -> a + b })
        val first = IllegalStateException("first")
        val failed: ApiResult<Int> = Result.Failure(first)
        assertEquals(Result.Failure<Int>(first), failed.zip(Result.Failure<Int>(IllegalStateException("second"))) { a, b -> a + b })
        assertEquals(Result.Failure<Int>(first), ok.zip(failed) { a, b -> a + b })
    }

    // The station's descriptions travel through the parcel the player hands between screens.
    @Test
    fun radioStationSurvivesAParcel() {
        val station = RadioStation(7, "Chant", Images("s", "m", "l", "#336699"), true, "Sung prayer", null)
        val parcel = Parcel.obtain()
        station.writeToParcel(parcel, 0)
        parcel.setDataPosition(0)
        val back = RadioStation.createFromParcel(parcel)
        parcel.recycle()
        assertEquals(station, back)
        assertEquals("7_true", back.tag)
    }
}
