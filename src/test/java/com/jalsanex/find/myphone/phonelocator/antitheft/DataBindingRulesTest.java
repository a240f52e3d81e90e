/*
 * Checks the data binding setup for the app's layouts. Layouts are inflated with the app theme,
 * then bound through DataBindingUtil or a generated inflate method. The checks are that known
 * layouts give the Impl class with fields that point to the real views, that a wrong or missing
 * root tag throws the exact messages, and that a layout with no binding gives null.
 */
package com.jalsanex.find.myphone.phonelocator.antitheft;

import static org.junit.Assert.*;

import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.View;
import androidx.databinding.DataBindingUtil;
import com.ellazo.clap.databinding.ActivityIntroBinding;
import com.ellazo.clap.databinding.ActivityIntroBindingImpl;
import com.ellazo.clap.databinding.UninstallActivityBinding;
import com.ellazo.clap.databinding.UninstallActivityBindingImpl;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class DataBindingRulesTest {
    /**
     * Wraps the application in AppTheme so that themed attributes in these layouts resolve when
     * they are inflated.
     */
    private final LayoutInflater inflater = LayoutInflater.from(new ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme));

    @Test
    public void listedLayoutBindsToItsImplWithItsViews() {
        ActivityIntroBinding intro = DataBindingUtil.inflate(inflater, R.layout.activity_intro, null, false, DataBindingUtil.getDefaultComponent());
        assertTrue(intro instanceof ActivityIntroBindingImpl);
        // assertSame checks that each field is the same object as the view found in the inflated
        // tree, not a copy.
        assertSame(intro.nativeAds, intro.getRoot().findViewById(R.id.nativeAds));
        assertSame(intro.viewPager, intro.getRoot().findViewById(R.id.viewPager));
        assertSame(intro.cvNext, intro.getRoot().findViewById(R.id.cvNext));
        UninstallActivityBinding uninstall = UninstallActivityBinding.inflate(inflater);
        assertTrue(uninstall instanceof UninstallActivityBindingImpl);
        assertSame(uninstall.tvStillWant, uninstall.getRoot().findViewById(R.id.tvStillWant));
    }

    @Test
    public void wrongOrMissingRootTagThrowsAndUnlistedLayoutGivesNull() {
        // Inflated from a different layout, so its root tag names uninstall_two_activity.
        View other = inflater.inflate(R.layout.uninstall_two_activity, null, false);
        try {
            DataBindingUtil.bind(null, other, R.layout.uninstall_activity);
            fail();
        } catch (IllegalArgumentException e) {
            assertEquals("The tag for uninstall_activity is invalid. Received: layout/uninstall_two_activity_0", e.getMessage());
        }
        // This layout's root has no binding tag at all.
        View untagged = inflater.inflate(R.layout.activity_policy, null, false);
        try {
            DataBindingUtil.bind(null, untagged, R.layout.uninstall_activity);
            fail();
        } catch (RuntimeException e) {
            assertEquals("view must have a tag", e.getMessage());
        }
        // When asked for this layout's own id, bind returns null because the layout has no
        // binding, and it never checks the tag.
        assertNull(DataBindingUtil.bind(null, untagged, R.layout.activity_policy));
    }
}
