package com.lanratro.android.data.api.model;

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
import com.lanratro.android.data.api.model.channel.CategoryChannel;
import com.lanratro.android.data.api.model.channel.CategoryChannelJsonAdapter;
import com.lanratro.android.data.api.model.channel.CategoryJsonAdapter;
import com.lanratro.android.data.api.model.channel.ChannelFeed;
import com.lanratro.android.data.api.model.channel.ChannelFeedJsonAdapter;
import com.lanratro.android.data.api.model.channel.FeedChannel;
import com.lanratro.android.data.api.model.channel.FeedChannelJsonAdapter;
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
import com.lanratro.android.data.api.model.home.Action;
import com.lanratro.android.data.api.model.home.ActionJsonAdapter;
import com.lanratro.android.data.api.model.home.Feed;
import com.lanratro.android.data.api.model.home.FeedJsonAdapter;
import com.lanratro.android.data.api.model.home.LotteryResult;
import com.lanratro.android.data.api.model.home.LotteryResultJsonAdapter;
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
  @Override
  public JsonAdapter<?> create(Type type, Set<? extends Annotation> annotations, Moshi moshi) {
    if (!annotations.isEmpty()) return null;
    if (type.equals(AccessToken.class)) return new AccessTokenJsonAdapter();
    if (type.equals(AddressCity.class)) return new AddressCityJsonAdapter();
    if (type.equals(AddressProvince.class)) return new AddressProvinceJsonAdapter();
    if (type.equals(EnjoyAddress.class)) return new EnjoyAddressJsonAdapter();
    if (type.equals(TempAddress.class)) return new TempAddressJsonAdapter(moshi);
    if (type.equals(AddressDistrict.class)) return new AddressDistrictJsonAdapter();
    if (type.equals(Banner.class)) return new BannerJsonAdapter();
    if (type.equals(Category.class)) return new CategoryJsonAdapter();
    if (type.equals(CategoryChannel.class)) return new CategoryChannelJsonAdapter(moshi);
    if (type.equals(ChannelFeed.class)) return new ChannelFeedJsonAdapter(moshi);
    if (type.equals(FeedChannel.class)) return new FeedChannelJsonAdapter(moshi);
    if (type.equals(BroadCast.class)) return new BroadCastJsonAdapter();
    if (type.equals(ProductImage.class)) return new ProductImageJsonAdapter();
    if (type.equals(ShareResult.class)) return new ShareResultJsonAdapter(moshi);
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
    return null;
  }
}
