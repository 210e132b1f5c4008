/*
 * Keeps a most-recent-first list of visited CategoryChannel entries in a typed store from
 * StorageManager, under one fixed key. getChannels reads the saved list through a.a.c_2.a together
 * with EmptyChannelListSupplier. recordChannelVisit copies that list, moves the visited channel to
 * the front and saves at most six entries through saveChannels.
 */
package com.lanratro.android.ui.channel;

import com.lanratro.android.commons.storage.StorageManager;
import com.lanratro.android.commons.storage.TypedStorage;
import com.lanratro.android.data.api.model.channel.CategoryChannel;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.List;

import kotlin.collections.CollectionsKt;

/**
 * 记录你点击过的 Channel
 */
public final class ChannelHistoryCache {

  /**
   * Moshi type for List<CategoryChannel>, handed to forType so the store reads and writes lists of
   * channels.
   */
  private final ParameterizedType listType =
      com.squareup.moshi.Types.newParameterizedType(List.class, new Type[]{ CategoryChannel.class });

  private final TypedStorage.Store<List<CategoryChannel>> channelStore;

  public ChannelHistoryCache(StorageManager storage) {
    ParameterizedType type = listType;
    channelStore = storage.forType((Type) type);
  }

  public final List<CategoryChannel> getChannels() {
    return a.a.c_2.a(channelStore.get(Cache.KEY), EmptyChannelListSupplier.INSTANCE);
  }

  public final void recordChannelVisit(CategoryChannel categoryChannel) {
    // A mutable copy is needed, since the list read back may be Kotlin's read-only emptyList.
    List<CategoryChannel> channelHistory = CollectionsKt.toMutableList(getChannels());
    // A channel visited again moves to the front; nothing is saved when it is already there.
    if (channelHistory.indexOf(categoryChannel) != 0) {
      // Removal uses CategoryChannel.equals and drops the first match, or does nothing for a new
      // channel.
      channelHistory.remove(categoryChannel);
      channelHistory.add(0, categoryChannel);
      // For example, with six saved channels A–F, visiting G gives G, A–F (seven entries), and
      // subList(0, 6) saves G, A–E, dropping F; visiting C in A, B, C saves C, A, B.
      saveChannels(channelHistory.size() > Cache.MAX_SIZE ? channelHistory.subList(0, 6)
          : channelHistory);
    }
  }

  public final void saveChannels(List<CategoryChannel> data) {
    channelStore.put(Cache.KEY, data);
  }

  private interface Cache {
    int MAX_SIZE = 6;
    String KEY = "cache_channel_key";
  }
}
