/*
 * Binds the game_prize_result_dialog layout, collecting seven child views under a ConstraintLayout
 * root into final fields. inflate creates the tree and delegates to bind, which checks the ids in
 * a fixed order and returns a binding only when all are present. apertureView and prizeGroup are
 * held as plain View, so their concrete class is not checked; the others are cast to TextView,
 * RecyclerView or ImageView. Each call makes a new, independent binding.
 */
package com.rendalia.tianmi.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rendalia.tianmi.R;

/**
 * Binding for game_prize_result_dialog. bind() looks up its 7 views by id once and throws, naming
 * the first missing one, rather than build a partial binding.
 */
public final class GamePrizeResultDialogBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View apertureView;

  @NonNull
  public final TextView confirm;

  @NonNull
  public final TextView noPrizeContentText;

  @NonNull
  public final TextView prizeContentText;

  @NonNull
  public final View prizeGroup;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final ImageView topImage;

  /**
   * Private, so every instance passes through bind with all seven views found.
   */
  private GamePrizeResultDialogBinding(@NonNull ConstraintLayout rootView,
      @NonNull View apertureView, @NonNull TextView confirm, @NonNull TextView noPrizeContentText,
      @NonNull TextView prizeContentText, @NonNull View prizeGroup,
      @NonNull RecyclerView recyclerView, @NonNull ImageView topImage) {
    this.rootView = rootView;
    this.apertureView = apertureView;
    this.confirm = confirm;
    this.noPrizeContentText = noPrizeContentText;
    this.prizeContentText = prizeContentText;
    this.prizeGroup = prizeGroup;
    this.recyclerView = recyclerView;
    this.topImage = topImage;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GamePrizeResultDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root stays detached and gets no parent LayoutParams.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GamePrizeResultDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only lends layout params here; the root is added by hand when asked.
    View root = inflater.inflate(R.layout.game_prize_result_dialog, parent, false);
    // When true, parent must be non-null, or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GamePrizeResultDialogBinding bind(@NonNull View rootView) {
    // The first view not found breaks out of the block with its id kept for the message.
    int id;
    missingId: {
      // Lookups run in field order, and the first miss stops the rest. With prizeContentText and
      // topImage both absent, the block breaks at prizeContentText, the fourth check, and that id
      // is reported.
      id = R.id.apertureView;
      View apertureView = ViewBindings.findChildViewById(rootView, id);
      if (apertureView == null) {
        break missingId;
      }

      id = R.id.confirm;
      TextView confirm = ViewBindings.findChildViewById(rootView, id);
      if (confirm == null) {
        break missingId;
      }

      id = R.id.noPrizeContentText;
      TextView noPrizeContentText = ViewBindings.findChildViewById(rootView, id);
      if (noPrizeContentText == null) {
        break missingId;
      }

      id = R.id.prizeContentText;
      TextView prizeContentText = ViewBindings.findChildViewById(rootView, id);
      if (prizeContentText == null) {
        break missingId;
      }

      id = R.id.prizeGroup;
      View prizeGroup = ViewBindings.findChildViewById(rootView, id);
      if (prizeGroup == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      // The result is cast to RecyclerView, so a view under this id of another class throws
      // ClassCastException instead of the missing-view message.
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.topImage;
      ImageView topImage = ViewBindings.findChildViewById(rootView, id);
      if (topImage == null) {
        break missingId;
      }

      // Requires the layout root to be a ConstraintLayout; otherwise this cast throws
      // ClassCastException.
      return new GamePrizeResultDialogBinding((ConstraintLayout) rootView, apertureView, confirm,
          noPrizeContentText, prizeContentText, prizeGroup, recyclerView, topImage);
    }
    // getResourceName gives the package:type/entry form, so the message ends in id/ followed by
    // the missing view's name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
