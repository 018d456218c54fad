package databinding

// The binding class under the name its callers import: the generated binding that inflates the same layout.
typealias FragmentPrayerGoalDetailsBinding = databinding.PrayerGoalDetailsBinding
