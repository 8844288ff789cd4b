/*
 * Finds which resource classes a decoded class can be turned into, using entries that each pair an
 * input class, an output class and the transcoder between them. The lookup is synchronized and
 * builds a new list on each call.
 */
package transcode;

import com.bumptech.glide.load.resource.transcode.ResourceTranscoder;
import androidx.annotation.NonNull;

import java.util.ArrayList;

/**
 * Holds transcoder entries and looks up the resource classes they can produce.
 */
public final class TranscoderRegistry {
    public final ArrayList<Entry<?, ?>> entries = new ArrayList<>();

    @NonNull
    @SuppressWarnings("unchecked")
    public synchronized <Z, R> ArrayList<Class<R>> findTranscodeClasses(
            @NonNull Class<Z> decodeClass, @NonNull Class<R> transcodeClass) {
        ArrayList<Class<R>> result = new ArrayList<>();
        // No transcoding is needed when the decoded class already is the requested one, e.g.
        // Bitmap asked for as Object; only that class is returned.
        if (transcodeClass.isAssignableFrom(decodeClass)) {
            result.add(transcodeClass);
            return result;
        }
        // Entries are checked in list order, so a Bitmap-to-BitmapDrawable entry matches a Bitmap
        // asked for as Drawable. With no match the list is empty.
        for (Entry<?, ?> entry : entries) {
            if (entry.dataClass.isAssignableFrom(decodeClass)
                    && transcodeClass.isAssignableFrom(entry.resourceClass)) {
                // Two entries with the same output class add it only once.
                if (!result.contains(entry.resourceClass)) {
                    result.add((Class<R>) entry.resourceClass);
                }
            }
        }
        return result;
    }

    public static final class Entry<Z, R> {
        public final Class<Z> dataClass;
        public final Class<R> resourceClass;
        public final ResourceTranscoder<Z, R> transcoder;

        public Entry(
                @NonNull Class<Z> dataClass,
                @NonNull Class<R> resourceClass,
                @NonNull ResourceTranscoder<Z, R> transcoder) {
            this.dataClass = dataClass;
            this.resourceClass = resourceClass;
            this.transcoder = transcoder;
        }
    }
}
