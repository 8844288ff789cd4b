package util;

/**
 * Small helpers for GIF byte buffers.
 */
public final class ByteBuffers {
    private ByteBuffers() {
    }

    /**
     * The backing array of a heap buffer, with the offset and limit of the buffer inside it.
     */
    public static final class ArraySlice {
        public final byte[] data;
        public final int offset;
        public final int limit;

        public ArraySlice(byte[] data, int offset, int limit) {
            this.data = data;
            this.offset = offset;
            this.limit = limit;
        }
    }
}
