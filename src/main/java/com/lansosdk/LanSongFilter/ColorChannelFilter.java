/*
 * Multiplies the red, green, blue and alpha of each input pixel by four factors, chosen from five
 * strength bands. setStrength only replaces the params array. onDrawStart then looks up the
 * redPercent, greenPercent, bluePercent and alphaPercent uniforms and loads params into them, so a
 * new strength shows on the next draw. Uniform locations for singleStepOffset and params are
 * fetched in both onInit and onProgramReady.
 */
package com.lansosdk.LanSongFilter;

import android.opengl.GLES20;

import com.lansosdk.box.BoxGLES;

/**
 * Scales each color channel of the input by its own percentage.
 */
public class ColorChannelFilter extends BaseFilter {


	@Override
	public void onInit() {
		super.onInit();
		singleStepOffsetLocation = BoxGLES.glGetUniformLocation(getProgram(), "singleStepOffset");
		paramsLocation = BoxGLES.glGetUniformLocation(getProgram(), "params");
	}
	
	@Override
	public void onProgramReady(int program) {
		super.onProgramReady(program);
		singleStepOffsetLocation = BoxGLES.glGetUniformLocation(getProgram(), "singleStepOffset");
		paramsLocation = BoxGLES.glGetUniformLocation(getProgram(), "params");
	}

	public ColorChannelFilter() {
		super(VERTEX_SHADER, FRAGMENT_SHADER);
		// Strength 0.6 fails the first three tests and lands in the below-0.8 band, giving red
		// 0.4, green 0.7, blue 0.38 and alpha 0.3.
		setStrength(0.6f);
	}

	private int mode = 1;
	private int singleStepOffsetLocation;
	private int paramsLocation;
	/**
	 * Four channel factors in red, green, blue, alpha order; setStrength always replaces the array
	 * rather than changing it in place.
	 */
	private float[] params;
	private final Object lock = new Object();

    @Override
    public void onOutputSizeChanged(final int width, final int height) {
        super.onOutputSizeChanged(width, height);
        // One texel in normalized coordinates, for example 1/720 and 1/1280 for 720x1280 output. A
        // zero width or height gives an infinite component, because float division does not throw.
        setFloatVec2(singleStepOffsetLocation, new float[]{1.0f / width, 1.0f / height});
    }

	public void setStrength(float strength) {
		// Bands are tested from lowest up, so each upper bound is exclusive: 0.2 goes to the
		// second band. Negative values take the first band, and 0.8 and above, as well as NaN,
		// fall to the last.
		if (strength < 0.2f) {
			params = new float[]{1.00f, 1.00f, 0.15f, 0.15f};
		} else if (strength < 0.4f) {
			params = new float[]{0.8f, 0.9f, 0.2f, 0.2f};
		} else if (strength < 0.6f) {
			params = new float[]{0.6f, 0.8f, 0.25f, 0.25f};
		} else if (strength < 0.8f) {
			params = new float[]{0.4f, 0.7f, 0.38f, 0.3f};
        }
        else
        {
            params = new float[]{0.33f, 0.63f, 0.4f, 0.35f};
        }
    }

    @Override
    public void onDrawStart() {
        super.onDrawStart();
        BoxGLES.glUniform4fv(paramsLocation, 1, params, 0);
        int program = getProgram();
        // The four locations are looked up by name on every draw and fed params[0] to params[3],
        // matching the red, green, blue and alpha products in the shader.
        GLES20.glUniform1f(BoxGLES.glGetUniformLocation(program, "redPercent"), params[0]);
        GLES20.glUniform1f(BoxGLES.glGetUniformLocation(program, "greenPercent"), params[1]);
        GLES20.glUniform1f(BoxGLES.glGetUniformLocation(program, "bluePercent"), params[2]);
        GLES20.glUniform1f(BoxGLES.glGetUniformLocation(program, "alphaPercent"), params[3]);
    }

    @Override
    public String getFragmentShader() {
        
        return "varying vec2 textureCoordinate;\n" +
                "uniform sampler2D inputImageTexture2;\n" +
                "uniform sampler2D inputImageTexture3;\n" +
                "uniform sampler2D inputImageTexture4;\n" +
                " \n" +
                " uniform lowp float alphaPercent;\n" +
                " uniform lowp float redPercent;\n" +
                " uniform lowp float greenPercent;\n" +
                " uniform lowp float bluePercent;\n" +
                "\n" +
                "void main() {\n" +
                "    vec4 color = texture2D(inputImageTexture, textureCoordinate);\n" +
                "    gl_FragColor=vec4(color.r*redPercent,color.g *greenPercent,color.b *bluePercent,color.a*alphaPercent);}\n";
    }

	private static final String VERTEX_SHADER =
				"attribute vec4 position;\n" +
						"attribute vec4 inputTextureCoordinate;\n" +
						"attribute vec4 inputTextureCoordinate2;\n" +
						" \n" +
						"varying vec2 textureCoordinate;\n" +
						"varying vec2 textureCoordinate2;\n" +
						" \n" +
						"void main()\n" +
						"{\n" +
						"    gl_Position = position;\n" +
						"    textureCoordinate = inputTextureCoordinate.xy;\n" +
						"    textureCoordinate2 = inputTextureCoordinate2.xy;\n" +
						"}";

	/**
	 * Declares three extra samplers but samples only inputImageTexture; getFragmentShader returns
	 * the same source.
	 */
	private static final String FRAGMENT_SHADER = 
				"varying vec2 textureCoordinate;\n" +
						"uniform sampler2D inputImageTexture2;\n" +
						"uniform sampler2D inputImageTexture3;\n" +
						"uniform sampler2D inputImageTexture4;\n" +
						" \n" +
						" uniform lowp float alphaPercent;\n" +
						" uniform lowp float redPercent;\n" +
						" uniform lowp float greenPercent;\n" +
						" uniform lowp float bluePercent;\n" +
						"\n" +
						"void main() {\n" +
						"    vec4 color = texture2D(inputImageTexture, textureCoordinate);\n" +
						"    gl_FragColor=vec4(color.r*redPercent,color.g *greenPercent,color.b *bluePercent,color.a*alphaPercent);}\n";

}
