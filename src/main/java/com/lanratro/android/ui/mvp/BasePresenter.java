/*
 * Runs data loads for a view that the superclass holds weakly, and ends them when the presenter
 * detaches. Subclasses supply getDataSource and onData; subscribe passes the source through
 * ioToMainThread, cuts it with takeUntilDetached, gives each value to onData and each ErrorState
 * to dispatchError, which routes it to logUnexpected, handleNetworkError or handleHttpError.
 * attach, detach and setActive push LifecycleEvents into stateSubject, the shared state every
 * running load watches.
 */
package com.lanratro.android.ui.mvp;

import android.content.Context;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.ObservableTransformer;
import io.reactivex.functions.Predicate;
import io.reactivex.subjects.BehaviorSubject;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

import timber.log.Timber;

import com.lanratro.android.utils.RxExtensionsKt;

/**
 * V must be an ErrorView because the default error handlers call showError on it; DATA is the type
 * each load emits.
 */
public abstract class BasePresenter<V extends ErrorView, DATA> extends WeakViewHolder<V> {
  private final Context context;
  public final String networkErrorMessage;
  /**
   * BehaviorSubject replays its latest event to each new subscriber: before any attach there is
   * none, so loads run; after detach it replays DETACHED, so a new load's takeUntil fires at once.
   */
  private final BehaviorSubject<BasePresenter.LifecycleEvent> stateSubject;

  public BasePresenter(Context context) {
    super();
    Intrinsics.checkParameterIsNotNull(context, "context");
    this.context = context;
    this.networkErrorMessage = "网络连接不可用";
    BehaviorSubject<BasePresenter.LifecycleEvent> subject = BehaviorSubject.create();
    Intrinsics.checkExpressionValueIsNotNull(subject, "BehaviorSubject.create()");
    this.stateSubject = subject;
  }

  /**
   * Wraps the source in takeUntil on the DETACHED-only view of stateSubject, so the chain
   * completes and disposes its upstream on the next detach or setActive(false).
   */
  private final Observable<DATA> takeUntilDetached(Observable<DATA> source) {
    Observable composed = source.compose((ObservableTransformer)(new ObservableTransformer() {
      public ObservableSource apply(Observable upstream) {
        return (ObservableSource)this.applyTakeUntil(upstream);
      }

      public final Observable<DATA> applyTakeUntil(Observable up) {
        Intrinsics.checkParameterIsNotNull(up, "up");
        return up.takeUntil((ObservableSource) BasePresenter.this.stateSubject.filter((Predicate) DetachedPredicate.INSTANCE));
      }
    }));
    Intrinsics.checkExpressionValueIsNotNull(composed, "this.compose { up ->\n   \u2026vent == DETACHED })\n    }");
    return composed;
  }

  private final void dispatchError(ErrorState error) {
    // Only these three subclasses are routed; an ErrorState of any other class has no effect.
    if(error instanceof ErrorState.UnExpectedError) {
      this.logUnexpected(((ErrorState.UnExpectedError)error).getThrowable());
    } else if(error instanceof ErrorState.NetworkError) {
      this.handleNetworkError(((ErrorState.NetworkError)error).getThrowable());
    } else if(error instanceof ErrorState.HttpError) {
      this.handleHttpError((ErrorState.HttpError)error);
    }

  }

  public void attach(V view) {
    Intrinsics.checkParameterIsNotNull(view, "view");
    this.stateSubject.onNext(BasePresenter.LifecycleEvent.ATTACHED);
    super.attach(view);
  }

  public void detach(boolean retainInstance) {
    // DETACHED is pushed before the view reference is cleared, so every running load has ended
    // first.
    this.stateSubject.onNext(BasePresenter.LifecycleEvent.DETACHED);
    super.detach(retainInstance);
  }

  /**
   * The name some views use for attach. It takes the erased view type, as those views pass
   * themselves cast to ErrorView; the view must still be a V.
   */
  @SuppressWarnings("unchecked")
  public void attachView(ErrorView view) {
    this.attach((V) view);
  }

  /**
   * The name some views use for detach.
   */
  public void detachView(boolean retainInstance) {
    this.detach(retainInstance);
  }

  /**
   * Inactive ends the running loads as a detach does, and loads started while inactive end at once;
   * the view stays attached. attach (or active) makes the presenter deliver again.
   */
  public void setActive(boolean active) {
    // Sending ATTACHED again does not restart loads that already ended, because a takeUntil
    // completion is final; call subscribe() again for fresh data.
    this.stateSubject.onNext(active ? BasePresenter.LifecycleEvent.ATTACHED
        : BasePresenter.LifecycleEvent.DETACHED);
  }

  public abstract Observable<DATA> getDataSource();

  /**
   * By default shows the HttpError's displayMsg through getView(); subclasses may override this
   * for other handling.
   */
  protected void handleHttpError(ErrorState.HttpError httpError) {
    Intrinsics.checkParameterIsNotNull(httpError, "httpError");
    ((ErrorView)this.getView()).showError(httpError.getDisplayMsg());
  }

  /**
   * Shows networkErrorMessage whatever the throwable holds.
   */
  protected void handleNetworkError(Throwable throwable) {
    Intrinsics.checkParameterIsNotNull(throwable, "throwable");
    ((ErrorView)this.getView()).showError(this.networkErrorMessage);
  }

  protected void logUnexpected(Throwable throwable) {
    Intrinsics.checkParameterIsNotNull(throwable, "throwable");
    Timber.e(throwable, "unexpected exception:", new Object[0]);
  }

  public abstract void onData(DATA data);

  protected final void subscribe() {
    // Each call starts a separate load; earlier ones keep running until they complete or the next
    // DETACHED, so two calls while attached both reach onData.
    RxExtensionsKt.subscribeBy$default(this.takeUntilDetached(RxExtensionsKt.ioToMainThread(this.getDataSource())), (Function1)(new Function1() {
      public Object invoke(Object value) {
        this.handleData((DATA) value);
        return Unit.INSTANCE;
      }

      public final void handleData(DATA it) {
        Intrinsics.checkParameterIsNotNull(it, "it");
        BasePresenter.this.onData(it);
      }
    }), (Function1)(new Function1() {
      public Object invoke(Object value) {
        this.handleError((ErrorState)value);
        return Unit.INSTANCE;
      }

      public final void handleError(ErrorState it) {
        Intrinsics.checkParameterIsNotNull(it, "it");
        BasePresenter.this.dispatchError(it);
      }
    }), null, 4, (Object)null);
  }

  protected enum LifecycleEvent {
    ATTACHED,
    DETACHED,
  }
}
