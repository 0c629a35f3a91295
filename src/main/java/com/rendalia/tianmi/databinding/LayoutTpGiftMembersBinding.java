/*
 * Binds the layout_tp_gift_members views, a RecyclerView and a SwitchView, to a container the
 * caller supplies or to a view that already holds them. inflate attaches the layout to parent and
 * binds parent, so the container is the root. bind looks up members first and then switch1,
 * throwing on the first one absent.
 */
package com.rendalia.tianmi.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rendalia.tianmi.R;
import com.rendalia.tianmi.widgets.SwitchView;

public final class LayoutTpGiftMembersBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final RecyclerView members;

  @NonNull
  public final SwitchView switch1;

  private LayoutTpGiftMembersBinding(@NonNull View rootView, @NonNull RecyclerView members,
      @NonNull SwitchView switch1) {
    this.rootView = rootView;
    this.members = members;
    this.switch1 = switch1;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutTpGiftMembersBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(R.layout.layout_tp_gift_members, parent);
    // The lookups run on parent because the layout's children were just attached there.
    return bind(parent);
  }

  @NonNull
  public static LayoutTpGiftMembersBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.members;
      RecyclerView members = ViewBindings.findChildViewById(rootView, id);
      if (members == null) {
        break missingId;
      }

      id = R.id.switch1;
      // The cast to SwitchView happens on assignment, so a different view type under switch1
      // throws ClassCastException, not the missing-view error.
      SwitchView switch1 = ViewBindings.findChildViewById(rootView, id);
      if (switch1 == null) {
        break missingId;
      }

      return new LayoutTpGiftMembersBinding(rootView, members, switch1);
    }
    // Names the missing id through getResourceName; if members is absent, switch1 is never looked
    // up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
