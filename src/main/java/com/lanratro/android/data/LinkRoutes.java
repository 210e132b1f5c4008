package com.lanratro.android.data;

import com.lanratro.android.ui.account.LoginActivity;
import com.lanratro.android.ui.address.AddressListActivity;
import com.lanratro.android.ui.channel.ChannelDetailActivity;
import com.lanratro.android.ui.home.HomeActivity;

import kotlin.collections.SetsKt;
import kotlin.jvm.internal.Intrinsics;

import java.util.Iterator;
import java.util.List;

import me.twocities.linker.LinkMetadata;
import me.twocities.linker.LinkParser;
import me.twocities.linker.QueryParam;

public final class LinkRoutes implements LinkParser {

  /**
   * Order matters because parse stops at the first entry whose matches accepts the link.
   */
  private final List<LinkMetadata> routes = kotlin.collections.CollectionsKt.listOf(
      new LinkMetadata("ssr://home", HomeActivity.class, SetsKt.emptySet(),
          SetsKt.setOf(new QueryParam("index", false))),
      new LinkMetadata("ssr://channel/list", ChannelDetailActivity.class, SetsKt.emptySet(),
          SetsKt.setOf(new QueryParam("id", true))),
      new LinkMetadata("ssr://user/select_address", AddressListActivity.class, SetsKt.emptySet(),
          SetsKt.setOf(new QueryParam("record_id", true))),
      new LinkMetadata("ssr://oauth2/login", LoginActivity.class, SetsKt.emptySet(), SetsKt.emptySet())

  );

  /**
   * A linear scan returns the first matching LinkMetadata, or null when no entry accepts the link.
   */
  @Override public LinkMetadata parse(String link) {
    Intrinsics.checkParameterIsNotNull(link, "link");
    Iterator it = routes.iterator();
    Object obj = null;
    while (it.hasNext()) {
      Object next = it.next();
      if (((LinkMetadata) next).matches(link)) {
        obj = next;
        break;
      }
    }
    return (LinkMetadata) obj;
  }
}
