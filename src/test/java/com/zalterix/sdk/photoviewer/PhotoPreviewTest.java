/*
 * Robolectric tests of the photo viewer. Two tests open the network preview from the launched app
 * through PhotoViewerUtils.openPrewiewPic and check its dot indicator, current page and
 * close-on-tap. The third runs GalleryFinal.openCamera against a capture activity that exists only
 * in the shadow package manager, and checks that the photo comes back. The preview tests read
 * pages through page(), which lays the pager out before searching it. The camera test relies on
 * the order of started activities: PhotoSelectActivity comes first, then the capture intent it
 * starts during setup.
 */
package com.zalterix.sdk.photoviewer;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.provider.MediaStore;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.LinearLayout;

import com.ixmevik.clip.AppStart;
import com.ixmevik.clip.constant.LocalPreferences;
import com.zalterix.sdk.photoviewer.model.PhotoInfo;
import com.zalterix.sdk.photoviewer.utils.PhotoViewerUtils;
import com.zalterix.sdk.photoviewer.widget.GFViewPager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The image preview opens at the chosen image, pages with its dots, and a tap closes it; the camera
 * writes a photo that the gallery hands back.
 */
@RunWith(RobolectricTestRunner.class)
public class PhotoPreviewTest {
    @Test
    public void previewShowsTheChosenImageAndPages() throws Exception {
        LocalPreferences.setIntroIsShown("code_1", true);
        Activity main = AppStart.launch();
        ArrayList<String> urls = new ArrayList<>(Arrays.asList(
                "http://www.swapsite.example/a.jpg", "http://www.swapsite.example/b.jpg", "http://www.swapsite.example/c.jpg"));
        // Index 1 picks the second of the three URLs, so the pager should open on its middle page.
        PhotoViewerUtils.openPrewiewPic((FragmentActivity) main, urls, 1);
        Activity preview = AppStart.top();
        assertTrue(preview instanceof PhotoPreviewNetActivity);
        GFViewPager pager = (GFViewPager) preview.findViewById(R.id.vp_pager);
        LinearLayout dots = (LinearLayout) preview.findViewById(R.id.linear_prew_indicator);
        // The indicator holds one dot per URL.
        assertEquals(3, dots.getChildCount());
        assertEquals(1, pager.getCurrentItem());
        assertTrue(dots.getChildAt(1).isSelected());
        // The page's content description carries the URL of the image it shows, which identifies
        // the image on the page in view.
        assertEquals("http://www.swapsite.example/b.jpg", page(pager, 1).getContentDescription());

        // The dots must follow the page: after the move only dot 2 is selected.
        pager.setCurrentItem(2);
        assertTrue(dots.getChildAt(2).isSelected());
        assertFalse(dots.getChildAt(1).isSelected());
        // A tap on the shown image closes the preview.
        page(pager, 2).performClick();
        assertTrue(preview.isFinishing());
    }

    @Test
    public void previewOpenedAtTheFirstImageMarksItsDot() throws Exception {
        LocalPreferences.setIntroIsShown("code_1", true);
        Activity main = AppStart.launch();
        ArrayList<String> urls = new ArrayList<>(Arrays.asList(
                "http://www.swapsite.example/a.jpg", "http://www.swapsite.example/b.jpg"));
        PhotoViewerUtils.openPrewiewPic((FragmentActivity) main, urls, 0);
        LinearLayout dots = (LinearLayout) AppStart.top().findViewById(R.id.linear_prew_indicator);
        // These are checked right after opening, with no page change in between, so the first dot
        // must be selected on open.
        assertTrue(dots.getChildAt(0).isSelected());
        assertFalse(dots.getChildAt(1).isSelected());
    }

    @Test
    public void cameraWritesThePhotoThroughTheUriItIsGiven() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        ComponentName camera = new ComponentName("com.example.camera", "com.example.camera.Capture");
        // The capture activity is registered with an ACTION_IMAGE_CAPTURE filter in
        // CATEGORY_DEFAULT. startActivity adds that category to implicit intents, and without a
        // match the capture intent would not resolve.
        shadowOf(app.getPackageManager()).addActivityIfNotPresent(camera);
        IntentFilter capturing = new IntentFilter(MediaStore.ACTION_IMAGE_CAPTURE);
        capturing.addCategory(Intent.CATEGORY_DEFAULT);
        shadowOf(app.getPackageManager()).addIntentFilterForActivity(camera, capturing);
        List<PhotoInfo> taken = new ArrayList<>();
        // Request code 1 with the current function config. Successful results are collected into
        // taken, and failures are ignored.
        GalleryFinal.getInstance().openCamera(1, GalleryFinal.getInstance().getFunctionConfig(), new GalleryFinal.OnHanlderResultCallback() {
            @Override
            public void onHanlderSuccess(int requestCode, List<PhotoInfo> resultList) {
                taken.addAll(resultList);
            }

            @Override
            public void onHanlderFailure(int requestCode, String errorMsg) {
            }
        });
        // The first started intent is the one openCamera sent. Building it through setup runs the
        // activity's create, start and resume, and during these it starts the capture intent read
        // next.
        Activity select = Robolectric.buildActivity(PhotoSelectActivity.class, shadowOf(app).getNextStartedActivity()).setup().get();
        Intent capture = shadowOf(app).getNextStartedActivity();
        // The camera is another app: from Android 7 it may open only a content uri it is granted.
        Uri output = capture.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        assertEquals("content", output.getScheme());
        assertTrue((capture.getFlags() & Intent.FLAG_GRANT_WRITE_URI_PERMISSION) != 0);
        // This plays the camera's part by writing three bytes through the granted uri.
        try (OutputStream out = app.getContentResolver().openOutputStream(output)) {
            out.write(new byte[] {1, 2, 3});
        }
        // The result data is null, as from a camera given EXTRA_OUTPUT, so the activity must find
        // the photo through the uri it chose.
        shadowOf(select).receiveResult(capture, Activity.RESULT_OK, null);
        // The length 3 matches the bytes written, which shows the returned path is the file behind
        // the content uri.
        assertEquals(3, new File(taken.get(0).getPhotoPath()).length());
    }

    /** The page showing this position's image. */
    private static View page(GFViewPager pager, int position) {
        // The pager is measured and laid out at a fixed 480 by 800, so its pages get left edges
        // that can be compared with the scroll offset.
        pager.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        pager.layout(0, 0, 480, 800);
        for (int i = 0; i < pager.getChildCount(); i++) {
            View child = pager.getChildAt(i);
            // This returns the child whose left edge equals the scroll offset, the page now in
            // view; for example, a page at left 960 is returned while scrollX is 960. The pager
            // must therefore already be at position, which is only used in the error message.
            if (child.getLeft() - pager.getScrollX() == 0) return child;
        }
        throw new AssertionError("no page at " + position);
    }
}
