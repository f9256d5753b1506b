package com.garreno.app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;

import app.ui.binding2.AppBarToolbarBinding;

public final class QuizFragmentBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final AppBarToolbarBinding toolbarContainer;

  @NonNull
  public final ConstraintLayout buttonContainer;

  @NonNull
  public final ProgressBar progress;

  @NonNull
  public final AppCompatButton nextButton;

  @NonNull
  public final ViewPager2 pager;

  @NonNull
  public final ImageView imageView;

  public QuizFragmentBinding(@NonNull ConstraintLayout rootLayout,
      @NonNull AppBarToolbarBinding toolbarContainer, @NonNull ConstraintLayout buttonContainer,
      @NonNull ProgressBar progress, @NonNull AppCompatButton nextButton, @NonNull ViewPager2 pager,
      @NonNull ImageView imageView) {
    this.rootLayout = rootLayout;
    this.toolbarContainer = toolbarContainer;
    this.buttonContainer = buttonContainer;
    this.progress = progress;
    this.nextButton = nextButton;
    this.pager = pager;
    this.imageView = imageView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootLayout;
  }
}
