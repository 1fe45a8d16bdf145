// Stand-in for the Meitu image loader's ImageInfo (output format choice).
package com.meitu.core.imageloader;

public class ImageInfo {
    public enum ImageFormat {
        JPEG, PNG, WEBP
    }
}
