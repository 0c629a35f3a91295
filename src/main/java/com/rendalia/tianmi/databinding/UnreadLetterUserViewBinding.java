/*
 * Binds the unread_letter_user_view layout, whose only required child is a RecyclerView. The
 * layout is inflated directly into a caller-supplied parent, which then acts as the root. bind
 * resolves the list once and throws, naming its id, if it is absent.
 */
package com.rendalia.tianmi.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rendalia.tianmi.R;

public final class UnreadLetterUserViewBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final RecyclerView recyclerView;

  private UnreadLetterUserViewBinding(@NonNull View rootView,
      @NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * The parent must be non-null because the layout's views are attached to it. It becomes the
   * binding's root, so getRoot returns this same parent.
   */
  @NonNull
  public static UnreadLetterUserViewBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(R.layout.unread_letter_user_view, parent);
    return bind(parent);
  }

  @NonNull
  public static UnreadLetterUserViewBinding bind(@NonNull View rootView) {
    // On the first missing child, breaks out with its id for the error below.
    int id;
    missingId: {
      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      return new UnreadLetterUserViewBinding(rootView, recyclerView);
    }
    // Reached only when the RecyclerView lookup failed; at this point id still holds
    // R.id.recyclerView.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
