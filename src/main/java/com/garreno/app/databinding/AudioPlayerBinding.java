/*
 * Holds the views of an audio player panel so callers reach each one through a typed field instead
 * of a lookup. The panel has a thumbnail, share and close buttons, a loading bar inside a loading
 * overlay, current-time and duration labels, a seek bar and a slider, rewind, play/pause and
 * forward buttons, and a speed container with its label. The class has no inflate or bind method.
 * Whoever builds it must find all fourteen views and the root and pass them to the constructor.
 * Each field is final and set once there.
 */
package com.garreno.app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatSeekBar;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.slider.Slider;

public final class AudioPlayerBinding implements ViewBinding {
  /**
   * Private, unlike the other fields, so getRoot is the only way to reach the root.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView thumbnail;

  @NonNull
  public final ImageView shareButton;

  @NonNull
  public final ImageView closeButton;

  @NonNull
  public final ProgressBar loadingBar;

  @NonNull
  public final ConstraintLayout loadingLayout;

  @NonNull
  public final AppCompatTextView currentTimeText;

  @NonNull
  public final AppCompatSeekBar seekBar;

  /**
   * The panel carries two position controls of different kinds: the platform-compat seek bar above
   * and this Material slider.
   */
  @NonNull
  public final Slider slider;

  @NonNull
  public final AppCompatImageView forwardButton;

  @NonNull
  public final AppCompatImageView playPauseButton;

  @NonNull
  public final AppCompatImageView rewindButton;

  @NonNull
  public final AppCompatTextView durationText;

  @NonNull
  public final LinearLayoutCompat speedContainer;

  @NonNull
  public final TextView speedText;

  public AudioPlayerBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView thumbnail,
      @NonNull ImageView shareButton, @NonNull ImageView closeButton,
      @NonNull ProgressBar loadingBar, @NonNull ConstraintLayout loadingLayout,
      @NonNull AppCompatTextView currentTimeText, @NonNull AppCompatSeekBar seekBar,
      @NonNull Slider slider, @NonNull AppCompatImageView forwardButton,
      @NonNull AppCompatImageView playPauseButton, @NonNull AppCompatImageView rewindButton,
      @NonNull AppCompatTextView durationText, @NonNull LinearLayoutCompat speedContainer,
      @NonNull TextView speedText) {
    this.rootView = rootView;
    this.thumbnail = thumbnail;
    this.shareButton = shareButton;
    this.closeButton = closeButton;
    this.loadingBar = loadingBar;
    this.loadingLayout = loadingLayout;
    this.currentTimeText = currentTimeText;
    this.seekBar = seekBar;
    this.slider = slider;
    this.forwardButton = forwardButton;
    this.playPauseButton = playPauseButton;
    this.rewindButton = rewindButton;
    this.durationText = durationText;
    this.speedContainer = speedContainer;
    this.speedText = speedText;
  }

  /**
   * Returns the ConstraintLayout passed as rootView. This is the view a caller attaches to a
   * parent or sets as content.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }
}
