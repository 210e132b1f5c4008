/*
 * Wires the app's object graph with Dagger. It keeps one shared instance each of storage, the
 * account store, two HTTP clients, two Retrofit services and several helpers, and maps activity
 * and fragment classes to factories that fill a screen's fields when that screen asks to be
 * injected. Construction only records providers: DoubleCheck creates each shared object on its
 * first get and returns that same object afterwards. The application receives an AppInjectors
 * built from the activity, fragment, service and receiver dispatchers. Each screen injection
 * builds a fresh subcomponent that reads the shared providers, and some subcomponents also create
 * presenters of their own. A component comes from builder(), which must be given the Application
 * before build().
 */
package com.lanratro.android.di;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.support.v4.app.Fragment;

import com.lanratro.android.AppInjectors;
import com.lanratro.android.AppInjectorsFactory;
import com.lanratro.android.DuckApplication;
import com.lanratro.android.DuckApplicationInjector;
import com.lanratro.android.LandingActivity;
import com.lanratro.android.commons.storage.StorageManager;
import com.lanratro.android.commons.storage.StorageManagerFactory;
import com.lanratro.android.config.AppConfig;
import com.lanratro.android.config.AppConfigFactory;
import com.lanratro.android.data.account.AccountManager;
import com.lanratro.android.data.account.AccountManagerFactory;
import com.lanratro.android.data.api.ApiBaseUrlFactory;
import com.lanratro.android.data.api.ApiRetrofitFactory;
import com.lanratro.android.data.api.ApiServiceFactory;
import com.lanratro.android.data.api.UploadBaseUrlFactory;
import com.lanratro.android.data.api.UploadRetrofitFactory;
import com.lanratro.android.data.api.UploadServiceFactory;
import com.lanratro.android.data.api.services.ApiService;
import com.lanratro.android.data.api.services.UploadService;
import com.lanratro.android.js.JsHandler;
import com.lanratro.android.trade.TradePageOpener;
import com.lanratro.android.trade.TradePageOpenerFactory;
import com.lanratro.android.ui.AddressListActivityModule;
import com.lanratro.android.ui.ChannelDetailActivityModule;
import com.lanratro.android.ui.ChannelFragmentModule;
import com.lanratro.android.ui.CropImageActivityModule;
import com.lanratro.android.ui.EditAddressActivityModule;
import com.lanratro.android.ui.EditProfileActivityModule;
import com.lanratro.android.ui.FeedListFragmentModule;
import com.lanratro.android.ui.H5ActivityModule;
import com.lanratro.android.ui.H5FragmentModule;
import com.lanratro.android.ui.HomeActivityModule;
import com.lanratro.android.ui.LandingActivityModule;
import com.lanratro.android.ui.LoginActivityModule;
import com.lanratro.android.ui.LotteryDialogFragmentModule;
import com.lanratro.android.ui.LotteryResultFragmentModule;
import com.lanratro.android.ui.LotteryRuleDialogFragmentModule;
import com.lanratro.android.ui.ProfileFragmentModule;
import com.lanratro.android.ui.SettingsActivityModule;
import com.lanratro.android.ui.SubChannelListFragmentModule;
import com.lanratro.android.ui.SubFeedListFragmentModule;
import com.lanratro.android.ui.SubGoodListFragmentModule;
import com.lanratro.android.ui.VideoProductDialogFragmentModule;
import com.lanratro.android.ui.account.CropImageActivity;
import com.lanratro.android.ui.account.EditProfileActivity;
import com.lanratro.android.ui.account.EditProfileInjector;
import com.lanratro.android.ui.account.LoginActivity;
import com.lanratro.android.ui.account.LoginInjector;
import com.lanratro.android.ui.account.ProfileFragment;
import com.lanratro.android.ui.account.ProfileFragmentInjector;
import com.lanratro.android.ui.account.SettingsActivity;
import com.lanratro.android.ui.account.SettingsInjector;
import com.lanratro.android.ui.account.presenter.AuthHelper;
import com.lanratro.android.ui.account.presenter.FeedPresenter;
import com.lanratro.android.ui.account.presenter.FavGoodsPresenter;
import com.lanratro.android.ui.account.presenter.LoginPresenter;
import com.lanratro.android.ui.account.presenter.LoginView2;
import com.lanratro.android.ui.account.presenter.ProfilePresenter;
import com.lanratro.android.ui.address.AddressDataBase;
import com.lanratro.android.ui.address.AddressDataBaseFactory;
import com.lanratro.android.ui.address.AddressDataBasePresenter;
import com.lanratro.android.ui.address.AddressListActivity;
import com.lanratro.android.ui.address.AddressListActivityInjector;
import com.lanratro.android.ui.address.AddressListPresenter;
import com.lanratro.android.ui.address.DeleteAddressPresenter;
import com.lanratro.android.ui.address.EditAddressActivity;
import com.lanratro.android.ui.address.EditAddressActivityInjector;
import com.lanratro.android.ui.address.SaveAddressPresenter;
import com.lanratro.android.ui.base.FishActivityInjector;
import com.lanratro.android.ui.base.FishFragmentInjector;
import com.lanratro.android.ui.channel.ChannelDetailActivity;
import com.lanratro.android.ui.channel.ChannelDetailActivityBinder;
import com.lanratro.android.ui.channel.ChannelDetailPresenter;
import com.lanratro.android.ui.channel.ChannelFragment;
import com.lanratro.android.ui.channel.ChannelFragmentBinder;
import com.lanratro.android.ui.channel.ChannelHistoryCache;
import com.lanratro.android.ui.channel.ChannelHistoryCacheFactory;
import com.lanratro.android.ui.channel.ChannelPresenter;
import com.lanratro.android.ui.channel.ChannelPresenter2;
import com.lanratro.android.ui.channel.SubChannelListFragment;
import com.lanratro.android.ui.channel.SubChannelListFragmentInjector;
import com.lanratro.android.ui.channel.SubFeedListFragment;
import com.lanratro.android.ui.channel.SubFeedListFragmentBinder;
import com.lanratro.android.ui.channel.SubGoodListFragment;
import com.lanratro.android.ui.channel.SubGoodListFragmentBinder;
import com.lanratro.android.ui.home.HomeActivity;
import com.lanratro.android.ui.home.HomeActivityInjector;
import com.lanratro.android.ui.player.FeedListFragment;
import com.lanratro.android.ui.player.FeedListFragmentInjector;
import com.lanratro.android.ui.player.FeedListPresenter;
import com.lanratro.android.ui.player.PlayAwardTracker;
import com.lanratro.android.ui.player.PlayerComponents;
import com.lanratro.android.ui.player.PlayerComponentsFactory;
import com.lanratro.android.ui.player.PlayerPresenterFactory;
import com.lanratro.android.ui.player.dialog.LotteryDialogFragment;
import com.lanratro.android.ui.player.dialog.LotteryDialogFragmentInjector;
import com.lanratro.android.ui.player.dialog.LotteryPresenter;
import com.lanratro.android.ui.player.dialog.LotteryResultFragment;
import com.lanratro.android.ui.player.dialog.LotteryResultFragmentInjector;
import com.lanratro.android.ui.player.dialog.LotteryRuleDialogFragment;
import com.lanratro.android.ui.player.dialog.VideoProductDialogFragment;
import com.lanratro.android.ui.player.dialog.VideoProductDialogFragmentInjector;
import com.lanratro.android.ui.web.H5Activity;
import com.lanratro.android.ui.web.H5Fragment;
import com.lanratro.android.ui.web.H5FragmentInjector;
import com.lanratro.android.ui.web.bridge.AppStateHandler;
import com.lanratro.android.ui.web.bridge.AppStateHandlerFactory;
import com.lanratro.android.ui.web.handler.JsAccountHandler;
import com.lanratro.android.ui.web.handler.JsAppHandler;
import com.lanratro.android.ui.web.handler.JsNetworkHandler;
import com.lanratro.android.useragent.HostCacheStore;
import com.lanratro.android.useragent.HostCacheStoreFactory;
import com.lanratro.android.spider.PageTracer;
import com.lanratro.android.spider.Spider;
import com.lanratro.android.spider.SpiderFactory;
import com.lanratro.android.utils.AppUtils;
import com.lanratro.android.utils.AppUtilsFactory;
import com.lanratro.android.utils.DeviceIdProvider;
import com.lanratro.android.utils.DeviceIdProviderFactory;
import com.lanratro.android.utils.LogoutHelper;
import com.lanratro.android.utils.LogoutHelperFactory;
import com.lanratro.android.utils.ShareHelper;
import com.lanratro.android.utils.UserRepositoryFactory;

import java.util.Map;
import java.util.Set;

import me.twocities.linker.LinkResolver;
import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;

import retrofit2.Retrofit;

/**
 * Holds the shared bindings as provider fields that initialize assigns once, from the constructor.
 * Inner subcomponent classes read these fields only when inject runs. So they see the assigned
 * values even though their own builder providers are assigned before most of the fields below.
 */
public final class DaggerAppComponent extends AppComponent {
  /**
   * The single AppInjectors combining the activity, fragment, service and broadcast receiver
   * dispatcher factories; injectApplication hands it to the application.
   */
  private javax.inject.Provider<AppInjectors> appComponent;

  /**
   * Yields the Application object given to the builder; it is the only value taken from outside
   * the component.
   */
  private javax.inject.Provider<Application> application;

  /**
   * Yields the same object as application, typed as Context. Presenters, handlers and several
   * shared objects receive it through context.get().
   */
  private javax.inject.Provider<Context> context;

  /**
   * The single StorageManager, built from the context. The account store, AppUtils, device id
   * provider, AppConfig, channel history cache and host cache store are all built from it.
   */
  private javax.inject.Provider<StorageManager> commonsHelper;

  /**
   * The single AccountManager, built from storage. The link resolver, the interceptor under key 2,
   * the trade page opener, other helpers and many screens share this one object.
   */
  private javax.inject.Provider<AccountManager> userStore;

  /**
   * Link resolver built from the context and the account store; exposed through linker() and
   * handed to each H5 fragment's JsNetworkHandler.
   */
  private javax.inject.Provider<LinkResolver> linker;

  private javax.inject.Provider<AppUtils> appUtils;

  /**
   * Device id provider built from context and storage; its only consumer here is the interceptor
   * stored under key 3.
   */
  private javax.inject.Provider<DeviceIdProvider> deviceInfo;

  /**
   * The first three interceptors end up in interceptorMap under keys 1, 2 and 3. The first is
   * built with no inputs, the second from the account store, and the third from the context and
   * device id provider.
   */
  private javax.inject.Provider<Interceptor> firstInterceptor;

  private javax.inject.Provider<Interceptor> secondInterceptor;

  private javax.inject.Provider<Interceptor> thirdInterceptor;

  /**
   * Map-valued provider. Each get builds a new map by calling get on the three interceptor
   * providers, and because those providers are cached, the map holds the same three interceptor
   * objects every time.
   */
  private javax.inject.Provider<Map<Integer, Interceptor>> interceptorMap;

  /**
   * Built with no inputs; it goes into a map of its own rather than joining the first three.
   */
  private javax.inject.Provider<Interceptor> fourthInterceptor;

  /**
   * Single-entry map holding the fourth interceptor under key 4. The client factory receives it as
   * an argument separate from the keys 1 to 3 map.
   */
  private javax.inject.Provider<Map<Integer, Interceptor>> fourthInterceptorMap;

  /**
   * The main HTTP client, built from both interceptor maps and the context; it sits behind the API
   * Retrofit only.
   */
  private javax.inject.Provider<OkHttpClient> okHttpClient;

  /**
   * The single Moshi instance. It is shared by both Retrofit instances, the address database, each
   * H5 fragment's JsNetworkHandler and the H5 fragment itself.
   */
  private javax.inject.Provider<com.squareup.moshi.Moshi> converter;

  private javax.inject.Provider<HttpUrl> baseUrl;

  /**
   * Retrofit for the main API, combining the main client, the shared Moshi and the API base URL.
   */
  private javax.inject.Provider<Retrofit> retrofit;

  /**
   * The single ApiService. Most presenters and screens in this component receive this one object,
   * directly or through a presenter built on it.
   */
  private javax.inject.Provider<ApiService> apiService;

  /**
   * PlayAwardTracker built from the API service and the account store; it is exposed through
   * playerManager() and given to the feed list and timeline fragments.
   */
  private javax.inject.Provider<PlayAwardTracker> playerManager;

  /**
   * LogoutHelper built from the account store alone; the settings screen is its one consumer here.
   */
  private javax.inject.Provider<LogoutHelper> settingsHelper;

  /**
   * AppConfig read from storage. It is shared by settings, feed, chains, explore, message center
   * and the special-mode screens.
   */
  private javax.inject.Provider<AppConfig> cacheManager;

  /**
   * ShareHelper, built by UserRepositoryFactory from the API service and the account store.
   */
  private javax.inject.Provider<ShareHelper> userInfoHelper;

  /**
   * The single AddressDataBase, built from the API service and Moshi. Every address presenter made
   * below wraps this one object.
   */
  private javax.inject.Provider<AddressDataBase> addressRepository;

  /**
   * Second HTTP client, built from the context alone and with neither interceptor map. It backs
   * the upload Retrofit and the player components.
   */
  private javax.inject.Provider<OkHttpClient> uploadOkHttpClient;

  private javax.inject.Provider<HttpUrl> uploadBaseUrl;

  /**
   * Upload Retrofit: the upload client and upload base URL, but the same Moshi instance as the
   * main API.
   */
  private javax.inject.Provider<Retrofit> uploadRetrofit;

  private javax.inject.Provider<UploadService> uploadService;

  /**
   * One ChannelHistoryCache over storage. Both ChannelFragment and SubChannelListFragment receive
   * this same object.
   */
  private javax.inject.Provider<ChannelHistoryCache> channelRepository;

  /**
   * One AppStateHandler for the whole app. Each H5 fragment's handler set contains this shared
   * object beside three handlers made for that fragment.
   */
  private javax.inject.Provider<AppStateHandler> jsHandlerSet;

  /**
   * PlayerComponents built from the context and the upload client, not the main client. Feed list,
   * timeline and second home screens share it.
   */
  private javax.inject.Provider<PlayerComponents> feedPlayerHelper;

  /**
   * HostCacheStore over storage; its one consumer here is the trade page opener.
   */
  private javax.inject.Provider<HostCacheStore> fileUploader;

  /**
   * TradePageOpener built from the API service, the host cache store and the account store. The
   * product and lottery result screens receive it.
   */
  private javax.inject.Provider<TradePageOpener> lotteryHelper;

  /**
   * The single Spider; pageTracer() asks it for a tracer on each call.
   */
  private javax.inject.Provider<Spider> spider;

  /**
   * Unlike the cached providers above, each injector-factory provider below returns a new
   * subcomponent builder on every get. As a result, no builder or subcomponent state carries over
   * from one screen injection to the next.
   */
  private javax.inject.Provider<HomeActivityModule.HomeActivitySubcomponent.HomeActivitySubcomponentBuilder> homeActivityInjectorFactory;

  private javax.inject.Provider<LandingActivityModule.LandingActivitySubcomponent.LandingActivitySubcomponentBuilder> landingActivityInjectorFactory;

  private javax.inject.Provider<H5ActivityModule.H5ActivitySubcomponent.H5ActivitySubcomponentBuilder> h5ActivityInjectorFactory;

  private javax.inject.Provider<LoginActivityModule.LoginActivitySubcomponent.LoginActivitySubcomponentBuilder> loginActivityInjectorFactory;

  private javax.inject.Provider<SettingsActivityModule.SettingsActivitySubcomponent.SettingsActivitySubcomponentBuilder> settingsActivityInjectorFactory;

  private javax.inject.Provider<CropImageActivityModule.CropImageActivitySubcomponent.CropImageActivitySubcomponentBuilder> cropImageActivityInjectorFactory;

  private javax.inject.Provider<AddressListActivityModule.AddressListActivitySubcomponent.AddressListActivitySubcomponentBuilder> addressListActivityInjectorFactory;

  private javax.inject.Provider<EditAddressActivityModule.EditAddressActivitySubcomponent.EditAddressActivitySubcomponentBuilder> editAddressActivityInjectorFactory;

  private javax.inject.Provider<EditProfileActivityModule.EditProfileActivitySubcomponent.EditProfileActivitySubcomponentBuilder> editProfileActivityInjectorFactory;

  private javax.inject.Provider<ChannelDetailActivityModule.ChannelDetailActivitySubcomponent.ChannelDetailActivitySubcomponentBuilder> channelDetailActivityInjectorFactory;

  private javax.inject.Provider<com.lanratro.android.ui.GoodsFeedActivityModule.GoodsFeedActivitySubcomponent.GoodsFeedActivitySubcomponentBuilder> goodsFeedActivityInjectorFactory;

  private javax.inject.Provider<com.lanratro.android.ui.VideoProductFragmentModule.VideoProductFragmentSubcomponent.VideoProductFragmentSubcomponentBuilder> videoProductFragmentInjectorFactory;

  private javax.inject.Provider<com.lanratro.android.ui.NewChannelFragmentModule.NewChannelFragmentSubcomponent.NewChannelFragmentSubcomponentBuilder> newChannelFragmentInjectorFactory;

  private javax.inject.Provider<com.lanratro.android.ui.NewSubChannelListFragmentModule.NewSubChannelListFragmentSubcomponent.NewSubChannelListFragmentSubcomponentBuilder> newSubChannelListFragmentInjectorFactory;

  private javax.inject.Provider<com.lanratro.android.ui.AllChainsActivityModule.AllChainsActivitySubcomponent.AllChainsActivitySubcomponentBuilder> allChainsActivityInjectorFactory;

  private javax.inject.Provider<com.lanratro.android.ui.AllChainsFragmentModule.AllChainsFragmentSubcomponent.AllChainsFragmentSubcomponentBuilder> allChainsFragmentInjectorFactory;

  private javax.inject.Provider<com.lanratro.android.ui.ChainsFeedFragmentModule.ChainsFeedFragmentSubcomponent.ChainsFeedFragmentSubcomponentBuilder> chainsFeedFragmentInjectorFactory;

  private javax.inject.Provider<com.lanratro.android.ui.HomeProfileFragmentModule.HomeProfileFragmentSubcomponent.HomeProfileFragmentSubcomponentBuilder> homeProfileFragmentInjectorFactory;

  /**
   * Returns the single UploadService. The first call creates the upload client, upload base URL
   * and upload Retrofit behind it; later calls return the same object.
   */
  @Override
  public UploadService uploadService() {
    return uploadService.get();
  }

  private javax.inject.Provider<com.lanratro.android.ui.UserProfileActivityModule.UserProfileActivitySubcomponent.UserProfileActivitySubcomponentBuilder> userProfileActivityInjectorFactory;

  private javax.inject.Provider<com.lanratro.android.ui.HomeFeedFragmentModule.HomeFeedFragmentSubcomponent.HomeFeedFragmentSubcomponentBuilder> homeFeedFragmentInjectorFactory;

  private javax.inject.Provider<com.lanratro.android.ui.HomeFeedFragmentModule.HomeRecommendFragmentSubcomponent.HomeRecommendFragmentSubcomponentBuilder> homeRecommendFragmentInjectorFactory;

  private javax.inject.Provider<com.lanratro.android.ui.HomeFeedFragmentModule.HomeTimeLineFragmentSubcomponent.HomeTimeLineFragmentSubcomponentBuilder> homeTimeLineFragmentInjectorFactory;
  /**
   * Providers for the subscribe, explore and message screens; like the rest, they are assigned in
   * initialize and return a fresh builder per get.
   */
  private javax.inject.Provider<com.lanratro.android.ui.SubscribeActivityModule.SubscribeActivitySubcomponent.SubscribeActivitySubcomponentBuilder> subscribeActivityInjectorFactory;
  private javax.inject.Provider<com.lanratro.android.ui.SubSubscribeFragmentModule.SubSubscribeFragmentSubcomponent.SubSubscribeFragmentSubcomponentBuilder> subSubscribeFragmentInjectorFactory;
  private javax.inject.Provider<com.lanratro.android.ui.ExploreActivityModule.ExploreActivitySubcomponent.ExploreActivitySubcomponentBuilder> exploreActivityInjectorFactory;
  private javax.inject.Provider<com.lanratro.android.ui.ExploreFragmentModule.ExploreFragmentSubcomponent.ExploreFragmentSubcomponentBuilder> exploreFragmentInjectorFactory;
  private javax.inject.Provider<com.lanratro.android.ui.MessageCenterActivityModule.MessageCenterActivitySubcomponent.MessageCenterActivitySubcomponentBuilder> messageCenterActivityInjectorFactory;

  private javax.inject.Provider<com.lanratro.android.ui.MessageFragmentModule.MessageFragmentSubcomponent.MessageFragmentSubcomponentBuilder> messageFragmentInjectorFactory;

  private javax.inject.Provider<com.lanratro.android.ui.PerfectSelectHobbyActivityModule.PerfectSelectHobbyActivitySubcomponent.PerfectSelectHobbyActivitySubcomponentBuilder> perfectSelectHobbyActivityInjectorFactory;

  private javax.inject.Provider<com.lanratro.android.ui.PrefectSelectHobbyFragmentModule.PrefectSelectHobbyFragmentSubcomponent.PrefectSelectHobbyFragmentSubcomponentBuilder> prefectSelectHobbyFragmentInjectorFactory;

  private javax.inject.Provider<com.lanratro.android.ui.PerfectNickNameFragmentModule.PerfectNickNameFragmentSubcomponent.PerfectNickNameFragmentSubcomponentBuilder> perfectNickNameFragmentInjectorFactory;

  private javax.inject.Provider<com.lanratro.android.ui.PrefectNormalInfoFragmentModule.PrefectNormalInfoFragmentSubcomponent.PrefectNormalInfoFragmentSubcomponentBuilder> prefectNormalInfoFragmentInjectorFactory;
  private javax.inject.Provider<com.lanratro.android.ui.ShowChestActivityModule.ShowChestActivitySubcomponent.ShowChestActivitySubcomponentBuilder> showChestActivityInjectorFactory;
  /**
   * SpecialModule nests the builder types for two activities and three fragments; each gets its
   * own provider field here.
   */
  private javax.inject.Provider<com.lanratro.android.ui.SpecialModule.SecondHomeActivitySubcomponent.SecondHomeActivitySubcomponentBuilder> secondHomeActivityInjectorFactory;

  private javax.inject.Provider<com.lanratro.android.ui.SpecialModule.SecondVideoPlayActivitySubcomponent.SecondVideoPlayActivitySubcomponentBuilder> secondVideoPlayActivityInjectorFactory;

  private javax.inject.Provider<com.lanratro.android.ui.SpecialModule.SpecialVideoPlayFragmentSubcomponent.SpecialVideoPlayFragmentSubcomponentBuilder> specialVideoPlayFragmentInjectorFactory;

  private javax.inject.Provider<com.lanratro.android.ui.SpecialModule.PlayVideoFragmentDemoSubcomponent.PlayVideoFragmentDemoSubcomponentBuilder> playVideoFragmentDemoInjectorFactory;

  private javax.inject.Provider<com.lanratro.android.ui.SpecialModule.SpecialChainStoryFragmentSubcomponent.SpecialChainStoryFragmentSubcomponentBuilder> specialChainStoryFragmentInjectorFactory;

  /**
   * Maps an activity class to the provider of its injector factory. A dispatcher looks up the
   * concrete class of the instance it is given, so a subclass of a listed activity does not match
   * that entry.
   */
  private javax.inject.Provider<Map<Class<? extends Activity>, javax.inject.Provider<dagger.android.AndroidInjector.Factory<? extends Activity>>>> activityInjectorMap;

  /**
   * A factory rather than an injector: each get yields a new DispatchingAndroidInjector over the
   * activity map. AppInjectors receives this factory.
   */
  private dagger.android.DispatchingAndroidInjector_Factory activityInjector;

  /**
   * Fragment-side builder providers, assigned in initialize after the activity map and before the
   * fragment map that stores them.
   */
  private javax.inject.Provider<ChannelFragmentModule.ChannelFragmentSubcomponent.ChannelFragmentSubcomponentBuilder> channelFragmentInjectorFactory;

  private javax.inject.Provider<H5FragmentModule.H5FragmentSubcomponent.H5FragmentSubcomponentBuilder> h5FragmentInjectorFactory;

  private javax.inject.Provider<FeedListFragmentModule.FeedListFragmentSubcomponent.FeedListFragmentSubcomponentBuilder> feedListFragmentInjectorFactory;

  private javax.inject.Provider<VideoProductDialogFragmentModule.VideoProductDialogFragmentSubcomponent.VideoProductDialogFragmentSubcomponentBuilder> videoProductDialogFragmentInjectorFactory;

  private javax.inject.Provider<LotteryDialogFragmentModule.LotteryDialogFragmentSubcomponent.LotteryDialogFragmentSubcomponentBuilder> lotteryDialogFragmentInjectorFactory;

  private javax.inject.Provider<SubChannelListFragmentModule.SubChannelListFragmentSubcomponent.SubChannelListFragmentSubcomponentBuilder> subChannelListFragmentInjectorFactory;

  private javax.inject.Provider<LotteryRuleDialogFragmentModule.LotteryRuleDialogFragmentSubcomponent.LotteryRuleDialogFragmentSubcomponentBuilder> lotteryRuleDialogFragmentInjectorFactory;

  private javax.inject.Provider<ProfileFragmentModule.ProfileFragmentSubcomponent.ProfileFragmentSubcomponentBuilder> profileFragmentInjectorFactory;

  private javax.inject.Provider<LotteryResultFragmentModule.LotteryResultFragmentSubcomponent.LotteryResultFragmentSubcomponentBuilder> lotteryResultFragmentInjectorFactory;

  private javax.inject.Provider<SubGoodListFragmentModule.SubGoodListFragmentSubcomponent.SubGoodListFragmentSubcomponentBuilder> subGoodListFragmentInjectorFactory;

  private javax.inject.Provider<SubFeedListFragmentModule.SubFeedListFragmentSubcomponent.SubFeedListFragmentSubcomponentBuilder> subFeedListFragmentInjectorFactory;

  /**
   * Read both by the application's fragment dispatcher factory and by supportFragmentInjector.
   * Registering a fragment here therefore covers fragments injected through either path.
   */
  private javax.inject.Provider<Map<Class<? extends Fragment>, javax.inject.Provider<dagger.android.AndroidInjector.Factory<? extends Fragment>>>> fragmentInjectorMap;

  private dagger.android.DispatchingAndroidInjector_Factory fragmentInjector;

  /**
   * Built over an empty map, so no service class has an injector in this component; the same holds
   * for broadcast receivers below.
   */
  private dagger.android.DispatchingAndroidInjector_Factory serviceInjector;

  private dagger.android.DispatchingAndroidInjector_Factory broadcastReceiverInjector;

  /**
   * Private: callers get a component through builder(). initialize is the constructor's only step,
   * so every field is assigned before any accessor can run.
   */
  private DaggerAppComponent(AppComponentBuilderImpl builder) {
    initialize(builder);
  }

  /**
   * Returns a new builder per call. The Application must be bound before build, or build throws
   * IllegalStateException.
   */
  public static AppComponent.AppComponentBuilder builder() {
    return new AppComponentBuilderImpl();
  }

  /**
   * Assigns each field exactly once, in dependency order. Each create call and each map put reads
   * the fields' values at that moment, so a provider has to be assigned before anything built from
   * it. The only objects made here are providers and map factories; the shared objects themselves
   * appear on their first get. The unchecked warnings come from the raw Provider casts below.
   */
  @SuppressWarnings("unchecked")
  private void initialize(final AppComponentBuilderImpl builder) {
    // Anonymous provider whose get returns a new HomeActivity subcomponent builder through
    // newBuilder. The activity dispatcher seeds that builder with the activity and then builds it.
    this.homeActivityInjectorFactory = new javax.inject.Provider<HomeActivityModule.HomeActivitySubcomponent.HomeActivitySubcomponentBuilder>() {
      public HomeActivityModule.HomeActivitySubcomponent.HomeActivitySubcomponentBuilder newBuilder() {
        return new HomeActivitySubcomponentBuilder();
      }

      @Override
      public HomeActivityModule.HomeActivitySubcomponent.HomeActivitySubcomponentBuilder get() {
        return newBuilder();
      }
    };
    // Same pattern for the landing activity. Each get yields a separate builder, so two landing
    // activities never share a builder.
    this.landingActivityInjectorFactory = new javax.inject.Provider<LandingActivityModule.LandingActivitySubcomponent.LandingActivitySubcomponentBuilder>() {
      public LandingActivityModule.LandingActivitySubcomponent.LandingActivitySubcomponentBuilder newBuilder() {
        return new LandingActivitySubcomponentBuilder();
      }

      @Override
      public LandingActivityModule.LandingActivitySubcomponent.LandingActivitySubcomponentBuilder get() {
        return newBuilder();
      }
    };
    this.h5ActivityInjectorFactory = new javax.inject.Provider<H5ActivityModule.H5ActivitySubcomponent.H5ActivitySubcomponentBuilder>() {
      public H5ActivityModule.H5ActivitySubcomponent.H5ActivitySubcomponentBuilder newBuilder() {
        return new H5ActivitySubcomponentBuilder();
      }

      @Override
      public H5ActivityModule.H5ActivitySubcomponent.H5ActivitySubcomponentBuilder get() {
        return newBuilder();
      }
    };
    this.loginActivityInjectorFactory = new javax.inject.Provider<LoginActivityModule.LoginActivitySubcomponent.LoginActivitySubcomponentBuilder>() {
      public LoginActivityModule.LoginActivitySubcomponent.LoginActivitySubcomponentBuilder newBuilder() {
        return new LoginActivitySubcomponentBuilder();
      }

      @Override
      public LoginActivityModule.LoginActivitySubcomponent.LoginActivitySubcomponentBuilder get() {
        return newBuilder();
      }
    };
    this.settingsActivityInjectorFactory = new javax.inject.Provider<SettingsActivityModule.SettingsActivitySubcomponent.SettingsActivitySubcomponentBuilder>() {
      public SettingsActivityModule.SettingsActivitySubcomponent.SettingsActivitySubcomponentBuilder newBuilder() {
        return new SettingsActivitySubcomponentBuilder();
      }

      @Override
      public SettingsActivityModule.SettingsActivitySubcomponent.SettingsActivitySubcomponentBuilder get() {
        return newBuilder();
      }
    };
    this.cropImageActivityInjectorFactory = new javax.inject.Provider<CropImageActivityModule.CropImageActivitySubcomponent.CropImageActivitySubcomponentBuilder>() {
      public CropImageActivityModule.CropImageActivitySubcomponent.CropImageActivitySubcomponentBuilder newBuilder() {
        return new CropImageActivitySubcomponentBuilder();
      }

      @Override
      public CropImageActivityModule.CropImageActivitySubcomponent.CropImageActivitySubcomponentBuilder get() {
        return newBuilder();
      }
    };
    this.addressListActivityInjectorFactory = new javax.inject.Provider<AddressListActivityModule.AddressListActivitySubcomponent.AddressListActivitySubcomponentBuilder>() {
      public AddressListActivityModule.AddressListActivitySubcomponent.AddressListActivitySubcomponentBuilder newBuilder() {
        return new AddressListActivitySubcomponentBuilder();
      }

      @Override
      public AddressListActivityModule.AddressListActivitySubcomponent.AddressListActivitySubcomponentBuilder get() {
        return newBuilder();
      }
    };
    this.editAddressActivityInjectorFactory = new javax.inject.Provider<EditAddressActivityModule.EditAddressActivitySubcomponent.EditAddressActivitySubcomponentBuilder>() {
      public EditAddressActivityModule.EditAddressActivitySubcomponent.EditAddressActivitySubcomponentBuilder newBuilder() {
        return new EditAddressActivitySubcomponentBuilder();
      }

      @Override
      public EditAddressActivityModule.EditAddressActivitySubcomponent.EditAddressActivitySubcomponentBuilder get() {
        return newBuilder();
      }
    };
    this.editProfileActivityInjectorFactory = new javax.inject.Provider<EditProfileActivityModule.EditProfileActivitySubcomponent.EditProfileActivitySubcomponentBuilder>() {
      public EditProfileActivityModule.EditProfileActivitySubcomponent.EditProfileActivitySubcomponentBuilder newBuilder() {
        return new EditProfileActivitySubcomponentBuilder();
      }

      @Override
      public EditProfileActivityModule.EditProfileActivitySubcomponent.EditProfileActivitySubcomponentBuilder get() {
        return newBuilder();
      }
    };
    this.channelDetailActivityInjectorFactory = new javax.inject.Provider<ChannelDetailActivityModule.ChannelDetailActivitySubcomponent.ChannelDetailActivitySubcomponentBuilder>() {
      public ChannelDetailActivityModule.ChannelDetailActivitySubcomponent.ChannelDetailActivitySubcomponentBuilder newBuilder() {
        return new ChannelDetailActivitySubcomponentBuilder();
      }

      @Override
      public ChannelDetailActivityModule.ChannelDetailActivitySubcomponent.ChannelDetailActivitySubcomponentBuilder get() {
        return newBuilder();
      }
    };
    this.goodsFeedActivityInjectorFactory = new javax.inject.Provider<com.lanratro.android.ui.GoodsFeedActivityModule.GoodsFeedActivitySubcomponent.GoodsFeedActivitySubcomponentBuilder>() {
      public com.lanratro.android.ui.GoodsFeedActivityModule.GoodsFeedActivitySubcomponent.GoodsFeedActivitySubcomponentBuilder newBuilder() {
        return new GoodsFeedActivitySubcomponentBuilder();
      }

      @Override
      public com.lanratro.android.ui.GoodsFeedActivityModule.GoodsFeedActivitySubcomponent.GoodsFeedActivitySubcomponentBuilder get() {
        return newBuilder();
      }
    };
    // This provider and a few others below create the builder directly in get instead of going
    // through newBuilder. The result is the same: a new builder per call.
    this.allChainsActivityInjectorFactory = new javax.inject.Provider<com.lanratro.android.ui.AllChainsActivityModule.AllChainsActivitySubcomponent.AllChainsActivitySubcomponentBuilder>() {
      @Override
      public com.lanratro.android.ui.AllChainsActivityModule.AllChainsActivitySubcomponent.AllChainsActivitySubcomponentBuilder get() {
        return new AllChainsActivitySubcomponentBuilder();
      }
    };
    this.userProfileActivityInjectorFactory = new javax.inject.Provider<com.lanratro.android.ui.UserProfileActivityModule.UserProfileActivitySubcomponent.UserProfileActivitySubcomponentBuilder>() {
      @Override
      public com.lanratro.android.ui.UserProfileActivityModule.UserProfileActivitySubcomponent.UserProfileActivitySubcomponentBuilder get() {
        return new UserProfileActivitySubcomponentBuilder();
      }
    };
    this.subscribeActivityInjectorFactory = new javax.inject.Provider<com.lanratro.android.ui.SubscribeActivityModule.SubscribeActivitySubcomponent.SubscribeActivitySubcomponentBuilder>() {
      public com.lanratro.android.ui.SubscribeActivityModule.SubscribeActivitySubcomponent.SubscribeActivitySubcomponentBuilder newBuilder() {
        return new SubscribeActivitySubcomponentBuilder();
      }

      @Override
      public com.lanratro.android.ui.SubscribeActivityModule.SubscribeActivitySubcomponent.SubscribeActivitySubcomponentBuilder get() {
        return newBuilder();
      }
    };
    this.exploreActivityInjectorFactory = new javax.inject.Provider<com.lanratro.android.ui.ExploreActivityModule.ExploreActivitySubcomponent.ExploreActivitySubcomponentBuilder>() {
      public com.lanratro.android.ui.ExploreActivityModule.ExploreActivitySubcomponent.ExploreActivitySubcomponentBuilder newBuilder() {
        return new ExploreActivitySubcomponentBuilder();
      }

      @Override
      public com.lanratro.android.ui.ExploreActivityModule.ExploreActivitySubcomponent.ExploreActivitySubcomponentBuilder get() {
        return newBuilder();
      }
    };
    this.messageCenterActivityInjectorFactory = new javax.inject.Provider<com.lanratro.android.ui.MessageCenterActivityModule.MessageCenterActivitySubcomponent.MessageCenterActivitySubcomponentBuilder>() {
      @Override
      public com.lanratro.android.ui.MessageCenterActivityModule.MessageCenterActivitySubcomponent.MessageCenterActivitySubcomponentBuilder get() {
        return new MessageCenterActivitySubcomponentBuilder();
      }
    };
    this.perfectSelectHobbyActivityInjectorFactory = new javax.inject.Provider<com.lanratro.android.ui.PerfectSelectHobbyActivityModule.PerfectSelectHobbyActivitySubcomponent.PerfectSelectHobbyActivitySubcomponentBuilder>() {
      public com.lanratro.android.ui.PerfectSelectHobbyActivityModule.PerfectSelectHobbyActivitySubcomponent.PerfectSelectHobbyActivitySubcomponentBuilder newBuilder() {
        return new PerfectSelectHobbyActivitySubcomponentBuilder();
      }

      @Override
      public com.lanratro.android.ui.PerfectSelectHobbyActivityModule.PerfectSelectHobbyActivitySubcomponent.PerfectSelectHobbyActivitySubcomponentBuilder get() {
        return newBuilder();
      }
    };
    this.showChestActivityInjectorFactory = new javax.inject.Provider<com.lanratro.android.ui.ShowChestActivityModule.ShowChestActivitySubcomponent.ShowChestActivitySubcomponentBuilder>() {
      public com.lanratro.android.ui.ShowChestActivityModule.ShowChestActivitySubcomponent.ShowChestActivitySubcomponentBuilder newBuilder() {
        return new ShowChestActivitySubcomponentBuilder();
      }

      @Override
      public com.lanratro.android.ui.ShowChestActivityModule.ShowChestActivitySubcomponent.ShowChestActivitySubcomponentBuilder get() {
        return newBuilder();
      }
    };
    this.secondHomeActivityInjectorFactory = new javax.inject.Provider<com.lanratro.android.ui.SpecialModule.SecondHomeActivitySubcomponent.SecondHomeActivitySubcomponentBuilder>() {
      @Override
      public com.lanratro.android.ui.SpecialModule.SecondHomeActivitySubcomponent.SecondHomeActivitySubcomponentBuilder get() {
        return new SecondHomeActivitySubcomponentBuilder();
      }
    };
    this.secondVideoPlayActivityInjectorFactory = new javax.inject.Provider<com.lanratro.android.ui.SpecialModule.SecondVideoPlayActivitySubcomponent.SecondVideoPlayActivitySubcomponentBuilder>() {
      @Override
      public com.lanratro.android.ui.SpecialModule.SecondVideoPlayActivitySubcomponent.SecondVideoPlayActivitySubcomponentBuilder get() {
        return new SecondVideoPlayActivitySubcomponentBuilder();
      }
    };
    // Registers twenty activity classes. put receives each provider field's current value, which
    // is why all the activity providers are assigned above this line. The double raw cast drops
    // the builder's generic type so that a provider of a specific builder fits the map's
    // AndroidInjector.Factory value type.
    this.activityInjectorMap = dagger.internal.MapProviderFactory.<Class<? extends Activity>, dagger.android.AndroidInjector.Factory<? extends Activity>>builder(10)
        .put(HomeActivity.class, ((javax.inject.Provider) (javax.inject.Provider) homeActivityInjectorFactory))
        .put(LandingActivity.class, ((javax.inject.Provider) (javax.inject.Provider) landingActivityInjectorFactory))
        .put(H5Activity.class, ((javax.inject.Provider) (javax.inject.Provider) h5ActivityInjectorFactory))
        .put(LoginActivity.class, ((javax.inject.Provider) (javax.inject.Provider) loginActivityInjectorFactory))
        .put(SettingsActivity.class, ((javax.inject.Provider) (javax.inject.Provider) settingsActivityInjectorFactory))
        .put(CropImageActivity.class, ((javax.inject.Provider) (javax.inject.Provider) cropImageActivityInjectorFactory))
        .put(AddressListActivity.class, ((javax.inject.Provider) (javax.inject.Provider) addressListActivityInjectorFactory))
        .put(EditAddressActivity.class, ((javax.inject.Provider) (javax.inject.Provider) editAddressActivityInjectorFactory))
        .put(EditProfileActivity.class, ((javax.inject.Provider) (javax.inject.Provider) editProfileActivityInjectorFactory))
        .put(ChannelDetailActivity.class, ((javax.inject.Provider) (javax.inject.Provider) channelDetailActivityInjectorFactory))
        .put(com.lanratro.android.ui.feed.GoodsFeedActivity.class, ((javax.inject.Provider) (javax.inject.Provider) goodsFeedActivityInjectorFactory))
        .put(com.lanratro.android.ui.chains.AllChainsActivity.class, ((javax.inject.Provider) (javax.inject.Provider) allChainsActivityInjectorFactory))
        .put(com.lanratro.android.ui.account.UserProfileActivity.class, ((javax.inject.Provider) (javax.inject.Provider) userProfileActivityInjectorFactory))
        .put(com.lanratro.android.ui.explore.activitys.SubscribeActivity.class, ((javax.inject.Provider) (javax.inject.Provider) subscribeActivityInjectorFactory))
        .put(com.lanratro.android.ui.ExploreActivity.class, ((javax.inject.Provider) (javax.inject.Provider) exploreActivityInjectorFactory))
        .put(com.lanratro.android.ui.account.MessageCenterActivity.class, ((javax.inject.Provider) (javax.inject.Provider) messageCenterActivityInjectorFactory))
        .put(com.lanratro.android.ui.perfectinfo.PerfectSelectHobbyActivity.class, ((javax.inject.Provider) (javax.inject.Provider) perfectSelectHobbyActivityInjectorFactory))
        .put(com.lanratro.android.ui.player.ShowChestActivity.class, ((javax.inject.Provider) (javax.inject.Provider) showChestActivityInjectorFactory))
        .put(com.lanratro.android.ui.specialmode.activitys.SecondHomeActivity.class, ((javax.inject.Provider) (javax.inject.Provider) secondHomeActivityInjectorFactory))
        .put(com.lanratro.android.ui.specialmode.activitys.SecondVideoPlayActivity.class, ((javax.inject.Provider) (javax.inject.Provider) secondVideoPlayActivityInjectorFactory))
        .build();
    // Wraps the activity map into the dispatcher factory. AppInjectors takes this factory, not the
    // map, so the map must be complete first.
    this.activityInjector = dagger.android.DispatchingAndroidInjector_Factory.create(activityInjectorMap);
    // The fragment providers follow the same fresh-builder-per-get pattern. All of them are
    // assigned before fragmentInjectorMap is built from them.
    this.channelFragmentInjectorFactory = new javax.inject.Provider<ChannelFragmentModule.ChannelFragmentSubcomponent.ChannelFragmentSubcomponentBuilder>() {
      public ChannelFragmentModule.ChannelFragmentSubcomponent.ChannelFragmentSubcomponentBuilder newBuilder() {
        return new ChannelFragmentSubcomponentBuilder();
      }

      @Override
      public ChannelFragmentModule.ChannelFragmentSubcomponent.ChannelFragmentSubcomponentBuilder get() {
        return newBuilder();
      }
    };
    this.h5FragmentInjectorFactory = new javax.inject.Provider<H5FragmentModule.H5FragmentSubcomponent.H5FragmentSubcomponentBuilder>() {
      public H5FragmentModule.H5FragmentSubcomponent.H5FragmentSubcomponentBuilder newBuilder() {
        return new H5FragmentSubcomponentBuilder();
      }

      @Override
      public H5FragmentModule.H5FragmentSubcomponent.H5FragmentSubcomponentBuilder get() {
        return newBuilder();
      }
    };
    this.feedListFragmentInjectorFactory = new javax.inject.Provider<FeedListFragmentModule.FeedListFragmentSubcomponent.FeedListFragmentSubcomponentBuilder>() {
      public FeedListFragmentModule.FeedListFragmentSubcomponent.FeedListFragmentSubcomponentBuilder newBuilder() {
        return new FeedListFragmentSubcomponentBuilder();
      }

      @Override
      public FeedListFragmentModule.FeedListFragmentSubcomponent.FeedListFragmentSubcomponentBuilder get() {
        return newBuilder();
      }
    };
    this.videoProductDialogFragmentInjectorFactory = new javax.inject.Provider<VideoProductDialogFragmentModule.VideoProductDialogFragmentSubcomponent.VideoProductDialogFragmentSubcomponentBuilder>() {
      public VideoProductDialogFragmentModule.VideoProductDialogFragmentSubcomponent.VideoProductDialogFragmentSubcomponentBuilder newBuilder() {
        return new VideoProductDialogFragmentSubcomponentBuilder();
      }

      @Override
      public VideoProductDialogFragmentModule.VideoProductDialogFragmentSubcomponent.VideoProductDialogFragmentSubcomponentBuilder get() {
        return newBuilder();
      }
    };
    this.lotteryDialogFragmentInjectorFactory = new javax.inject.Provider<LotteryDialogFragmentModule.LotteryDialogFragmentSubcomponent.LotteryDialogFragmentSubcomponentBuilder>() {
      public LotteryDialogFragmentModule.LotteryDialogFragmentSubcomponent.LotteryDialogFragmentSubcomponentBuilder newBuilder() {
        return new LotteryDialogFragmentSubcomponentBuilder();
      }

      @Override
      public LotteryDialogFragmentModule.LotteryDialogFragmentSubcomponent.LotteryDialogFragmentSubcomponentBuilder get() {
        return newBuilder();
      }
    };
    this.subChannelListFragmentInjectorFactory = new javax.inject.Provider<SubChannelListFragmentModule.SubChannelListFragmentSubcomponent.SubChannelListFragmentSubcomponentBuilder>() {
      public SubChannelListFragmentModule.SubChannelListFragmentSubcomponent.SubChannelListFragmentSubcomponentBuilder newBuilder() {
        return new SubChannelListFragmentSubcomponentBuilder();
      }

      @Override
      public SubChannelListFragmentModule.SubChannelListFragmentSubcomponent.SubChannelListFragmentSubcomponentBuilder get() {
        return newBuilder();
      }
    };
    this.lotteryRuleDialogFragmentInjectorFactory = new javax.inject.Provider<LotteryRuleDialogFragmentModule.LotteryRuleDialogFragmentSubcomponent.LotteryRuleDialogFragmentSubcomponentBuilder>() {
      public LotteryRuleDialogFragmentModule.LotteryRuleDialogFragmentSubcomponent.LotteryRuleDialogFragmentSubcomponentBuilder newBuilder() {
        return new LotteryRuleDialogFragmentSubcomponentBuilder();
      }

      @Override
      public LotteryRuleDialogFragmentModule.LotteryRuleDialogFragmentSubcomponent.LotteryRuleDialogFragmentSubcomponentBuilder get() {
        return newBuilder();
      }
    };
    this.profileFragmentInjectorFactory = new javax.inject.Provider<ProfileFragmentModule.ProfileFragmentSubcomponent.ProfileFragmentSubcomponentBuilder>() {
      public ProfileFragmentModule.ProfileFragmentSubcomponent.ProfileFragmentSubcomponentBuilder newBuilder() {
        return new ProfileFragmentSubcomponentBuilder();
      }

      @Override
      public ProfileFragmentModule.ProfileFragmentSubcomponent.ProfileFragmentSubcomponentBuilder get() {
        return newBuilder();
      }
    };
    this.lotteryResultFragmentInjectorFactory = new javax.inject.Provider<LotteryResultFragmentModule.LotteryResultFragmentSubcomponent.LotteryResultFragmentSubcomponentBuilder>() {
      public LotteryResultFragmentModule.LotteryResultFragmentSubcomponent.LotteryResultFragmentSubcomponentBuilder newBuilder() {
        return new LotteryResultFragmentSubcomponentBuilder();
      }

      @Override
      public LotteryResultFragmentModule.LotteryResultFragmentSubcomponent.LotteryResultFragmentSubcomponentBuilder get() {
        return newBuilder();
      }
    };
    this.subGoodListFragmentInjectorFactory = new javax.inject.Provider<SubGoodListFragmentModule.SubGoodListFragmentSubcomponent.SubGoodListFragmentSubcomponentBuilder>() {
      public SubGoodListFragmentModule.SubGoodListFragmentSubcomponent.SubGoodListFragmentSubcomponentBuilder newBuilder() {
        return new SubGoodListFragmentSubcomponentBuilder();
      }

      @Override
      public SubGoodListFragmentModule.SubGoodListFragmentSubcomponent.SubGoodListFragmentSubcomponentBuilder get() {
        return newBuilder();
      }
    };
    this.subFeedListFragmentInjectorFactory = new javax.inject.Provider<SubFeedListFragmentModule.SubFeedListFragmentSubcomponent.SubFeedListFragmentSubcomponentBuilder>() {
      public SubFeedListFragmentModule.SubFeedListFragmentSubcomponent.SubFeedListFragmentSubcomponentBuilder newBuilder() {
        return new SubFeedListFragmentSubcomponentBuilder();
      }

      @Override
      public SubFeedListFragmentModule.SubFeedListFragmentSubcomponent.SubFeedListFragmentSubcomponentBuilder get() {
        return newBuilder();
      }
    };
    // Providers for the later fragment screens; they are registered in the same fragment map as
    // the earlier ones, so one lookup covers both groups.
    this.videoProductFragmentInjectorFactory = new javax.inject.Provider<com.lanratro.android.ui.VideoProductFragmentModule.VideoProductFragmentSubcomponent.VideoProductFragmentSubcomponentBuilder>() {
      public com.lanratro.android.ui.VideoProductFragmentModule.VideoProductFragmentSubcomponent.VideoProductFragmentSubcomponentBuilder newBuilder() {
        return new VideoProductFragmentSubcomponentBuilder();
      }

      @Override
      public com.lanratro.android.ui.VideoProductFragmentModule.VideoProductFragmentSubcomponent.VideoProductFragmentSubcomponentBuilder get() {
        return newBuilder();
      }
    };
    this.newChannelFragmentInjectorFactory = new javax.inject.Provider<com.lanratro.android.ui.NewChannelFragmentModule.NewChannelFragmentSubcomponent.NewChannelFragmentSubcomponentBuilder>() {
      public com.lanratro.android.ui.NewChannelFragmentModule.NewChannelFragmentSubcomponent.NewChannelFragmentSubcomponentBuilder newBuilder() {
        return new NewChannelFragmentSubcomponentBuilder();
      }

      @Override
      public com.lanratro.android.ui.NewChannelFragmentModule.NewChannelFragmentSubcomponent.NewChannelFragmentSubcomponentBuilder get() {
        return newBuilder();
      }
    };
    this.newSubChannelListFragmentInjectorFactory = new javax.inject.Provider<com.lanratro.android.ui.NewSubChannelListFragmentModule.NewSubChannelListFragmentSubcomponent.NewSubChannelListFragmentSubcomponentBuilder>() {
      public com.lanratro.android.ui.NewSubChannelListFragmentModule.NewSubChannelListFragmentSubcomponent.NewSubChannelListFragmentSubcomponentBuilder newBuilder() {
        return new NewSubChannelListFragmentSubcomponentBuilder();
      }

      @Override
      public com.lanratro.android.ui.NewSubChannelListFragmentModule.NewSubChannelListFragmentSubcomponent.NewSubChannelListFragmentSubcomponentBuilder get() {
        return newBuilder();
      }
    };
    this.allChainsFragmentInjectorFactory = new javax.inject.Provider<com.lanratro.android.ui.AllChainsFragmentModule.AllChainsFragmentSubcomponent.AllChainsFragmentSubcomponentBuilder>() {
      @Override
      public com.lanratro.android.ui.AllChainsFragmentModule.AllChainsFragmentSubcomponent.AllChainsFragmentSubcomponentBuilder get() {
        return new AllChainsFragmentSubcomponentBuilder();
      }
    };
    this.chainsFeedFragmentInjectorFactory = new javax.inject.Provider<com.lanratro.android.ui.ChainsFeedFragmentModule.ChainsFeedFragmentSubcomponent.ChainsFeedFragmentSubcomponentBuilder>() {
      @Override
      public com.lanratro.android.ui.ChainsFeedFragmentModule.ChainsFeedFragmentSubcomponent.ChainsFeedFragmentSubcomponentBuilder get() {
        return new ChainsFeedFragmentSubcomponentBuilder();
      }
    };
    this.homeProfileFragmentInjectorFactory = new javax.inject.Provider<com.lanratro.android.ui.HomeProfileFragmentModule.HomeProfileFragmentSubcomponent.HomeProfileFragmentSubcomponentBuilder>() {
      @Override
      public com.lanratro.android.ui.HomeProfileFragmentModule.HomeProfileFragmentSubcomponent.HomeProfileFragmentSubcomponentBuilder get() {
        return new HomeProfileFragmentSubcomponentBuilder();
      }
    };
    this.homeFeedFragmentInjectorFactory = new javax.inject.Provider<com.lanratro.android.ui.HomeFeedFragmentModule.HomeFeedFragmentSubcomponent.HomeFeedFragmentSubcomponentBuilder>() {
      @Override
      public com.lanratro.android.ui.HomeFeedFragmentModule.HomeFeedFragmentSubcomponent.HomeFeedFragmentSubcomponentBuilder get() {
        return new HomeFeedFragmentSubcomponentBuilder();
      }
    };
    this.homeRecommendFragmentInjectorFactory = new javax.inject.Provider<com.lanratro.android.ui.HomeFeedFragmentModule.HomeRecommendFragmentSubcomponent.HomeRecommendFragmentSubcomponentBuilder>() {
      @Override
      public com.lanratro.android.ui.HomeFeedFragmentModule.HomeRecommendFragmentSubcomponent.HomeRecommendFragmentSubcomponentBuilder get() {
        return new HomeRecommendFragmentSubcomponentBuilder();
      }
    };
    this.homeTimeLineFragmentInjectorFactory = new javax.inject.Provider<com.lanratro.android.ui.HomeFeedFragmentModule.HomeTimeLineFragmentSubcomponent.HomeTimeLineFragmentSubcomponentBuilder>() {
      @Override
      public com.lanratro.android.ui.HomeFeedFragmentModule.HomeTimeLineFragmentSubcomponent.HomeTimeLineFragmentSubcomponentBuilder get() {
        return new HomeTimeLineFragmentSubcomponentBuilder();
      }
    };
    this.subSubscribeFragmentInjectorFactory = new javax.inject.Provider<com.lanratro.android.ui.SubSubscribeFragmentModule.SubSubscribeFragmentSubcomponent.SubSubscribeFragmentSubcomponentBuilder>() {
      public com.lanratro.android.ui.SubSubscribeFragmentModule.SubSubscribeFragmentSubcomponent.SubSubscribeFragmentSubcomponentBuilder newBuilder() {
        return new SubSubscribeFragmentSubcomponentBuilder();
      }

      @Override
      public com.lanratro.android.ui.SubSubscribeFragmentModule.SubSubscribeFragmentSubcomponent.SubSubscribeFragmentSubcomponentBuilder get() {
        return newBuilder();
      }
    };
    this.exploreFragmentInjectorFactory = new javax.inject.Provider<com.lanratro.android.ui.ExploreFragmentModule.ExploreFragmentSubcomponent.ExploreFragmentSubcomponentBuilder>() {
      public com.lanratro.android.ui.ExploreFragmentModule.ExploreFragmentSubcomponent.ExploreFragmentSubcomponentBuilder newBuilder() {
        return new ExploreFragmentSubcomponentBuilder();
      }

      @Override
      public com.lanratro.android.ui.ExploreFragmentModule.ExploreFragmentSubcomponent.ExploreFragmentSubcomponentBuilder get() {
        return newBuilder();
      }
    };
    this.messageFragmentInjectorFactory = new javax.inject.Provider<com.lanratro.android.ui.MessageFragmentModule.MessageFragmentSubcomponent.MessageFragmentSubcomponentBuilder>() {
      @Override
      public com.lanratro.android.ui.MessageFragmentModule.MessageFragmentSubcomponent.MessageFragmentSubcomponentBuilder get() {
        return new MessageFragmentSubcomponentBuilder();
      }
    };
    this.prefectSelectHobbyFragmentInjectorFactory = new javax.inject.Provider<com.lanratro.android.ui.PrefectSelectHobbyFragmentModule.PrefectSelectHobbyFragmentSubcomponent.PrefectSelectHobbyFragmentSubcomponentBuilder>() {
      public com.lanratro.android.ui.PrefectSelectHobbyFragmentModule.PrefectSelectHobbyFragmentSubcomponent.PrefectSelectHobbyFragmentSubcomponentBuilder newBuilder() {
        return new PrefectSelectHobbyFragmentSubcomponentBuilder();
      }

      @Override
      public com.lanratro.android.ui.PrefectSelectHobbyFragmentModule.PrefectSelectHobbyFragmentSubcomponent.PrefectSelectHobbyFragmentSubcomponentBuilder get() {
        return newBuilder();
      }
    };
    this.perfectNickNameFragmentInjectorFactory = new javax.inject.Provider<com.lanratro.android.ui.PerfectNickNameFragmentModule.PerfectNickNameFragmentSubcomponent.PerfectNickNameFragmentSubcomponentBuilder>() {
      public com.lanratro.android.ui.PerfectNickNameFragmentModule.PerfectNickNameFragmentSubcomponent.PerfectNickNameFragmentSubcomponentBuilder newBuilder() {
        return new PerfectNickNameFragmentSubcomponentBuilder();
      }

      @Override
      public com.lanratro.android.ui.PerfectNickNameFragmentModule.PerfectNickNameFragmentSubcomponent.PerfectNickNameFragmentSubcomponentBuilder get() {
        return newBuilder();
      }
    };
    this.prefectNormalInfoFragmentInjectorFactory = new javax.inject.Provider<com.lanratro.android.ui.PrefectNormalInfoFragmentModule.PrefectNormalInfoFragmentSubcomponent.PrefectNormalInfoFragmentSubcomponentBuilder>() {
      public com.lanratro.android.ui.PrefectNormalInfoFragmentModule.PrefectNormalInfoFragmentSubcomponent.PrefectNormalInfoFragmentSubcomponentBuilder newBuilder() {
        return new PrefectNormalInfoFragmentSubcomponentBuilder();
      }

      @Override
      public com.lanratro.android.ui.PrefectNormalInfoFragmentModule.PrefectNormalInfoFragmentSubcomponent.PrefectNormalInfoFragmentSubcomponentBuilder get() {
        return newBuilder();
      }
    };
    this.specialVideoPlayFragmentInjectorFactory = new javax.inject.Provider<com.lanratro.android.ui.SpecialModule.SpecialVideoPlayFragmentSubcomponent.SpecialVideoPlayFragmentSubcomponentBuilder>() {
      @Override
      public com.lanratro.android.ui.SpecialModule.SpecialVideoPlayFragmentSubcomponent.SpecialVideoPlayFragmentSubcomponentBuilder get() {
        return new SpecialVideoPlayFragmentSubcomponentBuilder();
      }
    };
    this.playVideoFragmentDemoInjectorFactory = new javax.inject.Provider<com.lanratro.android.ui.SpecialModule.PlayVideoFragmentDemoSubcomponent.PlayVideoFragmentDemoSubcomponentBuilder>() {
      @Override
      public com.lanratro.android.ui.SpecialModule.PlayVideoFragmentDemoSubcomponent.PlayVideoFragmentDemoSubcomponentBuilder get() {
        return new PlayVideoFragmentDemoSubcomponentBuilder();
      }
    };
    this.specialChainStoryFragmentInjectorFactory = new javax.inject.Provider<com.lanratro.android.ui.SpecialModule.SpecialChainStoryFragmentSubcomponent.SpecialChainStoryFragmentSubcomponentBuilder>() {
      @Override
      public com.lanratro.android.ui.SpecialModule.SpecialChainStoryFragmentSubcomponent.SpecialChainStoryFragmentSubcomponentBuilder get() {
        return new SpecialChainStoryFragmentSubcomponentBuilder();
      }
    };
    // The capacity of 11 matches the eleven v1 fragment entries; createFragmentInjectorMap below
    // reads this map too.
    this.fragmentInjectorMap = dagger.internal.MapProviderFactory.<Class<? extends Fragment>, dagger.android.AndroidInjector.Factory<? extends Fragment>>builder(11)
        .put(ChannelFragment.class, ((javax.inject.Provider) (javax.inject.Provider) channelFragmentInjectorFactory))
        .put(H5Fragment.class, ((javax.inject.Provider) (javax.inject.Provider) h5FragmentInjectorFactory))
        .put(FeedListFragment.class, ((javax.inject.Provider) (javax.inject.Provider) feedListFragmentInjectorFactory))
        .put(VideoProductDialogFragment.class, ((javax.inject.Provider) (javax.inject.Provider) videoProductDialogFragmentInjectorFactory))
        .put(LotteryDialogFragment.class, ((javax.inject.Provider) (javax.inject.Provider) lotteryDialogFragmentInjectorFactory))
        .put(SubChannelListFragment.class, ((javax.inject.Provider) (javax.inject.Provider) subChannelListFragmentInjectorFactory))
        .put(LotteryRuleDialogFragment.class, ((javax.inject.Provider) (javax.inject.Provider) lotteryRuleDialogFragmentInjectorFactory))
        .put(ProfileFragment.class, ((javax.inject.Provider) (javax.inject.Provider) profileFragmentInjectorFactory))
        .put(LotteryResultFragment.class, ((javax.inject.Provider) (javax.inject.Provider) lotteryResultFragmentInjectorFactory))
        .put(SubGoodListFragment.class, ((javax.inject.Provider) (javax.inject.Provider) subGoodListFragmentInjectorFactory))
        .put(SubFeedListFragment.class, ((javax.inject.Provider) (javax.inject.Provider) subFeedListFragmentInjectorFactory))
        .put(com.lanratro.android.ui.player.dialog.VideoProductFragment.class, ((javax.inject.Provider) (javax.inject.Provider) videoProductFragmentInjectorFactory))
        .put(com.lanratro.android.ui.newchannel.NewChannelFragment.class, ((javax.inject.Provider) (javax.inject.Provider) newChannelFragmentInjectorFactory))
        .put(com.lanratro.android.ui.newchannel.NewSubChannelListFragment.class, ((javax.inject.Provider) (javax.inject.Provider) newSubChannelListFragmentInjectorFactory))
        .put(com.lanratro.android.ui.chains.AllChainsFragment.class, ((javax.inject.Provider) (javax.inject.Provider) allChainsFragmentInjectorFactory))
        .put(com.lanratro.android.ui.chains.ChainsFeedFragment.class, ((javax.inject.Provider) (javax.inject.Provider) chainsFeedFragmentInjectorFactory))
        .put(com.lanratro.android.ui.home.HomeProfileFragment.class, ((javax.inject.Provider) (javax.inject.Provider) homeProfileFragmentInjectorFactory))
        .put(com.lanratro.android.ui.home.HomeFeedFragment.class, ((javax.inject.Provider) (javax.inject.Provider) homeFeedFragmentInjectorFactory))
        .put(com.lanratro.android.ui.home.HomeRecommendFragment.class, ((javax.inject.Provider) (javax.inject.Provider) homeRecommendFragmentInjectorFactory))
        .put(com.lanratro.android.ui.home.timeline.oldtimeline.HomeTimeLineFragment.class, ((javax.inject.Provider) (javax.inject.Provider) homeTimeLineFragmentInjectorFactory))
        .put(com.lanratro.android.ui.explore.fragments.SubSubscribeFragment.class, ((javax.inject.Provider) (javax.inject.Provider) subSubscribeFragmentInjectorFactory))
        .put(com.lanratro.android.ui.explore.fragments.ExploreFragment.class, ((javax.inject.Provider) (javax.inject.Provider) exploreFragmentInjectorFactory))
        .put(com.lanratro.android.ui.message.MessageFragment.class, ((javax.inject.Provider) (javax.inject.Provider) messageFragmentInjectorFactory))
        .put(com.lanratro.android.ui.perfectinfo.PrefectSelectHobbyFragment.class, ((javax.inject.Provider) (javax.inject.Provider) prefectSelectHobbyFragmentInjectorFactory))
        .put(com.lanratro.android.ui.perfectinfo.PerfectNickNameFragment.class, ((javax.inject.Provider) (javax.inject.Provider) perfectNickNameFragmentInjectorFactory))
        .put(com.lanratro.android.ui.perfectinfo.PrefectNormalInfoFragment.class, ((javax.inject.Provider) (javax.inject.Provider) prefectNormalInfoFragmentInjectorFactory))
        .put(com.lanratro.android.ui.specialmode.fragments.SpecialVideoPlayFragment.class, ((javax.inject.Provider) (javax.inject.Provider) specialVideoPlayFragmentInjectorFactory))
        .put(com.lanratro.android.ui.specialmode.fragments.PlayVideoFragmentDemo.class, ((javax.inject.Provider) (javax.inject.Provider) playVideoFragmentDemoInjectorFactory))
        .put(com.lanratro.android.ui.specialmode.fragments.SpecialChainStoryFragment.class, ((javax.inject.Provider) (javax.inject.Provider) specialChainStoryFragmentInjectorFactory))
        .build();
    // The application's fragment dispatcher factory, over the same map that
    // supportFragmentInjector reads. A fragment therefore resolves to the same subcomponent
    // builder whichever dispatcher handles it.
    this.fragmentInjector = dagger.android.DispatchingAndroidInjector_Factory.create(fragmentInjectorMap);
    // Services and, on the next line, broadcast receivers get dispatchers over empty map
    // providers, so neither kind has any class registered.
    this.serviceInjector = dagger.android.DispatchingAndroidInjector_Factory.create(dagger.internal.MapFactory.emptyMapProvider());
    this.broadcastReceiverInjector = dagger.android.DispatchingAndroidInjector_Factory.create(dagger.internal.MapFactory.emptyMapProvider());
    // Cached, so the application and any later reader share one AppInjectors. It takes the four
    // dispatcher factories assigned just above, which fixes this line's position after them.
    this.appComponent = dagger.internal.DoubleCheck.provider(AppInjectorsFactory.create(activityInjector, fragmentInjector, serviceInjector, broadcastReceiverInjector));
    // The builder's Application is wrapped as-is. build has already refused a missing Application,
    // and setApplication refused null, so this provider never yields null.
    this.application = dagger.internal.InstanceFactory.create(builder.application);
    // The raw cast reuses the Application provider as the Context provider. context.get() returns
    // the very object the builder received.
    this.context = dagger.internal.DoubleCheck.provider((javax.inject.Provider) application);
    // From here down, each shared object is wrapped in DoubleCheck: the first get creates it, and
    // later gets return the same instance. Storage comes first because the account store,
    // AppUtils, device id provider, config, channel history and host cache are built from it.
    this.commonsHelper = dagger.internal.DoubleCheck.provider(StorageManagerFactory.create(context));
    this.userStore = dagger.internal.DoubleCheck.provider(AccountManagerFactory.create((javax.inject.Provider) commonsHelper));
    // The resolver is built from the context and the account store, so both must be assigned
    // before this line.
    this.linker = dagger.internal.DoubleCheck.provider(LinkerModule_ProvideLinkerFactory.create(context, userStore));
    this.appUtils = dagger.internal.DoubleCheck.provider(AppUtilsFactory.create(context, commonsHelper));
    this.deviceInfo = dagger.internal.DoubleCheck.provider(DeviceIdProviderFactory.create(context, commonsHelper));
    this.firstInterceptor = dagger.internal.DoubleCheck.provider(FirstInterceptorModule_ProvideFirstInterceptorFactory.create());
    // The interceptor under key 2 is built from the account store, and the one under key 3 from
    // the context and device id provider. That is why userStore and deviceInfo are assigned before
    // them.
    this.secondInterceptor = dagger.internal.DoubleCheck.provider(SecondInterceptorModule_ProvideSecondInterceptorFactory.create(userStore));
    this.thirdInterceptor = dagger.internal.DoubleCheck.provider(ThirdInterceptorModule_ProvideThirdInterceptorFactory.create(context, deviceInfo));
    // Keys 1, 2 and 3 map to the first three interceptors. MapFactory resolves the values on get,
    // so whoever reads the map receives concrete interceptors, not providers.
    this.interceptorMap = dagger.internal.MapFactory.<Integer, Interceptor>builder(3).put(1, ((javax.inject.Provider) (javax.inject.Provider) firstInterceptor)).put(2, ((javax.inject.Provider) (javax.inject.Provider) secondInterceptor)).put(3, ((javax.inject.Provider) (javax.inject.Provider) thirdInterceptor)).build();
    this.fourthInterceptor = dagger.internal.DoubleCheck.provider(FourthInterceptorModule_ProvideFourthInterceptorFactory.create());
    this.fourthInterceptorMap = dagger.internal.MapFactory.<Integer, Interceptor>builder(1).put(4, ((javax.inject.Provider) (javax.inject.Provider) fourthInterceptor)).build();
    // Built from both interceptor maps and the context. Through those maps, the main client,
    // Retrofit and API service depend on storage, the account store and the device id provider.
    this.okHttpClient = dagger.internal.DoubleCheck.provider(OkHttpClientModule_ProvideOkHttpClientFactory.create(interceptorMap, fourthInterceptorMap, context));
    this.converter = dagger.internal.DoubleCheck.provider(ConverterModule_ProvideConverterFactory.create());
    this.baseUrl = dagger.internal.DoubleCheck.provider(ApiBaseUrlFactory.create());
    // The API Retrofit needs the client, Moshi and base URL, so all three are assigned first. The
    // API service on the next line is built from this Retrofit.
    this.retrofit = dagger.internal.DoubleCheck.provider(ApiRetrofitFactory.create(okHttpClient, converter, baseUrl));
    this.apiService = dagger.internal.DoubleCheck.provider(ApiServiceFactory.create(retrofit));
    // Everything from here to the end that takes apiService gets the one cached service, so all of
    // them talk through the same Retrofit and client.
    this.playerManager = dagger.internal.DoubleCheck.provider(PlayerPresenterFactory.create(apiService, userStore));
    this.settingsHelper = dagger.internal.DoubleCheck.provider(LogoutHelperFactory.create(userStore));
    this.cacheManager = dagger.internal.DoubleCheck.provider(AppConfigFactory.create(commonsHelper));
    this.userInfoHelper = dagger.internal.DoubleCheck.provider(UserRepositoryFactory.create(apiService, userStore));
    // The address database takes Moshi as well as the API service; Moshi is already assigned at
    // this point.
    this.addressRepository = dagger.internal.DoubleCheck.provider(AddressDataBaseFactory.create(apiService, converter));
    // The upload client is built from the context alone, so nothing from the interceptor chain
    // reaches uploads or the player components.
    this.uploadOkHttpClient = dagger.internal.DoubleCheck.provider(UploadOkHttpClientModule_ProvideUploadOkHttpClientFactory.create(context));
    this.uploadBaseUrl = dagger.internal.DoubleCheck.provider(UploadBaseUrlFactory.create());
    // The upload Retrofit shares the Moshi instance with the main Retrofit but has its own client
    // and base URL.
    this.uploadRetrofit = dagger.internal.DoubleCheck.provider(UploadRetrofitFactory.create(uploadOkHttpClient, converter, uploadBaseUrl));
    this.uploadService = dagger.internal.DoubleCheck.provider(UploadServiceFactory.create(uploadRetrofit));
    this.channelRepository = dagger.internal.DoubleCheck.provider(ChannelHistoryCacheFactory.create(commonsHelper));
    // getInstance is called with no inputs. DoubleCheck still caches the result, so one
    // AppStateHandler serves every H5 fragment.
    this.jsHandlerSet = dagger.internal.DoubleCheck.provider(AppStateHandlerFactory.getInstance());
    // The player components take the upload client, so it must be assigned before this line.
    this.feedPlayerHelper = dagger.internal.DoubleCheck.provider(PlayerComponentsFactory.create(context, uploadOkHttpClient));
    this.fileUploader = dagger.internal.DoubleCheck.provider(HostCacheStoreFactory.create(commonsHelper));
    // Built from the API service, the host cache store and the account store; all three are
    // assigned above.
    this.lotteryHelper = dagger.internal.DoubleCheck.provider(TradePageOpenerFactory.create(apiService, fileUploader, userStore));
    // Spider is built with no inputs. The AllChains, HomeProfile, HomeFeed, HomeRecommend,
    // HomeTimeLine and Explore fragments receive this one object.
    this.spider = dagger.internal.DoubleCheck.provider(SpiderFactory.getInstance());
  }

  /**
   * Hands the application the single AppInjectors, which carries the activity, fragment, service
   * and receiver dispatcher factories. Returns the same instance it was given.
   */
  private DuckApplication injectApplication(DuckApplication instance) {
    DuckApplicationInjector.injectInjectors(instance, appComponent.get());
    return instance;
  }

  /**
   * The screens' child fragment injector resolves the same fragment classes as the application's:
   * it reads the one fragment map, so a fragment registered there is found under any host.
   */
  private Map<Class<? extends Fragment>, javax.inject.Provider<dagger.android.AndroidInjector.Factory<? extends Fragment>>> createFragmentInjectorMap() {
    return fragmentInjectorMap.get();
  }

  /**
   * Builds a new dispatcher on each call from the shared fragment map. Each screen gets its own
   * dispatcher object, but all of them resolve the same fragment classes.
   */
  private dagger.android.DispatchingAndroidInjector<Fragment> supportFragmentInjector() {
    return dagger.android.DispatchingAndroidInjector_Factory.newDispatchingAndroidInjector(createFragmentInjectorMap());
  }

  /**
   * Entry point for the application. The application is filled in place; nothing is returned.
   */
  @Override
  public void inject(DuckApplication application) {
    injectApplication(application);
  }

  /**
   * Returns the cached resolver; the first call also creates storage and the account store behind
   * it.
   */
  @Override
  public me.twocities.linker.LinkResolver linker() {
    return linker.get();
  }

  @Override
  public com.lanratro.android.utils.AppUtils appUtils() {
    return appUtils.get();
  }

  @Override
  public com.lanratro.android.data.account.AccountManager userStore() {
    return userStore.get();
  }

  /**
   * Returns the single API service. The first call builds Retrofit, the main client, both
   * interceptor maps and everything those depend on.
   */
  @Override
  public ApiService apiService() {
    return apiService.get();
  }

  @Override
  public com.lanratro.android.ui.player.PlayAwardTracker playerManager() {
    return playerManager.get();
  }

  @Override
  public Spider spider() {
    return spider.get();
  }

  /**
   * Not cached here: each call asks the single Spider for its tracer. Whether repeated calls
   * return one object is up to Spider.
   */
  @Override
  public PageTracer pageTracer() {
    return spider.get().pageTracer();
  }

  /**
   * Keeps the seeded activity only for the check in build. seedInstance rejects null through
   * checkNotNull with a NullPointerException, and build throws IllegalStateException if seeding
   * never happened.
   */
  private final class HomeActivitySubcomponentBuilder extends HomeActivityModule.HomeActivitySubcomponent.HomeActivitySubcomponentBuilder {
    private HomeActivity activity;

    public HomeActivityModule.HomeActivitySubcomponent build() {
      // Example: building without seeding throws with the message
      // "com.lanratro.android.ui.home.HomeActivity must be set".
      if (activity == null) {
        throw new IllegalStateException(HomeActivity.class.getCanonicalName() + " must be set");
      }
      return new HomeActivitySubcomponentImpl(this);
    }

    @Override
    public void seedInstance(HomeActivity activity) {
      this.activity = dagger.internal.Preconditions.checkNotNull(activity);
    }
  }

  /**
   * The constructor takes the builder but reads nothing from it; the activity to fill arrives as
   * the argument of inject.
   */
  private final class HomeActivitySubcomponentImpl implements HomeActivityModule.HomeActivitySubcomponent {
    private HomeActivitySubcomponentImpl(HomeActivitySubcomponentBuilder builder) {
    }

    /**
     * Sets the child fragment injector first, then three shared singletons. Returns the instance
     * it was given.
     */
    private HomeActivity injectActivity(HomeActivity instance) {
      // A new dispatcher per injection from supportFragmentInjector. Fragments that this activity
      // hosts resolve through the shared fragment map.
      FishActivityInjector.setChildFragmentInjector(instance, supportFragmentInjector());

      // The API service, account store and storage are all cached, so every HomeActivity receives
      // the same three objects.
      HomeActivityInjector.injectApiService(instance, apiService.get());

      HomeActivityInjector.injectCache(instance, userStore.get());

      HomeActivityInjector.injectCommons(instance, commonsHelper.get());

      return instance;
    }

    @Override
    public void inject(HomeActivity activity) {
      injectActivity(activity);
    }
  }

  private final class LandingActivitySubcomponentBuilder extends LandingActivityModule.LandingActivitySubcomponent.LandingActivitySubcomponentBuilder {
    private LandingActivity activity;

    public LandingActivityModule.LandingActivitySubcomponent build() {
      if (activity == null) {
        throw new IllegalStateException(LandingActivity.class.getCanonicalName() + " must be set");
      }
      return new LandingActivitySubcomponentImpl(this);
    }

    @Override
    public void seedInstance(LandingActivity activity) {
      this.activity = dagger.internal.Preconditions.checkNotNull(activity);
    }
  }

  private final class LandingActivitySubcomponentImpl implements LandingActivityModule.LandingActivitySubcomponent {
    private LandingActivitySubcomponentImpl(LandingActivitySubcomponentBuilder builder) {
    }

    /**
     * Landing activities receive nothing but the child fragment injector.
     */
    private LandingActivity injectActivity(LandingActivity instance) {
      FishActivityInjector.setChildFragmentInjector(instance, supportFragmentInjector());

      return instance;
    }

    @Override
    public void inject(LandingActivity activity) {
      injectActivity(activity);
    }
  }

  private final class H5ActivitySubcomponentBuilder extends H5ActivityModule.H5ActivitySubcomponent.H5ActivitySubcomponentBuilder {
    private H5Activity activity;

    public H5ActivityModule.H5ActivitySubcomponent build() {
      if (activity == null) {
        throw new IllegalStateException(H5Activity.class.getCanonicalName() + " must be set");
      }
      return new H5ActivitySubcomponentImpl(this);
    }

    @Override
    public void seedInstance(H5Activity activity) {
      this.activity = dagger.internal.Preconditions.checkNotNull(activity);
    }
  }

  private final class H5ActivitySubcomponentImpl implements H5ActivityModule.H5ActivitySubcomponent {
    private H5ActivitySubcomponentImpl(H5ActivitySubcomponentBuilder builder) {
    }

    /**
     * H5 activities likewise receive only the child fragment injector. The H5 fragment's own
     * subcomponent supplies the JS handlers.
     */
    private H5Activity injectActivity(H5Activity instance) {
      FishActivityInjector.setChildFragmentInjector(instance, supportFragmentInjector());

      return instance;
    }

    @Override
    public void inject(H5Activity activity) {
      injectActivity(activity);
    }
  }

  private final class LoginActivitySubcomponentBuilder extends LoginActivityModule.LoginActivitySubcomponent.LoginActivitySubcomponentBuilder {
    private LoginActivity activity;

    public LoginActivityModule.LoginActivitySubcomponent build() {
      if (activity == null) {
        throw new IllegalStateException(LoginActivity.class.getCanonicalName() + " must be set");
      }
      return new LoginActivitySubcomponentImpl(this);
    }

    @Override
    public void seedInstance(LoginActivity activity) {
      this.activity = dagger.internal.Preconditions.checkNotNull(activity);
    }
  }

  /**
   * Creates three login helpers per injection, so a new LoginActivity never reuses another's
   * helpers. Each helper wraps the shared context and API service.
   */
  private final class LoginActivitySubcomponentImpl implements LoginActivityModule.LoginActivitySubcomponent {
    private LoginActivitySubcomponentImpl(LoginActivitySubcomponentBuilder builder) {
    }

    /**
     * New LoginPresenter per call, over the shared context and API service.
     */
    private LoginPresenter createLoginPresenter() {
      return new LoginPresenter(context.get(), apiService.get());
    }

    /**
     * Built from the same two arguments as the presenter above; a new object per injection.
     */
    private LoginView2 createSmsPresenter() {
      return new LoginView2(context.get(), apiService.get());
    }

    private AuthHelper createOauthPresenter() {
      return new AuthHelper(context.get(), apiService.get());
    }

    /**
     * Order: child injector, the three newly created helpers, then the shared account store and
     * API service.
     */
    private LoginActivity injectActivity(LoginActivity instance) {
      FishActivityInjector.setChildFragmentInjector(instance, supportFragmentInjector());

      LoginInjector.injectLoginPresenter(instance, createLoginPresenter());

      LoginInjector.injectLoginView2(instance, createSmsPresenter());

      LoginInjector.injectAuthHelper(instance, createOauthPresenter());

      LoginInjector.injectAccountManager(instance, userStore.get());

      LoginInjector.injectApiService(instance, apiService.get());

      return instance;
    }

    @Override
    public void inject(LoginActivity activity) {
      injectActivity(activity);
    }
  }

  private final class SettingsActivitySubcomponentBuilder extends SettingsActivityModule.SettingsActivitySubcomponent.SettingsActivitySubcomponentBuilder {
    private SettingsActivity activity;

    public SettingsActivityModule.SettingsActivitySubcomponent build() {
      if (activity == null) {
        throw new IllegalStateException(SettingsActivity.class.getCanonicalName() + " must be set");
      }
      return new SettingsActivitySubcomponentImpl(this);
    }

    @Override
    public void seedInstance(SettingsActivity activity) {
      this.activity = dagger.internal.Preconditions.checkNotNull(activity);
    }
  }

  private final class SettingsActivitySubcomponentImpl implements SettingsActivityModule.SettingsActivitySubcomponent {
    private SettingsActivitySubcomponentImpl(SettingsActivitySubcomponentBuilder builder) {
    }

    /**
     * Five shared singletons: the account store, LogoutHelper, AppConfig, ShareHelper and API
     * service. The only thing created per injection is the child dispatcher.
     */
    private SettingsActivity injectActivity(SettingsActivity instance) {
      FishActivityInjector.setChildFragmentInjector(instance, supportFragmentInjector());

      SettingsInjector.injectAccountManager(instance, userStore.get());

      SettingsInjector.injectLogoutHelper(instance, settingsHelper.get());

      SettingsInjector.injectAppConfig(instance, cacheManager.get());

      SettingsInjector.injectShareHelper(instance, userInfoHelper.get());

      SettingsInjector.injectApiService(instance, apiService.get());

      return instance;
    }

    @Override
    public void inject(SettingsActivity activity) {
      injectActivity(activity);
    }
  }

  private final class CropImageActivitySubcomponentBuilder extends CropImageActivityModule.CropImageActivitySubcomponent.CropImageActivitySubcomponentBuilder {
    private CropImageActivity activity;

    public CropImageActivityModule.CropImageActivitySubcomponent build() {
      if (activity == null) {
        throw new IllegalStateException(CropImageActivity.class.getCanonicalName() + " must be set");
      }
      return new CropImageActivitySubcomponentImpl(this);
    }

    @Override
    public void seedInstance(CropImageActivity activity) {
      this.activity = dagger.internal.Preconditions.checkNotNull(activity);
    }
  }

  private final class CropImageActivitySubcomponentImpl implements CropImageActivityModule.CropImageActivitySubcomponent {
    private CropImageActivitySubcomponentImpl(CropImageActivitySubcomponentBuilder builder) {
    }

    /**
     * The crop screen receives only the child fragment injector.
     */
    private CropImageActivity injectActivity(CropImageActivity instance) {
      FishActivityInjector.setChildFragmentInjector(instance, supportFragmentInjector());

      return instance;
    }

    @Override
    public void inject(CropImageActivity activity) {
      injectActivity(activity);
    }
  }

  private final class AddressListActivitySubcomponentBuilder extends AddressListActivityModule.AddressListActivitySubcomponent.AddressListActivitySubcomponentBuilder {
    private AddressListActivity activity;

    public AddressListActivityModule.AddressListActivitySubcomponent build() {
      if (activity == null) {
        throw new IllegalStateException(AddressListActivity.class.getCanonicalName() + " must be set");
      }
      return new AddressListActivitySubcomponentImpl(this);
    }

    @Override
    public void seedInstance(AddressListActivity activity) {
      this.activity = dagger.internal.Preconditions.checkNotNull(activity);
    }
  }

  private final class AddressListActivitySubcomponentImpl implements AddressListActivityModule.AddressListActivitySubcomponent {
    private AddressListActivitySubcomponentImpl(AddressListActivitySubcomponentBuilder builder) {
    }

    /**
     * A new presenter per injection. The AddressDataBase it wraps is the shared one, so every
     * address screen works against one database object.
     */
    private AddressListPresenter createAddressListPresenter() {
      return new AddressListPresenter(context.get(), addressRepository.get());
    }

    private AddressListActivity injectActivity(AddressListActivity instance) {
      FishActivityInjector.setChildFragmentInjector(instance, supportFragmentInjector());

      AddressListActivityInjector.injectPresenter(instance, createAddressListPresenter());

      return instance;
    }

    @Override
    public void inject(AddressListActivity activity) {
      injectActivity(activity);
    }
  }

  private final class EditAddressActivitySubcomponentBuilder extends EditAddressActivityModule.EditAddressActivitySubcomponent.EditAddressActivitySubcomponentBuilder {
    private EditAddressActivity activity;

    public EditAddressActivityModule.EditAddressActivitySubcomponent build() {
      if (activity == null) {
        throw new IllegalStateException(EditAddressActivity.class.getCanonicalName() + " must be set");
      }
      return new EditAddressActivitySubcomponentImpl(this);
    }

    @Override
    public void seedInstance(EditAddressActivity activity) {
      this.activity = dagger.internal.Preconditions.checkNotNull(activity);
    }
  }

  private final class EditAddressActivitySubcomponentImpl implements EditAddressActivityModule.EditAddressActivitySubcomponent {
    private EditAddressActivitySubcomponentImpl(EditAddressActivitySubcomponentBuilder builder) {
    }

    /**
     * Creates a SaveAddressPresenter despite the method name. Like the two presenters below it, it
     * is new per call and shares the one address database.
     */
    private SaveAddressPresenter createAddressRepository() {
      return new SaveAddressPresenter(context.get(), addressRepository.get());
    }

    private AddressDataBasePresenter createAddressPresenter() {
      return new AddressDataBasePresenter(context.get(), addressRepository.get());
    }

    private DeleteAddressPresenter createAddressMapper() {
      return new DeleteAddressPresenter(context.get(), addressRepository.get());
    }

    /**
     * Three presenters, all new and all over the same AddressDataBase, go into three separate
     * fields of the edit screen.
     */
    private EditAddressActivity injectActivity(EditAddressActivity instance) {
      FishActivityInjector.setChildFragmentInjector(instance, supportFragmentInjector());

      EditAddressActivityInjector.injectPresenter(instance, createAddressRepository());

      EditAddressActivityInjector.injectAddressDataBasePresenter(instance, createAddressPresenter());

      EditAddressActivityInjector.injectDelAddressPresenter(instance, createAddressMapper());

      return instance;
    }

    @Override
    public void inject(EditAddressActivity activity) {
      injectActivity(activity);
    }
  }

  private final class EditProfileActivitySubcomponentBuilder extends EditProfileActivityModule.EditProfileActivitySubcomponent.EditProfileActivitySubcomponentBuilder {
    private EditProfileActivity activity;

    public EditProfileActivityModule.EditProfileActivitySubcomponent build() {
      if (activity == null) {
        throw new IllegalStateException(EditProfileActivity.class.getCanonicalName() + " must be set");
      }
      return new EditProfileActivitySubcomponentImpl(this);
    }

    @Override
    public void seedInstance(EditProfileActivity activity) {
      this.activity = dagger.internal.Preconditions.checkNotNull(activity);
    }
  }

  private final class EditProfileActivitySubcomponentImpl implements EditProfileActivityModule.EditProfileActivitySubcomponent {
    private EditProfileActivitySubcomponentImpl(EditProfileActivitySubcomponentBuilder builder) {
    }

    /**
     * The profile editor gets both the API service and the upload service. The latter comes from a
     * separate client and Retrofit.
     */
    private EditProfileActivity injectActivity(EditProfileActivity instance) {
      FishActivityInjector.setChildFragmentInjector(instance, supportFragmentInjector());

      EditProfileInjector.injectApiService(instance, apiService.get());

      EditProfileInjector.injectUploadService(instance, uploadService.get());

      return instance;
    }

    @Override
    public void inject(EditProfileActivity activity) {
      injectActivity(activity);
    }
  }

  private final class ChannelDetailActivitySubcomponentBuilder extends ChannelDetailActivityModule.ChannelDetailActivitySubcomponent.ChannelDetailActivitySubcomponentBuilder {
    private ChannelDetailActivity activity;

    public ChannelDetailActivityModule.ChannelDetailActivitySubcomponent build() {
      if (activity == null) {
        throw new IllegalStateException(ChannelDetailActivity.class.getCanonicalName() + " must be set");
      }
      return new ChannelDetailActivitySubcomponentImpl(this);
    }

    @Override
    public void seedInstance(ChannelDetailActivity activity) {
      this.activity = dagger.internal.Preconditions.checkNotNull(activity);
    }
  }

  private final class ChannelDetailActivitySubcomponentImpl implements ChannelDetailActivityModule.ChannelDetailActivitySubcomponent {
    private ChannelDetailActivitySubcomponentImpl(ChannelDetailActivitySubcomponentBuilder builder) {
    }

    /**
     * A new ChannelDetailPresenter per call, over the shared context and API service.
     */
    private ChannelDetailPresenter createChannelListRepository() {
      return new ChannelDetailPresenter(context.get(), apiService.get());
    }

    /**
     * The presenter goes in through ChannelDetailActivityBinder.bindCallback rather than an
     * inject-named method.
     */
    private ChannelDetailActivity injectActivity(ChannelDetailActivity instance) {
      FishActivityInjector.setChildFragmentInjector(instance, supportFragmentInjector());

      ChannelDetailActivityBinder.bindCallback(instance, createChannelListRepository());

      return instance;
    }

    @Override
    public void inject(ChannelDetailActivity activity) {
      injectActivity(activity);
    }
  }

  private final class ChannelFragmentSubcomponentBuilder extends ChannelFragmentModule.ChannelFragmentSubcomponent.ChannelFragmentSubcomponentBuilder {
    private ChannelFragment fragment;

    public ChannelFragmentModule.ChannelFragmentSubcomponent build() {
      // Example: building without seeding throws "com.lanratro.android.ui.channel.ChannelFragment
      // must be set".
      if (fragment == null) {
        throw new IllegalStateException(ChannelFragment.class.getCanonicalName() + " must be set");
      }
      return new ChannelFragmentSubcomponentImpl(this);
    }

    @Override
    public void seedInstance(ChannelFragment fragment) {
      this.fragment = dagger.internal.Preconditions.checkNotNull(fragment);
    }
  }

  private final class ChannelFragmentSubcomponentImpl implements ChannelFragmentModule.ChannelFragmentSubcomponent {
    private ChannelFragmentSubcomponentImpl(ChannelFragmentSubcomponentBuilder builder) {
    }

    private ChannelPresenter createChannelRepository() {
      return new ChannelPresenter(context.get(), apiService.get());
    }

    /**
     * The ChannelPresenter is new per injection, while the ChannelHistoryCache is the shared one
     * that SubChannelListFragment also receives.
     */
    private ChannelFragment injectFragment(ChannelFragment instance) {
      FishFragmentInjector.setChildFragmentInjector(instance, supportFragmentInjector());

      ChannelFragmentBinder.injectChannelAdapter(instance, createChannelRepository());

      ChannelFragmentBinder.injectChannelHistoryCache(instance, channelRepository.get());

      return instance;
    }

    @Override
    public void inject(ChannelFragment fragment) {
      injectFragment(fragment);
    }
  }

  /**
   * The H5 builder's seeded fragment is read later by the subcomponent's initialize, not only by
   * the check in build.
   */
  private final class H5FragmentSubcomponentBuilder extends H5FragmentModule.H5FragmentSubcomponent.H5FragmentSubcomponentBuilder {
    private H5Fragment fragment;

    public H5FragmentModule.H5FragmentSubcomponent build() {
      if (fragment == null) {
        throw new IllegalStateException(H5Fragment.class.getCanonicalName() + " must be set");
      }
      return new H5FragmentSubcomponentImpl(this);
    }

    @Override
    public void seedInstance(H5Fragment fragment) {
      this.fragment = dagger.internal.Preconditions.checkNotNull(fragment);
    }
  }

  /**
   * The only subcomponent here that keeps its seeded target. initialize wraps the fragment so the
   * handlers made below can receive it.
   */
  private final class H5FragmentSubcomponentImpl implements H5FragmentModule.H5FragmentSubcomponent {
    private javax.inject.Provider<H5Fragment> fragmentProvider;

    private javax.inject.Provider<JsNetworkHandler.JsBridgeCallback> jsBridgeProvider;

    /**
     * Runs initialize so that both providers exist before any create method reads
     * jsBridgeProvider.
     */
    private H5FragmentSubcomponentImpl(DaggerAppComponent.H5FragmentSubcomponentBuilder builder) {
      initialize(builder);
    }

    /**
     * build has already thrown if the fragment was never seeded, so builder.fragment is non-null
     * here.
     */
    @SuppressWarnings("unchecked")
    private void initialize(final DaggerAppComponent.H5FragmentSubcomponentBuilder builder) {
      this.fragmentProvider = dagger.internal.InstanceFactory.create(builder.fragment);
      // The fragment itself serves as the JS bridge callback.
      this.jsBridgeProvider = dagger.internal.DoubleCheck.provider((javax.inject.Provider) fragmentProvider);
    }

    /**
     * New per injection. It gets the shared context, Moshi and link resolver, plus this fragment
     * as its bridge callback.
     */
    private JsNetworkHandler createJsInterface() {
      return new JsNetworkHandler(context.get(), converter.get(), linker.get(), jsBridgeProvider.get());
    }

    /**
     * New per injection, pairing this fragment as callback with the shared account store.
     */
    private JsAccountHandler createJsHandler() {
      return new JsAccountHandler(jsBridgeProvider.get(), userStore.get());
    }

    private JsAppHandler createBridgeHandler() {
      return new JsAppHandler(context.get(), jsBridgeProvider.get());
    }

    /**
     * A set of four handlers: three created now, each holding this same fragment as callback
     * through the cached jsBridgeProvider, and the app-wide AppStateHandler.
     */
    private Set<JsHandler> createJsInterfaces() {
      return dagger.internal.SetBuilder.<JsHandler>newSetBuilder(4).add(createJsHandler()).add(jsHandlerSet.get()).add(createBridgeHandler()).add(createJsInterface()).build();
    }

    /**
     * Fills the child injector, then the handler set, the account store, ShareHelper and, through
     * injectImageHolderFactory, the shared Moshi instance.
     */
    private H5Fragment injectFragment(H5Fragment instance) {
      FishFragmentInjector.setChildFragmentInjector(instance, supportFragmentInjector());

      H5FragmentInjector.injectJsHandlers(instance, createJsInterfaces());

      H5FragmentInjector.injectAccountManager(instance, userStore.get());

      H5FragmentInjector.injectShareHelper(instance, userInfoHelper.get());

      H5FragmentInjector.injectImageHolderFactory(instance, converter.get());

      return instance;
    }

    @Override
    public void inject(H5Fragment fragment) {
      injectFragment(fragment);
    }
  }

  private final class FeedListFragmentSubcomponentBuilder extends FeedListFragmentModule.FeedListFragmentSubcomponent.FeedListFragmentSubcomponentBuilder {
    private FeedListFragment fragment;

    public FeedListFragmentModule.FeedListFragmentSubcomponent build() {
      if (fragment == null) {
        throw new IllegalStateException(FeedListFragment.class.getCanonicalName() + " must be set");
      }
      return new FeedListFragmentSubcomponentImpl(this);
    }

    @Override
    public void seedInstance(FeedListFragment fragment) {
      this.fragment = dagger.internal.Preconditions.checkNotNull(fragment);
    }
  }

  private final class FeedListFragmentSubcomponentImpl implements FeedListFragmentModule.FeedListFragmentSubcomponent {
    private FeedListFragmentSubcomponentImpl(FeedListFragmentSubcomponentBuilder builder) {
    }

    private FeedListPresenter createPlayerPresenter() {
      return new FeedListPresenter(context.get(), apiService.get());
    }

    /**
     * Seven fields, with only the FeedListPresenter new per injection. The tracker, account store,
     * ShareHelper, API service, player components and config are shared singletons.
     */
    private FeedListFragment injectFragment(FeedListFragment instance) {
      FishFragmentInjector.setChildFragmentInjector(instance, supportFragmentInjector());

      FeedListFragmentInjector.injectPlayAwardTracker(instance, playerManager.get());

      FeedListFragmentInjector.injectPlayerConfig(instance, createPlayerPresenter());

      FeedListFragmentInjector.injectAccountManager(instance, userStore.get());

      FeedListFragmentInjector.injectAppPreferences(instance, userInfoHelper.get());

      FeedListFragmentInjector.injectApiService(instance, apiService.get());

      FeedListFragmentInjector.injectPlayerComponents(instance, feedPlayerHelper.get());

      FeedListFragmentInjector.injectAppConfig(instance, cacheManager.get());

      return instance;
    }

    @Override
    public void inject(FeedListFragment fragment) {
      injectFragment(fragment);
    }
  }

  private final class VideoProductDialogFragmentSubcomponentBuilder extends VideoProductDialogFragmentModule.VideoProductDialogFragmentSubcomponent.VideoProductDialogFragmentSubcomponentBuilder {
    private VideoProductDialogFragment fragment;

    public VideoProductDialogFragmentModule.VideoProductDialogFragmentSubcomponent build() {
      if (fragment == null) {
        throw new IllegalStateException(VideoProductDialogFragment.class.getCanonicalName() + " must be set");
      }
      return new VideoProductDialogFragmentSubcomponentImpl(this);
    }

    @Override
    public void seedInstance(VideoProductDialogFragment fragment) {
      this.fragment = dagger.internal.Preconditions.checkNotNull(fragment);
    }
  }

  private final class VideoProductDialogFragmentSubcomponentImpl implements VideoProductDialogFragmentModule.VideoProductDialogFragmentSubcomponent {
    private VideoProductDialogFragmentSubcomponentImpl(VideoProductDialogFragmentSubcomponentBuilder builder) {
    }

    /**
     * No child fragment injector is set for this dialog fragment. It gets the account store, the
     * API service and the shared TradePageOpener through injectAlibcManager.
     */
    private VideoProductDialogFragment injectFragment(VideoProductDialogFragment instance) {
      VideoProductDialogFragmentInjector.injectAccountManager(instance, userStore.get());

      VideoProductDialogFragmentInjector.injectApiService(instance, apiService.get());

      VideoProductDialogFragmentInjector.injectAlibcManager(instance, lotteryHelper.get());

      return instance;
    }

    @Override
    public void inject(VideoProductDialogFragment fragment) {
      injectFragment(fragment);
    }
  }

  private final class LotteryDialogFragmentSubcomponentBuilder extends LotteryDialogFragmentModule.LotteryDialogFragmentSubcomponent.LotteryDialogFragmentSubcomponentBuilder {
    private LotteryDialogFragment fragment;

    public LotteryDialogFragmentModule.LotteryDialogFragmentSubcomponent build() {
      if (fragment == null) {
        throw new IllegalStateException(LotteryDialogFragment.class.getCanonicalName() + " must be set");
      }
      return new LotteryDialogFragmentSubcomponentImpl(this);
    }

    @Override
    public void seedInstance(LotteryDialogFragment fragment) {
      this.fragment = dagger.internal.Preconditions.checkNotNull(fragment);
    }
  }

  private final class LotteryDialogFragmentSubcomponentImpl implements LotteryDialogFragmentModule.LotteryDialogFragmentSubcomponent {
    private LotteryDialogFragmentSubcomponentImpl(LotteryDialogFragmentSubcomponentBuilder builder) {
    }

    /**
     * A new LotteryPresenter per call over the shared context and API service.
     */
    private LotteryPresenter createDialogPresenter() {
      return new LotteryPresenter(context.get(), apiService.get());
    }

    /**
     * The dialog gets the API service twice over: once directly and once inside the new presenter.
     */
    private LotteryDialogFragment injectFragment(LotteryDialogFragment instance) {
      LotteryDialogFragmentInjector.injectApiService(instance, apiService.get());

      LotteryDialogFragmentInjector.injectPresenter(instance, createDialogPresenter());

      return instance;
    }

    @Override
    public void inject(LotteryDialogFragment fragment) {
      injectFragment(fragment);
    }
  }

  private final class SubChannelListFragmentSubcomponentBuilder extends SubChannelListFragmentModule.SubChannelListFragmentSubcomponent.SubChannelListFragmentSubcomponentBuilder {
    private SubChannelListFragment fragment;

    public SubChannelListFragmentModule.SubChannelListFragmentSubcomponent build() {
      if (fragment == null) {
        throw new IllegalStateException(SubChannelListFragment.class.getCanonicalName() + " must be set");
      }
      return new SubChannelListFragmentSubcomponentImpl(this);
    }

    @Override
    public void seedInstance(SubChannelListFragment fragment) {
      this.fragment = dagger.internal.Preconditions.checkNotNull(fragment);
    }
  }

  private final class SubChannelListFragmentSubcomponentImpl implements SubChannelListFragmentModule.SubChannelListFragmentSubcomponent {
    private SubChannelListFragmentSubcomponentImpl(SubChannelListFragmentSubcomponentBuilder builder) {
    }

    /**
     * A new ChannelPresenter2 per call, over the shared context and API service.
     */
    private ChannelPresenter2 createChannelService() {
      return new ChannelPresenter2(context.get(), apiService.get());
    }

    /**
     * setPresenter takes the new presenter, and setAdapter takes the shared ChannelHistoryCache.
     * This is the same cache object that ChannelFragment receives.
     */
    private SubChannelListFragment injectFragment(SubChannelListFragment instance) {
      FishFragmentInjector.setChildFragmentInjector(instance, supportFragmentInjector());

      SubChannelListFragmentInjector.setPresenter(instance, createChannelService());

      SubChannelListFragmentInjector.setAdapter(instance, channelRepository.get());

      return instance;
    }

    @Override
    public void inject(SubChannelListFragment fragment) {
      injectFragment(fragment);
    }
  }

  private final class LotteryRuleDialogFragmentSubcomponentBuilder extends LotteryRuleDialogFragmentModule.LotteryRuleDialogFragmentSubcomponent.LotteryRuleDialogFragmentSubcomponentBuilder {
    private LotteryRuleDialogFragment fragment;

    public LotteryRuleDialogFragmentModule.LotteryRuleDialogFragmentSubcomponent build() {
      if (fragment == null) {
        throw new IllegalStateException(LotteryRuleDialogFragment.class.getCanonicalName() + " must be set");
      }
      return new LotteryRuleDialogFragmentSubcomponentImpl(this);
    }

    @Override
    public void seedInstance(LotteryRuleDialogFragment fragment) {
      this.fragment = dagger.internal.Preconditions.checkNotNull(fragment);
    }
  }

  private final class LotteryRuleDialogFragmentSubcomponentImpl implements LotteryRuleDialogFragmentModule.LotteryRuleDialogFragmentSubcomponent {
    private LotteryRuleDialogFragmentSubcomponentImpl(LotteryRuleDialogFragmentSubcomponentBuilder builder) {
    }

    /**
     * inject leaves the fragment untouched. Because the class is in the fragment map, a dispatcher
     * still finds it and injection succeeds without filling anything.
     */
    @Override
    public void inject(LotteryRuleDialogFragment fragment) {
    }
  }

  private final class ProfileFragmentSubcomponentBuilder extends ProfileFragmentModule.ProfileFragmentSubcomponent.ProfileFragmentSubcomponentBuilder {
    private ProfileFragment fragment;

    public ProfileFragmentModule.ProfileFragmentSubcomponent build() {
      if (fragment == null) {
        throw new IllegalStateException(ProfileFragment.class.getCanonicalName() + " must be set");
      }
      return new ProfileFragmentSubcomponentImpl(this);
    }

    @Override
    public void seedInstance(ProfileFragment fragment) {
      this.fragment = dagger.internal.Preconditions.checkNotNull(fragment);
    }
  }

  private final class ProfileFragmentSubcomponentImpl implements ProfileFragmentModule.ProfileFragmentSubcomponent {
    private ProfileFragmentSubcomponentImpl(ProfileFragmentSubcomponentBuilder builder) {
    }

    /**
     * A new ProfilePresenter per call, over the shared context and API service.
     */
    private ProfilePresenter createProfileService() {
      return new ProfilePresenter(context.get(), apiService.get());
    }

    private ProfileFragment injectFragment(ProfileFragment instance) {
      FishFragmentInjector.setChildFragmentInjector(instance, supportFragmentInjector());

      ProfileFragmentInjector.injectAccountManager(instance, userStore.get());

      ProfileFragmentInjector.injectProfilePresenter(instance, createProfileService());

      return instance;
    }

    @Override
    public void inject(ProfileFragment fragment) {
      injectFragment(fragment);
    }
  }

  private final class LotteryResultFragmentSubcomponentBuilder extends LotteryResultFragmentModule.LotteryResultFragmentSubcomponent.LotteryResultFragmentSubcomponentBuilder {
    private LotteryResultFragment fragment;

    public LotteryResultFragmentModule.LotteryResultFragmentSubcomponent build() {
      if (fragment == null) {
        throw new IllegalStateException(LotteryResultFragment.class.getCanonicalName() + " must be set");
      }
      return new LotteryResultFragmentSubcomponentImpl(this);
    }

    @Override
    public void seedInstance(LotteryResultFragment fragment) {
      this.fragment = dagger.internal.Preconditions.checkNotNull(fragment);
    }
  }

  private final class LotteryResultFragmentSubcomponentImpl implements LotteryResultFragmentModule.LotteryResultFragmentSubcomponent {
    private LotteryResultFragmentSubcomponentImpl(LotteryResultFragmentSubcomponentBuilder builder) {
    }

    /**
     * No child injector here either. The result fragment gets the API service, account store and
     * shared TradePageOpener.
     */
    private LotteryResultFragment injectFragment(LotteryResultFragment instance) {
      LotteryResultFragmentInjector.injectApiService(instance, apiService.get());

      LotteryResultFragmentInjector.injectAccountManager(instance, userStore.get());

      LotteryResultFragmentInjector.injectAlibcManager(instance, lotteryHelper.get());

      return instance;
    }

    @Override
    public void inject(LotteryResultFragment fragment) {
      injectFragment(fragment);
    }
  }

  private final class SubGoodListFragmentSubcomponentBuilder extends SubGoodListFragmentModule.SubGoodListFragmentSubcomponent.SubGoodListFragmentSubcomponentBuilder {
    private SubGoodListFragment fragment;

    public SubGoodListFragmentModule.SubGoodListFragmentSubcomponent build() {
      if (fragment == null) {
        throw new IllegalStateException(SubGoodListFragment.class.getCanonicalName() + " must be set");
      }
      return new SubGoodListFragmentSubcomponentImpl(this);
    }

    @Override
    public void seedInstance(SubGoodListFragment fragment) {
      this.fragment = dagger.internal.Preconditions.checkNotNull(fragment);
    }
  }

  private final class SubGoodListFragmentSubcomponentImpl implements SubGoodListFragmentModule.SubGoodListFragmentSubcomponent {
    private SubGoodListFragmentSubcomponentImpl(SubGoodListFragmentSubcomponentBuilder builder) {
    }

    /**
     * A new FavGoodsPresenter per call; it goes to the fragment through
     * SubGoodListFragmentBinder.bindCallback.
     */
    private FavGoodsPresenter createAccountService() {
      return new FavGoodsPresenter(context.get(), apiService.get());
    }

    private SubGoodListFragment injectFragment(SubGoodListFragment instance) {
      FishFragmentInjector.setChildFragmentInjector(instance, supportFragmentInjector());

      SubGoodListFragmentBinder.bindCallback(instance, createAccountService());

      return instance;
    }

    @Override
    public void inject(SubGoodListFragment fragment) {
      injectFragment(fragment);
    }
  }

  private final class SubFeedListFragmentSubcomponentBuilder extends SubFeedListFragmentModule.SubFeedListFragmentSubcomponent.SubFeedListFragmentSubcomponentBuilder {
    private SubFeedListFragment fragment;

    public SubFeedListFragmentModule.SubFeedListFragmentSubcomponent build() {
      if (fragment == null) {
        throw new IllegalStateException(SubFeedListFragment.class.getCanonicalName() + " must be set");
      }
      return new SubFeedListFragmentSubcomponentImpl(this);
    }

    @Override
    public void seedInstance(SubFeedListFragment fragment) {
      this.fragment = dagger.internal.Preconditions.checkNotNull(fragment);
    }
  }

  private final class SubFeedListFragmentSubcomponentImpl implements SubFeedListFragmentModule.SubFeedListFragmentSubcomponent {
    private SubFeedListFragmentSubcomponentImpl(SubFeedListFragmentSubcomponentBuilder builder) {
    }

    /**
     * Creates the account package's FeedPresenter, which is a different type from the chains
     * FeedPresenter made for AllChainsActivity.
     */
    private FeedPresenter createAccountRepository() {
      return new FeedPresenter(context.get(), apiService.get());
    }

    private SubFeedListFragment injectFragment(SubFeedListFragment instance) {
      FishFragmentInjector.setChildFragmentInjector(instance, supportFragmentInjector());

      SubFeedListFragmentBinder.bindCallback(instance, createAccountRepository());

      return instance;
    }

    @Override
    public void inject(SubFeedListFragment fragment) {
      injectFragment(fragment);
    }
  }

  private final class GoodsFeedActivitySubcomponentBuilder extends com.lanratro.android.ui.GoodsFeedActivityModule.GoodsFeedActivitySubcomponent.GoodsFeedActivitySubcomponentBuilder {
    private com.lanratro.android.ui.feed.GoodsFeedActivity activity;

    public com.lanratro.android.ui.GoodsFeedActivityModule.GoodsFeedActivitySubcomponent build() {
      if (activity == null) {
        throw new IllegalStateException(com.lanratro.android.ui.feed.GoodsFeedActivity.class.getCanonicalName() + " must be set");
      }
      return new GoodsFeedActivitySubcomponentImpl(this);
    }

    @Override
    public void seedInstance(com.lanratro.android.ui.feed.GoodsFeedActivity activity) {
      this.activity = dagger.internal.Preconditions.checkNotNull(activity);
    }
  }

  private final class GoodsFeedActivitySubcomponentImpl implements com.lanratro.android.ui.GoodsFeedActivityModule.GoodsFeedActivitySubcomponent {
    private GoodsFeedActivitySubcomponentImpl(GoodsFeedActivitySubcomponentBuilder builder) {
    }

    /**
     * The goods feed activity receives only the child fragment injector.
     */
    private com.lanratro.android.ui.feed.GoodsFeedActivity injectActivity(com.lanratro.android.ui.feed.GoodsFeedActivity instance) {
      FishActivityInjector.setChildFragmentInjector(instance, supportFragmentInjector());

      return instance;
    }

    @Override
    public void inject(com.lanratro.android.ui.feed.GoodsFeedActivity activity) {
      injectActivity(activity);
    }
  }

  private final class VideoProductFragmentSubcomponentBuilder extends com.lanratro.android.ui.VideoProductFragmentModule.VideoProductFragmentSubcomponent.VideoProductFragmentSubcomponentBuilder {
    private com.lanratro.android.ui.player.dialog.VideoProductFragment fragment;

    public com.lanratro.android.ui.VideoProductFragmentModule.VideoProductFragmentSubcomponent build() {
      if (fragment == null) {
        throw new IllegalStateException(com.lanratro.android.ui.player.dialog.VideoProductFragment.class.getCanonicalName() + " must be set");
      }
      return new VideoProductFragmentSubcomponentImpl(this);
    }

    @Override
    public void seedInstance(com.lanratro.android.ui.player.dialog.VideoProductFragment fragment) {
      this.fragment = dagger.internal.Preconditions.checkNotNull(fragment);
    }
  }

  private final class VideoProductFragmentSubcomponentImpl implements com.lanratro.android.ui.VideoProductFragmentModule.VideoProductFragmentSubcomponent {
    private VideoProductFragmentSubcomponentImpl(VideoProductFragmentSubcomponentBuilder builder) {
    }

    /**
     * The same account store and API service as the dialog version. The difference is that the
     * trade opener arrives in a new wrapper per injection, not as the shared object itself.
     */
    private com.lanratro.android.ui.player.dialog.VideoProductFragment injectFragment(com.lanratro.android.ui.player.dialog.VideoProductFragment instance) {
      com.lanratro.android.ui.player.dialog.VideoProductFragmentInjector.injectAccountManager(instance, userStore.get());

      com.lanratro.android.ui.player.dialog.VideoProductFragmentInjector.injectApiService(instance, apiService.get());

      // The v2 name of the trade page opener wraps the one lotteryHelper provides.
      com.lanratro.android.ui.player.dialog.VideoProductFragmentInjector.injectAlibcManager(instance, new com.lanratro.android.alibc.AlibcManager(lotteryHelper.get()));

      return instance;
    }

    @Override
    public void inject(com.lanratro.android.ui.player.dialog.VideoProductFragment fragment) {
      injectFragment(fragment);
    }
  }

  private final class NewChannelFragmentSubcomponentBuilder extends com.lanratro.android.ui.NewChannelFragmentModule.NewChannelFragmentSubcomponent.NewChannelFragmentSubcomponentBuilder {
    private com.lanratro.android.ui.newchannel.NewChannelFragment fragment;

    public com.lanratro.android.ui.NewChannelFragmentModule.NewChannelFragmentSubcomponent build() {
      if (fragment == null) {
        throw new IllegalStateException(com.lanratro.android.ui.newchannel.NewChannelFragment.class.getCanonicalName() + " must be set");
      }
      return new NewChannelFragmentSubcomponentImpl(this);
    }

    @Override
    public void seedInstance(com.lanratro.android.ui.newchannel.NewChannelFragment fragment) {
      this.fragment = dagger.internal.Preconditions.checkNotNull(fragment);
    }
  }

  private final class NewChannelFragmentSubcomponentImpl implements com.lanratro.android.ui.NewChannelFragmentModule.NewChannelFragmentSubcomponent {
    private NewChannelFragmentSubcomponentImpl(NewChannelFragmentSubcomponentBuilder builder) {
    }

    /**
     * A NewChannelPresenter is built inline per injection over the shared context and API service.
     */
    private com.lanratro.android.ui.newchannel.NewChannelFragment injectFragment(com.lanratro.android.ui.newchannel.NewChannelFragment instance) {
      FishFragmentInjector.setChildFragmentInjector(instance, supportFragmentInjector());

      com.lanratro.android.ui.newchannel.NewChannelFragmentInjector.injectPresenter(instance, new com.lanratro.android.ui.newchannel.NewChannelPresenter(context.get(), apiService.get()));

      return instance;
    }

    @Override
    public void inject(com.lanratro.android.ui.newchannel.NewChannelFragment fragment) {
      injectFragment(fragment);
    }
  }

  private final class NewSubChannelListFragmentSubcomponentBuilder extends com.lanratro.android.ui.NewSubChannelListFragmentModule.NewSubChannelListFragmentSubcomponent.NewSubChannelListFragmentSubcomponentBuilder {
    private com.lanratro.android.ui.newchannel.NewSubChannelListFragment fragment;

    public com.lanratro.android.ui.NewSubChannelListFragmentModule.NewSubChannelListFragmentSubcomponent build() {
      if (fragment == null) {
        throw new IllegalStateException(com.lanratro.android.ui.newchannel.NewSubChannelListFragment.class.getCanonicalName() + " must be set");
      }
      return new NewSubChannelListFragmentSubcomponentImpl(this);
    }

    @Override
    public void seedInstance(com.lanratro.android.ui.newchannel.NewSubChannelListFragment fragment) {
      this.fragment = dagger.internal.Preconditions.checkNotNull(fragment);
    }
  }

  private final class NewSubChannelListFragmentSubcomponentImpl implements com.lanratro.android.ui.NewSubChannelListFragmentModule.NewSubChannelListFragmentSubcomponent {
    private NewSubChannelListFragmentSubcomponentImpl(NewSubChannelListFragmentSubcomponentBuilder builder) {
    }

    /**
     * Same pattern with NewSubChannelPresenter. Each injection yields its own presenter over the
     * one API service.
     */
    private com.lanratro.android.ui.newchannel.NewSubChannelListFragment injectFragment(com.lanratro.android.ui.newchannel.NewSubChannelListFragment instance) {
      FishFragmentInjector.setChildFragmentInjector(instance, supportFragmentInjector());

      com.lanratro.android.ui.newchannel.NewSubChannelListFragmentInjector.injectPresenter(instance, new com.lanratro.android.ui.newchannel.NewSubChannelPresenter(context.get(), apiService.get()));

      return instance;
    }

    @Override
    public void inject(com.lanratro.android.ui.newchannel.NewSubChannelListFragment fragment) {
      injectFragment(fragment);
    }
  }

  private final class AllChainsActivitySubcomponentBuilder extends com.lanratro.android.ui.AllChainsActivityModule.AllChainsActivitySubcomponent.AllChainsActivitySubcomponentBuilder {
    private com.lanratro.android.ui.chains.AllChainsActivity activity;

    public com.lanratro.android.ui.AllChainsActivityModule.AllChainsActivitySubcomponent build() {
      if (activity == null) {
        throw new IllegalStateException(com.lanratro.android.ui.chains.AllChainsActivity.class.getCanonicalName() + " must be set");
      }
      return new AllChainsActivitySubcomponentImpl(this);
    }

    @Override
    public void seedInstance(com.lanratro.android.ui.chains.AllChainsActivity activity) {
      this.activity = dagger.internal.Preconditions.checkNotNull(activity);
    }
  }

  private final class AllChainsActivitySubcomponentImpl implements com.lanratro.android.ui.AllChainsActivityModule.AllChainsActivitySubcomponent {
    private AllChainsActivitySubcomponentImpl(AllChainsActivitySubcomponentBuilder builder) {
    }

    /**
     * inject does the work itself instead of delegating to an injectActivity helper. Both
     * presenters are new per injection and take only the shared API service, not the context.
     */
    @Override
    public void inject(com.lanratro.android.ui.chains.AllChainsActivity instance) {
      FishActivityInjector.setChildFragmentInjector(instance, supportFragmentInjector());
      com.lanratro.android.ui.chains.ChainsInjector.injectPresenter(instance, new com.lanratro.android.ui.chains.ChainsPresenter(apiService.get()));
      com.lanratro.android.ui.chains.ChainsInjector.injectFeedPresenter(instance, new com.lanratro.android.ui.chains.FeedPresenter(apiService.get()));
    }
  }

  private final class AllChainsFragmentSubcomponentBuilder extends com.lanratro.android.ui.AllChainsFragmentModule.AllChainsFragmentSubcomponent.AllChainsFragmentSubcomponentBuilder {
    private com.lanratro.android.ui.chains.AllChainsFragment fragment;

    public com.lanratro.android.ui.AllChainsFragmentModule.AllChainsFragmentSubcomponent build() {
      if (fragment == null) {
        throw new IllegalStateException(com.lanratro.android.ui.chains.AllChainsFragment.class.getCanonicalName() + " must be set");
      }
      return new AllChainsFragmentSubcomponentImpl(this);
    }

    @Override
    public void seedInstance(com.lanratro.android.ui.chains.AllChainsFragment fragment) {
      this.fragment = dagger.internal.Preconditions.checkNotNull(fragment);
    }
  }

  private final class AllChainsFragmentSubcomponentImpl implements com.lanratro.android.ui.AllChainsFragmentModule.AllChainsFragmentSubcomponent {
    private AllChainsFragmentSubcomponentImpl(AllChainsFragmentSubcomponentBuilder builder) {
    }

    /**
     * Five shared singletons passed positionally in one call: API service, ShareHelper, account
     * store, AppConfig and Spider. Reordering them here would have to match the injector's
     * parameter order.
     */
    @Override
    public void inject(com.lanratro.android.ui.chains.AllChainsFragment instance) {
      FishFragmentInjector.setChildFragmentInjector(instance, supportFragmentInjector());
      com.lanratro.android.ui.chains.AllChainsFragmentInjector.inject(instance, apiService.get(), userInfoHelper.get(), userStore.get(), cacheManager.get(), spider.get());
    }
  }

  private final class ChainsFeedFragmentSubcomponentBuilder extends com.lanratro.android.ui.ChainsFeedFragmentModule.ChainsFeedFragmentSubcomponent.ChainsFeedFragmentSubcomponentBuilder {
    private com.lanratro.android.ui.chains.ChainsFeedFragment fragment;

    public com.lanratro.android.ui.ChainsFeedFragmentModule.ChainsFeedFragmentSubcomponent build() {
      if (fragment == null) {
        throw new IllegalStateException(com.lanratro.android.ui.chains.ChainsFeedFragment.class.getCanonicalName() + " must be set");
      }
      return new ChainsFeedFragmentSubcomponentImpl(this);
    }

    @Override
    public void seedInstance(com.lanratro.android.ui.chains.ChainsFeedFragment fragment) {
      this.fragment = dagger.internal.Preconditions.checkNotNull(fragment);
    }
  }

  private final class ChainsFeedFragmentSubcomponentImpl implements com.lanratro.android.ui.ChainsFeedFragmentModule.ChainsFeedFragmentSubcomponent {
    private ChainsFeedFragmentSubcomponentImpl(ChainsFeedFragmentSubcomponentBuilder builder) {
    }

    /**
     * The chains feed fragment receives only its child fragment injector.
     */
    @Override
    public void inject(com.lanratro.android.ui.chains.ChainsFeedFragment instance) {
      FishFragmentInjector.setChildFragmentInjector(instance, supportFragmentInjector());
    }
  }

  private final class HomeProfileFragmentSubcomponentBuilder extends com.lanratro.android.ui.HomeProfileFragmentModule.HomeProfileFragmentSubcomponent.HomeProfileFragmentSubcomponentBuilder {
    private com.lanratro.android.ui.home.HomeProfileFragment fragment;

    public com.lanratro.android.ui.HomeProfileFragmentModule.HomeProfileFragmentSubcomponent build() {
      if (fragment == null) {
        throw new IllegalStateException(com.lanratro.android.ui.home.HomeProfileFragment.class.getCanonicalName() + " must be set");
      }
      return new HomeProfileFragmentSubcomponentImpl(this);
    }

    @Override
    public void seedInstance(com.lanratro.android.ui.home.HomeProfileFragment fragment) {
      this.fragment = dagger.internal.Preconditions.checkNotNull(fragment);
    }
  }

  private final class HomeProfileFragmentSubcomponentImpl implements com.lanratro.android.ui.HomeProfileFragmentModule.HomeProfileFragmentSubcomponent {
    private HomeProfileFragmentSubcomponentImpl(HomeProfileFragmentSubcomponentBuilder builder) {
    }

    /**
     * Gets the child injector, then the shared account store and Spider.
     */
    @Override
    public void inject(com.lanratro.android.ui.home.HomeProfileFragment instance) {
      FishFragmentInjector.setChildFragmentInjector(instance, supportFragmentInjector());
      com.lanratro.android.ui.home.HomeProfileFragmentInjector.inject(instance, userStore.get(), spider.get());
    }
  }

  private final class UserProfileActivitySubcomponentBuilder extends com.lanratro.android.ui.UserProfileActivityModule.UserProfileActivitySubcomponent.UserProfileActivitySubcomponentBuilder {
    private com.lanratro.android.ui.account.UserProfileActivity activity;

    public com.lanratro.android.ui.UserProfileActivityModule.UserProfileActivitySubcomponent build() {
      if (activity == null) {
        throw new IllegalStateException(com.lanratro.android.ui.account.UserProfileActivity.class.getCanonicalName() + " must be set");
      }
      // The builder's check still runs, but nothing is passed on: this subcomponent has no
      // constructor arguments.
      return new UserProfileActivitySubcomponentImpl();
    }

    @Override
    public void seedInstance(com.lanratro.android.ui.account.UserProfileActivity activity) {
      this.activity = dagger.internal.Preconditions.checkNotNull(activity);
    }
  }

  /**
   * The user's profile screen gets only the injector of the profile page it hosts.
   */
  private final class UserProfileActivitySubcomponentImpl implements com.lanratro.android.ui.UserProfileActivityModule.UserProfileActivitySubcomponent {
    @Override
    public void inject(com.lanratro.android.ui.account.UserProfileActivity activity) {
      FishActivityInjector.setChildFragmentInjector(activity, supportFragmentInjector());
    }
  }

  private final class HomeFeedFragmentSubcomponentBuilder extends com.lanratro.android.ui.HomeFeedFragmentModule.HomeFeedFragmentSubcomponent.HomeFeedFragmentSubcomponentBuilder {
    private com.lanratro.android.ui.home.HomeFeedFragment fragment;

    public com.lanratro.android.ui.HomeFeedFragmentModule.HomeFeedFragmentSubcomponent build() {
      if (fragment == null) {
        throw new IllegalStateException(com.lanratro.android.ui.home.HomeFeedFragment.class.getCanonicalName() + " must be set");
      }
      return new HomeFeedFragmentSubcomponentImpl();
    }

    @Override
    public void seedInstance(com.lanratro.android.ui.home.HomeFeedFragment fragment) {
      this.fragment = dagger.internal.Preconditions.checkNotNull(fragment);
    }
  }

  private final class HomeFeedFragmentSubcomponentImpl implements com.lanratro.android.ui.HomeFeedFragmentModule.HomeFeedFragmentSubcomponent {
    /**
     * Calls the HomeFeedInjector.inject overload for HomeFeedFragment, with the account store,
     * Spider and AppConfig.
     */
    @Override
    public void inject(com.lanratro.android.ui.home.HomeFeedFragment fragment) {
      FishFragmentInjector.setChildFragmentInjector(fragment, supportFragmentInjector());
      com.lanratro.android.ui.home.HomeFeedInjector.inject(fragment, userStore.get(), spider.get(), cacheManager.get());
    }
  }

  private final class HomeRecommendFragmentSubcomponentBuilder extends com.lanratro.android.ui.HomeFeedFragmentModule.HomeRecommendFragmentSubcomponent.HomeRecommendFragmentSubcomponentBuilder {
    private com.lanratro.android.ui.home.HomeRecommendFragment fragment;

    public com.lanratro.android.ui.HomeFeedFragmentModule.HomeRecommendFragmentSubcomponent build() {
      if (fragment == null) {
        throw new IllegalStateException(com.lanratro.android.ui.home.HomeRecommendFragment.class.getCanonicalName() + " must be set");
      }
      return new HomeRecommendFragmentSubcomponentImpl();
    }

    @Override
    public void seedInstance(com.lanratro.android.ui.home.HomeRecommendFragment fragment) {
      this.fragment = dagger.internal.Preconditions.checkNotNull(fragment);
    }
  }

  /** A new RecommendPresenter and ActivityCardPresenter for each injection. */
  private final class HomeRecommendFragmentSubcomponentImpl implements com.lanratro.android.ui.HomeFeedFragmentModule.HomeRecommendFragmentSubcomponent {
    @Override
    public void inject(com.lanratro.android.ui.home.HomeRecommendFragment fragment) {
      FishFragmentInjector.setChildFragmentInjector(fragment, supportFragmentInjector());
      // Resolves to the HomeFeedInjector.inject overload for HomeRecommendFragment. That overload
      // takes the account store, API service and Spider, in that order.
      com.lanratro.android.ui.home.HomeFeedInjector.inject(fragment, userStore.get(), apiService.get(), spider.get());
    }
  }

  private final class HomeTimeLineFragmentSubcomponentBuilder extends com.lanratro.android.ui.HomeFeedFragmentModule.HomeTimeLineFragmentSubcomponent.HomeTimeLineFragmentSubcomponentBuilder {
    private com.lanratro.android.ui.home.timeline.oldtimeline.HomeTimeLineFragment fragment;

    public com.lanratro.android.ui.HomeFeedFragmentModule.HomeTimeLineFragmentSubcomponent build() {
      if (fragment == null) {
        throw new IllegalStateException(com.lanratro.android.ui.home.timeline.oldtimeline.HomeTimeLineFragment.class.getCanonicalName() + " must be set");
      }
      return new HomeTimeLineFragmentSubcomponentImpl();
    }

    @Override
    public void seedInstance(com.lanratro.android.ui.home.timeline.oldtimeline.HomeTimeLineFragment fragment) {
      this.fragment = dagger.internal.Preconditions.checkNotNull(fragment);
    }
  }

  /** A new TimeLinePresenter and timeline RecommendPresenter for each injection. */
  private final class HomeTimeLineFragmentSubcomponentImpl implements com.lanratro.android.ui.HomeFeedFragmentModule.HomeTimeLineFragmentSubcomponent {
    /**
     * Seven shared singletons go positionally into the timeline overload: player components,
     * AppConfig, PlayAwardTracker, account store, API service, ShareHelper and Spider.
     */
    @Override
    public void inject(com.lanratro.android.ui.home.timeline.oldtimeline.HomeTimeLineFragment fragment) {
      FishFragmentInjector.setChildFragmentInjector(fragment, supportFragmentInjector());
      com.lanratro.android.ui.home.HomeFeedInjector.inject(fragment, feedPlayerHelper.get(), cacheManager.get(),
          playerManager.get(), userStore.get(), apiService.get(), userInfoHelper.get(), spider.get());
    }
  }
  private final class SubscribeActivitySubcomponentBuilder extends com.lanratro.android.ui.SubscribeActivityModule.SubscribeActivitySubcomponent.SubscribeActivitySubcomponentBuilder {
    private com.lanratro.android.ui.explore.activitys.SubscribeActivity activity;

    public com.lanratro.android.ui.SubscribeActivityModule.SubscribeActivitySubcomponent build() {
      if (activity == null) {
        throw new IllegalStateException(com.lanratro.android.ui.explore.activitys.SubscribeActivity.class.getCanonicalName() + " must be set");
      }
      return new SubscribeActivitySubcomponentImpl(this);
    }

    @Override
    public void seedInstance(com.lanratro.android.ui.explore.activitys.SubscribeActivity activity) {
      this.activity = dagger.internal.Preconditions.checkNotNull(activity);
    }
  }

  private final class SubscribeActivitySubcomponentImpl implements com.lanratro.android.ui.SubscribeActivityModule.SubscribeActivitySubcomponent {
    private SubscribeActivitySubcomponentImpl(SubscribeActivitySubcomponentBuilder builder) {
    }

    /**
     * The subscribe activity receives only the child fragment injector.
     */
    private com.lanratro.android.ui.explore.activitys.SubscribeActivity injectActivity(com.lanratro.android.ui.explore.activitys.SubscribeActivity instance) {
      FishActivityInjector.setChildFragmentInjector(instance, supportFragmentInjector());

      return instance;
    }

    @Override
    public void inject(com.lanratro.android.ui.explore.activitys.SubscribeActivity activity) {
      injectActivity(activity);
    }
  }

  private final class SubSubscribeFragmentSubcomponentBuilder extends com.lanratro.android.ui.SubSubscribeFragmentModule.SubSubscribeFragmentSubcomponent.SubSubscribeFragmentSubcomponentBuilder {
    private com.lanratro.android.ui.explore.fragments.SubSubscribeFragment fragment;

    public com.lanratro.android.ui.SubSubscribeFragmentModule.SubSubscribeFragmentSubcomponent build() {
      if (fragment == null) {
        throw new IllegalStateException(com.lanratro.android.ui.explore.fragments.SubSubscribeFragment.class.getCanonicalName() + " must be set");
      }
      return new SubSubscribeFragmentSubcomponentImpl(this);
    }

    @Override
    public void seedInstance(com.lanratro.android.ui.explore.fragments.SubSubscribeFragment fragment) {
      this.fragment = dagger.internal.Preconditions.checkNotNull(fragment);
    }
  }

  private final class SubSubscribeFragmentSubcomponentImpl implements com.lanratro.android.ui.SubSubscribeFragmentModule.SubSubscribeFragmentSubcomponent {
    private SubSubscribeFragmentSubcomponentImpl(SubSubscribeFragmentSubcomponentBuilder builder) {
    }

    private com.lanratro.android.ui.explore.fragments.SubSubscribeFragment injectFragment(com.lanratro.android.ui.explore.fragments.SubSubscribeFragment instance) {
      FishFragmentInjector.setChildFragmentInjector(instance, supportFragmentInjector());

      // A new SubscribePresenter per injection wraps the shared API service. The fragment also
      // receives that same service directly, along with the account store.
      com.lanratro.android.ui.explore.fragments.SubSubscribeFragmentInjector.inject(instance, new com.lanratro.android.ui.explore.presenter.SubscribePresenter(apiService.get()), apiService.get(), userStore.get());

      return instance;
    }

    @Override
    public void inject(com.lanratro.android.ui.explore.fragments.SubSubscribeFragment fragment) {
      injectFragment(fragment);
    }
  }
  private final class ExploreActivitySubcomponentBuilder extends com.lanratro.android.ui.ExploreActivityModule.ExploreActivitySubcomponent.ExploreActivitySubcomponentBuilder {
    private com.lanratro.android.ui.ExploreActivity activity;

    public com.lanratro.android.ui.ExploreActivityModule.ExploreActivitySubcomponent build() {
      if (activity == null) {
        throw new IllegalStateException(com.lanratro.android.ui.ExploreActivity.class.getCanonicalName() + " must be set");
      }
      return new ExploreActivitySubcomponentImpl(this);
    }

    @Override
    public void seedInstance(com.lanratro.android.ui.ExploreActivity activity) {
      this.activity = dagger.internal.Preconditions.checkNotNull(activity);
    }
  }

  private final class ExploreActivitySubcomponentImpl implements com.lanratro.android.ui.ExploreActivityModule.ExploreActivitySubcomponent {
    private ExploreActivitySubcomponentImpl(ExploreActivitySubcomponentBuilder builder) {
    }

    /**
     * The explore activity receives only the child fragment injector; its explore fragment has its
     * own subcomponent below.
     */
    private com.lanratro.android.ui.ExploreActivity injectActivity(com.lanratro.android.ui.ExploreActivity instance) {
      FishActivityInjector.setChildFragmentInjector(instance, supportFragmentInjector());

      return instance;
    }

    @Override
    public void inject(com.lanratro.android.ui.ExploreActivity activity) {
      injectActivity(activity);
    }
  }

  private final class ExploreFragmentSubcomponentBuilder extends com.lanratro.android.ui.ExploreFragmentModule.ExploreFragmentSubcomponent.ExploreFragmentSubcomponentBuilder {
    private com.lanratro.android.ui.explore.fragments.ExploreFragment fragment;

    public com.lanratro.android.ui.ExploreFragmentModule.ExploreFragmentSubcomponent build() {
      if (fragment == null) {
        throw new IllegalStateException(com.lanratro.android.ui.explore.fragments.ExploreFragment.class.getCanonicalName() + " must be set");
      }
      return new ExploreFragmentSubcomponentImpl(this);
    }

    @Override
    public void seedInstance(com.lanratro.android.ui.explore.fragments.ExploreFragment fragment) {
      this.fragment = dagger.internal.Preconditions.checkNotNull(fragment);
    }
  }

  private final class ExploreFragmentSubcomponentImpl implements com.lanratro.android.ui.ExploreFragmentModule.ExploreFragmentSubcomponent {
    private ExploreFragmentSubcomponentImpl(ExploreFragmentSubcomponentBuilder builder) {
    }

    private com.lanratro.android.ui.explore.fragments.ExploreFragment injectFragment(com.lanratro.android.ui.explore.fragments.ExploreFragment instance) {
      FishFragmentInjector.setChildFragmentInjector(instance, supportFragmentInjector());

      // Four shared objects in positional order: API service, account store, Spider and AppConfig.
      com.lanratro.android.ui.explore.fragments.ExploreFragmentInjector.inject(instance, apiService.get(), userStore.get(), spider.get(), cacheManager.get());

      return instance;
    }

    @Override
    public void inject(com.lanratro.android.ui.explore.fragments.ExploreFragment fragment) {
      injectFragment(fragment);
    }
  }
  private final class MessageCenterActivitySubcomponentBuilder extends com.lanratro.android.ui.MessageCenterActivityModule.MessageCenterActivitySubcomponent.MessageCenterActivitySubcomponentBuilder {
    private com.lanratro.android.ui.account.MessageCenterActivity activity;

    public com.lanratro.android.ui.MessageCenterActivityModule.MessageCenterActivitySubcomponent build() {
      if (activity == null) {
        throw new IllegalStateException(com.lanratro.android.ui.account.MessageCenterActivity.class.getCanonicalName() + " must be set");
      }
      // No builder is passed on; the subcomponent reads only the outer component's providers.
      return new MessageCenterActivitySubcomponentImpl();
    }

    @Override
    public void seedInstance(com.lanratro.android.ui.account.MessageCenterActivity activity) {
      this.activity = dagger.internal.Preconditions.checkNotNull(activity);
    }
  }

  private final class MessageCenterActivitySubcomponentImpl implements com.lanratro.android.ui.MessageCenterActivityModule.MessageCenterActivitySubcomponent {
    /**
     * Sets the child injector, then the shared AppConfig, API service and account store, in that
     * order.
     */
    @Override
    public void inject(com.lanratro.android.ui.account.MessageCenterActivity activity) {
      FishActivityInjector.setChildFragmentInjector(activity, supportFragmentInjector());
      com.lanratro.android.ui.account.MessageCenterInjector.injectAppConfig(activity, cacheManager.get());
      com.lanratro.android.ui.account.MessageCenterInjector.injectApiService(activity, apiService.get());
      com.lanratro.android.ui.account.MessageCenterInjector.injectDataManager(activity, userStore.get());
    }
  }

  private final class MessageFragmentSubcomponentBuilder extends com.lanratro.android.ui.MessageFragmentModule.MessageFragmentSubcomponent.MessageFragmentSubcomponentBuilder {
    private com.lanratro.android.ui.message.MessageFragment fragment;

    public com.lanratro.android.ui.MessageFragmentModule.MessageFragmentSubcomponent build() {
      if (fragment == null) {
        throw new IllegalStateException(com.lanratro.android.ui.message.MessageFragment.class.getCanonicalName() + " must be set");
      }
      return new MessageFragmentSubcomponentImpl();
    }

    @Override
    public void seedInstance(com.lanratro.android.ui.message.MessageFragment fragment) {
      this.fragment = dagger.internal.Preconditions.checkNotNull(fragment);
    }
  }

  private final class MessageFragmentSubcomponentImpl implements com.lanratro.android.ui.MessageFragmentModule.MessageFragmentSubcomponent {
    /**
     * The message fragment gets the child injector and the shared API service.
     */
    @Override
    public void inject(com.lanratro.android.ui.message.MessageFragment fragment) {
      FishFragmentInjector.setChildFragmentInjector(fragment, supportFragmentInjector());
      com.lanratro.android.ui.message.MessageFragmentInjector.injectApiService(fragment, apiService.get());
    }
  }

  private final class PerfectSelectHobbyActivitySubcomponentBuilder extends com.lanratro.android.ui.PerfectSelectHobbyActivityModule.PerfectSelectHobbyActivitySubcomponent.PerfectSelectHobbyActivitySubcomponentBuilder {
    private com.lanratro.android.ui.perfectinfo.PerfectSelectHobbyActivity activity;

    public com.lanratro.android.ui.PerfectSelectHobbyActivityModule.PerfectSelectHobbyActivitySubcomponent build() {
      if (activity == null) {
        throw new IllegalStateException(com.lanratro.android.ui.perfectinfo.PerfectSelectHobbyActivity.class.getCanonicalName() + " must be set");
      }
      return new PerfectSelectHobbyActivitySubcomponentImpl(this);
    }

    @Override
    public void seedInstance(com.lanratro.android.ui.perfectinfo.PerfectSelectHobbyActivity activity) {
      this.activity = dagger.internal.Preconditions.checkNotNull(activity);
    }
  }

  private final class PerfectSelectHobbyActivitySubcomponentImpl implements com.lanratro.android.ui.PerfectSelectHobbyActivityModule.PerfectSelectHobbyActivitySubcomponent {
    private PerfectSelectHobbyActivitySubcomponentImpl(PerfectSelectHobbyActivitySubcomponentBuilder builder) {
    }

    /**
     * The hobby selection activity receives only the child fragment injector; its fragments below
     * get the API service.
     */
    private com.lanratro.android.ui.perfectinfo.PerfectSelectHobbyActivity injectActivity(com.lanratro.android.ui.perfectinfo.PerfectSelectHobbyActivity instance) {
      FishActivityInjector.setChildFragmentInjector(instance, supportFragmentInjector());

      return instance;
    }

    @Override
    public void inject(com.lanratro.android.ui.perfectinfo.PerfectSelectHobbyActivity activity) {
      injectActivity(activity);
    }
  }

  private final class PrefectSelectHobbyFragmentSubcomponentBuilder extends com.lanratro.android.ui.PrefectSelectHobbyFragmentModule.PrefectSelectHobbyFragmentSubcomponent.PrefectSelectHobbyFragmentSubcomponentBuilder {
    private com.lanratro.android.ui.perfectinfo.PrefectSelectHobbyFragment fragment;

    public com.lanratro.android.ui.PrefectSelectHobbyFragmentModule.PrefectSelectHobbyFragmentSubcomponent build() {
      if (fragment == null) {
        throw new IllegalStateException(com.lanratro.android.ui.perfectinfo.PrefectSelectHobbyFragment.class.getCanonicalName() + " must be set");
      }
      return new PrefectSelectHobbyFragmentSubcomponentImpl(this);
    }

    @Override
    public void seedInstance(com.lanratro.android.ui.perfectinfo.PrefectSelectHobbyFragment fragment) {
      this.fragment = dagger.internal.Preconditions.checkNotNull(fragment);
    }
  }

  private final class PrefectSelectHobbyFragmentSubcomponentImpl implements com.lanratro.android.ui.PrefectSelectHobbyFragmentModule.PrefectSelectHobbyFragmentSubcomponent {
    private PrefectSelectHobbyFragmentSubcomponentImpl(PrefectSelectHobbyFragmentSubcomponentBuilder builder) {
    }

    /**
     * PerfectInfoInjector serves all three info fragments; this one receives only the shared API
     * service.
     */
    private com.lanratro.android.ui.perfectinfo.PrefectSelectHobbyFragment injectFragment(com.lanratro.android.ui.perfectinfo.PrefectSelectHobbyFragment instance) {
      FishFragmentInjector.setChildFragmentInjector(instance, supportFragmentInjector());

      com.lanratro.android.ui.perfectinfo.PerfectInfoInjector.injectApiService(instance, apiService.get());

      return instance;
    }

    @Override
    public void inject(com.lanratro.android.ui.perfectinfo.PrefectSelectHobbyFragment fragment) {
      injectFragment(fragment);
    }
  }

  private final class PerfectNickNameFragmentSubcomponentBuilder extends com.lanratro.android.ui.PerfectNickNameFragmentModule.PerfectNickNameFragmentSubcomponent.PerfectNickNameFragmentSubcomponentBuilder {
    private com.lanratro.android.ui.perfectinfo.PerfectNickNameFragment fragment;

    public com.lanratro.android.ui.PerfectNickNameFragmentModule.PerfectNickNameFragmentSubcomponent build() {
      if (fragment == null) {
        throw new IllegalStateException(com.lanratro.android.ui.perfectinfo.PerfectNickNameFragment.class.getCanonicalName() + " must be set");
      }
      return new PerfectNickNameFragmentSubcomponentImpl(this);
    }

    @Override
    public void seedInstance(com.lanratro.android.ui.perfectinfo.PerfectNickNameFragment fragment) {
      this.fragment = dagger.internal.Preconditions.checkNotNull(fragment);
    }
  }

  private final class PerfectNickNameFragmentSubcomponentImpl implements com.lanratro.android.ui.PerfectNickNameFragmentModule.PerfectNickNameFragmentSubcomponent {
    private PerfectNickNameFragmentSubcomponentImpl(PerfectNickNameFragmentSubcomponentBuilder builder) {
    }

    /**
     * The nickname fragment is the one info fragment that also gets the upload service.
     */
    private com.lanratro.android.ui.perfectinfo.PerfectNickNameFragment injectFragment(com.lanratro.android.ui.perfectinfo.PerfectNickNameFragment instance) {
      FishFragmentInjector.setChildFragmentInjector(instance, supportFragmentInjector());

      com.lanratro.android.ui.perfectinfo.PerfectInfoInjector.injectApiService(instance, apiService.get());

      com.lanratro.android.ui.perfectinfo.PerfectInfoInjector.injectUploadService(instance, uploadService.get());

      return instance;
    }

    @Override
    public void inject(com.lanratro.android.ui.perfectinfo.PerfectNickNameFragment fragment) {
      injectFragment(fragment);
    }
  }

  private final class PrefectNormalInfoFragmentSubcomponentBuilder extends com.lanratro.android.ui.PrefectNormalInfoFragmentModule.PrefectNormalInfoFragmentSubcomponent.PrefectNormalInfoFragmentSubcomponentBuilder {
    private com.lanratro.android.ui.perfectinfo.PrefectNormalInfoFragment fragment;

    public com.lanratro.android.ui.PrefectNormalInfoFragmentModule.PrefectNormalInfoFragmentSubcomponent build() {
      if (fragment == null) {
        throw new IllegalStateException(com.lanratro.android.ui.perfectinfo.PrefectNormalInfoFragment.class.getCanonicalName() + " must be set");
      }
      return new PrefectNormalInfoFragmentSubcomponentImpl(this);
    }

    @Override
    public void seedInstance(com.lanratro.android.ui.perfectinfo.PrefectNormalInfoFragment fragment) {
      this.fragment = dagger.internal.Preconditions.checkNotNull(fragment);
    }
  }

  private final class PrefectNormalInfoFragmentSubcomponentImpl implements com.lanratro.android.ui.PrefectNormalInfoFragmentModule.PrefectNormalInfoFragmentSubcomponent {
    private PrefectNormalInfoFragmentSubcomponentImpl(PrefectNormalInfoFragmentSubcomponentBuilder builder) {
    }

    /**
     * Receives the shared API service and nothing else besides the child injector.
     */
    private com.lanratro.android.ui.perfectinfo.PrefectNormalInfoFragment injectFragment(com.lanratro.android.ui.perfectinfo.PrefectNormalInfoFragment instance) {
      FishFragmentInjector.setChildFragmentInjector(instance, supportFragmentInjector());

      com.lanratro.android.ui.perfectinfo.PerfectInfoInjector.injectApiService(instance, apiService.get());

      return instance;
    }

    @Override
    public void inject(com.lanratro.android.ui.perfectinfo.PrefectNormalInfoFragment fragment) {
      injectFragment(fragment);
    }
  }
  private final class ShowChestActivitySubcomponentBuilder extends com.lanratro.android.ui.ShowChestActivityModule.ShowChestActivitySubcomponent.ShowChestActivitySubcomponentBuilder {
    private com.lanratro.android.ui.player.ShowChestActivity activity;

    public com.lanratro.android.ui.ShowChestActivityModule.ShowChestActivitySubcomponent build() {
      if (activity == null) {
        throw new IllegalStateException(com.lanratro.android.ui.player.ShowChestActivity.class.getCanonicalName() + " must be set");
      }
      return new ShowChestActivitySubcomponentImpl(this);
    }

    @Override
    public void seedInstance(com.lanratro.android.ui.player.ShowChestActivity activity) {
      this.activity = dagger.internal.Preconditions.checkNotNull(activity);
    }
  }

  private final class ShowChestActivitySubcomponentImpl implements com.lanratro.android.ui.ShowChestActivityModule.ShowChestActivitySubcomponent {
    private ShowChestActivitySubcomponentImpl(ShowChestActivitySubcomponentBuilder builder) {
    }

    /**
     * Fills the child injector, then the shared API service and account store.
     */
    private com.lanratro.android.ui.player.ShowChestActivity injectActivity(com.lanratro.android.ui.player.ShowChestActivity instance) {
      FishActivityInjector.setChildFragmentInjector(instance, supportFragmentInjector());

      com.lanratro.android.ui.player.ShowChestActivityInjector.injectApiService(instance, apiService.get());

      com.lanratro.android.ui.player.ShowChestActivityInjector.injectAccountManager(instance, userStore.get());

      return instance;
    }

    @Override
    public void inject(com.lanratro.android.ui.player.ShowChestActivity activity) {
      injectActivity(activity);
    }
  }
  private final class SecondHomeActivitySubcomponentBuilder extends com.lanratro.android.ui.SpecialModule.SecondHomeActivitySubcomponent.SecondHomeActivitySubcomponentBuilder {
    private com.lanratro.android.ui.specialmode.activitys.SecondHomeActivity activity;

    public com.lanratro.android.ui.SpecialModule.SecondHomeActivitySubcomponent build() {
      if (activity == null) {
        throw new IllegalStateException(com.lanratro.android.ui.specialmode.activitys.SecondHomeActivity.class.getCanonicalName() + " must be set");
      }
      return new SecondHomeActivitySubcomponentImpl();
    }

    @Override
    public void seedInstance(com.lanratro.android.ui.specialmode.activitys.SecondHomeActivity activity) {
      this.activity = dagger.internal.Preconditions.checkNotNull(activity);
    }
  }

  private final class SecondHomeActivitySubcomponentImpl implements com.lanratro.android.ui.SpecialModule.SecondHomeActivitySubcomponent {
    /**
     * Second home gets storage directly, along with the account store, player components and
     * AppConfig. It is one of the few screens handed the StorageManager itself.
     */
    @Override
    public void inject(com.lanratro.android.ui.specialmode.activitys.SecondHomeActivity activity) {
      FishActivityInjector.setChildFragmentInjector(activity, supportFragmentInjector());
      com.lanratro.android.ui.specialmode.SpecialInjector.injectSecondHome(activity, userStore.get(), commonsHelper.get(), feedPlayerHelper.get(), cacheManager.get());
    }
  }

  private final class SecondVideoPlayActivitySubcomponentBuilder extends com.lanratro.android.ui.SpecialModule.SecondVideoPlayActivitySubcomponent.SecondVideoPlayActivitySubcomponentBuilder {
    private com.lanratro.android.ui.specialmode.activitys.SecondVideoPlayActivity activity;

    public com.lanratro.android.ui.SpecialModule.SecondVideoPlayActivitySubcomponent build() {
      if (activity == null) {
        throw new IllegalStateException(com.lanratro.android.ui.specialmode.activitys.SecondVideoPlayActivity.class.getCanonicalName() + " must be set");
      }
      return new SecondVideoPlayActivitySubcomponentImpl();
    }

    @Override
    public void seedInstance(com.lanratro.android.ui.specialmode.activitys.SecondVideoPlayActivity activity) {
      this.activity = dagger.internal.Preconditions.checkNotNull(activity);
    }
  }

  private final class SecondVideoPlayActivitySubcomponentImpl implements com.lanratro.android.ui.SpecialModule.SecondVideoPlayActivitySubcomponent {
    /**
     * Gets the child injector and the shared API service.
     */
    @Override
    public void inject(com.lanratro.android.ui.specialmode.activitys.SecondVideoPlayActivity activity) {
      FishActivityInjector.setChildFragmentInjector(activity, supportFragmentInjector());
      com.lanratro.android.ui.specialmode.SpecialInjector.injectSecondVideoPlay(activity, apiService.get());
    }
  }

  private final class SpecialVideoPlayFragmentSubcomponentBuilder extends com.lanratro.android.ui.SpecialModule.SpecialVideoPlayFragmentSubcomponent.SpecialVideoPlayFragmentSubcomponentBuilder {
    private com.lanratro.android.ui.specialmode.fragments.SpecialVideoPlayFragment fragment;

    public com.lanratro.android.ui.SpecialModule.SpecialVideoPlayFragmentSubcomponent build() {
      if (fragment == null) {
        throw new IllegalStateException(com.lanratro.android.ui.specialmode.fragments.SpecialVideoPlayFragment.class.getCanonicalName() + " must be set");
      }
      return new SpecialVideoPlayFragmentSubcomponentImpl();
    }

    @Override
    public void seedInstance(com.lanratro.android.ui.specialmode.fragments.SpecialVideoPlayFragment fragment) {
      this.fragment = dagger.internal.Preconditions.checkNotNull(fragment);
    }
  }

  private final class SpecialVideoPlayFragmentSubcomponentImpl implements com.lanratro.android.ui.SpecialModule.SpecialVideoPlayFragmentSubcomponent {
    /**
     * This fragment receives only the child fragment injector.
     */
    @Override
    public void inject(com.lanratro.android.ui.specialmode.fragments.SpecialVideoPlayFragment fragment) {
      FishFragmentInjector.setChildFragmentInjector(fragment, supportFragmentInjector());
    }
  }

  private final class PlayVideoFragmentDemoSubcomponentBuilder extends com.lanratro.android.ui.SpecialModule.PlayVideoFragmentDemoSubcomponent.PlayVideoFragmentDemoSubcomponentBuilder {
    private com.lanratro.android.ui.specialmode.fragments.PlayVideoFragmentDemo fragment;

    public com.lanratro.android.ui.SpecialModule.PlayVideoFragmentDemoSubcomponent build() {
      if (fragment == null) {
        throw new IllegalStateException(com.lanratro.android.ui.specialmode.fragments.PlayVideoFragmentDemo.class.getCanonicalName() + " must be set");
      }
      return new PlayVideoFragmentDemoSubcomponentImpl();
    }

    @Override
    public void seedInstance(com.lanratro.android.ui.specialmode.fragments.PlayVideoFragmentDemo fragment) {
      this.fragment = dagger.internal.Preconditions.checkNotNull(fragment);
    }
  }

  private final class PlayVideoFragmentDemoSubcomponentImpl implements com.lanratro.android.ui.SpecialModule.PlayVideoFragmentDemoSubcomponent {
    /**
     * Gets the child injector and the shared account store.
     */
    @Override
    public void inject(com.lanratro.android.ui.specialmode.fragments.PlayVideoFragmentDemo fragment) {
      FishFragmentInjector.setChildFragmentInjector(fragment, supportFragmentInjector());
      com.lanratro.android.ui.specialmode.SpecialInjector.injectPlayVideoDemo(fragment, userStore.get());
    }
  }

  private final class SpecialChainStoryFragmentSubcomponentBuilder extends com.lanratro.android.ui.SpecialModule.SpecialChainStoryFragmentSubcomponent.SpecialChainStoryFragmentSubcomponentBuilder {
    private com.lanratro.android.ui.specialmode.fragments.SpecialChainStoryFragment fragment;

    public com.lanratro.android.ui.SpecialModule.SpecialChainStoryFragmentSubcomponent build() {
      if (fragment == null) {
        throw new IllegalStateException(com.lanratro.android.ui.specialmode.fragments.SpecialChainStoryFragment.class.getCanonicalName() + " must be set");
      }
      return new SpecialChainStoryFragmentSubcomponentImpl();
    }

    @Override
    public void seedInstance(com.lanratro.android.ui.specialmode.fragments.SpecialChainStoryFragment fragment) {
      this.fragment = dagger.internal.Preconditions.checkNotNull(fragment);
    }
  }

  private final class SpecialChainStoryFragmentSubcomponentImpl implements com.lanratro.android.ui.SpecialModule.SpecialChainStoryFragmentSubcomponent {
    /**
     * No child fragment injector is set. The fragment receives AppConfig, the account store and
     * the API service in that positional order.
     */
    @Override
    public void inject(com.lanratro.android.ui.specialmode.fragments.SpecialChainStoryFragment fragment) {
      com.lanratro.android.ui.specialmode.SpecialInjector.injectChainStory(fragment, cacheManager.get(), userStore.get(), apiService.get());
    }
  }

  /**
   * Collects the Application before the component exists. The component reads it once, in
   * initialize, through InstanceFactory.
   */
  private static final class AppComponentBuilderImpl implements AppComponent.AppComponentBuilder {
    private Application application;

    /**
     * Rejects null with a NullPointerException through checkNotNull, then returns this builder so
     * calls can be chained. A second call replaces the first Application.
     */
    public AppComponentBuilderImpl setApplication(Application application) {
      this.application = dagger.internal.Preconditions.checkNotNull(application);
      return this;
    }

    @Override
    public AppComponent build() {
      // Example: calling build before any Application was set throws "android.app.Application must
      // be set".
      if (application == null) {
        throw new IllegalStateException(Application.class.getCanonicalName() + " must be set");
      }
      return new DaggerAppComponent(this);
    }

    /**
     * Delegates to setApplication, so the same null check applies. Returns this builder typed as
     * the AppComponent builder interface.
     */
    @Override
    public AppComponent.AppComponentBuilder bindApplication(Application application) {
      return setApplication(application);
    }
  }
}
