// Replacement for the edmodo image cropper's CropImageView (not served by any registry): only the
// Guidelines setting its callers pass.
package com.theartofdev.edmodo.cropper;

public class CropImageView {
    public enum Guidelines { ON }
}
