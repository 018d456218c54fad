/*
 * Lets the user choose between a member role and a leader role in a dialog that spans the screen
 * width. onCreate reads the starting role from the arguments. The two rows built in onViewCreated
 * mark the role that isLeader holds. Tapping a row goes through leaderChangeListener, which
 * reports the choice and dismisses only when the role actually changes.
 */
package app.hallow.android.ui

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import app.hallow.android.R
import app.hallow.android.databinding.DialogMemberRoleBinding
import app.hallow.android.scenes.BaseDialogFragment
import listitems.RoleRowModel
import app.hallow.android.extensions.lazyViewLifecycle

class MemberRoleAlertDialog : BaseDialogFragment(R.layout.dialog_member_role) {
    companion object {
        fun newInstance(isLeader: Boolean): MemberRoleAlertDialog {
            return MemberRoleAlertDialog().apply {
                arguments = Bundle().apply {
                    putBoolean("ARG_IS_LEADER", isLeader)
                }
            }
        }
    }

    private val binding by lazyViewLifecycle { DialogMemberRoleBinding.bind(it) }
    private var isLeader = false
    var onRoleSelected: (Boolean) -> Unit = {}

    private val leaderChangeListener = { newLeader: Boolean ->
        if (newLeader != isLeader) {
            isLeader = newLeader
            onRoleSelected(isLeader)
            dismissAllowingStateLoss()
        }
        binding.recyclerView.requestModelBuild()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Defaults to member when no arguments are set.
        isLeader = arguments?.getBoolean("ARG_IS_LEADER") ?: false
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?
    ) {
        super.onViewCreated(view, savedInstanceState)

        // Widens the window to full width and keeps its height fitted to the content.
        dialog?.window?.setLayout(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )

        binding.recyclerView.withModels {
            add(
                RoleRowModel()
                    .id("member_role")
                    .title(context?.getString(R.string.join_member_role_title_member))
                    .selected(!isLeader)
                    .onClick { _ -> leaderChangeListener(false) }
            )
            add(
                RoleRowModel()
                    .id("admin_role")
                    .title(context?.getString(R.string.join_member_role_title_leader))
                    .selected(isLeader)
                    .onClick { _ -> leaderChangeListener(true) }
            )
        }
    }
}
