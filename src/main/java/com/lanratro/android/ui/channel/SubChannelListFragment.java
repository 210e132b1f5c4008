/*
 * Shows one category's channels as a vertical Epoxy list that grows page by page. The category id
 * goes into the fragment arguments in Factory.newInstance and is read back in onActivityCreated.
 * That method sets up the list, builds one model per held channel and asks the injected presenter
 * for the first page. Later pages are requested through loadPage, the callback of the
 * endless-scroll listener that is given this fragment. The presenter, attached in onAttach and
 * detached in onDetach, hands each page back through onData, which appends it to the channels list
 * and triggers a model rebuild.
 */
package com.lanratro.android.ui.channel;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyRecyclerView;
import com.lanratro.android.R;
import com.lanratro.android.data.api.model.channel.CategoryChannel;
import com.lanratro.android.ui.base.FishFragment;
import com.lanratro.android.ui.mvp.ErrorView;
import com.lanratro.android.ui.widget.scroll.EndlessScrollListener;
import com.lanratro.android.utils.EpoxyUtils;
import com.lanratro.android.utils.ToastUtils;
import com.lanratro.android.utils.ViewFinder;
import com.lanratro.android.utils.ViewVisibilityUtils;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import javax.inject.Inject;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.jvm.internal.Reflection;
import kotlin.properties.ReadOnlyProperty;
import kotlin.reflect.KProperty;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
* 分类子页面
*/
public final class SubChannelListFragment extends FishFragment implements SubChannelView, EndlessScrollListener.OnScrollListener {
  // Properties backing the lazily bound views, indexed in the order of the getters below
  static final KProperty[] delegatedProperties;

  /**
   * Single shared factory; creating the fragment through it is what puts the category id into the
   * arguments that onActivityCreated reads.
   */
  public static final SubChannelListFragment.Factory factory = new SubChannelListFragment.Factory((DefaultConstructorMarker)null);

  /**
   * Every channel loaded so far, in arrival order; buildModels reads it on each rebuild, and each
   * entry's list position becomes its model id.
   */
  private final List<CategoryChannel> channels = new ArrayList<>();
  /**
   * Never assigned in this class, so the first request in onActivityCreated is always for index 0.
   */
  private int position;
  /**
   * Read from the arguments in onActivityCreated, 0 when the key is absent, and sent with every
   * load request.
   */
  private long category_id;
  private HashMap viewCache;

  @Inject
  public ChannelPresenter2 presenter;

  @Inject
  public ChannelHistoryCache channelHistoryCache;

  /**
   * Bound to ids in fragment_sub_channel_list; each getter reads through its delegate with the
   * matching entry of delegatedProperties.
   */
  private final ReadOnlyProperty recyclerView$delegate = ViewFinder.bindView(this, R.id.recycler_view);
  private final ReadOnlyProperty emptyView$delegate = ViewFinder.bindView(this, R.id.empty_view);
  private final ReadOnlyProperty loadingView$delegate = ViewFinder.bindView(this, R.id.loadingBar);

  @NotNull
  private final EpoxyRecyclerView getRecyclerView() {
    return (EpoxyRecyclerView)recyclerView$delegate.getValue(this, delegatedProperties[0]);
  }

  @NotNull
  private final View getEmptyView() {
    return (View)emptyView$delegate.getValue(this, delegatedProperties[1]);
  }

  @NotNull
  private final View getLoadingView() {
    return (View)loadingView$delegate.getValue(this, delegatedProperties[2]);
  }

  @NotNull
  public final ChannelHistoryCache getChannelHistoryCache() {
    // Kotlin lateinit check: throws UninitializedPropertyAccessException if the field has not been
    // injected yet, and buildModels calls this for every item.
    if (channelHistoryCache == null) {
      Intrinsics.throwUninitializedPropertyAccessException("channelHistoryCache");
    }
    return channelHistoryCache;
  }

  @Override
  public void onData(@NotNull Object data) {
    // Presenter callback; the unchecked cast assumes a list of CategoryChannel, and a value that
    // is not a List fails here with ClassCastException.
    showChannels((List<CategoryChannel>)data);
  }

  @Override
  public void showMessage(@NotNull String message) {
    // requireActivity throws IllegalStateException if a message arrives while the fragment is not
    // attached.
    FragmentActivity activity = this.requireActivity();
    Intrinsics.checkExpressionValueIsNotNull(activity, "requireActivity()");
    ToastUtils.showToast((Context)activity, message);
  }

  public void showChannels(@NotNull List data) {
    // An empty page appends nothing and skips the rebuild, yet the list is still brought forward
    // below.
    if (!data.isEmpty()) {
      this.channels.addAll((Collection<? extends CategoryChannel>)data);
      this.getRecyclerView().requestModelBuild();
    }

    // The recycler view is passed first here, taking the place of the loading bar that
    // onActivityCreated passed first.
    ViewVisibilityUtils.showOnly((View)this.getRecyclerView(), this.getEmptyView(), this.getLoadingView());
  }

  @Override
  public void loadPage(int index) {
    // Endless-scroll callback: the index from the listener goes straight to the presenter together
    // with the current category id.
    ChannelPresenter2 channelPresenter = this.presenter;
    if (presenter == null) {
      Intrinsics.throwUninitializedPropertyAccessException("presenter");
    }

    channelPresenter.loadCategories(this.category_id, index);
  }

  @Override
  public void onActivityCreated(@Nullable Bundle savedInstanceState) {
    super.onActivityCreated(savedInstanceState);
    LinearLayoutManager layoutManager = new LinearLayoutManager(this.requireContext());
    // Lets the layout manager recycle its item views when the RecyclerView is detached from the
    // window.
    layoutManager.setRecycleChildrenOnDetach(true);
    this.getRecyclerView().setLayoutManager(layoutManager);
    (new EndlessScrollListener((EndlessScrollListener.OnScrollListener)this)).attachTo((RecyclerView)this.getRecyclerView());
    Bundle arguments = this.getArguments();
    // Without arguments, as for a fragment not made by Factory, the model builder is never
    // installed and nothing is loaded.
    if (arguments != null) {
      this.category_id = arguments.getLong("extra_category_id", 0L);
      // Rebuilds one item model per loaded channel
      EpoxyUtils.withModels(this.getRecyclerView(), (Function1)(new Function1() {
         @Override
         public Object invoke(Object controller) {
            this.buildModels((EpoxyController)controller);
            return Unit.INSTANCE;
         }

         public final void buildModels(@NotNull EpoxyController controller) {
            Intrinsics.checkParameterIsNotNull(controller, "$receiver");
            // Ids follow list order: three channels get ids 0, 1 and 2, and after the list is
            // cleared and reloaded the same ids are handed out again.
            int position = 0;

            for(Iterator iterator = SubChannelListFragment.this.channels.iterator(); iterator.hasNext(); ++position) {
               CategoryChannel channel = (CategoryChannel)iterator.next();
               ChannelItemModel model = new ChannelItemModel();
               ChannelItemModelBuilder builder = model;
               builder.id((Number)position);
               builder.context(SubChannelListFragment.this.requireContext());
               builder.channel(channel);
               builder.channelHistoryCache(SubChannelListFragment.this.getChannelHistoryCache());
               model.addTo(controller);
            }

         }
      }));
      // The loading bar goes first while the first page is requested.
      ViewVisibilityUtils.showOnly(this.getLoadingView(), this.getEmptyView(), (View)this.getRecyclerView());
      ChannelPresenter2 channelPresenter = this.presenter;
      if (presenter == null) {
        Intrinsics.throwUninitializedPropertyAccessException("presenter");
      }

      channelPresenter.loadCategories(this.category_id, this.position);
    }

  }

  @Override
  public void onAttach(@NotNull Context context) {
    super.onAttach(context);
    ChannelPresenter2 channelPresenter = this.presenter;
    if (presenter == null) {
      Intrinsics.throwUninitializedPropertyAccessException("presenter");
    }

    // The presenter must already be injected when onAttach reaches this point, or the check above
    // throws.
    channelPresenter.attachView((ErrorView)this);
  }

  @Override
  @NotNull
  public View onCreateView(@NotNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
    Intrinsics.checkParameterIsNotNull(inflater, "inflater");
    return inflater.inflate(R.layout.fragment_sub_channel_list, container, false);
  }

  @Override
  public void onDestroyView() {
    super.onDestroyView();
    // Dropping the adapter releases the recycler's hold on the item views before the view
    // hierarchy goes away.
    this.getRecyclerView().setAdapter((RecyclerView.Adapter)null);
    // The next view loads the first page again (onActivityCreated), so the channels start over.
    this.channels.clear();
    this.clearViewCache();
  }

  @Override
  public void onDetach() {
    super.onDetach();
    ChannelPresenter2 channelPresenter = this.presenter;
    if (presenter == null) {
      Intrinsics.throwUninitializedPropertyAccessException("presenter");
    }

    channelPresenter.detach(false);
  }

  public void clearViewCache() {
    if (this.viewCache != null) {
      this.viewCache.clear();
    }

  }

  static {
    // Property references that carry the name and getter signature passed to each view delegate.
    KProperty[] properties = new KProperty[]{(KProperty)Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(SubChannelListFragment.class), "recyclerView", "getRecyclerView()Lcom/airbnb/epoxy/EpoxyRecyclerView;")), (KProperty)Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(SubChannelListFragment.class), "emptyView", "getEmptyView()Landroid/view/View;")), (KProperty)Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(SubChannelListFragment.class), "loadingView", "getLoadingView()Landroid/view/View;"))};
    delegatedProperties = properties;
  }

  public static final class Factory {
    @NotNull
    public final SubChannelListFragment newInstance(long category_id) {
      // The id is stored in the arguments rather than in a field, so it is still there when the
      // framework recreates the fragment from its saved arguments.
      SubChannelListFragment fragment = new SubChannelListFragment();
      Bundle bundle = new Bundle();
      bundle.putLong("extra_category_id", category_id);
      fragment.setArguments(bundle);
      return fragment;
    }

    private Factory() {
    }

    /**
     * Public constructor with an ignored marker argument, used to build the static factory field.
     */
    public Factory(DefaultConstructorMarker marker) {
      this();
    }
  }
}
