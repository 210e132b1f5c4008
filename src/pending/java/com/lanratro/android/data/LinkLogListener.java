package com.lanratro.android.data;

import android.content.Intent;

import d.e.b.i;

public final class LinkLogListener implements me.twocities.linker.e_2.c_2 {

  /**
   * Logs each successful link resolution under the "Linker" tag.
   */
  @Override public void a(String link, Intent target) {
    i.b(link, "link");
    i.b(target, "target");
    h.a.a_2.a("Linker").a("Resolve " + link + " into " + target);
  }

  /**
   * Logs a link that could not be resolved, with the reason given.
   */
  @Override public void a(String link, String reason) {
    i.b(link, "link");
    i.b(reason, "reason");
    h.a.a_2.a("Linker").a("Can't resolve " + link + ", for " + reason);
  }
}
