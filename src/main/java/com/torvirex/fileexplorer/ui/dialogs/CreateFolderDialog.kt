/*
 * Shows a dialog pinned to the bottom of the screen for typing a folder name, with the icon, title
 * and both button labels passed in as resource ids. The constructor inflates and sizes the views,
 * then fills in those resources. The right button runs onRightClick and then dismisses, while the
 * left one only dismisses. setState attaches a validator that runs on every text change and turns
 * the create button on or off, then pre-fills the field, which triggers the first check. Callers
 * read the trimmed name through getData.
 */
package com.torvirex.fileexplorer.ui.dialogs

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.text.Editable
import android.text.TextWatcher
import android.view.Gravity
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import com.torvirex.file.explorer.R
import com.torvirex.fileexplorer.base.BaseDialog
import com.torvirex.fileexplorer.databinding.DialogCreateFolderBinding
import com.torvirex.fileexplorer.ui.views.WarnableTextInputValidator
import mylibsutil.util.UtilLib

class CreateFolderDialog(
    context: Context,
    private var iconDialog: Int,
    private var titleDialog: Int,
    private var textRight: Int,
    private var textLeft: Int,
    private val onRightClick: () -> Unit,
    private val editClick: () -> Unit
) : BaseDialog(context) {

    /**
     * The binding is assigned in initView, which init runs before setUpView; the other order would
     * throw UninitializedPropertyAccessException.
     */
    private lateinit var binding: DialogCreateFolderBinding

    init {
        initView()
        setUpView()
    }

    private fun setUpView() {
        binding.tvTitle.text = context.getText(titleDialog)
        binding.imgIcon.setImageResource(iconDialog)
        binding.tvCreate.setText(textRight)
        binding.tvCancel.setText(textLeft)
    }

    private fun initView() {
        binding = DialogCreateFolderBinding.inflate(LayoutInflater.from(context))
        setContentView(binding.root)

        // The window can be null, so the layout is set only when one exists: full width, height
        // wrapped to the content, gravity at the bottom.
        window?.let {
            it.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            it.setGravity(Gravity.BOTTOM)
        }
        resizeView(binding.imageView2, 1080, 756)
        resizeView(binding.tvCancel, 471, 149)
        resizeView(binding.tvCreate, 471, 149)

        UtilLib.getInstance().setOnCustomTouchViewScaleNotOther(
            binding.tvCancel
        ) { _: View?, _: MotionEvent? -> dismiss() }
        // onRightClick runs before dismiss, so the callback can still read getData while the
        // dialog is showing.
        UtilLib.getInstance().setOnCustomTouchViewScaleNotOther(
            binding.tvCreate
        ) { _: View?, _: MotionEvent? ->
            onRightClick()
            dismiss()
        }
        binding.edtFolder.hint = context.getString(R.string.type_here)
        // editClick fires on every focus change, both when focus is gained and when it is lost.
        binding.edtFolder.setOnFocusChangeListener { view, b -> editClick() }

    }

    fun getData(): String {
        // Example: "  docs " returns "docs", and a field holding only spaces returns an empty
        // string.
        return binding.edtFolder.text.toString().trim()
    }

    fun setData(content: String) {
        binding.edtFolder.setText(content)
    }

    fun setCursor(position: Int) {
        // The selection is applied 50 ms later on the main looper; a position beyond the text
        // length makes setSelection throw IndexOutOfBoundsException.
        Handler(Looper.getMainLooper()).postDelayed({
            binding.edtFolder.setSelection(position)
        }, 50)
    }

    fun setState(validate: WarnableTextInputValidator.OnTextValidate, prefill: String) {
        binding.edtFolder.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) {
                doValidate(false, validate)
            }
        })
        // Pre-filling after the watcher is registered validates the starting text at once, so an
        // invalid prefill disables the create button before any typing.
        setData(prefill)
    }

    // States -1 and -2 block creating the folder, 0 accepts the name.
    private fun doValidate(silent: Boolean, validate: WarnableTextInputValidator.OnTextValidate): Int {
        // The raw text is validated here, while getData returns it trimmed.
        val result: WarnableTextInputValidator.ReturnState = validate.isTextValid(binding.edtFolder.getText().toString())
        when (result.state) {
            WarnableTextInputValidator.ReturnState.STATE_ERROR -> {
                // silent hides only the error text, and the create button is still disabled;
                // setState always passes false.
                if (!silent) {
                    binding.wTI.setHelperText(context.getString(result.text))
                    binding.wTI.setHelperTextTextAppearance(R.style.normal_inputTextLayout)
                }
                binding.tvCreate.setEnabled(false)
            }
            WarnableTextInputValidator.ReturnState.STATE_NORMAL -> {
                // A normal result clears any earlier helper text and enables the create button
                // again.
                binding.wTI.setHelperText("")
                binding.tvCreate.setEnabled(true)
            }
            WarnableTextInputValidator.ReturnState.STATE_WARNING -> {
                binding.wTI.setHelperText(context.getString(result.text))
                binding.wTI.setHelperTextTextAppearance(R.style.normal_inputTextLayout)
                binding.tvCreate.setEnabled(false)
            }
        }
        return result.state
    }

}
