/*
 * Writes log lines through android.util.Log only when enabled is true, prefixing each message with
 * the caller's method, file name and line. info and debug record their caller in shared fields
 * before building the message. logWithTag reuses whatever caller was recorded last, so it needs an
 * earlier info or debug call, or the lateinit className throws.
 */
package app.core

import android.util.Log

/**
 * 日志输出器
 */
class Logger {

    companion object Tracer {
        /**
         * 是否开启日志的开关
         */
        var enabled: Boolean = false

        /**
         * 日志信息方法
         */
        internal fun info(msg: String) {
            if (!enabled)
                return
            // Index 0 of this trace is info itself, so index 1 is the method that called it.
            Throwable().stackTrace.captureCaller()
            Log.i(className, buildMessage(msg))
        }

        /**
         * 日志调试方法
         */
        fun debug(msg: String) {
            if (!enabled)
                return
            Throwable().stackTrace.captureCaller()
            // debug logs at error level.
            Log.e(className, buildMessage(msg))
        }

        /**
         * 把调用者所在的文件名、调用者自己的方法名、调用者自己方法所在行数信息取出来放到全局变量中
         */
        private fun Array<StackTraceElement>.captureCaller() {
            className = this[1].fileName
            methodName = this[1].methodName
            lineNumber = this[1].lineNumber
        }

        private fun buildMessage(msg: String): String {
            // For example, this produces "=====save(Foo.kt:42=====)msg".
            return StringBuffer().append("=====").append(methodName).append("(").append(className).append(":")
                .append(lineNumber).append("=====)").append(msg).toString()
        }

        fun logWithTag(tag: String, msg: String) {
            if (!enabled)
                return
            Log.e(tag, buildMessage(msg))
        }

        /**
         * 全局变量 - 调用者类名
         */
        lateinit var className: String

        /**
         * 全局变量 - 调用者方法名
         */
        private lateinit var methodName: String

        /**
         * 全局变量 - 调用者所在行数
         */
        private var lineNumber: Int = 0
    }
}
