/*
 * Epoxy model for one video list row that stores feed data, helpers and layout flags on its
 * VideoModel base and binds them through VideoModel.ViewHolder. The set methods call onMutation
 * before writing, and the VideoModelBuilder methods forward to them. addTo registers the model and
 * records its state, and the pre- and post-bind hooks then check that this state has not changed,
 * so properties must be set before the model is added. equals and hashCode cover the same
 * properties, which is what the controller compares between builds.
 */
package com.lanratro.android.ui.player.models;

import android.support.v4.app.FragmentActivity;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyHolder;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelUnboundListener;
import com.lanratro.android.data.account.AccountManager;
import com.lanratro.android.data.api.model.home.Feed;
import com.lanratro.android.data.api.services.ApiService;
import com.lanratro.android.ui.player.PlayerComponents;
import com.lanratro.android.utils.ShareHelper;

public class VideoModel_ extends VideoModel
    implements GeneratedModel<VideoModel.ViewHolder>, VideoModelBuilder {
  /**
   * Optional callback run after each bind, before the post-bind state check.
   */
  private OnModelBoundListener<VideoModel_, VideoModel.ViewHolder> onBoundListener;
  /**
   * Optional callback run after the base unbind has finished.
   */
  private OnModelUnboundListener<VideoModel_, VideoModel.ViewHolder> onUnboundListener;

  /**
   * Sets the id through the base id(long); the id(long) override below routes here, so both give
   * the same result.
   */
  public VideoModel_ setId(long id) {
    super.id(id);
    return this;
  }

  @Override
  public EpoxyModel id(long id) {
    return setId(id);
  }

  /**
   * onMutation runs before the field write so Epoxy can check whether the model may still be
   * changed; every property setter below keeps this order.
   */
  public VideoModel_ setActivity(FragmentActivity activity) {
    onMutation();
    this.activity = activity;
    return this;
  }

  public VideoModel_ setAccountManager(AccountManager accountManager) {
    onMutation();
    this.accountManager = accountManager;
    return this;
  }

  public VideoModel_ setFeed(Feed feed) {
    onMutation();
    this.feed = feed;
    return this;
  }

  public VideoModel_ setApiService(ApiService apiService) {
    onMutation();
    this.apiService = apiService;
    return this;
  }

  public VideoModel_ setExoPlayerHelper(PlayerComponents exoPlayerHelper) {
    onMutation();
    this.exoPlayerHelper = exoPlayerHelper;
    return this;
  }

  public VideoModel_ setShareHelper(ShareHelper shareHelper) {
    onMutation();
    this.shareHelper = shareHelper;
    return this;
  }

  /**
   * The base addTo must run first; addWithDebugValidation then records the state that the later
   * bind checks compare against.
   */
  @Override
  public void addTo(EpoxyController controller) {
    super.addTo(controller);
    addWithDebugValidation(controller);
  }

  /**
   * If any property changed after addTo, the check fails with this message and the row's position.
   */
  @Override
  public void handlePreBind(EpoxyViewHolder viewHolder, VideoModel.ViewHolder holder, int position) {
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  /**
   * The listener runs before the second check, so a listener that changes this model also fails
   * validation.
   */
  @Override
  public void handlePostBind(VideoModel.ViewHolder holder, int position) {
    if (onBoundListener != null) {
      onBoundListener.onModelBound(this, holder, position);
    }
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  @Override
  public void unbind(VideoModel.ViewHolder holder) {
    super.unbind(holder);
    if (onUnboundListener != null) {
      onUnboundListener.onModelUnbound(this, holder);
    }
  }

  /**
   * Both the payloads and id(Number...) methods end here, handing the numbers to the base id
   * overload.
   */
  public VideoModel_ setPayloads(Number... payload) {
    super.id(payload);
    return this;
  }

  @Override
  public VideoModelBuilder height(int height) {
    return setHeight(height);
  }

  /**
   * The inflated row layout is always list_item_video, whatever the other properties hold.
   */
  @Override
  protected int getDefaultLayout() {
    return com.lanratro.android.R.layout.list_item_video;
  }

  /**
   * Stored through setFeedPosition and read back with getFeedPosition by equals, hashCode and
   * toString.
   */
  public VideoModel_ setPosition(int position) {
    onMutation();
    super.setFeedPosition(position);
    return this;
  }

  public VideoModel_ setBottom(boolean bottom) {
    onMutation();
    super.setBottomItem(bottom);
    return this;
  }

  public VideoModel_ setWidth(int width) {
    onMutation();
    super.setItemWidth(width);
    return this;
  }

  public VideoModel_ setEmpty(boolean empty) {
    onMutation();
    super.setEmptyItem(empty);
    return this;
  }

  /**
   * Helpers and activity are compared with their own equals, flags and sizes by value. Because the
   * feed only counts as null or not, swapping one non-null Feed for another leaves two models
   * equal, so that swap alone is not seen as a change.
   */
  @Override
  public boolean equals(Object o) {
    if (this == o) return true;
    if (!(o instanceof VideoModel_)) return false;
    if (!super.equals(o)) return false;
    VideoModel_ that = (VideoModel_) o;
    // Listeners and the feed are compared by presence only.
    if ((onBoundListener == null) != (that.onBoundListener == null)) {
      return false;
    }
    if ((onUnboundListener == null) != (that.onUnboundListener == null)) {
      return false;
    }
    if (activity != null ? !activity.equals(that.activity) : that.activity != null) {
      return false;
    }
    if ((feed == null) != (that.feed == null)) {
      return false;
    }
    if (getFeedPosition() != that.getFeedPosition()) {
      return false;
    }
    if (accountManager != null ? !accountManager.equals(that.accountManager) : that.accountManager != null) {
      return false;
    }
    if (shareHelper != null ? !shareHelper.equals(that.shareHelper) : that.shareHelper != null) {
      return false;
    }
    if (apiService != null ? !apiService.equals(that.apiService) : that.apiService != null) {
      return false;
    }
    if (exoPlayerHelper != null ? !exoPlayerHelper.equals(that.exoPlayerHelper) : that.exoPlayerHelper != null) {
      return false;
    }
    if (isBottomItem() != that.isBottomItem()) {
      return false;
    }
    if (isEmptyItem() != that.isEmptyItem()) {
      return false;
    }
    if (getItemWidth() != that.getItemWidth()) {
      return false;
    }
    if (getItemHeight() != that.getItemHeight()) {
      return false;
    }
    if (isBackButtonShown() != that.isBackButtonShown()) {
      return false;
    }
    return true;
  }

  /**
   * Hashes exactly what equals compares, in the same null-or-not form for listeners and feed, so
   * equal models share a hash. Each step multiplies by 31 with int wrap-around; flipping
   * isBottomItem shifts the result by 31^4 = 923521, since four more steps follow it.
   */
  @Override
  public int hashCode() {
    int result = super.hashCode();
    result = 31 * result + (onBoundListener != null ? 1 : 0);
    result = 31 * result + (onUnboundListener != null ? 1 : 0);
    result = 31 * result + (activity != null ? activity.hashCode() : 0);
    result = 31 * result + (feed != null ? 1 : 0);
    result = 31 * result + getFeedPosition();
    result = 31 * result + (accountManager != null ? accountManager.hashCode() : 0);
    result = 31 * result + (shareHelper != null ? shareHelper.hashCode() : 0);
    result = 31 * result + (apiService != null ? apiService.hashCode() : 0);
    result = 31 * result + (exoPlayerHelper != null ? exoPlayerHelper.hashCode() : 0);
    result = 31 * result + (isBottomItem() ? 1 : 0);
    result = 31 * result + (isEmptyItem() ? 1 : 0);
    result = 31 * result + getItemWidth();
    result = 31 * result + getItemHeight();
    result = 31 * result + (isBackButtonShown() ? 1 : 0);
    return result;
  }

  /**
   * Lists this model's properties, then appends the base toString; feed and helpers print through
   * their own toString.
   */
  @Override
  public String toString() {
    return "VideoModel_{" +
        "activity=" + activity +
        ", feed=" + feed +
        ", position=" + getFeedPosition() +
        ", accountManager=" + accountManager +
        ", shareHelper=" + shareHelper +
        ", apiService=" + apiService +
        ", exoPlayerHelper=" + exoPlayerHelper +
        ", bottom=" + isBottomItem() +
        ", empty=" + isEmptyItem() +
        ", width=" + getItemWidth() +
        ", height=" + getItemHeight() +
        ", showBackButton=" + isBackButtonShown() +
        "}" + super.toString();
  }

  /**
   * Each call yields a fresh holder through createBoundHolder, which subclasses may override to
   * supply another one.
   */
  @Override
  protected ViewHolder createNewHolder() {
    return createBoundHolder();
  }

  protected ViewHolder createBoundHolder() {
    return new ViewHolder();
  }

  /**
   * Like height above, these builder methods forward to the matching set method and return the
   * same instance typed as VideoModelBuilder.
   */
  @Override
  public VideoModelBuilder showBackButton(boolean showBackButton) {
    return setShowBackButton(showBackButton);
  }

  @Override
  public VideoModelBuilder width(int width) {
    return setWidth(width);
  }

  @Override
  public VideoModelBuilder payloads(Number... payload) {
    return setPayloads(payload);
  }

  public VideoModel_ setHeight(int height) {
    onMutation();
    super.setItemHeight(height);
    return this;
  }

  public VideoModel_ setShowBackButton(boolean showBackButton) {
    onMutation();
    super.setBackButtonShown(showBackButton);
    return this;
  }

  @Override
  public VideoModelBuilder bottom(boolean bottom) {
    return setBottom(bottom);
  }

  @Override
  public VideoModelBuilder empty(boolean empty) {
    return setEmpty(empty);
  }

  @Override
  public VideoModelBuilder position(int position) {
    return setPosition(position);
  }

  @Override
  public VideoModelBuilder activity(FragmentActivity activity) {
    return setActivity(activity);
  }

  @Override
  public VideoModelBuilder feed(Feed feed) {
    return setFeed(feed);
  }

  @Override
  public VideoModelBuilder accountManager(AccountManager accountManager) {
    return setAccountManager(accountManager);
  }

  @Override
  public VideoModelBuilder shareHelper(ShareHelper shareHelper) {
    return setShareHelper(shareHelper);
  }

  @Override
  public VideoModelBuilder apiService(ApiService apiService) {
    return setApiService(apiService);
  }

  @Override
  public VideoModelBuilder exoPlayerHelper(PlayerComponents exoPlayerHelper) {
    return setExoPlayerHelper(exoPlayerHelper);
  }

  /**
   * Returns VideoModel_ instead of VideoModelBuilder, so chains started with id keep the concrete
   * type.
   */
  @Override
  public VideoModel_ id(Number... numbers) {
    return setPayloads(numbers);
  }

  /**
   * Alias of bottom; isEmpty below likewise matches empty.
   */
  @Override
  public VideoModelBuilder isBottom(boolean bottom) {
    return setBottom(bottom);
  }

  @Override
  public VideoModelBuilder isEmpty(boolean empty) {
    return setEmpty(empty);
  }
}
