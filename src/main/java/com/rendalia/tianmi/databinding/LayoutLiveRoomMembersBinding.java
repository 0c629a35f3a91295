/*
 * Binds the RecyclerView and TextView of layout_live_room_members to final fields. inflate
 * attaches the layout's views to the given parent and passes that parent to bind, so getRoot
 * returns the caller's own container. bind finds members, then onlineCount, and throws a
 * NullPointerException naming the first missing id.
 */
package com.rendalia.tianmi.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rendalia.tianmi.R;

public final class LayoutLiveRoomMembersBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final RecyclerView members;

  @NonNull
  public final TextView onlineCount;

  private LayoutLiveRoomMembersBinding(@NonNull View rootView, @NonNull RecyclerView members,
      @NonNull TextView onlineCount) {
    this.rootView = rootView;
    this.members = members;
    this.onlineCount = onlineCount;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutLiveRoomMembersBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The returned view is ignored. With a non-null parent the views are already attached, and
    // bind searches parent for them.
    inflater.inflate(R.layout.layout_live_room_members, parent);
    return bind(parent);
  }

  @NonNull
  public static LayoutLiveRoomMembersBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.members;
      // A view with id members that is not a RecyclerView fails at this cast with a
      // ClassCastException, before the null check.
      RecyclerView members = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (members == null) {
        break missingId;
      }

      id = R.id.onlineCount;
      TextView onlineCount = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (onlineCount == null) {
        break missingId;
      }

      return new LayoutLiveRoomMembersBinding(rootView, members, onlineCount);
    }
    // If members is found but onlineCount is not, id is R.id.onlineCount, and its full resource
    // name goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
