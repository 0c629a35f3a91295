/*
 * Binds the layout_tp_chat_title views, a back ImageView and two TextViews, either onto an
 * existing view or after inflating the layout into a caller's container. inflate attaches the
 * children to parent and binds that parent, so getRoot is the container. bind checks the three ids
 * in order and throws on the first one it cannot find.
 */
package com.rendalia.tianmi.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rendalia.tianmi.R;

public final class LayoutTpChatTitleBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final TextView inviteToRoom;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final TextView tvTitle;

  private LayoutTpChatTitleBinding(@NonNull View rootView, @NonNull TextView inviteToRoom,
      @NonNull ImageView ivBack, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.inviteToRoom = inviteToRoom;
    this.ivBack = ivBack;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutTpChatTitleBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // Attaches the title views to parent; because the inflater's return value is ignored, bind
    // must search parent for them.
    inflater.inflate(R.layout.layout_tp_chat_title, parent);
    return bind(parent);
  }

  @NonNull
  public static LayoutTpChatTitleBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup so the error path below knows which of the three views was
    // absent.
    missingId: {
      id = R.id.inviteToRoom;
      TextView inviteToRoom = ViewBindings.findChildViewById(rootView, id);
      if (inviteToRoom == null) {
        break missingId;
      }

      id = R.id.ivBack;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new LayoutTpChatTitleBinding(rootView, inviteToRoom, ivBack, tvTitle);
    }
    // Only a missing view reaches here; for example, a layout without ivBack, after inviteToRoom
    // was found, reports ":id/ivBack" in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
