package app.hallow.android.models

/** A radio station with the guides (artists) featured on it; null artists: not loaded yet. */
data class RadioStationDetailModel(
    val radioStation: RadioStation,
    val artists: List<Guide>? = null,
)
