/*
 * Binds one NoClickRecyclerView from invitation_tip_layout into a parent the caller supplies.
 * inflate adds the layout's content to parent and binds parent itself, so getRoot returns that
 * parent. bind throws a NullPointerException naming recyclerView if it cannot be found under the
 * root.
 */
package com.rendalia.tianmi.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rendalia.tianmi.R;
import com.rendalia.tianmi.main.personal.profile.userinfo.widgets.NoClickRecyclerView;

public final class InvitationTipLayoutBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final NoClickRecyclerView recyclerView;

  private InvitationTipLayoutBinding(@NonNull View rootView,
      @NonNull NoClickRecyclerView recyclerView) {
    this.rootView = rootView;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static InvitationTipLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // A null parent is rejected with message "parent" before inflation; the parent is required
    // because the content is added straight into it.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(R.layout.invitation_tip_layout, parent);
    return bind(parent);
  }

  @NonNull
  public static InvitationTipLayoutBinding bind(@NonNull View rootView) {
    // Each lookup sets id first so a missing view can be reported by its resource name.
    int id;
    // The labeled block is kept even for one view: its single break leaves id at R.id.recyclerView
    // for the message below.
    missingId: {
      id = R.id.recyclerView;
      NoClickRecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      return new InvitationTipLayoutBinding(rootView, recyclerView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
