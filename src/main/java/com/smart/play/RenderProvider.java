package com.smart.play;

import com.smart.videorender.HardRender;

/**
 * A display whose renderer takes the decoder's size and format directly.
 */
public interface RenderProvider {
    HardRender getRender();
}
