package com.lansosdk.box;

public class LanSongAudio {

	
	/**
	 * Mixes two audio buffers.
	 * @param audio1buf
	 * @param audio2buf
	 * @param mixAudiobuf  result
	 */
	public native static int audio2(int audioType1,byte[] audio1buf,
			byte[] audio2buf,float audio1Percent,float audio2Percent,byte[] mixAudiobuf);
	
	public native static int audio1(int audioType1, byte[] audio1buf, float audio1Percent,
			byte[] mixAudiobuf);
	
	/**
	 * Mixes two audio buffers with audio type 2.
	 * @param audio1buf  main audio buffer
	 * @param audio2buf  sub  audio buffer
	 * @param mixAudiobuf    result
	 */
	public static int processAudio(byte[] audio1buf,byte[] audio2buf,float audio2Percent,byte[] mixAudiobuf){
		
		// audio2Percent goes into the audio2Percent position and the first weight is fixed at
		// 1.0. The audio type is always 2.
		return audio2(2,audio1buf,audio2buf,1.0f,audio2Percent,mixAudiobuf);
	}
	
}
