// Stand-in replacing the PhotoView library's PhotoView (not served by any registry): a plain
// ImageView (it fits the whole picture into the view, the ImageView default).
package com.github.chrisbanes.photoview;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

public class PhotoView extends AppCompatImageView {
    public PhotoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
