package server;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.function.BiFunction;

/**
 * Part of the backend stand-in (not the real service): the state of the later version's calls,
 * seeded from {@code seed.json} and kept in memory. Comments and their praises, follows of feed
 * authors, channel subscriptions, picked interests, notices and claimed chests; each change shows
 * in the next read (a feed's comment count and hot comment, the explore page, the notices).
 */
final class Community {
  private final Map<String, Object> seed;
  private final int pageSize;
  private final BiFunction<String, BackendServer.User, Map<String, Object>> feeds;
  private final Map<Long, Comment> comments = new LinkedHashMap<>();
  private final Map<BackendServer.User, Set<String>> follows = new HashMap<>();
  private final Map<BackendServer.User, Set<Long>> subscriptions = new HashMap<>();
  private final Map<BackendServer.User, List<Long>> interests = new HashMap<>();
  private final Map<BackendServer.User, List<Map<String, Object>>> notices = new HashMap<>();
  private final Set<String> claimedDevices = new HashSet<>();
  private long nextCommentId;
  private long nextNoticeId;

  /** A comment on a feed ("FEED") or a reply to a comment ("COMMENT"). */
  static final class Comment {
    final long id;
    final String targetId;
    final String type;
    final String author;
    /** The user who wrote it; null for the seeded authors. */
    final BackendServer.User user;
    final String content;
    final int seededLikes;
    final Set<BackendServer.User> praisedBy = new LinkedHashSet<>();

    Comment(long id, String targetId, String type, String author, BackendServer.User user,
        String content, int seededLikes) {
      this.id = id;
      this.targetId = targetId;
      this.type = type;
      this.author = author;
      this.user = user;
      this.content = content;
      this.seededLikes = seededLikes;
    }

    int likeCount() {
      return seededLikes + praisedBy.size();
    }
  }

  @SuppressWarnings("unchecked")
  Community(Map<String, Object> seed, int pageSize,
      BiFunction<String, BackendServer.User, Map<String, Object>> feeds) {
    this.seed = seed;
    this.pageSize = pageSize;
    this.feeds = feeds;
    for (Map<String, Object> c : (List<Map<String, Object>>) seed.get("comments")) {
      long id = ((Number) c.get("id")).longValue();
      comments.put(id, new Comment(id, (String) c.get("target_id"), (String) c.get("type"),
          (String) c.get("author"), null, (String) c.get("content"), ((Number) c.get("like_count")).intValue()));
      nextCommentId = Math.max(nextCommentId, id + 1);
    }
    for (Map<String, Object> n : (List<Map<String, Object>>) seed.get("notices")) {
      nextNoticeId = Math.max(nextNoticeId, ((Number) n.get("id")).longValue() + 1);
    }
  }

  /** Adds the later version's members to a feed as this user sees it. */
  @SuppressWarnings("unchecked")
  void decorate(Map<String, Object> feed, BackendServer.User user) {
    String id = (String) feed.get("id");
    Map<String, Object> author = author((String) feed.get("user_name"));
    if (author != null) {
      feed.put("user_id", author.get("user_id"));
      feed.put("avatar", author.get("avatar"));
      feed.put("followed", user != null && follows(user).contains((String) author.get("user_id")));
    }
    String channelUrl = (String) feed.get("channel_url");
    if (channelUrl != null && channelUrl.contains("id=")) {
      feed.put("channel_id", Long.valueOf(channelUrl.substring(channelUrl.indexOf("id=") + 3)));
    }
    // A chain: its first feed is the master (type NORMAL, floor 1), the others were added to it.
    feed.put("type", "NORMAL");
    feed.put("properties", map("floor", 1, "allow_solitaire", true));
    for (List<String> chain : (List<List<String>>) seed.get("chains")) {
      int floor = chain.indexOf(id);
      if (floor < 0) continue;
      feed.put("properties", map("floor", floor + 1, "allow_solitaire", true));
      if (floor > 0) {
        feed.put("type", "SOLITAIRE");
        feed.put("master_feed_id", chain.get(0));
      } else {
        List<String> names = new ArrayList<>();
        for (String feedId : chain) names.add(seededFeedAuthor(feedId));
        feed.put("solitaire_num", chain.size() - 1);
        feed.put("chains", String.join(";", names));
      }
    }
    Object label = ((Map<String, Object>) seed.get("labels")).get(id);
    if (label != null) feed.put("label", label);
    Comment hot = null;
    int count = 0;
    for (Comment comment : comments.values()) {
      if (!"FEED".equals(comment.type) || !comment.targetId.equals(id)) continue;
      count++;
      if (hot == null || comment.likeCount() > hot.likeCount()) hot = comment;
    }
    feed.put("comment_count", count);
    if (hot != null) {
      feed.put("hot_comment", map("id", hot.id, "has_liked", user != null && hot.praisedBy.contains(user),
          "like_count", hot.likeCount(), "content", hot.content, "author", map("nick_name", hot.author)));
    }
  }

  void comment(BackendServer.User user, String targetId, String type, String content) {
    if (content == null || content.trim().isEmpty()) {
      throw new BackendServer.ApiException(400, 4000007L, "评论内容不能为空");
    }
    Comment replied = null;
    if ("FEED".equals(type)) {
      feeds.apply(targetId, null);
    } else if ("COMMENT".equals(type)) {
      replied = comment(targetId);
    } else {
      throw new BackendServer.ApiException(400, 4000008L, "不支持的类型 " + type);
    }
    String nickName = String.valueOf(user.profile.get("nickName"));
    Comment comment = new Comment(nextCommentId++, targetId, type, nickName, user, content.trim(), 0);
    comments.put(comment.id, comment);
    // A reply tells the one who wrote the comment, when that is another user of the app.
    if (replied != null && replied.user != null && replied.user != user) {
      notices.computeIfAbsent(replied.user, u -> new ArrayList<>()).add(map("id", nextNoticeId++,
          "comment_id", comment.id, "author", nickName, "content", nickName + " 回复了你：" + comment.content));
    }
  }

  void praise(BackendServer.User user, String commentId, String type, boolean praised) {
    if (!"COMMENT".equals(type)) throw new BackendServer.ApiException(400, 4000008L, "不支持的类型 " + type);
    Comment comment = comment(commentId);
    if (praised) comment.praisedBy.add(user); else comment.praisedBy.remove(user);
  }

  void follow(BackendServer.User user, String userId) {
    for (Map<String, Object> author : authors()) {
      if (author.get("user_id").equals(userId)) {
        follows(user).add(userId);
        return;
      }
    }
    throw new BackendServer.ApiException(404, 4040007L, "用户不存在");
  }

  void subscribe(BackendServer.User user, long channelId, boolean subscribed) {
    channel(channelId);
    Set<Long> channels = subscriptions.computeIfAbsent(user, u -> new LinkedHashSet<>());
    if (subscribed) channels.add(channelId); else channels.remove(channelId);
  }

  @SuppressWarnings("unchecked")
  void pickInterests(BackendServer.User user, String ids) {
    List<Long> picked = new ArrayList<>();
    for (String id : ids.split(",")) {
      boolean known = false;
      for (Map<String, Object> interest : (List<Map<String, Object>>) seed.get("interests")) {
        known |= String.valueOf(((Number) interest.get("id")).longValue()).equals(id.trim());
      }
      if (!known) throw new BackendServer.ApiException(404, 4040009L, "兴趣不存在");
      picked.add(Long.valueOf(id.trim()));
    }
    interests.put(user, picked);
  }

  /** The ids of the interests this user picked last (none yet: empty). */
  List<Long> interests(BackendServer.User user) {
    return user == null ? List.of() : interests.getOrDefault(user, List.of());
  }

  /** The user's notices, the seeded ones and the replies to their comments, newest first. */
  @SuppressWarnings("unchecked")
  Object notices(BackendServer.User user, String lastId) {
    List<Map<String, Object>> all = new ArrayList<>((List<Map<String, Object>>) seed.get("notices"));
    all.addAll(notices.getOrDefault(user, List.of()));
    all.sort(Comparator.comparingLong((Map<String, Object> n) -> ((Number) n.get("id")).longValue()).reversed());
    List<Object> page = new ArrayList<>();
    for (Map<String, Object> notice : all) {
      long id = ((Number) notice.get("id")).longValue();
      if (lastId != null && !lastId.isEmpty() && id >= Long.parseLong(lastId)) continue;
      if (page.size() == pageSize) break;
      Map<String, Object> author = author((String) notice.get("author"));
      page.add(map("data", map("id", id, "content", notice.get("content"),
          "comment", map("commentId", ((Number) notice.get("comment_id")).longValue()),
          "author", map("nickName", notice.get("author"), "avatar", author == null ? null : author.get("avatar")))));
    }
    return map("notices", page);
  }

  @SuppressWarnings("unchecked")
  Object tip(String feedId, String type) {
    feeds.apply(feedId, null);
    Object tip = ((Map<String, Object>) seed.get("tips")).get(type);
    if (tip == null) throw new BackendServer.ApiException(404, 4040008L, "提示不存在");
    return map("content", tip);
  }

  void claimChest(String deviceId) {
    if (!claimedDevices.add(deviceId)) throw new BackendServer.ApiException(400, 4000006L, "该设备已领取过宝箱");
  }

  /** The explore page: banners, authors, channels and the ranking, all on page 0. */
  @SuppressWarnings("unchecked")
  Object explore(BackendServer.User user, int page) {
    if (page > 0) return map("classificationList", List.of());
    List<Object> users = new ArrayList<>();
    for (Map<String, Object> author : authors()) {
      users.add(map("id", author.get("user_id"), "nickName", author.get("nick_name"), "avatar", author.get("avatar"),
          "followed", user != null && follows(user).contains((String) author.get("user_id"))));
    }
    List<Object> channels = new ArrayList<>();
    for (Object list : ((Map<String, Object>) seed.get("channels")).values()) {
      for (Map<String, Object> channel : (List<Map<String, Object>>) list) {
        channels.add(subscribeModel(channel, user));
      }
    }
    List<Map<String, Object>> ranking = new ArrayList<>();
    for (Map<String, Object> feed : (List<Map<String, Object>>) seed.get("feeds")) {
      ranking.add(feeds.apply((String) feed.get("id"), user));
    }
    ranking.sort(Comparator.comparingInt((Map<String, Object> f) -> ((Number) f.get("play_count")).intValue()).reversed());
    return map("classificationList", List.of(
        map("type", "BANNER", "dataList", ((Map<String, Object>) seed.get("channel_home")).get("banners")),
        map("type", "USER", "dataList", users),
        map("type", "CHANNEL", "dataList", channels),
        map("type", "RANKING", "dataList", new ArrayList<>(ranking.subList(0, Math.min(pageSize, ranking.size()))))));
  }

  /** The subscriptions page: every channel ("all") or the user's, in the order subscribed ("subscribed"). */
  @SuppressWarnings("unchecked")
  List<Object> subscribes(BackendServer.User user, String type) {
    List<Object> channels = new ArrayList<>();
    if ("subscribed".equals(type)) {
      for (long id : subscriptions.getOrDefault(user, Set.of())) channels.add(subscribeModel(channel(id), user));
    } else if ("all".equals(type)) {
      for (Object list : ((Map<String, Object>) seed.get("channels")).values()) {
        for (Map<String, Object> channel : (List<Map<String, Object>>) list) channels.add(subscribeModel(channel, user));
      }
    } else {
      throw new BackendServer.ApiException(400, 4000008L, "不支持的类型 " + type);
    }
    return channels;
  }

  /** A channel as the subscriptions list shows it to this user. */
  @SuppressWarnings("unchecked")
  private Map<String, Object> subscribeModel(Map<String, Object> channel, BackendServer.User user) {
    long id = ((Number) channel.get("id")).longValue();
    int subscribers = ((Number) ((Map<String, Object>) seed.get("channel_subscribers")).get(String.valueOf(id))).intValue();
    boolean subscribed = false;
    for (Map.Entry<BackendServer.User, Set<Long>> entry : subscriptions.entrySet()) {
      if (!entry.getValue().contains(id)) continue;
      subscribers++;
      subscribed |= entry.getKey() == user;
    }
    List<Object> channelFeeds = (List<Object>) ((Map<String, Object>) seed.get("channel_feeds"))
        .getOrDefault(String.valueOf(id), List.of());
    return map("id", id, "name", channel.get("name"), "coverUrl", channel.get("channel_icon"),
        "redirectUrl", channel.get("url"), "hasSubscribe", subscribed, "subscribedCount", subscribers,
        "totalFeedNum", channelFeeds.size());
  }

  @SuppressWarnings("unchecked")
  private Map<String, Object> channel(long id) {
    for (Object list : ((Map<String, Object>) seed.get("channels")).values()) {
      for (Map<String, Object> channel : (List<Map<String, Object>>) list) {
        if (((Number) channel.get("id")).longValue() == id) return channel;
      }
    }
    throw new BackendServer.ApiException(404, 4040004L, "频道不存在");
  }

  /** A feed's comments as this user sees them, most praised first, a page of size from page 0. */
  List<Object> commentList(BackendServer.User user, String targetId, int page, int size) {
    List<Comment> list = new ArrayList<>();
    for (Comment comment : comments.values()) {
      if ("FEED".equals(comment.type) && comment.targetId.equals(targetId)) list.add(comment);
    }
    list.sort(Comparator.comparingInt(Comment::likeCount).reversed().thenComparingLong(c -> c.id));
    List<Object> result = new ArrayList<>();
    for (Comment c : list.subList(Math.min(page * size, list.size()), Math.min((page + 1) * size, list.size()))) {
      result.add(map("id", c.id, "has_liked", user != null && c.praisedBy.contains(user),
          "like_count", c.likeCount(), "content", c.content, "author", map("nick_name", c.author)));
    }
    return result;
  }

  private Comment comment(String id) {
    Comment comment = null;
    try {
      comment = comments.get(Long.valueOf(id));
    } catch (NumberFormatException ignored) {
      // not a comment id
    }
    if (comment == null) throw new BackendServer.ApiException(404, 4040006L, "评论不存在");
    return comment;
  }

  private Set<String> follows(BackendServer.User user) {
    return follows.computeIfAbsent(user, u -> new LinkedHashSet<>());
  }

  @SuppressWarnings("unchecked")
  private List<Map<String, Object>> authors() {
    return (List<Map<String, Object>>) seed.get("authors");
  }

  private Map<String, Object> author(String nickName) {
    for (Map<String, Object> author : authors()) {
      if (author.get("nick_name").equals(nickName)) return author;
    }
    return null;
  }

  @SuppressWarnings("unchecked")
  private String seededFeedAuthor(String feedId) {
    for (Map<String, Object> feed : (List<Map<String, Object>>) seed.get("feeds")) {
      if (feed.get("id").equals(feedId)) return (String) feed.get("user_name");
    }
    return "";
  }

  private static Map<String, Object> map(Object... pairs) {
    Map<String, Object> map = new LinkedHashMap<>();
    for (int i = 0; i < pairs.length; i += 2) map.put((String) pairs[i], pairs[i + 1]);
    return map;
  }
}
