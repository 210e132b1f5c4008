/*
 * Declares the app's HTTP API as a Retrofit interface. Each method stands for one request to the
 * path in its annotation, relative to the base URL Retrofit is built with, and returns an RxJava
 * Observable of the parsed body. GET methods send their arguments as @Query parameters, and POST
 * methods are @FormUrlEncoded and send @Field or @FieldMap entries as a form body. Retrofit leaves
 * out any @Query or @Field whose argument is null, which several methods use for optional values.
 * Some paths are shared by overloads that differ only in the parameters they send.
 */
package com.lanratro.android.data.api.services

import com.lanratro.android.data.api.model.ActivityCard
import com.lanratro.android.data.api.model.home.FeedCard
import com.lanratro.android.data.api.model.home.RecommendItem
import com.lanratro.android.data.api.model.home.TimeLineItem
import com.lanratro.android.data.api.model.CommonResult
import com.lanratro.android.data.api.model.Message
import com.lanratro.android.data.api.model.NormalTip
import com.lanratro.android.data.api.model.NoticeListResp
import com.lanratro.android.data.api.model.account.Account
import com.lanratro.android.data.api.model.account.Good
import com.lanratro.android.data.api.model.account.SystemNotice
import com.lanratro.android.data.api.model.account.UserAccount
import com.lanratro.android.data.api.model.address.EnjoyAddress
import com.lanratro.android.data.api.model.address.TempAddress
import com.lanratro.android.data.api.model.channel.CategoryChannel
import com.lanratro.android.data.api.model.channel.ChannelFeed
import com.lanratro.android.data.api.model.channel.ChannelResp
import com.lanratro.android.data.api.model.channel.SubscribeModel
import com.lanratro.android.data.api.model.detail.ShareResult
import com.lanratro.android.data.api.model.explore.ExploreResp
import com.lanratro.android.data.api.model.home.Feed
import com.lanratro.android.data.api.model.home.HobbyInterest
import com.lanratro.android.data.api.model.home.LotteryResult
import com.lanratro.android.data.api.model.home.RewardResp
import com.lanratro.android.data.api.model.home.RouletteResponse
import com.lanratro.android.data.api.model.home.VideoAward
import io.reactivex.Observable
import retrofit2.http.Field
import retrofit2.http.FieldMap
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query
import retrofit2.http.QueryMap

/**
 * The app's API. Failed calls answer with a [com.lanratro.android.data.api.model.FishApiError]
 * body.
 */
interface ApiService {
  /**
   * Sends no user_id; the overload below adds one for another user.
   */
  @GET("v1/user/info.json")
  fun getUserInfo(): Observable<UserAccount>

  /** Another user's profile as others see it (name, avatar, bio). */
  @GET("v1/user/info.json")
  fun getUserInfo(@Query("user_id") userId: String): Observable<UserAccount>

  /**
   * Each map entry becomes one form field, so the map decides which login fields are sent.
   */
  @FormUrlEncoded
  @POST("v1/oauth2/login.json")
  fun login(@FieldMap queryMap: Map<String, String>): Observable<Account>

  /**
   * The smsCode argument is sent as the mobile field.
   */
  @FormUrlEncoded
  @POST("v1/sms/send.json")
  fun sendSMSCode(@Field("mobile") smsCode: String): Observable<CommonResult>

  /**
   * A null verifyToken leaves verify_token out of the form, while mobile and code are always sent.
   */
  @FormUrlEncoded
  @POST("v1/user/mobile.json")
  fun changeMobilePhone(@Field("verify_token") verifyToken: String?,
      @Field("mobile") mobilePhone: String, @Field("code") verifyCode: String): Observable<CommonResult>

  /**
   * Every parameter is nullable and a null one is left out of the form, so a call sends only the
   * fields it passes; for example, editUserInfo(null, null, "name", null, null) posts nick_name
   * alone.
   */
  @FormUrlEncoded
  @POST("v1/user/edit.json")
  fun editUserInfo(@Field("gender") gender: Int?, @Field("birthday") birthday: String?,
      @Field("nick_name") nickName: String?, @Field("bio") bio: String?,
      @Field("avatar_id") avatarId: Long?): Observable<CommonResult>

  /**
   * editUserInfo as the onboarding page calls it, by name, with the interest tags it picked
   * (tagsId, ids joined with ",") instead of a bio. Same endpoint; its parameters stand in an order
   * of their own so that no positional call of the one above (from Java or Kotlin) fits this one.
   */
  @FormUrlEncoded
  @POST("v1/user/edit.json")
  fun editUserInfo(@Field("avatar_id") avatarId: Long?, @Field("tags_id") tagsId: String?,
      @Field("nick_name") nickName: String?, @Field("gender") gender: Int?,
      @Field("birthday") birthday: String?): Observable<CommonResult>

  /**
   * Sends page only; the overload with user_id below shares the path.
   */
  @GET("v1/user/fav_feeds.json")
  fun favFeeds(@Query("page") page: Int): Observable<List<Feed>>

  /**
   * Same shape as favFeeds but for goods, with page as the only query.
   */
  @GET("v1/user/fav_goods.json")
  fun favGoods(@Query("page") page: Int): Observable<List<Good>>

  /** The liked videos of the user with this id. */
  @GET("v1/user/fav_feeds.json")
  fun favFeeds(@Query("user_id") userId: String, @Query("page") page: Int): Observable<List<Feed>>

  /** The favourite goods of the user with this id. */
  @GET("v1/user/fav_goods.json")
  fun favGoods(@Query("user_id") userId: String, @Query("page") page: Int): Observable<List<Good>>

  /**
   * Takes no parameters, so every call requests the same path.
   */
  @GET("v1/feeds/home.json")
  fun getHomeFeeds(): Observable<List<Feed>>

  /**
   * goods_id and page are both sent, so paging goes through the page argument.
   */
  @GET("v1/feeds/goods.json")
  fun getFeedsByGoods(@Query("goods_id") goodsId: Long, @Query("page") page: Int): Observable<List<Feed>>

  /**
   * A null category is left out of the query, while channel_id is always sent.
   */
  @GET("v1/channel/feeds.json")
  fun getChannelFeeds(@Query("category") category: String?,
      @Query("channel_id") channelId: String): Observable<ChannelFeed>

  @GET("v1/channel/home.json")
  fun getChannelResp(): Observable<ChannelResp>

  /**
   * category_id and type are both required queries, and the body is read as a list of
   * CategoryChannel.
   */
  @GET("v1/channel/category.json")
  fun getCategoryChannel(@Query("category_id") categoryId: Long,
      @Query("type") type: Int): Observable<List<CategoryChannel>>

  /**
   * feed_id is a String here, as it is in likeFeed, unLikeFeed and getVideoShareInfo.
   */
  @GET("v1/feeds/detail.json")
  fun queryFeedById(@Query("feed_id") feedId: String): Observable<Feed>

  /**
   * Paired with unLikeFeed below: the same form field sent to a different path.
   */
  @FormUrlEncoded
  @POST("v1/feeds/like.json")
  fun likeFeed(@Field("feed_id") feedId: String): Observable<CommonResult>

  @FormUrlEncoded
  @POST("v1/feeds/unlike.json")
  fun unLikeFeed(@Field("feed_id") feedId: String): Observable<CommonResult>

  /**
   * The body is parsed directly as the nested ShareResult.ShareContent, not as ShareResult.
   */
  @GET("v1/feeds/share.json")
  fun getVideoShareInfo(@Query("feed_id") feedId: String): Observable<ShareResult.ShareContent>

  /**
   * feedProductLike and feedProductUnLike post the same goods_id field to the fav and unfav paths.
   */
  @FormUrlEncoded
  @POST("v1/goods/fav.json")
  fun feedProductLike(@Field("goods_id") productId: String): Observable<CommonResult>

  @FormUrlEncoded
  @POST("v1/goods/unfav.json")
  fun feedProductUnLike(@Field("goods_id") productId: String): Observable<CommonResult>

  /**
   * Each map entry becomes one query parameter.
   */
  @GET("v1/lottery/roulette.json")
  fun roulette(@QueryMap params: Map<String, String>): Observable<RouletteResponse>

  /**
   * config_id is sent in the same form body as the map's entries.
   */
  @FormUrlEncoded
  @POST("v1/lottery/draw.json")
  fun startRoulette(@FieldMap params: Map<String, String>,
      @Field("config_id") configId: String): Observable<LotteryResult>

  /**
   * Sends only the map's entries as form fields and reads a CommonResult.
   */
  @FormUrlEncoded
  @POST("v1/award/behavior.json")
  fun reportAwardBehavior(@FieldMap params: Map<String, String>): Observable<CommonResult>

  /**
   * Same form-map shape as reportAwardBehavior, but on the reward path and reading a RewardResp.
   */
  @FormUrlEncoded
  @POST("v1/award/reward.json")
  fun reportAward(@FieldMap params: Map<String, String>): Observable<RewardResp>

  /** The play-time award: how long to watch for it, its tips and the per-video cap. */
  @GET("v1/award/config.json")
  fun getVideoAward(): Observable<VideoAward>

  /**
   * record_id is a Long and address_id an Int, the same kind of Int address id the address calls
   * below take.
   */
  @FormUrlEncoded
  @POST("v1/lottery/record.json")
  fun uploadRecord(@Field("record_id") recordId: Long,
      @Field("address_id") addressId: Int): Observable<CommonResult>

  @GET("v1/address/list.json")
  fun getUserAddressList(): Observable<List<EnjoyAddress>>

  /**
   * address_id here is the same Int id that updateUserAddresse sends.
   */
  @FormUrlEncoded
  @POST("v1/address/delete.json")
  fun deleteUserAddresse(@Field("address_id") addressId: Int): Observable<CommonResult>

  /**
   * Every field is required; is_default goes out as the text true or false, and the created
   * address comes back as an EnjoyAddress.
   */
  @FormUrlEncoded
  @POST("v1/address/create.json")
  fun createUserAddresse(@Field("province_id") provinceId: Int, @Field("city_id") cityId: Int,
      @Field("district_id") districtId: Int, @Field("detail_address") detailAddress: String,
      @Field("addressee") addressee: String, @Field("phone") phone: String,
      @Field("zip_code") zipCode: String, @Field("is_default") isDefault: Boolean): Observable<EnjoyAddress>

  /**
   * Unlike in createUserAddresse, phone is nullable here, so a null phone is left out of the
   * update form.
   */
  @FormUrlEncoded
  @POST("v1/address/update.json")
  fun updateUserAddresse(@Field("address_id") id: Int, @Field("province_id") provinceId: Int,
      @Field("city_id") cityId: Int, @Field("district_id") districtId: Int,
      @Field("detail_address") detailAddress: String, @Field("addressee") addressee: String,
      @Field("phone") phone: String?, @Field("zip_code") zipCode: String,
      @Field("is_default") isDefault: Boolean): Observable<EnjoyAddress>

  /**
   * Reads the region data as one TempAddress body.
   */
  @GET("v1/address/regions.json")
  fun getAddressDatabase(): Observable<TempAddress>

  /**
   * count is the only query, and no paging parameter is sent.
   */
  @GET("v1/messages.json")
  fun getMessage(@Query("count") count: Int): Observable<List<Message>>

  /**
   * subscribeMethod and cancelSubscribe post the same Long id field to different paths.
   */
  @FormUrlEncoded
  @POST("v1/channel/subscribe.json")
  fun subscribeMethod(@Field("id") id: Long): Observable<CommonResult>

  @FormUrlEncoded
  @POST("v1/channel/unsubscribe.json")
  fun cancelSubscribe(@Field("id") id: Long): Observable<CommonResult>

  /**
   * user_id matches the key that RecommendItemJsonAdapter reads into RecommendItem.userId.
   */
  @FormUrlEncoded
  @POST("v1/user/follow.json")
  fun createFollow(@Field("user_id") userId: String): Observable<CommonResult>

  /**
   * praise and cancelPraise send the same comment_id and type fields to different paths.
   */
  @FormUrlEncoded
  @POST("v1/comment/praise.json")
  fun praise(@Field("comment_id") commentId: String, @Field("type") type: String): Observable<CommonResult>

  @FormUrlEncoded
  @POST("v1/comment/unpraise.json")
  fun cancelPraise(@Field("comment_id") commentId: String,
      @Field("type") type: String): Observable<CommonResult>

  /**
   * target_id is the same query key that getComments uses to page a feed's comments.
   */
  @FormUrlEncoded
  @POST("v1/comment/create.json")
  fun createComment(@Field("target_id") targetId: String, @Field("type") type: String,
      @Field("content") content: String): Observable<CommonResult>

  /**
   * ids is sent as a single form field string rather than a list.
   */
  @FormUrlEncoded
  @POST("v1/user/interests.json")
  fun selectInterestChoice(@Field("ids") ids: String): Observable<CommonResult>

  /** The explore page's sections; the first page is 0. */
  @GET("v1/explore/home.json")
  fun getExplore(@Query("page") page: Int): Observable<ExploreResp>

  /** The reader's notices, newest first; the next page starts after lastId (null: the first). */
  @GET("v1/notice/list.json")
  fun findNoticeList(@Query("last_id") lastId: Long?): Observable<NoticeListResp>

  /**
   * Takes no parameters and reads one SystemNotice.
   */
  @GET("v1/notice/system.json")
  fun findNoticeSys(): Observable<SystemNotice>

  /** A tip of the given type ("SOLITAIRE_TIPS": after a feed was added to a chain) for a feed. */
  @GET("v1/tips/normal.json")
  fun getNormalTip(@Query("feed_id") feedId: String, @Query("type") type: String): Observable<NormalTip>

  /** Claims the treasure chest for the reader on this device. */
  @FormUrlEncoded
  @POST("v1/chest/conversion.json")
  fun conversionChest(@Field("device_id") deviceId: String): Observable<CommonResult>

  // v2 onboarding
  /** The interests a reader can pick from, for [selectInterestChoice]. */
  @GET("v1/interests/list.json")
  fun getHobbyInterests(): Observable<List<HobbyInterest>>

  // v2 chains
  /** A page of the chain the feed belongs to; the page starts after the floor [page] (null: the first). */
  @GET("v1/chains/feeds.json")
  fun getChainFeeds(@Query("feed_id") feedId: String?, @Query("source") source: String?,
      @Query("page") page: Int?, @Query("snap_id") snapId: Long?): Observable<com.lanratro.android.data.api.model.home.ChainsFeedListModel>

  /** The next page of the list a chain was opened from ([source]), after the feed [cursor]. */
  @GET("v1/chains/list.json")
  fun getChainsList(@Query("source") source: String?, @Query("cursor") cursor: String?): Observable<List<Feed>>

  /** A feed's comments, most praised first; the first page is 0. */
  @GET("v1/comment/list.json")
  fun getComments(@Query("target_id") feedId: String, @Query("page") page: Int): Observable<List<com.lanratro.android.data.api.model.home.HotComment>>

  /** Publishes an uploaded video as a feed; with [masterFeedId] it is added to that feed's chain. */
  @FormUrlEncoded
  @POST("v1/feeds/publish.json")
  fun publishFeed(@Field("upload_id") uploadId: Long, @Field("master_feed_id") masterFeedId: String?): Observable<Feed>

  // v2 home
  /** The next cards recommended to the reader on the home feed (the server keeps the reader's place). */
  @GET("v1/home/recommend.json")
  fun getRecommendFeeds(): Observable<List<FeedCard>>

  /** The activity cards offered on the home recommend feed. */
  @GET("v1/home/activity_cards.json")
  fun getActivityCards(): Observable<List<ActivityCard>>

  /** The reader's following timeline: feeds of followed authors older than [lastId] (null: the newest). */
  @GET("v1/timeline/list.json")
  fun getTimeline(@Query("last_id") lastId: Long?): Observable<List<TimeLineItem>>

  /** Authors recommended to follow when the following timeline is empty. */
  @GET("v1/timeline/recommend.json")
  fun getTimelineRecommends(): Observable<List<RecommendItem>>

  // v2 explore
  /** A page of channels for the subscriptions page: type "all" or "subscribed" (the reader's). */
  @GET("v1/channel/subscribes.json")
  fun getSubscribes(@Query("page") page: Int, @Query("type") type: String): Observable<List<SubscribeModel>>
}
