// Stand-in for AndEngine (GLES2 API), written for this project from its calls; not the real library.
package org.andengine.engine.options.resolutionpolicy;

/** The camera fills the whole view: touches are scaled by the view's own size. */
public class FillResolutionPolicy {
}
