/*
 * MessageFragmentSubcomponent is an AndroidInjector typed to MessageFragment. Create on its nested
 * builder seeds the fragment instance and builds a subcomponent bound to it.
 */
package com.lanratro.android.ui;

import com.lanratro.android.ui.message.MessageFragment;

import dagger.android.AndroidInjector;

/**
 * Holds the Dagger Android subcomponent through which MessageFragment receives its injected
 * members.
 */
public abstract class MessageFragmentModule {

  public interface MessageFragmentSubcomponent extends AndroidInjector<MessageFragment> {
    abstract class MessageFragmentSubcomponentBuilder extends AndroidInjector.Builder<MessageFragment> {
    }
  }
}
