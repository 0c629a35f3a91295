/*
 * Holds the five views that view_private_letter_cp contributes to a host container: two avatars,
 * an icon and two text views. inflate requires a parent, attaches the layout's children to it and
 * passes that same parent to bind. bind resolves each id in turn and constructs the binding only
 * when all five are present, so the parent also serves as the root.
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

/**
 * Binding for view_private_letter_cp, a merge layout: its 5 views are inflated straight into the
 * parent, which then serves as the root.
 */
public final class ViewPrivateLetterCpBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final ImageView cpIcon;

  @NonNull
  public final TextView cpLevelName;

  @NonNull
  public final TextView cpVal;

  @NonNull
  public final ImageView otherAvatar;

  @NonNull
  public final ImageView selfAvatar;

  /**
   * Private, so bind is the single way to create a binding, and bind passes a found view for every
   * argument.
   */
  private ViewPrivateLetterCpBinding(@NonNull View rootView, @NonNull ImageView cpIcon,
      @NonNull TextView cpLevelName, @NonNull TextView cpVal, @NonNull ImageView otherAvatar,
      @NonNull ImageView selfAvatar) {
    this.rootView = rootView;
    this.cpIcon = cpIcon;
    this.cpLevelName = cpLevelName;
    this.cpVal = cpVal;
    this.otherAvatar = otherAvatar;
    this.selfAvatar = selfAvatar;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewPrivateLetterCpBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // A merge layout has no root of its own, so it needs the parent to land in.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // With a non-null root and no attach flag, this overload attaches, which a merge layout
    // requires.
    inflater.inflate(R.layout.view_private_letter_cp, parent);
    return bind(parent);
  }

  @NonNull
  public static ViewPrivateLetterCpBinding bind(@NonNull View rootView) {
    // The first view not found breaks out of the block with its id kept for the message.
    int id;
    missingId: {
      // The lookup order here decides which id an error reports, with cpIcon checked first and
      // selfAvatar last.
      id = R.id.cpIcon;
      ImageView cpIcon = ViewBindings.findChildViewById(rootView, id);
      if (cpIcon == null) {
        break missingId;
      }

      id = R.id.cpLevelName;
      TextView cpLevelName = ViewBindings.findChildViewById(rootView, id);
      if (cpLevelName == null) {
        break missingId;
      }

      id = R.id.cpVal;
      TextView cpVal = ViewBindings.findChildViewById(rootView, id);
      if (cpVal == null) {
        break missingId;
      }

      id = R.id.otherAvatar;
      ImageView otherAvatar = ViewBindings.findChildViewById(rootView, id);
      if (otherAvatar == null) {
        break missingId;
      }

      id = R.id.selfAvatar;
      ImageView selfAvatar = ViewBindings.findChildViewById(rootView, id);
      if (selfAvatar == null) {
        break missingId;
      }

      // rootView is kept as given, and it is the container rather than a view declared in this
      // layout.
      return new ViewPrivateLetterCpBinding(rootView, cpIcon, cpLevelName, cpVal, otherAvatar,
          selfAvatar);
    }
    // For example, a container missing only otherAvatar and selfAvatar yields a message naming
    // otherAvatar.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
