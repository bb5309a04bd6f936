package com.lormevio.qygf;

import static org.junit.Assert.assertNotNull;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;


@RunWith(HostRunner.class)
public class MainActivityTest {
    @Test
    public void showsItsLayout() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertNotNull(activity.getWindow().getDecorView().findViewById(android.R.id.content));
    }
}
