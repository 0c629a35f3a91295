/*
 * Binds the view_heart_sign_gift layout's dailyHeart ImageView and xiaoAiXinCount TextView into
 * one holder. inflate attaches the layout to a parent and binds that parent. bind resolves
 * dailyHeart first and then xiaoAiXinCount, and throws on the first id it cannot find.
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

public final class ViewHeartSignGiftBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final ImageView dailyHeart;

  @NonNull
  public final TextView xiaoAiXinCount;

  /**
   * Only bind calls this, after both lookups have succeeded, so neither field is ever null.
   */
  private ViewHeartSignGiftBinding(@NonNull View rootView, @NonNull ImageView dailyHeart,
      @NonNull TextView xiaoAiXinCount) {
    this.rootView = rootView;
    this.dailyHeart = dailyHeart;
    this.xiaoAiXinCount = xiaoAiXinCount;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewHeartSignGiftBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(R.layout.view_heart_sign_gift, parent);
    return bind(parent);
  }

  @NonNull
  public static ViewHeartSignGiftBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Checked first, so if both children are missing the error names dailyHeart.
      id = R.id.dailyHeart;
      ImageView dailyHeart = ViewBindings.findChildViewById(rootView, id);
      if (dailyHeart == null) {
        break missingId;
      }

      id = R.id.xiaoAiXinCount;
      TextView xiaoAiXinCount = ViewBindings.findChildViewById(rootView, id);
      if (xiaoAiXinCount == null) {
        break missingId;
      }

      return new ViewHeartSignGiftBinding(rootView, dailyHeart, xiaoAiXinCount);
    }
    // The message ends with the full resource name of the missing id, as returned by
    // getResourceName.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
