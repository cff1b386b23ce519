/*
 * Stand-in for the cocos2d-x engine's activity (the engine is not here): a plain Activity whose
 * runOnGLThread runs the task at once, as there is no GL thread.
 */
package org.cocos2dx.lib;

import android.app.Activity;

public class Cocos2dxActivity extends Activity {
	public void runOnGLThread(Runnable task) {
		// This runs the task at once; cocos2d-x instead queues it for its GL thread.
		task.run();
	}
}
