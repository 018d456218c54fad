/*
 * Shows on a button which groups a post will be shared to. Each setter stores its input and
 * immediately recomputes the icon and label from the stored groups and reflection flag, so the two
 * setters can be called in any order.
 */
package app.hallow.android.ui

import extensions.fromResource

import android.content.Context
import android.util.AttributeSet

import app.hallow.android.R
import app.hallow.android.api.requests.PostRequestType
import app.hallow.android.models.Group

import com.google.android.material.button.MaterialButton

class SharingStatusButton @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0)
    : MaterialButton(context, attrs, defStyleAttr) {

    private var groups: List<Group> = emptyList()
    private var isReflection = false

    init {
        if (isInEditMode) {
            updateLabel()
        }
    }

    fun updateLabel() {
        // In reflection mode only groups with the REFLECTION feature count; otherwise every group
        // counts. Example: reflection on, with groups A (feature on) and B (off), gives [A], so
        // the icon is checkbox_glyph and the label names A.
        val filtered = groups.filter { !isReflection || it.featureEnabled(PostRequestType.REFLECTION) }
        setIconResource(if (filtered.isEmpty()) {
            R.drawable.checkbox_empty_glyph
        } else {
            R.drawable.checkbox_glyph
        })
        val label = when {
            filtered.isEmpty() -> {
                context.getString(R.string.sharing_to_private)
            }
            filtered.count() == 1 -> {
                String.fromResource(context, R.string.sharing_to_group, filtered.firstOrNull()?.name)
            }
            else -> {
                String.fromResource(context, R.string.sharing_to_n_groups, filtered.count())
            }
        }
        text = label
    }

    fun setGroups(newGroups: List<Group>?) {
        // A null list is treated as no groups, which gives the private label.
        groups = newGroups ?: emptyList()
        updateLabel()
    }

    fun setIsReflection(newIsReflection: Boolean) {
        isReflection = newIsReflection
        updateLabel()
    }

}
