package com.galvadex.lineadirecta.data.utils.compressor;

public interface CompressionPredicate {
    /**
     * Determine whether to compress the current path
     *
     * @param path Resource address
     * @return Whether it should be compressed
     */
    boolean apply(String path);
}
