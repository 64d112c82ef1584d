/*
 * Launches the app from its launcher activity, builds whichever screen the splash starts and
 * renders it with native graphics to target/screen.png, printing the screen's class name.
 */
package com.renladex.haemophilia

import android.app.Activity
import android.graphics.Bitmap
import android.graphics.Canvas
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import java.io.File

/** Starts the app as its host does: `mvn -q test -Dtest=StartApp` (not part of the test run). */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class StartApp {

    @Test
    fun start() {
        val next = shadowOf(launchSplash()).nextStartedActivity
        @Suppress("UNCHECKED_CAST")
        val screen = Robolectric.buildActivity(Class.forName(next.component!!.className) as Class<Activity>, next).setup().visible().get()
        println("On screen: ${screen.javaClass.simpleName}")
        val view = screen.window.decorView
        // The decor view has a size only after setup and visible have laid it out.
        val bitmap = Bitmap.createBitmap(view.width, view.height, Bitmap.Config.ARGB_8888)
        view.draw(Canvas(bitmap))
        File("target/screen.png").outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
    }
}
