/*
 * Converts a Drawable resource to bytes by picking a transcoder from the drawable's runtime type:
 * a BitmapDrawable's bitmap is wrapped in a pool-backed BitmapResource and JPEG-encoded by the
 * bitmap transcoder, a GifDrawable resource goes unchanged to the GIF transcoder, and any other
 * drawable yields null.
 */
package transcode;

import com.bumptech.glide.load.resource.transcode.ResourceTranscoder;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.load.resource.gif.GifDrawable;

import com.bumptech.glide.load.Options;

import com.bumptech.glide.load.engine.Resource;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;

import com.bumptech.glide.load.resource.bitmap.BitmapResource;

public final class DrawableBytesTranscoder implements ResourceTranscoder<Drawable, byte[]> {
    public final BitmapPool bitmapPool;
    public final ResourceTranscoder<Bitmap, byte[]> bitmapTranscoder;
    public final ResourceTranscoder<GifDrawable, byte[]> gifTranscoder;

    public DrawableBytesTranscoder(
            @NonNull BitmapPool bitmapPool,
            @NonNull BitmapToBytesTranscoder bitmapTranscoder,
            @NonNull GifDrawableBytesTranscoder gifTranscoder) {
        this.bitmapPool = bitmapPool;
        this.bitmapTranscoder = bitmapTranscoder;
        this.gifTranscoder = gifTranscoder;
    }

    @Nullable
    @Override
    public Resource<byte[]> transcode(@NonNull Resource<Drawable> toTranscode, @NonNull Options options) {
        Drawable drawable = toTranscode.get();
        if (drawable instanceof BitmapDrawable) {
            return bitmapTranscoder.transcode(BitmapResource.obtain(((BitmapDrawable) drawable).getBitmap(), bitmapPool), options);
        } else if (drawable instanceof GifDrawable) {
            // The cast goes through the raw Resource type because generics forbid casting
            // Resource<Drawable> to Resource<GifDrawable> directly; the instanceof test above
            // ensures the held object is a GifDrawable.
            return gifTranscoder.transcode((Resource<GifDrawable>) (Resource) toTranscode, options);
        }
        // A ColorDrawable, for example, reaches here and produces no bytes.
        return null;
    }
}
