/*
 * Maps model types to their JSON adapters for Moshi, as one factory covering this model package
 * and a few neighbouring classes. create compares the requested type against each model class in
 * turn and returns a new adapter on an exact match. Adapters built with the Moshi instance look up
 * their members' adapters through it, and those lookups come back into this same method. Base
 * types without a concrete adapter, such as FeedCard or ExploreItem, fall through to the
 * TypeLabelJsonAdapterFactory entries, which pick the subtype from the "type" member. Anything
 * still unmatched gets null, so Moshi tries its other factories.
 */
package com.lanratro.android.data.api.model;

import com.lanratro.android.data.api.model.account.SystemNotice;
import com.lanratro.android.data.api.model.account.SystemNoticeJsonAdapter;
import com.lanratro.android.data.api.model.address.AddressCity;
import com.lanratro.android.data.api.model.address.AddressCityJsonAdapter;
import com.lanratro.android.data.api.model.address.AddressProvince;
import com.lanratro.android.data.api.model.address.AddressProvinceJsonAdapter;
import com.lanratro.android.data.api.model.address.EnjoyAddress;
import com.lanratro.android.data.api.model.address.EnjoyAddressJsonAdapter;
import com.lanratro.android.data.api.model.address.TempAddress;
import com.lanratro.android.data.api.model.address.TempAddressJsonAdapter;
import com.lanratro.android.data.api.model.channel.Banner;
import com.lanratro.android.data.api.model.channel.BannerJsonAdapter;
import com.lanratro.android.data.api.model.channel.Category;
import com.lanratro.android.data.api.model.channel.CategoryBannerResp;
import com.lanratro.android.data.api.model.channel.CategoryBannerRespChannelBannerJsonAdapter;
import com.lanratro.android.data.api.model.channel.CategoryBannerRespChannelTabJsonAdapter;
import com.lanratro.android.data.api.model.channel.CategoryBannerRespJsonAdapter;
import com.lanratro.android.data.api.model.channel.CategoryChannel;
import com.lanratro.android.data.api.model.channel.CategoryChannelJsonAdapter;
import com.lanratro.android.data.api.model.channel.CategoryJsonAdapter;
import com.lanratro.android.data.api.model.channel.ChannelFeed;
import com.lanratro.android.data.api.model.channel.ChannelFeedItem;
import com.lanratro.android.data.api.model.channel.ChannelFeedItemJsonAdapter;
import com.lanratro.android.data.api.model.channel.ChannelFeedJsonAdapter;
import com.lanratro.android.data.api.model.channel.ChannelItem;
import com.lanratro.android.data.api.model.channel.ChannelLinkItem;
import com.lanratro.android.data.api.model.channel.ChannelLinkItemJsonAdapter;
import com.lanratro.android.data.api.model.channel.ChannelLinkItemLinkJsonAdapter;
import com.lanratro.android.data.api.model.channel.FeedChannel;
import com.lanratro.android.data.api.model.channel.FeedChannelJsonAdapter;
import com.lanratro.android.data.api.model.channel.SubscribeModel;
import com.lanratro.android.data.api.model.channel.SubscribeModelJsonAdapter;
import com.lanratro.android.data.api.model.detail.BroadCast;
import com.lanratro.android.data.api.model.detail.BroadCastJsonAdapter;
import com.lanratro.android.data.api.model.detail.MiniProgramJsonAdapter;
import com.lanratro.android.data.api.model.detail.ProductImage;
import com.lanratro.android.data.api.model.detail.ProductImageJsonAdapter;
import com.lanratro.android.data.api.model.detail.ShareContentJsonAdapter;
import com.lanratro.android.data.api.model.detail.ShareResult;
import com.lanratro.android.data.api.model.detail.ShareResultJsonAdapter;
import com.lanratro.android.data.api.model.detail.TbPwd;
import com.lanratro.android.data.api.model.detail.TbPwdJsonAdapter;
import com.lanratro.android.data.api.model.detail.TbPwdResultJsonAdapter;
import com.lanratro.android.data.api.model.explore.ExploreBannerModel;
import com.lanratro.android.data.api.model.explore.ExploreBannerModelJsonAdapter;
import com.lanratro.android.data.api.model.explore.ExploreChannelModel;
import com.lanratro.android.data.api.model.explore.ExploreChannelModelJsonAdapter;
import com.lanratro.android.data.api.model.explore.ExploreItem;
import com.lanratro.android.data.api.model.explore.ExploreRankingModel;
import com.lanratro.android.data.api.model.explore.ExploreRankingModelJsonAdapter;
import com.lanratro.android.data.api.model.explore.ExploreResp;
import com.lanratro.android.data.api.model.explore.ExploreRespJsonAdapter;
import com.lanratro.android.data.api.model.explore.ExploreUserModel;
import com.lanratro.android.data.api.model.explore.ExploreUserModelJsonAdapter;
import com.lanratro.android.data.api.model.explore.ExploreUserModelUserJsonAdapter;
import com.lanratro.android.data.api.model.home.Action;
import com.lanratro.android.data.api.model.home.ActionJsonAdapter;
import com.lanratro.android.data.api.model.home.ChainsFeedListModel;
import com.lanratro.android.data.api.model.home.ChainsFeedListModelJsonAdapter;
import com.lanratro.android.data.api.model.home.Feed;
import com.lanratro.android.data.api.model.home.FeedCard;
import com.lanratro.android.data.api.model.home.FeedJsonAdapter;
import com.lanratro.android.data.api.model.home.FeedLabel;
import com.lanratro.android.data.api.model.home.FeedLabelJsonAdapter;
import com.lanratro.android.data.api.model.home.FeedProperties;
import com.lanratro.android.data.api.model.home.FeedPropertiesJsonAdapter;
import com.lanratro.android.data.api.model.home.HobbyInterest;
import com.lanratro.android.data.api.model.home.HobbyInterestJsonAdapter;
import com.lanratro.android.data.api.model.home.HomeFeedTypeModel;
import com.lanratro.android.data.api.model.home.HomeFeedTypeModelJsonAdapter;
import com.lanratro.android.data.api.model.home.HomeFeedTypeModelUserJsonAdapter;
import com.lanratro.android.data.api.model.home.HomeRecommendInterestTypeModel;
import com.lanratro.android.data.api.model.home.HomeRecommendInterestTypeModelContentJsonAdapter;
import com.lanratro.android.data.api.model.home.HomeRecommendInterestTypeModelJsonAdapter;
import com.lanratro.android.data.api.model.home.HotComment;
import com.lanratro.android.data.api.model.home.HotCommentAuthorJsonAdapter;
import com.lanratro.android.data.api.model.home.HotCommentJsonAdapter;
import com.lanratro.android.data.api.model.home.LotteryResult;
import com.lanratro.android.data.api.model.home.LotteryResultJsonAdapter;
import com.lanratro.android.data.api.model.home.RecommendItem;
import com.lanratro.android.data.api.model.home.RecommendItemJsonAdapter;
import com.lanratro.android.data.api.model.home.RedirectUrl;
import com.lanratro.android.data.api.model.home.RedirectUrlJsonAdapter;
import com.lanratro.android.data.api.model.home.RedirectUrlResultJsonAdapter;
import com.lanratro.android.data.api.model.home.ResultMessage;
import com.lanratro.android.data.api.model.home.ResultMessageJsonAdapter;
import com.lanratro.android.data.api.model.home.RewardResp;
import com.lanratro.android.data.api.model.home.RewardRespJsonAdapter;
import com.lanratro.android.data.api.model.home.Roulette;
import com.lanratro.android.data.api.model.home.RouletteJsonAdapter;
import com.lanratro.android.data.api.model.home.TabBar;
import com.lanratro.android.data.api.model.home.TabBarJsonAdapter;
import com.lanratro.android.data.api.model.home.TimeLineFeedTypeModel;
import com.lanratro.android.data.api.model.home.TimeLineFeedTypeModelJsonAdapter;
import com.lanratro.android.data.api.model.home.TimeLineFeedTypeModelTimeLineFeedJsonAdapter;
import com.lanratro.android.data.api.model.home.TimeLineItem;
import com.lanratro.android.data.api.model.home.VideoAward;
import com.lanratro.android.data.api.model.home.VideoAwardJsonAdapter;
import com.lanratro.android.data.api.model.home.VideoProduct;
import com.lanratro.android.data.api.model.home.VideoProductJsonAdapter;
import com.lanratro.android.ui.address.AddressDistrict;
import com.lanratro.android.ui.address.AddressDistrictJsonAdapter;
import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.Moshi;

import java.lang.annotation.Annotation;
import java.lang.reflect.Type;
import java.util.Set;

/**
 * The factory ModelAdapterFactory.getDefaultInstance() creates: it hands each model type its
 * Kotshi adapter.
 */
final class KotshiModelAdapterFactory extends ModelAdapterFactory {
  /** The polymorphic bases, each read by its "type" (see TypeLabelJsonAdapterFactory). */
  private static final TypeLabelJsonAdapterFactory[] POLYMORPHIC_BASES = {
      new TypeLabelJsonAdapterFactory(FeedCard.class, "type")
          .withSubtype(HomeFeedTypeModel.class, "FEED")
          .withSubtype(HomeRecommendInterestTypeModel.class, "INTEREST"),
      new TypeLabelJsonAdapterFactory(TimeLineItem.class, "type")
          .withSubtype(TimeLineFeedTypeModel.class, "FEED"),
      new TypeLabelJsonAdapterFactory(ChannelItem.class, "type")
          .withSubtype(ChannelLinkItem.class, "LINK")
          .withSubtype(ChannelFeedItem.class, "FEED"),
      new TypeLabelJsonAdapterFactory(ExploreItem.class, "type")
          .withSubtype(ExploreBannerModel.class, "BANNER")
          .withSubtype(ExploreUserModel.class, "USER")
          .withSubtype(ExploreChannelModel.class, "CHANNEL")
          .withSubtype(ExploreRankingModel.class, "RANKING")
  };

  /**
   * Moshi calls this while resolving an adapter for a type and its annotations; returning null
   * passes the request on to the next factory it has.
   */
  @Override
  public JsonAdapter<?> create(Type type, Set<? extends Annotation> annotations, Moshi moshi) {
    // A type requested with qualifier annotations is declined outright, so a qualified model never
    // receives these plain adapters and another factory has to serve it.
    if (!annotations.isEmpty()) return null;
    // Matching uses Class equality, so only the exact class hits. A subclass or a parameterized
    // type such as List<AccessToken> falls through; Moshi asks for the element type separately
    // when it builds a list adapter, and that request does match.
    if (type.equals(AccessToken.class)) return new AccessTokenJsonAdapter();
    // Each call builds a new adapter instance; keeping one for reuse is left to Moshi, which
    // caches the adapters it resolves.
    if (type.equals(AddressCity.class)) return new AddressCityJsonAdapter();
    if (type.equals(AddressProvince.class)) return new AddressProvinceJsonAdapter();
    if (type.equals(EnjoyAddress.class)) return new EnjoyAddressJsonAdapter();
    // Passing moshi lets an adapter fetch its members' adapters when it is built, as
    // ApiChestJsonAdapter does for its gift list; an adapter built without arguments has no way to
    // do that.
    if (type.equals(TempAddress.class)) return new TempAddressJsonAdapter(moshi);
    // AddressDistrict sits in a UI package but is served here all the same, since matching is by
    // class and not by package.
    if (type.equals(AddressDistrict.class)) return new AddressDistrictJsonAdapter();
    if (type.equals(Banner.class)) return new BannerJsonAdapter();
    if (type.equals(Category.class)) return new CategoryJsonAdapter();
    if (type.equals(CategoryChannel.class)) return new CategoryChannelJsonAdapter(moshi);
    if (type.equals(ChannelFeed.class)) return new ChannelFeedJsonAdapter(moshi);
    if (type.equals(FeedChannel.class)) return new FeedChannelJsonAdapter(moshi);
    if (type.equals(BroadCast.class)) return new BroadCastJsonAdapter();
    if (type.equals(ProductImage.class)) return new ProductImageJsonAdapter();
    if (type.equals(ShareResult.class)) return new ShareResultJsonAdapter(moshi);
    // Nested classes need entries of their own: an enclosing adapter that holds moshi requests
    // them as separate types, and that request comes back through this method.
    if (type.equals(ShareResult.MiniProgram.class)) return new MiniProgramJsonAdapter();
    if (type.equals(ShareResult.ShareContent.class)) return new ShareContentJsonAdapter(moshi);
    if (type.equals(TbPwd.class)) return new TbPwdJsonAdapter(moshi);
    if (type.equals(TbPwd.Result.class)) return new TbPwdResultJsonAdapter();
    if (type.equals(Action.class)) return new ActionJsonAdapter();
    if (type.equals(Feed.class)) return new FeedJsonAdapter(moshi);
    if (type.equals(LotteryResult.class)) return new LotteryResultJsonAdapter(moshi);
    if (type.equals(RedirectUrl.class)) return new RedirectUrlJsonAdapter(moshi);
    if (type.equals(RedirectUrl.Result.class)) return new RedirectUrlResultJsonAdapter();
    if (type.equals(ResultMessage.class)) return new ResultMessageJsonAdapter(moshi);
    if (type.equals(RewardResp.class)) return new RewardRespJsonAdapter(moshi);
    if (type.equals(Roulette.class)) return new RouletteJsonAdapter(moshi);
    if (type.equals(TabBar.class)) return new TabBarJsonAdapter();
    if (type.equals(VideoAward.class)) return new VideoAwardJsonAdapter();
    if (type.equals(VideoProduct.class)) return new VideoProductJsonAdapter(moshi);
    // The later version's models.
    if (type.equals(FeedProperties.class)) return new FeedPropertiesJsonAdapter();
    if (type.equals(FeedLabel.class)) return new FeedLabelJsonAdapter();
    if (type.equals(HotComment.class)) return new HotCommentJsonAdapter(moshi);
    if (type.equals(HotComment.Author.class)) return new HotCommentAuthorJsonAdapter();
    if (type.equals(ActivityCard.class)) return new ActivityCardJsonAdapter();
    // ApiChestJsonAdapter's list lookup for its gifts resolves each ApiChest.Gift through the next
    // line, so the two entries work as a pair.
    if (type.equals(ApiChest.class)) return new ApiChestJsonAdapter(moshi);
    if (type.equals(ApiChest.Gift.class)) return new ApiChestGiftJsonAdapter();
    if (type.equals(NoticeListBean.class)) return new NoticeListBeanJsonAdapter(moshi);
    // NoticeListBeanDataJsonAdapter fetches the Comment and Author adapters from moshi in its
    // constructor, and the next two lines answer those requests; without them, the requests would
    // go to whatever other factories Moshi has.
    if (type.equals(NoticeListBean.Data.class)) return new NoticeListBeanDataJsonAdapter(moshi);
    if (type.equals(NoticeListBean.Comment.class)) return new NoticeListBeanCommentJsonAdapter();
    if (type.equals(NoticeListBean.Author.class)) return new NoticeListBeanAuthorJsonAdapter();
    if (type.equals(NoticeListResp.class)) return new NoticeListRespJsonAdapter(moshi);
    // NormalTip's adapter takes no moshi, since its only member is a string read directly.
    if (type.equals(NormalTip.class)) return new NormalTipJsonAdapter();
    if (type.equals(SystemNotice.class)) return new SystemNoticeJsonAdapter();
    if (type.equals(SubscribeModel.class)) return new SubscribeModelJsonAdapter();
    if (type.equals(CategoryBannerResp.class)) return new CategoryBannerRespJsonAdapter(moshi);
    if (type.equals(CategoryBannerResp.ChannelBanner.class)) return new CategoryBannerRespChannelBannerJsonAdapter();
    if (type.equals(CategoryBannerResp.ChannelTab.class)) return new CategoryBannerRespChannelTabJsonAdapter();
    // ChannelLinkItem and ChannelFeedItem are also subtypes of ChannelItem in POLYMORPHIC_BASES.
    // Because these exact matches run before the loop, a request for a concrete subtype gets its
    // plain adapter. Only a request for the base ChannelItem reaches the label-based one.
    if (type.equals(ChannelLinkItem.class)) return new ChannelLinkItemJsonAdapter(moshi);
    if (type.equals(ChannelLinkItem.Link.class)) return new ChannelLinkItemLinkJsonAdapter();
    if (type.equals(ChannelFeedItem.class)) return new ChannelFeedItemJsonAdapter(moshi);
    // The four ExploreItem subtypes work the same way: each has an exact entry, so asking for one
    // of them by its own class never involves the "type" label.
    if (type.equals(ExploreBannerModel.class)) return new ExploreBannerModelJsonAdapter(moshi);
    if (type.equals(ExploreUserModel.class)) return new ExploreUserModelJsonAdapter(moshi);
    if (type.equals(ExploreUserModel.User.class)) return new ExploreUserModelUserJsonAdapter();
    if (type.equals(ExploreChannelModel.class)) return new ExploreChannelModelJsonAdapter(moshi);
    if (type.equals(ExploreRankingModel.class)) return new ExploreRankingModelJsonAdapter(moshi);
    if (type.equals(ExploreResp.class)) return new ExploreRespJsonAdapter(moshi);
    // HomeFeedTypeModel and HomeRecommendInterestTypeModel, the FeedCard subtypes, follow the same
    // pattern, as does TimeLineFeedTypeModel below under TimeLineItem.
    if (type.equals(HomeFeedTypeModel.class)) return new HomeFeedTypeModelJsonAdapter(moshi);
    if (type.equals(HomeFeedTypeModel.User.class)) return new HomeFeedTypeModelUserJsonAdapter();
    if (type.equals(HomeRecommendInterestTypeModel.class)) return new HomeRecommendInterestTypeModelJsonAdapter(moshi);
    if (type.equals(HomeRecommendInterestTypeModel.Content.class)) return new HomeRecommendInterestTypeModelContentJsonAdapter(moshi);
    if (type.equals(HobbyInterest.class)) return new HobbyInterestJsonAdapter();
    if (type.equals(TimeLineFeedTypeModel.class)) return new TimeLineFeedTypeModelJsonAdapter(moshi);
    if (type.equals(TimeLineFeedTypeModel.TimeLineFeed.class)) return new TimeLineFeedTypeModelTimeLineFeedJsonAdapter();
    if (type.equals(RecommendItem.class)) return new RecommendItemJsonAdapter();
    if (type.equals(ChainsFeedListModel.class)) return new ChainsFeedListModelJsonAdapter(moshi);
    // The loop is reached only when no exact class matched. It relies on each base factory
    // returning null for types it does not cover, and it returns the first adapter it gets. For
    // example, a request for FeedCard passes every equals test above, and the FeedCard entry is
    // the one expected to answer. Labels are unique only within one base: "FEED" picks
    // HomeFeedTypeModel under FeedCard, TimeLineFeedTypeModel under TimeLineItem and
    // ChannelFeedItem under ChannelItem.
    for (TypeLabelJsonAdapterFactory base : POLYMORPHIC_BASES) {
      JsonAdapter<?> adapter = base.create(type, annotations, moshi);
      if (adapter != null) return adapter;
    }
    // Null here hands the type to Moshi's remaining factories, including its built-in ones for
    // strings, numbers and collections.
    return null;
  }
}
