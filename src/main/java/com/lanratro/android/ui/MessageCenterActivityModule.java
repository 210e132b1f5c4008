/*
 * MessageCenterActivitySubcomponent is an AndroidInjector typed to MessageCenterActivity. Its
 * nested AndroidInjector.Builder seeds one activity through create and builds the subcomponent
 * whose inject serves it.
 */
package com.lanratro.android.ui;

import com.lanratro.android.ui.account.MessageCenterActivity;

import dagger.android.AndroidInjector;

/**
 * Holds the Dagger Android subcomponent through which MessageCenterActivity receives its injected
 * members.
 */
public abstract class MessageCenterActivityModule {

  public interface MessageCenterActivitySubcomponent extends AndroidInjector<MessageCenterActivity> {
    abstract class MessageCenterActivitySubcomponentBuilder extends AndroidInjector.Builder<MessageCenterActivity> {
    }
  }
}
