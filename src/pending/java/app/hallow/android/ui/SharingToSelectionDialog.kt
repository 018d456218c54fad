/*
 * Lets the user pick which groups a post is shared to. The factory methods pack the post types,
 * the candidate groups and the current selection into the fragment arguments, and onCreate unpacks
 * them. onViewCreated registers an Epoxy build block that reads selectedGroups each time it runs.
 * Row clicks change selectedGroups and call rebuildList to re-run that block, and confirm reports
 * the final selection through onSelectionChanged and dismisses the dialog.
 */
package app.hallow.android.ui

import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import app.hallow.android.R
import app.hallow.android.api.requests.PostRequestType
import app.hallow.android.models.Group

import G3.FragmentSharingToSelectionBinding

import L3.VersionHelper
import L3.runOnView
import adapters.EpoxyRecyclerViewUtils.bindModels

import app.hallow.android.repositories.UserRepository

import zenvivia.DividerModel
import x3.GroupItemModel
import x3.NoneItemModel

import app.hallow.android.utilities.debounceAction

import javax.inject.Inject

class SharingToSelectionDialog : WrappedScreenDialog() {
    // MARK: - Companion

    companion object {
        /**
         * Convenience for a single post type; the same as createForTypes with a one-element list.
         */
        fun create(
            sharingType: PostRequestType,
            groups: List<Group>,
            sharingTo: List<Group>
        ): SharingToSelectionDialog {
            return createForTypes(listOf(sharingType), groups, sharingTo)
        }

        fun createForTypes(
            sharingTypes: List<PostRequestType>,
            groups: List<Group>,
            sharingTo: List<Group>
        ): SharingToSelectionDialog {
            val sharingToSelectionDialog = SharingToSelectionDialog()
            val arguments = Bundle()
            // The lists are copied into ArrayLists because Bundle stores parcelable lists only as
            // ArrayList. These keys must match the ones read in onCreate.
            arguments.putParcelableArrayList("sharingTypes", ArrayList(sharingTypes))
            arguments.putParcelableArrayList("groups", ArrayList(groups))
            arguments.putParcelableArrayList("sharingTo", ArrayList(sharingTo))
            sharingToSelectionDialog.setArguments(arguments)
            return sharingToSelectionDialog
        }
    }

    private var sharingTypes: List<PostRequestType> = emptyList()
    private var groups: List<Group> = emptyList()
    /**
     * Groups are matched by id, not by object equality, both when marking rows checked and when
     * toggling.
     */
    private var selectedGroups: MutableList<Group> = mutableListOf()
    /**
     * Receives selectedGroups itself when the dialog confirms or is dismissed; an empty list is
     * tracked as private.
     */
    var onSelectionChanged: (List<Group>) -> Unit = {}

    // MARK: - Views

    private lateinit var viewDataBinding: FragmentSharingToSelectionBinding

    // MARK: - Properties

    @Inject
    lateinit var userRepository: UserRepository

    // MARK: - Lifecycle

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // API 33 and later use the typed getter, and older releases fall back to the untyped one.
        // A missing argument becomes an empty list, so an empty sharingTo starts with the none row
        // checked.
        sharingTypes = if (VersionHelper.isAtLeastApi33()) {
            arguments?.getParcelableArrayList("sharingTypes", PostRequestType::class.java) ?: ArrayList()
        } else {
            arguments?.getParcelableArrayList("sharingTypes") ?: ArrayList()
        }
        groups = if (VersionHelper.isAtLeastApi33()) {
            arguments?.getParcelableArrayList("groups", Group::class.java) ?: ArrayList()
        } else {
            arguments?.getParcelableArrayList("groups") ?: ArrayList()
        }
        selectedGroups = if (VersionHelper.isAtLeastApi33()) {
            arguments?.getParcelableArrayList("sharingTo", Group::class.java) ?: ArrayList()
        } else {
            arguments?.getParcelableArrayList("sharingTo") ?: ArrayList()
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        viewDataBinding = FragmentSharingToSelectionBinding.inflate(inflater, container, false)
        viewDataBinding.setOnConfirmClick {
            confirm()
        }
        // Tapping outside dismisses the dialog, which reaches onDismiss and so still delivers the
        // selection.
        dialog?.setCanceledOnTouchOutside(true)
        viewDataBinding.lifecycleOwner = viewLifecycleOwner
        return viewDataBinding.root
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        confirm()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val currentUser = userRepository.currentUser()


        // This block runs on every model build, so row checks and subtitles follow the current
        // selectedGroups. The row order is divider, none row, divider, then each group followed by
        // its own divider. All ids stay distinct as long as the group ids are distinct.
        viewDataBinding.recyclerView.bindModels(this) {
            val topDivider = DividerModel()
            topDivider.id(
                "top_divider",
            )
            topDivider.startInset(0)
            topDivider.endInset(0)
            add(topDivider)

            val noneModel = NoneItemModel()
            noneModel.id(
                "item_none",
            )
            noneModel.checked(selectedGroups.isEmpty())
            noneModel.onClick { clearSelection() }
            add(noneModel)

            val secondDivider = DividerModel()
            secondDivider.id(
                "second_divider",
            )
            secondDivider.startInset(0)
            secondDivider.endInset(0)
            add(secondDivider)

            for (group in groups) {
                // A group feature counts only when the dialog was also opened for that post type.
                val isMoodEnabled = sharingTypes.contains(PostRequestType.MOOD_CHECK) && group.featureEnabled(PostRequestType.MOOD_CHECK)
                val isReflectionEnabled = sharingTypes.contains(PostRequestType.REFLECTION) && group.featureEnabled(PostRequestType.REFLECTION)
                val isCompletionEnabled = sharingTypes.contains(PostRequestType.COMPLETION) && group.featureEnabled(PostRequestType.COMPLETION)
                val isIntentionEnabled = sharingTypes.contains(PostRequestType.INTENTION) && group.featureEnabled(PostRequestType.INTENTION)

                val isOn = selectedGroups.find { it.id == group.id } != null

                val text: String?
                val isEnabled: Boolean
                // The first match wins. Mood or intention support gives an enabled row with no
                // subtitle, and reflection or completion support gives an enabled row with a note;
                // otherwise the row is disabled. Example: opened for [REFLECTION, COMPLETION], a
                // group with both features gets the combined note, while a group with only
                // MOOD_CHECK falls to the disabled else branch.
                when {
                    isMoodEnabled -> {
                        text = null
                        isEnabled = true
                    }
                    isIntentionEnabled -> {
                        text = null
                        isEnabled = true
                    }
                    isReflectionEnabled && isCompletionEnabled -> {
                        text = getString(R.string.group_reflection_and_completion_off_button_disabled)
                        isEnabled = true
                    }
                    isReflectionEnabled -> {
                        text = getString(R.string.group_reflection_off_button_disabled)
                        isEnabled = true
                    }
                    isCompletionEnabled -> {
                        text = getString(R.string.group_completion_off_button_disabled)
                        isEnabled = true
                    }
                    else -> {
                        text = getString(R.string.group_off_button)
                        isEnabled = false
                    }
                }

                val groupModel = GroupItemModel()
                groupModel.id(group.id)
                groupModel.group(group)
                groupModel.subtitle(text)
                groupModel.enabled(isEnabled)
                groupModel.checked(isOn)
                groupModel.images(group.getImages(currentUser?.id))
                groupModel.onClick { toggleGroupSelection(group) }
                add(groupModel)
                
                val divider = DividerModel()
                divider.id("group_${group.id}_divider")
                divider.startInset(0)
                divider.endInset(0)
                add(divider)
            }
        }

        rebuildList()
    }

    // MARK: - Actions

    private fun toggleGroupSelection(item: Group) {
        // Removing by id drops the entry even when it is a different Group instance from the
        // row's.
        val current = selectedGroups.find { it.id == item.id }
        if (current != null) {
            selectedGroups.removeAll { it.id == item.id }
        } else {
            selectedGroups.add(item)
        }
        rebuildList()
    }

    private fun clearSelection() {
        // The empty replacement list makes the none row render as checked on the next build.
        selectedGroups = ArrayList()
        rebuildList()
    }

    /**
     * Logs the group count and whether nothing is selected, passes the list to onSelectionChanged,
     * then closes with dismissAllowingStateLoss so the close can still happen after state is
     * saved.
     */
    private val confirm: () -> Unit = debounceAction {
        tracker.get()
            .track("Selected Posting Detail", "count_groups_selected" to selectedGroups.size, "private" to selectedGroups.isEmpty())
        onSelectionChanged(selectedGroups)
        dismissAllowingStateLoss()
    }

    fun rebuildList() {
        // Called once at the end of onViewCreated for the first build and after each selection
        // change; the request is made through runOnView.
        runOnView {
            viewDataBinding.recyclerView.requestModelBuild()
        }
    }
}
