/*
 * Gives typed access to three required views in the item_sh_buy layout: one ImageView and two
 * TextViews. Both inflate overloads create the tree and end in bind, which finds each child by id.
 * bind throws, naming the first missing one, so a returned binding never has a null field. The
 * root is exposed through getRoot as a ConstraintLayout.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rendalia.tianmi.R;

public final class ItemShBuyBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView state;

  @NonNull
  public final TextView text1;

  @NonNull
  public final TextView text2;

  /**
   * Arguments are stored by position; text1 and text2 share a type, so swapping them here or in
   * bind would compile but show each text in the other's view.
   */
  private ItemShBuyBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView state,
      @NonNull TextView text1, @NonNull TextView text2) {
    this.rootView = rootView;
    this.state = state;
    this.text1 = text1;
    this.text2 = text2;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemShBuyBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is passed, so the view stays unattached and has no container-derived layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemShBuyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false leaves attaching to the branch below, while a non-null parent still provides
    // matching layout params.
    View root = inflater.inflate(R.layout.item_sh_buy, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemShBuyBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup first records its id, so a null result breaks out with id naming the missing
    // view. The checks run as state, text1, text2, so only the earliest absent one is reported.
    missingId: {
      id = R.id.state;
      ImageView state = ViewBindings.findChildViewById(rootView, id);
      if (state == null) {
        break missingId;
      }

      id = R.id.text1;
      TextView text1 = ViewBindings.findChildViewById(rootView, id);
      if (text1 == null) {
        break missingId;
      }

      id = R.id.text2;
      TextView text2 = ViewBindings.findChildViewById(rootView, id);
      if (text2 == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the inflated root is not a ConstraintLayout.
      return new ItemShBuyBinding((ConstraintLayout) rootView, state, text1, text2);
    }
    // Only reached through a break, after a lookup returned null. The id is turned into its
    // resource name so the message identifies the view, in the form package:id/entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
