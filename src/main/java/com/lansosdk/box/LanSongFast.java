/*
 * Wraps native calls keyed by a long handle returned from prepare, reached through an instance
 * that getInstance creates lazily.
 */
package com.lansosdk.box;

public class LanSongFast {

	private static LanSongFast instance = null;

	/**
	 * 获取单例对象
	 */
	protected static LanSongFast getInstance() {
		if (instance == null) {
			instance = new LanSongFast();
		}
		return instance;
	}

	protected native long prepare(String path);
	protected native int V0(long av);
	protected native int V1(long av);
	protected native void release(long av);
}
