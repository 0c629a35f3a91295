/*
 * Gives typed access to the two text views of one inflated level row, leveContent and leveLeftTv.
 * Instances come only from bind, reached directly or through inflate, which inflates the layout,
 * optionally attaches it and passes the root on. bind resolves both ids in a fixed order, so the
 * binding is either complete or not created at all.
 */
package com.rendalia.tianmi.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rendalia.tianmi.R;

/**
 * Binding for relation_ship_level_item. bind() looks up its 2 views by id once and throws, naming
 * the first missing one, rather than build a partial binding.
 */
public final class RelationShipLevelItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView leveContent;

  @NonNull
  public final TextView leveLeftTv;

  private RelationShipLevelItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView leveContent, @NonNull TextView leveLeftTv) {
    this.rootView = rootView;
    this.leveContent = leveContent;
    this.leveLeftTv = leveLeftTv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RelationShipLevelItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and false, so the root gets no layout params from a container and is
    // not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RelationShipLevelItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only lends layout params here; the root is added by hand when asked.
    View root = inflater.inflate(R.layout.relation_ship_level_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RelationShipLevelItemBinding bind(@NonNull View rootView) {
    // The first view not found breaks out of the block with its id kept for the message.
    int id;
    missingId: {
      id = R.id.leveContent;
      // The id is searched for among rootView's descendants, so an id carried by rootView itself
      // does not match.
      TextView leveContent = ViewBindings.findChildViewById(rootView, id);
      if (leveContent == null) {
        break missingId;
      }

      id = R.id.leveLeftTv;
      TextView leveLeftTv = ViewBindings.findChildViewById(rootView, id);
      if (leveLeftTv == null) {
        break missingId;
      }

      // The cast needs the layout's top view to be a ConstraintLayout; any other root fails here
      // with ClassCastException.
      return new RelationShipLevelItemBinding((ConstraintLayout) rootView, leveContent, leveLeftTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
