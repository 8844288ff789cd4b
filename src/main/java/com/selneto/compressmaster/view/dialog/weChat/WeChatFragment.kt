/*
 * Sets up the hosting dialog's window before the base fragment builds its view. The dialog gets a
 * transparent background, no title, a custom animation, centered full width with wrapped height,
 * and cannot be cancelled. In initView the presenter created here becomes the click listener of
 * the confirm text.
 */
package com.selneto.compressmaster.view.dialog.weChat

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.TextView

import com.selneto.compressmaster.R
import com.selneto.compressmaster.base.BaseFragment
import com.selneto.compressmaster.databinding.FragmentWeChatBinding

import mvp.Presenter

import wechat.WeChatPresenter
import wechat.WeChatView

class WeChatFragment : BaseFragment<FragmentWeChatBinding, Presenter>(), WeChatView {

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {

        // The fragment must be shown as a dialog, because dialog is null otherwise and this line
        // throws.
        val dialog = dialog!!
        dialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        // Window features must be requested before content is added, so this has to run before
        // super.onCreateView inflates the layout.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        //设置弹框动画
        dialog.window?.attributes?.windowAnimations = R.style.Anim_Share
        //设置弹框之外屏幕不可点击
        dialog.setCanceledOnTouchOutside(false)
        //是否可取消
        isCancelable = false
        val window = dialog.window
        //Window decorView padding 优化显示逻辑
        window!!.decorView.setPadding(0, 0, 0, 0)
        //宽度占满 高度wrap
        val params = window.attributes
        params?.gravity = Gravity.CENTER
        params?.width = ViewGroup.LayoutParams.MATCH_PARENT
        params?.height = ViewGroup.LayoutParams.WRAP_CONTENT
        // Assigning the attributes back is what applies the changed gravity and size to the
        // window.
        window.attributes = params


        return super.onCreateView(inflater, container, savedInstanceState)
    }

    override fun getSureText(): TextView {
        return binding.textSure
    }

    override fun lazyLoad() {

    }

    override fun createPresenter(): Presenter {
        return WeChatPresenter()
    }

    override fun initView() {
        (presenter as WeChatPresenter?)?.let {
            // This goes through presenter.view, so the presenter must already have this fragment
            // attached when initView runs.
            it.view?.getSureText()?.setOnClickListener(it)
        }
    }
}
