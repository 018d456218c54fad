package app.hallow.android.models

// A region row's model: the epoxy_region_item binding shows abbreviation and name.
class Region(val abbreviation: String, val name: String)
