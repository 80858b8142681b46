// 替身: Unity 引擎的 UnityPlayer (引擎不可得). UnitySendMessage 只写一行日志, 显示游戏会收到什么.
package com.unity3d.player;

import android.util.Log;

public class UnityPlayer {

    public static void UnitySendMessage(String gameObject, String method, String message)
    {
        Log.i("Unity", "UnitySendMessage " + gameObject + " " + method + " " + message);
    }
}
