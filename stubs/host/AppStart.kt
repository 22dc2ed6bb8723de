// The start, the host's part only: it plays the news site (the stand-in server with its data file) and the
// device (Robolectric), starts the app as Android would and prints what the screen shows. Not a test.
package host

import android.graphics.Rect
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import com.google.firebase.provider.FirebaseInitProvider
import com.prirevan.fssnews.MainActivity
import com.prirevan.fssnews.R

import newsserver.NewsServer

import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

import java.io.File
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class AppStart {

    @Test
    fun start() {
        val server = NewsServer(File("stubs/server/news-data.json")).start()
        System.setProperty("news.api.url", server.url)
        println("Stand-in news server at ${server.url}")
        // Android creates the manifest's content providers before the activity; Robolectric does not.
        Robolectric.setupContentProvider(FirebaseInitProvider::class.java)
        val launcher = RuntimeEnvironment.getApplication().packageManager.getLaunchIntentForPackage("com.prirevan.fssnews")
        val activity = Robolectric.buildActivity(MainActivity::class.java, launcher).setup().get()
        val deadline = System.currentTimeMillis() + 30000
        while (!homeIsIn(activity) && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            Thread.sleep(20)
        }
        println("Screen:")
        print(activity.window.decorView, "  ")
        server.stop()
    }

    /** Past the splash, with Home's tabs and the first rows of its first tab shown. */
    private fun homeIsIn(activity: MainActivity): Boolean {
        val list = activity.findViewById<ViewGroup?>(R.id.newsListRecyclerView)
        return activity.findViewById<View>(R.id.splashImageView).visibility == View.GONE && list != null && list.childCount > 1
    }

    private fun print(view: View, indent: String) {
        if (view.visibility != View.VISIBLE || !view.getGlobalVisibleRect(Rect())) return
        if (view is TextView && view.text.isNotEmpty()) println(indent + idName(view) + view.text)
        if (view is ViewGroup) (0 until view.childCount).forEach { print(view.getChildAt(it), if (view.id > 0) "$indent  " else indent) }
    }

    private fun idName(view: View) = if (view.id > 0) view.resources.getResourceEntryName(view.id) + ": " else ""
}
