/*
 * Binds R.layout.item_girl_qt, a row whose only bound child is an ImageView with the id content.
 * inflate creates the tree and always finishes through bind. bind either builds the holder or
 * throws a NullPointerException naming the content id when it is absent.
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

public final class ItemGirlQtBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView content;

  private ItemGirlQtBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView content) {
    this.rootView = rootView;
    this.content = content;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemGirlQtBinding inflate(@NonNull LayoutInflater inflater) {
    // Gives a detached root; the caller attaches it and supplies the layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemGirlQtBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets layout params be generated for it, while attachment is left to the flag
    // below.
    View root = inflater.inflate(R.layout.item_girl_qt, parent, false);
    // A null parent here would make addView fail.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemGirlQtBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one leaves the block with its id.
    int id;
    missingId: {
      id = R.id.content;
      ImageView content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      // Requires the inflated root to be a ConstraintLayout; any other type throws
      // ClassCastException.
      return new ItemGirlQtBinding((ConstraintLayout) rootView, content);
    }
    // Only one id is checked, so a failure here always names content.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
