package com.dorsarex.wallpapertemplate;

import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.ParticleEffect;

/**
 * A class that modifies the ParticleEffect class to set the min and max filter
 * options on the texture.
 */
public class FilteredParticleEmitter extends ParticleEffect {
    /**
     * Particle textures are loaded without mipmaps (false) and use linear filtering for both
     * minification and magnification.
     */
    @Override 
    protected Texture loadTexture (FileHandle file) {
        Texture t = new Texture(file, false);
        t.setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
        return t;
    }      
}
