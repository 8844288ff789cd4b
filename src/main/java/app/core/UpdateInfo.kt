package app.core

/**
 * 更新信息
 */
class UpdateInfo {

    /**
     * Holds one shared instance; it stays null until something assigns it.
     */
    companion object {
        /** 更新信息实例 */
        var instance: UpdateInfo? = null
    }
}
