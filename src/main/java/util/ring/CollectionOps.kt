package util.ring

/**
 * 集合工具
 */
object CollectionOps {
    /**
     * 把 src 的元素依次加入 dest，返回 dest
     */
    @JvmStatic
    fun <T, C : MutableCollection<in T>> toCollection(src: Iterable<T>, dest: C): C {
        for (item in src) dest.add(item)
        return dest
    }
}
