/*
 * Fetches the update config with a blocking call on a new OkHttpClient and passes the outcome to
 * UpdateCallback, reusing OkHttp's callback interface.
 */
package app.core

import com.selneto.compressmaster.MyApplication
import com.selneto.compressmaster.R
import okhttp3.OkHttpClient
import okhttp3.Request
import java.io.IOException

/**
 * 更新信息
 */
class UpdateInfo {

    /**
     * 同步拉取更新配置（R.string.update_config_url），结果交给 UpdateCallback；须在后台线程调用。
     * manual: 调用方（启动后的自动检查）传 false，请求本身不受它影响。
     */
    fun getConfig(manual: Boolean) {
        val context = MyApplication.myApplication
        val request = Request.Builder().url(context.getString(R.string.update_config_url)).build()
        val call = OkHttpClient().newCall(request)
        val callback = UpdateCallback(this)
        // Only an IOException goes to onFailure and ends the call; use closes the response after
        // onResponse, even if it throws.
        val response = try {
            call.execute()
        } catch (e: IOException) {
            callback.onFailure(call, e)
            return
        }
        response.use { callback.onResponse(call, it) }
    }

    companion object {
        /** 更新信息实例 */
        var instance: UpdateInfo? = null
    }
}
