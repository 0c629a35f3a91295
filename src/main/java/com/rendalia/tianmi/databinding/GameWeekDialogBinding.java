/*
 * Binds the game_week_dialog layout, collecting a backIv image, an emptyText label, a loading
 * ProgressBar and a recyclerView under a ConstraintLayout root. inflate creates the tree and
 * delegates to bind, which checks the four ids in a fixed order and returns a binding only when
 * all exist. The fields are final, so each binding refers to the same views for its whole life.
 */
package com.rendalia.tianmi.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rendalia.tianmi.R;

/**
 * Binding for game_week_dialog. bind() looks up its 4 views by id once and throws, naming the first
 * missing one, rather than build a partial binding.
 */
public final class GameWeekDialogBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView backIv;

  @NonNull
  public final TextView emptyText;

  @NonNull
  public final ProgressBar loading;

  @NonNull
  public final RecyclerView recyclerView;

  /**
   * Private; only bind calls it, with all four views found.
   */
  private GameWeekDialogBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView backIv,
      @NonNull TextView emptyText, @NonNull ProgressBar loading,
      @NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
    this.backIv = backIv;
    this.emptyText = emptyText;
    this.loading = loading;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GameWeekDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached, with no parent LayoutParams applied to the root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GameWeekDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only lends layout params here; the root is added by hand when asked.
    View root = inflater.inflate(R.layout.game_week_dialog, parent, false);
    // When true, a null parent throws NullPointerException in addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GameWeekDialogBinding bind(@NonNull View rootView) {
    // The first view not found breaks out of the block with its id kept for the message.
    int id;
    missingId: {
      id = R.id.backIv;
      ImageView backIv = ViewBindings.findChildViewById(rootView, id);
      if (backIv == null) {
        break missingId;
      }

      id = R.id.emptyText;
      TextView emptyText = ViewBindings.findChildViewById(rootView, id);
      if (emptyText == null) {
        break missingId;
      }

      // Third check: if loading and recyclerView are both absent, the block breaks here and
      // loading is the id reported.
      id = R.id.loading;
      // Cast to ProgressBar, so a view of another class under this id throws ClassCastException.
      ProgressBar loading = ViewBindings.findChildViewById(rootView, id);
      if (loading == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a ConstraintLayout.
      return new GameWeekDialogBinding((ConstraintLayout) rootView, backIv, emptyText, loading,
          recyclerView);
    }
    // getResourceName returns the package:type/entry form, so the message ends in id/loading in
    // the case above.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
