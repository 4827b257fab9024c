/*
 * Lets the user choose what kind of content a file should be opened as, hands the file's uri on to
 * be opened and then closes itself. The text, image, video, audio and other choices each store a
 * mime type and call showDialogIntent, which passes the uri and type to
 * OpenFileDialogFragment.openFileOrShow. The data choice instead builds an intent for
 * DatabaseViewerActivity and stores it in the intent field, and showDialogIntent launches that
 * intent in place of the mime type path. If launching throws, a message is shown and a new dialog
 * for the same uri opens so the user can choose again.
 */
package com.torvirex.fileexplorer.ui.dialogs

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.torvirex.file.explorer.R
import com.torvirex.fileexplorer.base.BaseDialog
import com.torvirex.fileexplorer.databinding.DialogOpenAsBinding
import com.torvirex.fileexplorer.ui.activities.DatabaseViewerActivity
import com.torvirex.fileexplorer.ui.activities.superclasses.PreferenceActivity
import com.torvirex.fileexplorer.ui.icons.MimeTypes
import com.torvirex.fileexplorer.ui.provider.UtilitiesProvider
import com.torvirex.fileexplorer.ui.theme.AppTheme
import com.torvirex.fileexplorer.utils.Utils
import mylibsutil.util.T

class OpenAsDialog(
    context: Context,
    private val activity: PreferenceActivity,
    val uri: Uri,
    private val useNewStack: Boolean
) : BaseDialog(context) {
    private lateinit var binding: DialogOpenAsBinding
    /**
     * Set only by the data choice; once it is non-null, showDialogIntent starts it and ignores
     * mimeType.
     */
    private var intent: Intent? = null
    /**
     * Every choice except data sets this just before calling showDialogIntent, which needs it to
     * be non-null whenever intent is null.
     */
    private var mimeType: String? = null

    init {
        initView()
    }

    private fun initView() {
        binding = DialogOpenAsBinding.inflate(LayoutInflater.from(context))
        setContentView(binding.root)

        // window can be null; when it is present, the dialog spans the full width, takes the
        // height of its content and sits at the bottom of the screen.
        val window = window
        if (window != null) {
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            window.setGravity(Gravity.BOTTOM)
        }

        // Any theme other than LIGHT gets the dark background and a white title.
        if (UtilitiesProvider(context).getAppTheme() === AppTheme.LIGHT) {
            binding.llAppOptions.setBackgroundResource(R.drawable.bg_dialog_light)
            binding.tvTitle.setTextColor(Utils.getColor(context, R.color.primary_grey_900))
        } else {
            binding.llAppOptions.setBackgroundResource(R.drawable.bg_dialog_dark)
            binding.tvTitle.setTextColor(Utils.getColor(context, R.color.primary_white))
        }

        onClickView()
    }

    private fun onClickView() {
        binding.openText.setOnClickListener(View.OnClickListener {
            mimeType = "text/*"
            showDialogIntent()
            dismiss()
        })

        binding.openImage.setOnClickListener(View.OnClickListener {
            mimeType = "image/*"
            showDialogIntent()
            dismiss()
        })

        binding.openVideo.setOnClickListener(View.OnClickListener {
            mimeType = "video/*"
            showDialogIntent()
            dismiss()
        })

        binding.openSound.setOnClickListener(View.OnClickListener {
            mimeType = "audio/*"
            showDialogIntent()
            dismiss()
        })

        binding.openData.setOnClickListener(View.OnClickListener {
            // Names the app's own database viewer directly, and passes the file as a path extra
            // rather than as the intent's data.
            val intent = Intent(activity, DatabaseViewerActivity::class.java)
            intent.setAction(Intent.ACTION_VIEW)
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
            intent.addFlags(Intent.FLAG_ACTIVITY_RETAIN_IN_RECENTS)

            // The file's own path: what follows "/storage_root" in a file provider uri
            intent.putExtra("path", if(uri.path == null) null else uri.path!!.substringAfter("/storage_root"))
            this.intent = intent

            showDialogIntent()
            dismiss()
        })

        binding.openOthers.setOnClickListener(View.OnClickListener {
            mimeType = MimeTypes.getMimeType(uri.path, false)
            if (mimeType == null) {
                mimeType = "*/*"
            }
            showDialogIntent()
            dismiss()
        })
    }

    private fun showDialogIntent() {
        try {
            val intent = this.intent
            if (intent != null) {
                activity.startActivity(intent)
            } else {
                OpenFileDialogFragment.openFileOrShow(
                    uri,
                    mimeType!!,
                    useNewStack,
                    activity,
                    true
                )
            }
        } catch (e: Exception) {
            // Any exception from starting the activity or from the open helper ends up here. The
            // new dialog starts with a null intent, so a retry begins the choice again from
            // scratch.
            T.show(R.string.no_app_found)
            OpenAsDialog(context, activity, uri, useNewStack).show()
        }
    }
}
