/*
 * Process-wide event bus: post pushes any object into one serialized PublishProcessor, and
 * subscribers to getStream or toFlowable see only events posted after they subscribe.
 */
package com.lanratro.android.data;

public class RxBus {
  private final io.reactivex.processors.FlowableProcessor<Object> subject;

  private RxBus() {
    // toSerialized lets post be called from several threads at once.
    subject = io.reactivex.processors.PublishProcessor.create().toSerialized();
  }

  private static class Holder {
    private static final RxBus INSTANCE = new RxBus();
  }

  public static RxBus getInstance() {
    return RxBus.Holder.INSTANCE;
  }

  public static RxBus get() {
    return getInstance();
  }

  public static RxBus getDefault() {
    return getInstance();
  }

  public io.reactivex.Flowable<Object> toFlowable() {
    return getStream();
  }

  public void post(Object o) {
    subject.onNext(o);
  }

  public io.reactivex.Flowable<Object> getStream() {
    return subject;
  }

}
