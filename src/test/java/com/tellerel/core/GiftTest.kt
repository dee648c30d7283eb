package com.tellerel.core

import android.content.ClipboardManager
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.RecyclerView
import com.tellerel.core.activities.BaseFragmentActivity
import com.tellerel.core.activities.LoginActivity
import com.tellerel.core.dao.GlobalKeys
import com.tellerel.core.dao.GlobalVariables
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class GiftTest {
    @Test
    fun giftsExpandAndGiveEachUserACode() {
        GlobalVariables.uid = null
        server
        val page = Robolectric.buildActivity(BaseFragmentActivity::class.java, Intent().putExtra(GlobalKeys.TYPE, 2)).setup().get()
        val list = page.findViewById<RecyclerView>(R.id.recyclerView)
        fun row(position: Int) = list.row(position)
        fun count(n: Int) = waitUntil { list.adapter?.itemCount == n }
        count(3)
        row(0).performClick()
        count(5)
        row(0).performClick()
        count(3)
        row(2).performClick()
        assertEquals("该游戏没有礼包", ShadowToast.getTextOfLatestToast())
        row(0).performClick()
        count(5)

        val get = row(1).findViewById<TextView>(R.id.btGet)
        get.performClick()
        assertEquals(LoginActivity::class.java.name, shadowOf(page).nextStartedActivity.component!!.className)
        fun code(uid: String): String {
            GlobalVariables.uid = uid
            get.performClick()
            waitUntil { ShadowDialog.getLatestDialog()?.isShowing == true }
            val dialog = ShadowDialog.getLatestDialog() as AlertDialog
            val code = dialog.findViewById<TextView>(android.R.id.message)!!.text.toString()
            dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
            waitUntil { !dialog.isShowing }
            return code
        }
        val first = code("1001")
        val clipboard = page.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        assertEquals(first, clipboard.primaryClip!!.getItemAt(0).text)
        assertEquals(first, code("1001"))
        assertNotEquals(first, code("1002"))
        GlobalVariables.uid = "9999"
        get.performClick()
        waitUntil { ShadowToast.getTextOfLatestToast() == "请先登录" }
    }
}
