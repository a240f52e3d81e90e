/*
 * Hosts every piece in one started HowToUseActivity: sheets are built with that activity,
 * fragments replace its content view, and the pager is added to that content. Results are read
 * from view visibility, the resource ids drawables were made from, recorded callback calls and
 * view transform properties.
 */
package com.jalsanex.find.myphone.phonelocator.antitheft;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;
import com.jalsanex.find.myphone.phonelocator.antitheft.dialog_permission.SelectStepActivateDialog;
import com.jalsanex.find.myphone.phonelocator.antitheft.ui.activity.HowToUseActivity;
import com.jalsanex.find.myphone.phonelocator.antitheft.ui.adapter.IntroduceProfileViewPagerADP;
import com.jalsanex.find.myphone.phonelocator.antitheft.ui.fragment.ImageHowToUseFragment;
import com.jalsanex.find.myphone.phonelocator.antitheft.ui.fragment.OneIntroduceFragment;
import com.jalsanex.find.myphone.phonelocator.antitheft.ui.utils.DepthPageTransformer;
import java.util.Arrays;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Part 8: the step sheet, the two page fragments, the image pager adapter and the depth transformer, used as a caller would. */
@RunWith(RobolectricTestRunner.class)
public class UnreachedPartsTest {
    final AppHost host = new AppHost();

    /**
     * Reads the resource id behind the ivIntroduce image, which both the fragment pages and the
     * pager item use.
     */
    int resOf(View v) {
        return shadowOf(((ImageView) v.findViewById(R.id.ivIntroduce)).getDrawable()).getCreatedFromResId();
    }

    /**
     * commitNow runs the replace synchronously, so getView is non-null on return, and each call
     * replaces the fragment added before it.
     */
    View page(AppCompatActivity a, Fragment f) {
        a.getSupportFragmentManager().beginTransaction().replace(android.R.id.content, f).commitNow();
        return f.getView();
    }

    @Test
    public void partsWorkForTheirCaller() {
        AppCompatActivity a = (AppCompatActivity) host.start(new Intent(host.app, HowToUseActivity.class));
        String[] categories = {"Camera", "CameraRecord", "Storage"};
        int[] steps = {R.id.loStepCameraPermission, R.id.loStepCameraRecord, R.id.loStepStoragePermission};
        StringBuilder calls = new StringBuilder();
        SelectStepActivateDialog sheet = null;
        // For each category only its matching step shows: Camera shows loStepCameraPermission,
        // CameraRecord shows loStepCameraRecord and Storage shows loStepStoragePermission.
        for (int c = 0; c < 3; c++) {
            sheet = new SelectStepActivateDialog(a, categories[c]);
            sheet.show();
            for (int i = 0; i < 3; i++) assertEquals(i == c, sheet.findViewById(steps[i]).isShown());
        }
        sheet = new SelectStepActivateDialog(a, "CameraRecord");
        sheet.show();
        // bindComponent("step_2") gives the record step the selected background and leaves the
        // camera step unselected.
        sheet.bindComponent("step_2");
        assertEquals(R.drawable.background_step_select, shadowOf(sheet.findViewById(R.id.loStepRecord).getBackground()).getCreatedFromResId());
        assertEquals(R.drawable.background_step_no_select, shadowOf(sheet.findViewById(R.id.loStepCamera).getBackground()).getCreatedFromResId());
        // Clicks on the four step views map in order to callbacks 1, 2, camera and storage, and
        // none of them calls onClose.
        sheet.bindEvent(new SelectStepActivateDialog.OnPress() {
            public void onClose() { calls.append("close "); }
            public void onProvidePermission1() { calls.append("1 "); }
            public void onProvidePermission2() { calls.append("2 "); }
            public void onProvidePermissionCamera() { calls.append("camera "); }
            public void onProvidePermissionStorage() { calls.append("storage "); }
        });
        for (int id : new int[] {R.id.loStepCamera, R.id.loStepRecord, R.id.loStepCameraPermission, R.id.loStepStoragePermission}) sheet.findViewById(id).performClick();
        assertEquals("1 2 camera storage ", calls.toString());
        sheet.dismiss();

        // newInstance(2) gives the third how-to-use page: count "03" with the third description
        // and image. Index 9 shows count "01".
        View how = page(a, ImageHowToUseFragment.Companion.newInstance(2));
        assertEquals("03", ((TextView) how.findViewById(R.id.tvCount)).getText().toString());
        assertEquals(a.getString(R.string.the_app_will_detect_the_clapping), ((TextView) how.findViewById(R.id.tvDescription)).getText().toString());
        assertEquals(R.drawable.ic_how_to_use_3, resOf(how));
        assertEquals("01", ((TextView) page(a, ImageHowToUseFragment.Companion.newInstance(9)).findViewById(R.id.tvCount)).getText().toString());
        // OneIntroduceFragment with index 3 shows the fourth onboarding image.
        assertEquals(R.drawable.four_introduce, resOf(page(a, OneIntroduceFragment.Companion.newInstance(3))));

        // A new pager gets a two-image list. After layout and a jump to item 1, the bound second
        // item shows the second drawable.
        ViewPager2 pager = new ViewPager2(a);
        pager.setAdapter(new IntroduceProfileViewPagerADP(Arrays.asList(R.drawable.one_introduce, R.drawable.two_introduce)));
        ((ViewGroup) a.findViewById(android.R.id.content)).addView(pager, new ViewGroup.LayoutParams(-1, -1));
        host.advance(100);
        pager.setCurrentItem(1, false);
        host.advance(100);
        assertEquals(2, pager.getAdapter().getItemCount());
        assertEquals(R.drawable.two_introduce, resOf(((RecyclerView) pager.getChildAt(0)).findViewHolderForAdapterPosition(1).itemView));

        // The page is 200 px wide. At position 0.5 it is half faded, shifted by -200 × 0.5 = -100
        // px and scaled to 0.875. At -0.5 it is left untouched, and at 2 it is fully transparent.
        View v = new View(a);
        v.layout(0, 0, 200, 100);
        DepthPageTransformer depth = new DepthPageTransformer();
        depth.transformPage(v, 0.5f);
        assertEquals(0.5f, v.getAlpha(), 1e-6);
        assertEquals(-100f, v.getTranslationX(), 1e-6);
        assertEquals(0.875f, v.getScaleX(), 1e-6);
        depth.transformPage(v, -0.5f);
        assertEquals(1f, v.getAlpha(), 1e-6);
        assertEquals(0f, v.getTranslationX(), 1e-6);
        assertEquals(1f, v.getScaleY(), 1e-6);
        depth.transformPage(v, 2f);
        assertEquals(0f, v.getAlpha(), 1e-6);
    }
}
