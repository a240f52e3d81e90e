/*
 * Confirms that a cold launch shows the splash, then the language picker and nothing else. It
 * polls in 500 ms steps for up to 30 steps (15 s of simulated time), so the test does not depend
 * on the splash's exact delay.
 */
package com.jalsanex.find.myphone.phonelocator.antitheft;

import static org.junit.Assert.*;

import com.jalsanex.find.myphone.phonelocator.antitheft.ui.activity.LanguageStartActivity;
import com.jalsanex.find.myphone.phonelocator.antitheft.ui.activity.SplashActivity;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartTest {
    @Test
    public void launcherShowsSplashThenLanguageStart() {
        AppHost host = new AppHost();
        assertTrue(host.launch() instanceof SplashActivity);
        for (int i = 0; i < 30 && !(host.front() instanceof LanguageStartActivity); i++) host.advance(500);
        assertEquals(List.of("SplashActivity", "LanguageStartActivity"), host.shown);
    }
}
