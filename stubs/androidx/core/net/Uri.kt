/*
 * Stand-in for android-ktx / core-ktx (pre-AndroidX, not served): toUri for strings and files.
 */
package androidx.core.net

import android.net.Uri
import java.io.File

/** The string parsed as a Uri. */
fun String.toUri(): Uri = Uri.parse(this)

/** The file's `file:` Uri. */
fun File.toUri(): Uri = Uri.fromFile(this)
