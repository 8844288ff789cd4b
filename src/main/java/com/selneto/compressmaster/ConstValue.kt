/*
 * Reads the app's channel setting from the manifest meta-data and pairs it with a fixed default.
 */
package com.selneto.compressmaster

import android.content.pm.PackageManager
import app.core.StringPair

/**
 * 常量配置
 */
object ConstValue {

    /**
     * 友盟配置
     */
    object UMeng {
        /**
         * 渠道：first 为清单 meta-data "UMENG_CHANNEL"（没有时为空），second 为默认渠道
         */
        fun getConfig(): StringPair {
            val app = MyApplication.myApplication
            // metaData is null when the application declares no meta-data, which is why the safe
            // call follows.
            val metaData = app.packageManager.getApplicationInfo(app.packageName, PackageManager.GET_META_DATA).metaData
            return StringPair(metaData?.getString("UMENG_CHANNEL") ?: "", "official")
        }
    }
}
