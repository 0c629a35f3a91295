/*
 * Binds the views of the boy_close_friend_empty layout. inflate merges that layout's children
 * straight into a caller-supplied parent and then binds the parent itself, so the binding's root
 * is the parent rather than a new view. bind looks up an icon and two text views by ID and fails
 * fast on the first one that is missing.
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

public final class BoyCloseFriendEmptyBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final ImageView emptyCloseFriendIcon;

  @NonNull
  public final TextView emptyCloseFriendText;

  @NonNull
  public final TextView goMessage;

  private BoyCloseFriendEmptyBinding(@NonNull View rootView, @NonNull ImageView emptyCloseFriendIcon,
      @NonNull TextView emptyCloseFriendText, @NonNull TextView goMessage) {
    this.rootView = rootView;
    this.emptyCloseFriendIcon = emptyCloseFriendIcon;
    this.emptyCloseFriendText = emptyCloseFriendText;
    this.goMessage = goMessage;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static BoyCloseFriendEmptyBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // @NonNull is not checked at run time, so this check makes a null parent fail here with the
    // message "parent" before any inflation starts.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches the layout's views to parent. Binding parent afterwards
    // means the lookups search what was just added along with anything parent already held.
    inflater.inflate(R.layout.boy_close_friend_empty, parent);
    return bind(parent);
  }

  @NonNull
  public static BoyCloseFriendEmptyBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores its ID in id before looking it up, so breaking out leaves id naming the
    // first view not found. For example, if only goMessage is absent, the error reports that
    // resource's name.
    missingId: {
      id = R.id.emptyCloseFriendIcon;
      ImageView emptyCloseFriendIcon = ViewBindings.findChildViewById(rootView, id);
      if (emptyCloseFriendIcon == null) {
        break missingId;
      }

      id = R.id.emptyCloseFriendText;
      TextView emptyCloseFriendText = ViewBindings.findChildViewById(rootView, id);
      if (emptyCloseFriendText == null) {
        break missingId;
      }

      id = R.id.goMessage;
      TextView goMessage = ViewBindings.findChildViewById(rootView, id);
      if (goMessage == null) {
        break missingId;
      }

      return new BoyCloseFriendEmptyBinding(rootView, emptyCloseFriendIcon, emptyCloseFriendText,
          goMessage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
