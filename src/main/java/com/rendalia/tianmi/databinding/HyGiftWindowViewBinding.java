/*
 * Binds the views of hy_gift_window_view into a parent the caller supplies: closeView, the
 * background image hyGiftWindowBg, the container timeContentLayout and the TextViews timeH, timeM,
 * timeS, timeDot1 and timeDot2. inflate adds the layout's content to parent and binds parent, so
 * getRoot returns that parent. bind resolves all eight views by id in a fixed order and returns a
 * binding only when every one is present. Otherwise it throws a NullPointerException naming the
 * first missing view.
 */
package com.rendalia.tianmi.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rendalia.tianmi.R;

public final class HyGiftWindowViewBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final ImageView closeView;

  @NonNull
  public final ImageView hyGiftWindowBg;

  @NonNull
  public final ConstraintLayout timeContentLayout;

  @NonNull
  public final TextView timeDot1;

  @NonNull
  public final TextView timeDot2;

  @NonNull
  public final TextView timeH;

  @NonNull
  public final TextView timeM;

  @NonNull
  public final TextView timeS;

  private HyGiftWindowViewBinding(@NonNull View rootView, @NonNull ImageView closeView,
      @NonNull ImageView hyGiftWindowBg, @NonNull ConstraintLayout timeContentLayout,
      @NonNull TextView timeDot1, @NonNull TextView timeDot2, @NonNull TextView timeH,
      @NonNull TextView timeM, @NonNull TextView timeS) {
    this.rootView = rootView;
    this.closeView = closeView;
    this.hyGiftWindowBg = hyGiftWindowBg;
    this.timeContentLayout = timeContentLayout;
    this.timeDot1 = timeDot1;
    this.timeDot2 = timeDot2;
    this.timeH = timeH;
    this.timeM = timeM;
    this.timeS = timeS;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static HyGiftWindowViewBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // A null parent fails at once with message "parent"; this form needs a parent because the
    // layout's content is added straight into it.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(R.layout.hy_gift_window_view, parent);
    return bind(parent);
  }

  @NonNull
  public static HyGiftWindowViewBinding bind(@NonNull View rootView) {
    // Each lookup sets id first so a missing view can be reported by its resource name.
    int id;
    // Eight lookups share one exit: the first null breaks out with id still set, so if
    // timeContentLayout is absent, the message names it and the five text views after it are never
    // looked up.
    missingId: {
      id = R.id.closeView;
      ImageView closeView = ViewBindings.findChildViewById(rootView, id);
      if (closeView == null) {
        break missingId;
      }

      id = R.id.hyGiftWindowBg;
      ImageView hyGiftWindowBg = ViewBindings.findChildViewById(rootView, id);
      if (hyGiftWindowBg == null) {
        break missingId;
      }

      id = R.id.timeContentLayout;
      ConstraintLayout timeContentLayout = ViewBindings.findChildViewById(rootView, id);
      if (timeContentLayout == null) {
        break missingId;
      }

      id = R.id.timeDot1;
      TextView timeDot1 = ViewBindings.findChildViewById(rootView, id);
      if (timeDot1 == null) {
        break missingId;
      }

      id = R.id.timeDot2;
      TextView timeDot2 = ViewBindings.findChildViewById(rootView, id);
      if (timeDot2 == null) {
        break missingId;
      }

      id = R.id.timeH;
      TextView timeH = ViewBindings.findChildViewById(rootView, id);
      if (timeH == null) {
        break missingId;
      }

      id = R.id.timeM;
      TextView timeM = ViewBindings.findChildViewById(rootView, id);
      if (timeM == null) {
        break missingId;
      }

      id = R.id.timeS;
      TextView timeS = ViewBindings.findChildViewById(rootView, id);
      if (timeS == null) {
        break missingId;
      }

      // No cast on rootView: it is stored as a plain View, matching the parent passed to inflate.
      return new HyGiftWindowViewBinding(rootView, closeView, hyGiftWindowBg, timeContentLayout,
          timeDot1, timeDot2, timeH, timeM, timeS);
    }
    // getResourceName returns the package:type/entry form of the id, for example ending in
    // ":id/timeS" when timeS is the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
