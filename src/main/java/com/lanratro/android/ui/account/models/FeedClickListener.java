/*
 * Callback that receives the adapter position of a clicked list item.
 */
package com.lanratro.android.ui.account.models;

public interface FeedClickListener {

  void onItemClick(int position);
}
