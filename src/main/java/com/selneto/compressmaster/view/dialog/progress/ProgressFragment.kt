/*
 * Shows a centred progress dialog with a message and either a CircleProgressView or a looping
 * loading image, chosen by a ProgressBean in the fragment arguments. onCreateView styles the
 * window before the base class inflates the layout: transparent background, no title, full width
 * and 80 percent of the screen height. Unlike the bottom dialog it sets no animation style.
 * Outside taps and the back key are both blocked. initView sets the message and, for type 1, swaps
 * the circle for the animated image. The view properties expose these widgets to the presenter.
 */
package com.selneto.compressmaster.view.dialog.progress

import android.content.DialogInterface
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import android.view.animation.AnimationUtils
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import com.selneto.compressmaster.R
import com.selneto.compressmaster.base.BaseFragment
import com.selneto.compressmaster.bean.ProgressBean
import com.selneto.compressmaster.databinding.FragmentProgressBinding
import com.selneto.compressmaster.widget.CircleProgressView
import progress.ProgressPresenter
import progress.ProgressView

class ProgressFragment : BaseFragment<FragmentProgressBinding, ProgressPresenter>(), ProgressView {
    override val animationView: ImageView
        get() = binding.animation
    override val textMessage: TextView
        get() = binding.textMessage
    override val circleProgress: CircleProgressView
        get() = binding.circleProgress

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
        // Neither outside taps nor, through BackKeyListener, the back key can close this dialog,
        // so whoever shows it must also dismiss it.
        dialog!!.setCanceledOnTouchOutside(false)
        dialog!!.setOnKeyListener(BackKeyListener())

        val window: Window = dialog!!.window!!
        window.decorView.setPadding(0, 0, 0, 0)
        val layoutParams: WindowManager.LayoutParams? = window.attributes
        layoutParams?.gravity = Gravity.CENTER
        layoutParams?.width = ViewGroup.LayoutParams.MATCH_PARENT
        val activity = context as FragmentActivity
        val height = activity.resources.displayMetrics.heightPixels
        // For example, a screen 2000 px tall gives a 1600 px dialog.
        layoutParams?.height = (height * 0.8).toInt()
        window.attributes = layoutParams
        return super.onCreateView(inflater, container, savedInstanceState)
    }

    override fun createPresenter(): ProgressPresenter {
        return ProgressPresenter()
    }

    override fun initView() {
        // A missing "progressBean" argument makes this non-null cast throw.
        val bean = arguments?.getSerializable("progressBean") as ProgressBean
        presenter?.let {
            it.view?.textMessage?.text = bean.message
            // Type 1 is an indeterminate wait. INVISIBLE hides the circle but keeps its space so
            // the layout does not shift, and the image is shown and animated in its place. Any
            // other type leaves both views as the layout sets them.
            if (bean.type == 1) {
                it.view?.circleProgress?.visibility = View.INVISIBLE
                it.view?.animationView?.visibility = View.VISIBLE
                val loadingAnimation = AnimationUtils.loadAnimation(
                    it.context,
                    R.anim.loading_progress_animation
                )
                it.view?.animationView?.startAnimation(loadingAnimation)
            }
        }
    }

    // Consumes the back key so the dialog is not dismissed by it
    class BackKeyListener : DialogInterface.OnKeyListener {
        /**
         * Swallows the back key's down and up events alike by returning true; other keys return
         * false and keep their default handling.
         */
        override fun onKey(dialog: DialogInterface?, keyCode: Int, event: KeyEvent?): Boolean {
            return keyCode == KeyEvent.KEYCODE_BACK
        }
    }

}
