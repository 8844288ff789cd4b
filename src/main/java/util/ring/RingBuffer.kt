/*
 * Stores a list in a circular array. get reads relative to head. add appends after the last
 * element and doubles the array when it is full. removeFirst and removeLast shrink the list from
 * either end. The array always has at least one slot.
 */
package util.ring

/**
 * 环形缓冲区：元素从 head 起连续存放，越过数组末尾时回到 0；容量不够时加倍。
 */
internal class RingBuffer<E>(capacity: Int = 10) : CircularBufferList<E>() {
    var elements: Array<Any?> = arrayOfNulls(maxOf(capacity, 1))

    /** 第一个元素所在的数组下标 */
    var head = 0

    /** 元素个数 */
    var count = 0

    val lastIndex: Int
        get() = count - 1

    /** 把 head 起算的下标（小于两倍容量）换成数组下标 */
    fun physicalIndex(index: Int): Int =
        if (index >= elements.size) index - elements.size else index

    fun incrementIndex(index: Int): Int =
        if (index == elements.size - 1) 0 else index + 1

    override fun get(index: Int): E {
        if (index !in 0..<count) {
            throw IndexOutOfBoundsException("index: $index, size: $count")
        }
        @Suppress("UNCHECKED_CAST")
        return elements[physicalIndex(head + index)] as E
    }

    override fun add(element: E): Boolean {
        // When full, copies elements in logical order into a twice-size array and resets head to
        // 0, unwinding any wrap. With size 4 and head 3, the old slots 3, 0, 1, 2 become 0..3.
        if (count == elements.size) {
            val grown = arrayOfNulls<Any?>(elements.size * 2)
            for (i in 0..<count) grown[i] = elements[physicalIndex(head + i)]
            elements = grown
            head = 0
        }
        // head + count stays below twice the size, so one subtraction in physicalIndex is enough.
        // Size 4, head 3 and count 2 give slot 1.
        elements[physicalIndex(head + count)] = element
        count += 1
        return true
    }

    fun removeFirst(): E {
        if (count == 0) throw NoSuchElementException("RingBuffer is empty.")
        @Suppress("UNCHECKED_CAST")
        val element = elements[head] as E
        // Clearing the slot keeps no reference to the removed element.
        elements[head] = null
        head = incrementIndex(head)
        count -= 1
        return element
    }

    fun removeLast(): E {
        if (count == 0) throw NoSuchElementException("RingBuffer is empty.")
        // head stays put; only count shrinks, which moves the logical end back by one.
        val last = physicalIndex(head + lastIndex)
        @Suppress("UNCHECKED_CAST")
        val element = elements[last] as E
        elements[last] = null
        count -= 1
        return element
    }
}
