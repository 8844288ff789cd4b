package coroutines

import kotlinx.coroutines.Dispatchers
import scheduling.WorkerScheduler

/**
 * 协程调度器登记处
 */
object DispatcherRegistry {
    /** 后台调度器：kotlinx-coroutines 的 Dispatchers.Default */
    @JvmField
    val defaultScheduler = WorkerScheduler(Dispatchers.Default)
}
