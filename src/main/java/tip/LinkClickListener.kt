/*
 * Opens the web screen for a tapped link in the agreement text. The privacy phrase gets the
 * privacy statement title and page. Any other text gets the terms-of-use title and page. Nothing
 * opens while the presenter has no context.
 */
package tip

import android.content.Intent
import com.klinker.android.link_builder.Link
import com.selneto.compressmaster.R
import com.selneto.compressmaster.view.web.WebViewActivity

/**
 * 协议文字中的链接：隐私政策打开隐私页面，其余（用户协议）打开用户条款页面
 */
class LinkClickListener(private val presenter: TipPresenter) : Link.OnClickListener {
    override fun onClick(clickedText: String) {
        val activity = presenter.context() ?: return
        val intent = Intent(activity, WebViewActivity::class.java)
        // The comparison is against the localized phrase, so link text that differs from this
        // string opens the terms page.
        if (clickedText == activity.getString(R.string.hwpermission_privacy_agreement)) {
            intent.putExtra("title", activity.getString(R.string.privacy_statement))
            intent.putExtra("web_url", "http://privacy.appstudio.example/compress/compress_android_privacy.html")
        } else {
            intent.putExtra("title", activity.getString(R.string.terms_of_use))
            intent.putExtra("web_url", "http://privacy.appstudio.example/compress/compress_android_user_terms.html")
        }
        activity.startActivity(intent)
    }
}
