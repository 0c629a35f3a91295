/*
 * Binds the fragment_t1v1_quick_match_boy_v2 layout, exposing ten views as final fields: nine
 * children looked up by id, and frame, which is the root itself. Both inflate overloads end in
 * bind, which checks each child in a fixed order. It either builds the binding or throws a
 * NullPointerException naming the first missing id. getRoot and frame return the same
 * ConstraintLayout object, so changes made through either affect one view.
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
import com.rendalia.tianmi.widgets.tagcloud.TagCloudView;

public final class FragmentT1v1QuickMatchBoyV2Binding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView back;

  @NonNull
  public final ImageView bg;

  @NonNull
  public final TextView callType;

  @NonNull
  public final ImageView fitsSys;

  /**
   * Is the root, not a looked-up child, so it can never be the cause of a missing-view error.
   */
  @NonNull
  public final ConstraintLayout frame;

  @NonNull
  public final TextView matchingText;

  @NonNull
  public final TextView matchingTextDot;

  @NonNull
  public final TextView startDesc;

  @NonNull
  public final TagCloudView tagCloud;

  @NonNull
  public final TextView title;

  private FragmentT1v1QuickMatchBoyV2Binding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView back, @NonNull ImageView bg, @NonNull TextView callType,
      @NonNull ImageView fitsSys, @NonNull ConstraintLayout frame, @NonNull TextView matchingText,
      @NonNull TextView matchingTextDot, @NonNull TextView startDesc,
      @NonNull TagCloudView tagCloud, @NonNull TextView title) {
    this.rootView = rootView;
    this.back = back;
    this.bg = bg;
    this.callType = callType;
    this.fitsSys = fitsSys;
    this.frame = frame;
    this.matchingText = matchingText;
    this.matchingTextDot = matchingTextDot;
    this.startDesc = startDesc;
    this.tagCloud = tagCloud;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentT1v1QuickMatchBoyV2Binding inflate(@NonNull LayoutInflater inflater) {
    // Calls the three-argument form with no parent, leaving the root detached and without
    // container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentT1v1QuickMatchBoyV2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, supplies layout params only. Returning the root rather than the
    // parent depends on attachToRoot being false, and addView below then requires a non-null
    // parent.
    View root = inflater.inflate(R.layout.fragment_t1v1_quick_match_boy_v2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentT1v1QuickMatchBoyV2Binding bind(@NonNull View rootView) {
    // Each lookup first stores its id here; after a break this value names the view that was
    // absent.
    int id;
    missingId: {
      id = R.id.back;
      ImageView back = ViewBindings.findChildViewById(rootView, id);
      if (back == null) {
        break missingId;
      }

      id = R.id.bg;
      ImageView bg = ViewBindings.findChildViewById(rootView, id);
      if (bg == null) {
        break missingId;
      }

      id = R.id.callType;
      TextView callType = ViewBindings.findChildViewById(rootView, id);
      if (callType == null) {
        break missingId;
      }

      id = R.id.fitsSys;
      ImageView fitsSys = ViewBindings.findChildViewById(rootView, id);
      if (fitsSys == null) {
        break missingId;
      }

      // frame is the root view itself, so no lookup or null check is made. id is left at
      // R.id.fitsSys, which has no effect because the next statement reassigns it before any
      // break.
      ConstraintLayout frame = (ConstraintLayout) rootView;

      id = R.id.matchingText;
      TextView matchingText = ViewBindings.findChildViewById(rootView, id);
      if (matchingText == null) {
        break missingId;
      }

      id = R.id.matchingTextDot;
      TextView matchingTextDot = ViewBindings.findChildViewById(rootView, id);
      if (matchingTextDot == null) {
        break missingId;
      }

      id = R.id.startDesc;
      TextView startDesc = ViewBindings.findChildViewById(rootView, id);
      if (startDesc == null) {
        break missingId;
      }

      id = R.id.tagCloud;
      TagCloudView tagCloud = ViewBindings.findChildViewById(rootView, id);
      if (tagCloud == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The root is cast a second time here, yielding the same instance already held in frame. A
      // non-ConstraintLayout root would already have failed with ClassCastException at the earlier
      // cast.
      return new FragmentT1v1QuickMatchBoyV2Binding((ConstraintLayout) rootView, back, bg, callType,
          fitsSys, frame, matchingText, matchingTextDot, startDesc, tagCloud, title);
    }
    // Example: if matchingTextDot is missing, the checks for back through matchingText pass, id
    // equals R.id.matchingTextDot, and that name is the one reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
