/*
 * Binds the count TextView and the members RecyclerView of the view_tp_queue layout to fields.
 * inflate adds the layout to the caller's parent and binds that parent. bind needs both IDs and
 * throws with the name of whichever is missing first, count before members.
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

public final class ViewTpQueueBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final TextView count;

  @NonNull
  public final RecyclerView members;

  private ViewTpQueueBinding(@NonNull View rootView, @NonNull TextView count,
      @NonNull RecyclerView members) {
    this.rootView = rootView;
    this.count = count;
    this.members = members;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewTpQueueBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(R.layout.view_tp_queue, parent);
    return bind(parent);
  }

  @NonNull
  public static ViewTpQueueBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.count;
      TextView count = ViewBindings.findChildViewById(rootView, id);
      if (count == null) {
        break missingId;
      }

      id = R.id.members;
      // Cast to RecyclerView on assignment, so a different view class with this ID raises
      // ClassCastException instead of the missing-view error.
      RecyclerView members = ViewBindings.findChildViewById(rootView, id);
      if (members == null) {
        break missingId;
      }

      return new ViewTpQueueBinding(rootView, count, members);
    }
    // getResourceName yields the package:type/entry form, for example ending in ":id/members".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
