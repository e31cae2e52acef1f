// Plain stand-in for the LanSong SDK's camera layer (com.lansosdk.box.CameraLayer); no camera is opened.
package com.lansosdk.box;

public class CameraLayer {
}
