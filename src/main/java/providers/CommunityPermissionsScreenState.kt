package providers

data class CommunityPermissionsScreenState(
    val allPermissions: List<PermissionState> = emptyList(),
    val isSettingsApiBasedPermissionsAvailable: Boolean = true,
    val isSettingsFailedSnackbarVisible: Boolean = false
) {
    /**
     * Permissions with isExpanded set are shown only when the community had jaltaLia; all
     * others always show.
     */
    val visiblePermissions = allPermissions.filter { permission ->
        !permission.isExpanded || isSettingsApiBasedPermissionsAvailable
    }
}
