package com.tellerel.core

import android.view.View
import android.widget.TextView
import com.lzy.okgo.model.Progress
import com.lzy.okserver.OkDownload
import com.tellerel.core.activities.UpdateAppActivity
import com.tellerel.core.old.download.BaseViewHolder
import com.tellerel.core.uis.AnimDownloadProgressButton
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import java.io.File

@RunWith(RobolectricTestRunner::class)
class UpdateTest {
    @Test
    fun updateDownloadsPausesAndInstalls() {
        server
        val activity = Robolectric.buildActivity(UpdateAppActivity::class.java).setup().get()
        val start = activity.findViewById<AnimDownloadProgressButton>(R.id.start)
        waitUntil { start.visibility == View.VISIBLE }
        assertEquals("2.1-build20220303 -> 2.2", activity.findViewById<TextView>(R.id.version).text.toString())
        assertEquals("306 -> 307", activity.findViewById<TextView>(R.id.versionCode).text.toString())
        assertTrue(activity.findViewById<TextView>(R.id.info).text.contains("新增礼包中心"))
        // Two clicks come with no looper run between them, and the test then waits for the label
        // that the third test maps to PAUSE.
        start.performClick()
        start.performClick()
        waitUntil { start.text == "继续" }
        start.performClick()
        waitUntil { start.text == "安装" }
        val task = OkDownload.getInstance().getTask("$server/files/app.apk")
        // The file on disk must hold the full expected size after the pause and the resume.
        assertEquals(300000L, File(task.progress.filePath).length())
        start.performClick()
        // A last click, on the label mapped to FINISH, must start an activity with the APK MIME
        // type.
        assertEquals("application/vnd.android.package-archive", shadowOf(activity).nextStartedActivity.type)
    }

    @Test
    fun newestVersionShowsTheServersMessage() {
        server
        val app = RuntimeEnvironment.getApplication()
        shadowOf(app.packageManager).getInternalMutablePackageInfo(app.packageName).longVersionCode = 307
        Robolectric.buildActivity(UpdateAppActivity::class.java).setup()
        waitUntil { ShadowToast.getTextOfLatestToast() == "已是最新版本" }
    }

    @Test
    fun refreshWritesEachStatusOnTheButton() {
        val button = AnimDownloadProgressButton(RuntimeEnvironment.getApplication())
        // With a fraction of 0.5, the LOADING label reads 50.00%, a percent with two decimals.
        val progress = Progress().apply { fraction = 0.5f }
        mapOf(
            Progress.LOADING to "50.00%", Progress.ERROR to "下载出错", Progress.FINISH to "安装",
            Progress.PAUSE to "继续", Progress.WAITING to "等待中", Progress.NONE to "下载"
        ).forEach { (status, text) ->
            progress.status = status
            BaseViewHolder(button).refresh(progress, button)
            assertEquals(text, button.text.toString())
        }
    }
}
