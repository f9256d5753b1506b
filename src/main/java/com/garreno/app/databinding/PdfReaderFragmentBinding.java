/*
 * Bundles the views of a PDF reader screen into one object, including a nested toolbar binding and
 * two Dispatcher fields. Unlike the other bindings here it has no inflate or bind: the caller
 * finds the views, passes them to the public constructor, and gets rootLayout back from getRoot.
 */
package com.garreno.app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;

import app.ui.binding2.AppBarToolbarBinding;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import app.ui2.Dispatcher;

public final class PdfReaderFragmentBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final AppBarToolbarBinding toolbarContainer;

  @NonNull
  public final Dispatcher buttonHolder;

  @NonNull
  public final TextView textView;

  @NonNull
  public final Dispatcher countHolder;

  @NonNull
  public final FloatingActionButton fab;

  @NonNull
  public final ViewPager2 pager;

  @NonNull
  public final FloatingActionButton fab2;

  public PdfReaderFragmentBinding(@NonNull ConstraintLayout rootLayout,
      @NonNull AppBarToolbarBinding toolbarContainer, @NonNull Dispatcher buttonHolder,
      @NonNull TextView textView, @NonNull Dispatcher countHolder,
      @NonNull FloatingActionButton fab, @NonNull ViewPager2 pager,
      @NonNull FloatingActionButton fab2) {
    this.rootLayout = rootLayout;
    this.toolbarContainer = toolbarContainer;
    this.buttonHolder = buttonHolder;
    this.textView = textView;
    this.countHolder = countHolder;
    this.fab = fab;
    this.pager = pager;
    this.fab2 = fab2;
  }

  @Override
  @NonNull
  public View getRoot() {
    // Returned with the plain View type, so callers that need the ConstraintLayout type should
    // read rootLayout instead.
    return rootLayout;
  }
}
