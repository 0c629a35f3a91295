/*
 * Binds the fragment_tp_room_chat layout to typed, final fields so callers reach its views without
 * their own ID lookups. A caller either inflates through one of the two inflate methods, which
 * both end in bind, or passes an already inflated root straight to bind. bind looks up all eight
 * child views by ID and builds the object only when every one is present. Otherwise it throws
 * before any instance exists, so a constructed binding never holds a null view.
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
import com.rendalia.tianmi.triple.room.TpApplyButton;

public final class FragmentTpRoomChatBinding implements ViewBinding {
  /**
   * The root passed to bind, cast to ConstraintLayout and returned by getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View adjustLink;

  @NonNull
  public final ImageView anchorMenu;

  @NonNull
  public final TpApplyButton applyButton;

  @NonNull
  public final RecyclerView chat;

  @NonNull
  public final ImageView gift;

  @NonNull
  public final TextView layInput;

  @NonNull
  public final ImageView msg;

  @NonNull
  public final TextView vTabFourUnreadText;

  private FragmentTpRoomChatBinding(@NonNull ConstraintLayout rootView, @NonNull View adjustLink,
      @NonNull ImageView anchorMenu, @NonNull TpApplyButton applyButton,
      @NonNull RecyclerView chat, @NonNull ImageView gift, @NonNull TextView layInput,
      @NonNull ImageView msg, @NonNull TextView vTabFourUnreadText) {
    this.rootView = rootView;
    this.adjustLink = adjustLink;
    this.anchorMenu = anchorMenu;
    this.applyButton = applyButton;
    this.chat = chat;
    this.gift = gift;
    this.layInput = layInput;
    this.msg = msg;
    this.vTabFourUnreadText = vTabFourUnreadText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTpRoomChatBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the root comes back detached and without a parent to resolve its layout
    // parameters against.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTpRoomChatBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false so the result is always the layout's own root. When
    // attachToParent is true, addView attaches it, so parent must then be non-null.
    View root = inflater.inflate(R.layout.fragment_tp_room_chat, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTpRoomChatBinding bind(@NonNull View rootView) {
    int id;
    // A failed check breaks out of this block with id still holding the ID being searched, and the
    // code after the block reports it.
    missingId: {
      // Lookups run in a fixed order and stop at the first miss; if chat and gift were both
      // absent, only chat's ID would be named.
      id = R.id.adjustLink;
      View adjustLink = ViewBindings.findChildViewById(rootView, id);
      if (adjustLink == null) {
        break missingId;
      }

      id = R.id.anchorMenu;
      ImageView anchorMenu = ViewBindings.findChildViewById(rootView, id);
      if (anchorMenu == null) {
        break missingId;
      }

      id = R.id.applyButton;
      TpApplyButton applyButton = ViewBindings.findChildViewById(rootView, id);
      if (applyButton == null) {
        break missingId;
      }

      id = R.id.chat;
      RecyclerView chat = ViewBindings.findChildViewById(rootView, id);
      if (chat == null) {
        break missingId;
      }

      id = R.id.gift;
      ImageView gift = ViewBindings.findChildViewById(rootView, id);
      if (gift == null) {
        break missingId;
      }

      id = R.id.layInput;
      TextView layInput = ViewBindings.findChildViewById(rootView, id);
      if (layInput == null) {
        break missingId;
      }

      id = R.id.msg;
      ImageView msg = ViewBindings.findChildViewById(rootView, id);
      if (msg == null) {
        break missingId;
      }

      id = R.id.vTabFourUnreadText;
      TextView vTabFourUnreadText = ViewBindings.findChildViewById(rootView, id);
      if (vTabFourUnreadText == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a ConstraintLayout.
      return new FragmentTpRoomChatBinding((ConstraintLayout) rootView, adjustLink, anchorMenu,
          applyButton, chat, gift, layInput, msg, vTabFourUnreadText);
    }
    // getResourceName turns the int ID into its full package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
