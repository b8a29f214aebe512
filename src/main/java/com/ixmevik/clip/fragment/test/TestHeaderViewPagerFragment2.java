package com.ixmevik.clip.fragment.test;

/**
 * A further page of the header pager test screen (HomeHeaderViewPagerFragment), with the same
 * sample rows as the first.
 */
public class TestHeaderViewPagerFragment2 extends TestHeaderViewPagerFragment1 {
    public static TestHeaderViewPagerFragment2 newInstance() {
        return new TestHeaderViewPagerFragment2();
    }
}
