/*
 * Walks the create-campaign flow through its view model rather than its widgets. After navigating
 * by the global action and waiting for the name step, the test fills the name and story text
 * states, sends CampaignFormAction values in order, and waits for the backend's suggested
 * collection and then the summary step before a last Continue. It then polls the backend's
 * createdCampaigns until one holds an image and checks its name, description and content title.
 */
package campaign

import android.net.Uri
import android.os.Looper
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController
import app.hallow.android.scenes.NavigationActivity
import app.hallow.android.scenes.campaign.CampaignFormAction
import app.hallow.android.scenes.campaign.CreateCampaignFragment
import app.hallow.android.scenes.campaign.CreateCampaignViewModel
import app.hallow.android.models.section.SectionCollection
import app.hallow.android.utilities.AppConfig
import backend.BackendStandIn
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowChoreographer
import start.composeTexts
import androidx.compose.foundation.text.input.setTextAndPlaceCursorAtEnd
import start.idleUntil
import start.signInWithEmail
import zenvivia.CreateCampaignDirections
import java.io.File
import java.time.Duration

/**
 * The create-campaign screen opens by its global action on its name step; the values its steps collect (name, story,
 * one of the backend's suggested collections, start date, photo, the user's name) go to its view model as the step
 * screens and pickers hand them on, and the campaign created at the summary is held by the backend with its image.
 */
@RunWith(RobolectricTestRunner::class)
class CreateCampaignScreenTest {
    private val backend = BackendStandIn()
    private val controller = Robolectric.buildActivity(NavigationActivity::class.java)

    @After
    fun framesRunAgain() {
        controller.pause().stop().destroy()
        ShadowChoreographer.setPaused(false)
        shadowOf(Looper.getMainLooper()).idle()
        backend.shutdown()
    }

    @Test
    fun campaignIsCreatedOnTheBackend() {
        AppConfig.apiUrl = backend.start()
        // The single suggested collection; its title, Rosary Novena, is checked both in the view
        // model and on the created campaign.
        backend.addSectionCollection("campaign-collections", 31, "Rosary Novena", 9)
        signInWithEmail("creator@example.com")
        ShadowChoreographer.setPaused(true)
        val activity = controller.setup().get()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500))
        activity.currentScene()!!.findNavController().navigate(CreateCampaignDirections.actionCreateCampaign())
        val root = activity.window.decorView
        assertTrue("the name step", idleUntil { "Campaign name" in composeTexts(root) })
        val scene = activity.currentScene()!!
        assertEquals(CreateCampaignFragment::class.java, scene.javaClass)

        // The steps' fields and pickers hand their values to the screen's view model, as the step screens do.
        val viewModel = ViewModelProvider(scene)[CreateCampaignViewModel::class.java]
        // Each value is set before the Continue that leaves its step.
        viewModel.getState().campaignName.setTextAndPlaceCursorAtEnd("Parish Novena")
        viewModel.onCreateCampaignAction(CampaignFormAction.Continue)
        viewModel.getState().campaignStory.setTextAndPlaceCursorAtEnd("Nine days for our parish")
        viewModel.onCreateCampaignAction(CampaignFormAction.Continue)
        // Two Continues from the name step land on the content step, where the suggested
        // collections are needed.
        assertEquals(CampaignSection.Content, viewModel.getState().screen)
        assertTrue("the backend's suggested collections", idleUntil { viewModel.getState().suggestedContent != null })
        // single() fails unless the suggested section holds exactly one item, and the cast fails
        // if that item is not a SectionCollection.
        val collection = (viewModel.getState().suggestedContent!!.items!!.single() as SectionCollection).reference
        assertEquals("Rosary Novena", collection.title)
        // A small temp file of 64 bytes, so the photo step has a real file URI to read.
        val image = File.createTempFile("campaign", ".jpeg").apply { writeBytes(ByteArray(64) { it.toByte() }) }
        // Sent in order with no idling in between; the wait below lets the flow reach Summary once
        // all of them have been handled.
        listOf(CampaignFormAction.SelectContent(collection), CampaignFormAction.Continue, CampaignFormAction.Continue,
            CampaignFormAction.SetImage(Uri.fromFile(image)), CampaignFormAction.Continue, CampaignFormAction.Continue,
            CampaignFormAction.SetUserName("Ann", "Lee")).forEach { viewModel.onCreateCampaignAction(it) }
        assertTrue("the summary step: ${viewModel.getState().screen}", idleUntil { viewModel.getState().screen == CampaignSection.Summary })
        // Continue on the summary step is what creates the campaign.
        viewModel.onCreateCampaignAction(CampaignFormAction.Continue)

        // Waits for a created campaign that carries an image, not just any, so the photo's upload
        // is part of what is checked.
        assertTrue("the backend holds the campaign with its image: ${backend.createdCampaigns}", idleUntil { backend.createdCampaigns.values.any { it["image"] != null } })
        // single() also checks that only one campaign was created.
        val campaign = backend.createdCampaigns.values.single()
        assertEquals("Parish Novena", campaign["name"])
        assertEquals("Nine days for our parish", campaign["description"])
        assertEquals("Rosary Novena", campaign["content_title"])
    }
}
