package app.core

/**
 * 对象注册器 - 全局对象引用列表
 */
object ObjectRegistry {

    /** 注册的对象引用列表 */
    var items = ArrayList<Any>()
}
