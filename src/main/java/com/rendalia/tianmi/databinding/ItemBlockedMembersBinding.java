/*
 * Binds the item_blocked_members layout, a ConstraintLayout root holding an avatar image and three
 * text views, each exposed as a final field. inflate creates the view tree and passes it to bind.
 * bind finds the four children by id in order and stops with a NullPointerException naming the
 * first id it cannot find. bind can also be applied directly to a view that was inflated
 * elsewhere.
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

public final class ItemBlockedMembersBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView avatar;

  @NonNull
  public final TextView menuAccept;

  @NonNull
  public final TextView text1;

  @NonNull
  public final TextView text2;

  private ItemBlockedMembersBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView avatar,
      @NonNull TextView menuAccept, @NonNull TextView text1, @NonNull TextView text2) {
    this.rootView = rootView;
    this.avatar = avatar;
    this.menuAccept = menuAccept;
    this.text1 = text1;
    this.text2 = text2;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemBlockedMembersBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemBlockedMembersBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation passes attach false, so parent only contributes layout params. The explicit
    // addView then needs a non-null parent.
    View root = inflater.inflate(R.layout.item_blocked_members, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemBlockedMembersBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup, so a break leaves it naming the missing view. For example, if
    // text1 is absent, avatar and menuAccept are found first, and the exception then reports the
    // resource name of R.id.text1.
    missingId: {
      id = R.id.avatar;
      ImageView avatar = ViewBindings.findChildViewById(rootView, id);
      if (avatar == null) {
        break missingId;
      }

      id = R.id.menuAccept;
      TextView menuAccept = ViewBindings.findChildViewById(rootView, id);
      if (menuAccept == null) {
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

      // The root cast needs the layout's top view to be a ConstraintLayout. Otherwise a
      // ClassCastException is thrown even though all four children were found.
      return new ItemBlockedMembersBinding((ConstraintLayout) rootView, avatar, menuAccept, text1,
          text2);
    }
    // Reached only after a break, so id is the id of the view that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
