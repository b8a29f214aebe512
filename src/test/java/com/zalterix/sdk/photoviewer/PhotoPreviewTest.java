package com.zalterix.sdk.photoviewer;

import android.app.Activity;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.LinearLayout;

import com.ixmevik.clip.AppStart;
import com.ixmevik.clip.constant.LocalPreferences;
import com.zalterix.sdk.photoviewer.utils.PhotoViewerUtils;
import com.zalterix.sdk.photoviewer.widget.GFViewPager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** The image preview opens at the chosen image, pages with its dots, and a tap closes it. */
@RunWith(RobolectricTestRunner.class)
public class PhotoPreviewTest {
    @Test
    public void previewShowsTheChosenImageAndPages() throws Exception {
        LocalPreferences.setIntroIsShown("code_1", true);
        Activity main = AppStart.launch();
        ArrayList<String> urls = new ArrayList<>(Arrays.asList(
                "http://www.swapsite.example/a.jpg", "http://www.swapsite.example/b.jpg", "http://www.swapsite.example/c.jpg"));
        PhotoViewerUtils.openPrewiewPic((FragmentActivity) main, urls, 1);
        Activity preview = AppStart.top();
        assertTrue(preview instanceof PhotoPreviewNetActivity);
        GFViewPager pager = (GFViewPager) preview.findViewById(R.id.vp_pager);
        LinearLayout dots = (LinearLayout) preview.findViewById(R.id.linear_prew_indicator);
        assertEquals(3, dots.getChildCount());
        assertEquals(1, pager.getCurrentItem());
        assertTrue(dots.getChildAt(1).isSelected());
        assertEquals("http://www.swapsite.example/b.jpg", page(pager, 1).getContentDescription());

        pager.setCurrentItem(2);
        assertTrue(dots.getChildAt(2).isSelected());
        assertFalse(dots.getChildAt(1).isSelected());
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
        assertTrue(dots.getChildAt(0).isSelected());
        assertFalse(dots.getChildAt(1).isSelected());
    }

    /** The page showing this position's image. */
    private static View page(GFViewPager pager, int position) {
        pager.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        pager.layout(0, 0, 480, 800);
        for (int i = 0; i < pager.getChildCount(); i++) {
            View child = pager.getChildAt(i);
            if (child.getLeft() - pager.getScrollX() == 0) return child;
        }
        throw new AssertionError("no page at " + position);
    }
}
