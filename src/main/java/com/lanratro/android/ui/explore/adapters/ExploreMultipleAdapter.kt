/*
 * Renders the explore list by registering a layout for each row type and, in convert, casting each
 * row's data to that type's model. User and channel rows each get a nested horizontal RecyclerView
 * with its own inner adapter, built afresh on every bind. A ranked feed's rank and the player's
 * start position come from its index in rankingFeeds, so setRankingFeeds must be given the same
 * Feed objects the rows hold. Type 3 has only its layout, and nothing is bound to it.
 */
package com.lanratro.android.ui.explore.adapters

import android.content.Context
import android.content.Intent
import android.support.v4.view.ViewPager
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.chad.library.adapter.base.entity.MultiItemEntity
import com.facebook.drawee.view.SimpleDraweeView
import com.lanratro.android.R
import com.lanratro.android.data.account.AccountManager
import com.lanratro.android.data.api.model.channel.SubscribeModel
import com.lanratro.android.data.api.model.explore.ExploreBannerModel
import com.lanratro.android.data.api.model.explore.ExploreChannelModel
import com.lanratro.android.data.api.model.explore.ExploreUserModel
import com.lanratro.android.data.api.model.home.Feed
import com.lanratro.android.data.api.services.ApiService
import com.lanratro.android.spider.Spider
import com.lanratro.android.ui.account.UserProfileActivity
import com.lanratro.android.ui.channel.BannerPagerAdapter
import com.lanratro.android.ui.explore.ItemDataPair
import com.lanratro.android.ui.player.FeedListActivity
import com.lanratro.android.ui.widget.source.ProfileSource
import com.lanratro.android.utils.formatNumber
import com.lanratro.android.utils.openUrl

/**
 * The rows of the explore page, by the type of their [ItemDataPair]: 0 the banners (a pager), 1 the
 * users and 2 the channels (each a horizontal strip), 3 the ranking's title and 4 one ranked feed.
 * A banner or a channel opens its link; a user opens that user's profile; a ranked feed opens the
 * player on the ranking's feeds ([setRankingFeeds]) at its place. The account manager, tracer and
 * API service are kept for the rows; the rows shown here only open screens.
 */
class ExploreMultipleAdapter(
  private val context: Context,
  data: List<MultiItemEntity>?,
  private val accountManager: AccountManager,
  private val spider: Spider,
  private val apiService: ApiService
) : BaseMultiItemQuickAdapter<MultiItemEntity, BaseViewHolder>(data) {

  private var rankingFeeds: List<Feed> = emptyList()

  init {
    // These numbers must match the type each ItemDataPair is built with and the cases handled in
    // convert.
    addItemType(0, R.layout.item_explore_banner)
    addItemType(1, R.layout.item_explore_users)
    addItemType(2, R.layout.item_explore_channels)
    addItemType(3, R.layout.item_explore_ranking_title)
    addItemType(4, R.layout.item_explore_ranking_feed)
  }

  /** The ranking's feeds, in order: the list the player opens on when one of them is tapped. */
  fun setRankingFeeds(feeds: List<Feed>) {
    rankingFeeds = feeds
  }

  override fun convert(helper: BaseViewHolder, item: MultiItemEntity) {
    // Every row must be an ItemDataPair; any other MultiItemEntity fails this cast.
    val data = (item as ItemDataPair).data
    when (item.type) {
      // A new pager adapter replaces the old one each time the row binds.
      0 -> helper.getView<ViewPager>(R.id.explore_banner_pager).adapter =
          BannerPagerAdapter(context, (data as ExploreBannerModel).dataList)
      1 -> strip(helper.getView(R.id.explore_users_list), UserAdapter((data as ExploreUserModel).dataList))
      2 -> strip(helper.getView(R.id.explore_channels_list), ChannelAdapter((data as ExploreChannelModel).dataList))
      4 -> {
        val feed = data as Feed
        // The rank is the index plus one: the ranked feed at index 2 shows 3 and opens the player
        // at 2.
        val position = rankingFeeds.indexOf(feed)
        helper.setText(R.id.explore_rank, (position + 1).toString())
            .setText(R.id.explore_feed_title, feed.title)
            .setText(R.id.explore_play_count, formatNumber(feed.playCount) + "次播放")
        helper.getView<SimpleDraweeView>(R.id.explore_feed_cover).setImageURI(feed.thumbUrl)
        helper.itemView.setOnClickListener {
          // typed, so that the Java static field is read and not the class of the same name
          val player: FeedListActivity.Companion = FeedListActivity.Companion
          context.startActivity(player.createIntent(context, -1L, true, position, rankingFeeds))
        }
      }
    }
  }

  /**
   * Called on every bind of a user or channel row, so the nested list's layout manager and adapter
   * are replaced each time rather than reused.
   */
  private fun strip(list: RecyclerView, adapter: RecyclerView.Adapter<*>) {
    list.layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
    list.adapter = adapter
  }

  /**
   * Inner, so its click handler can use the outer adapter's context.
   */
  private inner class UserAdapter(users: List<ExploreUserModel.User>) :
      BaseQuickAdapter<ExploreUserModel.User, BaseViewHolder>(R.layout.item_explore_user, users) {
    override fun convert(helper: BaseViewHolder, item: ExploreUserModel.User) {
      helper.setText(R.id.explore_user_name, item.nickName)
      helper.getView<SimpleDraweeView>(R.id.explore_user_avatar).setImageURI(item.avatar)
      helper.itemView.setOnClickListener {
        // Opens the profile by class with id and source extras, while banners and channels go
        // through a link instead.
        context.startActivity(Intent(context, UserProfileActivity::class.java)
            .putExtra("id", item.id)
            .putExtra("source", ProfileSource.EXPLORE.value))
      }
    }
  }

  private inner class ChannelAdapter(channels: List<SubscribeModel>) :
      BaseQuickAdapter<SubscribeModel, BaseViewHolder>(R.layout.item_explore_channel, channels) {
    override fun convert(helper: BaseViewHolder, item: SubscribeModel) {
      helper.setText(R.id.explore_channel_name, item.name)
          .setText(R.id.explore_channel_count, formatNumber(item.subscribedCount) + "人订阅")
      helper.getView<SimpleDraweeView>(R.id.explore_channel_cover).setImageURI(item.coverUrl)
      // openUrl resolves the channel's redirect link, so the screen that opens depends on the link
      // rather than on this adapter.
      helper.itemView.setOnClickListener { context.openUrl(item.redirectUrl) }
    }
  }
}
