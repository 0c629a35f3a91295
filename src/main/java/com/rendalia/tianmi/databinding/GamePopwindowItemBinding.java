/*
 * Binds the game_popwindow_item layout: a ConstraintLayout root holding an itemLine view and an
 * itemName label. inflate creates the tree and passes it to bind, which looks both up in order and
 * builds the holder only when both are present. itemLine is kept as a plain View, so any view
 * class under that id is accepted.
 */
package com.rendalia.tianmi.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rendalia.tianmi.R;

/**
 * Binding for game_popwindow_item. bind() looks up its 2 views by id once and throws, naming the
 * first missing one, rather than build a partial binding.
 */
public final class GamePopwindowItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View itemLine;

  @NonNull
  public final TextView itemName;

  /**
   * Private; called only from bind, with views already found.
   */
  private GamePopwindowItemBinding(@NonNull ConstraintLayout rootView, @NonNull View itemLine,
      @NonNull TextView itemName) {
    this.rootView = rootView;
    this.itemLine = itemLine;
    this.itemName = itemName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GamePopwindowItemBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent means the root is not attached and gets no parent LayoutParams.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GamePopwindowItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only lends layout params here; the root is added by hand when asked.
    View root = inflater.inflate(R.layout.game_popwindow_item, parent, false);
    // Requires a non-null parent when true; a null parent throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GamePopwindowItemBinding bind(@NonNull View rootView) {
    // The first view not found breaks out of the block with its id kept for the message.
    int id;
    missingId: {
      id = R.id.itemLine;
      View itemLine = ViewBindings.findChildViewById(rootView, id);
      if (itemLine == null) {
        break missingId;
      }

      id = R.id.itemName;
      // Cast to TextView, so an itemName view of another class throws ClassCastException rather
      // than reporting a missing id.
      TextView itemName = ViewBindings.findChildViewById(rootView, id);
      if (itemName == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, or this cast throws.
      return new GamePopwindowItemBinding((ConstraintLayout) rootView, itemLine, itemName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
