/*
 * Gives typed access to an image, two hint text views and a FlexboxLayout from the
 * layout_user_edit_tag layout. inflate attaches the layout to a caller-supplied parent and then
 * binds that parent; bind can also be used on a view that already contains the layout. Every child
 * must be present, or bind throws naming the first missing ID.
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
import com.google.android.flexbox.FlexboxLayout;

/**
 * A view binding for the layout resource layout_user_edit_tag.xml.
 */
public final class LayoutUserEditTagBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final ImageView cellImage;

  @NonNull
  public final TextView cellValueHint1;

  @NonNull
  public final TextView cellValueHint2;

  /**
   * Held only as a reference; this class adds no children to the flexbox.
   */
  @NonNull
  public final FlexboxLayout layFlexbox;

  private LayoutUserEditTagBinding(@NonNull View rootView, @NonNull ImageView cellImage,
      @NonNull TextView cellValueHint1, @NonNull TextView cellValueHint2,
      @NonNull FlexboxLayout layFlexbox) {
    this.rootView = rootView;
    this.cellImage = cellImage;
    this.cellValueHint1 = cellValueHint1;
    this.cellValueHint2 = cellValueHint2;
    this.layFlexbox = layFlexbox;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutUserEditTagBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The annotation is not enforced at run time, so a null parent is rejected here with the
    // message "parent".
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The inflated views go into parent, and parent, not a new view, becomes the binding root
    // through bind.
    inflater.inflate(R.layout.layout_user_edit_tag, parent);
    return bind(parent);
  }

  @NonNull
  public static LayoutUserEditTagBinding bind(@NonNull View rootView) {
    // The first missing child leaves the block with its ID set for the error below.
    int id;
    // The checks run cellImage, cellValueHint1, cellValueHint2, then layFlexbox; if cellValueHint2
    // is missing, the layFlexbox lookup never runs and the error names cellValueHint2.
    missingId: {
      id = R.id.cellImage;
      ImageView cellImage = ViewBindings.findChildViewById(rootView, id);
      if (cellImage == null) {
        break missingId;
      }

      id = R.id.cellValueHint1;
      TextView cellValueHint1 = ViewBindings.findChildViewById(rootView, id);
      if (cellValueHint1 == null) {
        break missingId;
      }

      id = R.id.cellValueHint2;
      TextView cellValueHint2 = ViewBindings.findChildViewById(rootView, id);
      if (cellValueHint2 == null) {
        break missingId;
      }

      id = R.id.layFlexbox;
      FlexboxLayout layFlexbox = ViewBindings.findChildViewById(rootView, id);
      if (layFlexbox == null) {
        break missingId;
      }

      return new LayoutUserEditTagBinding(rootView, cellImage, cellValueHint1, cellValueHint2,
          layFlexbox);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
