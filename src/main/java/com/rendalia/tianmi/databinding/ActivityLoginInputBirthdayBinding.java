/*
 * Binds the activity_login_input_birthday layout, exposing seven child views: three LoopView
 * instances for day, month and year, a FlexboxLayout, two TextViews and an ImageView. Both inflate
 * overloads lead into bind, which requires every child to exist under the root and throws on the
 * first one absent. The constructor only stores references, so a binding is a fixed set of views
 * with no logic of its own.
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
import com.rendalia.tianmi.widgets.dialog.wheelpicker.LoopView;
import com.google.android.flexbox.FlexboxLayout;

public final class ActivityLoginInputBirthdayBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView confirm;

  @NonNull
  public final ImageView fitsSys;

  /**
   * Bound from the id flexbox_layout; the field name is the camel-cased form of that id.
   */
  @NonNull
  public final FlexboxLayout flexboxLayout;

  @NonNull
  public final TextView genderSelectTv;

  /**
   * The three LoopView fields map to the ids loop_day, loop_month and loop_year. The field names
   * drop the underscores, which matters when you search the layout for them.
   */
  @NonNull
  public final LoopView loopDay;

  @NonNull
  public final LoopView loopMonth;

  @NonNull
  public final LoopView loopYear;

  private ActivityLoginInputBirthdayBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView confirm, @NonNull ImageView fitsSys, @NonNull FlexboxLayout flexboxLayout,
      @NonNull TextView genderSelectTv, @NonNull LoopView loopDay, @NonNull LoopView loopMonth,
      @NonNull LoopView loopYear) {
    this.rootView = rootView;
    this.confirm = confirm;
    this.fitsSys = fitsSys;
    this.flexboxLayout = flexboxLayout;
    this.genderSelectTv = genderSelectTv;
    this.loopDay = loopDay;
    this.loopMonth = loopMonth;
    this.loopYear = loopYear;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLoginInputBirthdayBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLoginInputBirthdayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is created detached, and only the explicit addView below attaches it. So a null
    // parent with attachToParent true throws at that call.
    View root = inflater.inflate(R.layout.activity_login_input_birthday, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLoginInputBirthdayBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Seven lookups run in field order, and id is reassigned before each one. The failure path can
    // therefore name whichever child came back null, for example loop_month when the day view
    // exists but the month view does not.
    missingId: {
      id = R.id.confirm;
      TextView confirm = ViewBindings.findChildViewById(rootView, id);
      if (confirm == null) {
        break missingId;
      }

      id = R.id.fitsSys;
      ImageView fitsSys = ViewBindings.findChildViewById(rootView, id);
      if (fitsSys == null) {
        break missingId;
      }

      id = R.id.flexbox_layout;
      FlexboxLayout flexboxLayout = ViewBindings.findChildViewById(rootView, id);
      if (flexboxLayout == null) {
        break missingId;
      }

      id = R.id.genderSelectTv;
      TextView genderSelectTv = ViewBindings.findChildViewById(rootView, id);
      if (genderSelectTv == null) {
        break missingId;
      }

      id = R.id.loop_day;
      LoopView loopDay = ViewBindings.findChildViewById(rootView, id);
      if (loopDay == null) {
        break missingId;
      }

      id = R.id.loop_month;
      LoopView loopMonth = ViewBindings.findChildViewById(rootView, id);
      if (loopMonth == null) {
        break missingId;
      }

      id = R.id.loop_year;
      LoopView loopYear = ViewBindings.findChildViewById(rootView, id);
      if (loopYear == null) {
        break missingId;
      }

      // All seven views are non-null here. The root is cast to ConstraintLayout, which throws a
      // ClassCastException if the layout root is another type.
      return new ActivityLoginInputBirthdayBinding((ConstraintLayout) rootView, confirm, fitsSys,
          flexboxLayout, genderSelectTv, loopDay, loopMonth, loopYear);
    }
    // Reached only through a break, when id holds the first missing child's id. getResourceName
    // turns that id into a readable resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
