package com.garreno.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garreno.app.R;

public final class WebVideoPlayerFragmentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageButton btnPopBackStack;

  @NonNull
  public final AppCompatImageButton castBtn;

  @NonNull
  public final FrameLayout controls;

  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final AppCompatImageButton pipBtn;

  public WebVideoPlayerFragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageButton btnPopBackStack, @NonNull AppCompatImageButton castBtn,
      @NonNull FrameLayout controls, @NonNull ConstraintLayout container,
      @NonNull AppCompatImageButton pipBtn) {
    this.rootView = rootView;
    this.btnPopBackStack = btnPopBackStack;
    this.castBtn = castBtn;
    this.controls = controls;
    this.container = container;
    this.pipBtn = pipBtn;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WebVideoPlayerFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_web_video_player, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WebVideoPlayerFragmentBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.btn_pop_back_stack;
      AppCompatImageButton btnPopBackStack = ViewBindings.findChildViewById(rootView, id);
      if (btnPopBackStack == null) {
        break missingId;
      }
      id = R.id.cast_btn;
      AppCompatImageButton castBtn = ViewBindings.findChildViewById(rootView, id);
      if (castBtn == null) {
        break missingId;
      }
      id = R.id.controls;
      FrameLayout controls = ViewBindings.findChildViewById(rootView, id);
      if (controls == null) {
        break missingId;
      }
      ConstraintLayout container = (ConstraintLayout) rootView;
      id = R.id.pip_btn;
      AppCompatImageButton pipBtn = ViewBindings.findChildViewById(rootView, id);
      if (pipBtn == null) {
        break missingId;
      }
      return new WebVideoPlayerFragmentBinding((ConstraintLayout) rootView, btnPopBackStack, castBtn,
          controls, container, pipBtn);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
