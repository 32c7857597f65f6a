/*
 * Draws an Android live wallpaper with libGDX: either a two-colour gradient or a scrolling
 * background texture, with a tinted particle effect on top whose emitters drift with a decaying
 * wind. initScene loads the effect and records the first emitter's velocity, life, count and
 * emission as baselines. resize reads the saved preferences, rebuilds both cameras and the
 * gradient mesh, and rescales every emitter from those baselines. offsetChange turns home-screen
 * scrolling into wind and background offset, and render applies that wind each frame; resize uses
 * the emitters, so initScene must run first.
 */
package com.dorsarex.wallpaper.liverpool;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Handler;
import android.util.Log;
import android.widget.Toast;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.GL10;
import com.badlogic.gdx.graphics.Mesh;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.VertexAttribute;
import com.badlogic.gdx.graphics.VertexAttributes.Usage;
import com.badlogic.gdx.graphics.g2d.ParticleEmitter;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.utils.Array;
import com.dorsarex.wallpapertemplate.FilteredParticleEmitter;
import com.dorsarex.wallpapertemplate.WallpaperRenderer;

public class LFCWallpaperRenderer extends WallpaperRenderer{
	
	private OrthographicCamera camera;
	private OrthographicCamera snowCamera;
	private Mesh backgroundMesh;

	private boolean useGradient;
	
	private Array<ParticleEmitter> snowEmitters;
	
	private FilteredParticleEmitter snowEffect;
	
	private float windStrength = 0;
	
	private float originalSpeedMax,originalSpeedMin;
	private float originalDurationMax,originalDurationMin;
	private int originalParticleCount; 
	private float originalParticleEmissions;
	
	/**
	 * Starting at zero makes the first resize treat any multiplier above 0.01 as changed, so speed
	 * and density are applied at least once.
	 */
	private float lastDensityMult = 0f;
	private float lastSpeedMult = 0f;
	
	public LFCWallpaperRenderer(Context context){
		super(context);
	}
	
	
	
	@Override
	public void offsetChange(
			float xOffset, 
			float yOffset, 
			float xOffsetStep, 
			float yOffsetStep, 
			int xPixelOffset,
			int yPixelOffset
			){
		offsetChange = xPixelOffset - lastOffset;		
		lastOffset = xPixelOffset;
		// Scrolling pushes the flakes sideways in proportion to the pixel distance, scaled by
		// screen width: a change of −48 pixels on a 480-wide screen adds 1500 × (−0.1) × 1 = −150.
		windStrength += 1500f * (offsetChange / 480f) * (cameraWidth / 480f);
		backgroundOffset = getOffsetValue(xOffset, 4f);		
	}
	
	@Override
	protected void initScene (){		
		snowEffect = new FilteredParticleEmitter();
		snowEffect.load(Gdx.files.internal("gfx/lfcparticle.p"), Gdx.files.internal("gfx"));
		
		snowEmitters = snowEffect.getEmitters();		
		
		// Baselines come from emitter 0 only, and resize scales every emitter from them, so all
		// emitters share the same speed, life, count and emission.
		originalSpeedMin = snowEmitters.get(0).getVelocity().getHighMin();
		originalSpeedMax = snowEmitters.get(0).getVelocity().getHighMax();
		originalDurationMax = snowEmitters.get(0).getLife().getHighMax();
		originalDurationMin = snowEmitters.get(0).getLife().getHighMin();
		originalParticleCount = snowEmitters.get(0).getMaxParticleCount();
		originalParticleEmissions = snowEmitters.get(0).getEmission().getHighMax();
		
		mainBatch = new SpriteBatch();
		
		Log.d("Livewallpaper", android.os.Build.MODEL); 
		
		snowEffect.start();
	}
	
	@Override
	public void render(){	
		
		camera.update();
		camera.apply(Gdx.gl10);
		
		for (ParticleEmitter snowEmitter : snowEmitters){
			snowEmitter.getWind().setHigh(windStrength);
		}
		// Wind loses 4% per frame, so a gust falls to half after about 17 frames.
		windStrength *= 0.96f;
		
		Gdx.gl.glClear(GL10.GL_COLOR_BUFFER_BIT);	
		
		// The gradient uses the fixed-function camera applied above; the texture is drawn 4 units
		// wide at backgroundOffset, so scrolling slides it under the 2×aspect-wide view.
		if (useGradient){
			backgroundMesh.render(GL10.GL_TRIANGLE_STRIP, 0, 4);
		} else {
			if (backgroundTexture != null){			
				mainBatch.begin();			
				mainBatch.setProjectionMatrix(camera.combined);
				mainBatch.draw(backgroundTexture, backgroundOffset, -1f, 4f, 2f, 0, 0, backgroundTexture.getWidth(), backgroundTexture.getHeight(), false, false);		
				mainBatch.end();			
			}
		}
		
		// Snow is drawn in pixel units through its own camera, after the background so it appears
		// on top.
		snowCamera.update();				
		mainBatch.setProjectionMatrix(snowCamera.combined);
		mainBatch.begin();
		renderSnow();
		mainBatch.end();		
	}
	
	@Override
	public void pause () {
		
	}

	@Override
	public void resume () {
	
	}
	
	
	private void renderSnow(){
		// A zero delta keeps the particles drawn but stops them moving.
		if (paused){
			snowEffect.draw(mainBatch, 0);
		} else {
			snowEffect.draw(mainBatch, Gdx.graphics.getDeltaTime());				
		}
	}
	
	private void showToast(final String msg){
		Handler mHandler = new Handler(context.getMainLooper());
		mHandler.post(new Runnable() {
			
			@Override
			public void run() {
				Toast.makeText(context, msg, Toast.LENGTH_LONG).show();				
			}
		});
	}

	@Override
	public void resize(int cameraWidth, int cameraHeight) {
		
		SharedPreferences settings = context.getSharedPreferences(ConfigActivity.PREFS_NAME, Context.MODE_PRIVATE);						

		useGradient = settings.getBoolean("usegradient", true);
		
		// Reload when the settings flag a new background, or when the texture is needed but
		// absent; clearing the flag keeps later resizes from reloading it.
		if ((settings.getBoolean("backgroundchanged", true)) || 
			(!useGradient && backgroundTexture == null)){				  
			loadBackgroundTexture();	
			settings.edit().putBoolean("backgroundchanged", false).commit();
		}	
		
		float speedMultiplier = settings.getFloat("speedmultiplier", 1);
		float densityMult = settings.getFloat("densitymultiplier", 1);
		float sizeMult = settings.getFloat("sizemultiplier", 1);
		
		// Speed and density are reapplied only after moving by more than 0.01.
		boolean densityChanged = Math.abs(densityMult - lastDensityMult) > 0.01;
		boolean speedChanged = Math.abs(speedMultiplier - lastSpeedMult) > 0.01;
				
		this.cameraWidth = cameraWidth;
		aspectRatio = (float)cameraWidth / (float)cameraHeight;
		
		// Sizes scale with screen area against a 480×854 reference: on 1080×1920 the ratio is
		// about 5.06, so at size 1 flakes range from 161 to 323 pixels.
		float baseArea = 409920f;
		float deviceArea = (float)cameraWidth * cameraHeight;
		
		int snowMaxSize = (int)((64f * sizeMult) * deviceArea / baseArea);
		int snowMinSize = (int)((32f * sizeMult) * deviceArea / baseArea);
		
		camera = new OrthographicCamera(2 * aspectRatio, 2);
		snowCamera = new OrthographicCamera(cameraWidth, cameraHeight); // other dimensions for use with sprite batch

		// One tint per emitter, taken in order, so the effect file may hold at most three
		// emitters.
		float[][] flakeColours = new float[3][3];
		flakeColours[0] = toFloatColour(settings.getInt("symbolcolour1", Color.rgb(128, 0, 0)));
		flakeColours[1] = toFloatColour(settings.getInt("symbolcolour2", Color.rgb(180, 0, 0)));
		flakeColours[2] = toFloatColour(settings.getInt("symbolcolour3", Color.rgb(250, 0, 0)));
		
		int colourIdx = 0;
		for (ParticleEmitter snowEmitter : snowEmitters){			
			snowEmitter.getSpawnWidth().setHigh(cameraWidth * 2f);			
			snowEmitter.getScale().setHigh(snowMinSize, snowMaxSize);
			snowEmitter.getScale().setLow(snowMaxSize, snowMinSize);
			snowEmitter.getWind().setActive(true);
			snowEmitter.getTint().setColors(flakeColours[colourIdx++]);
			snowEmitter.getTint().setActive(true);
			
			if (speedChanged){
				lastSpeedMult = speedMultiplier;
				
				// Velocity is multiplied and life divided by the same factor, so travel distance
				// stays about the same: at 2, flakes move twice as fast and live half as long.
				snowEmitter.getVelocity().setHighMax(originalSpeedMax * speedMultiplier);
				snowEmitter.getVelocity().setHighMin(originalSpeedMin * speedMultiplier);
				snowEmitter.getLife().setHighMin(originalDurationMin * 1/speedMultiplier);
				snowEmitter.getLife().setHighMax(originalDurationMax * 1/speedMultiplier);
			}
			
			if (densityChanged){
				lastDensityMult = densityMult;
				
				// Scaling from the stored baselines rather than current values keeps repeated
				// changes from compounding.
				snowEmitter.setMaxParticleCount((int)(originalParticleCount * densityMult));
				snowEmitter.getEmission().setHighMax(originalParticleEmissions * densityMult);
			}
		}			
		
		snowEffect.setPosition(-cameraWidth * 0.75f, cameraHeight / 2f);
		
		// One position and one packed colour per vertex
		backgroundMesh = new Mesh(true, 4, 4, new VertexAttribute(Usage.Position,3,"a_position"),new VertexAttribute(Usage.ColorPacked,4,"a_color"));
		 
		int[] colours = new int[]{	settings.getInt("colour0", Color.rgb(64, 0, 0)),
									settings.getInt("colour1", Color.rgb(200, 0, 0))};
		
		float color0 = com.badlogic.gdx.graphics.Color.toFloatBits(Color.red(colours[0]), Color.green(colours[0]), Color.blue(colours[0]), 255);
		float color1 = com.badlogic.gdx.graphics.Color.toFloatBits(Color.red(colours[1]), Color.green(colours[1]), Color.blue(colours[1]), 255);
				
        // Bottom vertices take colour1 and top ones colour0; spanning ±aspectRatio by ±1 fills the
        // 2×aspect by 2 camera, and strip order 0,1,2,3 forms two triangles.
        backgroundMesh.setVertices(new float[] { -1 * aspectRatio, -1, 0,color1,
        										 1 * aspectRatio, -1, 0,color1,
        										-1 * aspectRatio,  1, 0,color0,
        										 1 * aspectRatio,  1, 0,color0});
        
        backgroundMesh.setIndices(new short[] {0, 1, 2, 3});		
	}
}
