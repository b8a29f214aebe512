package com.ixmevik.clip.fragment.test;

/**
 * A further page of the header pager test screen (HomeHeaderViewPagerFragment), with the same
 * sample rows as the first.
 */
public class TestHeaderViewPagerFragment3 extends TestHeaderViewPagerFragment1 {
    public static TestHeaderViewPagerFragment3 newInstance() {
        return new TestHeaderViewPagerFragment3();
    }
}
