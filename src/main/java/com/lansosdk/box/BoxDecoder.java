package com.lansosdk.box;

public class BoxDecoder {

	/**
	 * 返回一个内部预置的c语言对象.
	 */
	public  native static long decoderInit(String path);

	/**
	 * decoderHandle is the value returned by decoderInit.
	 */
	public  native static long decoderGetFrame(long pixels,long decoderHandle,long size,int[] info,boolean isRGBA);
	/**
	 * 释放.
	 */
	public  native static int  decoderRelease(long decoderHandle);
	/**
	 * Whether this decoder has reached the end.
	 */
	public native  static boolean decoderIsEnd(long decoderHandle);
	
}
