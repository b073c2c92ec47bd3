/*
 * Abstracts an input source: opens a stream, reports its path, and closes it.
 */
package com.galvadex.lineadirecta.data.utils.compressor;

import java.io.IOException;
import java.io.InputStream;

public interface InputStreamProvider {

    InputStream open() throws IOException;

    void close();

    String getPath();
}
