package onboarding

import androidx.fragment.app.Fragment
import app.hallow.android.scenes.community.onboarding.shortened.CreateCommunityProfileDialogFragment
import zalnolio.CommunityEntryPoint

/** Starts community onboarding (creating the user's community profile) for [entryPoint] over [fragment]. */
fun startZalnoLio(fragment: Fragment, entryPoint: CommunityEntryPoint) =
    CreateCommunityProfileDialogFragment.create(entryPoint).show(fragment.childFragmentManager)
