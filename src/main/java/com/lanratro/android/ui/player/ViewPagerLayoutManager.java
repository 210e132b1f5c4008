/*
 * Vertical list layout that pages one item at a time and reports page events to a
 * PageSelectionListener. On attach it binds a lazily created PagerSnapHelper and a child attach
 * listener to the RecyclerView; on detach it removes the listener. scrollVerticallyBy records the
 * latest scroll delta, which decides the direction reported when a page view detaches, and
 * onScrollStateChanged reports the snapped page once scrolling settles. Paging can be switched off
 * to freeze vertical scrolling.
 */
package com.lanratro.android.ui.player;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.PagerSnapHelper;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.jvm.internal.Reflection;

public final class ViewPagerLayoutManager extends LinearLayoutManager {
  /**
   * Kotlin property metadata for the two lazy delegates; the getters below read an entry but do
   * not use it.
   */
  static final kotlin.reflect.KProperty[] properties = {
      (kotlin.reflect.KProperty) Reflection.property1(
          new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(ViewPagerLayoutManager.class), "pagerSnapHelper", "getPagerSnapHelper()Landroid/support/v7/widget/PagerSnapHelper;")),
      (kotlin.reflect.KProperty) Reflection.property1(
          new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(ViewPagerLayoutManager.class), "childAttachStateChangeListener", "getChildAttachStateChangeListener()Lcom/lanratro/android/ui/player/ViewPagerLayoutManager$childAttachStateChangeListener$2$1;"))
  };
  /**
   * One snap helper per manager, created on first access from PagerSnapHelperFactory.
   */
  private final kotlin.Lazy pagerSnapHelper = kotlin.LazyKt.lazy((kotlin.jvm.functions.Function0) PagerSnapHelperFactory.INSTANCE);
  private PageSelectionListener pageSelectionListener;
  /**
   * Built on first access; the same instance is added on attach and removed on detach, which
   * removal depends on.
   */
  private final kotlin.Lazy childAttachStateChangeListener;
  // Last scroll delta; its sign gives the direction reported to onPageScrolled
  private int lastScrollDx;
  private RecyclerView recyclerView;
  private boolean pagingEnabled = true;

  public ViewPagerLayoutManager(Context context) {
    super(context);
    kotlin.jvm.internal.Intrinsics.checkParameterIsNotNull(context, "context");

    final class ChildAttachListenerFactory extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function0 {
      ChildAttachListenerFactory(){
        super(0);
      }
      @Override public Object invoke() {
        return createChildAttachStateChangeListener();
      }
      public final RecyclerView.OnChildAttachStateChangeListener createChildAttachStateChangeListener() {
        return new RecyclerView.OnChildAttachStateChangeListener() {
          @Override
          public void onChildViewAttachedToWindow(View view) {
            kotlin.jvm.internal.Intrinsics.checkParameterIsNotNull(view, "view");
            // Fires only when the attached view is the sole child, such as the first page laid out
            // in an empty list.
            if (ViewPagerLayoutManager.this.getChildCount() == 1) {
              PageSelectionListener listener = ViewPagerLayoutManager.this.getPageSelectionListener();

              if (listener != null) {
                listener.onDragStarted();
              }
            }
          }

          @Override
          public void onChildViewDetachedFromWindow(View view) {
            kotlin.jvm.internal.Intrinsics.checkParameterIsNotNull(view, "view");
            // A non-negative last delta reports true with the detached view's position, a negative
            // one false; e.g. scrolling forward from page 2 to 3 with a positive delta detaches
            // page 2 and reports (true, 2).
            if (lastScrollDx >= 0) {
              PageSelectionListener listener = ViewPagerLayoutManager.this.getPageSelectionListener();

              if (listener != null) {
                listener.onPageScrolled(true, ViewPagerLayoutManager.this.getPosition(view));
              }
            } else {
              PageSelectionListener listener = ViewPagerLayoutManager.this.getPageSelectionListener();

              if (listener != null) {
                listener.onPageScrolled(false, ViewPagerLayoutManager.this.getPosition(view));
              }
            }
          }
        };
      }
    }

    this.childAttachStateChangeListener = kotlin.LazyKt.lazy((kotlin.jvm.functions.Function0) new ChildAttachListenerFactory());
  }

  private final RecyclerView.OnChildAttachStateChangeListener getChildAttachStateChangeListener2() {
    kotlin.Lazy lazyListener = this.childAttachStateChangeListener;
    kotlin.reflect.KProperty property = properties[1];
    return (RecyclerView.OnChildAttachStateChangeListener) lazyListener.getValue();
  }

  private final PagerSnapHelper getPagerSnapHelper2() {
    kotlin.Lazy lazySnapHelper = this.pagerSnapHelper;
    kotlin.reflect.KProperty property = properties[0];
    return (PagerSnapHelper) lazySnapHelper.getValue();
  }

  @Override
  public void onDetachedFromWindow(RecyclerView view, RecyclerView.Recycler recycler) {
    super.onDetachedFromWindow(view, recycler);
    // Removal uses the stored view, not the argument; if onAttachedToWindow never ran this throws.
    view = this.recyclerView;
    if (view == null) {
      kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("recyclerView");
    }

    view.removeOnChildAttachStateChangeListener(this.getChildAttachStateChangeListener2());
  }

  public final void setPageSelectionListener(PageSelectionListener listener) {
    this.pageSelectionListener = listener;
  }

  @Override
  public int scrollVerticallyBy(int dx, RecyclerView.Recycler recycler, RecyclerView.State state) {
    // Stored before scrolling so detach callbacks fired while this scroll recycles views see the
    // current direction.
    this.lastScrollDx = dx;
    return super.scrollVerticallyBy(dx, recycler, state);
  }

  public final PageSelectionListener getPageSelectionListener() {
    return this.pageSelectionListener;
  }

  /**
   * While paging is disabled the list cannot be scrolled vertically, so the shown page stays.
   */
  public final void setPagingEnabled(boolean enabled) {
    this.pagingEnabled = enabled;
  }

  @Override
  public boolean canScrollVertically() {
    // Both must allow it; LinearLayoutManager allows vertical scrolling only in vertical
    // orientation.
    return this.pagingEnabled && super.canScrollVertically();
  }

  @Override
  public void onAttachedToWindow(RecyclerView view) {
    kotlin.jvm.internal.Intrinsics.checkParameterIsNotNull(view, "view");
    super.onAttachedToWindow(view);
    // Attaching the snap helper makes flings settle on a single page.
    PagerSnapHelper snapHelper = this.getPagerSnapHelper2();
    snapHelper.attachToRecyclerView(view);
    // Kept so onDetachedFromWindow can remove the listener from the same view.
    this.recyclerView = view;
    view = this.recyclerView;
    if (view == null) {
      kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("recyclerView");
    }

    view.addOnChildAttachStateChangeListener(this.getChildAttachStateChangeListener2());
  }

  @Override
  public void onScrollStateChanged(int state) {
    super.onScrollStateChanged(state);
    switch (state) {
      // State 0 is RecyclerView's idle state: once scrolling settles the snapped view's position
      // is reported, with isLast true for the final item, e.g. position 9 of 10 items.
      case 0:
        View view = this.getPagerSnapHelper2().findSnapView((RecyclerView.LayoutManager) this);
        // With no snap view, such as in an empty list, nothing is reported.
        if (view != null) {
          int position = getPosition(view);
          PageSelectionListener listener = this.pageSelectionListener;
          if (listener != null) {
            listener.onPageSelected(position, position == getItemCount() - 1);
          }
        }
      // Other states, dragging and settling, report nothing here.
      default:
    }
  }
}
