/*
 * Caches Build.CPU_ABI, read once on first access to the object.
 */
package app.core

import android.os.Build

/**
 * 设备ABI访问器 - 缓存设备首选ABI类型
 */
object DeviceAbi {

    val cpuAbi: String = Build.CPU_ABI
}
