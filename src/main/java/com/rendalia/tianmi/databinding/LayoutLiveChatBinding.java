/*
 * Binds the LiveChatRecyclerView and TextView of layout_live_chat to final fields. inflate
 * attaches the layout to the given parent and binds that parent as root. bind looks up chat, then
 * input, and throws a NullPointerException naming the first id it misses, so a binding exists only
 * when both are present.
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
import com.rendalia.tianmi.main.live.widget.LiveChatRecyclerView;

public final class LayoutLiveChatBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final LiveChatRecyclerView chat;

  @NonNull
  public final TextView input;

  private LayoutLiveChatBinding(@NonNull View rootView, @NonNull LiveChatRecyclerView chat,
      @NonNull TextView input) {
    this.rootView = rootView;
    this.chat = chat;
    this.input = input;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutLiveChatBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // @NonNull is not enforced at run time; this check makes a null parent fail early with the
    // message "parent".
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(R.layout.layout_live_chat, parent);
    return bind(parent);
  }

  @NonNull
  public static LayoutLiveChatBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.chat;
      // A view with id chat that is not a LiveChatRecyclerView fails at this cast with a
      // ClassCastException, before the null check is reached.
      LiveChatRecyclerView chat = (LiveChatRecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (chat == null) {
        break missingId;
      }

      id = R.id.input;
      TextView input = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (input == null) {
        break missingId;
      }

      return new LayoutLiveChatBinding(rootView, chat, input);
    }
    // id holds whichever lookup broke out: R.id.chat if the recycler view is missing, otherwise
    // R.id.input.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
