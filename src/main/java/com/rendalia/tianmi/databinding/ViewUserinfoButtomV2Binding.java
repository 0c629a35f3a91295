/*
 * Binds the view_userinfo_buttom_v2 layout, one ConstraintLayout and three text views, to typed
 * final fields. inflate attaches the layout to a parent and binds that parent; bind looks up the
 * four ids in order and throws on the first one missing. Callers therefore get either a complete
 * binding or an exception.
 */
package com.rendalia.tianmi.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rendalia.tianmi.R;

public final class ViewUserinfoButtomV2Binding implements ViewBinding {
  /**
   * Holds bind's argument; after inflate it is the parent that was passed in.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final ConstraintLayout menuToSeeOther;

  @NonNull
  public final TextView menuToSeeSelf;

  @NonNull
  public final TextView sendGiftButton;

  @NonNull
  public final TextView userChat;

  private ViewUserinfoButtomV2Binding(@NonNull View rootView,
      @NonNull ConstraintLayout menuToSeeOther, @NonNull TextView menuToSeeSelf,
      @NonNull TextView sendGiftButton, @NonNull TextView userChat) {
    this.rootView = rootView;
    this.menuToSeeOther = menuToSeeOther;
    this.menuToSeeSelf = menuToSeeSelf;
    this.sendGiftButton = sendGiftButton;
    this.userChat = userChat;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewUserinfoButtomV2Binding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // A null parent is rejected because inflation attaches into it and bind searches it.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // Attaching here is what makes the views findable when bind searches parent next.
    inflater.inflate(R.layout.view_userinfo_buttom_v2, parent);
    return bind(parent);
  }

  /**
   * Searches rootView's descendants for each id and aborts at the first absence, so no partly
   * filled binding escapes.
   */
  @NonNull
  public static ViewUserinfoButtomV2Binding bind(@NonNull View rootView) {
    int id;
    // id records each lookup before it runs, so after a break it still holds the missing id; for
    // example, if sendGiftButton is absent, the message names sendGiftButton rather than a later
    // or earlier view.
    missingId: {
      id = R.id.menuToSeeOther;
      // Assigning to ConstraintLayout casts the generic result, so a view of another class under
      // this id throws ClassCastException.
      ConstraintLayout menuToSeeOther = ViewBindings.findChildViewById(rootView, id);
      if (menuToSeeOther == null) {
        break missingId;
      }

      id = R.id.menuToSeeSelf;
      TextView menuToSeeSelf = ViewBindings.findChildViewById(rootView, id);
      if (menuToSeeSelf == null) {
        break missingId;
      }

      id = R.id.sendGiftButton;
      TextView sendGiftButton = ViewBindings.findChildViewById(rootView, id);
      if (sendGiftButton == null) {
        break missingId;
      }

      id = R.id.userChat;
      TextView userChat = ViewBindings.findChildViewById(rootView, id);
      if (userChat == null) {
        break missingId;
      }

      return new ViewUserinfoButtomV2Binding(rootView, menuToSeeOther, menuToSeeSelf,
          sendGiftButton, userChat);
    }
    // Turns the missing id into its package:type/entry resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
