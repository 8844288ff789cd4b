/*
 * Supplies the List operations removeAt and size for a ring buffer, so a subclass gets a mutable
 * list view over its circular array. Both members cast this to RingBuffer and work directly on its
 * count, head and elements fields. They also use its index helpers.
 */
package util.ring

import java.util.AbstractList
import kotlin.jvm.internal.markers.KMutableList

internal abstract class CircularBufferList<E> : AbstractList<E>(), KMutableList {
    final override fun removeAt(index: Int): E {
        // Any subclass must also be a RingBuffer; otherwise this cast throws ClassCastException.
        val ringBuffer = this as RingBuffer<E>

        val count = ringBuffer.count
        // On an empty buffer every index is rejected.
        if (index !in 0..<count) {
            throw IndexOutOfBoundsException("index: $index, size: $count")
        }

        // lastIndex is checked first, so with one element index 0 goes to removeLast.
        when (index) {
            ringBuffer.lastIndex -> return ringBuffer.removeLast()
            0 -> return ringBuffer.removeFirst()
        }

        // index is counted from head. The sum is mapped back into the array.
        val internalIndex = ringBuffer.physicalIndex(ringBuffer.head + index)

        @Suppress("UNCHECKED_CAST")
        val element = ringBuffer.elements[internalIndex] as E

        // Close the gap by shifting whichever half is shorter
        if (index < count shr 1) {
            // Front half not wrapped: slots head..internalIndex-1 move right by one. Example:
            // capacity 8, head 5, count 6, index 2 gives physical 7; slots 5..6 move to 6..7, slot
            // 5 is cleared and head becomes 6.
            if (internalIndex >= ringBuffer.head) {
                ringBuffer.elements.copyInto(
                    ringBuffer.elements,
                    ringBuffer.head + 1,
                    ringBuffer.head,
                    internalIndex
                )
            } else {
                // Front half wraps around the end of the array
                ringBuffer.elements.copyInto(
                    ringBuffer.elements, 1, 0, internalIndex
                )
                // The element at the array's last slot moves to slot 0 to carry the shift across
                // the wrap.
                ringBuffer.elements[0] = ringBuffer.elements[ringBuffer.elements.size - 1]
                ringBuffer.elements.copyInto(
                    ringBuffer.elements,
                    ringBuffer.head + 1,
                    ringBuffer.head,
                    ringBuffer.elements.size - 1
                )
            }
            ringBuffer.elements[ringBuffer.head] = null
            ringBuffer.head = ringBuffer.incrementIndex(ringBuffer.head)
        } else {
            // Physical slot of the current last element.
            val lastElement = ringBuffer.physicalIndex(ringBuffer.head + ringBuffer.lastIndex)
            // Back half not wrapped: slots after internalIndex up to lastElement move left by one,
            // and head stays unchanged.
            if (internalIndex <= lastElement) {
                ringBuffer.elements.copyInto(
                    ringBuffer.elements,
                    internalIndex,
                    internalIndex + 1,
                    lastElement + 1
                )
            } else {
                // Back half wraps around the end of the array
                ringBuffer.elements.copyInto(
                    ringBuffer.elements,
                    internalIndex,
                    internalIndex + 1,
                    ringBuffer.elements.size
                )
                // Example: capacity 8, head 5, count 5, index 2 gives physical 7 and lastElement
                // 1. Slot 0 moves to 7, then slot 1 moves to 0, and slot 1 is cleared.
                ringBuffer.elements[ringBuffer.elements.size - 1] = ringBuffer.elements[0]
                ringBuffer.elements.copyInto(ringBuffer.elements, 0, 1, lastElement + 1)
            }
            // Clearing the vacated slot drops the buffer's reference to the moved element.
            ringBuffer.elements[lastElement] = null
        }

        // Reached only for middle removals, since both ends returned early.
        ringBuffer.count -= 1
        return element
    }

    final override val size: Int
        get() = (this as RingBuffer<E>).count
}
