/*
 * Binds the nickname, text input, user head image and secondary user text of the
 * view_drift_bottle_text_preview layout once it is merged into a caller's container. The flow runs
 * from inflate(), which merges into the parent, to bind(), which finds each id beneath that parent
 * in order, and then to a private constructor that stores the four references. Any missing id
 * aborts with a NullPointerException instead of producing a partially filled binding.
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

/**
 * Binding for view_drift_bottle_text_preview, a merge layout: its 4 views are inflated straight
 * into the parent, which then serves as the root.
 */
public final class ViewDriftBottleTextPreviewBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  /**
   * Uses the same id name as the picture-preview layout, but each binding resolves ids only below
   * its own root, so the two stay apart unless both layouts are merged into the same parent.
   */
  @NonNull
  public final TextView nickName;

  @NonNull
  public final TextView textInput;

  @NonNull
  public final ImageView userHeadIv;

  @NonNull
  public final TextView userOther;

  private ViewDriftBottleTextPreviewBinding(@NonNull View rootView, @NonNull TextView nickName,
      @NonNull TextView textInput, @NonNull ImageView userHeadIv, @NonNull TextView userOther) {
    this.rootView = rootView;
    this.nickName = nickName;
    this.textInput = textInput;
    this.userHeadIv = userHeadIv;
    this.userOther = userOther;
  }

  @Override
  @NonNull
  public View getRoot() {
    // Returns the caller's parent, the same object passed to inflate() or bind().
    return rootView;
  }

  @NonNull
  public static ViewDriftBottleTextPreviewBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // A merge layout has no root of its own, so it needs the parent to land in.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(R.layout.view_drift_bottle_text_preview, parent);
    return bind(parent);
  }

  @NonNull
  public static ViewDriftBottleTextPreviewBinding bind(@NonNull View rootView) {
    // The first view not found breaks out of the block with its id kept for the message.
    int id;
    missingId: {
      // Check order is nickName, textInput, userHeadIv, userOther; the first null ends the search.
      id = R.id.nickName;
      TextView nickName = ViewBindings.findChildViewById(rootView, id);
      if (nickName == null) {
        break missingId;
      }

      id = R.id.textInput;
      TextView textInput = ViewBindings.findChildViewById(rootView, id);
      if (textInput == null) {
        break missingId;
      }

      id = R.id.userHeadIv;
      ImageView userHeadIv = ViewBindings.findChildViewById(rootView, id);
      if (userHeadIv == null) {
        break missingId;
      }

      id = R.id.userOther;
      TextView userOther = ViewBindings.findChildViewById(rootView, id);
      if (userOther == null) {
        break missingId;
      }

      return new ViewDriftBottleTextPreviewBinding(rootView, nickName, textInput, userHeadIv,
          userOther);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
