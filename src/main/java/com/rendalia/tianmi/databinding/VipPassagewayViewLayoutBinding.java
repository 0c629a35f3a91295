/*
 * Binds a layout whose views go straight into a caller-supplied parent rather than under a root of
 * their own. inflate adds the two views to the parent and then binds against that parent, and bind
 * can likewise be pointed at any view that already contains them.
 */
package com.rendalia.tianmi.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rendalia.tianmi.R;

/**
 * Binding for vip_passageway_view_layout, a merge layout: its 2 views are inflated straight into
 * the parent, which then serves as the root.
 */
public final class VipPassagewayViewLayoutBinding implements ViewBinding {
  /**
   * Holds whatever view was passed to bind, the parent when coming from inflate, and is not cast
   * to any layout type.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final View vipContainer;

  @NonNull
  public final TextView vipContent;

  private VipPassagewayViewLayoutBinding(@NonNull View rootView, @NonNull View vipContainer,
      @NonNull TextView vipContent) {
    this.rootView = rootView;
    this.vipContainer = vipContainer;
    this.vipContent = vipContent;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static VipPassagewayViewLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // A merge layout has no root of its own, so it needs the parent to land in.
    if (parent == null) {
      // The @NonNull annotation is not enforced at run time, so this throw is what stops a null
      // parent, with the message "parent".
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches to parent, so calling this twice on one parent adds the
    // views twice.
    inflater.inflate(R.layout.vip_passageway_view_layout, parent);
    return bind(parent);
  }

  @NonNull
  public static VipPassagewayViewLayoutBinding bind(@NonNull View rootView) {
    // The first view not found breaks out of the block with its id kept for the message.
    int id;
    missingId: {
      id = R.id.vipContainer;
      View vipContainer = ViewBindings.findChildViewById(rootView, id);
      if (vipContainer == null) {
        break missingId;
      }

      id = R.id.vipContent;
      TextView vipContent = ViewBindings.findChildViewById(rootView, id);
      if (vipContent == null) {
        break missingId;
      }

      return new VipPassagewayViewLayoutBinding(rootView, vipContainer, vipContent);
    }
    // A missing vipContent after vipContainer was found gives a message ending in "id/vipContent".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
