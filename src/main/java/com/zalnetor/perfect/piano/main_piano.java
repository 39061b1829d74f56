/*
 * Runs a touch piano screen. One touch listener on a container finds which of seventeen key views
 * lies under each event, flashes that key with a brief alpha animation and plays a sample whose
 * index depends on the selected keyboard section. At startup the samples are loaded into the
 * shared static SoundManager on a worker thread behind a progress dialog, and the three section
 * buttons switch _iImgPiano and the note labels. A record toggle brackets key presses between
 * RecordSound.Start_Time and Stop_Time and writes the returned notes to a file through
 * WriteAndRead. A list dialog of saved files replays one with PlaySound or deletes it, a rate
 * picker sets iRate for live and replayed notes, and a SeekBar drives the music stream volume.
 */
package com.zalnetor.perfect.piano;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.media.AudioManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.TranslateAnimation;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import com.gitonway.lee.niftymodaldialogeffects.lib.Effectstype;
import com.gitonway.lee.niftymodaldialogeffects.lib.NiftyDialogBuilder;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.IOException;
import java.util.ArrayList;

public class main_piano extends Activity {

	/**
	 * Holds the most recent replay; the play listener raises its isStop flag before building the
	 * next one, so a new replay request first signals the previous one.
	 */
	PlaySound playSound;
	/**
	 * Starts at 2f until the user picks from the rate list. It is passed as the second argument to
	 * every vsm.playSound call and to PlaySound.LerArquivo, so a change affects later notes and
	 * later replays only.
	 */
	public float iRate = 2f;
	/**
	 * Last progress value the user set on the volume SeekBar; it starts at 0 and is not read back
	 * from the stream at startup.
	 */
	protected int instuVol = 0;

	Thread mThread;
	/**
	 * Number handed to WriteAndRead for each saved recording. It restarts at 0 whenever the
	 * activity is created and is incremented only after writeFile returns without an IOException.
	 */
	int recNo = 0;
	/**
	 * _recordFlag true means the next press of the record button starts a recording. gravar is
	 * cleared when a recording starts or a replay begins, and set again when a recording is saved.
	 */
	private boolean _recordFlag = true, gravar;
	private AudioManager amanager;
	private SeekBar volumeBar = null;

	/**
	 * Static so the same sound manager is reached from every method; it is assigned on the loader
	 * thread in soundInstrument and stopped in onDestroy and on the back key.
	 */
	public static SoundManager vsm;
	private LinearLayout vcpiano1, vcpiano2, vcpiano3, vcpiano4, vcpiano5,
			vcpiano6, vcpiano7, vcpiano8, vcpiano9, vcpiano10, controle,
			vpiano1, vpiano2, vpiano3, vpiano4, vpiano5, vpiano6, vpiano7,
			vpiano8, vpiano9, vpiano10, vppiano1, vppiano2, vppiano3, vppiano4,
			vppiano5, vppiano6, vppiano7, pianoesq, pianomeio, pianodir,
			imgpianopeq;
	private Button btnstop, btnplay, btnrot, btnrec;
	/**
	 * Selected keyboard section: 0 uses the left labels, 1 the middle and 2 the right. It is read
	 * by retonaIdxSound to shift each key index into that section's block of samples.
	 */
	private int _iImgPiano;

	private TextView txt1, txt2, txt3, txt4, txt5, txt6, txt7, txt8, txt9,
			txt10, txtp1, txtp2, txtp3, txtp4, txtp5, txtp6, txtp7;
	private TranslateAnimation trans;
	private Animation _recording_alpha_anim;
	/**
	 * Reassigned before every flash, so each key view gets its own fresh animation instance.
	 */
	private AlphaAnimation alpha;
	/**
	 * Hit-tests a MotionEvent against a key view; every key decision in the touch listener goes
	 * through it.
	 */
	private TouchActions tact;
	private Handler handle;
	private ArrayAdapterItem adapter;
	private NiftyDialogBuilder dialogBuilder;
	private Effectstype effect;

	private ProgressDialog dilog;
	private InterstitialAd interstitialAd;

	/**
	 * Shows a non-cancelable progress dialog, loads every sample on a worker thread, then
	 * dismisses the dialog from the UI thread. It also installs the key touch listener right away,
	 * without waiting for the load to finish.
	 */
	private void animateSound() {
		dilog = ProgressDialog.show(main_piano.this,
				getResources().getString(R.string.app_name),
				"Please Wait Piano Loading ...");
		dilog.setCancelable(false);
		// Loading runs off the UI thread so the progress dialog can be drawn while the samples are
		// decoded.
		new Thread(new Runnable() {

			public void run() {
				soundInstrument();
				// The dismiss is posted back because a dialog may only be touched from the thread
				// that created it.
				runOnUiThread(new Runnable() {

					@Override
					public void run() {
						dilog.dismiss();
					}
				});
			}
		}).start();
		// Each event is tested against the key views in a fixed order, and only the first view
		// that matches plays. A view earlier in the chain, such as vpiano1, therefore takes
		// priority over vppiano1 where their areas overlap.
		controle.setOnTouchListener(new View.OnTouchListener() {

			public boolean onTouch(View v, MotionEvent event) {
				// The vpiano and vcpiano views of the same number form one key: whichever of the
				// pair is hit, both flash and index 0 plays, so this branch and the next behave
				// the same.
				if (tact.isOver(vpiano1, v, event)) {
					// Fades from full to 20% opacity over 50 ms. The animation does not keep its
					// end state, so the view returns to full opacity afterwards.
					alpha = new AlphaAnimation(1.0f, 0.2f);
					alpha.setDuration(50);
					vpiano1.startAnimation(alpha);
					alpha = new AlphaAnimation(1.0f, 0.2f);
					alpha.setDuration(50);
					vcpiano1.startAnimation(alpha);

					// The worker thread sleeps for zero milliseconds and only posts the play call
					// back, so the sound is started on the UI thread after this touch callback
					// returns.
					new Thread(new Runnable() {

						public void run() {
							try {
								Thread.sleep(0);
								runOnUiThread(new Runnable() {
									public void run() {

										retonaIdxSound(0);
									}
								});
							} catch (InterruptedException e) {
								e.printStackTrace();
							}
						}
					}).start();

				} else if (tact.isOver(vcpiano1, v, event)) {
					alpha = new AlphaAnimation(1.0f, 0.2f);
					alpha.setDuration(50);
					vpiano1.startAnimation(alpha);
					alpha = new AlphaAnimation(1.0f, 0.2f);
					alpha.setDuration(50);
					vcpiano1.startAnimation(alpha);
					new Thread(new Runnable() {

						public void run() {
							try {
								Thread.sleep(0);
								runOnUiThread(new Runnable() {
									public void run() {

										retonaIdxSound(0);
									}
								});
							} catch (InterruptedException e) {
								e.printStackTrace();
							}
						}
					}).start();
				} else if (tact.isOver(vppiano1, v, event)) {
					alpha = new AlphaAnimation(1.0f, 0.2f);
					alpha.setDuration(50);
					vppiano1.startAnimation(alpha);

					new Thread(new Runnable() {

						public void run() {
							try {
								Thread.sleep(0);
								runOnUiThread(new Runnable() {
									public void run() {
										retonaIdxSound(30);
									}
								});
							} catch (InterruptedException e) {
								e.printStackTrace();
							}
						}
					}).start();

				} else if (tact.isOver(vpiano2, v, event)) {
					alpha = new AlphaAnimation(1.0f, 0.2f);
					alpha.setDuration(50);
					vpiano2.startAnimation(alpha);
					alpha = new AlphaAnimation(1.0f, 0.2f);
					alpha.setDuration(50);
					vcpiano2.startAnimation(alpha);
					new Thread(new Runnable() {

						public void run() {
							try {
								Thread.sleep(0);
								runOnUiThread(new Runnable() {
									public void run() {
										retonaIdxSound(1);

									}
								});
							} catch (InterruptedException e) {
								e.printStackTrace();
							}
						}
					}).start();
				} else if (tact.isOver(vcpiano2, v, event)) {
					alpha = new AlphaAnimation(1.0f, 0.2f);
					alpha.setDuration(50);
					vpiano2.startAnimation(alpha);
					alpha = new AlphaAnimation(1.0f, 0.2f);
					alpha.setDuration(50);
					vcpiano2.startAnimation(alpha);
					new Thread(new Runnable() {

						public void run() {
							try {
								Thread.sleep(0);
								runOnUiThread(new Runnable() {
									public void run() {
										retonaIdxSound(1);

									}
								});
							} catch (InterruptedException e) {
								e.printStackTrace();
							}
						}
					}).start();
				} else if (tact.isOver(vppiano2, v, event)) {
					alpha = new AlphaAnimation(1.0f, 0.2f);
					alpha.setDuration(50);
					vppiano2.startAnimation(alpha);

					new Thread(new Runnable() {

						public void run() {
							try {
								Thread.sleep(0);
								runOnUiThread(new Runnable() {
									public void run() {

										retonaIdxSound(31);
									}
								});
							} catch (InterruptedException e) {
								e.printStackTrace();
							}
						}
					}).start();

				} else if (tact.isOver(vpiano3, v, event)) {
					alpha = new AlphaAnimation(1.0f, 0.2f);
					alpha.setDuration(50);
					vpiano3.startAnimation(alpha);
					alpha = new AlphaAnimation(1.0f, 0.2f);
					alpha.setDuration(50);
					vcpiano3.startAnimation(alpha);

					new Thread(new Runnable() {

						public void run() {
							try {
								Thread.sleep(0);
								runOnUiThread(new Runnable() {
									public void run() {
										retonaIdxSound(2);

									}
								});
							} catch (InterruptedException e) {
								e.printStackTrace();
							}
						}
					}).start();
				} else if (tact.isOver(vcpiano3, v, event)) {
					alpha = new AlphaAnimation(1.0f, 0.2f);
					alpha.setDuration(50);
					vpiano3.startAnimation(alpha);
					alpha = new AlphaAnimation(1.0f, 0.2f);
					alpha.setDuration(50);
					vcpiano3.startAnimation(alpha);
					new Thread(new Runnable() {

						public void run() {
							try {
								Thread.sleep(0);
								runOnUiThread(new Runnable() {
									public void run() {

										retonaIdxSound(2);
									}
								});
							} catch (InterruptedException e) {
								e.printStackTrace();
							}
						}
					}).start();
				} else if (tact.isOver(vppiano3, v, event)) {
					alpha = new AlphaAnimation(1.0f, 0.2f);
					alpha.setDuration(50);
					vppiano3.startAnimation(alpha);

					new Thread(new Runnable() {

						public void run() {
							try {
								Thread.sleep(0);
								runOnUiThread(new Runnable() {
									public void run() {

										retonaIdxSound(32);
									}
								});
							} catch (InterruptedException e) {
								e.printStackTrace();
							}
						}
					}).start();

				} else if (tact.isOver(vpiano4, v, event)) {
					alpha = new AlphaAnimation(1.0f, 0.2f);
					alpha.setDuration(50);
					vpiano4.startAnimation(alpha);
					alpha = new AlphaAnimation(1.0f, 0.2f);
					alpha.setDuration(50);
					vcpiano4.startAnimation(alpha);
					new Thread(new Runnable() {

						public void run() {
							try {
								Thread.sleep(0);
								runOnUiThread(new Runnable() {
									public void run() {
										retonaIdxSound(3);

									}
								});
							} catch (InterruptedException e) {
								e.printStackTrace();
							}
						}
					}).start();
				} else if (tact.isOver(vcpiano4, v, event)) {
					alpha = new AlphaAnimation(1.0f, 0.2f);
					alpha.setDuration(50);
					vpiano4.startAnimation(alpha);
					alpha = new AlphaAnimation(1.0f, 0.2f);
					alpha.setDuration(50);
					vcpiano4.startAnimation(alpha);
					new Thread(new Runnable() {

						public void run() {
							try {
								Thread.sleep(0);
								runOnUiThread(new Runnable() {
									public void run() {
										retonaIdxSound(3);

									}
								});
							} catch (InterruptedException e) {
								e.printStackTrace();
							}
						}
					}).start();
				} else if (tact.isOver(vppiano4, v, event)) {
					alpha = new AlphaAnimation(1.0f, 0.2f);
					alpha.setDuration(50);
					vppiano4.startAnimation(alpha);

					new Thread(new Runnable() {

						public void run() {
							try {
								Thread.sleep(0);
								runOnUiThread(new Runnable() {
									public void run() {

										retonaIdxSound(33);
									}
								});
							} catch (InterruptedException e) {
								e.printStackTrace();
							}
						}
					}).start();

				} else if (tact.isOver(vpiano5, v, event)) {
					alpha = new AlphaAnimation(1.0f, 0.2f);
					alpha.setDuration(50);
					vpiano5.startAnimation(alpha);
					alpha = new AlphaAnimation(1.0f, 0.2f);
					alpha.setDuration(50);
					vcpiano5.startAnimation(alpha);
					new Thread(new Runnable() {

						public void run() {
							try {
								Thread.sleep(0);
								runOnUiThread(new Runnable() {
									public void run() {
										retonaIdxSound(4);

									}
								});
							} catch (InterruptedException e) {
								e.printStackTrace();
							}
						}
					}).start();
				} else if (tact.isOver(vcpiano5, v, event)) {
					alpha = new AlphaAnimation(1.0f, 0.2f);
					alpha.setDuration(50);
					vpiano5.startAnimation(alpha);
					alpha = new AlphaAnimation(1.0f, 0.2f);
					alpha.setDuration(50);
					vcpiano5.startAnimation(alpha);
					new Thread(new Runnable() {

						public void run() {
							try {
								Thread.sleep(0);
								runOnUiThread(new Runnable() {
									public void run() {
										retonaIdxSound(4);

									}
								});
							} catch (InterruptedException e) {
								e.printStackTrace();
							}
						}
					}).start();
				} else if (tact.isOver(vppiano5, v, event)) {
					alpha = new AlphaAnimation(1.0f, 0.2f);
					alpha.setDuration(50);
					vppiano5.startAnimation(alpha);

					new Thread(new Runnable() {

						public void run() {
							try {
								Thread.sleep(0);
								runOnUiThread(new Runnable() {
									public void run() {

										retonaIdxSound(34);
									}
								});
							} catch (InterruptedException e) {
								e.printStackTrace();
							}
						}
					}).start();

				} else if (tact.isOver(vpiano6, v, event)) {
					alpha = new AlphaAnimation(1.0f, 0.2f);
					alpha.setDuration(50);
					vpiano6.startAnimation(alpha);
					alpha = new AlphaAnimation(1.0f, 0.2f);
					alpha.setDuration(50);
					vcpiano6.startAnimation(alpha);
					new Thread(new Runnable() {

						public void run() {
							try {
								Thread.sleep(0);
								runOnUiThread(new Runnable() {
									public void run() {
										retonaIdxSound(5);

									}
								});
							} catch (InterruptedException e) {
								e.printStackTrace();
							}
						}
					}).start();
				} else if (tact.isOver(vcpiano6, v, event)) {
					alpha = new AlphaAnimation(1.0f, 0.2f);
					alpha.setDuration(50);
					vpiano6.startAnimation(alpha);
					alpha = new AlphaAnimation(1.0f, 0.2f);
					alpha.setDuration(50);
					vcpiano6.startAnimation(alpha);
					new Thread(new Runnable() {

						public void run() {
							try {
								Thread.sleep(0);
								runOnUiThread(new Runnable() {
									public void run() {
										retonaIdxSound(5);

									}
								});
							} catch (InterruptedException e) {
								e.printStackTrace();
							}
						}
					}).start();
				} else if (tact.isOver(vppiano6, v, event)) {
					alpha = new AlphaAnimation(1.0f, 0.2f);
					alpha.setDuration(50);
					vppiano6.startAnimation(alpha);

					new Thread(new Runnable() {

						public void run() {
							try {
								Thread.sleep(0);
								runOnUiThread(new Runnable() {
									public void run() {

										retonaIdxSound(35);
									}
								});
							} catch (InterruptedException e) {
								e.printStackTrace();
							}
						}
					}).start();

				} else if (tact.isOver(vpiano7, v, event)) {
					alpha = new AlphaAnimation(1.0f, 0.2f);
					alpha.setDuration(50);
					vpiano7.startAnimation(alpha);
					alpha = new AlphaAnimation(1.0f, 0.2f);
					alpha.setDuration(50);
					vcpiano7.startAnimation(alpha);
					new Thread(new Runnable() {

						public void run() {
							try {
								Thread.sleep(0);
								runOnUiThread(new Runnable() {
									public void run() {
										retonaIdxSound(6);

									}
								});
							} catch (InterruptedException e) {
								e.printStackTrace();
							}
						}
					}).start();
				} else if (tact.isOver(vcpiano7, v, event)) {
					alpha = new AlphaAnimation(1.0f, 0.2f);
					alpha.setDuration(50);
					vpiano7.startAnimation(alpha);
					alpha = new AlphaAnimation(1.0f, 0.2f);
					alpha.setDuration(50);
					vcpiano7.startAnimation(alpha);
					new Thread(new Runnable() {

						public void run() {
							try {
								Thread.sleep(0);
								runOnUiThread(new Runnable() {
									public void run() {
										retonaIdxSound(6);

									}
								});
							} catch (InterruptedException e) {
								e.printStackTrace();
							}
						}
					}).start();
				} else if (tact.isOver(vppiano7, v, event)) {
					alpha = new AlphaAnimation(1.0f, 0.2f);
					alpha.setDuration(50);
					vppiano7.startAnimation(alpha);

					new Thread(new Runnable() {

						public void run() {
							try {
								Thread.sleep(0);
								runOnUiThread(new Runnable() {
									public void run() {

										retonaIdxSound(36);
									}
								});
							} catch (InterruptedException e) {
								e.printStackTrace();
							}
						}
					}).start();

				} else if (tact.isOver(vpiano8, v, event)) {
					alpha = new AlphaAnimation(1.0f, 0.2f);
					alpha.setDuration(50);
					vpiano8.startAnimation(alpha);
					alpha = new AlphaAnimation(1.0f, 0.2f);
					alpha.setDuration(50);
					vcpiano8.startAnimation(alpha);

					new Thread(new Runnable() {

						public void run() {
							try {
								Thread.sleep(0);
								runOnUiThread(new Runnable() {
									public void run() {
										retonaIdxSound(7);

									}
								});
							} catch (InterruptedException e) {
								e.printStackTrace();
							}
						}
					}).start();
				} else if (tact.isOver(vcpiano8, v, event)) {
					alpha = new AlphaAnimation(1.0f, 0.2f);
					alpha.setDuration(50);
					vpiano8.startAnimation(alpha);
					alpha = new AlphaAnimation(1.0f, 0.2f);
					alpha.setDuration(50);
					vcpiano8.startAnimation(alpha);
					new Thread(new Runnable() {

						public void run() {
							try {
								Thread.sleep(0);
								runOnUiThread(new Runnable() {
									public void run() {
										retonaIdxSound(7);

									}
								});
							} catch (InterruptedException e) {
								e.printStackTrace();
							}
						}
					}).start();
				} else if (tact.isOver(vpiano9, v, event)) {
					alpha = new AlphaAnimation(1.0f, 0.2f);
					alpha.setDuration(50);
					vpiano9.startAnimation(alpha);
					alpha = new AlphaAnimation(1.0f, 0.2f);
					alpha.setDuration(50);
					vcpiano9.startAnimation(alpha);
					new Thread(new Runnable() {

						public void run() {
							try {
								Thread.sleep(0);
								runOnUiThread(new Runnable() {
									public void run() {

										retonaIdxSound(8);
									}
								});
							} catch (InterruptedException e) {
								e.printStackTrace();
							}
						}
					}).start();
				} else if (tact.isOver(vcpiano9, v, event)) {
					alpha = new AlphaAnimation(1.0f, 0.2f);
					alpha.setDuration(50);
					vpiano9.startAnimation(alpha);
					alpha = new AlphaAnimation(1.0f, 0.2f);
					alpha.setDuration(50);
					vcpiano9.startAnimation(alpha);
					new Thread(new Runnable() {

						public void run() {
							try {
								Thread.sleep(0);
								runOnUiThread(new Runnable() {
									public void run() {
										retonaIdxSound(8);

									}
								});
							} catch (InterruptedException e) {
								e.printStackTrace();
							}
						}
					}).start();
				} else if (tact.isOver(vpiano10, v, event)) {
					alpha = new AlphaAnimation(1.0f, 0.2f);
					alpha.setDuration(50);
					vpiano10.startAnimation(alpha);
					alpha = new AlphaAnimation(1.0f, 0.2f);
					alpha.setDuration(50);
					vcpiano10.startAnimation(alpha);
					new Thread(new Runnable() {

						public void run() {
							try {
								Thread.sleep(0);
								runOnUiThread(new Runnable() {
									public void run() {
										retonaIdxSound(9);

									}
								});
							} catch (InterruptedException e) {
								e.printStackTrace();
							}
						}
					}).start();
				} else if (tact.isOver(vcpiano10, v, event)) {
					alpha = new AlphaAnimation(1.0f, 0.2f);
					alpha.setDuration(50);
					vpiano10.startAnimation(alpha);
					alpha = new AlphaAnimation(1.0f, 0.2f);
					alpha.setDuration(50);
					vcpiano10.startAnimation(alpha);
					new Thread(new Runnable() {

						public void run() {
							try {
								Thread.sleep(0);
								runOnUiThread(new Runnable() {
									public void run() {
										retonaIdxSound(9);

									}
								});
							} catch (InterruptedException e) {
								e.printStackTrace();
							}
						}
					}).start();
				}
				// Returning true consumes the gesture, so move and up events keep arriving. The
				// event action is never examined, so each later event that lands over a key
				// flashes it and plays it again.
				return true;
			}
		});
	}

	/**
	 * Loads the blinking animation that startRecording runs on the record button; stopRecording
	 * clears it.
	 */
	private void animation() {
		_recording_alpha_anim = AnimationUtils.loadAnimation(
				getApplicationContext(), R.anim.recording_alpha_anim);
	}

	/**
	 * Binds every view field. It must run after setContentView and before initControls, the label
	 * methods and animateSound, all of which dereference these fields.
	 */
	private void capturaView() {

		btnrec = (Button) findViewById(R.id.botaorec);
		btnstop = (Button) findViewById(R.id.botaostop);
		btnplay = (Button) findViewById(R.id.botaoplay);
		btnrot = (Button) findViewById(R.id.botaorotacao);
		pianoesq = (LinearLayout) findViewById(R.id.pianoesq);
		pianomeio = (LinearLayout) findViewById(R.id.pianomeio);
		pianodir = (LinearLayout) findViewById(R.id.pianodir);
		imgpianopeq = (LinearLayout) findViewById(R.id.imgPianoPeq);

		txt1 = (TextView) findViewById(R.id.txt1);
		txt2 = (TextView) findViewById(R.id.txt2);
		txt3 = (TextView) findViewById(R.id.txt3);
		txt4 = (TextView) findViewById(R.id.txt4);
		txt5 = (TextView) findViewById(R.id.txt5);
		txt6 = (TextView) findViewById(R.id.txt6);
		txt7 = (TextView) findViewById(R.id.txt7);
		txt8 = (TextView) findViewById(R.id.txt8);
		txt9 = (TextView) findViewById(R.id.txt9);
		txt10 = (TextView) findViewById(R.id.txt10);

		txtp1 = (TextView) findViewById(R.id.txtp1);
		txtp2 = (TextView) findViewById(R.id.txtp2);
		txtp3 = (TextView) findViewById(R.id.txtp3);
		txtp4 = (TextView) findViewById(R.id.txtp4);
		txtp5 = (TextView) findViewById(R.id.txtp5);
		txtp6 = (TextView) findViewById(R.id.txtp6);
		txtp7 = (TextView) findViewById(R.id.txtp7);

		controle = (LinearLayout) findViewById(R.id.controle);
		vcpiano1 = (LinearLayout) findViewById(R.id.teclacima1);
		vcpiano2 = (LinearLayout) findViewById(R.id.teclacima2);
		vcpiano3 = (LinearLayout) findViewById(R.id.teclacima3);
		vcpiano4 = (LinearLayout) findViewById(R.id.teclacima4);
		vcpiano5 = (LinearLayout) findViewById(R.id.teclacima5);
		vcpiano6 = (LinearLayout) findViewById(R.id.teclacima6);
		vcpiano7 = (LinearLayout) findViewById(R.id.teclacima7);
		vcpiano8 = (LinearLayout) findViewById(R.id.teclacima8);
		vcpiano9 = (LinearLayout) findViewById(R.id.teclacima9);
		vcpiano10 = (LinearLayout) findViewById(R.id.teclacima10);

		vppiano1 = (LinearLayout) findViewById(R.id.preta1);
		vppiano2 = (LinearLayout) findViewById(R.id.preta2);
		vppiano3 = (LinearLayout) findViewById(R.id.preta3);
		vppiano4 = (LinearLayout) findViewById(R.id.preta4);
		vppiano5 = (LinearLayout) findViewById(R.id.preta5);
		vppiano6 = (LinearLayout) findViewById(R.id.preta6);
		vppiano7 = (LinearLayout) findViewById(R.id.preta7);

		vpiano1 = (LinearLayout) findViewById(R.id.branca1);
		vpiano2 = (LinearLayout) findViewById(R.id.branca2);
		vpiano3 = (LinearLayout) findViewById(R.id.branca3);
		vpiano4 = (LinearLayout) findViewById(R.id.branca4);
		vpiano5 = (LinearLayout) findViewById(R.id.branca5);
		vpiano6 = (LinearLayout) findViewById(R.id.branca6);
		vpiano7 = (LinearLayout) findViewById(R.id.branca7);
		vpiano8 = (LinearLayout) findViewById(R.id.branca8);
		vpiano9 = (LinearLayout) findViewById(R.id.branca9);
		vpiano10 = (LinearLayout) findViewById(R.id.branca10);

	}

	// CUSTOM CLICK LISTNER FOR DELETE RECORDING

	View.OnClickListener deleteBtnListener = new View.OnClickListener() {

		// The clicked view's tag carries the recording's file name, which the confirm dialog uses
		// to locate the file.
		public void onClick(View v) {

			String fileName = v.getTag().toString();
			deletRecordingDialog(fileName);
		}
	};

	// CUSTOM CLICK LISTNER FOR PLAY BUTTON

	View.OnClickListener playBtnlistener = new View.OnClickListener() {

		// Replays a saved file. The tag supplies the file name, any previous replay is flagged to
		// stop, and the file is read on a worker thread named after that file.
		public void onClick(View v) {
			final String fileName = v.getTag().toString();
			trans = new TranslateAnimation(0, 3, 3, 0);
			trans.setDuration(100);

			if (playSound != null) {

				// Only the flag is set here; this method does not wait for the earlier replay to
				// end before starting the next one.
				playSound.isStop = true;
			}
			mThread = new Thread(fileName) {
				public void run() {

					// Resetting the record button and gravar is posted to the UI thread, because
					// this code runs on the worker thread.
					runOnUiThread(new Runnable() {

						public void run() {
							gravar = false;
							btnrec.setBackgroundResource(R.drawable.botaorec);

						}
					});
					// Same directory that the play button, the delete dialog and dialogShow list,
					// under external storage.
					File file = new File(Environment
							.getExternalStorageDirectory(),
							"/zalnetor/PianoSound/" + fileName);

					try {
						// Opening a reader first means a missing file ends the thread in the catch
						// block before any PlaySound is created.
						BufferedReader br = new BufferedReader(
								new FileReader(file));
						// A fresh PlaySound starts from time zero and reads the file with the
						// iRate that is current at this moment.
						playSound = new PlaySound();
						playSound.tempoInicio = 0;
						playSound.LerArquivo(fileName, iRate);

					} catch (FileNotFoundException e) {

						e.printStackTrace();
					}

				}
			};
			mThread.start();
			// Runs right after the thread starts, so the list closes without waiting for the file
			// to load.
			dialogBuilder.dismiss();

		}
	};

	/**
	 * Confirm dialog for deleting one recording; on Yes it removes the file, refreshes the list
	 * and closes the list when nothing is left.
	 */
	private void deletRecordingDialog(final String fileName) {
		final Dialog builder = new Dialog(this, R.style.dialog);
		// The feature request has to come before setContentView, or Android throws.
		builder.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
		builder.setContentView(R.layout.delete_dailog);
		builder.show();

		TextView txtFileName = (TextView) builder
				.findViewById(R.id.tvFileNameForDeteleConfirmDialog);
		Utils.setFont(main_piano.this, txtFileName);

		TextView txtMsg = (TextView) builder
				.findViewById(R.id.tvSubTitleForDeleteConfirmDialog);
		Utils.setFont(main_piano.this, txtMsg);

		Button btnYes = (Button) builder
				.findViewById(R.id.btnYesForDeleteCofirmDialog);
		btnYes.setOnClickListener(new View.OnClickListener() {

			public void onClick(View arg0) {

				File file = new File(Environment
						.getExternalStorageDirectory(),
						"/zalnetor/PianoSound/" + fileName);
				// The boolean result of delete is not checked; the folder listing below is what
				// decides the next step.
				file.delete();
				builder.dismiss();
				File mainfile = new File(Environment
						.getExternalStorageDirectory(),
						"/zalnetor/PianoSound");
				// mkdirs keeps the folder present, and the null check below still covers a
				// listFiles call that returns nothing.
				mainfile.mkdirs();

				File[] files = mainfile.listFiles();
				if (files == null || files.length == 0) {

					// With the last file gone, the recording list dialog itself is closed.
					dialogBuilder.dismiss();

				}
				// Re-reads the folder into the adapter so the deleted entry disappears from the
				// open list.
				adapter.setCursor();

			}
		});

		Button btnNO = (Button) builder
				.findViewById(R.id.btnNoForDeleteConfirmDailog);
		btnNO.setOnClickListener(new View.OnClickListener() {

			public void onClick(View v) {
				builder.dismiss();

			}
		});

	}

	/**
	 * Binds the SeekBar to the music stream. Its maximum and starting position come from
	 * AudioManager, and any exception during setup is only printed.
	 */
	private void initControls() {
		try {
			volumeBar = (SeekBar) findViewById(R.id.disableHome);
			amanager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);

			// The bar's range equals the stream's volume steps; for example, a stream with 15
			// steps gives progress values 0 to 15.
			volumeBar.setMax(amanager
					.getStreamMaxVolume(AudioManager.STREAM_MUSIC));
			volumeBar.setProgress(amanager
					.getStreamVolume(AudioManager.STREAM_MUSIC));

			volumeBar
					.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {

						public void onStopTrackingTouch(SeekBar seekBar) {

						}

						public void onStartTrackingTouch(SeekBar seekBar) {

						}

						// Also fires when setProgress is called from code, with fromUser false.
						// Flag 0 sets the volume without showing the system volume panel.
						public void onProgressChanged(SeekBar seekBar,
								int progress, boolean fromUser) {
							amanager.setStreamVolume(AudioManager.STREAM_MUSIC,
									progress, 0);
							instuVol = progress;

						}
					});

		} catch (Exception e) {

			e.printStackTrace();
		}

	}

	/**
	 * Labels for section 2, shown by the right-hand section button.
	 */
	private void mostraLetrasDir() {

		txt1.setText("C5");
		txt2.setText("D5");
		txt3.setText("E5");
		txt4.setText("F5");
		txt5.setText("G5");
		txt6.setText("A5");
		txt7.setText("B5");
		txt8.setText("C6");
		txt9.setText("D6");
		txt10.setText("E6");

		txtp1.setText("C#");
		txtp2.setText("D#");
		txtp3.setText("F#");
		txtp4.setText("G#");
		txtp5.setText("Bb");
		txtp6.setText("C#");
		txtp7.setText("D#");
	}

	/**
	 * Labels for section 0, shown by the left-hand section button.
	 */
	private void mostraLetrasEsq() {

		txt1.setText("D2");
		txt2.setText("E2");
		txt3.setText("F2");
		txt4.setText("G2");
		txt5.setText("A2");
		txt6.setText("B2");
		txt7.setText("C3");
		txt8.setText("D3");
		txt9.setText("E3");
		txt10.setText("F3");

		txtp1.setText("D#");
		txtp2.setText("F#");
		txtp3.setText("G#");
		txtp4.setText("Bb");
		txtp5.setText("C#");
		txtp6.setText("D#");
		txtp7.setText("F#");

	}

	/**
	 * Labels for section 1, the default section set in onCreate.
	 */
	private void mostraLetrasMeio() {

		txt1.setText("G3");
		txt2.setText("A3");
		txt3.setText("B3");
		txt4.setText("C4");
		txt5.setText("D4");
		txt6.setText("E4");
		txt7.setText("F4");
		txt8.setText("G4");
		txt9.setText("A4");
		txt10.setText("B4");

		txtp1.setText("G#");
		txtp2.setText("Bb");
		txtp3.setText("C#");
		txtp4.setText("D#");
		txtp5.setText("F#");
		txtp6.setText("G#");
		txtp7.setText("Bb");

	}

	// each piano section uses its own block of ten sounds, and the black keys
	// (from index 30) their own block of seven
	private void retonaIdxSound(int idx) {

		// Example: in section 0, white key 3 stays at 3 and black key 32 stays at 32. The final
		// index goes both to the sound manager and to RecordSound, so recordings store the shifted
		// index.
		if (_iImgPiano == 0) {
			vsm.playSound(idx, iRate);
			RecordSound.Calculate_Time(idx);

		} else if (_iImgPiano == 1) {

			// Example for section 1: white key index 4 becomes 14, and black key 32 becomes 39.
			idx = idx + (idx < 30 ? 10 : 7);
			vsm.playSound(idx, iRate);
			RecordSound.Calculate_Time(idx);

		} else if (_iImgPiano == 2) {

			// Example for section 2: white index 9 becomes 29, and black index 36 becomes 50, the
			// highest index reached.
			idx = idx + (idx < 30 ? 20 : 14);
			vsm.playSound(idx, iRate);
			RecordSound.Calculate_Time(idx);

		}

	}

	/**
	 * Asks whether to keep the recording just stopped. Yes collects and writes it on a worker
	 * thread; No only resets the button.
	 */
	private void saveRecordingDialog() {
		final Dialog builder = new Dialog(this, R.style.dialog);
		builder.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
		builder.setContentView(R.layout.save_dailog);
		builder.show();

		TextView txtFileName = (TextView) builder
				.findViewById(R.id.tvtitleName);
		Utils.setFont(main_piano.this, txtFileName);

		TextView txtMsg = (TextView) builder.findViewById(R.id.tvMessage);
		Utils.setFont(main_piano.this, txtMsg);

		Button btnYes = (Button) builder
				.findViewById(R.id.btnYesForSaveCofirmDialog);
		btnYes.setOnClickListener(new View.OnClickListener() {

			public void onClick(View v) {

				trans = new TranslateAnimation(0, 3, 3, 0);
				trans.setDuration(100);

				new Thread() {
					public void run() {

						// The notes are collected off the UI thread; the button update is posted
						// back below.
						String notas = RecordSound.Stop_Time();
						try {
							runOnUiThread(new Runnable() {
								public void run() {
									if (gravar != true) {
										gravar = true;
										btnrec.setBackgroundResource(R.drawable.botaorec);
									}
								}
							});
							// The file is written with the current recNo, and the counter only
							// advances once the write has returned.
							WriteAndRead arquivo = new WriteAndRead("PianoSound",
									recNo);

							arquivo.writeFile(notas);
							recNo++;

						} catch (IOException e) {
							e.printStackTrace();
						}
					}
				}.start();

				builder.dismiss();

			}
		});

		Button btnNo = (Button) builder
				.findViewById(R.id.btnNoForNoteSaveConfirmDailog);
		btnNo.setOnClickListener(new View.OnClickListener() {

			public void onClick(View v) {

				// This path never calls RecordSound.Stop_Time, so the notes gathered since
				// Start_Time are not collected here.
				btnrec.setBackgroundResource(R.drawable.botaorec);
				builder.dismiss();

			}
		});
	}

	/**
	 * Registers the samples in the order that retonaIdxSound's indices use. Thirty a-resources
	 * come first, matching white indices 0 to 29 across three sections of ten, then twenty-one
	 * b-resources, matching black indices 30 to 50 across three sections of seven.
	 */
	private void soundInstrument() {

		vsm = SoundManager.getInstance(this);
		vsm.addSound(R.raw.a02);
		vsm.addSound(R.raw.a03);
		vsm.addSound(R.raw.a04);
		vsm.addSound(R.raw.a05);
		vsm.addSound(R.raw.a06);
		vsm.addSound(R.raw.a07);
		vsm.addSound(R.raw.a08);
		vsm.addSound(R.raw.a09);
		vsm.addSound(R.raw.a10);
		vsm.addSound(R.raw.a11);

		vsm.addSound(R.raw.a12);
		vsm.addSound(R.raw.a13);
		vsm.addSound(R.raw.a14);
		vsm.addSound(R.raw.a15);
		vsm.addSound(R.raw.a16);
		vsm.addSound(R.raw.a17);
		vsm.addSound(R.raw.a18);
		vsm.addSound(R.raw.a19);
		vsm.addSound(R.raw.a20);
		vsm.addSound(R.raw.a21);

		vsm.addSound(R.raw.a22);
		vsm.addSound(R.raw.a23);
		vsm.addSound(R.raw.a24);
		vsm.addSound(R.raw.a25);
		vsm.addSound(R.raw.a26);
		vsm.addSound(R.raw.a27);
		vsm.addSound(R.raw.a28);
		vsm.addSound(R.raw.a29);
		vsm.addSound(R.raw.a30);
		vsm.addSound(R.raw.a31);

		// The b block starts here, the 31st sound added.
		vsm.addSound(R.raw.b01);
		vsm.addSound(R.raw.b02);
		vsm.addSound(R.raw.b03);
		vsm.addSound(R.raw.b04);
		vsm.addSound(R.raw.b05);
		vsm.addSound(R.raw.b06);
		vsm.addSound(R.raw.b07);
		vsm.addSound(R.raw.b08);
		vsm.addSound(R.raw.b09);
		vsm.addSound(R.raw.b10);

		vsm.addSound(R.raw.b11);
		vsm.addSound(R.raw.b12);
		vsm.addSound(R.raw.b13);
		vsm.addSound(R.raw.b14);
		vsm.addSound(R.raw.b15);
		vsm.addSound(R.raw.b16);
		vsm.addSound(R.raw.b17);
		vsm.addSound(R.raw.b18);
		vsm.addSound(R.raw.b19);
		vsm.addSound(R.raw.b20);

		vsm.addSound(R.raw.b21);
	}

	/**
	 * Lists the plain file names in a folder, creating it first. It returns null instead of an
	 * empty list when the folder is empty or cannot be listed, so callers must check for null.
	 */
	public ArrayList<String> GetFiles(String DirectoryPath) {
		ArrayList<String> MyFiles = new ArrayList<String>();
		File f = new File(DirectoryPath);

		f.mkdirs();
		File[] files = f.listFiles();
		if (files == null || files.length == 0)
			return null;
		else {
			for (File name : files)
				MyFiles.add(name.getName());
		}
		return MyFiles;
	}

	/**
	 * Builds and shows the recording list dialog. The adapter receives the play and delete
	 * listeners, so every row button leads back to playBtnlistener or deleteBtnListener.
	 */
	public void dialogShow() {

		dialogBuilder = NiftyDialogBuilder.getInstance(this);

		effect = Effectstype.Flipv;

		dialogBuilder.setCustomView(R.layout.recordinglist, main_piano.this);

		adapter = new ArrayAdapterItem(this, playBtnlistener, deleteBtnListener);

		ListView lv = (ListView) dialogBuilder.findViewById(R.id.listView1);
		// The adapter is filled from the folder before it is attached, so the list shows the files
		// on its first draw.
		adapter.setCursor();
		lv.setAdapter(adapter);

		dialogBuilder
				.withTitle(getResources().getString(R.string.recordingList))
				.withDividerColor("#11000000").withDialogColor("#00e4ff")
				.withIcon(getResources().getDrawable(R.drawable.recording_list_btn_selector))
				.isCancelableOnTouchOutside(true).withDuration(700)
				.withEffect(effect).show();

	}

	// OncreateMethod
	public void onCreate(Bundle savedInstanceState) {
		// The order here matters: the window setup comes before setContentView, the views are
		// bound before anything uses them, and tact exists before animateSound installs the touch
		// listener.
		super.onCreate(savedInstanceState);
	
		// force the layout to landscape mode
		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
		// Must precede setContentView, or the feature request is rejected.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.piano_mian);

		// display Admob Add...
		AdView adView = (AdView) findViewById(R.id.adView);
		AdRequest adrequest = new AdRequest.Builder().build();
		adView.loadAd(adrequest);

		/** Capturando Componentes* */
		gravar = true;
		// gravar is set just above, before any recording or replay can clear it.
		capturaView();
		animation();
		tact = new TouchActions();

		initControls();
		setVolumeControlStream(AudioManager.STREAM_MUSIC);

		mostraLetrasMeio();

		/** Inicializa o Piano* */
		animateSound();
		// Overrides the field's default of 0 so the middle section matches the labels shown above;
		// touches are handled on the UI thread after onCreate returns, so they already see 1.
		_iImgPiano = 1;

		// Each section button starts a thread that only posts the section switch back to the UI
		// thread. The switch sets the index, the labels and the small overview image together, so
		// the three never disagree.
		pianoesq.setOnClickListener(new View.OnClickListener() {

			public void onClick(View v) {

				new Thread() {

					public void run() {
						try {
							runOnUiThread(new Runnable() {
								public void run() {
									_iImgPiano = 0;

									mostraLetrasEsq();
									imgpianopeq
											.setBackgroundResource(R.drawable.pianoladoesquerdo);
								}
							});

						} catch (Exception e) {
						}

					}
				}.start();

			}
		});

		pianomeio.setOnClickListener(new View.OnClickListener() {

			public void onClick(View view) {

				Thread meio = new Thread() {

					public void run() {
						try {
							runOnUiThread(new Runnable() {
								public void run() {
									_iImgPiano = 1;

									mostraLetrasMeio();
									imgpianopeq
											.setBackgroundResource(R.drawable.pianomeio);
								}
							});

						} catch (Exception e) {
						}

					}
				};
				meio.start();

			}
		});
		pianodir.setOnClickListener(new View.OnClickListener() {

			public void onClick(View v) {

				Thread dir = new Thread() {

					public void run() {
						try {
							runOnUiThread(new Runnable() {
								public void run() {
									_iImgPiano = 2;

									mostraLetrasDir();
									imgpianopeq
											.setBackgroundResource(R.drawable.pianoladodireito);
								}
							});

						} catch (Exception e) {
						}

					}
				};
				dir.start();

			}
		});

		// Shows an interstitial ad and a list of sixteen rates from 0.5 to 2.0 in steps of 0.1.
		// The chosen rate only affects notes played afterwards.
		btnrot.setOnClickListener(new View.OnClickListener() {

			public void onClick(View v) {

				load();

				AlertDialog.Builder alertDialog = new AlertDialog.Builder(
						main_piano.this);

				handle = new Handler();

				final String[] items = new String[] { "0.5", "0.6", "0.7",
						"0.8", "0.9", "1.0", "1.1", "1.2", "1.3", "1.4", "1.5",
						"1.6", "1.7", "1.8", "1.9", "2.0" };

				alertDialog.setTitle("Select Your Roatation sound");
				// The item position maps to a rate of 0.5 plus 0.1 for each step: for example,
				// which 8 selects "1.3" and sets 1.3f. Position 0 falls to the default branch and
				// sets 0.5f, and positions 2, 3 and 15 also request another interstitial ad.
				alertDialog.setItems(items, new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						switch (which) {
						case 1:// 1
							dialog.cancel();
							iRate = 0.6f;
							break;
						case 2:// 2
							load();
							dialog.cancel();
							iRate = 0.7f;
							break;
						case 3:// 3
							load();
							dialog.cancel();
							iRate = 0.8f;
							break;
						case 4:// 4
							dialog.cancel();
							iRate = 0.9f;
							break;
						case 5:// 5
							dialog.cancel();
							iRate = 1.0f;
							break;
						case 6:// 6
							dialog.cancel();
							iRate = 1.1f;
							break;
						case 7:// 7
							dialog.cancel();
							iRate = 1.2f;
							break;
						case 8:// 8
							dialog.cancel();
							iRate = 1.3f;
							break;
						case 9:// 9
							dialog.cancel();
							iRate = 1.4f;
							break;
						case 10:// 10
							dialog.cancel();
							iRate = 1.5f;
							break;
						case 11:// 11
							dialog.cancel();
							iRate = 1.6f;
							break;
						case 12:// 12
							dialog.cancel();
							iRate = 1.7f;
							break;
						case 13:// 13
							dialog.cancel();
							iRate = 1.8f;
							break;
						case 14:// 14
							dialog.cancel();
							iRate = 1.9f;
							break;
						case 15:// 15
							load();
							dialog.cancel();
							iRate = 2.0f;
							break;
						default:// 0
							dialog.cancel();
							iRate = 0.5f;
						}
					}
				});
				alertDialog.show();

			}
		});

		// Opens an ACTION_VIEW intent for a market search URI instead of stopping anything.
		btnstop.setOnClickListener(new View.OnClickListener() {

			public void onClick(View v) {
				Intent intentG = new Intent(Intent.ACTION_VIEW);
				intentG.setData(Uri.parse("market://search?q=pub:zalnetor"));
				startActivity(intentG);

			}
		});

		// Alternates between starting and stopping on each press, with _recordFlag tracking which
		// comes next.
		btnrec.setOnClickListener(new View.OnClickListener() {

			public void onClick(View v) {

				if (_recordFlag == true) {
					startRecording();
					_recordFlag = false;
				} else {
					stopRecording();
					_recordFlag = true;
				}
			}
		});

		// Requests an ad, then opens the recording list only when the folder holds at least one
		// file; otherwise a toast reports that there is nothing to play.
		btnplay.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {

				load();
				File file = new File(Environment.getExternalStorageDirectory(),
						"/zalnetor/PianoSound");
				file.mkdirs();

				File[] files = file.listFiles();
				if (files == null || files.length == 0) {

					Toast.makeText(main_piano.this, "No Recording Avalable.",
							Toast.LENGTH_SHORT).show();

				} else {
					dialogShow();
				}
			}
		});
	}

	/**
	 * Each call builds a new interstitial and shows it as soon as it loads; a load failure is
	 * ignored.
	 */
	public void load() {
		interstitialAd = new InterstitialAd(this);
		interstitialAd.setAdUnitId(getResources().getString(
				R.string.Admob_interstitial));
		interstitialAd.setAdListener(new AdListener() {

			public void onAdLoaded() {
				interstitialAd.show();
			}

			public void onAdFailedToLoad(int errorCode) {

			}

		});
		AdRequest adrequest = new AdRequest.Builder().build();
		interstitialAd.loadAd(adrequest);
	}

	/**
	 * Stops the playing samples when the activity is destroyed.
	 */
	public void onDestroy() {
		super.onDestroy();

		vsm.stopSounds();

	}

	// override the onKeyDown() method to handle key pressing
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean flag = false;

		// Only the first back-key event is handled here: it stops sounds, closes the activity and
		// consumes the key. Repeats and all other keys go to the default handling.
		if ((keyCode == KeyEvent.KEYCODE_BACK) && (event.getRepeatCount() == 0)) {
			if (keyCode == KeyEvent.KEYCODE_VOLUME_DOWN
					|| keyCode == KeyEvent.KEYCODE_VOLUME_UP) {
				volumeBar.setProgress(amanager
						.getStreamVolume(AudioManager.STREAM_RING));

			}
			vsm.stopSounds();
			finish();
			flag = true;
		} else {
			return super.onKeyDown(keyCode, event);
		}

		return flag;

	}

	// onpause method
	protected void onPause() {
		// These lifecycle overrides only delegate to the superclass.
		super.onPause();
	}

	// onResume Method
	protected void onResume() {
		super.onResume();
	}

	// onStart Method
	protected void onStart() {
		super.onStart();
	}

	// onStop Method
	protected void onStop() {
		super.onStop();
	}

	// startRecording Method
	protected void startRecording() {

		// Marks the button as recording and starts its blinking animation before the timing
		// begins.
		btnrec.setBackgroundResource(R.drawable.botaonotrec);
		btnrec.startAnimation(_recording_alpha_anim);

		trans = new TranslateAnimation(0, 3, 3, 0);
		trans.setDuration(100);

		new Thread() {
			public void run() {
				// The gravar update is posted to the UI thread, while Start_Time runs on this
				// worker thread.
				runOnUiThread(new Runnable() {
					public void run() {
						gravar = false;
					}
				});
				RecordSound.Start_Time();
			}
		}.start();
	}

	// stopRecording Method
	protected void stopRecording() {

		// Ends the visual recording state at once; whether the notes are collected is decided by
		// the save dialog.
		btnrec.setBackgroundResource(R.drawable.botaorec);
		btnrec.clearAnimation();
		saveRecordingDialog();
	}

}//End
