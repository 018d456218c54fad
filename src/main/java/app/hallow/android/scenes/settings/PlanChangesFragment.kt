/*
 * Shows a comparison screen in the cancellation flow. A six-column Epoxy grid lists content topics
 * for the app's current language, with a cross under the free plan and a check under the
 * subscription. Model building and click handling are companion functions that take the fragment
 * explicitly and read its settingsRepository and stored click actions. onViewCreated logs the
 * screen view, wires the close, primary and secondary buttons, and binds the grid. The primary
 * button leads further into cancellation, and the secondary button deep-links home.
 */
package app.hallow.android.scenes.settings

import android.os.Bundle
import android.view.View
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.GridLayoutManager
import app.hallow.android.extensions.lazyViewLifecycle
import adapters.getDimensionPixelSize2
import app.hallow.android.extensions.hideSoftKeyboard
import app.hallow.android.extensions.handleDeeplink
import adapters.setDebouncedClickListener
import adapters.htmlToSpanned
import adapters.trackEventWithValues
import adapters.EpoxyRecyclerViewUtils.bindModels
import app.hallow.android.R
import app.hallow.android.deeplink.Deeplink
import app.hallow.android.repositories.SessionStore
import app.hallow.android.ui.Language
import com.airbnb.epoxy.EpoxyController
import databinding.FragmentPlanChangesBinding
import javax.inject.Inject
import zenvivia.dividerModel
import models.labelHeadlineSmallModel
import models.labelBodyLargeModel
import models.planChangesCheckItemBindingModel
import models.planChangesTextItemModel
import models.planChangesTitleItemModel
import models.planChangesXItemModel
import models.spaceModel
import app.navigation.BaseSceneFragment
import app.navigation.NavigationBarVisibility
import app.hallow.android.utilities.debounceAction

class PlanChangesFragment : BaseSceneFragment(R.layout.fragment_plan_changes, NavigationBarVisibility.HIDDEN) {
    private val binding : FragmentPlanChangesBinding by lazyViewLifecycle { FragmentPlanChangesBinding.bind(it) }
    /**
     * Read for the app language both when building the topic rows and when choosing the Continue
     * destination. As a lateinit property, it throws if it is read before injection has set it.
     */
    @Inject lateinit var settingsRepository: SessionStore
    /**
     * Created once per fragment instance, so whatever state debounceAction keeps is shared by
     * every primary-button tap. onContinueClicked is the only caller.
     */
    private val onContinueClick = debounceAction(this) { onContinueTapped(this) }
    /**
     * Same arrangement as onContinueClick, for the secondary button through onReturnClicked.
     */
    private val onReturnClick = debounceAction(this) { onReturnTapped(this) }
    companion object {
        /**
         * Emits the grid in order: full-width header and subtext, a divider, a column-title row,
         * then one divider plus three cells per topic. Span sizes in each row add up to the six
         * spans set in onViewCreated. The title row is 3 + 1 + 2, and each topic row is also 3 + 1
         * + 2, so the titles sit above the cross and check columns.
         */
        private fun EpoxyController.buildModels(fragment: PlanChangesFragment) {

            labelHeadlineSmallModel {
                id("header")
                spanSizeOverride { _, _, _ -> 6 }
                setText(fragment.getString(R.string.win_back_preview_plan_changes).htmlToSpanned())
                setPaddingStart(fragment.requireContext().getDimensionPixelSize2(R.dimen.padding_0))
                setPaddingTop(fragment.requireContext().getDimensionPixelSize2(R.dimen.padding_0))
                setPaddingEnd(fragment.requireContext().getDimensionPixelSize2(R.dimen.padding_0))
                setPaddingBottom(fragment.requireContext().getDimensionPixelSize2(R.dimen.padding_0))
            }

            labelBodyLargeModel {
                id("subtext")
                spanSizeOverride { _, _, _ -> 6 }
                setStyledText(android.text.SpannableStringBuilder(fragment.getString(R.string.win_back_preview_plan_changes_subtext).htmlToSpanned()))
                setTextColor(fragment.requireContext().getColor(R.color.primary))
                setPaddingStart(fragment.requireContext().getDimensionPixelSize2(R.dimen.padding_0))
                setPaddingTop(fragment.requireContext().getDimensionPixelSize2(R.dimen.padding_8))
                setPaddingEnd(fragment.requireContext().getDimensionPixelSize2(R.dimen.padding_0))
                setPaddingBottom(fragment.requireContext().getDimensionPixelSize2(R.dimen.padding_12))
            }

            dividerModel {
                id("divider_top")
                setPaddingTop(fragment.requireContext().getDimensionPixelSize2(R.dimen.half_standard_padding))
                setPaddingBottom(fragment.requireContext().getDimensionPixelSize2(R.dimen.half_standard_padding))
            }

            // Blank 3-span cell over the topic-label column, so the two titles that follow line up
            // with the cross and check cells below.
            spaceModel {
                id("space_1")
                spanSizeOverride { _, _, _ -> 3 }
            }

            planChangesTitleItemModel {
                id("title_free")
                spanSizeOverride { _, _, _ -> 1 }
                text(fragment.getString(R.string.win_back_plan_changes_toolbar_free))
            }

            planChangesTitleItemModel {
                id("title_sub")
                spanSizeOverride { _, _, _ -> 2 }
                text(fragment.getString(R.string.win_back_plan_changes_toolbar_subscription))
            }

            // One row per topic: label, free-plan cross, subscription check
            (topicsByLanguage[fragment.settingsRepository.getAppLanguage()] ?: emptyList()).forEachIndexed { index, topic ->
                dividerModel {
                    // Index suffixes keep each row's model ids distinct from every other row's.
                    // With eight Spanish topics, the ids run from divider_0 to divider_7, and
                    // likewise for the text, x and check models.
                    id("divider_$index")
                        setPaddingTop(fragment.requireContext().getDimensionPixelSize2(R.dimen.half_standard_padding))
                    setPaddingBottom(fragment.requireContext().getDimensionPixelSize2(R.dimen.half_standard_padding))
                }

                planChangesTextItemModel {
                    id("text_$index")
                    spanSizeOverride { _, _, _ -> 3 }
                    text(topic)
                }

                planChangesXItemModel {
                    id("x_$index")
                    spanSizeOverride { _, _, _ -> 1 }
                }

                planChangesCheckItemBindingModel {
                    id("check_$index")
                    spanSizeOverride { _, _, _ -> 2 }
                }
            }
        }

        /**
         * associateWith runs the when, which has no else, for every Language entry, so each
         * language gets a list. ENGLISH and ENGLISH_PH hold identical lists. If a lookup found no
         * entry, the emptyList fallback in buildModels would leave only the header, subtext,
         * divider and title row.
         */
        private val topicsByLanguage: Map<Language, List<String>> = Language.entries.associateWith {
            when(it) {
                Language.ENGLISH -> listOf("Community Challenges like #Pray40 and Spiritual Exercises", "Sleep Meditations and Bible Stories", "Audiobooks like Story of a Soul and Intro to Devout Life", "Playlists like Calm, Humility and Mental Health", "Music like Hallow Lofi, Chant and Holy Hour Praylist", "Daily Reflections with Jeff Cavins and Jonathan Roumie")
                Language.SPANISH -> listOf("Santo del Día", "Maria de Guadalupe", "Meditación", "Lectio Para Dormir", "Oractión Matutina", "Evangelio de Lucas", "Examen para Dormir", "Milagros")
                Language.PORTUGUESE -> listOf("Manhã de Oração", "Evangelho de Mateus", "Evangelho de João", "Confiando em Deus", "Santo Rosário", "Memórias de Infância", "Angelus", "A Menina do Rosário")
                Language.POLISH -> listOf("Medytacja do snu", "Catholic Lofi", "Pianino do snu", "Tradycyjny śpiew", "Adwentowy Špiew", "Adwentowe Pieśni")
                Language.GERMAN -> listOf("Schlafmeditationen und Bibelgeschichten", "Chants mit Stift Heiligenkreuz", "Themen: Ruhig werden, Vergebung und Entscheidungen treffen", "Challenge Vater Unser", "Tagesevangelium", "Tagesmeditation")
                Language.ITALIAN -> listOf("Meditazioni per dormire e Racconti biblici", "Canto con Stift Heiligenkreuz", "Preghiere a tema: Calma, Prendere Decisioni", "Sfida Padre Nostro", "Vangelo del giorno", "Meditazione del giorno")
                Language.FRENCH -> listOf("Méditations pour dormir et des Histoires de la Bible", "Chant avec Stift Heiligenkreuz", "Prières par thèmes: Calme, Prendre des Décisions", "Défi Notre Père", "Évangile du jour", "Méditation du jour")
                Language.ENGLISH_PH -> listOf("Community Challenges like #Pray40 and Spiritual Exercises", "Sleep Meditations and Bible Stories", "Audiobooks like Story of a Soul and Intro to Devout Life", "Playlists like Calm, Humility and Mental Health", "Music like Hallow Lofi, Chant and Holy Hour Praylist", "Daily Reflections with Jeff Cavins and Jonathan Roumie")
            }
        }

        /**
         * The analytics event is sent first. Then ENGLISH goes to the cancellations destination,
         * and every other language, ENGLISH_PH included, goes to the cancellation question.
         */
        private fun onContinueTapped(fragment: PlanChangesFragment) {
            fragment.trackEventWithValues(
                "Tapped Continue",
                "screen_name" to "cancellation_preview_plan_changes"
            )
            if (fragment.settingsRepository.getAppLanguage() == Language.ENGLISH) fragment.findNavController().navigate(CancellationDirections.toCancellations()) else fragment.findNavController().navigate(CancellationDirections.toCancellationQuestion())
        }

        /**
         * Logs the tap, then hands the home deeplink to handleDeeplink instead of popping this
         * screen.
         */
        private fun onReturnTapped(fragment: PlanChangesFragment) {
            fragment.trackEventWithValues(
                "Tapped Return to App",
                "screen_name" to "cancellation_preview_plan_changes"
            )
            fragment.handleDeeplink(Deeplink.getHomeDeeplink())
        }

        /**
         * Reached through setDebouncedClickListener on the close button. It logs the exit and pops
         * the back stack; the view argument is not read.
         */
        private fun onExitTapped(fragment: PlanChangesFragment, view: View) {
            fragment.trackEventWithValues(
                "Tapped Exit",
                "screen_name" to "cancellation_preview_plan_changes"
            )
            fragment.popBackStack()
        }

        /**
         * A plain click listener calls this. Any debouncing comes from the shared onContinueClick
         * instance, not from the listener.
         */
        private fun onContinueClicked(fragment: PlanChangesFragment, view: View) {
            fragment.onContinueClick.invoke()
        }

        private fun onReturnClicked(fragment: PlanChangesFragment, view: View) {
            fragment.onReturnClick.invoke()
        }
    }

    /**
     * Runs whenever the scene resumes, so any soft keyboard still showing is dismissed then.
     */
    override fun onSceneResumed() {
        hideSoftKeyboard()
    }
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Logged once per view creation rather than once per resume.
        trackEventWithValues(
            "Viewed Screen",
            "screen_name" to "cancellation_preview_plan_changes"
        )
        binding.closeButton.setDebouncedClickListener { onExitTapped(this, binding.closeButton) }
        binding.primaryButton.setOnClickListener { onContinueClicked(this, it) }
        binding.secondaryButton.setOnClickListener { onReturnClicked(this, it) }
        // Six spans, to match the span overrides in buildModels. Changing this count without
        // changing them breaks the column alignment.
        binding.recycler.layoutManager = GridLayoutManager(context, 6)
        // Inside this block the receiver is the controller, which buildModels needs as its
        // extension receiver.
        binding.recycler.bindModels(this) {
            buildModels(this@PlanChangesFragment)
        }
    }
}
