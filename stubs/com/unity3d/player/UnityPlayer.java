// Stand-in for the Unity engine's player (com.unity3d.player), which hosts this plug-in in the game.
// It renders nothing: UnitySendMessage logs what the game's C# object would receive.
package com.unity3d.player;

import android.app.Activity;
import android.content.Context;
import android.util.Log;
import android.widget.FrameLayout;

/**
 * The player view. Messages to the game are logged under the tag "Unity" as
 * "object.method message".
 */
public class UnityPlayer extends FrameLayout {

	public static Activity currentActivity;

	public UnityPlayer(Context context) {
		super(context);
	}

	public static void UnitySendMessage(String object, String method, String message) {
		Log.i("Unity", object + "." + method + " " + message);
	}
}
