/*
 * Fetches the update configuration off the main thread and shows an update prompt when the
 * published build code is above the installed one. UpdateInfo is a shared instance that is created
 * lazily. After fetching, the code reads the version, description, force flag and build code from
 * PrefDelegate preferences. UpdateDialogCallback handles both the privacy dialog (type "0") and
 * the update dialog (type "1"). Accepting privacy re-runs checkUpdate unless updatePostponed is
 * set. Choosing "later" on the update dialog sets that flag.
 */
package app.main

import android.content.pm.PackageManager
import app.core.PrefDelegate
import app.core.UpdateInfo
import tip.TipPresenter
import common.ArrayOps
import com.umeng.analytics.MobclickAgent
import com.selneto.compressmaster.MyApplication
import com.selneto.compressmaster.R
import com.selneto.compressmaster.bean.TipDialogBean
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * 检查更新 - 拉取更新配置，发布的版本比已安装的新时弹出更新框
 */
internal suspend fun checkUpdate(owner: MainPresenter) {
    withContext(Dispatchers.IO) {
        // Locking on the companion makes concurrent callers share one UpdateInfo instead of each
        // creating its own.
        synchronized(UpdateInfo.Companion) {
            var instance: UpdateInfo? = UpdateInfo.instance
            if (instance == null) {
                instance = UpdateInfo()
                UpdateInfo.instance = instance
            }
            instance
        }?.getConfig(false)
        delay(500L)
    }
    val updateVersion: String by PrefDelegate("", "updateVersion")
    val isForceUpgrade: Boolean by PrefDelegate(false, "isForceUpgrade")
    val updateDesc: String by PrefDelegate("", "updateDescCn")
    val updateCode: Int by PrefDelegate(0, "updateCode")

    // Type "1" sends this dialog's buttons to the update branches of UpdateDialogCallback. A
    // forced upgrade passes an empty string as the cancel text.
    val tipDialogBean = TipDialogBean(
        "1",
        owner.activity?.getString(R.string.upgrading_software)!!,
        "${owner.activity?.getString(R.string.upgrading_software_new_version)}$updateVersion\n\n${owner.activity?.getString(R.string.upgrading_software_updated_content)}\n$updateDesc",
        if (isForceUpgrade)
            ""
        else
            owner.activity?.getString(R.string.upgrading_software_cancel)!!,
        owner.activity?.getString(R.string.upgrading_software_confirm)!!
    )

    // If the package lookup fails, this stays 0, so any positive updateCode shows the dialog. For
    // example, installed 12 and updateCode 13 shows it, while updateCode 12 does not.
    var versionCode = 0

    try {
        val packageInfo = owner.activity!!.packageManager.getPackageInfo(
            owner.activity!!.packageName,
            0
        )
        versionCode = packageInfo.versionCode
    } catch (e: PackageManager.NameNotFoundException) {
        e.printStackTrace()
    }
    // Offer the update only when the published build is newer than the installed one
    if (versionCode < updateCode)
        owner.view?.showTipDialog(
            tipDialogBean,
            UpdateDialogCallback(tipDialogBean, owner))
}

internal class UpdateDialogCallback(
    private val bean: TipDialogBean,
    private val owner: MainPresenter,
) : TipPresenter.Listener {

    override fun onConfirm() {
        // "0" means the privacy consent dialog was accepted, and "1" means the user chose to
        // update now.
        when(bean.type) {
            "0" -> {
                owner.privacyPolicyState = true
                MyApplication.myApplication.initUmeng()
                if (!owner.updatePostponed) {
                    // Skipped once updatePostponed is set, which happens when the update dialog's
                    // later button is pressed.
                    CoroutineScope(Dispatchers.Main).launch { checkUpdate(owner) }
                }
            }
            "1" -> {
                // If no process name is available, an empty string is passed in its place.
                ArrayOps.instance?.doUpgrade(
                        owner.activity!!,
                        ArrayOps.instance?.getProcessName(
                                owner.activity!!
                        ) ?: "")
                MobclickAgent.onEvent(owner.activity, "Update_App_Click", "immediate_updating")
            }
        }
    }

    override fun onLater() {
        when(bean.type) {
            "0" -> owner.view?.showToast(owner.activity?.getString(R.string.read_and_agree_privacy))
            "1" -> {
                // Setting this flag stops a later privacy confirmation from scheduling another
                // update check.
                owner.updatePostponed = true
                MobclickAgent.onEvent(owner.activity, "Update_App_Click", "not_updated_temporarily")
            }
        }
    }
}
