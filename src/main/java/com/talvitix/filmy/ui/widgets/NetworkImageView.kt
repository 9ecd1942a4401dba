/*
 * A RoundedImageView that always measures square, usable from code or XML through the JvmOverloads
 * constructor.
 */
package com.talvitix.filmy.ui.widgets

import android.content.Context
import android.util.AttributeSet
import com.makeramen.roundedimageview.RoundedImageView

open class NetworkImageView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null,
                                                      defStyle: Int = 0) : RoundedImageView(context, attrs, defStyle) {

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        //Set Height of ImageView equals to it's width ( 1:1 )
        super.onMeasure(widthMeasureSpec, widthMeasureSpec)
    }

}
