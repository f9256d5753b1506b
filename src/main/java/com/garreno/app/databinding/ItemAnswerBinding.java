/*
 * Binds item_answer, a FrameLayout root holding a MaterialCardView and three text views, into
 * typed fields. inflate builds the layout and passes it to bind, which checks card, letter, text
 * and explanation in that order and reports the first absent one by resource name. The constructor
 * is public, so callers can also build one from views they already hold, with none of those
 * presence checks.
 */
package com.garreno.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.garreno.app.R;
import com.google.android.material.card.MaterialCardView;

public final class ItemAnswerBinding implements ViewBinding {
  @NonNull
  public final FrameLayout root;

  @NonNull
  public final MaterialCardView card;

  @NonNull
  public final TextView letter;

  @NonNull
  public final TextView text;

  @NonNull
  public final TextView explanation;

  public ItemAnswerBinding(@NonNull FrameLayout root, @NonNull MaterialCardView card, @NonNull TextView letter, @NonNull TextView text, @NonNull TextView explanation) {
    this.root = root;
    this.card = card;
    this.letter = letter;
    this.text = text;
    this.explanation = explanation;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return root;
  }

  @NonNull
  public static ItemAnswerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAnswerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached, so a supplied parent only shapes the layout parameters. Attaching happens
    // below and needs a non-null parent.
    View root = inflater.inflate(R.layout.item_answer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAnswerBinding bind(@NonNull View rootView) {
    int id;
    // If card and letter are found but text is not, id still holds R.id.text when control leaves
    // the block, so the message names text.
    missingId: {
      id = R.id.card;
      MaterialCardView card = ViewBindings.findChildViewById(rootView, id);
      if (card == null) {
        break missingId;
      }

      id = R.id.letter;
      TextView letter = ViewBindings.findChildViewById(rootView, id);
      if (letter == null) {
        break missingId;
      }

      id = R.id.text;
      TextView text = ViewBindings.findChildViewById(rootView, id);
      if (text == null) {
        break missingId;
      }

      id = R.id.explanation;
      TextView explanation = ViewBindings.findChildViewById(rootView, id);
      if (explanation == null) {
        break missingId;
      }

      // The root passed to bind must be a FrameLayout, or this cast throws ClassCastException.
      return new ItemAnswerBinding((FrameLayout) rootView, card, letter, text, explanation);
    }
    String missingIdName = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingIdName));
  }
}
