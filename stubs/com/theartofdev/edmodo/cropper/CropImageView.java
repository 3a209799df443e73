/*
 * Stand-in for the image cropper's view (not served here): only the option values that callers
 * pass to CropImage's builder. A crop UI is not rebuilt.
 */
package com.theartofdev.edmodo.cropper;

public final class CropImageView {

    private CropImageView() {
    }

    public enum Guidelines {
        OFF
    }

    public enum CropShape {
        RECTANGLE
    }
}
