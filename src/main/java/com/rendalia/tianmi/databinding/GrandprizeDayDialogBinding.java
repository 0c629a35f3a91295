/*
 * Holds typed references to the views of the grandprize_day_dialog layout, so callers skip
 * repeated lookups. Both inflate overloads create the layout and pass its root to bind. bind
 * resolves each required child in a fixed order and only then calls the private constructor, so
 * every public field is non-null once an instance exists. getRoot hands back the same
 * ConstraintLayout that bind received.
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
 * Binding for grandprize_day_dialog. bind() looks up its 5 views by id once and throws, naming the
 * first missing one, rather than build a partial binding.
 */
public final class GrandprizeDayDialogBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView backIv;

  @NonNull
  public final ImageView giftView;

  @NonNull
  public final TextView giftViewName;

  /**
   * Held as a plain View, so only View methods apply unless a caller casts it.
   */
  @NonNull
  public final View moreIv;

  @NonNull
  public final RecyclerView recyclerView;

  private GrandprizeDayDialogBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView backIv,
      @NonNull ImageView giftView, @NonNull TextView giftViewName, @NonNull View moreIv,
      @NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
    this.backIv = backIv;
    this.giftView = giftView;
    this.giftViewName = giftViewName;
    this.moreIv = moreIv;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GrandprizeDayDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent, so the root gets no layout params from a container; whoever adds it
    // later supplies them.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GrandprizeDayDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only lends layout params here; the root is added by hand when asked.
    View root = inflater.inflate(R.layout.grandprize_day_dialog, parent, false);
    // A true flag with a null parent reaches parent.addView and throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GrandprizeDayDialogBinding bind(@NonNull View rootView) {
    // The first view not found breaks out of the block with its id kept for the message.
    int id;
    // Example: if backIv and giftView resolve but giftViewName does not, id still holds
    // R.id.giftViewName when the break fires. The message then ends with that id's resource name,
    // in the package:id/giftViewName form.
    missingId: {
      id = R.id.backIv;
      ImageView backIv = ViewBindings.findChildViewById(rootView, id);
      if (backIv == null) {
        break missingId;
      }

      id = R.id.giftView;
      ImageView giftView = ViewBindings.findChildViewById(rootView, id);
      if (giftView == null) {
        break missingId;
      }

      id = R.id.giftViewName;
      TextView giftViewName = ViewBindings.findChildViewById(rootView, id);
      if (giftViewName == null) {
        break missingId;
      }

      id = R.id.moreIv;
      View moreIv = ViewBindings.findChildViewById(rootView, id);
      if (moreIv == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a ConstraintLayout, even when every
      // child was found.
      return new GrandprizeDayDialogBinding((ConstraintLayout) rootView, backIv, giftView,
          giftViewName, moreIv, recyclerView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
