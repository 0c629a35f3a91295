/*
 * Binds the game_rule_image_dialog layout: a ConstraintLayout root with a contentImage image and a
 * gameClose view. inflate builds the tree and hands it to bind, which finds both by id in order
 * and creates the holder only when both are present. gameClose is held as a plain View, so its
 * concrete class is not checked.
 */
package com.rendalia.tianmi.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rendalia.tianmi.R;

/**
 * Binding for game_rule_image_dialog. bind() looks up its 2 views by id once and throws, naming the
 * first missing one, rather than build a partial binding.
 */
public final class GameRuleImageDialogBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView contentImage;

  @NonNull
  public final View gameClose;

  /**
   * Private; only bind creates instances, after both lookups succeed.
   */
  private GameRuleImageDialogBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView contentImage, @NonNull View gameClose) {
    this.rootView = rootView;
    this.contentImage = contentImage;
    this.gameClose = gameClose;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GameRuleImageDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attach: the root comes back detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GameRuleImageDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only lends layout params here; the root is added by hand when asked.
    View root = inflater.inflate(R.layout.game_rule_image_dialog, parent, false);
    // parent must be non-null when this is true, or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GameRuleImageDialogBinding bind(@NonNull View rootView) {
    // The first view not found breaks out of the block with its id kept for the message.
    int id;
    missingId: {
      id = R.id.contentImage;
      // Cast to ImageView, so a contentImage of another class throws ClassCastException instead of
      // the missing-view message.
      ImageView contentImage = ViewBindings.findChildViewById(rootView, id);
      if (contentImage == null) {
        break missingId;
      }

      id = R.id.gameClose;
      View gameClose = ViewBindings.findChildViewById(rootView, id);
      if (gameClose == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, or this cast throws.
      return new GameRuleImageDialogBinding((ConstraintLayout) rootView, contentImage, gameClose);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
