package net.garnetec.s_image.util;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.pm.PackageInfo;

import net.garnetec.s_image.core.App;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MapNavigatorTest {
    /** The club map and the place lists navigate with a map app that the package manager has installed. */
    @Test
    public void aMapAppCountsAsInstalledWhenThePackageManagerHasIt() {
        assertFalse(MapNavigator.isBaiduMapInstalled());
        PackageInfo baidu = new PackageInfo();
        baidu.packageName = "com.baidu.BaiduMap";
        shadowOf(App.getContext().getPackageManager()).installPackage(baidu);
        assertTrue(MapNavigator.isBaiduMapInstalled());
        assertFalse(MapNavigator.isAmapInstalled());
    }
}
