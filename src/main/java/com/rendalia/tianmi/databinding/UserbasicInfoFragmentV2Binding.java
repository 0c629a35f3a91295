/*
 * Binds the userbasic_info_fragment_v2 layout, a NestedScrollView root holding three custom card
 * and media views from the app's own widget packages. inflate builds a detached root and adds it
 * to a parent only when asked. bind resolves each of the three children once, failing with the
 * first missing id's name, and only then checks the root's type by casting it.
 */
package com.rendalia.tianmi.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rendalia.tianmi.R;
import com.rendalia.tianmi.main.personal.profile.userinfo.PicAndVideoLayout;
import com.rendalia.tianmi.triple.home.widgets.UserBasicCpCardLayout;
import com.rendalia.tianmi.triple.home.widgets.UserBasicGameCardV2Layout;

public final class UserbasicInfoFragmentV2Binding implements ViewBinding {
  /**
   * Typed as NestedScrollView so that getRoot can return it without a cast at call sites.
   */
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final UserBasicCpCardLayout cpLayout;

  @NonNull
  public final UserBasicGameCardV2Layout gameCardLayout;

  @NonNull
  public final PicAndVideoLayout picAndVideoLayout;

  private UserbasicInfoFragmentV2Binding(@NonNull NestedScrollView rootView,
      @NonNull UserBasicCpCardLayout cpLayout,
      @NonNull UserBasicGameCardV2Layout gameCardLayout,
      @NonNull PicAndVideoLayout picAndVideoLayout) {
    this.rootView = rootView;
    this.cpLayout = cpLayout;
    this.gameCardLayout = gameCardLayout;
    this.picAndVideoLayout = picAndVideoLayout;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static UserbasicInfoFragmentV2Binding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut that produces a detached root with no parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UserbasicInfoFragmentV2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false lets parent supply layout params without attaching. The addView below does the
    // attaching, and it requires a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.userbasic_info_fragment_v2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UserbasicInfoFragmentV2Binding bind(@NonNull View rootView) {
    // On the first missing child, breaks out with its id for the error below.
    int id;
    missingId: {
      id = R.id.cpLayout;
      UserBasicCpCardLayout cpLayout = ViewBindings.findChildViewById(rootView, id);
      if (cpLayout == null) {
        break missingId;
      }

      // Checked after cpLayout; if both are missing, only cpLayout is reported.
      id = R.id.gameCardLayout;
      UserBasicGameCardV2Layout gameCardLayout = ViewBindings.findChildViewById(rootView, id);
      if (gameCardLayout == null) {
        break missingId;
      }

      id = R.id.picAndVideoLayout;
      PicAndVideoLayout picAndVideoLayout = ViewBindings.findChildViewById(rootView, id);
      if (picAndVideoLayout == null) {
        break missingId;
      }

      // The cast needs the root itself to be a NestedScrollView. A root of any other type fails
      // here with ClassCastException, even if all three children were found.
      return new UserbasicInfoFragmentV2Binding((NestedScrollView) rootView, cpLayout,
          gameCardLayout, picAndVideoLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
