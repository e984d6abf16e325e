/*
 * Binds an EditTextStateModel onto an EditText and sends the user's edits back to the model
 * through updateText. Most properties are written only when they differ from the view's current
 * value. The text watcher and the input-type subscription from the previous bind are kept in view
 * tags and are detached before new ones are attached, so a reused view reports only to the latest
 * model. The watcher is removed before the text is written and added back as the last step, so the
 * model's own text is not sent back to it.
 */
package app.binding2

import android.content.Context.INPUT_METHOD_SERVICE
import android.text.Editable
import android.text.InputFilter
import android.text.TextWatcher
import android.view.KeyEvent
import android.view.View
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import app.textfield.EditTextStateModel
import app.input.ImeAction
import app.input.InputType
import app.input.TextKeys
import app.layout.ViewTags
import app.operation.MainThreadQueue
import app.tags.InputTypeSubscriptionKey
import app.tags.TextWatcherKey
import com.dralanor.scratch.core.event.Cancellable

/**
 * Only applyInputType is open, so subclasses can change how an InputType is mapped onto the view.
 */
open class TextFieldBinder : EnabledViewBinder<EditText, EditTextStateModel> {
    override fun bind(view: EditText, viewModel: EditTextStateModel) {
        EnabledViewBinder.Defaults.bindEnabledState(this, view, viewModel)
        // Without this step, setText below would trigger onTextChanged, and the model would
        // receive its own value through updateText.
        removeTextWatcher(view)
        // A null textColor, or a null color, leaves the view's current text color in place.
        viewModel.textColor?.color?.let {
            if (view.currentTextColor != it) view.setTextColor(it)
        }
        if (view.hint != viewModel.hint) view.hint = viewModel.hint
        // A null maxLength leaves the existing filters alone. Otherwise the single length filter
        // replaces the whole array, which drops any other filters.
        viewModel.maxLength?.let { maxLength ->
            val filters = arrayOf<InputFilter>(InputFilter.LengthFilter(maxLength))
            if (view.filters != null && !view.filters.contentEquals(filters)) {
                view.filters = filters
            }
        }
        // The previous bind's subscription is cancelled, so only the current model sets the input type.
        (ViewTags.get(view, InputTypeSubscriptionKey) as Cancellable?)?.cancel()
        // The subscription is stored under InputTypeSubscriptionKey so the next bind can cancel
        // it. Values are delivered on the main-thread queue because applyInputType changes the
        // view.
        ViewTags.set(view, viewModel.observe(TextKeys.INPUT_TYPE)
            .observeOn(MainThreadQueue.create())
            .subscribe { _, inputType ->
                applyInputType(view, inputType)
            }, InputTypeSubscriptionKey)
        // An ImeAction that has no entry in imeActionFlags leaves imeOptions unchanged.
        imeActionFlags[viewModel.imeAction]?.let {
            if (view.imeOptions != it) view.imeOptions = it
        }
        // Each bind replaces the listener, so only the current model's focus and blur actions run.
        view.setOnFocusChangeListener { _, hasFocus ->
            if (hasFocus) viewModel.onFocusAction?.perform() else viewModel.onBlurAction?.perform()
        }
        // When no resolver is set, both icons are null, and the call below clears the start and
        // end drawables. The top and bottom drawables are always cleared.
        val startIcon = ImageResolverHolder.resolver?.getDrawable(view.context, viewModel.startIcon)
        val endIcon = ImageResolverHolder.resolver?.getDrawable(view.context, viewModel.endIcon)
        view.setCompoundDrawablesWithIntrinsicBounds(startIcon, null, endIcon, null)
        // onImeAction runs when the action id equals the configured imeOptions or on an Enter
        // key-down event. For example, with imeOptions set to IME_ACTION_DONE, pressing Done runs
        // it.
        view.setOnEditorActionListener { _, action, event ->
            if (action == view.imeOptions ||
                event?.let { (it.action == KeyEvent.ACTION_DOWN && it.keyCode == KeyEvent.KEYCODE_ENTER) } == true
            ) {
                viewModel.onImeAction?.perform()
            }
            // For NEXT the listener returns false, so the system moves focus to the next field.
            // Every other action clears focus, hides the keyboard and returns true to consume the
            // event.
            if (action != EditorInfo.IME_ACTION_NEXT) {
                hideKeyboard(view)
            }
            action != EditorInfo.IME_ACTION_NEXT
        }
        // The text is written only when it differs, so the cursor is not reset when the model
        // holds the text the user just typed. After a write, the cursor moves to the end.
        if (view.text.toString() != viewModel.text) {
            view.setText(viewModel.text)
            view.setSelection(view.text.length)
        }
        addTextWatcher(viewModel, view)
    }

    private fun addTextWatcher(viewModel: EditTextStateModel, view: EditText) {
        val textChangeListener = TextChangeListener(viewModel, view)
        // The watcher is tagged so that removeTextWatcher can find it on the next bind.
        ViewTags.set(view, textChangeListener, TextWatcherKey)
        view.addTextChangedListener(textChangeListener)
    }

    /**
     * An InputType with no entry in inputTypeFlags changes nothing. The typeface is saved and
     * restored around the change because setting inputType can replace it.
     */
    open fun applyInputType(view: EditText, inputType: InputType) {
        inputTypeFlags[inputType]?.let { flag ->
            if (view.inputType != flag) {
                val typeface = view.typeface
                view.inputType = flag
                // Move the cursor to the end. After the InputType change, it is moved at the beginning
                if (view.hasFocus()) {
                    view.setSelection(view.text.length)
                }
                view.typeface = typeface
            }
        }
    }

    private fun hideKeyboard(view: View) {
        // Clearing focus fires the focus listener set in bind, which runs the model's onBlurAction
        // before the keyboard is hidden.
        view.clearFocus()
        val imm = view.context.getSystemService(INPUT_METHOD_SERVICE) as InputMethodManager
        imm.hideSoftInputFromWindow(view.windowToken, 0)
    }

    /**
     * On the first bind nothing is tagged yet, so nothing is removed.
     */
    private fun removeTextWatcher(view: EditText) {
        (ViewTags.get(view, TextWatcherKey) as TextWatcher?)?.let {
            view.removeTextChangedListener(it)
        }
    }

    companion object {
        /**
         * These values are written to imeOptions, and the editor-action listener compares incoming
         * action ids against them.
         */
        private val imeActionFlags = mapOf(
            ImeAction.DEFAULT to EditorInfo.IME_ACTION_UNSPECIFIED,
            ImeAction.GO to EditorInfo.IME_ACTION_GO,
            ImeAction.SEARCH to EditorInfo.IME_ACTION_SEARCH,
            ImeAction.DONE to EditorInfo.IME_ACTION_DONE,
            ImeAction.NEXT to EditorInfo.IME_ACTION_NEXT
        )

        /**
         * EMAIL and EMAIL_USERNAME map to the same flags. DEFAULT, PASSWORD_VISIBLE and USERNAME
         * all map to the plain text class.
         */
        private val inputTypeFlags: Map<InputType, Int> = mapOf(
            InputType.DEFAULT to android.text.InputType.TYPE_CLASS_TEXT,
            InputType.EMAIL to (android.text.InputType.TYPE_CLASS_TEXT or android.text.InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS),
            InputType.EMAIL_USERNAME to (android.text.InputType.TYPE_CLASS_TEXT or android.text.InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS),
            InputType.NUMBER to android.text.InputType.TYPE_CLASS_NUMBER,
            InputType.NUMBER_AND_DECIMALS to (android.text.InputType.TYPE_CLASS_NUMBER or android.text.InputType.TYPE_NUMBER_FLAG_DECIMAL),
            InputType.NUMBER_PASSWORD to (android.text.InputType.TYPE_CLASS_NUMBER or android.text.InputType.TYPE_NUMBER_VARIATION_PASSWORD),
            InputType.PASSWORD to (android.text.InputType.TYPE_CLASS_TEXT or android.text.InputType.TYPE_TEXT_VARIATION_PASSWORD),
            InputType.PASSWORD_VISIBLE to android.text.InputType.TYPE_CLASS_TEXT,
            InputType.PERSON_NAME to (android.text.InputType.TYPE_CLASS_TEXT or android.text.InputType.TYPE_TEXT_VARIATION_PERSON_NAME or android.text.InputType.TYPE_TEXT_FLAG_CAP_WORDS),
            InputType.TEXT_CAP_WORDS to (android.text.InputType.TYPE_CLASS_TEXT or android.text.InputType.TYPE_TEXT_FLAG_CAP_WORDS),
            InputType.TEXT_ALL_CAPS to (android.text.InputType.TYPE_CLASS_TEXT or android.text.InputType.TYPE_TEXT_FLAG_CAP_CHARACTERS),
            InputType.USERNAME to android.text.InputType.TYPE_CLASS_TEXT
        )
    }

    private class TextChangeListener(private val viewModel: EditTextStateModel, private val view: EditText) : TextWatcher {
        override fun afterTextChanged(s: Editable?) {}

        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

        /**
         * Each change sends the view's whole current text to the model, not just the changed
         * range. The other two callbacks do nothing.
         */
        override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
            viewModel.updateText(view.text.toString())
        }
    }
}
