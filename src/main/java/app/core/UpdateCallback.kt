/*
 * Handles the update-config HTTP response: on status 200 it parses the body into ConfigResponse.
 * It then stores a check timestamp, version name, version code, force flag and Chinese description
 * through PrefDelegate local properties. Every other status, and every failure, only logs.
 */
package app.core

import com.google.gson.Gson
import com.selneto.compressmaster.bean.ConfigResponse
import okhttp3.Call
import okhttp3.Callback
import okhttp3.Response
import java.io.EOFException
import java.io.IOException
import java.util.Date

/**
 * 更新检查回调 - 处理网络响应及写入持久化更新信息
 */
internal class UpdateCallback(val config: UpdateInfo) : Callback {

    override fun onFailure(call: Call, e: IOException) {
        Logger.Tracer.debug("onFailure")
    }

    /**
     * 解析服务端返回的 JSON 并将更新信息写入持久化字段
     */
    @Throws(EOFException::class)
    override fun onResponse(call: Call, response: Response) {
        Logger.Tracer.debug("onResponse")
        // Only 200 is handled; other success codes store nothing.
        if (response.code == 200) {
            val gson = Gson()
            val configResponse: ConfigResponse = gson.fromJson(
                response.body?.string(),
                ConfigResponse::class.java
            )
            // 上次检查更新的 Unix 时间戳
            var time by PrefDelegate(0L, "invalidTime")
            // The time is stored in seconds; for example, 5999 ms stores 5.
            time = Date().time / 1000
            // 更新版本号(语义化版本)
            var updateVersion by PrefDelegate("", "updateVersion")
            // A missing update block or field keeps that field's old stored value.
            updateVersion = configResponse.update?.version ?: updateVersion
            // 更新版本号(整型代码)
            var updateCode by PrefDelegate(0, "updateCode")
            // Each right side reads the stored value through the delegate before the write, so a
            // null field rewrites the same value.
            updateCode = configResponse.update?.code ?: updateCode
            // 是否强制升级
            var isForceUpgrade by PrefDelegate(false, "isForceUpgrade")
            isForceUpgrade = configResponse.update?.isForceUpgrade ?: isForceUpgrade
            // 更新说明(中文版)
            var updateDesc by PrefDelegate("", "updateDescCn")
            updateDesc = configResponse.update?.desc?.cn ?: updateDesc
        }
    }
}
