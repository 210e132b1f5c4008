/*
 * Chainable configuration for GoodViewModel: setters for position, context, good and the click
 * listener, each also offered as a short alias, plus id. Every method returns the builder.
 */
package com.lanratro.android.ui.account.models;

import android.content.Context;

import com.lanratro.android.data.api.model.account.Good;

public interface GoodModelBuilder {
  GoodModelBuilder setPosition( int position);

  GoodModelBuilder setContext(Context context);

  GoodModelBuilder setGood(Good good);

  GoodModelBuilder setOnItemClickListener(FeedClickListener onItemClickListener);

  GoodModelBuilder id(Number... ids);

  GoodModelBuilder position(int position);

  GoodModelBuilder context(Context context);

  GoodModelBuilder good(Good good);

  GoodModelBuilder onItemClickListener(FeedClickListener onItemClickListener);
}
