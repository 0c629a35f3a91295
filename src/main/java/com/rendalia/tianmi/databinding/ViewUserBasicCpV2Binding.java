/*
 * Binds the view_user_basic_cp_v2 layout: a container plus a level icon, a button-like text view,
 * two head images and a nickname text. inflate attaches the layout to a given parent and binds
 * that parent, while bind alone resolves the six ids and throws on the first one that is absent.
 * The fields are final, so a binding always refers to the views found at bind time.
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

public final class ViewUserBasicCpV2Binding implements ViewBinding {
  /**
   * Set to the view given to bind; through inflate this is the caller's parent.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final ConstraintLayout cpLayout;

  @NonNull
  public final ImageView cpLevelIcon;

  @NonNull
  public final TextView disCpButton;

  @NonNull
  public final ImageView otherHead;

  @NonNull
  public final TextView otherNickName;

  @NonNull
  public final ImageView selfHead;

  /**
   * Private; bind passes it only views it has already checked for null.
   */
  private ViewUserBasicCpV2Binding(@NonNull View rootView, @NonNull ConstraintLayout cpLayout,
      @NonNull ImageView cpLevelIcon, @NonNull TextView disCpButton, @NonNull ImageView otherHead,
      @NonNull TextView otherNickName, @NonNull ImageView selfHead) {
    this.rootView = rootView;
    this.cpLayout = cpLayout;
    this.cpLevelIcon = cpLevelIcon;
    this.disCpButton = disCpButton;
    this.otherHead = otherHead;
    this.otherNickName = otherNickName;
    this.selfHead = selfHead;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewUserBasicCpV2Binding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Explicit null check, since the layout is attached into parent and parent becomes the root.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // Attaching on inflate puts the views under parent before bind looks for them.
    inflater.inflate(R.layout.view_user_basic_cp_v2, parent);
    return bind(parent);
  }

  /**
   * Searches rootView's descendants in field order and stops at the first id it cannot find.
   */
  @NonNull
  public static ViewUserBasicCpV2Binding bind(@NonNull View rootView) {
    int id;
    // id tracks the current lookup, so after a break it holds the first missing id; if cpLayout
    // alone exists, the message names cpLevelIcon.
    missingId: {
      id = R.id.cpLayout;
      // The generic lookup casts on assignment, so a view with this id but another class throws
      // ClassCastException.
      ConstraintLayout cpLayout = ViewBindings.findChildViewById(rootView, id);
      if (cpLayout == null) {
        break missingId;
      }

      id = R.id.cpLevelIcon;
      ImageView cpLevelIcon = ViewBindings.findChildViewById(rootView, id);
      if (cpLevelIcon == null) {
        break missingId;
      }

      id = R.id.disCpButton;
      TextView disCpButton = ViewBindings.findChildViewById(rootView, id);
      if (disCpButton == null) {
        break missingId;
      }

      id = R.id.otherHead;
      ImageView otherHead = ViewBindings.findChildViewById(rootView, id);
      if (otherHead == null) {
        break missingId;
      }

      id = R.id.otherNickName;
      TextView otherNickName = ViewBindings.findChildViewById(rootView, id);
      if (otherNickName == null) {
        break missingId;
      }

      id = R.id.selfHead;
      ImageView selfHead = ViewBindings.findChildViewById(rootView, id);
      if (selfHead == null) {
        break missingId;
      }

      return new ViewUserBasicCpV2Binding(rootView, cpLayout, cpLevelIcon, disCpButton, otherHead,
          otherNickName, selfHead);
    }
    // getResourceName turns the failing id into its package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
