/*
 * Inflates the make-page top item and binds five views from it: two text views, an icon, an inner
 * ConstraintLayout and a plain click view. inflate produces the root, attaches it to the given
 * parent if asked, and then calls bind, which resolves each id in turn. The first absent id ends
 * the lookup with a NullPointerException that names it. Only a ConstraintLayout root can be bound.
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

/**
 * Binding for make_top_view_item. bind() looks up its 5 views by id once and throws, naming the
 * first missing one, rather than build a partial binding.
 */
public final class MakeTopViewItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView itemContent;

  @NonNull
  public final ImageView itemIcon;

  @NonNull
  public final TextView itemText;

  @NonNull
  public final ConstraintLayout itemView;

  @NonNull
  public final View itemViewClick;

  private MakeTopViewItemBinding(@NonNull ConstraintLayout rootView, @NonNull TextView itemContent,
      @NonNull ImageView itemIcon, @NonNull TextView itemText, @NonNull ConstraintLayout itemView,
      @NonNull View itemViewClick) {
    this.rootView = rootView;
    this.itemContent = itemContent;
    this.itemIcon = itemIcon;
    this.itemText = itemText;
    this.itemView = itemView;
    this.itemViewClick = itemViewClick;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MakeTopViewItemBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent and false, the root comes back detached, and its layout attributes are
    // not yet turned into params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MakeTopViewItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only lends layout params here; the root is added by hand when asked.
    View root = inflater.inflate(R.layout.make_top_view_item, parent, false);
    if (attachToParent) {
      // parent must be non-null here; attaching after inflation lets one inflate call serve both
      // cases.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MakeTopViewItemBinding bind(@NonNull View rootView) {
    // The first view not found breaks out of the block with its id kept for the message.
    int id;
    missingId: {
      id = R.id.itemContent;
      TextView itemContent = ViewBindings.findChildViewById(rootView, id);
      if (itemContent == null) {
        break missingId;
      }

      id = R.id.itemIcon;
      ImageView itemIcon = ViewBindings.findChildViewById(rootView, id);
      if (itemIcon == null) {
        break missingId;
      }

      id = R.id.itemText;
      TextView itemText = ViewBindings.findChildViewById(rootView, id);
      if (itemText == null) {
        break missingId;
      }

      id = R.id.itemView;
      // The generic lookup casts to ConstraintLayout, so a view of a different class under
      // itemView throws ClassCastException instead of the missing-view message.
      ConstraintLayout itemView = ViewBindings.findChildViewById(rootView, id);
      if (itemView == null) {
        break missingId;
      }

      id = R.id.itemViewClick;
      View itemViewClick = ViewBindings.findChildViewById(rootView, id);
      if (itemViewClick == null) {
        break missingId;
      }

      // Reached only after all five lookups succeed, yet the root cast can still throw
      // ClassCastException if bind was given a root of another type.
      return new MakeTopViewItemBinding((ConstraintLayout) rootView, itemContent, itemIcon,
          itemText, itemView, itemViewClick);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
