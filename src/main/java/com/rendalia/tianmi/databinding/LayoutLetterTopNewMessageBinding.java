/*
 * Binds the two views of layout_letter_top_new_message, an ImageView and a TopNewChatMessageView,
 * to final fields. inflate attaches the layout to the given parent and binds that parent, so the
 * parent is the root. bind finds fitsSys, then layFloatNewMessage, and throws a
 * NullPointerException naming the first id it cannot find.
 */
package com.rendalia.tianmi.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rendalia.tianmi.R;
import com.rendalia.tianmi.main.letter.widgets.topnew.TopNewChatMessageView;

public final class LayoutLetterTopNewMessageBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final ImageView fitsSys;

  @NonNull
  public final TopNewChatMessageView layFloatNewMessage;

  private LayoutLetterTopNewMessageBinding(@NonNull View rootView, @NonNull ImageView fitsSys,
      @NonNull TopNewChatMessageView layFloatNewMessage) {
    this.rootView = rootView;
    this.fitsSys = fitsSys;
    this.layFloatNewMessage = layFloatNewMessage;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutLetterTopNewMessageBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches the views to parent, which is why bind receives parent
    // rather than the inflater's return value.
    inflater.inflate(R.layout.layout_letter_top_new_message, parent);
    return bind(parent);
  }

  @NonNull
  public static LayoutLetterTopNewMessageBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.fitsSys;
      ImageView fitsSys = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (fitsSys == null) {
        break missingId;
      }

      id = R.id.layFloatNewMessage;
      // The cast to the custom TopNewChatMessageView means a view of another class carrying this
      // id throws a ClassCastException here, rather than the missing-view error.
      TopNewChatMessageView layFloatNewMessage = (TopNewChatMessageView) ViewBindings.findChildViewById(rootView, id);
      if (layFloatNewMessage == null) {
        break missingId;
      }

      return new LayoutLetterTopNewMessageBinding(rootView, fitsSys, layFloatNewMessage);
    }
    // If fitsSys is absent, the break comes before layFloatNewMessage is searched, so id names
    // fitsSys even when both views are missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
