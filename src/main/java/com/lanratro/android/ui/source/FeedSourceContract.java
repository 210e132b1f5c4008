package com.lanratro.android.ui.source;

/** The same contract under the name some screens import: its FeedSource is the one enum. */
public interface FeedSourceContract extends com.lanratro.android.ui.feed.FeedSourceContract {
}
