/*
 * Shows a centered, non-cancelable tip dialog whose title, content and button labels come from a
 * TipDialogBean stored in the arguments under "tipDialogBean". onCreateView styles the dialog
 * window before the base class builds the view. initView then fills that view through the
 * TipPresenter made by createPresenter, which reaches the views through the TipView properties
 * backed by the binding. Type "0" replaces the content with agreement text holding two clickable
 * links, while types "1" and "2" only set its alignment. Both buttons send their clicks to the
 * presenter, and a listener set on this fragment beforehand is handed to the presenter last.
 */
package com.selneto.compressmaster.view.dialog.tip

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.text.SpannableString
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import android.widget.TextView
import androidx.appcompat.widget.AppCompatButton
import androidx.fragment.app.FragmentActivity
import com.klinker.android.link_builder.Link
import com.klinker.android.link_builder.LinkBuilder
import com.selneto.compressmaster.R
import com.selneto.compressmaster.base.BaseFragment
import com.selneto.compressmaster.bean.TipDialogBean
import com.selneto.compressmaster.databinding.FragmentTipBinding
import mvp.Presenter
import tip.LinkClickListener
import tip.TipPresenter
import tip.TipView

/**
 * A generic tip dialog Fragment.
 */
class TipFragment : BaseFragment<FragmentTipBinding, Presenter>(), TipView {

    /**
     * Must be assigned before initView runs, because it is copied to the presenter only there and
     * later assignments never reach it.
     */
    var listener: TipPresenter.Listener? = null

    /**
     * These getters expose the binding's views so the presenter can use them through TipView.
     */
    override val viewLine: View
        get() = binding.viewLine

    override val textContent: TextView
        get() = binding.textContent

    override val button2: AppCompatButton
        get() = binding.button2

    override val textTitle: TextView
        get() = binding.textTitle

    override val button1: AppCompatButton
        get() = binding.button1

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // A transparent window background lets only the layout's own drawing show around the
        // content.
        dialog!!.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        dialog!!.requestWindowFeature(Window.FEATURE_NO_TITLE)
        // Dialog animation
        dialog!!.window?.attributes?.windowAnimations = R.style.DialogAnimation
        // Together with isCancelable, this leaves neither outside touches nor the back key able to
        // dismiss the dialog, so only the buttons can close it.
        dialog!!.setCanceledOnTouchOutside(false)
        isCancelable = false

        // Configure the window parameters
        dialog!!.window!!.apply {
            decorView.setPadding(0, 0, 0, 0)

            // The window fills the screen width, and its height is half the screen height, so a
            // 1920 px tall display gives 960. The cast throws if the context is not a
            // FragmentActivity.
            attributes = attributes?.apply {
                gravity = Gravity.CENTER
                width = WindowManager.LayoutParams.MATCH_PARENT
                height = ((this@TipFragment.context as FragmentActivity).resources.displayMetrics.heightPixels * 0.5).toInt()
            }
        }
        return super.onCreateView(inflater, container, savedInstanceState)
    }

    override fun createPresenter(): Presenter {
        return TipPresenter()
    }

    override fun initView() {
        // Set the data
        val data = arguments?.getSerializable("tipDialogBean") as TipDialogBean
        (presenter as TipPresenter?)?.apply tip@{
            mTipDialogBean = data

            view?.textContent?.text = data.content
            view?.textTitle?.text = data.title
            // An empty left label hides button1 and the divider and records isLeftButtonHidden. A
            // null label takes the else branch and fails on !!.
            if (data.leftBtnStr.equals("")) {
                view?.button1?.apply {
                    visibility = View.GONE
                }
                view?.viewLine?.visibility = View.GONE
                isLeftButtonHidden = true
            } else {
                val leftBtnStr = data.leftBtnStr!!
                view?.button1?.apply {
                    text = leftBtnStr
                }
            }
            // A right label is required, because a null value throws here.
            val rightBtnStr = data.rightBtnStr!!
            view?.button2?.apply {
                text = rightBtnStr
            }

            // Decide the content type and alignment
            when (mTipDialogBean.type) {
                "0" -> {
                    // Set up the user agreement text
                    mAgreementText = (SpannableString(
                            context()?.getString(R.string.hwpermission_is_agreement_tip)!!
                                    .format(context()?.getString(R.string.app_name), context()?.getString(R.string.app_name))
                    ))

                    view?.textContent?.apply {
                        text = mAgreementText
                    }

                    val links = arrayOf(
                            context()?.getString(R.string.hwpermission_user_agreement_one)!!,
                            context()?.getString(R.string.hwpermission_privacy_agreement)!!
                    ).map {
                        // Each of the two agreement phrases becomes a Link that is matched inside
                        // the content text, and clicks on it go to a LinkClickListener built with
                        // the presenter.
                        Link(it).apply {
                            textColor = Color.parseColor("#007AFF") // text color
                            textColorOfHighlightedLink = Color.parseColor("#007AFF")
                            highlightAlpha = 0.4f
                            underlined = false
                            bold = false
                            clickListener = LinkClickListener(this@tip)
                        }
                    }
                    // This must come after the agreement text is set, because the builder styles
                    // the text the view already holds.
                    LinkBuilder.on(view?.textContent!!).addLinks(links).build()
                }
                "1" -> {
                    view?.textContent?.apply {
                        gravity = Gravity.LEFT
                    }
                }
                "2" -> {
                    view?.textContent?.apply {
                        gravity = Gravity.CENTER
                    }
                }
            }

            // The presenter is the click listener for both buttons, so it decides what each one
            // does.
            view?.button1?.setOnClickListener(this)
            view?.button2?.setOnClickListener(this)
        }
        listener?.let {
            (presenter as TipPresenter?)?.apply {
                this.listener = it
            }
        }
    }

    /**
     * Intentionally empty, because all setup happens in initView.
     */
    override fun lazyLoad() {

    }
}
