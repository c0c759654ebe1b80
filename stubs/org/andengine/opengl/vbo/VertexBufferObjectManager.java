// Stand-in for AndEngine (GLES2 API), written for this project from its calls; not the real library.
package org.andengine.opengl.vbo;

/** There are no vertex buffers without a renderer. */
public class VertexBufferObjectManager {
}
