/*
 * Copies the incoming share intent's action, type, extras and clip data into an intent for the
 * main screen, then finishes this screen. Without an attached view nothing happens.
 */
package receivedata

import android.content.Intent
import com.selneto.compressmaster.view.main.MainActivity
import mvp.BasePresenter
import mvp.BaseView

/**
 * 接收分享 - 把分享来的数据原样交给主界面处理（initShareData），然后关闭自己
 */
class ReceiveDataPresenter : BasePresenter<BaseView>() {

    fun handleReceivedData() {
        val activity = activity ?: return
        val received = activity.intent
        val intent = Intent(activity, MainActivity::class.java)
        intent.action = received.action
        intent.type = received.type
        received.extras?.let { intent.putExtras(it) }
        // 转交读取分享文件的授权
        intent.clipData = received.clipData
        // CLEAR_TOP with SINGLE_TOP reuses an existing main screen instead of stacking a second
        // one.
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION or Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP)
        activity.startActivity(intent)
        activity.finish()
    }
}
