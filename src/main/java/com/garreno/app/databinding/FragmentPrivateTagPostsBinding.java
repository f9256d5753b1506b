package com.garreno.app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;

import app.nav.fn.InfoPanelBinding;
import header.HeaderBinding;
import app.ui2.Dispatcher;

/**
 * Views of fragment_private_tag_posts: the collapsing tag header, the info panel, two state
 * layouts and the refreshable post list. PrivateTagPostsFragment looks the views up itself and
 * builds this binding with the constructor.
 */
public final class FragmentPrivateTagPostsBinding implements ViewBinding {
  @NonNull
  public final CoordinatorLayout root;

  @NonNull
  public final HeaderBinding header;

  @NonNull
  public final InfoPanelBinding leftPane;

  @NonNull
  public final Dispatcher rightPane;

  @NonNull
  public final Dispatcher statusBar;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SwipeRefreshLayout refreshLayout;

  public FragmentPrivateTagPostsBinding(@NonNull CoordinatorLayout root, @NonNull HeaderBinding header,
      @NonNull InfoPanelBinding leftPane, @NonNull Dispatcher rightPane,
      @NonNull Dispatcher statusBar, @NonNull RecyclerView recyclerView,
      @NonNull SwipeRefreshLayout refreshLayout) {
    this.root = root;
    this.header = header;
    this.leftPane = leftPane;
    this.rightPane = rightPane;
    this.statusBar = statusBar;
    this.recyclerView = recyclerView;
    this.refreshLayout = refreshLayout;
  }

  @Override
  @NonNull
  public View getRoot() {
    return root;
  }
}
