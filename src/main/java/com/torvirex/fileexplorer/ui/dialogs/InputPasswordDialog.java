/*
 * Shows a modal prompt for a password and hands the entered text to an OnInputPassword callback.
 * The dialog does not check the password and does not dismiss itself on OK. The caller decides
 * whether the password is right and calls incorrectPassword to show the error state. Typing again
 * clears that error through the isCorrectPass flag and the text watcher. Cancel dismisses the
 * dialog first and then notifies the callback.
 */
package com.torvirex.fileexplorer.ui.dialogs;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.transition.TransitionManager;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import com.torvirex.file.explorer.R;
import com.torvirex.fileexplorer.utils.Utils;

import mylibsutil.myinterface.OnCustomClickListener;
import mylibsutil.util.ExtraUtils;
import mylibsutil.util.UtilLib;

public class InputPasswordDialog extends Dialog implements OnCustomClickListener {
    private Context context;
    private TextView txtWrongPass;
    private EditText edtPass;
    /**
     * Stays true while no error is shown, so the text watcher resets the error state only once
     * after each failure.
     */
    private boolean isCorrectPass = true;
    private LinearLayout layoutRoot;
    private OnInputPassword onClickFunc;

    public InputPasswordDialog(@NonNull Context context, OnInputPassword onClickFunc) {
        super(context);
        this.context = context;
        this.onClickFunc = onClickFunc;
        setCanceledOnTouchOutside(false);
        // requestFeature must run before setContentView, otherwise the platform throws.
        getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        // Makes the window transparent so that only the layout's own background is visible.
        getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        setContentView(R.layout.dialog_input_password);

        TextView btnOk = findViewById(R.id.btn_dialog_ok);
        txtWrongPass = findViewById(R.id.txtWrongPass);
        TextView btnCancel = findViewById(R.id.btn_dialog_cancel);
        ImageView imgLock = findViewById(R.id.imgLock);
        edtPass = findViewById(R.id.edtPass);
        layoutRoot = findViewById(R.id.layoutRoot);

        // Set size
        resizeView(layoutRoot);
        Utils.resizeView(imgLock,80);

        edtPass.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The length check matters because incorrectPassword sets the flag to false and
                // then calls setText(""). That fires this method with an empty string, and without
                // the check the error would be cleared at once. The first character typed
                // afterwards restores the default look.
                if(!isCorrectPass && s.length() > 0){
                    isCorrectPass = true;
                    defaultPassword();
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        UtilLib.getInstance().setOnCustomTouchViewAlphaNotOther(btnOk,this);
        UtilLib.getInstance().setOnCustomTouchViewAlphaNotOther(btnCancel,this);
        UtilLib.getInstance().setOnCustomTouchViewAlphaNotOther(imgLock,this);
    }

    private void dismissDialog() {
        // Assumes the context is an Activity, and dismisses only while that activity is not
        // finishing.
        if (context != null && !((Activity) context).isFinishing()) {
            this.dismiss();
        }
    }

    /**
     * Takes a color resource id, not a color value, and resolves it through ContextCompat into a
     * tint list.
     */
    public void setColorBackground(int colorResId) {
        layoutRoot.setBackgroundTintList(ContextCompat.getColorStateList(context, colorResId));
    }

    @Override
    public void OnCustomClick(View v, MotionEvent event) {
        int id = v.getId();
        if (id == R.id.btn_dialog_ok){
            if (onClickFunc != null) {
                // Empty input never reaches the callback. It shows the error state instead.
                if (!edtPass.getText().toString().isEmpty()) {
                    onClickFunc.onInputPassword(edtPass.getText().toString());
                } else {
                    incorrectPassword();
                }
            }
        } else if (id == R.id.btn_dialog_cancel) {
            // The dialog is dismissed before onCancel runs, so the callback sees it already
            // closed.
            dismissDialog();
            // Touches on imgLock match neither branch, so this handler does nothing for them.
            if (onClickFunc != null)
                onClickFunc.onCancel();
        }
    }

    public interface OnInputPassword {
        void onInputPassword(String pass);

        void onCancel();
    }

    /**
     * Called by the watcher after an error, and it can also be called by the caller to restore the
     * normal input background.
     */
    public void defaultPassword() {
        isCorrectPass = true;
        txtWrongPass.setVisibility(View.GONE);
        ExtraUtils.setBackgroundDrawable(edtPass, ExtraUtils.getDrawable(context, R.drawable.custom_background_input_password));
    }

    public void incorrectPassword() {
        // Must be called before the visibility and background changes so that those changes are
        // animated within layoutRoot.
        TransitionManager.beginDelayedTransition(layoutRoot);
        isCorrectPass = false;
        edtPass.setText("");
        txtWrongPass.setVisibility(View.VISIBLE);
        ExtraUtils.setBackgroundDrawable(edtPass, ExtraUtils.getDrawable(context, R.drawable.custom_bg_wrong_pass));
    }

    /**
     * Sets the view to 85% of the display width, for example 918 px on a 1080 px display, with
     * height wrapping its content. It edits the existing layout params in place and is called from
     * the constructor before the dialog is shown.
     */
    private void resizeView(View view) {
        ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
        layoutParams.width = (int) (ExtraUtils.getDisplayInfo().widthPixels * 0.85);
        layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
    }
}
