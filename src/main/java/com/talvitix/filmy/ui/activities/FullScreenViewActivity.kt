/*
 * Shows one image full screen in a zoomable PhotoView and can overlay an optional caption. The
 * image URL and caption come from the "pic_url" and "caption" intent extras. If the caption is
 * null or empty, the caption panel is hidden and the image gets no click listener. Otherwise,
 * tapping the image toggles the panel. The toolbar's back arrow is tinted white and acts as a back
 * press.
 */
package com.talvitix.filmy.ui.activities

import android.os.Bundle
import android.view.View
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat
import com.talvitix.filmy.R
import com.talvitix.filmy.ui.base.BaseActivity
import com.talvitix.filmy.utils.load
import com.github.chrisbanes.photoview.PhotoView

class FullScreenViewActivity : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_view_meme)

        //Set up toolbar
        setSupportActionBar(findViewById<Toolbar>(R.id.toolbar))

        supportActionBar?.apply {
            title = null //Force hide
            setDisplayShowHomeEnabled(true)
            setDisplayHomeAsUpEnabled(true)
        }

        //change back button color
        val backDrawable = findViewById<Toolbar>(R.id.toolbar).navigationIcon
        // The tint is applied only if the toolbar already has a navigation icon, which the
        // up-enabled action bar above provides.
        backDrawable?.setTint(ContextCompat.getColor(baseContext, android.R.color.white))


        //Attach listener
        findViewById<Toolbar>(R.id.toolbar)?.setNavigationOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                onBackPressed() //Send back press
            }
        })


        //Get pic_url from data map passed
        val picUrl = intent.getStringExtra("pic_url")

        // With no "pic_url" extra, nothing is loaded.
        if (picUrl != null) {
            findViewById<PhotoView>(R.id.viewMemeImage).load(picUrl, R.drawable.ic_placeholder)
        }

        //Handle caption if any
        val caption = intent.getStringExtra("caption")

        // Callers that pass only "pic_url", such as the favourites screen, end up here with the
        // caption hidden.
        if (caption.isNullOrEmpty()) {
            findViewById<RelativeLayout>(R.id.postCaption).visibility = View.GONE //Hide if caption not available
        } else {
            //Show caption and set text
            findViewById<TextView>(R.id.memeCaptionText).text = caption

            //Toggle caption on click of image
            findViewById<PhotoView>(R.id.viewMemeImage).setOnClickListener {
                //toggle caption visibility
                if (findViewById<RelativeLayout>(R.id.postCaption).isShown) {
                    // isShown is also false when an ancestor is hidden, so in that case the next
                    // tap makes the panel VISIBLE.
                    findViewById<RelativeLayout>(R.id.postCaption).visibility = View.GONE
                } else {
                    findViewById<RelativeLayout>(R.id.postCaption).visibility = View.VISIBLE
                }
            }
        }
    }
}
