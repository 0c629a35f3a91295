/*
 * Wraps the room manage dialog layout with typed fields for a limit row, two SwitchView controls
 * and a value label. bind looks up the four ids in a fixed order and stops at the first one that
 * is absent. inflate only creates the view tree and passes it to bind, so every binding returned
 * holds all four views.
 */
package com.rendalia.tianmi.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rendalia.tianmi.R;
import com.rendalia.tianmi.widgets.SwitchView;

/**
 * Binding for tp_room_manage_dialog. bind() looks up its 4 views by id once and throws, naming the
 * first missing one, rather than build a partial binding.
 */
public final class TpRoomManageDialogBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed as plain View, so a widget of any type with this id satisfies the lookup.
   */
  @NonNull
  public final View enterRoomLimitLayout;

  @NonNull
  public final SwitchView switch1;

  @NonNull
  public final SwitchView switch2;

  @NonNull
  public final TextView textValue3;

  /**
   * Private constructor; bind supplies the four children after checking each one.
   */
  private TpRoomManageDialogBinding(@NonNull ConstraintLayout rootView,
      @NonNull View enterRoomLimitLayout, @NonNull SwitchView switch1, @NonNull SwitchView switch2,
      @NonNull TextView textValue3) {
    this.rootView = rootView;
    this.enterRoomLimitLayout = enterRoomLimitLayout;
    this.switch1 = switch1;
    this.switch2 = switch2;
    this.textValue3 = textValue3;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TpRoomManageDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent must be non-null when attachToParent is true, because addView is called on it.
   */
  @NonNull
  public static TpRoomManageDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only lends layout params here; the root is added by hand when asked.
    View root = inflater.inflate(R.layout.tp_room_manage_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TpRoomManageDialogBinding bind(@NonNull View rootView) {
    // The first view not found breaks out of the block with its id kept for the message.
    int id;
    missingId: {
      id = R.id.enterRoomLimitLayout;
      View enterRoomLimitLayout = ViewBindings.findChildViewById(rootView, id);
      if (enterRoomLimitLayout == null) {
        break missingId;
      }

      id = R.id.switch1;
      // The assignment casts to SwitchView, so a different widget under this id raises
      // ClassCastException, not the missing-view error.
      SwitchView switch1 = ViewBindings.findChildViewById(rootView, id);
      if (switch1 == null) {
        break missingId;
      }

      id = R.id.switch2;
      SwitchView switch2 = ViewBindings.findChildViewById(rootView, id);
      if (switch2 == null) {
        break missingId;
      }

      id = R.id.textValue3;
      TextView textValue3 = ViewBindings.findChildViewById(rootView, id);
      if (textValue3 == null) {
        break missingId;
      }

      return new TpRoomManageDialogBinding((ConstraintLayout) rootView, enterRoomLimitLayout,
          switch1, switch2, textValue3);
    }
    // Lookup order decides what is reported. If switch2 and textValue3 are both absent, id still
    // holds switch2 when the block is left, so only that entry name appears.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
