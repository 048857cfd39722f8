package com.lanravia.tanzashena;

import com.lanravia.nargeel.sword.Sword;
import com.lanravia.tanzashena.tanzutil.sword.update.SelfUpdate;
import com.lanravia.tanzashena.universe.ElementTarget;
import com.lanravia.universe.Universe;
import com.lanravia.universe.element.BasicElement;
import com.lanravia.universe.element.Element;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
@Config(application = TestTanzApp.class)
public class AppStartTest {

    @Test
    public void onCreateSetsUpTheApp() {
        assertTrue(RuntimeEnvironment.getApplication() instanceof TanzApp);
        assertNotNull(TanzApp.prefs);
        // the push domain is this install's id
        assertNotNull(AppPreferences.getInstance(TanzApp.getAppContext()).getToken());
        // Sword's Gson reads an element as the model of its atom
        Element update = Sword.getInstance().getGson().fromJson(
                "{\"a\":\"30\",\"force\":true,\"version_code\":7,\"url\":\"u\"}", Element.class);
        assertEquals(7, ((SelfUpdate) update).getVersionCode());
        assertTrue(Universe.getInstance().navigate(BasicElement.of(update.build())) instanceof ElementTarget);
    }
}
