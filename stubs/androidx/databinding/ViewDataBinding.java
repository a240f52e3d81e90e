// Stand-in for androidx.databinding.ViewDataBinding (data-binding runtime, not served by Maven):
// the base of the generated data-binding classes.
package androidx.databinding;

import android.os.Handler;
import android.os.Looper;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewbinding.ViewBinding;

public abstract class ViewDataBinding implements ViewBinding {
  private static final Handler UI_HANDLER = new Handler(Looper.getMainLooper());
  private final View mRoot;
  private boolean mPendingRebind;

  /**
   * bindingComponent and localFieldCount are ignored; the library stores the component and sizes
   * its field listeners by the count.
   */
  protected ViewDataBinding(Object bindingComponent, View root, int localFieldCount) {
    mRoot = root;
  }

  @Override
  public View getRoot() {
    return mRoot;
  }

  public abstract void invalidateAll();

  public abstract boolean hasPendingBindings();

  public abstract boolean setVariable(int variableId, Object value);

  protected abstract boolean onFieldChange(int localFieldId, Object object, int fieldId);

  protected abstract void executeBindings();

  protected void requestRebind() {
    if (mPendingRebind) {
      return;
    }
    mPendingRebind = true;
    UI_HANDLER.post(() -> {
      mPendingRebind = false;
      if (hasPendingBindings()) {
        executeBindings();
      }
    });
  }

  protected void setRootTag(View view) {
    // Overwrites the view's plain tag; the library keeps the binding under its own tag id on
    // current Android versions.
    view.setTag(this);
  }

  protected static <T extends ViewDataBinding> T inflateInternal(LayoutInflater inflater,
      int layoutId, ViewGroup parent, boolean attachToParent, Object bindingComponent) {
    return DataBindingUtil.inflate(inflater, layoutId, parent, attachToParent,
        (DataBindingComponent) bindingComponent);
  }

  protected static ViewDataBinding bind(Object bindingComponent, View view, int layoutId) {
    return DataBindingUtil.bind((DataBindingComponent) bindingComponent, view, layoutId);
  }

  /**
   * includes is ignored, so included layouts get no bindings, unlike in the library.
   */
  protected static Object[] mapBindings(DataBindingComponent bindingComponent, View root,
      int numBindings, IncludedLayouts includes, SparseIntArray viewsWithIds) {
    Object[] bindings = new Object[numBindings];
    mapBindings(root, bindings, viewsWithIds, true);
    return bindings;
  }

  private static void mapBindings(View view, Object[] bindings, SparseIntArray viewsWithIds,
      boolean isRoot) {
    Object tag = view.getTag();
    String tagString = tag instanceof String ? (String) tag : "";
    int index = -1;
    if (isRoot && tagString.startsWith("layout/")) {
      index = Integer.parseInt(tagString.substring(tagString.lastIndexOf('_') + 1));
    } else if (tagString.startsWith("binding_")) {
      index = Integer.parseInt(tagString.substring("binding_".length()));
    } else if (viewsWithIds != null && view.getId() != View.NO_ID) {
      index = viewsWithIds.get(view.getId(), -1);
    }
    if (index >= 0 && bindings[index] == null) {
      bindings[index] = view;
    }
    if (view instanceof ViewGroup) {
      ViewGroup group = (ViewGroup) view;
      for (int i = 0; i < group.getChildCount(); i++) {
        mapBindings(group.getChildAt(i), bindings, viewsWithIds, false);
      }
    }
  }

  protected static class IncludedLayouts {
  }
}
