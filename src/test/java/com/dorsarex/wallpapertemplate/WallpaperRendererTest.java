/*
 * Robolectric tests of the live wallpaper's rendering side: the service's listener and colour
 * config, how swipe offsets move the renderer's wind and background, and the particle effect file
 * shipped in the assets. Each test starts a fresh WallpaperService with libGDX native loading
 * turned off.
 */
package com.dorsarex.wallpapertemplate;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.badlogic.gdx.backends.android.AndroidApplicationConfiguration;
import com.badlogic.gdx.backends.android.AndroidWallpaperListener;
import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.graphics.g2d.ParticleEffect;
import com.badlogic.gdx.graphics.g2d.ParticleEmitter;
import com.badlogic.gdx.utils.GdxNativesLoader;
import com.dorsarex.wallpaper.liverpool.LFCWallpaperRenderer;
import com.dorsarex.wallpaper.liverpool.WallpaperService;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.lang.reflect.Field;

@RunWith(RobolectricTestRunner.class)
public class WallpaperRendererTest {
	private WallpaperService service;

	@Before
	public void startService() {
		// Turned off before the service starts, so libGDX loads no native libraries in the JVM
		// test.
		GdxNativesLoader.disableNativesLoading = true;
		service = Robolectric.setupService(WallpaperService.class);
	}

	@Test
	public void serviceHandsTheRendererAndAnEightBitConfigToTheBackend() {
		assertTrue(service.createListener(false) instanceof LFCWallpaperRenderer);
		AndroidApplicationConfiguration config = service.createConfig();
		// Eight bits for each of red, green, blue and alpha.
		assertEquals(8, config.r);
		assertEquals(8, config.g);
		assertEquals(8, config.b);
		assertEquals(8, config.a);
	}

	@Test
	public void swipesReachTheRendererAsTheBackendHandsThem() throws Exception {
		WallpaperRenderer renderer = (WallpaperRenderer) service.createListener(false);
		renderer.cameraWidth = 480;
		renderer.aspectRatio = 0.5f;
		// windStrength is private, so it is read by reflection.
		Field wind = LFCWallpaperRenderer.class.getDeclaredField("windStrength");
		wind.setAccessible(true);

		// The backend calls offsetChange only on a listener that implements AndroidWallpaperListener.
		AndroidWallpaperListener listener = (AndroidWallpaperListener) renderer;
		// Tripling the pixel offset from -120 to -360 triples the wind from -375 to -1125, while
		// backgroundOffset moves from -1.25 to -2.75 as the offset goes from 0.25 to 0.75.
		listener.offsetChange(0.25f, 0, 0.25f, 0, -120, 0);
		assertEquals(-375f, wind.getFloat(renderer), 0.001f);
		assertEquals(-1.25f, renderer.backgroundOffset, 0.001f);

		listener.offsetChange(0.75f, 0, 0.25f, 0, -360, 0);
		assertEquals(-1125f, wind.getFloat(renderer), 0.001f);
		assertEquals(-2.75f, renderer.backgroundOffset, 0.001f);
	}

	@Test
	public void shippedEffectHasThreeSingleColourEmittersWithImages() {
		// The effect is read from the source asset folder by a relative path, so the test must run
		// from the project root.
		File gfx = new File("src/main/assets/gfx");
		ParticleEffect effect = new ParticleEffect();
		effect.loadEmitters(new FileHandle(new File(gfx, "lfcparticle.p")));
		assertEquals(3, effect.getEmitters().size);
		for (ParticleEmitter emitter : effect.getEmitters()) {
			// Three tint values form one RGB colour, and a single timeline point means the tint
			// never changes, so each emitter draws in one colour.
			assertEquals(3, emitter.getTint().getColors().length);
			assertEquals(1, emitter.getTint().getTimeline().length);
			assertTrue(emitter.isContinuous());
			assertTrue(new File(gfx, emitter.getImagePath()).isFile());
		}
	}
}
