package app.hallow.android.models

import adapters.dpToPxForContext
import adapters.focusAndShowKeyboard
import android.content.Context
import android.text.Editable
import android.text.InputType
import android.text.TextWatcher
import android.util.AttributeSet
import android.util.TypedValue.COMPLEX_UNIT_SP
import android.view.Gravity
import android.view.KeyEvent
import android.view.View
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.view.forEach
import app.hallow.android.R

/**
 * Row of six single-digit boxes. The filled listener fires only when every box holds one
 * character.
 */
class OtpEditText @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    /**
     * Set around text changes made by this class, so the watcher skips them instead of re-running
     * on its own edits.
     */
    private var disableTextWatcher = false
    private var backKeySet = false
    private val layoutHeight = 60f.dpToPxForContext(context)
    private val itemMargin = 5f.dpToPxForContext(context)
    private var onFilled: (String) -> Unit = {}

    init {
        orientation = HORIZONTAL
        for (i in 0 until INPUT_COUNT) {
            val editText = makeEditText(i)
            addView(editText)
            if (i == 0) {
                editText.focusAndShowKeyboard()
            }
        }
    }

    private fun getChild(index: Int) : EditText {
        return getChildAt(index) as EditText
    }

    private fun getNextEditText(currentIndex: Int) {
        if (currentIndex < (INPUT_COUNT - 1)) {
            val next = getChild(currentIndex + 1)
            next.requestFocus()
        } else if (getCode().length == INPUT_COUNT) {
            this.onFilled(getCode())
        }
    }

    private fun getPreviousEditText(currentIndex: Int) {
        if (currentIndex > 0) {
            // Clearing the previous box must not reach the watcher, or the empty box would be
            // treated as input.
            disableTextWatcher = true
            val previous = getChild(currentIndex - 1)
            previous.setText("")
            previous.requestFocus()
            disableTextWatcher = false
        }
    }

    private fun handlePaste(content: CharSequence) {
        disableTextWatcher = true
        for (i in 0 until INPUT_COUNT) {
            val editText = getChild(i)
            val character = content.getOrNull(i)
            // A string shorter than six leaves the remaining boxes empty. For example, "123" fills
            // boxes one to three.
            editText.setText(character?.toString())
            if (i == INPUT_COUNT - 1) {
                editText.requestFocus()
            }
        }
        // The watcher is turned back on before the check, and the listener is called here rather
        // than through the watcher.
        disableTextWatcher = false
        if (getCode().length == INPUT_COUNT) {
            this.onFilled(getCode())
        }
    }

    private fun makeEditText(currentIndex: Int) : EditText {
        val editText = EditText(context)
        editText.setTextSize(COMPLEX_UNIT_SP, 26F)
        editText.setTextColor(editText.context.getColor(R.color.primary))
        editText.isCursorVisible = false
        editText.gravity = Gravity.CENTER_VERTICAL or Gravity.CENTER_HORIZONTAL
        editText.maxLines = 1
        editText.inputType = InputType.TYPE_CLASS_NUMBER
        editText.imeOptions = EditorInfo.IME_ACTION_DONE
        editText.setBackgroundResource(R.drawable.otp_outline)
        val editTextParams = LayoutParams(MATCH_PARENT, layoutHeight.toInt())
        editTextParams.weight = 1F
        editTextParams.marginStart = itemMargin.toInt()
        editTextParams.marginEnd = itemMargin.toInt()
        editText.layoutParams = editTextParams
        // The cursor goes after an existing digit, so a newly typed digit lands last and the
        // watcher keeps it.
        editText.setOnClickListener {
            val text = editText.text
            val cursorIndex = if (text.isEmpty()) 0 else 1
            editText.setSelection(cursorIndex)
        }
        editText.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable) {
                if (disableTextWatcher) return
                when (s.length) {
                    // Six characters in one box are taken as a whole pasted code and spread across
                    // all boxes.
                    INPUT_COUNT -> {
                        handlePaste(s)
                    }
                    0 -> {

                    }
                    else -> {
                        // Typing into a filled box gives two characters. For example, "3" then "7"
                        // gives "37", which becomes "7".
                        disableTextWatcher = true
                        val char = s[s.length - 1]
                        s.clear()
                        s.insert(0, char.toString())
                        disableTextWatcher = false
                        // Moves focus on. On the last box, this reports the code once all six are
                        // filled.
                        getNextEditText(currentIndex)
                    }
                }
            }
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {}
        })
        // Returns false so the key still reaches the default handling after this runs.
        editText.setOnKeyListener(fun (_: View, keyCode: Int, event: KeyEvent): Boolean {
            if (event.action != KeyEvent.ACTION_DOWN) return false
            if (keyCode == KeyEvent.KEYCODE_DEL) {
                // Delete in an empty box steps back and clears the previous box. Otherwise it
                // clears this one.
                if (editText.text.isEmpty() && !disableTextWatcher) {
                    getPreviousEditText(currentIndex)
                } else {
                    disableTextWatcher = true
                    editText.setText("")
                    disableTextWatcher = false
                }
                backKeySet = true
            }
            return false
        })
        // Done reports only a complete code, but the action is consumed either way.
        editText.setOnEditorActionListener(fun (v: TextView, actionId: Int, event: KeyEvent?): Boolean {
            if (actionId == EditorInfo.IME_ACTION_DONE) {
                if (getCode().length == INPUT_COUNT) {
                    this.onFilled(getCode())
                }
                return true
            }
            return false
        })
        return editText
    }

    fun clearCode() {
        forEach {
            (it as? EditText)?.setText("")
        }
    }

    fun getCode(): String {
        return (0 until childCount)
            .mapNotNull { getChildAt(it) as? EditText }
            .joinToString("") { it.text }
    }

    /**
     * Goes through the first box's watcher. A six-character code is spread out; other non-empty
     * lengths keep only the last character.
     */
    fun setCode(code: String) {
        val firstEditText = getChild(0)
        firstEditText.setText(code)
    }

    fun setOnFilledListener(onFilled: (String) -> Unit) {
        this.onFilled = onFilled
    }

    companion object {
        private const val INPUT_COUNT = 6
    }
}
