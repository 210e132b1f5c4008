/*
 * Callback that receives loaded data of type DATA and reports errors through ErrorView.
 */
package com.lanratro.android.ui.channel;

import com.lanratro.android.ui.mvp.ErrorView;

public interface ChannelLoadCallback<DATA> extends ErrorView {
  void onData(DATA data);
}
