/*
 * Property delegates find a view by id. An activity's binding goes through required into
 * LazyValue. A fragment's binding goes through FollowingView, which keeps the view it found and
 * the root it found it in. find does the lookup for both and throws when the view is missing.
 * ViewFinder and ViewBinders give Java callers static forms of the same binders.
 */
package com.lanratro.android.utils

import android.app.Activity
import android.support.v4.app.DialogFragment
import android.support.v4.app.Fragment
import android.view.View
import kotlin.properties.ReadOnlyProperty
import kotlin.reflect.KProperty

// Kotterknife-style view binding: the view is looked up on the first read and kept. A view that
// is not there fails the read with the id and the property's name. A fragment's binding follows
// its current view: a fragment whose view was destroyed and created again (a pager page two tabs
// away, a detached and attached fragment) looks the view up again in the new one.

fun <V : View> Activity.bindView(id: Int): ReadOnlyProperty<Activity, V> =
    required(id) { findViewById<View>(it) }

/**
 * The root lambda returns the fragment's current view, so a view created after the old one was
 * destroyed counts as a new root.
 */
fun <V : View> Fragment.bindView(id: Int): ReadOnlyProperty<Fragment, V> =
    FollowingView(id, { view }) { view?.findViewById<View>(it) }

/** A dialog fragment's views are looked up in its dialog first, then in its view. */
fun <V : View> DialogFragment.bindView(id: Int): ReadOnlyProperty<DialogFragment, V> =
    FollowingView(id, { if (dialog == null && view == null) null else dialog to view }) {
      // The dialog is searched first. The root above is a pair of dialog and view, and pairs
      // compare by content, so replacing either one makes the next read look the view up again.
      dialog?.findViewById<View>(it) ?: view?.findViewById<View>(it)
    }

fun <V : View> Fragment.find(id: Int): ReadOnlyProperty<Fragment, V> = bindView(id)

@Suppress("UNCHECKED_CAST")
private fun <T, V : View> required(id: Int, finder: T.(Int) -> View?): ReadOnlyProperty<T, V> =
    LazyValue<T, V> { thisRef: T, property: KProperty<*> -> find(thisRef, id, property, finder) }

/**
 * The cast to V is unchecked: a view of another type passes here and fails only where the caller
 * uses it as V.
 */
@Suppress("UNCHECKED_CAST")
private fun <T, V : View> find(thisRef: T, id: Int, property: KProperty<*>, finder: T.(Int) -> View?): V =
    (thisRef.finder(id) ?: throw IllegalStateException(
        "View ID $id for '${property.name}' not found.")) as V

/**
 * The view found in the owner's current root ([root]: a fragment's view, or a dialog fragment's
 * dialog and view); looked up again once that root has been replaced. Between a destroyed view
 * and the next one (no root) the last view found is kept, as callbacks may still arrive then.
 */
private class FollowingView<T, V : View>(
  private val id: Int,
  private val root: T.() -> Any?,
  private val finder: T.(Int) -> View?
) : ReadOnlyProperty<T, V> {
  private var boundRoot: Any? = null
  private var bound: V? = null

  override fun getValue(thisRef: T, property: KProperty<*>): V {
    val current = thisRef.root()
    val view = bound
    // A kept view is reused while the root is unchanged or absent. E.g. after the view is
    // destroyed, root() is null and the old view comes back; once a new view exists the roots
    // differ and find runs again.
    if (view != null && (current == null || current == boundRoot)) return view
    // If find throws, bound and boundRoot stay as they were, so the next read tries again. A first
    // read with no root always throws, because the finder has no view to search.
    return find<T, V>(thisRef, id, property, finder).also {
      bound = it
      boundRoot = current
    }
  }
}

/** The binders above for Java callers. */
object ViewFinder {
  /**
   * Every name here maps to one of the three extension binders. Java picks the DialogFragment form
   * for a DialogFragment because it is the more specific type.
   */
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
