package com.mivavia.carter.pixpal;

import static org.robolectric.Shadows.shadowOf;

import android.content.ContentProvider;
import android.content.Context;
import android.content.pm.PackageManager;
import android.content.pm.ProviderInfo;
import android.os.Looper;
import android.widget.GridView;
import android.widget.ListAdapter;

import com.mivavia.carter.pixpal.DataStructs.Creature;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

// Starts PixPal in Robolectric and prints the creatures that its Creatures screen shows:
// mvn -q test -Dtest=Start [-Dpixpal.database=FILE]
@RunWith(RobolectricTestRunner.class)
public class Start {
    // Does first what the phone does at app start and Robolectric does not: creates the manifest's content providers.
    public static MainActivity launch() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        for (ProviderInfo provider : app.getPackageManager().getPackageInfo(app.getPackageName(), PackageManager.GET_PROVIDERS).providers) {
            Robolectric.setupContentProvider(Class.forName(provider.name).asSubclass(ContentProvider.class), provider.authority);
        }
        // In Robolectric's paused looper mode, setup() idles the main looper after each step, so
        // the posted database read has already run when this returns.
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    @Test
    public void start() throws Exception {
        MainActivity activity = launch();
        shadowOf(Looper.getMainLooper()).idle();
        ListAdapter creatures = ((GridView) activity.findViewById(R.id.creatures_grid)).getAdapter();
        // After a failed read the grid may have no adapter.
        for (int i = 0; creatures != null && i < creatures.getCount(); i++) {
            System.out.println(((Creature) creatures.getItem(i)).creatureName);
        }
    }
}
