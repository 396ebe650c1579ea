/*
 * Wraps an Apache HttpMime multipart entity so that every byte it serializes passes through a
 * counting stream. After each write, that stream reports the running byte total to a
 * caller-supplied listener. writeTo is the only place the counting is attached.
 */
package com.veltemex.school.util;

import java.io.FilterOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.nio.charset.Charset;

import org.apache.http.entity.mime.HttpMultipartMode;
import org.apache.http.entity.mime.MultipartEntity;

/**
 * An entity for accurate callback purpose while uploading a file
 */
public class AndroidMultipartEntity extends MultipartEntity {

    private final ProgressListener listener;

    public AndroidMultipartEntity(final ProgressListener listener) {
        super();
        this.listener = listener;
    }

    public AndroidMultipartEntity(final HttpMultipartMode mode, final ProgressListener listener) {
        super(mode);
        this.listener = listener;
    }

    /**
     * The mode, boundary and charset go to the superclass unchanged; only the listener is kept
     * here.
     */
    public AndroidMultipartEntity(HttpMultipartMode mode, final String boundary,
                                  final Charset charset, final ProgressListener listener) {
        super(mode, boundary, charset);
        this.listener = listener;
    }

    @Override
    public void writeTo(final OutputStream outstream) throws IOException {
        // A fresh counter wraps the destination on every call, so writing the entity twice reports
        // totals starting from zero each time.
        super.writeTo(new CountingOutputStream(outstream, this.listener));
    }

    public static class CountingOutputStream extends FilterOutputStream {

        private final ProgressListener listener;
        private long transferred;

        public CountingOutputStream(final OutputStream out,
                                    final ProgressListener listener) {
            super(out);
            this.listener = listener;
            this.transferred = 0;
        }

        /**
         * Delegates the whole block to the wrapped stream instead of using FilterOutputStream's
         * default, which writes one byte at a time. The listener gets the cumulative count: block
         * writes of 4096 then 1000 bytes report 4096 then 5096.
         */
        public void write(byte[] b, int off, int len) throws IOException {
            out.write(b, off, len);
            this.transferred += len;
            this.listener.transferred(this.transferred);
        }

        public void write(int b) throws IOException {
            out.write(b);
            this.transferred++;
            this.listener.transferred(this.transferred);
        }
    }

    /**
     * Receives the running total of bytes written.
     */
    public interface ProgressListener {
        void transferred(long num);
    }
}
