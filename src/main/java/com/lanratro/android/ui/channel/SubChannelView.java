package com.lanratro.android.ui.channel;

import com.lanratro.android.ui.mvp.ErrorView;

/**
 * View contract for sub-channel screens. Loaded data arrives in onData and errors through
 * ErrorView.
 */
public interface SubChannelView<DATA> extends ErrorView {
  void onData(DATA data);
}
