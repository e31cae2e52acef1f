/*
 * Blends two inputs, keeping the first texture's color and using the second texture's red channel
 * as the output alpha.
 */
package com.lansosdk.LanSongFilter;

/**
 * mask blend filter
 */
public class MaskBlendFilter  extends TwoInputFilter {

    public  MaskBlendFilter(){
        // Where the second texture's red is exactly 0.0 the output is fully transparent black; any
        // other value, say 0.5, gives the first color with alpha 0.5.
        super(
            "varying highp vec2 textureCoordinate;\n" +
                        " varying highp vec2 textureCoordinate2;\n" +
                        "\n" +
                        " uniform sampler2D inputImageTexture2;\n" +
                        " \n" +
                        " void main()\n" +
                        " {\n" +
                        "     mediump vec4 textureColor = texture2D(inputImageTexture, textureCoordinate);\n" +
                        "     mediump vec4 textureColor2 = texture2D(inputImageTexture2, textureCoordinate2);\n" +
                        "     if (textureColor2.r==0.0)\t\t\tgl_FragColor=vec4(0.0);\n" +
                        "\t\telse \n" +
                        " \t\t\tgl_FragColor=vec4(textureColor.rgb,textureColor2.r);\n" +
                        " }"
        );   
    }

}
