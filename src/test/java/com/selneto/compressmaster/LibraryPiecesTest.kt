/*
 * Exercises library pieces under Robolectric, each test standing alone. Glide bitmap and drawable
 * resources are turned into JPEG bytes and checked by decoding them back with BitmapFactory. The
 * transcoder registry is asked which classes lead to a target, and the ring buffer's removeAt is
 * checked at every wrap position. Ordered set plus is checked to keep insertion order without
 * changing its input, and LazyValue for retry after a failing initialiser and for its state after
 * Java serialisation. The only shared state is the pool and the size helper.
 */
package com.selneto.compressmaster

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Color
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import app.util.LazyValue
import com.bumptech.glide.load.Options
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPoolAdapter
import com.bumptech.glide.load.resource.SimpleResource
import com.bumptech.glide.load.resource.bitmap.BitmapResource
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Assert.fail
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import transcode.BitmapDrawableTranscoder
import transcode.BitmapToBytesTranscoder
import transcode.DrawableBytesTranscoder
import transcode.GifDrawableBytesTranscoder
import transcode.TranscoderRegistry
import util.ring.RingBuffer
import util.ring.SetOperationsKt
import java.io.ByteArrayInputStream
import java.io.ByteArrayOutputStream
import java.io.ObjectInputStream
import java.io.ObjectOutputStream

/** Library pieces: transcoders, their registry, the ring buffer, set operations, LazyValue. */
@RunWith(RobolectricTestRunner::class)
class LibraryPiecesTest {

    /**
     * Glide's BitmapPoolAdapter keeps nothing: a bitmap put back into it is recycled, which the
     * recycled check in the first test observes.
     */
    private val pool = BitmapPoolAdapter()

    /**
     * Decodes the bytes in full and returns width to height, so sizes compare as a Pair such as 48
     * to 30; bytes that are not an image make decodeByteArray return null and the width read
     * throws.
     */
    private fun decodedSize(bytes: ByteArray) =
        BitmapFactory.decodeByteArray(bytes, 0, bytes.size).let { it.width to it.height }

    @Test
    fun bitmapBecomesJpegBytesOfTheSameSize() {
        // 48x30 is not square, so swapped width and height in the output would fail the size
        // check.
        val bitmap = Bitmap.createBitmap(48, 30, Bitmap.Config.ARGB_8888)
        // transcode returns a resource or null; the !! fails the test when nothing comes back.
        val bytes = BitmapToBytesTranscoder().transcode(BitmapResource.obtain(bitmap, pool)!!, Options())!!.get()
        // 0xFF 0xD8 is the JPEG start-of-image marker, so these two bytes show the output is JPEG
        // and not PNG or raw pixels.
        assertEquals(0xFF.toByte(), bytes[0])
        assertEquals(0xD8.toByte(), bytes[1])
        assertEquals(48 to 30, decodedSize(bytes))
        // the input resource is recycled
        assertTrue(bitmap.isRecycled)
    }

    @Test
    fun drawableTranscoderDispatchesOnType() {
        // The transcoder receives the pool and two delegates; the test checks results, not which
        // delegate ran.
        val transcoder = DrawableBytesTranscoder(pool, BitmapToBytesTranscoder(), GifDrawableBytesTranscoder())
        val drawable = BitmapDrawable(
            RuntimeEnvironment.getApplication().resources,
            Bitmap.createBitmap(20, 36, Bitmap.Config.ARGB_8888)
        )
        val bytes = transcoder.transcode(SimpleResource<Drawable>(drawable), Options())!!.get()
        // A BitmapDrawable comes back as image bytes of its own 20x36 size.
        assertEquals(20 to 36, decodedSize(bytes))
        // A ColorDrawable has no bitmap behind it, and the transcoder answers null rather than
        // throwing.
        assertNull(transcoder.transcode(SimpleResource<Drawable>(ColorDrawable(Color.RED)), Options()))
    }

    @Test
    fun registryFindsTranscodeClasses() {
        val registry = TranscoderRegistry()
        val toDrawable = BitmapDrawableTranscoder(RuntimeEnvironment.getApplication().resources)
        registry.entries.add(TranscoderRegistry.Entry(Bitmap::class.java, ByteArray::class.java, BitmapToBytesTranscoder()))
        registry.entries.add(TranscoderRegistry.Entry(Bitmap::class.java, BitmapDrawable::class.java, toDrawable))
        // The same Bitmap-to-BitmapDrawable entry is added twice, so the second query shows the
        // duplicate yields one result.
        registry.entries.add(TranscoderRegistry.Entry(Bitmap::class.java, BitmapDrawable::class.java, toDrawable))
        // direct: the decoded class already is a Drawable
        assertEquals(listOf(Drawable::class.java), registry.findTranscodeClasses(BitmapDrawable::class.java, Drawable::class.java))
        // through an entry, listed once
        assertEquals(listOf(BitmapDrawable::class.java), registry.findTranscodeClasses(Bitmap::class.java, Drawable::class.java))
        // String is not a Drawable and has no entry, so the result is an empty list, not null.
        assertEquals(emptyList<Any>(), registry.findTranscodeClasses(String::class.java, Drawable::class.java))
    }

    @Test
    fun ringBufferRemoveAtAcrossTheWrap() {
        // seven elements in eight slots, starting at every slot, each index removed in turn:
        // covers the head, the tail and both halves on either side of the wrap
        for (head in 0 until 8) for (index in 0 until 7) {
            // Capacity 8 with seven elements fills all slots but one.
            val ring = RingBuffer<Int>(8)
            // Adding and removing one element head times moves the start to slot head; with head 5
            // the values 10 to 16 sit in slots 5, 6, 7, 0, 1, 2, 3 and wrap after the third.
            repeat(head) { ring.add(-1); ring.removeFirst() }
            val expected = (10 until 17).toMutableList()
            expected.forEach { ring.add(it) }
            // MutableList.removeAt gives both the expected removed value and the expected
            // remaining order, so the return value and the contents are each compared.
            assertEquals(expected.removeAt(index), ring.removeAt(index))
            assertEquals("head $head index $index", expected, ring.toList())
            // the freed slot is cleared and the buffer keeps working
            assertEquals(6, ring.elements.count { it != null })
            // 99 must come last, so the tail was moved back correctly by the removal.
            ring.add(99)
            assertEquals(expected + 99, ring.toList())
        }
        try {
            // An empty buffer from the default constructor must throw IndexOutOfBoundsException
            // for index 0; any other outcome reaches fail(), whose AssertionError is not caught.
            RingBuffer<Int>().removeAt(0)
            fail()
        } catch (e: IndexOutOfBoundsException) {
        }
    }

    @Test
    fun setPlusKeepsOrder() {
        // linkedSetOf keeps insertion order, and c, a, b is an order a sorted result would not
        // keep.
        val set = linkedSetOf("c", "a", "b")
        assertEquals(listOf("c", "a", "b", "d"), SetOperationsKt.plus(set, "d").toList())
        // an existing element keeps its place
        assertEquals(listOf("c", "a", "b"), SetOperationsKt.plus(set, "a").toList())
        // plusAll skips a, which is already present, and appends only e.
        assertEquals(listOf("c", "a", "b", "e"), SetOperationsKt.plusAll(set, linkedSetOf("a", "e")).toList())
        // The original set is unchanged after all three calls, so plus and plusAll hand back new
        // sets.
        assertEquals(listOf("c", "a", "b"), set.toList())
    }

    @Test
    fun lazyValueInitialisesOnceAndSerialises() {
        var runs = 0
        // The initialiser counts its runs: the first throws, later ones return a string with the
        // run number, so each value shows which run produced it.
        val lazy = LazyValue({ runs++; if (runs == 1) throw IllegalStateException() else "value $runs" })
        // a failing initialiser leaves it uninitialised and is run again on the next read
        try {
            lazy.value
            fail()
        } catch (e: IllegalStateException) {
        }
        assertFalse(lazy.isInitialized())
        // The second run succeeds with value 2; the next read returns the stored value without a
        // third run, as runs == 2 confirms.
        assertEquals("value 2", lazy.value)
        assertEquals("value 2", lazy.value)
        assertEquals(2, runs)

        var later = 0
        // unread is never read before it is serialised, so its initialiser has not run yet.
        val unread = LazyValue({ later++; listOf(1, 2) })
        // Each LazyValue is written and read back; both copies report initialised, so writing an
        // unread one runs its initialiser first.
        for ((original, value) in listOf(lazy to "value 2", unread to listOf(1, 2))) {
            val out = ByteArrayOutputStream()
            ObjectOutputStream(out).use { it.writeObject(original) }
            val copy = ObjectInputStream(ByteArrayInputStream(out.toByteArray())).use { it.readObject() } as Lazy<*>
            assertTrue(copy.isInitialized())
            assertEquals(value, copy.value)
        }
        // later is 1: unread's initialiser ran once, while it was written, and reading the copy's
        // value did not run it again.
        assertEquals(1, later)
    }
}
