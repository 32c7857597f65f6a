package com.dorsarex.wallpaper.liverpool;

import android.app.WallpaperInfo;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import com.badlogic.gdx.utils.GdxNativesLoader;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.File;
import java.io.FileOutputStream;

/**
 * The app's start, with Robolectric as its host: `mvn -q test -Dtest=Launch`. It starts the
 * wallpaper service and an engine as the wallpaper system does, opens the settings activity that
 * the wallpaper's meta-data names as the picker's Settings button does, and writes that screen
 * into target/settings-screen.png.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h760dp")
public class Launch {
	@Test
	public void start() throws Exception {
		GdxNativesLoader.disableNativesLoading = true;
		WallpaperService service = Robolectric.setupService(WallpaperService.class);
		System.out.println("Wallpaper service created: " + service.getClass().getName());
		System.out.println("Wallpaper engine created: " + service.onCreateEngine().getClass().getName());

		PackageManager pm = RuntimeEnvironment.getApplication().getPackageManager();
		ResolveInfo wallpaper = pm.queryIntentServices(
				new Intent("android.service.wallpaper.WallpaperService"), PackageManager.GET_META_DATA).get(0);
		WallpaperInfo info = new WallpaperInfo(RuntimeEnvironment.getApplication(), wallpaper);
		Intent settings = new Intent().setComponent(new ComponentName(info.getPackageName(), info.getSettingsActivity()));
		ConfigActivity activity = Robolectric.buildActivity(ConfigActivity.class, settings).setup().get();
		System.out.println("Settings screen opened: " + info.getSettingsActivity());

		View root = activity.getWindow().getDecorView();
		Bitmap screen = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
		root.draw(new Canvas(screen));
		File png = new File("target/settings-screen.png");
		try (FileOutputStream out = new FileOutputStream(png)) {
			screen.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		System.out.println("Settings screen written to " + png.getAbsolutePath());
	}
}
