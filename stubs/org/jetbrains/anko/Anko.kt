// Stand-in for Anko.
package org.jetbrains.anko

import android.app.Activity
import android.content.*
import java.io.Serializable

fun Context.dip(value: Int) = (value * resources.displayMetrics.density).toInt()
fun Context.sp(value: Int) = (value * resources.displayMetrics.scaledDensity).toInt()

inline fun <reified T : Activity> Context.startActivity(vararg params: Pair<String, Any?>) {
    val intent = Intent(this, T::class.java)
    // Every value is put as Serializable, while Anko also puts Parcelables and Bundles, which this
    // cast rejects.
    for ((key, value) in params) intent.putExtra(key, value as Serializable?)
    if (this !is Activity) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
    startActivity(intent)
}
