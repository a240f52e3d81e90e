/*
 * Maps layout resource ids to the data-binding classes built for seven layouts, for the data
 * binding library. A lookup table turns a layout id into a small local number. getDataBinder
 * switches on that number, checks the root view's tag against the expected "layout/<name>_0"
 * string and builds the matching binding. getLayoutId goes the other way, from that tag string
 * back to the layout id, and convertBrIdToString names binding-variable ids.
 */
package com.ellazo.clap;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.ellazo.clap.databinding.ActivityIntroBindingImpl;
import com.ellazo.clap.databinding.ActivityLanguageApplyBindingImpl;
import com.ellazo.clap.databinding.DialogRequestNotificationsBindingImpl;
import com.ellazo.clap.databinding.DialogSelectStepActivateBindingImpl;
import com.ellazo.clap.databinding.FragmentImageHowToUseBindingImpl;
import com.ellazo.clap.databinding.UninstallActivityBindingImpl;
import com.ellazo.clap.databinding.UninstallTwoActivityBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Local numbers start at 1 because SparseIntArray.get returns 0 for an absent key, and
   * getDataBinder treats any value not above 0 as not one of these layouts.
   */
  private static final int LAYOUT_ACTIVITYINTRO = 1;

  private static final int LAYOUT_ACTIVITYLANGUAGEAPPLY = 2;

  private static final int LAYOUT_DIALOGREQUESTNOTIFICATIONS = 3;

  private static final int LAYOUT_DIALOGSELECTSTEPACTIVATE = 4;

  private static final int LAYOUT_FRAGMENTIMAGEHOWTOUSE = 5;

  private static final int LAYOUT_UNINSTALLACTIVITY = 6;

  private static final int LAYOUT_UNINSTALLTWOACTIVITY = 7;

  /**
   * Keyed by R.layout id, valued by the LAYOUT_ constants above; filled once in the static block
   * below and only read afterward.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(7);

  static {
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_intro, LAYOUT_ACTIVITYINTRO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_language_apply, LAYOUT_ACTIVITYLANGUAGEAPPLY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_request_notifications, LAYOUT_DIALOGREQUESTNOTIFICATIONS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_select_step_activate, LAYOUT_DIALOGSELECTSTEPACTIVATE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_image_how_to_use, LAYOUT_FRAGMENTIMAGEHOWTOUSE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.uninstall_activity, LAYOUT_UNINSTALLACTIVITY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.uninstall_two_activity, LAYOUT_UNINSTALLTWOACTIVITY);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // For example, R.layout.dialog_select_step_activate gives 4, so the
    // LAYOUT_DIALOGSELECTSTEPACTIVATE case runs; an unknown layout id gives 0, skips the whole
    // block and the method returns null.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      // A root without a tag can't be matched to its layout, so this throws instead of returning
      // null.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  LAYOUT_ACTIVITYINTRO: {
          // Any other tag, including one that belongs to another known layout, throws
          // IllegalArgumentException rather than building a binding on the wrong view tree.
          if ("layout/activity_intro_0".equals(tag)) {
            return new ActivityIntroBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_intro is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYLANGUAGEAPPLY: {
          if ("layout/activity_language_apply_0".equals(tag)) {
            return new ActivityLanguageApplyBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_language_apply is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGREQUESTNOTIFICATIONS: {
          if ("layout/dialog_request_notifications_0".equals(tag)) {
            return new DialogRequestNotificationsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_request_notifications is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGSELECTSTEPACTIVATE: {
          if ("layout/dialog_select_step_activate_0".equals(tag)) {
            return new DialogSelectStepActivateBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_select_step_activate is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTIMAGEHOWTOUSE: {
          if ("layout/fragment_image_how_to_use_0".equals(tag)) {
            return new FragmentImageHowToUseBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_image_how_to_use is invalid. Received: " + tag);
        }
        case  LAYOUT_UNINSTALLACTIVITY: {
          if ("layout/uninstall_activity_0".equals(tag)) {
            return new UninstallActivityBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for uninstall_activity is invalid. Received: " + tag);
        }
        case  LAYOUT_UNINSTALLTWOACTIVITY: {
          if ("layout/uninstall_two_activity_0".equals(tag)) {
            return new UninstallTwoActivityBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for uninstall_two_activity is invalid. Received: " + tag);
        }
      }
    }
    // Reached only for layout ids missing from INTERNAL_LAYOUT_ID_LOOKUP, since each of the seven
    // cases either returns a binding or throws.
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // A null or empty array returns null before any lookup.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    // For a known layout this only requires the first view to carry a tag; no case builds a
    // binding from several roots, so the method returns null whenever it doesn't throw.
    if(localizedLayoutId > 0) {
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    // A null tag maps to 0, the same value an unknown tag gets below.
    if (tag == null) {
      return 0;
    }
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    // Unboxing happens only after the null check, so a tag absent from the map returns 0 instead
    // of throwing.
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localizedId) {
    // Only id 0 is registered, so every other id returns null from SparseArray.get.
    String tmpVal = InnerBrLookup.sKeys.get(localizedId);
    return tmpVal;
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }

  /**
   * A nested holder, so this table is built the first time convertBrIdToString reads it rather
   * than when DataBinderMapperImpl loads.
   */
  private static class InnerBrLookup {
    static final SparseArray<String> sKeys = new SparseArray<String>(1);

    static {
      sKeys.put(0, "_all");
    }
  }

  /**
   * Each tag string that getDataBinder accepts maps to its R.layout id; like InnerBrLookup, it is
   * initialized on first use.
   */
  private static class InnerLayoutIdLookup {
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(7);

    static {
      sKeys.put("layout/activity_intro_0", R.layout.activity_intro);
      sKeys.put("layout/activity_language_apply_0", R.layout.activity_language_apply);
      sKeys.put("layout/dialog_request_notifications_0", R.layout.dialog_request_notifications);
      sKeys.put("layout/dialog_select_step_activate_0", R.layout.dialog_select_step_activate);
      sKeys.put("layout/fragment_image_how_to_use_0", R.layout.fragment_image_how_to_use);
      sKeys.put("layout/uninstall_activity_0", R.layout.uninstall_activity);
      sKeys.put("layout/uninstall_two_activity_0", R.layout.uninstall_two_activity);
    }
  }
}
