/*
 * Shows a dialog pinned to the bottom of the screen with a title, up to three option texts and a
 * cancel text, all filled from a BottomDialogBean in the fragment arguments. onCreateView first
 * styles the dialog window to full width at the bottom with a bottom animation style, then hands
 * inflation to the base class. initView copies the bean's strings into the views, sends every
 * click to the presenter and passes clickListener on to it, so the caller must set clickListener
 * before the view is initialised.
 */
package com.selneto.compressmaster.view.dialog.bottomDialog

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import android.widget.TextView
import bottomdialog.BottomDialogPresenter
import bottomdialog.BottomDialogView
import com.selneto.compressmaster.R
import com.selneto.compressmaster.base.BaseFragment
import com.selneto.compressmaster.bean.BottomDialogBean
import com.selneto.compressmaster.databinding.FragmentBottomDialogBinding

class BottomDialogFragment : BaseFragment<FragmentBottomDialogBinding, BottomDialogPresenter>(), BottomDialogView {
    /**
     * Must be set by the caller before the dialog is shown; initView dereferences it with !!, so a
     * null here throws.
     */
    var clickListener: BottomDialogPresenter.Listener? = null
    /**
     * Each of these getters reads the binding on every access, so they only work once the base
     * class has created it.
     */
    override val textName: TextView
        get() = binding.textName

    override val textClick1: TextView
        get() = binding.textClick1

    override val textClick2: TextView
        get() = binding.textClick2


    override val textClick3: TextView
        get() = binding.textClick3

    override val textCancel: TextView
        get() = binding.textCancel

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
        // Window features have to be requested before the dialog gets its content view, so this
        // stays ahead of super.onCreateView.
        dialog!!.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog!!.window?.attributes?.windowAnimations = R.style.dialogAnimBottom
        dialog!!.setCanceledOnTouchOutside(false)

        val window: Window = dialog!!.window!!
        // Clearing the decor padding lets the MATCH_PARENT width reach both screen edges.
        window.decorView.setPadding(0, 0, 0, 0)
        val layoutParams: WindowManager.LayoutParams? = window.attributes
        layoutParams?.gravity = Gravity.BOTTOM
        layoutParams?.width = ViewGroup.LayoutParams.MATCH_PARENT
        layoutParams?.height = ViewGroup.LayoutParams.WRAP_CONTENT
        // Assigning the attributes back is what applies the gravity and size changes to the
        // window.
        window.attributes = layoutParams
        return super.onCreateView(inflater, container, savedInstanceState)
    }

    override fun createPresenter(): BottomDialogPresenter {
        return BottomDialogPresenter()
    }

    override fun initView() {
        // The cast to a non-null type throws if the "bottomDialogBean" argument is missing.
        val bean: BottomDialogBean =
            arguments?.getSerializable("bottomDialogBean") as BottomDialogBean
        presenter?.let {
            it.view?.textName?.text = bean.title
            it.view?.textClick1?.text = bean.click1Str
            it.view?.textClick2?.text = bean.click2Str
            it.view?.textClick3?.text = bean.click3Str
            // Type 1 is a two-option sheet: GONE removes the third option from the layout so no
            // empty gap is left.
            if (bean.type == 1) {
                it.view?.textClick3?.visibility = View.GONE
            }
            // The presenter itself handles the clicks of all four texts.
            it.view?.textClick1?.setOnClickListener(it)
            it.view?.textClick2?.setOnClickListener(it)
            it.view?.textClick3?.setOnClickListener(it)
            it.view?.textCancel?.setOnClickListener(it)
        }
        presenter?.listener = clickListener!!
    }
}
