package com.lanratro.android.data;

import com.lanratro.android.ui.account.LoginActivity;
import com.lanratro.android.ui.address.AddressListActivity;
import com.lanratro.android.ui.channel.ChannelDetailActivity;
import com.lanratro.android.ui.home.HomeActivity;

import d.a.ac;
import d.e.b.i;

import java.util.Iterator;
import java.util.List;

import me.twocities.linker.c_2;
import me.twocities.linker.d_2;
import me.twocities.linker.f_2;

public final class LinkRoutes implements d_2 {

  /**
   * Routes are checked in list order, and the first match wins, so a broader pattern placed
   * earlier would shadow later ones.
   */
  private final List<c_2> routes = d.a.h_2.a(
      new c_2("ssr://home", HomeActivity.class, ac.a(),
          ac.a(new f_2("index", false))),
      new c_2("ssr://channel/list", ChannelDetailActivity.class, ac.a(),
          ac.a(new f_2("id", true))),
      new c_2("ssr://user/select_address", AddressListActivity.class, ac.a(),
          ac.a(new f_2("record_id", true))),
      new c_2("ssr://oauth2/login", LoginActivity.class, ac.a(), ac.a())

  );

  /**
   * Returns the first route whose pattern matches the link, or null when none match.
   */
  @Override public c_2 a(String link) {
    i.b(link, "link");
    Iterator it = routes.iterator();
    Object obj = null;
    while (it.hasNext()) {
      Object next = it.next();
      if (((c_2) next).a(link)) {
        obj = next;
        break;
      }
    }
    return (c_2) obj;
  }
}
