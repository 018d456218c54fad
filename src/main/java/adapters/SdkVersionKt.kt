package adapters

// The top-level forms the callers import (adapters.isAtLeastTiramisu); the checks are SdkVersion's.
fun isAtLeastP() = SdkVersion.isAtLeastP()

fun isAtLeastTiramisu() = SdkVersion.isAtLeastTiramisu()

fun isAtLeastU() = SdkVersion.isAtLeastU()
