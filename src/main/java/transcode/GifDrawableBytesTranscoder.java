/*
 * Produces a byte array resource from a GIF drawable's encoded data, read through a read-only view
 * so the drawable's own buffer keeps its position and limit. The result is either the backing
 * array itself or a fresh copy of bytes 0 to the limit.
 */
package transcode;

import com.bumptech.glide.load.resource.transcode.ResourceTranscoder;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.load.resource.gif.GifDrawable;

import com.bumptech.glide.load.Options;

import com.bumptech.glide.load.engine.Resource;

import com.bumptech.glide.load.resource.SimpleResource;

import util.ByteBuffers;

import java.nio.Buffer;
import java.nio.ByteBuffer;

/**
 * Transcodes a {@link GifDrawable} into the raw bytes of its GIF data.
 */
public final class GifDrawableBytesTranscoder implements ResourceTranscoder<GifDrawable, byte[]> {

    @Nullable
    @Override
    public Resource<byte[]> transcode(@NonNull Resource<GifDrawable> toTranscode, @NonNull Options options) {
        ByteBuffer buffer = toTranscode.get().getBuffer().asReadOnlyBuffer();
        ByteBuffers.ArraySlice slice;
        if (!buffer.isReadOnly() && buffer.hasArray()) {
            slice = new ByteBuffers.ArraySlice(buffer.array(), buffer.arrayOffset(), buffer.limit());
        } else {
            slice = null;
        }
        byte[] data;
        // The backing array can be returned directly only when it spans the whole buffer
        if (slice != null && slice.offset == 0 && slice.limit == slice.data.length) {
            data = buffer.array();
        } else {
            ByteBuffer readOnly = buffer.asReadOnlyBuffer();
            data = new byte[readOnly.limit()];
            ((Buffer) readOnly).position(0);
            readOnly.get(data);
        }
        return new SimpleResource<byte[]>(data);
    }

}
