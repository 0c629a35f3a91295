/*
 * Resolves the pk_main_dialog layout into a typed holder for its root and four children: two
 * TextViews and two plain Views. inflate() produces the tree and always delegates to bind(), which
 * also accepts a tree inflated elsewhere. bind() looks up emptyView, friendButton, randomButton
 * and settingsButton in that order, then builds the binding only when all four exist.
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
 * Binding for pk_main_dialog. bind() looks up its 4 views by id once and throws, naming the first
 * missing one, rather than build a partial binding.
 */
public final class PkMainDialogBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView emptyView;

  /**
   * Declared as View, so any view class with id friendButton satisfies bind().
   */
  @NonNull
  public final View friendButton;

  @NonNull
  public final TextView randomButton;

  /**
   * Also a plain View, so only a missing id, never a type mismatch, can fail this lookup.
   */
  @NonNull
  public final View settingsButton;

  /**
   * Reached only from bind(), after all four lookups returned non-null.
   */
  private PkMainDialogBinding(@NonNull ConstraintLayout rootView, @NonNull TextView emptyView,
      @NonNull View friendButton, @NonNull TextView randomButton, @NonNull View settingsButton) {
    this.rootView = rootView;
    this.emptyView = emptyView;
    this.friendButton = friendButton;
    this.randomButton = randomButton;
    this.settingsButton = settingsButton;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PkMainDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflating with no parent, so the root carries no LayoutParams from a container
    // yet.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PkMainDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only lends layout params here; the root is added by hand when asked.
    View root = inflater.inflate(R.layout.pk_main_dialog, parent, false);
    // Requires a non-null parent whenever attachToParent is true, or addView throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PkMainDialogBinding bind(@NonNull View rootView) {
    // The first view not found breaks out of the block with its id kept for the message.
    int id;
    missingId: {
      // Example: if emptyView and friendButton are found but randomButton is not, the break comes
      // at the third step and randomButton is named, without settingsButton ever being searched.
      id = R.id.emptyView;
      TextView emptyView = ViewBindings.findChildViewById(rootView, id);
      if (emptyView == null) {
        break missingId;
      }

      id = R.id.friendButton;
      View friendButton = ViewBindings.findChildViewById(rootView, id);
      if (friendButton == null) {
        break missingId;
      }

      id = R.id.randomButton;
      TextView randomButton = ViewBindings.findChildViewById(rootView, id);
      if (randomButton == null) {
        break missingId;
      }

      id = R.id.settingsButton;
      View settingsButton = ViewBindings.findChildViewById(rootView, id);
      if (settingsButton == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a ConstraintLayout, even though all four
      // children were found.
      return new PkMainDialogBinding((ConstraintLayout) rootView, emptyView, friendButton,
          randomButton, settingsButton);
    }
    // id is the value assigned just before the failed lookup, so the message names the first
    // missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
