/*
 * Checks two data classes. One test confirms that FFmpegCommandList assembles exact argument
 * arrays for picture and video jobs. The other confirms that PictureBean keeps every field, nulls
 * included, through a Parcel round trip.
 */
package com.selneto.compressmaster

import android.os.Parcel
import com.selneto.compressmaster.bean.FFmpegCommandList
import com.selneto.compressmaster.bean.PictureBean
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.math.BigDecimal

/**
 * The Robolectric runner supplies a working Android Parcel for the round trip below.
 */
@RunWith(RobolectricTestRunner::class)
class BeansTest {

    @Test
    fun ffmpegCommandListBuildsArguments() {
        // the picture command, as the picture screen builds it
        assertArrayEquals(
            arrayOf("ffmpeg", "-y", "-i", "in.jpg", "-vf", "scale=640:480", "-q", "5", "out.jpg"),
            FFmpegCommandList().appendInputPath("in.jpg").appendPicSize(640, 480)
                .appendPicCompressLevel(5).appendOutPath("out.jpg").build(true)
        )
        // the video preview: landscape scales the width, 1.2 x the rate is truncated
        val video = FFmpegCommandList().appendInputPath("in.mp4").appendCutOutVideo("00:00:05")
            .appendVideoResolutionRatio(1920, 1080, 1280, 720).appendVideoBitRate(1001)
            .appendOutPath("out.mp4")
        // The cut to 00:00:05 yields a start of 00:00:00 and a length of 00:00:05. Rate 1001 sets
        // -b:v and -bufsize to 1001k. Maxrate is 1.2 * 1001 = 1201.2, which becomes 1201k. A 1920
        // by 1080 source is wider than tall, so the width is fixed and -2 keeps the height even
        // and in proportion.
        assertArrayEquals(
            arrayOf(
                "ffmpeg", "-y", "-i", "in.mp4", "-ss", "00:00:00", "-t", "00:00:05", "-vf", "scale=1280:-2",
                "-b:v", "1001k", "-bufsize", "1001k", "-maxrate", "1201k", "-preset:v", "veryfast",
                "-vcodec", "h264", "-acodec", "copy", "out.mp4"
            ),
            video.build()
        )
        // portrait scales the height
        assertArrayEquals(
            arrayOf("ffmpeg", "-y", "-vf", "scale=-2:1280"),
            FFmpegCommandList().appendVideoResolutionRatio(1080, 1920, 720, 1280).build()
        )
        // After clearCommands, the built array holds only -hide_banner, without the ffmpeg and -y
        // prefix the earlier builds had.
        assertArrayEquals(arrayOf("-hide_banner"), video.clearCommands().appendLookOverVideoInfo().build())
    }

    @Test
    fun pictureBeanSurvivesParcelWithNulls() {
        // Mixes a long beyond Int range, a BigDecimal and nulls in several nullable fields, so
        // present and absent values of each kind cross the parcel.
        val bean = PictureBean().apply {
            realPath = null
            size = 123456789012L
            width = 4000
            height = null
            scaleProgress = 50
            compressProgress = 7
            pictureExtension = "png"
            pictureSizeType = 2
            pictureExportFormat = 1
            picRatio = BigDecimal("1.5")
            keepScale = false
            clearMetadata = true
            picLengthAndWidthType = null
            updateWidth = 800
            updateHeight = null
        }
        val parcel = Parcel.obtain()
        parcel.writeParcelable(bean, 0)
        // The read has to start where the bean was written.
        parcel.setDataPosition(0)
        // The class loader lets readParcelable find PictureBean's creator.
        val copy = parcel.readParcelable<PictureBean>(PictureBean::class.java.classLoader)!!
        parcel.recycle()
        assertNull(copy.realPath)
        assertEquals(123456789012L, copy.size)
        assertEquals(4000, copy.width)
        assertNull(copy.height)
        assertEquals(listOf(50, 7, 2, 1), listOf(copy.scaleProgress, copy.compressProgress, copy.pictureSizeType, copy.pictureExportFormat))
        assertEquals("png", copy.pictureExtension)
        assertFalse(copy.keepScale)
        assertEquals(true, copy.clearMetadata)
        assertNull(copy.picLengthAndWidthType)
        assertEquals(800, copy.updateWidth)
        assertNull(copy.updateHeight)
        // BigDecimal equality also compares scale, so 1.5 must come back as 1.5, not 1.50.
        assertEquals(BigDecimal("1.5"), copy.picRatio)
    }
}
