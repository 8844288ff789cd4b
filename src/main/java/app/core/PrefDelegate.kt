/*
 * Property delegate that reads and writes one SharedPreferences key. It picks the typed getter
 * from the runtime type of defaultValue and the typed putter from the runtime type of the value
 * being written. The preferences file opens lazily on first access, so fileName must be set before
 * then to take effect. Only Long, String, Int, Boolean and Float are supported; any other type
 * throws IllegalArgumentException.
 */
package app.core

import android.content.Context
import android.content.SharedPreferences
import com.selneto.compressmaster.MyApplication
import kotlin.reflect.KProperty

/**
 * SharedPreferences 属性委托
 */
class PrefDelegate<T>(val defaultValue: T, val key: String) {

    /**
     * SharedPreferences配置文件名
     */
    var fileName = "unisapps_sp"

    /**
     * 懒加载
     */
    private val prefs by lazy {
        // MyApplication.myApplication must already be set on first access.
        MyApplication.myApplication.applicationContext.getSharedPreferences(fileName, Context.MODE_PRIVATE)
    }

    /**
     * 持久化读取
     */
    operator fun getValue(thisRef: Any?, property: KProperty<*>): T {
        Logger.Tracer.info("调用${this} 的getValue()")
        with(prefs) {
            // res takes defaultValue's type, so the cast to T matches it; a null from getString
            // becomes the text "null" through toString().
            @Suppress("UNCHECKED_CAST")
            val res: Any = when (defaultValue) {
                is Long -> getLong(key, defaultValue)
                is String -> getString(key, defaultValue).toString()
                is Int -> getInt(key, defaultValue)
                is Boolean -> getBoolean(key, defaultValue)
                is Float -> getFloat(key, defaultValue)
                else -> throw IllegalArgumentException("This type of data cannot be saved!")
            }
            return res as T
        }
    }

    /**
     * 持久化写入
     */
    operator fun setValue(thisRef: Any?, property: KProperty<*>, value: T) {
        Logger.Tracer.info("调用${this} 的setValue() value参数值为：${value}")
        prefs.edit {
            // A null value matches no branch and throws, so a nullable T cannot be stored as null.
            when (value) {
                is Long -> putLong(key, value)
                is String -> putString(key, value)
                is Int -> putInt(key, value)
                is Boolean -> putBoolean(key, value)
                is Float -> putFloat(key, value)
                else -> throw IllegalArgumentException("This type of data cannot be saved!")
            }
        }
    }

    /**
     * 扩展Sharedpreferences方法，该方法含有一个lambda表达式
     */
    private inline fun SharedPreferences.edit(block: SharedPreferences.Editor.() -> Unit) {
        // apply() updates the in-memory preferences at once and writes to disk asynchronously.
        val editor = edit()
        editor.block()
        editor.apply()
    }
}
