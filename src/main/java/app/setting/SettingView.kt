/*
 * Declares the views the settings presenter reads: a title, the cache-size label that
 * updateCacheSize fills, and the rows that onItemClick compares with the clicked view.
 */
package app.setting

import android.widget.LinearLayout
import android.widget.TextView
import mvp.BaseView

interface SettingView : BaseView {

    val titleView: TextView?

    val themeItem: LinearLayout?

    val cacheSizeView: TextView?

    val cacheItem: LinearLayout?

    val weChatItem: LinearLayout?

    val gradeItem: LinearLayout?

    val shareItem: LinearLayout?

    val versionItem: LinearLayout?

    val privacyItem: LinearLayout?

    val termsItem: LinearLayout?
}
