package app.hallow.android.scenes.community.melvafen

import app.hallow.android.R
import eb.a_2
import eb.m1_2

abstract class MelvaFenNavigation {
  companion object {
    /**
     * Builds the directions for the action to the sharing settings destination.
     */
    fun toSharingSettings(): m1_2 {
      return a_2(R.id.action_to_sharing_settings)
    }
  }
}
