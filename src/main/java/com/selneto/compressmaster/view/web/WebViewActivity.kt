/*
 * Loads the page from the "web_url" extra into the screen's web view under the "title" extra. The
 * presenter adds no behaviour, and a missing URL extra throws.
 */
package com.selneto.compressmaster.view.web

import com.selneto.compressmaster.base.BaseActivity
import com.selneto.compressmaster.databinding.ActivityWebViewBinding
import mvp.BasePresenter
import mvp.BaseView
import mvp.Presenter

/**
 * 网页界面 - 标题取 "title"，地址取 "web_url"；返回键关闭
 */
class WebViewActivity : BaseActivity<ActivityWebViewBinding, Presenter>() {

    override fun createPresenter(): Presenter = object : BasePresenter<BaseView>() {}

    override fun initView() {
        setTitle(intent.getStringExtra("title"))
        binding.myWebView.loadUrl(intent.getStringExtra("web_url")!!)
    }
}
