package com.ixmevik.clip.fragment.test;

/**
 * A further page of the header pager test screen (HomeHeaderViewPagerFragment), with the same
 * sample rows as the first.
 */
public class TestHeaderViewPagerFragment3 extends TestHeaderViewPagerFragment1 {
    private static TestHeaderViewPagerFragment3 instance = null;

    public static TestHeaderViewPagerFragment3 newInstance() {
        if (instance == null) {
            instance = new TestHeaderViewPagerFragment3();
        }
        return instance;
    }
}
