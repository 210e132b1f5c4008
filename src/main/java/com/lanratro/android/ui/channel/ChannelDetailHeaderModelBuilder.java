/*
 * Fluent setters for a detail header model: its description text and its long Epoxy id.
 */
package com.lanratro.android.ui.channel;

public interface ChannelDetailHeaderModelBuilder {
  ChannelDetailHeaderModelBuilder description(String description);

  ChannelDetailHeaderModelBuilder id(long id);
}
