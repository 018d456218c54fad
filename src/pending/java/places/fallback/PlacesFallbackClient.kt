/*
 * Implements PlacesClient so that every request fails at once without doing any lookup. Each
 * method returns a failed Result holding an IllegalStateException that tells the developer to add
 * the Places dependency. It also reports an error type specific to that method through the
 * ErrorReporter.
 */
package places.fallback

import com.google.android.libraries.places.api.model.AutocompletePrediction
import com.google.android.libraries.places.api.model.Place
import reporting.ErrorReporter

public class PlacesFallbackClient(
    private val errorReporter: ErrorReporter
) : PlacesClient {
    override suspend fun findAutocompletePredictions(
        query: String,
        country: String,
        limit: Int
    ): Result<List<AutocompletePrediction>> {
        // The query, country and limit are ignored, and the caller gets a failure Result rather
        // than a thrown exception.
        return Result.failure(
            IllegalStateException(
                "Missing Google Places dependency, please add it to your apps build.gradle"
            )
        ).also {
            // Runs after the failure Result is built and before it is returned.
            errorReporter.report(
                ErrorReporter.ErrorType.FIND_AUTOCOMPLETE_PREDICTIONS_WITHOUT_DEPENDENCY
            )
        }
    }

    override suspend fun fetchPlace(placeId: String): Result<Place> {
        return Result.failure(
            IllegalStateException(
                "Missing Google Places dependency, please add it to your apps build.gradle"
            )
        ).also {
            // Reports a different error type from the autocomplete path, so the two failures can
            // be told apart.
            errorReporter.report(
                ErrorReporter.ErrorType.FETCH_PLACE_WITHOUT_DEPENDENCY
            )
        }
    }
}
