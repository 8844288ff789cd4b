/*
 * Encodes a Bitmap resource into a byte array resource, always as JPEG at quality 100, then
 * recycles the source resource.
 */
package transcode;

import com.bumptech.glide.load.resource.transcode.ResourceTranscoder;
import android.graphics.Bitmap;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.load.Options;

import com.bumptech.glide.load.engine.Resource;

import java.io.ByteArrayOutputStream;

import com.bumptech.glide.load.resource.SimpleResource;

// 转码，将位图Resource转码为字节数组的Resource
public final class BitmapToBytesTranscoder implements ResourceTranscoder<Bitmap, byte[]> {
    public final Bitmap.CompressFormat compressFormat;
    public final int quality;

    public BitmapToBytesTranscoder() {
        compressFormat = Bitmap.CompressFormat.JPEG;
        this.quality = 100;
    }

    @Nullable
    @Override
    public Resource<byte[]> transcode(@NonNull Resource<Bitmap> toTranscode, @NonNull Options options) {
        ByteArrayOutputStream os = new ByteArrayOutputStream();
        Bitmap bitmap = toTranscode.get();
        // compress writes the whole encoded image into the in-memory stream, which grows as
        // needed.
        bitmap.compress(compressFormat, quality, os);
        // Recycle only after compressing; the bitmap must not be read once its resource is
        // recycled, and the returned bytes no longer depend on it.
        toTranscode.recycle();
        return new SimpleResource<>(os.toByteArray());
    }
}
