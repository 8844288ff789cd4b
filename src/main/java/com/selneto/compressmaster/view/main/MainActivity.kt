/*
 * Main screen whose MainPresenter handles clicks on the three panels, the settings text and the
 * toolbar's right image, and also receives scroll changes. The getters below map binding views to
 * the roles MainView expects. initView wires those listeners, registers launchers with the
 * activity, builds the privacy dialog data and loads share data. It then starts an update-config
 * sync on the main dispatcher if the condition allows it, and checks the signature. A later intent
 * is stored first and then re-read through initShareData.
 */
package com.selneto.compressmaster.view.main

import android.content.Intent
import android.view.View
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.appcompat.widget.Toolbar

import com.selneto.compressmaster.R
import com.selneto.compressmaster.base.BaseActivity
import com.selneto.compressmaster.bean.TipDialogBean
import com.selneto.compressmaster.databinding.ActivityMainBinding

import app.core.AppHolder
import app.core.DeviceAbi
import app.core.Logger

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

import app.main.MainPresenter
import app.main.MainView

import mvp.Presenter

class MainActivity : BaseActivity<ActivityMainBinding, Presenter>(), MainView {

    override fun createPresenter(): Presenter {
        return MainPresenter()
    }

    override fun onDestroy() {

        super.onDestroy()
    }

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        // Replaces the stored intent, so later getIntent calls return this new one rather than the
        // one the activity was started with.
        setIntent(intent)
        (presenter as MainPresenter?)?.initShareData()


    }

    override fun initView() {
        (presenter as MainPresenter?)?.let { presenter ->
            Logger.Tracer.debug("cPUAbi:${DeviceAbi.cpuAbi}")
            // Alpha 0 hides the title while keeping its space in the layout; the scroll listener
            // registered below is the presenter.
            presenter.view?.getTextTitle()?.alpha = 0f
            presenter.view?.setTitle(presenter.getActivity()?.getString(R.string.lib_images_media_picker_ffmpeg_compress_title))
            presenter.view?.hideToolbar()
            presenter.view?.setRightImage(R.drawable.ic_eventbus, presenter)
            presenter.view?.getRelativeImg()?.setOnClickListener(presenter)
            presenter.view?.getRelativeVideo()?.setOnClickListener(presenter)
            presenter.view?.getRelativeFile()?.setOnClickListener(presenter)
            presenter.view?.getTextSetting()?.setOnClickListener(presenter)
            // View.setOnScrollChangeListener needs API 23 or higher, and the layout must contain a
            // view with the scrollView id.
            binding.root.findViewById<View>(R.id.scrollView).setOnScrollChangeListener(presenter)
            presenter.registerLaunchers(this)

            // Each !! throws if the presenter has no activity. The strings are resolved at this
            // moment, so they follow the current locale.
            presenter.privacyBean = TipDialogBean(
                "0",
                presenter.getActivity()?.getString(R.string.privacy_policy_round_child_two)!!,
                presenter.getActivity()?.getString(R.string.privacy_policy_round_title_two)!!,
                presenter.getActivity()?.getString(R.string.cancel)!!,
                presenter.getActivity()?.getString(R.string.privacy_policy_round_accomplish)!!
            )
            // Share data is loaded before the sync check, both on first creation and again from
            // onNewIntent.
            presenter.initShareData()
            if (presenter.isPrivacyPolicyAgreed() && !presenter.updatePostponed) {
                // The config sync runs only after the privacy policy is agreed and while
                // updatePostponed is still false.
                CoroutineScope(Dispatchers.Main).launch { presenter.syncUpdateConfig() }
            }
            // Throws if the presenter has no activity at this point.
            AppHolder.IntegrityCheck.verifySignature(presenter.getActivity()!!)
        }
    }

    override fun getToolbar(): Toolbar {
        return binding.toolbar
    }

    /**
     * Roles cross the binding names: the title role is subtitleText, and the setting role below is
     * titleText.
     */
    override fun getTextTitle(): TextView {
        return binding.subtitleText
    }

    /**
     * Panel roles do not follow layout order: image is the second panel, video the third and file
     * the first.
     */
    override fun getRelativeImg(): RelativeLayout {
        return binding.secondPanel
    }

    override fun getRelativeVideo(): RelativeLayout {
        return binding.thirdPanel
    }

    override fun getRelativeFile(): RelativeLayout {
        return binding.firstPanel
    }

    override fun getTextSetting(): TextView {
        return binding.titleText
    }
}
