// The views of activity_updateapp by their ids, as the retired Kotlin Android Extensions plugin gave them.
package kotlinx.android.synthetic.main.activity_updateapp

import android.app.Activity
import android.view.View
import android.widget.TextView
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.tellerel.core.R
import com.tellerel.core.uis.AnimDownloadProgressButton

val Activity.tvTitle: TextView get() = findViewById(R.id.tvTitle)
val Activity.close: View get() = findViewById(R.id.close)
val Activity.root: SmartRefreshLayout get() = findViewById(R.id.root)
val Activity.version: TextView get() = findViewById(R.id.version)
val Activity.versionCode: TextView get() = findViewById(R.id.versionCode)
val Activity.info: TextView get() = findViewById(R.id.info)
val Activity.start: AnimDownloadProgressButton get() = findViewById(R.id.start)
