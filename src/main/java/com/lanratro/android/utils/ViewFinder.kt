package com.lanratro.android.utils

import android.app.Activity
import android.support.v4.app.DialogFragment
import android.support.v4.app.Fragment
import android.view.View
import kotlin.properties.ReadOnlyProperty
import kotlin.reflect.KProperty

// Kotterknife-style view binding: the view is looked up on the first read and kept. A view that
// is not there fails the read with the id and the property's name.

fun <V : View> Activity.bindView(id: Int): ReadOnlyProperty<Activity, V> =
    required(id) { findViewById<View>(it) }

fun <V : View> Fragment.bindView(id: Int): ReadOnlyProperty<Fragment, V> =
    required(id) { view?.findViewById<View>(it) }

/** A dialog fragment's views are looked up in its dialog first, then in its view. */
fun <V : View> DialogFragment.bindView(id: Int): ReadOnlyProperty<DialogFragment, V> =
    required(id) { dialog?.findViewById<View>(it) ?: view?.findViewById<View>(it) }

fun <V : View> Fragment.find(id: Int): ReadOnlyProperty<Fragment, V> = bindView(id)

@Suppress("UNCHECKED_CAST")
private fun <T, V : View> required(id: Int, finder: T.(Int) -> View?): ReadOnlyProperty<T, V> =
    LazyValue<T, V> { thisRef: T, property: KProperty<*> ->
      (thisRef.finder(id) ?: throw IllegalStateException(
          "View ID $id for '${property.name}' not found.")) as V
    }

/** The binders above for Java callers. */
object ViewFinder {
  @JvmStatic fun <V : View> bindView(activity: Activity, id: Int) = activity.bindView<V>(id)

  @JvmStatic fun <V : View> bindView(fragment: Fragment, id: Int) = fragment.bindView<V>(id)

  @JvmStatic fun <V : View> bindView(fragment: DialogFragment, id: Int) = fragment.bindView<V>(id)

  @JvmStatic fun <V : View> bindFragmentView(fragment: Fragment, id: Int) = fragment.bindView<V>(id)

  @JvmStatic fun <V : View> find(activity: Activity, id: Int) = activity.bindView<V>(id)

  @JvmStatic fun <V : View> find(fragment: DialogFragment, id: Int) = fragment.bindView<V>(id)

  @JvmStatic fun <V : View> find(fragment: Fragment, id: Int) = fragment.bindView<V>(id)
}

object ViewBinders {
  @JvmStatic fun <V : View> bindView(fragment: Fragment, id: Int) = fragment.bindView<V>(id)
}
