/*
 * Maps chatup_list_item onto seven final fields: two plain Views, one ImageView and four TextViews
 * under a ConstraintLayout root. The two inflate overloads differ only in whether a parent
 * supplies layout params and receives the root. Both hand the root to bind, whose ordered lookups
 * either construct the holder or throw. Holding the binding avoids repeating the id lookups each
 * time the same item view is updated.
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
 * Binding for chatup_list_item. bind() looks up its 7 views by id once and throws, naming the first
 * missing one, rather than build a partial binding.
 */
public final class ChatupListItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * addFlag1 and addFlag2 are plain View fields, so these ids can sit on any widget class.
   */
  @NonNull
  public final View addFlag1;

  @NonNull
  public final View addFlag2;

  /**
   * Typed ImageView; a view of another class with this id makes bind throw ClassCastException
   * instead of the missing-view exception.
   */
  @NonNull
  public final ImageView imageOrVideo;

  @NonNull
  public final TextView sendButton;

  @NonNull
  public final TextView text;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView voice;

  private ChatupListItemBinding(@NonNull ConstraintLayout rootView, @NonNull View addFlag1,
      @NonNull View addFlag2, @NonNull ImageView imageOrVideo, @NonNull TextView sendButton,
      @NonNull TextView text, @NonNull TextView title, @NonNull TextView voice) {
    this.rootView = rootView;
    this.addFlag1 = addFlag1;
    this.addFlag2 = addFlag2;
    this.imageOrVideo = imageOrVideo;
    this.sendButton = sendButton;
    this.text = text;
    this.title = title;
    this.voice = voice;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ChatupListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChatupListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only lends layout params here; the root is added by hand when asked.
    View root = inflater.inflate(R.layout.chatup_list_item, parent, false);
    // The inflater was told not to attach, so this is the only way the root gets a parent. With
    // attachToParent true, a null parent throws NullPointerException on this line.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChatupListItemBinding bind(@NonNull View rootView) {
    // The first view not found breaks out of the block with its id kept for the message.
    int id;
    missingId: {
      id = R.id.addFlag1;
      View addFlag1 = ViewBindings.findChildViewById(rootView, id);
      if (addFlag1 == null) {
        break missingId;
      }

      id = R.id.addFlag2;
      View addFlag2 = ViewBindings.findChildViewById(rootView, id);
      if (addFlag2 == null) {
        break missingId;
      }

      id = R.id.imageOrVideo;
      ImageView imageOrVideo = ViewBindings.findChildViewById(rootView, id);
      if (imageOrVideo == null) {
        break missingId;
      }

      id = R.id.sendButton;
      TextView sendButton = ViewBindings.findChildViewById(rootView, id);
      if (sendButton == null) {
        break missingId;
      }

      // The ids are independent of one another, so reordering these lookups changes only which id
      // the error names when several are missing.
      id = R.id.text;
      TextView text = ViewBindings.findChildViewById(rootView, id);
      if (text == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.voice;
      TextView voice = ViewBindings.findChildViewById(rootView, id);
      if (voice == null) {
        break missingId;
      }

      return new ChatupListItemBinding((ConstraintLayout) rootView, addFlag1, addFlag2,
          imageOrVideo, sendButton, text, title, voice);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
