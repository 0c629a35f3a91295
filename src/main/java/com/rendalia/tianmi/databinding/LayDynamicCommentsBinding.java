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

/**
 * Binding for lay_dynamic_comments, a merge layout: its 9 views are inflated straight into the
 * parent, which then serves as the root.
 */
public final class LayDynamicCommentsBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final View avatar1;

  @NonNull
  public final ImageView avatar2;

  @NonNull
  public final View avatar3;

  @NonNull
  public final TextView count;

  @NonNull
  public final View layComment1;

  @NonNull
  public final View layComment2;

  @NonNull
  public final View layComment3;

  @NonNull
  public final View line;

  @NonNull
  public final TextView praiseInfo;

  private LayDynamicCommentsBinding(@NonNull View rootView, @NonNull View avatar1,
      @NonNull ImageView avatar2, @NonNull View avatar3, @NonNull TextView count,
      @NonNull View layComment1, @NonNull View layComment2, @NonNull View layComment3,
      @NonNull View line, @NonNull TextView praiseInfo) {
    this.rootView = rootView;
    this.avatar1 = avatar1;
    this.avatar2 = avatar2;
    this.avatar3 = avatar3;
    this.count = count;
    this.layComment1 = layComment1;
    this.layComment2 = layComment2;
    this.layComment3 = layComment3;
    this.line = line;
    this.praiseInfo = praiseInfo;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static LayDynamicCommentsBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // A merge layout has no root of its own, so it needs the parent to land in.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(R.layout.lay_dynamic_comments, parent);
    return bind(parent);
  }

  @NonNull
  public static LayDynamicCommentsBinding bind(@NonNull View rootView) {
    // The first view not found breaks out of the block with its id kept for the message.
    int id;
    missingId: {
      id = R.id.avatar1;
      View avatar1 = ViewBindings.findChildViewById(rootView, id);
      if (avatar1 == null) {
        break missingId;
      }

      id = R.id.avatar2;
      ImageView avatar2 = ViewBindings.findChildViewById(rootView, id);
      if (avatar2 == null) {
        break missingId;
      }

      id = R.id.avatar3;
      View avatar3 = ViewBindings.findChildViewById(rootView, id);
      if (avatar3 == null) {
        break missingId;
      }

      id = R.id.count;
      TextView count = ViewBindings.findChildViewById(rootView, id);
      if (count == null) {
        break missingId;
      }

      id = R.id.layComment1;
      View layComment1 = ViewBindings.findChildViewById(rootView, id);
      if (layComment1 == null) {
        break missingId;
      }

      id = R.id.layComment2;
      View layComment2 = ViewBindings.findChildViewById(rootView, id);
      if (layComment2 == null) {
        break missingId;
      }

      id = R.id.layComment3;
      View layComment3 = ViewBindings.findChildViewById(rootView, id);
      if (layComment3 == null) {
        break missingId;
      }

      id = R.id.line;
      View line = ViewBindings.findChildViewById(rootView, id);
      if (line == null) {
        break missingId;
      }

      id = R.id.praiseInfo;
      TextView praiseInfo = ViewBindings.findChildViewById(rootView, id);
      if (praiseInfo == null) {
        break missingId;
      }

      return new LayDynamicCommentsBinding(rootView, avatar1, avatar2, avatar3, count, layComment1,
          layComment2, layComment3, line, praiseInfo);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
