package scheduling

import kotlinx.coroutines.CoroutineDispatcher

/**
 * 后台工作调度器，持有 kotlinx-coroutines 的调度器（Dispatchers.Default）
 */
class WorkerScheduler(@JvmField val dispatcher: CoroutineDispatcher)
