/*
 * Builds the settings screen from eight binding rows, exposed through SettingView, and the
 * presenter serves as the single click listener for all of them. On setup it reads the app's
 * version name from the package manager and stores it on the presenter as "v <name>". It then
 * shows the app name plus that version and asks the presenter to refresh the cache size. The
 * properties do not follow the binding names one to one: titleView is summaryText and
 * cacheSizeView is titleText.
 */
package com.selneto.compressmaster.view.setting

import android.content.pm.PackageManager
import android.widget.LinearLayout
import android.widget.TextView
import com.selneto.compressmaster.R
import com.selneto.compressmaster.base.BaseActivity
import com.selneto.compressmaster.databinding.ActivitySettingBinding
import mvp.Presenter
import app.setting.SettingPresenter
import app.setting.SettingView

class SettingActivity : BaseActivity<ActivitySettingBinding, Presenter>(), SettingView {
    override val cacheItem: LinearLayout
        get() = binding.item1

    override val weChatItem: LinearLayout
        get() = binding.item2

    override val versionItem: LinearLayout
        get() = binding.item3

    override val gradeItem: LinearLayout
        get() = binding.item4

    override val privacyItem: LinearLayout
        get() = binding.item5

    override val shareItem: LinearLayout
        get() = binding.item6

    override val termsItem: LinearLayout
        get() = binding.item7

    override val themeItem: LinearLayout
        get() = binding.item8

    override val cacheSizeView: TextView
        get() = binding.titleText

    override val titleView: TextView
        get() = binding.summaryText

    override fun createPresenter(): Presenter = SettingPresenter()

    override fun initView() {
        (presenter as SettingPresenter?)?.apply {
            view?.setTitle(activity?.getString(R.string.setting))
            var versionName: String? = null
            // The non-null assertion throws if the presenter has no activity.
            val context = activity!!
            val manager = context.packageManager
            try {
                val info = manager.getPackageInfo(context.packageName, 0)
                versionName = info.versionName
            } catch (e: PackageManager.NameNotFoundException) {
                e.printStackTrace()
            }
            // A versionName of "1.2.0" becomes "v 1.2.0".
            mCurrentVersionName = "v ${versionName!!}"
            // The header text is the app name, a space and the version, for example "<app name> v
            // 1.2.0". It is written into summaryText through titleView.
            view?.titleView?.text = StringBuilder().apply {
                append(activity?.getString(R.string.app_name))
                append(" ")
                append(mCurrentVersionName)
            }.toString()

            view?.themeItem?.setOnClickListener(this)
            view?.cacheItem?.setOnClickListener(this)
            view?.weChatItem?.setOnClickListener(this)
            view?.gradeItem?.setOnClickListener(this)
            view?.shareItem?.setOnClickListener(this)
            view?.versionItem?.setOnClickListener(this)
            view?.privacyItem?.setOnClickListener(this)
            view?.termsItem?.setOnClickListener(this)
            // Runs after all eight rows are wired to the presenter.
            updateCacheSize()
        }
    }

}
