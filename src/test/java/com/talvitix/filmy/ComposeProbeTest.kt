package com.talvitix.filmy

import android.graphics.*
import org.junit.Test
import java.io.File

class ComposeProbeTest : AppTest() {
    @Test fun probe() {
        val b = Bitmap.createBitmap(50, 40, Bitmap.Config.ARGB_8888)
        val c = Canvas(b)
        c.drawColor(Color.WHITE)
        println("after drawColor " + Integer.toHexString(b.getPixel(5, 5)))
        val p = Paint().apply { color = Color.RED; strokeWidth = 10f; style = Paint.Style.STROKE }
        c.drawLine(0f, 20f, 50f, 20f, p)
        println("after line " + Integer.toHexString(b.getPixel(25, 20)))
        val src = Bitmap.createBitmap(10, 10, Bitmap.Config.ARGB_8888).apply { eraseColor(Color.BLUE) }
        c.drawBitmap(src, 0f, 0f, null)
        println("after drawBitmap " + Integer.toHexString(b.getPixel(5, 5)))
        val f = File.createTempFile("probe", ".png")
        f.outputStream().use { b.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("file size ${f.length()} head " + f.readBytes().take(8))
        val d = BitmapFactory.decodeFile(f.path)
        println("decoded ${d?.width}x${d?.height} px " + d?.let { Integer.toHexString(it.getPixel(5, 5)) + " " + Integer.toHexString(it.getPixel(25, 20)) })
        println("java imageio " + javax.imageio.ImageIO.read(f)?.let { Integer.toHexString(it.getRGB(5,5)) })
    }
}
