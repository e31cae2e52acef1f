/*
 * Renders a bulge: for pixels inside a radius, the fragment shader samples points pulled toward a
 * center, so that area looks magnified, and pixels outside are copied unchanged. Radius, scale and
 * center are kept in Java fields and pushed to shader uniforms by their setters, and again by
 * onApplyParams. Uniform locations are fetched in both onInit and onProgramReady, and the aspect
 * uniform is refreshed on each output resize.
 */
package com.lansosdk.LanSongFilter;

import android.graphics.PointF;

import com.lansosdk.box.BoxGLES;

/**
 * Bulge distortion around a center point.
 */
public class BulgeDistortionFilter extends BaseFilter {
    /**
     * The radius of the distortion.
     */
    private float radius;
    private int radiusLocation;

    /**
     * The amount of distortion to apply.
     */
    private float scale;
    private int scaleLocation;

    /**
     * The center about which to apply the distortion, in normalized coordinates.
     * If {0.5, 0.5} is specified then the distortion will be centered in the view.
     */
    private PointF center;
    private int centerLocation;

    private int aspectRatioLocation;
    private float aspectRatio;

    public BulgeDistortionFilter() {
        // Defaults are radius 1.0, scale 0.5 and center (0.5, 0.5), the middle of the texture.
        this(1.0f, 0.5f, new  PointF(0.5f, 0.5f));
    }

    public BulgeDistortionFilter(final float radius, final float scale, final PointF  center) {
        super(VERTEX_SHADER, FRAGMENT_SHADER);
        this.radius = radius;
        this.scale = scale;
        this.center = center;
    }

    @Override
    public void onInit() {
        super.onInit();
        // Locations must come from the linked program before any setFloat or setPoint call can
        // target them; onProgramReady repeats the same four lookups.
        scaleLocation = BoxGLES.glGetUniformLocation(getProgram(), "scale");
        radiusLocation = BoxGLES.glGetUniformLocation(getProgram(), "radius");
        centerLocation = BoxGLES.glGetUniformLocation(getProgram(), "center");
        aspectRatioLocation = BoxGLES.glGetUniformLocation(getProgram(), "aspectRatio");
    }

    @Override
    public void onProgramReady(int program) {
        super.onProgramReady(program);
        scaleLocation = BoxGLES.glGetUniformLocation(getProgram(), "scale");
        radiusLocation = BoxGLES.glGetUniformLocation(getProgram(), "radius");
        centerLocation = BoxGLES.glGetUniformLocation(getProgram(), "center");
        aspectRatioLocation = BoxGLES.glGetUniformLocation(getProgram(), "aspectRatio");
    }

    @Override
    public void onOutputSizeChanged(final int width, final int height) {
        // Height over width corrects vertical distance in the shader: for 1080x1920 output the
        // ratio is about 1.78, and y maps to y*1.78 + 0.5 - 0.89, which keeps y = 0.5 fixed and
        // stretches distances along y so the bulge stays round on screen. The uniform is set
        // before the superclass handles the resize.
        aspectRatio = (float) height / (float) width;
        setFloat(aspectRatioLocation, aspectRatio);
        super.onOutputSizeChanged(width, height);
    }

    /**
     * @param radius radius of the distorted area
     */
    public void setRadius(final float radius) {
        // Only pixels whose corrected distance from center is below radius are displaced. With
        // radius 0.5 and scale 0.5, a pixel 0.25 away gets percent (1 - 0.5*0.5)^2 = 0.5625, so it
        // samples at 56% of its offset from center; at the radius percent reaches 1, so the edge
        // joins the untouched area.
        this.radius = radius;
        setFloat(radiusLocation, radius);
    }

    /**
     * @param center center of the distortion, in normalized coordinates
     */
    public void setCenter(final PointF center) {
        this.center = center;
        setPoint(centerLocation, center);
    }

    /**
     * @param scale amount of distortion
     */
    public void setScale(final float scale) {
        this.scale = scale;
        setFloat(scaleLocation, scale);
    }

    @Override
    public void onApplyParams() {
        super.onApplyParams();
        // Re-pushes the stored values through the setters so the uniforms match the fields, for
        // example after the locations were fetched again.
        setRadius(radius);
        setScale(scale);
        setCenter(center);
    }

    @Override
    public String getFragmentShader() {
    	return FRAGMENT_SHADER;
    }

    /**
     * Passes position through and copies both texture coordinate sets; the fragment shader reads
     * only textureCoordinate.
     */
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
     * The factor is percent = (1 - ((radius - dist) / radius) * scale)^2. With scale 0.5 it is
     * 0.25 at the center, so the center is magnified, and it rises to 1.0 at the radius.
     */
    private static final String FRAGMENT_SHADER =
            "varying highp vec2 textureCoordinate;\n"+
                "\n"+
                "\n"+
                "uniform highp float aspectRatio;\n"+
                "uniform highp vec2 center;\n"+
                "uniform highp float radius;\n"+
                "uniform highp float scale;\n"+
                "\n"+
                "void main()\n"+
                "{\n"+
                "highp vec2 textureCoordinateToUse = vec2(textureCoordinate.x, (textureCoordinate.y * aspectRatio + 0.5 - 0.5 * aspectRatio));\n"+
                "highp float dist = distance(center, textureCoordinateToUse);\n"+
                "textureCoordinateToUse = textureCoordinate;\n"+
                "\n"+
                "if (dist < radius)\n"+
                "{\n"+
                "    textureCoordinateToUse -= center;\n"+
                "    highp float percent = 1.0 - ((radius - dist) / radius) * scale;\n"+
                "    percent = percent * percent;\n"+
                "    textureCoordinateToUse = textureCoordinateToUse * percent;\n"+
                "    textureCoordinateToUse += center;\n"+
                "\n"+
                "    gl_FragColor = texture2D(inputImageTexture, textureCoordinateToUse );\n"+
                "}\n"+
                "else\n"+
                "{\n"+
                "    gl_FragColor = texture2D(inputImageTexture, textureCoordinate );\n"+
                "}\n"+
                "}\n";
}
