package server;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.BiFunction;

/**
 * Part of the backend stand-in (not the real service): the later version's home tabs. The
 * recommend feed hands each reader the next seeded feeds in turn, without end (the first page
 * starts with the interest card; once the reader has picked interests, only feeds of the channels
 * named like them come); the activity cards come from the seed; the following timeline
 * lists the feeds of the authors the reader follows, newest first, and when it is empty the
 * authors the reader does not follow are recommended. The recommend feed can be taken down, as
 * an outage would.
 */
final class HomeFeeds {
  private static final int RECOMMEND_PAGE = 6;
  private static final int TIMELINE_PAGE = 20;
  private final Map<String, Integer> cursors = new HashMap<>();
  private boolean down;

  void setDown(boolean down) {
    this.down = down;
  }

  @SuppressWarnings("unchecked")
  Object recommend(Map<String, Object> seed, BackendServer.User user, List<Long> picked,
      BiFunction<String, BackendServer.User, Map<String, Object>> feeds) {
    if (down) throw new BackendServer.ApiException(503, 5030001L, "推荐暂时不可用");
    List<Map<String, Object>> seeded = new ArrayList<>();
    List<Object> names = new ArrayList<>();
    for (Map<String, Object> interest : (List<Map<String, Object>>) seed.get("interests")) {
      if (picked.contains(((Number) interest.get("id")).longValue())) names.add(interest.get("name"));
    }
    for (Map<String, Object> feed : (List<Map<String, Object>>) seed.get("feeds")) {
      if (names.isEmpty() || names.contains(feed.get("channel_name"))) seeded.add(feed);
    }
    if (seeded.isEmpty()) seeded = (List<Map<String, Object>>) seed.get("feeds");
    String reader = user == null ? "guest" : String.valueOf(user.profile.get("userId"));
    int cursor = cursors.getOrDefault(reader, 0);
    cursors.put(reader, cursor + RECOMMEND_PAGE);
    List<Object> cards = new ArrayList<>();
    if (cursor == 0) {
      Map<String, Object> content = new HashMap<>((Map<String, Object>) seed.get("home_interest_card"));
      content.put("interests", seed.get("interests"));
      cards.add(Map.of("type", "INTEREST", "content", content));
    }
    for (int i = 0; i < RECOMMEND_PAGE; i++) {
      Map<String, Object> feed = feeds.apply((String) seeded.get((cursor + i) % seeded.size()).get("id"), user);
      cards.add(Map.of("type", "FEED", "feed", feed, "user", Map.of("id", feed.get("user_id"))));
    }
    return cards;
  }

  /** The reader's followed authors' feeds with an id below {@code lastId}, newest first. */
  @SuppressWarnings("unchecked")
  Object timeline(Map<String, Object> seed, BackendServer.User user, String lastId,
      BiFunction<String, BackendServer.User, Map<String, Object>> feeds) {
    List<Map<String, Object>> seeded = new ArrayList<>((List<Map<String, Object>>) seed.get("feeds"));
    seeded.sort((a, b) -> Long.compare(Long.parseLong((String) b.get("id")), Long.parseLong((String) a.get("id"))));
    List<Object> items = new ArrayList<>();
    for (Map<String, Object> s : seeded) {
      long id = Long.parseLong((String) s.get("id"));
      if (lastId != null && !lastId.isEmpty() && id >= Long.parseLong(lastId)) continue;
      Map<String, Object> feed = feeds.apply((String) s.get("id"), user);
      if (!Boolean.TRUE.equals(feed.get("followed"))) continue;
      if (items.size() == TIMELINE_PAGE) break;
      Map<String, Object> item = new HashMap<>();
      item.put("id", id);
      for (String key : new String[] {"title", "video", "cover", "width", "height", "user_name"}) {
        item.put(key, feed.get(key));
      }
      items.add(Map.of("type", "FEED", "feed", item));
    }
    return items;
  }

  /** The seeded authors this reader does not follow, from the explore page's user section. */
  @SuppressWarnings("unchecked")
  Object recommendAuthors(Map<String, Object> explore) {
    List<Object> authors = new ArrayList<>();
    for (Map<String, Object> section : (List<Map<String, Object>>) explore.get("classificationList")) {
      if (!"USER".equals(section.get("type"))) continue;
      for (Map<String, Object> author : (List<Map<String, Object>>) section.get("dataList")) {
        if (Boolean.TRUE.equals(author.get("followed"))) continue;
        authors.add(Map.of("user_id", author.get("id"), "nick_name", author.get("nickName"),
            "avatar", author.get("avatar")));
      }
    }
    return authors;
  }
}
