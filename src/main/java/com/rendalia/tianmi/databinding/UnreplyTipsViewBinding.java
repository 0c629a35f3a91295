/*
 * Binds the unreply_tips_view layout, a close ImageView and a TextView, by inflating it straight
 * into a required parent that then serves as the root. bind looks up both views once, the close
 * button first. It throws with the id name of the first view that is missing.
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

public final class UnreplyTipsViewBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final ImageView unReplyClose;

  @NonNull
  public final TextView unReplyText;

  private UnreplyTipsViewBinding(@NonNull View rootView, @NonNull ImageView unReplyClose,
      @NonNull TextView unReplyText) {
    this.rootView = rootView;
    this.unReplyClose = unReplyClose;
    this.unReplyText = unReplyText;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static UnreplyTipsViewBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // @NonNull is only a hint, so null is checked here explicitly and fails before anything is
    // inflated.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(R.layout.unreply_tips_view, parent);
    return bind(parent);
  }

  @NonNull
  public static UnreplyTipsViewBinding bind(@NonNull View rootView) {
    // On the first missing child, breaks out with its id for the error below.
    int id;
    missingId: {
      // Checked before unReplyText, so if both are absent the error names only unReplyClose.
      id = R.id.unReplyClose;
      ImageView unReplyClose = ViewBindings.findChildViewById(rootView, id);
      if (unReplyClose == null) {
        break missingId;
      }

      id = R.id.unReplyText;
      TextView unReplyText = ViewBindings.findChildViewById(rootView, id);
      if (unReplyText == null) {
        break missingId;
      }

      return new UnreplyTipsViewBinding(rootView, unReplyClose, unReplyText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
