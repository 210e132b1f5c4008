package com.lanratro.android.ui.player;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.PagerSnapHelper;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import d.e.b.m;
import d.e.b.o;

/**
 * Vertical or horizontal list that shows one page at a time: a PagerSnapHelper snaps to a single
 * item, and page selection, drag start and page leave are reported to a PageSelectionListener.
 */
public final class ViewPagerLayoutManager extends LinearLayoutManager {
  static final d.h.e_2[] properties = {
      (d.h.e_2) o.a(
          new m(o.a(ViewPagerLayoutManager.class), "pagerSnapHelper", "getPagerSnapHelper()Landroid/support/v7/widget/PagerSnapHelper;")),
      (d.h.e_2) o.a(
          new m(o.a(ViewPagerLayoutManager.class), "childAttachStateChangeListener", "getChildAttachStateChangeListener()Lcom/lanratro/android/ui/player/ViewPagerLayoutManager$childAttachStateChangeListener$2$1;"))
  };
  /**
   * Built lazily, on first use, by PagerSnapHelperFactory, so one instance is shared by attach and
   * by idle lookups.
   */
  private final d.d_2 pagerSnapHelper = d.e_2.a((d.e.a.a_2) PagerSnapHelperFactory.INSTANCE);
  private PageSelectionListener pageSelectionListener;
  private final d.d_2 childAttachStateChangeListener;
  // Last scroll delta; its sign gives the direction reported to onPageScrolled
  private int lastScrollDx;
  /**
   * Set only in d(RecyclerView); the detach path reads it, so detach before attach reaches the
   * null check.
   */
  private RecyclerView recyclerView;

  public ViewPagerLayoutManager(Context context) {
    super(context);
    d.e.b.i.b(context, "context");

    final class ChildAttachListenerFactory extends d.e.b.j implements d.e.a.a_2 {
      ChildAttachListenerFactory(){
        super(0);
      }
      @Override public Object a() {
        return createChildAttachStateChangeListener();
      }
      public final RecyclerView.OnChildAttachStateChangeListener createChildAttachStateChangeListener() {
        return new RecyclerView.OnChildAttachStateChangeListener() {
          @Override
          public void a(View view) {
            d.e.b.i.b(view, "view");
            // A child attached while y() is 1 is reported as the start of a drag; other states
            // report nothing.
            if (ViewPagerLayoutManager.this.y() == 1) {
              PageSelectionListener listener = ViewPagerLayoutManager.this.getPageSelectionListener();

              if (listener != null) {
                listener.onDragStarted();
              }
            }
          }

          @Override
          public void b(View view) {
            d.e.b.i.b(view, "view");
            // A child leaving the layout marks a page scrolled away; a non-negative last delta,
            // zero included, reports direction true, a negative one false.
            if (lastScrollDx >= 0) {
              PageSelectionListener listener = ViewPagerLayoutManager.this.getPageSelectionListener();

              if (listener != null) {
                listener.onPageScrolled(true, ViewPagerLayoutManager.this.d(view));
              }
            } else {
              PageSelectionListener listener = ViewPagerLayoutManager.this.getPageSelectionListener();

              if (listener != null) {
                listener.onPageScrolled(false, ViewPagerLayoutManager.this.d(view));
              }
            }
          }
        };
      }
    }

    // The listener is built lazily too, so the same instance is added on attach and removed on
    // detach.
    this.childAttachStateChangeListener = d.e_2.a((d.e.a.a_2) new ChildAttachListenerFactory());
  }

  private final RecyclerView.OnChildAttachStateChangeListener getChildAttachStateChangeListener2() {
    d.d_2 lazyListener = this.childAttachStateChangeListener;
    d.h.e_2 property = properties[1];
    return (RecyclerView.OnChildAttachStateChangeListener) lazyListener.a();
  }

  private final PagerSnapHelper getPagerSnapHelper2() {
    d.d_2 lazySnapHelper = this.pagerSnapHelper;
    d.h.e_2 property = properties[0];
    return (PagerSnapHelper) lazySnapHelper.a();
  }

  @Override
  public void a(RecyclerView view, RecyclerView.Recycler recycler) {
    super.a(view, recycler);
    // The passed view is replaced by the stored one so the listener is removed from the same
    // RecyclerView it was added to.
    view = this.recyclerView;
    if (view == null) {
      d.e.b.i.b("recyclerView");
    }

    view.b(this.getChildAttachStateChangeListener2());
  }

  public final void setPageSelectionListener(PageSelectionListener listener) {
    this.pageSelectionListener = listener;
  }

  @Override
  public int b(int dx, RecyclerView.Recycler recycler, RecyclerView.State state) {
    // Remembered before scrolling so the detach callback can tell which way the list moved.
    this.lastScrollDx = dx;
    return super.b(dx, recycler, state);
  }

  public final PageSelectionListener getPageSelectionListener() {
    return this.pageSelectionListener;
  }

  @Override
  public void d(RecyclerView view) {
    d.e.b.i.b(view, "view");
    super.d(view);
    PagerSnapHelper snapHelper = this.getPagerSnapHelper2();
    // The snap helper has to be attached before any idle lookup, or findSnapView has no view to
    // snap to.
    snapHelper.attachToRecyclerView(view);
    this.recyclerView = view;
    view = this.recyclerView;
    if (view == null) {
      d.e.b.i.b("recyclerView");
    }

    view.a(this.getChildAttachStateChangeListener2());
  }

  @Override
  public void m(int state) {
    super.m(state);
    switch (state) {
      // Only state 0 is handled; the selected page is whatever the snap helper settles on, and
      // nothing is reported if it finds no view.
      case 0:
        View view = this.getPagerSnapHelper2().findSnapView((RecyclerView.LayoutManager) this);
        if (view != null) {
          int position = d(view);
          PageSelectionListener listener = this.pageSelectionListener;
          if (listener != null) {
            // isLast is true when the position equals I() minus one, for example position 9 of 10.
            listener.onPageSelected(position, position == I() - 1);
          }
        }
      default:
    }
  }
}
