/*
 * Shows a centred dialog, 80 percent of the screen height, with a close icon and a download button
 * whose clicks go to the presenter. onCreateView configures the dialog window with a transparent
 * background, no title, an animation style, and no dismissal by outside touch or back key, before
 * the base class inflates the layout. initView wires the clicks and, when the package
 * com.example.fileunzip is found on the device, relabels the button with the open_now string.
 */
package com.selneto.compressmaster.view.dialog.fileCompress

import android.content.DialogInterface
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.text.TextUtils
import android.view.Gravity
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import android.widget.ImageView
import androidx.appcompat.widget.AppCompatButton
import androidx.fragment.app.FragmentActivity
import com.selneto.compressmaster.R
import com.selneto.compressmaster.base.BaseFragment
import com.selneto.compressmaster.databinding.FragmentFileCompressBinding
import filecompress.FileCompressPresenter
import filecompress.FileCompressView

class FileCompressFragment : BaseFragment<FragmentFileCompressBinding, FileCompressPresenter>(), FileCompressView {
    override val imgCancel: ImageView
        get() = binding.imgCancel

    override val btnDownload: AppCompatButton
        get() = binding.btnDownload

    override fun lazyLoad() {

    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        dialog!!.window?.setBackgroundDrawable(
            ColorDrawable(
                Color.TRANSPARENT
            )
        )
        dialog!!.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog!!.window?.attributes?.windowAnimations = R.style.dialogAnim
        dialog!!.setCanceledOnTouchOutside(false)
        // Together with setCanceledOnTouchOutside(false), this leaves the dialog closable only
        // through its own controls.
        dialog!!.setOnKeyListener(BackKeyListener())

        val window: Window = dialog!!.window!!
        window.decorView.setPadding(0, 0, 0, 0)
        val layoutParams: WindowManager.LayoutParams? = window.attributes
        layoutParams?.gravity = Gravity.CENTER
        layoutParams?.width = ViewGroup.LayoutParams.MATCH_PARENT
        // The cast throws if the fragment's context is not a FragmentActivity.
        val activity = context as FragmentActivity
        val height = activity.resources.displayMetrics.heightPixels
        // For example, a 2340 px tall screen gives a 1872 px dialog; toInt drops any fraction.
        layoutParams?.height = (height * 0.8).toInt()
        window.attributes = layoutParams
        return super.onCreateView(inflater, container, savedInstanceState)
    }

    override fun createPresenter(): FileCompressPresenter {
        return FileCompressPresenter()
    }

    override fun initView() {
        presenter?.let {
            it.view?.imgCancel?.setOnClickListener(it)
            it.view?.btnDownload?.setOnClickListener(it)
            // Check whether the unzip app is installed
            val context = it.context!!
            var isInstalled = false
            if (!TextUtils.isEmpty("com.example.fileunzip")) {
                try {
                    // getPackageInfo throws NameNotFoundException when the package is absent; the
                    // empty catch then leaves isInstalled false.
                    context.packageManager.getPackageInfo("com.example.fileunzip", 0)
                    isInstalled = true
                } catch (e: Exception) {
                }
            }
            // When the package is not found, the button keeps the label given in the layout.
            if (isInstalled) {
                it.view?.btnDownload?.text = it.context?.getString(R.string.open_now)
            }
        }
    }

    // Consumes the back key so the dialog is not dismissed by it
    class BackKeyListener : DialogInterface.OnKeyListener {
        /**
         * Returns true for both the down and the up event of the back key, so neither reaches the
         * dialog; every other key returns false and is handled normally.
         */
        override fun onKey(dialog: DialogInterface?, keyCode: Int, event: KeyEvent?): Boolean {
            return keyCode == KeyEvent.KEYCODE_BACK
        }

    }
}
