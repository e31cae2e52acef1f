// Plain stand-in for the LanSong SDK's draw pad (com.lansosdk.box.DrawPad), handed to the pad listeners.
package com.lansosdk.box;

public class DrawPad {
}
