package server;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.Moshi;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Set;
import java.util.UUID;
import java.util.logging.Logger;

/**
 * Stand-in for the app's backend (not the real service): a small HTTP server on loopback that
 * answers every ApiService and UploadService endpoint the app's jobs call, with in-memory state
 * seeded from {@code seed.json} beside this file. Failures answer with the FishApiError body
 * ({@code errorCode}, {@code errorMsg}).
 *
 * <p>Run on its own: {@code mvn -q compile}, then {@code mvn -q exec:java
 * -Dexec.mainClass=server.BackendServer -Dexec.args=8080}, then start the app with
 * {@code -Dapi.base.url=http://127.0.0.1:8080/} and {@code -Dupload.base.url=http://127.0.0.1:8080/}.
 */
public final class BackendServer {
  private static final Logger LOG = Logger.getLogger("BackendServer");
  /** A page of a grid or list: more than a phone screen shows, so that a scroll asks for the next. */
  private static final int PAGE_SIZE = 10;
  /** The home feed's batch: one video fills the screen, and each swipe can ask for more. */
  private static final int FEED_BATCH = 3;
  /** The feeds in a channel's strip under its name, before the footer that opens the channel. */
  private static final int STRIP_SIZE = 3;
  private static final int CHAIN_PAGE_SIZE = 2;
  private static final int COMMENT_PAGE_SIZE = 10;

  private final JsonAdapter<Object> json = new Moshi.Builder().build().adapter(Object.class);
  private final Random random = new Random();
  private final Map<String, Object> seed;
  private final Community community;
  private final Map<String, String> smsCodes = new HashMap<>();
  private final Map<String, User> usersByToken = new HashMap<>();
  private final Map<String, User> usersByMobile = new HashMap<>();
  private final Map<String, Integer> homeCursors = new HashMap<>();
  private HttpServer server;
  private long nextId = 1;
  private Map<String, String> lastHeaders = Map.of();

  /** One account and what it owns. */
  static final class User {
    final Map<String, Object> profile = new LinkedHashMap<>();
    final Set<String> likedFeeds = new LinkedHashSet<>();
    final Set<String> favGoods = new LinkedHashSet<>();
    final List<Map<String, Object>> addresses = new ArrayList<>();
    final Map<Long, Integer> records = new HashMap<>();
  }

  /** An answer that is not 200: the status and the FishApiError body. */
  static final class ApiException extends RuntimeException {
    final int status;
    final long code;

    ApiException(int status, long code, String message) {
      super(message);
      this.status = status;
      this.code = code;
    }
  }

  @SuppressWarnings("unchecked")
  public BackendServer() throws IOException {
    try (InputStream in = BackendServer.class.getResourceAsStream("seed.json")) {
      seed = (Map<String, Object>) json.fromJson(new String(in.readAllBytes(), StandardCharsets.UTF_8));
    }
    community = new Community(seed, PAGE_SIZE, this::feed);
  }

  /** Starts on loopback; port 0 takes a free one. */
  public BackendServer start(int port) throws IOException {
    server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
    server.createContext("/", this::handle);
    server.start();
    LOG.info("backend stand-in on " + url());
    return this;
  }

  public String url() {
    return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
  }

  public void stop() {
    server.stop(0);
  }

  /** The headers of the last request (first value of each, names in lower case). */
  public synchronized Map<String, String> lastHeaders() {
    return lastHeaders;
  }

  private final HomeFeeds home = new HomeFeeds();

  /** Takes the home recommend feed down (it answers 503) or brings it back, as an outage would. */
  public synchronized void setHomeFeedDown(boolean down) {
    home.setDown(down);
  }

  /** The code last sent to this number, as the server logged it. */
  public synchronized String smsCode(String mobile) {
    return smsCodes.get(mobile);
  }

  /** The interests the user with this number last picked (none: empty). */
  public synchronized List<Long> interests(String mobile) {
    return community.interests(usersByMobile.get(mobile));
  }

  public static void main(String[] args) throws IOException {
    new BackendServer().start(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
  }

  private void handle(HttpExchange exchange) throws IOException {
    int status = 200;
    Object body;
    try {
      synchronized (this) {
        lastHeaders = new HashMap<>();
        exchange.getRequestHeaders().forEach((name, values) -> lastHeaders.put(name.toLowerCase(), values.get(0)));
        body = route(exchange.getRequestURI().getPath().substring(1), exchange, params(exchange));
      }
    } catch (ApiException e) {
      status = e.status;
      body = map("errorCode", e.code, "errorMsg", e.getMessage());
    } catch (RuntimeException e) {
      status = 400;
      body = map("errorCode", 4000000L, "errorMsg", String.valueOf(e.getMessage()));
    }
    byte[] bytes = json.toJson(body).getBytes(StandardCharsets.UTF_8);
    exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
    exchange.sendResponseHeaders(status, bytes.length);
    try (OutputStream out = exchange.getResponseBody()) {
      out.write(bytes);
    }
  }

  @SuppressWarnings("unchecked")
  private Object route(String path, HttpExchange exchange, Map<String, String> p) {
    switch (path) {
      case "v1/sms/send.json": {
        String mobile = require(p, "mobile");
        if (!mobile.matches("1\\d{10}")) throw new ApiException(400, 4000001L, "手机号输入不正确");
        String code = String.format("%06d", random.nextInt(1000000));
        smsCodes.put(mobile, code);
        // The code is only logged here and is never sent to the phone as a text message.
        LOG.info("SMS code for " + mobile + ": " + code);
        return success(true);
      }
      case "v1/oauth2/login.json": {
        String mobile = require(p, "mobile");
        checkCode(mobile, p.get("code"));
        User user = usersByMobile.computeIfAbsent(mobile, this::newUser);
        String token = UUID.randomUUID().toString();
        usersByToken.put(token, user);
        return map("userId", user.profile.get("userId"), "accessToken", token);
      }
      case "v1/user/info.json": {
        if (p.get("user_id") != null) {
          // Another user as others see them: no coins, phone or addresses.
          User other = someone(p.get("user_id"));
          return map("nickName", other.profile.get("nickName"), "avatar", other.profile.get("avatar"),
              "defaultAvatar", other.profile.get("defaultAvatar"), "bio", other.profile.get("bio"));
        }
        User user = user(exchange);
        user.profile.put("addressCount", user.addresses.size());
        return user.profile;
      }
      case "v1/user/edit.json": {
        User user = user(exchange);
        putIfGiven(user.profile, "gender", p.get("gender") == null ? null : Integer.valueOf(p.get("gender")));
        putIfGiven(user.profile, "birthday", p.get("birthday"));
        putIfGiven(user.profile, "nickName", p.get("nick_name"));
        putIfGiven(user.profile, "bio", p.get("bio"));
        putIfGiven(user.profile, "tagsId", p.get("tags_id"));
        if (p.get("avatar_id") != null) user.profile.put("avatar", "http://img.local/upload/" + p.get("avatar_id") + ".jpg");
        return success(true);
      }
      case "v1/user/mobile.json": {
        User user = user(exchange);
        String mobile = require(p, "mobile");
        checkCode(mobile, p.get("code"));
        if (usersByMobile.containsKey(mobile)) throw new ApiException(400, 4000002L, "该手机号已绑定");
        usersByMobile.remove((String) user.profile.get("mobile"));
        usersByMobile.put(mobile, user);
        user.profile.put("mobile", mobile);
        return success(true);
      }
      case "v1/user/fav_feeds.json": {
        // Liked flags are the reader's; the list is the named user's (without a name, the reader's).
        User reader = p.get("user_id") != null ? optionalUser(exchange) : user(exchange);
        User user = p.get("user_id") != null ? someone(p.get("user_id")) : reader;
        List<Object> liked = new ArrayList<>();
        for (String id : user.likedFeeds) liked.add(feed(id, reader));
        return page(liked, p);
      }
      case "v1/user/fav_goods.json": {
        User user = p.get("user_id") != null ? someone(p.get("user_id")) : user(exchange);
        List<Object> goods = new ArrayList<>();
        for (String id : user.favGoods) {
          Map<String, Object> product = product(id);
          goods.add(map("id", Long.valueOf(id), "title", product.get("title"),
              "image", List.of(product.get("image")), "url", List.of(product.get("url"))));
        }
        return page(goods, p);
      }
      case "v1/feeds/home.json": {
        User user = optionalUser(exchange);
        List<Map<String, Object>> feeds = (List<Map<String, Object>>) seed.get("feeds");
        String reader = user == null ? "guest" : String.valueOf(user.profile.get("userId"));
        int cursor = homeCursors.getOrDefault(reader, 0);
        homeCursors.put(reader, cursor + FEED_BATCH);
        List<Object> batch = new ArrayList<>();
        for (int i = 0; i < FEED_BATCH; i++) batch.add(feed((String) feeds.get((cursor + i) % feeds.size()).get("id"), user));
        return batch;
      }
      case "v1/feeds/goods.json": {
        User user = optionalUser(exchange);
        List<Object> feeds = new ArrayList<>();
        for (Map<String, Object> feed : (List<Map<String, Object>>) seed.get("feeds")) {
          for (Map<String, Object> product : (List<Map<String, Object>>) feed.get("mount_list")) {
            if (product.get("mount_id").equals(require(p, "goods_id"))) feeds.add(feed((String) feed.get("id"), user));
          }
        }
        return page(feeds, p);
      }
      case "v1/feeds/detail.json":
        return feed(require(p, "feed_id"), optionalUser(exchange));
      case "v1/feeds/like.json":
      case "v1/feeds/unlike.json": {
        User user = user(exchange);
        String id = require(p, "feed_id");
        feed(id, user);
        if (path.endsWith("unlike.json")) user.likedFeeds.remove(id); else user.likedFeeds.add(id);
        return success(true);
      }
      case "v1/feeds/share.json": {
        Map<String, Object> feed = feed(require(p, "feed_id"), null);
        return map("trigger", true, "content", feed.get("text"), "image", feed.get("cover"),
            "url", "http://share.local/feed/" + feed.get("id"), "title", feed.get("title"),
            "types", List.of("wechat", "moments"));
      }
      case "v1/goods/fav.json":
      case "v1/goods/unfav.json": {
        User user = user(exchange);
        String id = require(p, "goods_id");
        product(id);
        if (path.endsWith("unfav.json")) user.favGoods.remove(id); else user.favGoods.add(id);
        return success(true);
      }
      case "v1/channel/home.json":
        return seed.get("channel_home");
      case "v1/channel/category.json": {
        List<Object> channels = new ArrayList<>();
        for (Map<String, Object> channel : (List<Map<String, Object>>) ((Map<String, Object>) seed.get("channels"))
            .getOrDefault(require(p, "category_id"), List.of())) {
          channels.add(withFeeds(channel, optionalUser(exchange)));
        }
        return p.containsKey("type") && Integer.parseInt(p.get("type")) > 0 ? List.of() : channels;
      }
      case "v1/channel/feeds.json":
        return channelFeeds(require(p, "channel_id"), p.get("category"), optionalUser(exchange));
      case "v1/lottery/roulette.json": {
        Map<String, Object> roulette = new LinkedHashMap<>((Map<String, Object>) seed.get("roulette"));
        User user = optionalUser(exchange);
        roulette.put("point", user == null ? 0 : user.profile.get("point"));
        return roulette;
      }
      case "v1/lottery/draw.json":
        return draw(user(exchange), p.getOrDefault("goods_id", ""));
      case "v1/lottery/record.json": {
        User user = user(exchange);
        long recordId = Long.parseLong(require(p, "record_id"));
        int addressId = Integer.parseInt(require(p, "address_id"));
        if (!user.records.containsKey(recordId)) throw new ApiException(404, 4040001L, "中奖记录不存在");
        address(user, addressId);
        user.records.put(recordId, addressId);
        return success(true);
      }
      case "v1/award/config.json":
        return seed.get("award");
      case "v1/award/behavior.json":
        require(p, "id");
        return success(true);
      case "v1/award/reward.json": {
        User user = user(exchange);
        require(p, "reward_id");
        Map<String, Object> award = (Map<String, Object>) seed.get("award");
        int reward = ((Number) award.get("reward")).intValue();
        int point = addPoints(user, reward);
        return map("reward", reward, "point", point, "tips", award.get("tips"));
      }
      case "v1/address/list.json":
        return user(exchange).addresses;
      case "v1/address/create.json":
      case "v1/address/update.json": {
        User user = user(exchange);
        boolean create = path.endsWith("create.json");
        if (create && user.addresses.size() >= 20) throw new ApiException(400, 4000003L, "最多只能添加20个收货地址");
        Map<String, Object> address = create ? new LinkedHashMap<>()
            : address(user, Integer.parseInt(require(p, "address_id")));
        // Checked in full before anything is stored: a refused request leaves the list as it was.
        String phone = p.get("phone");
        if (phone != null && !phone.matches("1\\d{10}")) throw new ApiException(400, 4000001L, "手机号输入不正确");
        Map<String, Object> filled = new LinkedHashMap<>(address);
        fillAddress(filled, p);
        if (create) {
          address.put("id", (int) nextId++);
          user.addresses.add(address);
        }
        address.putAll(filled);
        if (Boolean.parseBoolean(p.get("is_default"))) {
          for (Map<String, Object> other : user.addresses) other.put("default", other == address);
        }
        return address;
      }
      case "v1/address/delete.json": {
        User user = user(exchange);
        user.addresses.remove(address(user, Integer.parseInt(require(p, "address_id"))));
        return success(true);
      }
      case "v1/address/regions.json":
        return seed.get("regions");
      case "v1/messages.json": {
        List<Object> messages = (List<Object>) seed.get("messages");
        int count = Integer.parseInt(p.getOrDefault("count", "5"));
        return messages.subList(0, Math.min(count, messages.size()));
      }
      case "v1/upload/upload.json": {
        // The upload host takes no token: the app's upload client sends none.
        long id = nextId++;
        return map("result", map("id", id, "url", "http://img.local/upload/" + id + ".jpg"));
      }
      // v2 models
      case "v1/channel/subscribe.json":
      case "v1/channel/unsubscribe.json":
        community.subscribe(user(exchange), Long.parseLong(require(p, "id")), !path.endsWith("unsubscribe.json"));
        return success(true);
      case "v1/user/follow.json":
        community.follow(user(exchange), require(p, "user_id"));
        return success(true);
      case "v1/comment/praise.json":
      case "v1/comment/unpraise.json":
        community.praise(user(exchange), require(p, "comment_id"), require(p, "type"), !path.endsWith("unpraise.json"));
        return success(true);
      case "v1/comment/create.json":
        community.comment(user(exchange), require(p, "target_id"), require(p, "type"), require(p, "content"));
        return success(true);
      case "v1/user/interests.json":
        community.pickInterests(user(exchange), require(p, "ids"));
        return success(true);
      case "v1/explore/home.json":
        return community.explore(optionalUser(exchange), Integer.parseInt(p.getOrDefault("page", "0")));
      case "v1/notice/list.json":
        return community.notices(user(exchange), p.get("last_id"));
      case "v1/notice/system.json":
        user(exchange);
        return seed.get("system_notice");
      case "v1/tips/normal.json":
        return community.tip(require(p, "feed_id"), require(p, "type"));
      case "v1/chest/conversion.json":
        user(exchange);
        community.claimChest(require(p, "device_id"));
        return success(true);
      // v2 chains
      case "v1/chains/feeds.json": {
        // The chain the feed belongs to (the feed alone when it is in none), CHAIN_PAGE_SIZE feeds a
        // page, the page starting after the floor given.
        String id = require(p, "feed_id");
        User user = optionalUser(exchange);
        feed(id, user);
        List<String> chain = List.of(id);
        for (List<String> c : (List<List<String>>) seed.get("chains")) {
          if (c.contains(id)) chain = c;
        }
        int after = p.get("page") == null || p.get("page").isEmpty() ? 0 : Integer.parseInt(p.get("page"));
        List<Object> feeds = new ArrayList<>();
        for (int floor = after; floor < chain.size() && feeds.size() < CHAIN_PAGE_SIZE; floor++) {
          feeds.add(feed(chain.get(floor), user));
        }
        int last = after + feeds.size();
        return map("hasMore", last < chain.size(), "feedList", feeds,
            "snapId", feeds.isEmpty() ? null : Long.valueOf(chain.get(last - 1)));
      }
      case "v1/chains/list.json": {
        // The list a chain was opened from, PAGE_SIZE feeds after the cursor's feed.
        User user = optionalUser(exchange);
        String cursor = p.getOrDefault("cursor", "");
        List<Object> feeds = new ArrayList<>();
        boolean started = cursor.isEmpty();
        for (Map<String, Object> seeded : (List<Map<String, Object>>) seed.get("feeds")) {
          if (started && feeds.size() < PAGE_SIZE) feeds.add(feed((String) seeded.get("id"), user));
          if (seeded.get("id").equals(cursor)) started = true;
        }
        return feeds;
      }
      case "v1/comment/list.json": {
        String id = require(p, "target_id");
        User user = optionalUser(exchange);
        feed(id, user);
        return community.commentList(user, id, Integer.parseInt(p.getOrDefault("page", "0")), COMMENT_PAGE_SIZE);
      }
      case "v1/feeds/publish.json": {
        // The uploaded video becomes the user's feed; with a master feed it is the chain's next floor.
        User user = user(exchange);
        long uploadId = Long.parseLong(require(p, "upload_id"));
        String master = p.get("master_feed_id");
        if (master != null && !master.isEmpty()) feed(master, user);
        String id = String.valueOf(3000 + nextId++);
        Map<String, Object> feed = new LinkedHashMap<>();
        feed.put("id", id);
        feed.put("cover", "http://img.local/upload/" + uploadId + ".jpg");
        feed.put("video", "http://video.local/upload/" + uploadId + ".mp4");
        feed.put("height", 1280);
        feed.put("width", 720);
        feed.put("title", user.profile.get("nickName") + "的接龙");
        feed.put("text", "");
        feed.put("user_name", user.profile.get("nickName"));
        feed.put("user_id", String.valueOf(user.profile.get("userId")));
        feed.put("avatar", user.profile.get("defaultAvatar"));
        feed.put("fav_num", 0);
        feed.put("share_num", 0);
        feed.put("fav", false);
        feed.put("play_count", 0);
        feed.put("mount_list", new ArrayList<>());
        feed.put("first_frame", feed.get("cover"));
        // A chain's floor is shown in the master's channel; a new video in none.
        Map<String, Object> masterFeed = master == null || master.isEmpty() ? Map.of() : feed(master, null);
        for (String key : List.of("channel_name", "channel_icon", "channel_url")) {
          feed.put(key, masterFeed.getOrDefault(key, ""));
        }
        ((List<Map<String, Object>>) seed.get("feeds")).add(feed);
        if (master != null && !master.isEmpty()) {
          List<String> chain = null;
          for (List<String> c : (List<List<String>>) seed.get("chains")) {
            if (c.contains(master)) chain = c;
          }
          if (chain == null) {
            chain = new ArrayList<>(List.of(master));
            ((List<List<String>>) seed.get("chains")).add(chain);
          }
          chain.add(id);
        }
        return feed(id, user);
      }
      // v2 home
      case "v1/home/recommend.json": {
        User reader = optionalUser(exchange);
        return home.recommend(seed, reader, community.interests(reader), this::feed);
      }
      case "v1/home/activity_cards.json":
        return seed.get("activity_cards");
      case "v1/timeline/list.json":
        return home.timeline(seed, user(exchange), p.get("last_id"), this::feed);
      case "v1/timeline/recommend.json":
        return home.recommendAuthors((Map<String, Object>) community.explore(user(exchange), 0));
      // v2 explore
      case "v1/channel/subscribes.json": {
        // All channels can be read logged out; the reader's subscriptions need the token.
        String type = require(p, "type");
        return page(community.subscribes("subscribed".equals(type) ? user(exchange) : optionalUser(exchange), type), p);
      }
      // v2 onboarding
      case "v1/interests/list.json":
        return seed.get("interests");
      default:
        throw new ApiException(404, 4040000L, "未知接口 " + path);
    }
  }

  private User newUser(String mobile) {
    User user = new User();
    user.profile.putAll((Map<String, Object>) seed.get("new_user"));
    user.profile.put("userId", nextId++);
    user.profile.put("mobile", mobile);
    user.profile.put("addressCount", 0);
    user.profile.put("wechatBind", false);
    return user;
  }

  /** The user with this id: a seeded author (their likes and favourites from the seed) or a registered user. */
  @SuppressWarnings("unchecked")
  private User someone(String id) {
    for (Map<String, Object> author : (List<Map<String, Object>>) seed.get("authors")) {
      if (!author.get("user_id").equals(id)) continue;
      User user = new User();
      user.profile.put("nickName", author.get("nick_name"));
      user.profile.put("avatar", author.get("avatar"));
      user.profile.put("bio", author.get("bio"));
      user.likedFeeds.addAll((List<String>) author.get("liked_feeds"));
      user.favGoods.addAll((List<String>) author.get("fav_goods"));
      return user;
    }
    for (User user : usersByMobile.values()) {
      if (String.valueOf(user.profile.get("userId")).equals(id)) return user;
    }
    throw new ApiException(404, 4040007L, "用户不存在");
  }

  private void checkCode(String mobile, String code) {
    if (code == null || !code.equals(smsCodes.get(mobile))) {
      throw new ApiException(400, 4030009L, "验证码错误");
    }
    smsCodes.remove(mobile);
  }

  private User optionalUser(HttpExchange exchange) {
    String auth = exchange.getRequestHeaders().getFirst("Authorization");
    return auth == null ? null : usersByToken.get(auth.replaceFirst("^OAuth2 ", ""));
  }

  private User user(HttpExchange exchange) {
    User user = optionalUser(exchange);
    if (user == null) throw new ApiException(401, 4010001L, "请先登录");
    return user;
  }

  /** A seeded feed as this user sees it: liked flag, like count and favourite products. */
  @SuppressWarnings("unchecked")
  private Map<String, Object> feed(String id, User user) {
    for (Map<String, Object> seeded : (List<Map<String, Object>>) seed.get("feeds")) {
      if (!seeded.get("id").equals(id)) continue;
      Map<String, Object> feed = new LinkedHashMap<>(seeded);
      boolean liked = user != null && user.likedFeeds.contains(id);
      feed.put("fav", liked);
      feed.put("fav_num", ((Number) seeded.get("fav_num")).intValue() + (liked ? 1 : 0));
      List<Object> products = new ArrayList<>();
      for (Map<String, Object> product : (List<Map<String, Object>>) seeded.get("mount_list")) {
        Map<String, Object> copy = new LinkedHashMap<>(product);
        copy.put("fav_mount", user != null && user.favGoods.contains(product.get("mount_id")));
        products.add(copy);
      }
      feed.put("mount_list", products);
      community.decorate(feed, user);
      return feed;
    }
    throw new ApiException(404, 4040002L, "视频不存在");
  }

  @SuppressWarnings("unchecked")
  private Map<String, Object> product(String id) {
    for (Map<String, Object> feed : (List<Map<String, Object>>) seed.get("feeds")) {
      for (Map<String, Object> product : (List<Map<String, Object>>) feed.get("mount_list")) {
        if (product.get("mount_id").equals(id)) return product;
      }
    }
    throw new ApiException(404, 4040003L, "商品不存在");
  }

  /** A channel of a category with its first feeds, the strip under its name. */
  @SuppressWarnings("unchecked")
  private Map<String, Object> withFeeds(Map<String, Object> channel, User user) {
    Map<String, Object> copy = new LinkedHashMap<>(channel);
    List<String> ids = (List<String>) ((Map<String, Object>) seed.get("channel_feeds"))
        .getOrDefault(String.valueOf(((Number) channel.get("id")).longValue()), List.of());
    List<Object> feeds = new ArrayList<>();
    for (String id : ids.subList(0, Math.min(ids.size(), STRIP_SIZE))) feeds.add(feed(id, user));
    copy.put("feed_list", feeds);
    return copy;
  }

  /** The channel's header and its feeds after the one whose id is given, a page at a time. */
  @SuppressWarnings("unchecked")
  private Object channelFeeds(String channelId, String afterId, User user) {
    Map<String, Object> channel = null;
    for (Object list : ((Map<String, Object>) seed.get("channels")).values()) {
      for (Map<String, Object> candidate : (List<Map<String, Object>>) list) {
        if (String.valueOf(((Number) candidate.get("id")).longValue()).equals(channelId)) channel = candidate;
      }
    }
    if (channel == null) throw new ApiException(404, 4040004L, "频道不存在");
    List<String> ids = (List<String>) ((Map<String, Object>) seed.get("channel_feeds")).get(channelId);
    int start = afterId == null || afterId.isEmpty() ? 0 : ids.indexOf(afterId) + 1;
    List<Object> feeds = new ArrayList<>();
    for (String id : ids.subList(start, Math.min(ids.size(), start + PAGE_SIZE))) feeds.add(feed(id, user));
    Map<String, Object> header = map("back_ground", channel.get("back_ground"), "name", channel.get("name"),
        "description", channel.get("description"), "banner_list", List.of());
    return map("feed_channel", header, "feed_list", feeds);
  }

  @SuppressWarnings("unchecked")
  private Object draw(User user, String goodsId) {
    Map<String, Object> roulette = (Map<String, Object>) seed.get("roulette");
    int cost = ((Number) roulette.get("cost")).intValue();
    if (((Number) user.profile.get("point")).intValue() < cost) {
      throw new ApiException(400, 4000004L, "金币不足");
    }
    addPoints(user, -cost);
    List<Map<String, Object>> items = (List<Map<String, Object>>) roulette.get("roulettes");
    Map<String, Object> won = new LinkedHashMap<>(items.get(random.nextInt(items.size())));
    boolean goods = "GOODS".equals(won.get("type"));
    int point = goods ? ((Number) user.profile.get("point")).intValue()
        : addPoints(user, ((Number) won.get("amount")).intValue());
    long recordId = nextId++;
    if (goods) user.records.put(recordId, 0);
    // A goods prize asks for a shipping address (type 3); coins offer another draw and direct buy.
    List<Object> actions = goods
        ? List.of(map("type", 3, "title", "填写收货地址", "sub_title", "领取奖品", "url", "ssr://user/select_address"))
        : List.of(map("type", 1, "title", "再抽一次", "sub_title", "", "url", "ssr://lottery?goods_id=" + goodsId),
            map("type", 1, "title", "直接购买", "sub_title", "", "url", "http://shop.local/goods/201"));
    return map("is_success", true, "result_message", won, "record_id", recordId,
        "action", actions, "user_point", point);
  }

  private int addPoints(User user, int points) {
    int point = ((Number) user.profile.get("point")).intValue() + points;
    user.profile.put("point", point);
    return point;
  }

  private Map<String, Object> address(User user, int id) {
    for (Map<String, Object> address : user.addresses) {
      if (((Number) address.get("id")).intValue() == id) return address;
    }
    throw new ApiException(404, 4040005L, "地址不存在");
  }

  @SuppressWarnings("unchecked")
  private void fillAddress(Map<String, Object> address, Map<String, String> p) {
    Map<String, Object> regions = (Map<String, Object>) seed.get("regions");
    String cityId = require(p, "city_id");
    for (Map<String, Object> district : (List<Map<String, Object>>)
        ((Map<String, Object>) regions.get("district")).getOrDefault(cityId, List.of())) {
      if (String.valueOf(((Number) district.get("district_id")).intValue()).equals(p.get("district_id"))) {
        address.putAll(district);
      }
    }
    if (!address.containsKey("district_id")) throw new ApiException(400, 4000005L, "地区不存在");
    if (p.get("phone") != null) address.put("phone", p.get("phone"));
    address.put("zip_code", p.get("zip_code"));
    address.put("detail_address", require(p, "detail_address"));
    address.put("addressee", require(p, "addressee"));
    address.put("default", Boolean.parseBoolean(p.get("is_default")));
  }

  private static Object page(List<Object> items, Map<String, String> p) {
    int page = Integer.parseInt(p.getOrDefault("page", "0"));
    int from = Math.min(items.size(), page * PAGE_SIZE);
    return new ArrayList<>(items.subList(from, Math.min(items.size(), from + PAGE_SIZE)));
  }

  private static Object success(boolean success) {
    return map("result", map("isSuccess", success));
  }

  private static void putIfGiven(Map<String, Object> map, String key, Object value) {
    if (value != null) map.put(key, value);
  }

  private static String require(Map<String, String> p, String name) {
    String value = p.get(name);
    if (value == null) throw new ApiException(400, 4000000L, "缺少参数 " + name);
    return value;
  }

  private static Map<String, Object> map(Object... pairs) {
    Map<String, Object> map = new LinkedHashMap<>();
    for (int i = 0; i < pairs.length; i += 2) map.put((String) pairs[i], pairs[i + 1]);
    return map;
  }

  /** Query and url-encoded form parameters; a multipart body is read and dropped. */
  private static Map<String, String> params(HttpExchange exchange) throws IOException {
    Map<String, String> params = new HashMap<>();
    parse(exchange.getRequestURI().getRawQuery(), params);
    ByteArrayOutputStream body = new ByteArrayOutputStream();
    exchange.getRequestBody().transferTo(body);
    String type = exchange.getRequestHeaders().getFirst("Content-Type");
    if (type != null && type.startsWith("application/x-www-form-urlencoded")) {
      parse(body.toString(StandardCharsets.UTF_8), params);
    }
    return params;
  }

  private static void parse(String encoded, Map<String, String> into) {
    if (encoded == null || encoded.isEmpty()) return;
    for (String pair : encoded.split("&")) {
      int eq = pair.indexOf('=');
      String key = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), StandardCharsets.UTF_8);
      into.put(key, eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
    }
  }
}
