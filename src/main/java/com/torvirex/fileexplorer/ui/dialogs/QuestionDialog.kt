/*
 * Shows a themed question dialog with a title, optional content text, an optional checkbox and two
 * buttons. It can also embed either an encrypt form with save-as, password and confirm fields, or
 * a decrypt form with one password field. The constructor inflates, themes and fills the views,
 * then wires the buttons. Callers then call the setState methods that match the embedded form.
 * Each of these attaches a validator whose results set the right button's enabled state and each
 * field's helper text.
 */
package com.torvirex.fileexplorer.ui.dialogs

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.res.ColorStateList
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.widget.EditText
import androidx.core.view.isVisible
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import com.torvirex.file.explorer.R
import com.torvirex.fileexplorer.base.BaseDialog
import com.torvirex.fileexplorer.databinding.DialogEncryptAuthenticateBinding
import com.torvirex.fileexplorer.databinding.DialogQuestionBinding
import com.torvirex.fileexplorer.databinding.DialogSingleedittextBinding
import com.torvirex.fileexplorer.ui.openKeyboard
import com.torvirex.fileexplorer.ui.provider.UtilitiesProvider
import com.torvirex.fileexplorer.ui.theme.AppTheme
import com.torvirex.fileexplorer.ui.views.WarnableTextInputLayout
import com.torvirex.fileexplorer.ui.views.WarnableTextInputValidator
import com.torvirex.fileexplorer.utils.Utils
import mylibsutil.util.UtilLib

/**
 * Title, content, checkbox and button texts are string resource ids, and resourceEncrypt and
 * resourceDecrypt are layout ids. When both layouts are given, only resourceEncrypt is used.
 */
@Suppress("DEPRECATION")
class QuestionDialog(
    context: Context,
    val activity : Activity,
    private val titleDialog: Int,
    private val contentDialog: Int? = null,
    private val textButtonRight: Int,
    private val textButtonLeft: Int,
    val textCheckbox: Int? = null,
    private val onRightClick: (() -> Unit),
    val resourceEncrypt: Int? = null,
    val resourceDecrypt: Int? = null,
    private val onLeftClick: (() -> Unit),
) : BaseDialog(context) {

    /**
     * Assigned first in initView, which the init block runs, so it is set before any public method
     * can be called.
     */
    private lateinit var binding: DialogQuestionBinding

    /**
     * Initialized only when resourceEncrypt is non-null. Any getter or setState method that reads
     * it otherwise throws UninitializedPropertyAccessException.
     */
    private lateinit var viewEncrypt : DialogEncryptAuthenticateBinding
    /**
     * Initialized only when resourceEncrypt is null and resourceDecrypt is non-null.
     * getDataPasswordDecrypt and setStatePassDecrypt throw in every other case.
     */
    private lateinit var viewDecrypt : DialogSingleedittextBinding

    /** The validator of each encrypt field, so that every edit checks all three. */
    private val encryptValidators = HashMap<EditText, WarnableTextInputValidator.OnTextValidate>()

    /**
     * Kotlin runs property initializers and init blocks in declaration order, so encryptValidators
     * already exists when initView runs.
     */
    init {
        initView()
    }

    /**
     * The content view must be set before initData, because the form layouts are added into
     * lnRootView of this binding.
     */
    private fun initView() {
        binding = DialogQuestionBinding.inflate(LayoutInflater.from(context))
        setContentView(binding.root)
        // Only AppTheme.LIGHT gets grey-900 text and checkbox tint; every other theme value falls
        // through to white.
        if (UtilitiesProvider(context).appTheme == AppTheme.LIGHT) {
            binding.clQuestion.setBackgroundResource(R.drawable.bg_content_tutorial)
            binding.tvContent.setTextColor(Utils.getColor(context,R.color.primary_grey_900))
            binding.tvTitle.setTextColor(Utils.getColor(context,R.color.primary_grey_900))
            binding.checkBox.setTextColor(Utils.getColor(context,R.color.primary_grey_900))
            binding.checkBox.buttonTintList = ColorStateList.valueOf(Utils.getColor(context,R.color.primary_grey_900))
        }
        else{
            binding.clQuestion.setBackgroundResource(R.drawable.bg_content_tutorial_dark)
            binding.tvContent.setTextColor(Utils.getColor(context,R.color.primary_white))
            binding.tvTitle.setTextColor(Utils.getColor(context,R.color.primary_white))
            binding.checkBox.setTextColor(Utils.getColor(context,R.color.primary_white))
            binding.checkBox.buttonTintList = ColorStateList.valueOf(Utils.getColor(context,R.color.primary_white))
        }
        initData()
        onClickView()
    }

    /**
     * Suppresses the lint warning for supportBackgroundTintList, which the themed form fields set
     * below.
     */
    @SuppressLint("RestrictedApi")
    private fun initData() {
        binding.tvTitle.setText(titleDialog)
        binding.tvRight.setText(textButtonRight)
        binding.tvLeft.setText(textButtonLeft)
        // A null content id hides the text view, so the dialog shows only title and buttons.
        contentDialog?.let {
            binding.tvContent.apply {
                this.isVisible = true
                this.setText(it)
            }
        } ?: kotlin.run {
            binding.tvContent.isVisible = false
        }
        // Same rule as the content text: a null id hides the checkbox, and isCheckbox then reads
        // an unchecked, hidden box.
        textCheckbox?.let {
            binding.checkBox.apply {
                this.isVisible = true
                this.setText(it)
            }
        } ?: kotlin.run {
            binding.checkBox.isVisible = false
        }
        // The encrypt branch replaces any children of lnRootView with the inflated form.
        resourceEncrypt?.let {
            binding.lnRootView.apply {
                this.isVisible = true
                this.removeAllViews()
                // Inflated with no parent and attachToParent false, then added by hand. The layout
                // id must belong to DialogEncryptAuthenticateBinding, or the cast throws
                // ClassCastException.
                viewEncrypt = DataBindingUtil.inflate<ViewDataBinding>(layoutInflater, it, null, false) as DialogEncryptAuthenticateBinding
                this.addView(viewEncrypt.root)
                // Confirm stays disabled until the validators attached by the setState methods
                // report every field as valid.
                binding.tvRight.isEnabled = false
                val passwordEncrypt = viewEncrypt.editTextDialogEncryptPassword
                passwordEncrypt.openKeyboard(activity.applicationContext)
                // Themes all three fields and their helper text, using the same light-or-else-dark
                // split as initView.
                if (UtilitiesProvider(this.context).appTheme == AppTheme.LIGHT){
                    val encryptExtension = viewEncrypt.editTextEncryptSaveAs
                    encryptExtension.setTextColor(Utils.getColor(encryptExtension.context,R.color.primary_grey_900))
                    encryptExtension.supportBackgroundTintList = ColorStateList.valueOf(Utils.getColor(encryptExtension.context,R.color.primary_grey_900))

                    val passwordEncryptConfirm = viewEncrypt.editTextDialogEncryptPasswordConfirm
                    passwordEncryptConfirm.setTextColor(Utils.getColor(passwordEncryptConfirm.context,R.color.primary_grey_900))
                    passwordEncryptConfirm.supportBackgroundTintList = ColorStateList.valueOf(Utils.getColor(passwordEncryptConfirm.context,R.color.primary_grey_900))

                    passwordEncrypt.setTextColor(Utils.getColor(passwordEncrypt.context,R.color.primary_grey_900))
                    passwordEncrypt.supportBackgroundTintList = ColorStateList.valueOf(Utils.getColor(passwordEncrypt.context,R.color.primary_grey_900))

                    viewEncrypt.tilEncryptPassword.setHelperTextTextAppearance(R.style.inputTextLayout_light)
                    viewEncrypt.tilEncryptPasswordConfirm.setHelperTextTextAppearance(R.style.inputTextLayout_light)
                    viewEncrypt.tilEncryptSaveAs.setHelperTextTextAppearance(R.style.inputTextLayout_light)
                }
                else{
                    val encryptExtension = viewEncrypt.editTextEncryptSaveAs
                    encryptExtension.setTextColor(Utils.getColor(encryptExtension.context,R.color.primary_white))
                    encryptExtension.supportBackgroundTintList = ColorStateList.valueOf(Utils.getColor(encryptExtension.context,R.color.primary_white))

                    val passwordEncryptConfirm = viewEncrypt.editTextDialogEncryptPasswordConfirm
                    passwordEncryptConfirm.setTextColor(Utils.getColor(passwordEncryptConfirm.context,R.color.primary_white))
                    passwordEncryptConfirm.supportBackgroundTintList = ColorStateList.valueOf(Utils.getColor(passwordEncryptConfirm.context,R.color.primary_white))

                    passwordEncrypt.setTextColor(Utils.getColor(passwordEncrypt.context,R.color.primary_white))
                    passwordEncrypt.supportBackgroundTintList = ColorStateList.valueOf(Utils.getColor(passwordEncrypt.context,R.color.primary_white))

                    viewEncrypt.tilEncryptPassword.setHelperTextTextAppearance(R.style.inputTextLayout_dark)
                    viewEncrypt.tilEncryptPasswordConfirm.setHelperTextTextAppearance(R.style.inputTextLayout_dark)
                    viewEncrypt.tilEncryptSaveAs.setHelperTextTextAppearance(R.style.inputTextLayout_dark)
                }
            }
        }?: kotlin.run{
            // Reached only when resourceEncrypt is null, so the decrypt form can never be shown
            // together with the encrypt form.
            resourceDecrypt?.let {
                binding.lnRootView.apply {
                    this.isVisible = true
                    this.removeAllViews()
                    // The cast requires a layout belonging to DialogSingleedittextBinding.
                    viewDecrypt = DataBindingUtil.inflate<ViewDataBinding>(layoutInflater, it, null, false) as DialogSingleedittextBinding
                    this.addView(viewDecrypt.root)
                    binding.tvRight.isEnabled = false
                    val passwordBox = viewDecrypt.singleedittextInput
                    passwordBox.openKeyboard(activity.applicationContext)
                    if (UtilitiesProvider(this.context).appTheme == AppTheme.LIGHT){
                        passwordBox.setTextColor(Utils.getColor(passwordBox.context,R.color.primary_grey_900))
                        passwordBox.supportBackgroundTintList = ColorStateList.valueOf(Utils.getColor(passwordBox.context,R.color.primary_grey_900))
                        viewDecrypt.singleedittextWarnabletextinputlayout.setHelperTextTextAppearance(R.style.inputTextLayout_light)
                    }
                    else{
                        passwordBox.setTextColor(Utils.getColor(passwordBox.context,R.color.primary_white))
                        passwordBox.supportBackgroundTintList = ColorStateList.valueOf(Utils.getColor(passwordBox.context,R.color.primary_white))
                        viewDecrypt.singleedittextWarnabletextinputlayout.setHelperTextTextAppearance(R.style.inputTextLayout_dark)
                    }
                }
            } ?: kotlin.run {
                // With neither layout, the form container is hidden and confirm keeps its default
                // enabled state.
                binding.lnRootView.isVisible = false
            }
        }
    }

    /**
     * Returns the save-as text with surrounding whitespace removed. For example, " a.enc " gives
     * "a.enc".
     */
    fun getEncryptSaveAsEditText(): String {
        return viewEncrypt.editTextEncryptSaveAs.text.toString().trim()
    }

    fun getPasswordEditText(): String {
        return viewEncrypt.editTextDialogEncryptPassword.text.toString().trim()
    }

    /**
     * Returns false when the checkbox is hidden, unless something checked it elsewhere.
     */
    fun isCheckbox() : Boolean{
        return binding.checkBox.isChecked
    }

    /**
     * Each button runs its callback first and then dismisses the dialog. The callback can
     * therefore read the field getters and isCheckbox while the dialog is still showing.
     */
    private fun onClickView() {
        UtilLib.getInstance().setOnCustomTouchViewScaleNotOther(binding.tvLeft) { v, event ->
            onLeftClick.invoke()
            dismiss()
        }
        UtilLib.getInstance().setOnCustomTouchViewScaleNotOther(binding.tvRight) { v, event ->
            onRightClick.invoke()
            dismiss()
        }
    }

    /**
     * Every caller passes the same field as text and editText. Calling it twice for one field
     * replaces that field's validator in the map but stacks a second watcher.
     */
    private fun onTextChange(
        text: EditText,
        validator: WarnableTextInputValidator.OnTextValidate,
        editText: EditText,
        textInput: WarnableTextInputLayout,
    ){
        encryptValidators[editText] = validator
        text.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            // Enables confirm only when all three encrypt fields are non-empty, counted before
            // trimming, and every field passes its validator.
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                binding.tvRight.isEnabled = viewEncrypt.editTextEncryptSaveAs.text.toString().length > 0
                        && viewEncrypt.editTextDialogEncryptPassword.text.toString().length > 0
                        && viewEncrypt.editTextDialogEncryptPasswordConfirm.text.toString().length > 0
                        && encryptValidators.all { (field, check) -> check.isTextValid(field.text.toString()).state == WarnableTextInputValidator.ReturnState.STATE_NORMAL }
            }

            // Passes validationEnable false, so a valid field only clears its own helper text and
            // leaves enabling to the all-fields check above. An error or warning still disables
            // confirm, and it runs after onTextChanged, so it has the final say.
            override fun afterTextChanged(s: Editable?) {
                doValidate(false,validator,editText,textInput,false)
            }
        })
    }

    /**
     * Reads the same field as getPasswordEditText and trims it the same way.
     */
    fun getDataPasswordEncrypt(): String {
        return viewEncrypt.editTextDialogEncryptPassword.text.toString().trim()
    }

    /**
     * Returns the trimmed decrypt password. For example, " pw " gives "pw".
     */
    fun getDataPasswordDecrypt(): String {
        return viewDecrypt.singleedittextInput.text.toString().trim()
    }

    /**
     * The watcher is attached before setText, so the prefill runs validation at once and updates
     * the helper text and confirm. Validators for fields whose setState method has not run yet are
     * absent from the map, but the length checks still require all three fields to be non-empty.
     */
    fun setStatePassword(validator: WarnableTextInputValidator.OnTextValidate,
                         prefill: String,
                         prefillHint: String) {
        val text = viewEncrypt.editTextDialogEncryptPassword
        val textInput = viewEncrypt.tilEncryptPassword
        onTextChange(
            text,validator,text,textInput
        )
        text.setText(prefill)
        text.setHint(prefillHint)
    }

    fun setStatePasswordConfirm(validator: WarnableTextInputValidator.OnTextValidate,
                         prefill: String,
                         prefillHint: String) {
        val text = viewEncrypt.editTextDialogEncryptPasswordConfirm
        val textInput = viewEncrypt.tilEncryptPasswordConfirm
        onTextChange(
            text,validator,text,textInput
        )
        text.setText(prefill)
        text.setHint(prefillHint)
    }

    fun setStateSaveAs(validator: WarnableTextInputValidator.OnTextValidate,
                       prefill: String,
                       prefillHint: String) {
        val text = viewEncrypt.editTextEncryptSaveAs
        val textInput = viewEncrypt.tilEncryptSaveAs
        onTextChange(
            text,validator,text,textInput,
        )
        text.setText(prefill)
        text.setHint(prefillHint)
    }

    /**
     * Unlike the encrypt fields, this watcher passes validationEnable true, so a normal result
     * from the single field is enough to re-enable confirm.
     */
    fun setStatePassDecrypt(validator: WarnableTextInputValidator.OnTextValidate,
                            prefill: String,
                            prefillHint: String){
        val text = viewDecrypt.singleedittextInput
        text.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }

            override fun afterTextChanged(s: Editable?) {
                doValidate(false,validator,viewDecrypt.singleedittextInput,viewDecrypt.singleedittextWarnabletextinputlayout,true)
            }
        })
        // Setting the prefill after adding the watcher validates it immediately.
        text.setText(prefill)
        text.setHint(prefillHint)
    }

    /**
     * Shows the validator's message on the layout and updates confirm. It returns the state value
     * unchanged.
     */
    private fun doValidate(quiet: Boolean,
                           validator: WarnableTextInputValidator.OnTextValidate,
                           text: EditText,
                           textInput: WarnableTextInputLayout,
                           validationEnable: Boolean
    ): Int {
        val result = validator.isTextValid(text.text.toString())
        // 0: valid, -1: error shown unless quiet, -2: always shown
        when (result.state) {
            WarnableTextInputValidator.ReturnState.STATE_NORMAL -> {
                //ok
                textInput.helperText = ""
                if (validationEnable){
                    binding.tvRight.isEnabled = true
                }
            }
            WarnableTextInputValidator.ReturnState.STATE_ERROR -> {
                if (!quiet) {
                    textInput.helperText = context.getString(result.text)
                }
                // An error disables confirm even in quiet mode, where only the message is held
                // back.
                binding.tvRight.isEnabled = false
            }
            // A warning blocks confirm just like an error, but its message is shown even in quiet
            // mode.
            WarnableTextInputValidator.ReturnState.STATE_WARNING -> {
                textInput.helperText = context.getString(result.text)
                binding.tvRight.isEnabled = false
            }
        }
        return result.state
    }
}
