package com.lanratro.android.data;

public class RxBus {
  private final c.a.i.a_2<Object> subject;

  private RxBus() {
    // One subject is shared by every poster and subscriber of the singleton.
    subject = c.a.i.b_2.f().e();
  }

  private static class Holder {
    private static final RxBus INSTANCE = new RxBus();
  }

  /**
   * The holder class creates the instance lazily and thread-safely on first access.
   */
  public static RxBus getInstance() {
    return RxBus.Holder.INSTANCE;
  }

  public void post(Object o) {
    subject.onNext(o);
  }

  public c.a.f_2<Object> getStream() {
    return subject;
  }

}
