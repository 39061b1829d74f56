/*
 * Process-wide singleton around a SoundPool. addSound loads resources in call order, so each list
 * index becomes the note number that playSound takes. playSound pushes every stream id on a stack,
 * and stopSounds stops the newest one. cleanup releases the pool and empties both collections.
 */
package com.zalnetor.perfect.piano;

import android.content.Context;
import android.media.AudioManager;
import android.media.SoundPool;

import java.util.ArrayList;
import java.util.Stack;

public class SoundManager {
	private static SoundManager instance;
	/**
	 * At most two streams play at once; SoundPool stops a lower-priority stream to make room.
	 */
	private static final int MAXSTREAMS = 2;
	public static SoundPool mSoundPool;
	private ArrayList<Integer> mSoundPoolMap;
	private AudioManager mAudioManager;
	private Context mContext;
	private Stack<Integer> mSongsTransactions;
	private Integer soundID;

	// private constructor enforces singleton
	private SoundManager(Context theContext) {
		mContext = theContext;
		mSoundPoolMap = new ArrayList<Integer>();
		mSongsTransactions = new Stack<Integer>();
		mSoundPool = new SoundPool(MAXSTREAMS, AudioManager.STREAM_MUSIC, 0);
		mAudioManager = (AudioManager) mContext
				.getSystemService(Context.AUDIO_SERVICE);
	}

	/**
	 * Only the first call's context is kept; later calls return that same instance.
	 */
	public static SoundManager getInstance(Context theContext) {
		if (instance == null) {
			instance = new SoundManager(theContext);
		}
		return instance;
	}

	public void addSound(int resourceId) {
		// SoundPool.load returns a sound id at once, while decoding may finish later.
		mSoundPoolMap.add(mSoundPool.load(mContext, resourceId, 1));
	}

	/**
	 * Releases the SoundPool manager instance and clears arrayLists
	 */
	public void cleanup() {
		mSoundPool.release();
		mSoundPool = null;
		mSoundPoolMap.clear();
		mSongsTransactions.clear();
		mAudioManager.unloadSoundEffects();
	}

	public void playSound(int index, float aSpeedRate) {
		float streamVolume = 1f;
		// index must be below the number of addSound calls, or get throws
		// IndexOutOfBoundsException.
		soundID = mSoundPoolMap.get(index);

		mSongsTransactions.push(mSoundPool.play(soundID, streamVolume,
				streamVolume, 1, 0, aSpeedRate));
	}

	/**
	 * Each call stops just the most recently played stream; an empty stack does nothing.
	 */
	public void stopSounds() {
		if (mSongsTransactions.size() > 0) {
			int id = mSongsTransactions.pop();
			mSoundPool.stop(id);
		}
	}
}
