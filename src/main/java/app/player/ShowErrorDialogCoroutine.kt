/*
 * Builds a tip dialog from string resources, shows it through the presenter's view, and finishes
 * the activity once the user confirms. It does its work synchronously inside invoke and returns
 * Unit instead of suspending, and it ignores the completion argument.
 */
package app.player

import com.selneto.compressmaster.R
import com.selneto.compressmaster.bean.TipDialogBean
import kotlinx.coroutines.CoroutineScope
import tip.TipPresenter
import kotlin.coroutines.Continuation

/**
 * 播放出错时在主线程运行：弹出视频出错提示，确认后关闭播放界面
 */
class ShowErrorDialogCoroutine(
    private val presenter: PlayerPresenter,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
) : (CoroutineScope, Continuation<Unit>) -> Any? {

    override fun invoke(scope: CoroutineScope, continuation: Continuation<Unit>): Any? {
        val activity = presenter.activity
        // With no activity, each text falls back to an empty string, so the bean is still built.
        val bean = TipDialogBean(
            "2",
            activity?.getString(R.string.tip_title) ?: "",
            activity?.getString(R.string.video_error_content) ?: "",
            "",
            activity?.getString(R.string.know_it) ?: ""
        )
        presenter.view?.showTipDialog(bean, object : TipPresenter.Listener {
            override fun onConfirm() {
                // The activity is read again when the user confirms, so nothing is finished if it
                // is gone by then.
                presenter.activity?.finish()
            }

            override fun onLater() {
            }
        })
        return Unit
    }
}
