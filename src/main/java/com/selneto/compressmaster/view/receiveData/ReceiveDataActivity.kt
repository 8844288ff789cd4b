/*
 * Hands incoming shared data to the presenter at two points: once when the activity is first set
 * up, and again whenever a running instance is handed a new intent.
 */
package com.selneto.compressmaster.view.receiveData

import android.content.Intent
import android.view.View
import com.selneto.compressmaster.base.BaseActivity
import com.selneto.compressmaster.databinding.ActivityReceiveDataBinding
import app.core.Logger
import mvp.Presenter
import receivedata.ReceiveDataPresenter

class ReceiveDataActivity : BaseActivity<ActivityReceiveDataBinding, Presenter>() {
    override fun createPresenter(): Presenter = ReceiveDataPresenter()

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        Logger.debug("onNewIntent")
        // The stored intent is replaced first, so getIntent afterwards returns this new intent
        // instead of the one that launched the activity.
        setIntent(intent)
        (presenter as ReceiveDataPresenter?)?.handleReceivedData()
    }

    override fun initView() {
        baseBinding.immerseGroup.visibility = View.GONE
        Logger.debug("initView")
        (presenter as ReceiveDataPresenter?)?.apply {
            handleReceivedData()
        }
    }

}
